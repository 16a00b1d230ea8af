/*
 * Hosts CalendarEventDetailsFragment to view, create or edit an event, and hands the launching
 * intent's extras straight to that fragment as its arguments. An "event" extra whose eventId is
 * not -1 turns on editMode. An eventId of -1, which the day view's add button uses, means a new
 * event. The back image and system back both go through one callback. That callback either
 * finishes the activity or first asks the user to confirm discarding changes.
 */
package info.myapp.allemailaccess.calendar.ui

import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.calendar.data.model.CalendarEvents
import info.myapp.allemailaccess.calendar.ui.viewModel.EditCalendarViewModel
import info.myapp.allemailaccess.databinding.ActivityEventDetailsBinding
import org.koin.android.ext.android.inject

class CalendarEventDetailsActivity : AppCompatActivity() {
    companion object {
        /**
         * Lives in the companion object, so it is shared by all instances. It is never reset here,
         * so its value carries over between launches.
         */
        var mPerformBack = false
    }

    val mViewModel: EditCalendarViewModel by inject()
    lateinit var mViewBinding: ActivityEventDetailsBinding
    var editMode = false
    private var mEventDeletionDialog: CalendarConfirmationDialog? = null

    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // editMode and mPerformBack lead to the same discard dialog. Back finishes the
                // activity directly only when both are false.
                if (editMode) {
                    discardEventDialog()
                } else if (mPerformBack) {
                    discardEventDialog()
                } else {
                    finish()
                }
            }
        }

    private fun discardEventDialog() {
        val builder = CalendarConfirmationDialog.CalendarBuilder()
        // Kept in a field so onStop can dismiss it. Cancel does nothing and leaves the activity
        // open, while Discard finishes it.
        mEventDeletionDialog =
            builder.setTitleText(getString(R.string.discard_changes_title))
                .setMessageText(getString(R.string.discard_changes))
                .setNegativeText(getString(R.string.cancel))
                .setPositiveText(getString(R.string.discard))
                .setActionCallback(
                    object : ICalendarDialogActions {
                        override fun onPositiveActionPressed() {
                            finish()
                        }

                        override fun onNegativeActionPressed() {}
                    },
                )
                .build(this)
        mEventDeletionDialog?.show()
    }

    /**
     * commitNow runs the replace synchronously, so the fragment is attached before onCreate goes
     * on.
     */
    private fun displayFragment(newFragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.calendar_event_details_frame_layout, newFragment)
            .commitNow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_event_details)
        val fragment: Fragment = CalendarEventDetailsFragment()
        if (intent.extras != null &&
            intent?.extras?.containsKey("event") == true
        ) {
            // API 33 and later use the type-safe getParcelable overload. Older versions fall back
            // to the deprecated untyped one.
            val event: CalendarEvents? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.extras?.getParcelable("event", CalendarEvents::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.extras?.getParcelable<CalendarEvents>("event")
            }
            if (event != null && event.eventId != -1) {
                editMode = true
            }
        }
        // The fragment receives the whole extras bundle, including "event". The bundle may be null
        // when the activity is started without extras.
        fragment.arguments = intent.extras
        displayFragment(fragment)
        mViewBinding.eventDetailsImgBack.setOnClickListener { backPressedCallback.handleOnBackPressed() }
        // The callback is enabled from the start and tied to this activity's lifecycle. The back
        // image calls the same handler directly.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onStop() {
        super.onStop()
        // Closes the last built discard dialog if it is still showing when the activity stops.
        mEventDeletionDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }
}
