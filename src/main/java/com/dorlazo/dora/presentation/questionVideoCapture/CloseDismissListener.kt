/*
 * Stateless dialog button listener that only dismisses its dialog; a null dialog throws
 * NullPointerException.
 */
package com.dorlazo.dora.presentation.questionVideoCapture

import android.content.DialogInterface

internal object CloseDismissListener: DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    dialog!!.dismiss()
  }
}
