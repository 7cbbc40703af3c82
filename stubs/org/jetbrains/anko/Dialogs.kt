// Stand-in for Anko Commons (org.jetbrains.anko): the `alert` dialog builder, over android.app.AlertDialog,
// with the members ViewModelErrorObserver sets in its block.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

interface AlertBuilder<out D : DialogInterface> {
    var titleResource: Int
    var messageResource: Int
    var isCancelable: Boolean

    fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun negativeButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun show(): D
}

class AndroidAlertBuilder(ctx: Context) : AlertBuilder<AlertDialog> {
    private val builder = AlertDialog.Builder(ctx)

    // Like Anko's, these properties can be set but not read.
    override var titleResource: Int
        get() = throw UnsupportedOperationException("Property does not have a getter")
        set(value) { builder.setTitle(value) }

    override var messageResource: Int
        get() = throw UnsupportedOperationException("Property does not have a getter")
        set(value) { builder.setMessage(value) }

    override var isCancelable: Boolean
        get() = throw UnsupportedOperationException("Property does not have a getter")
        set(value) { builder.setCancelable(value) }

    override fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    override fun negativeButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    override fun show(): AlertDialog = builder.show()
}

fun Context.alert(init: AlertBuilder<DialogInterface>.() -> Unit): AlertBuilder<DialogInterface> =
    AndroidAlertBuilder(this).apply { init() }
