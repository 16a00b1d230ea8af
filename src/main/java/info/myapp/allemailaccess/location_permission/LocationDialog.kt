package info.myapp.allemailaccess.location_permission

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import info.myapp.allemailaccess.R

/**
 * Callers give the title and description. Button texts and callbacks are optional and passed
 * unchanged to LocationDialogView. The defaults are for the fragment manager's re-creation only.
 */
class LocationDialog(
    private val title: CharSequence = "",
    private val description: CharSequence = "",
    private val negativeButtonText: CharSequence? = null,
    private val positiveButtonText: CharSequence? = null,
    private val onNegativeButtonClicked: (() -> Unit)? = null,
    private val onPositiveButtonClicked: (() -> Unit)? = null,
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.LocationDialogTheme)
        // Re-created by the fragment manager after a rotation or a process restart: the callbacks
        // were not kept, so the dialog closes instead of showing buttons that do nothing.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.dialog_fragment_location_permission, container, false)
        val locationDialogView = view.findViewById<LocationDialogView>(
            R.id.dialog_fragment_location_permission_location_dialog_view)
        with(locationDialogView) {
            this.title = this@LocationDialog.title
            this.description = this@LocationDialog.description
            this.negativeButtonText = this@LocationDialog.negativeButtonText
            // Dismisses first, then calls back, the reverse of BackgroundLocationDialog.
            this.onNegativeButtonClicked = {
                dismiss()
                this@LocationDialog.onNegativeButtonClicked?.invoke()
            }
            this.positiveButtonText = this@LocationDialog.positiveButtonText
            this.onPositiveButtonClicked = {
                dismiss()
                this@LocationDialog.onPositiveButtonClicked?.invoke()
            }
        }
        return view
    }

    /**
     * Back press or an outside tap counts as the negative button. dismiss() from the buttons does
     * not reach onCancel, so the callback runs once.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onNegativeButtonClicked?.invoke()
    }

}
