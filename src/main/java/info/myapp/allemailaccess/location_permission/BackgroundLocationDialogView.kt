/*
 * A FrameLayout that inflates view_background_location_dialog into itself and fits it to the
 * Android release it runs on. The init block looks up the child views once. From Android 10 upward
 * it then sets the description text and hides the parts that release does not use. Callers such as
 * BackgroundLocationDialog assign onSettingsClicked and onCancelClicked after construction, and
 * each setter installs the click listener on its button.
 */
package info.myapp.allemailaccess.location_permission

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.utilities.getFormattedString

class BackgroundLocationDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val contentLayout: LinearLayout
    private val card: CardView
    private val titleView: TextView
    private val descriptionView: TextView
    private val settingsButton: TextView
    private val cancelButton: TextView
    private val icon: ImageView
    private val detailOne: TextView
    private val detailTwo: TextView

    /**
     * The initial empty lambda only fills the backing field, because Kotlin does not run the
     * setter for an initializer, so no listener exists until a value is assigned. Assigning null
     * installs a listener that does nothing.
     */
    var onSettingsClicked: (() -> Unit)? = { }
        set(value) {
            settingsButton.setOnClickListener { value?.invoke() }
            field = value
        }

    var onCancelClicked: (() -> Unit)? = { }
        set(value) {
            cancelButton.setOnClickListener { value?.invoke() }
            field = value
        }

    /**
     * Each findViewById result goes into a non-null val, so a layout missing any of these ids
     * fails here, during construction.
     */
    init {

        // With this as root, inflate attaches the layout and returns this view, so initializedView
        // is the FrameLayout itself.
        val initializedView = View.inflate(context, R.layout.view_background_location_dialog, this)
        with(initializedView) {
            contentLayout = findViewById(R.id.view_background_location_dialog_content_layout)
            card = findViewById(R.id.card)
            titleView = findViewById(R.id.title)
            descriptionView = findViewById(R.id.description)
            settingsButton = findViewById(R.id.settings_button)
            cancelButton = findViewById(R.id.cancel_button)
            icon = findViewById(R.id.icon)
            detailOne = findViewById(R.id.detail_number_one)
            detailTwo = findViewById(R.id.detail_number_two)
        }

        val appName = context.getString(R.string.app_name)

        // Checks run from newest to oldest and the first match wins. Android 12 (S) and up keeps
        // every part and uses the new description. Android 11 (R) hides the card, icon and both
        // details. Android 10 (Q) also hides the content layout. Below Android 10 no branch
        // matches, and the layout's own text and visibility stay as inflated.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                descriptionView.text = context.getFormattedString(R.string.location_permission_dialog_description_new, appName)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                card.visibility = GONE
                icon.visibility = GONE
                detailOne.visibility = GONE
                detailTwo.visibility = GONE
                descriptionView.text = context.getFormattedString(R.string.location_permission_dialog_description_old, appName)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                card.visibility = GONE
                contentLayout.visibility = GONE
                icon.visibility = GONE
                detailOne.visibility = GONE
                detailTwo.visibility = GONE
                descriptionView.text = context.getFormattedString(R.string.location_permission_dialog_description_old, appName)
            }
        }



    }
}
