/*
 * A custom FrameLayout that inflates the location permission dialog layout and exposes its title,
 * description and two optional buttons as properties. Each setter writes into the inflated child
 * view before storing the value. The button text setters show or hide their button and then call
 * adjustButtonLayout, which stacks the buttons once their labels together reach 25 characters. The
 * click callback setters install a listener that reads the current callback at click time.
 */
package info.myapp.allemailaccess.location_permission

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import info.myapp.allemailaccess.R

class LocationDialogView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val titleView: TextView
    private val descriptionView: TextView
    private val positiveButtonView: TextView
    private val negativeButtonView: TextView
    private val buttonLayout: LinearLayout

    /**
     * The initial values go straight into the backing fields without running the setters, so no
     * child view is touched before init assigns it.
     */
    var title: CharSequence = ""
        set(value) {
            titleView.text = value
            field = value
        }

    var description: CharSequence = ""
        set(value) {
            descriptionView.text = value
            field = value
        }

    var positiveButtonText: CharSequence? = null
        set(value) {
            // Null hides the button, but the view keeps whatever text it showed before.
            if (value != null) {
                positiveButtonView.text = value
                positiveButtonView.visibility = VISIBLE
            } else {
                positiveButtonView.visibility = GONE
            }
            field = value
            adjustButtonLayout()
        }

    var onPositiveButtonClicked: (() -> Unit)? = null
        set(value) {
            // The listener reads the property when clicked rather than capturing the value, so a
            // later reassignment takes effect and null leaves a listener that does nothing.
            positiveButtonView.setOnClickListener { onPositiveButtonClicked?.invoke() }
            field = value
        }

    var negativeButtonText: CharSequence? = null
        set(value) {
            if (value != null) {
                negativeButtonView.text = value
                negativeButtonView.visibility = VISIBLE
            } else {
                negativeButtonView.visibility = GONE
            }
            field = value
            adjustButtonLayout()
        }

    var onNegativeButtonClicked: (() -> Unit)? = null
        set(value) {
            negativeButtonView.setOnClickListener { onNegativeButtonClicked?.invoke() }
            field = value
        }

    // Stacks the buttons vertically when their combined text is too long to sit side by side.
    private fun adjustButtonLayout() {
        // A null label counts as zero characters, so with one button hidden only the other label's
        // length is compared against the threshold.
        val positiveButtonLength = positiveButtonText?.length ?: 0
        val negativeButtonLength = negativeButtonText?.length ?: 0
        val totalButtonLength = positiveButtonLength + negativeButtonLength

        val characterThreshold = 25

        // For example, labels of 5 and 11 characters total 16 and stay side by side, while 14 and
        // 12 total 26 and make the layout vertical with full-width buttons.
        if (totalButtonLength >= characterThreshold) {
            buttonLayout.orientation = LinearLayout.VERTICAL
            buttonLayout.layoutParams = buttonLayout.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }

            positiveButtonView.layoutParams = positiveButtonView.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }

            negativeButtonView.layoutParams = negativeButtonView.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }


    /**
     * This runs after the property initializers above, and it must assign every view before any
     * setter is called from outside.
     */
    init {
        val root = inflate(context, R.layout.location_permission_dialog, this)
        titleView = root.findViewById(R.id.title)
        descriptionView = root.findViewById(R.id.description)
        positiveButtonView = root.findViewById(R.id.positiveBtn)
        negativeButtonView = root.findViewById(R.id.negativeBtn)
        buttonLayout = root.findViewById(R.id.buttonLayout)
    }
}
