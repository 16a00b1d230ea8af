/*
 * make builds the Material snackbar with its container, text, duration and anchor. The wrapper
 * then exposes the text, the two actions, show, N() (whether it is showing) and A() (dismiss).
 */
package com.calldorado.inappupdate

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.material.snackbar.Snackbar as MaterialSnackbar

/**
 * A Material snackbar with a negative and a positive action. N() tells whether it is shown, A()
 * dismisses it.
 */
class Snackbar private constructor(private val snackbar: MaterialSnackbar) {

    fun setMessage(message: String) {
        snackbar.setText(message)
    }

    fun setPositiveAction(textRes: Int, action: () -> Unit) {
        snackbar.setAction(textRes) { action() }
    }

    fun setNegativeAction(textRes: Int, action: () -> Unit) {
        // The snackbar's root view has the content layout as its first child, which holds the
        // message and the action button.
        val content = (snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout
        val button = Button(snackbar.context, null, 0, com.google.android.material.R.style.Widget_MaterialComponents_Button_TextButton_Snackbar)
        button.setText(textRes)
        button.setOnClickListener { action() }
        // Inserting at the action button's index puts the negative button just before the positive
        // one.
        content.addView(button, content.indexOfChild(content.actionView), LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    fun show() = snackbar.show()

    fun N(): Boolean = snackbar.isShown

    fun A() = snackbar.dismiss()

    companion object {
        // setAnchorView places the snackbar above anchorView.
        fun make(message: String, containerView: View, anchorView: View?, duration: Int): Snackbar =
            Snackbar(MaterialSnackbar.make(containerView, message, duration).setAnchorView(anchorView))
    }
}
