/*
 * Robolectric tests of PasswordKt.validatePassword. check() puts the password in a fresh EditText,
 * validates it with the given strong flag, and returns the error the field then holds, or null
 * when the password passes.
 */
package com.dorlazo.dora.presentation.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The password rules: normal (length, then digit) and strong (all five classes). */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private static CharSequence check(String password, boolean strong) {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setText(password);
        PasswordKt.validatePassword(field, strong);
        return field.getError();
    }

    @Test
    public void normalRulesReportLengthBeforeDigit() {
        // "abc" fails both length and digit, yet only the length message appears.
        assertEquals("Must be at least 8 characters", check("abc", false).toString());
        assertEquals("Must contain a numeric character", check("abcdefgh", false).toString());
        assertNull(check("abcdefg1", false));
    }

    @Test
    public void strongRulesNeedEveryClass() {
        String message = "Must be 8 or more characters, contain at least one uppercase and lowercase letter, number, and symbol.";
        // "Passw0rd" lacks a symbol and "passw0rd!" lacks an uppercase letter, and both get the
        // same message.
        assertEquals(message, check("Passw0rd", true).toString());
        assertEquals(message, check("passw0rd!", true).toString());
        assertNull(check("Passw0rd!", true));
    }
}
