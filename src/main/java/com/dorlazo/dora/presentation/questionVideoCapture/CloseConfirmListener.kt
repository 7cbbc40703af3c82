/*
 * Dialog button listener that runs the supplied close action, whichever button triggered it.
 */
package com.dorlazo.dora.presentation.questionVideoCapture

import android.content.DialogInterface

internal class CloseConfirmListener(
    private val closeAction: () -> Unit
): DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    closeAction()
  }
}
