/*
 * Checks an EditText's password text and sets an error message on the field, or clears it when the
 * text passes.
 */
package com.dorlazo.dora.presentation.util

import android.widget.EditText
import java.util.regex.Pattern

fun EditText.validatePassword(strong: Boolean = false) {

  val password = text.toString()
  var error: String? = null

  // Basic mode: length is checked before the digit, so "abc" reports only the length rule.
  if (!strong) {

    error =

      if (password.length < 8)
        "Must be at least 8 characters"
      else if (!"[0-9]".toRegex().containsMatchIn(password))
        "Must contain a numeric character"
      else null
  }
  else {

    val passwordLength = !password.isEmpty() && password.length >= 8
    val containsDigit = ".*\\d.*".toRegex().matches(password)
    val containsUpper = "(.*?[A-Z]).*".toRegex().matches(password)
    val containsLower = "(.*?[a-z]).*".toRegex().matches(password)
    // Any character other than a letter, digit or space counts as a symbol, so "!" or "_" passes
    // and a space does not.
    val containsSpecialCharacter = Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE).matcher(password).find()

    // All five checks must hold. "Abcdefg1" fails only for lacking a symbol, while "Abcdef1!"
    // passes.
    if (!containsLower || !containsUpper || !passwordLength ||
      !containsDigit || !containsSpecialCharacter) {
      error =
        "Must be 8 or more characters, contain at least one uppercase and lowercase letter, number, and symbol."
    }
  }

  // A null error clears any message shown earlier.
  setError(error)
}
