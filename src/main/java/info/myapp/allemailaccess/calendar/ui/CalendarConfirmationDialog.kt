/*
 * Builds a confirmation dialog whose four texts and callback are gathered by a nested builder and
 * read when the dialog is created. The constructor is private, so build is the only way to make
 * one. The dialog keeps the builder itself rather than its values, so setters called after build
 * but before the dialog is first created still take effect.
 */
package info.myapp.allemailaccess.calendar.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import info.myapp.allemailaccess.databinding.DialogCalendarConfirmationBinding

/**
 * A two-button confirmation. Either button closes the dialog, then tells the callback which one
 * was pressed.
 */
class CalendarConfirmationDialog private constructor(
    context: Context,
    private val builder: CalendarBuilder
) : Dialog(context) {

    class CalendarBuilder {
        /**
         * Each text defaults to the empty string, so a text that is never set leaves its view
         * blank.
         */
        internal var titleText = ""
        internal var messageText = ""
        internal var negativeText = ""
        internal var positiveText = ""
        /**
         * If this stays null, either button just closes the dialog and nothing is notified.
         */
        internal var actionCallback: ICalendarDialogActions? = null

        fun setTitleText(text: String) = apply { titleText = text }

        fun setMessageText(text: String) = apply { messageText = text }

        fun setNegativeText(text: String) = apply { negativeText = text }

        fun setPositiveText(text: String) = apply { positiveText = text }

        fun setActionCallback(callback: ICalendarDialogActions) = apply { actionCallback = callback }

        fun build(context: Context) = CalendarConfirmationDialog(context, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent, and its root becomes the dialog's whole content.
        val binding = DialogCalendarConfirmationBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.dialogTitleTv.text = builder.titleText
        binding.dialogMessageTv.text = builder.messageText
        binding.dialogNegativeBtn.text = builder.negativeText
        binding.dialogPositiveBtn.text = builder.positiveText
        binding.dialogNegativeBtn.setOnClickListener {
            dismiss()
            builder.actionCallback?.onNegativeActionPressed()
        }
        binding.dialogPositiveBtn.setOnClickListener {
            dismiss()
            builder.actionCallback?.onPositiveActionPressed()
        }
    }
}
