package info.myapp.allemailaccess.location_permission

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import info.myapp.allemailaccess.R

/**
 * Callers give onSettingsClicked; a null onCancelClicked is simply skipped. The defaults are for
 * the fragment manager's re-creation only.
 */
class BackgroundLocationDialog(
    private val onCancelClicked: (() -> Unit)? = null,
    private val onSettingsClicked: () -> Unit = {},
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
            inflater.inflate(R.layout.dialog_fragment_background_location, container, false)

        val backgroundLocationDialog =
            view.findViewById<BackgroundLocationDialogView>(R.id.background_location_dialog_view)
        // Each button runs its callback, then dismisses.
        with(backgroundLocationDialog) {
            onSettingsClicked = {
                this@BackgroundLocationDialog.onSettingsClicked.invoke()
                dismiss()
            }
            onCancelClicked = {
                this@BackgroundLocationDialog.onCancelClicked?.invoke()
                dismiss()
            }
        }
        return view
    }

    /**
     * Back press or an outside tap also calls onCancelClicked. dismiss() from the buttons does not
     * come through here, so it fires once.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelClicked?.invoke()
    }

}
