/*
 * Builds and shows a modal confirmation dialog from dialogs_window_layout, fills in its question
 * and description strings, and wires its two buttons.
 */
package info.myapp.allemailaccess.helper

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.TextView
import info.myapp.allemailaccess.R

class DialogsUtils {
    fun showDialog(context: Context) {
        val dialog = Dialog(context, R.style.dialog_theme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so the back key and outside taps do nothing; only the two buttons close
        // it.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogs_window_layout)
        (dialog.findViewById(R.id.question_ask) as TextView?)!!.text = context.getString(R.string.str_are_you_sure)
        (dialog.findViewById(R.id.body_desc) as TextView?)!!.text = context.getString(R.string.str_desc)
        val yesButton = dialog.findViewById<View>(R.id.yes_button) as TextView
        val noButton = dialog.findViewById<View>(R.id.no_button) as TextView
        // Both handlers only dismiss, so the caller is not told which button was pressed.
        yesButton.setOnClickListener { view: View -> dismissOnFirstButton(dialog, view) }
        noButton.setOnClickListener { view: View -> dismissOnSecondButton(dialog, view) }
        dialog.show()
    }

    /**
     * view is there only to match the click listener's lambda shape; the annotation silences the
     * unused warning.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun dismissOnFirstButton(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun dismissOnSecondButton(dialog: Dialog, view: View) {
        dialog.dismiss()
    }
}
