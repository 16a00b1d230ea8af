/*
 * A form for creating, editing or deleting one calendar event, with a native ad below it. The
 * event comes in as the "event" parcelable argument. onResume fills the fields and seeds the date
 * and times into EditCalendarViewModel. The view model answers through mCalendarCommand, which
 * onViewCreated observes to set texts, show toasts, set alarms and close the screen. The fragment
 * is also the TextWatcher for the title and description fields: in the notification flow it
 * switches between the save and leave buttons, and otherwise it reports whether anything has been
 * typed.
 */
package info.myapp.allemailaccess.calendar.ui

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.calldorado.Calldorado
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat

import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.ads.AdLoader
import info.myapp.allemailaccess.ads.AdLoadingWaterfall
import info.myapp.allemailaccess.calendar.getCurrentHour
import info.myapp.allemailaccess.calendar.getCurrentMin
import info.myapp.allemailaccess.calendar.alarmManager.CalendarEventsAlarmHelper
import info.myapp.allemailaccess.calendar.command.CalendarEventDetailsCommand
import info.myapp.allemailaccess.calendar.data.model.CalendarEvents
import info.myapp.allemailaccess.calendar.ui.viewModel.EditCalendarViewModel
import info.myapp.allemailaccess.databinding.FragmentCalendarEventDetailsBinding
import info.myapp.allemailaccess.presentation.main.ui.MainActivity
import info.myapp.allemailaccess.utilities.Util

import org.koin.android.ext.android.inject

import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * One TextWatcher serves both edit texts, and onTextChanged tells them apart by the identity of
 * the Editable it receives.
 */
class CalendarEventDetailsFragment : Fragment(),TextWatcher {
    val TAG = CalendarEventDetailsFragment::class.java.simpleName

    lateinit var binding: FragmentCalendarEventDetailsBinding
    lateinit var adContainer: LinearLayout

    val mViewModel: EditCalendarViewModel by inject()
    /**
     * Read again from the arguments on each onResume. Null means a blank new event. An eventId of
     * -1 means the event supplies only a date. Any other id is an existing event to edit.
     */
    private var mEventDetails: CalendarEvents? = null
    private var mEventDeletionDialog: CalendarConfirmationDialog? = null
    /**
     * Set only in onResume and never cleared. It decides both the cancel button's label and
     * whether that button offers deletion or discarding.
     */
    private var editMode = false
    /**
     * Set at the end of the first onResume, so later resumes skip seeding the view model again.
     */
    private var isFieldsLoaded = false

    /**
     * Shows the loading indicator and starts an AdLoadingWaterfall on the container. On success
     * the view is placed by populateAdView. On failure the container collapses and the indicator
     * is hidden.
     */
    private fun loadAds()
    {
        adContainer = binding.adAdView.adContainer

        val adLoaderListener = object : AdLoader.AdLoaderListener {
            override fun onAdSuccess(nativeAd: View?) {
                populateAdView(nativeAd)
            }

            override fun onAdFailed() {
                adContainer.removeAllViews()
                // Zero height removes the empty ad slot from the layout. The params are set back
                // so the container is laid out again at that height.
                val layoutParam = adContainer.getLayoutParams()
                if (layoutParam != null) {
                    layoutParam.height = 0
                }

                adContainer.setLayoutParams(layoutParam)
                binding.adAdView.loadingIndicator.visibility = View.GONE            }
        }

        if (adContainer != null) {
            binding.adAdView.loadingIndicator.visibility = View.VISIBLE
            AdLoadingWaterfall(adContainer, adLoaderListener).loadAds()
        }
    }

    /**
     * Finishes the host activity first; startActivity still works because the fragment stays
     * attached until it is destroyed. MainActivity is opened again, with the "from_calender"
     * extra, only in the notification flow.
     */
    internal fun navigateToMainScreen() {
        requireActivity().finish()

        if(mViewModel.eventFromNotification){
            requireContext().startActivity(Intent(requireContext(),MainActivity::class.java).putExtra("from_calender",true))
        }
    }

    /**
     * Replaces anything already in the container and gives the ad a fixed height of 90 dp,
     * converted by getPx.
     */
    private fun populateAdView(nativeAd: View?) {
        adContainer.removeAllViews()
        adContainer.addView(
                nativeAd,
                ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        getPx(90)
                ))
        binding.adAdView.loadingIndicator.visibility = View.GONE

    }

    // Method converting the given int value to pixel
    private fun getPx(dP: Int): Int {
        // System display metrics are used, so no context is needed. With density 2.75, 90 dp gives
        // 247.5, which toInt truncates to 247 px.
        val r = Resources.getSystem()
        return (dP * r.displayMetrics.density).toInt()
    }

    /**
     * One picker instance is built and reused for every tap. The calendar window opens at January
     * of the current year, and DateValidatorPointForward.now() disables every day before today.
     */
    private fun setUpDatePicker() {
        val today = MaterialDatePicker.todayInUtcMilliseconds()
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.getDefault())
        calendar.timeInMillis = today
        // Only the month field changes, so the year stays the current one.
        calendar[Calendar.MONTH] = Calendar.JANUARY
        val janMillis = calendar.timeInMillis
        calendar.timeInMillis = today
        calendar[Calendar.MONTH] = Calendar.DECEMBER
        val decMillis = calendar.timeInMillis

        val constraintCalendarBuilder = CalendarConstraints.Builder()
            .setStart(janMillis)
            .setValidator(DateValidatorPointForward.now())
            .build()

        val build = MaterialDatePicker.Builder.datePicker()
            .setTitleText(getString(R.string.calendar_event_date))
            .setCalendarConstraints(constraintCalendarBuilder)
            .setTheme(R.style.ThemeOverlay_App_DatePicker)
            .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
            .build()

        // For a UTC+2 zone getOffset returns 7,200,000 ms. 00:00 UTC then becomes 22:00 UTC on the
        // day before, which is 00:00 local time.
        build.addOnPositiveButtonClickListener {
            // The picker gives UTC midnight; the same calendar date at local midnight is passed on.
            mViewModel.setEventDate(it - TimeZone.getDefault().getOffset(it))
        }
        binding.eventDateTimeTv.setOnClickListener {
            build.show(parentFragmentManager, "date_dialog")
        }
    }

    /**
     * The start picker opens at the current hour and minute, and the end picker one hour later.
     * Confirming the start stores it and opens the end picker at once, so one tap on the time text
     * leads through both pickers.
     */
    private fun setUpTimePicker() {
        var currentDate = Date()
        var futureTime = Date()
        val startTimePicker = MaterialTimePicker.Builder()
            .setTimeFormat(if (DateFormat.is24HourFormat(requireContext())) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
            .setTheme(R.style.ThemeOverlay_App_TimePicker)
            .setHour(currentDate.hours)
            .setMinute(currentDate.minutes)
            .setTitleText(getString(R.string.calendar_event_time_start))
            .build()
        val endTimePicker = MaterialTimePicker.Builder()
            .setTimeFormat(if (DateFormat.is24HourFormat(requireContext())) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H).setTheme(R.style.ThemeOverlay_App_TimePicker)
            .setHour(futureTime.hours+1)
            .setMinute(futureTime.minutes)
            .setTitleText(getString(R.string.calendar_event_time_end))
            .build()


        startTimePicker.addOnPositiveButtonClickListener {
            // The start time is passed to the view model before the end picker appears, so the
            // start is already stored when the end is set.
            mViewModel.setEventStartTime(startTimePicker.hour,startTimePicker.minute)
            endTimePicker.show(parentFragmentManager, "time_dialog")
        }
        endTimePicker.addOnPositiveButtonClickListener {
            mViewModel.setEventEndTime(endTimePicker.hour,endTimePicker.minute)
        }

        binding.calendarEventTimeTv.setOnClickListener {
            startTimePicker.show(parentFragmentManager, "time_dialog")
        }
    }

    /**
     * Inflates through DataBindingUtil. The lateinit binding must not be touched before this runs.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_calendar_event_details,
                container,
                false
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        mEventDetails = arguments?.getParcelable("event")

        // Existing event: editMode makes the cancel button delete rather than discard.
        if (mEventDetails != null && mEventDetails!!.eventId != -1) {
            editMode = true
            // isFieldsLoaded keeps a later onResume from overwriting what the user has typed. The
            // other branches below also set the date and times only on the first resume.
            if (!isFieldsLoaded) {
                isFieldsLoaded = true
                binding.eventTileTv.setText(mEventDetails!!.eventTitle)
                binding.calendarDescriptionEt.setText(mEventDetails!!.eventDescription)
                mViewModel.setEventDate(mEventDetails!!.eventDate)

                // The end time is the start plus the duration. For example, a start at 10:15 with
                // 5,400,000 ms (90 min) gives 11:45. Date.hours and Date.minutes read the local
                // zone.
                val startTime = Date(mEventDetails!!.eventStartTime)
                val endTime = Date(mEventDetails!!.eventStartTime + mEventDetails!!.eventDuration)
                mViewModel.setEventStartTime(startTime.hours, startTime.minutes)
                mViewModel.setEventEndTime(endTime.hours, endTime.minutes)
            }

        } else if (isFieldsLoaded) {
            // the date and times chosen earlier are kept
        } else if (mEventDetails != null) {

            val currentTime = Date()
            mViewModel.setEventDate(mEventDetails!!.eventDate)
            mViewModel.setEventStartTime(currentTime.hours+1,0)
            mViewModel.setEventEndTime(currentTime.hours+2,0)

        } else {

            // A blank event is set to today, from now until one hour later: at 14:37 the range is
            // 14:37 to 15:37.
            mViewModel.setEventDate(Date().time)
            mViewModel.setEventStartTime(getCurrentHour(), getCurrentMin())
            mViewModel.setEventEndTime(getCurrentHour() + 1, getCurrentMin())
        }
        // This is set after every branch, so the last two branches run only on the first resume.
        isFieldsLoaded = true

        if (editMode)
        {
            binding.calendarBtnCancel.setText(getString(R.string.delete))
        }
        else
        {
            binding.calendarBtnCancel.setText(getString(R.string.cancel_event))
        }

        // The event goes to the view model only when the notification flag is set, once.
        // getEventFromNotification() then decides both text-change handling and whether finishing
        // reopens MainActivity.
        if(arguments?.getBoolean("notification") == true && !mViewModel.eventFromNotification)
        {
            mEventDetails?.let { mViewModel.getEventFromNotification(it) }
        }

    }

    /**
     * The deletion dialog is dismissed when the fragment stops, so it is not left on screen. A
     * fresh one is built on each cancel tap.
     */
    override fun onStop() {
        super.onStop()
        if (mEventDeletionDialog != null && mEventDeletionDialog!!.isShowing) {
            mEventDeletionDialog!!.dismiss()
        }
    }

    /**
     * Ads load first, then the command observer, the pickers, the buttons and last the text
     * watchers. onResume runs after this, so its setText calls already reach onTextChanged.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadAds()

        mViewModel.mCalendarCommand.observe(viewLifecycleOwner) {
            it?.let { command ->
                command.getContentIfNotHandled()?.let { value ->
                    when (value) {
                        is CalendarEventDetailsCommand.AssignEventDate -> {
                            binding.eventDateTimeTv.setText(value.date)
                            mViewModel.setEventStartTime(Date().hours + 1, 0)
                            mViewModel.setEventEndTime(Date().hours + 2, 0)
                        }

                        is CalendarEventDetailsCommand.AssignEventTimeRange ->
                            binding.calendarEventTimeTv.setText(value.timeRange)

                        is CalendarEventDetailsCommand.ShowErrorDateMissing -> Toast.makeText(
                                requireContext(),
                                getString(R.string.calendar_event_creation_date_missing),
                                Toast.LENGTH_LONG
                        ).show()

                        is CalendarEventDetailsCommand.ShowErrorTimeMissing -> Toast.makeText(
                                requireContext(),
                                getString(R.string.calendar_event_creation_time_missing),
                                Toast.LENGTH_LONG
                        ).show()

                        is CalendarEventDetailsCommand.ShowErrorTimePicker -> Toast.makeText(
                                requireContext(),
                                getString(R.string.calendar_event_creation_time_error),
                                Toast.LENGTH_LONG
                        ).show()

                        is CalendarEventDetailsCommand.ShowSuccessfulInsertion -> {
                            // After a save: a toast, an alarm for the event the command carries,
                            // then navigateToMainScreen, which may reopen MainActivity.
                            Toast.makeText(
                                    requireContext(),
                                    getString(R.string.calendar_event_creation_alert),
                                    Toast.LENGTH_LONG
                            ).show()
                            CalendarEventsAlarmHelper.setAlarm(requireContext(), value.event)
                            Calldorado.j(requireContext(), Util.CALENDAR_EVENT_SAVED)
                            navigateToMainScreen()
                        }

                        is CalendarEventDetailsCommand.ShowSuccessfulDeletion -> {
                            Toast.makeText(
                                    requireContext(),
                                    getString(R.string.calendar_event_deletion_alert),
                                    Toast.LENGTH_LONG
                            ).show()
                            // After a deletion the activity only finishes; unlike
                            // navigateToMainScreen, MainActivity is never reopened here.
                            requireActivity().finish()
                        }
                        is CalendarEventDetailsCommand.EditEventFromNotification -> {
                            // A changed event shows the save button. An unchanged one shows the
                            // leave-without-change button in its place.
                            if(value.isChanged)
                            {
                                binding.calendarBtnSave.visibility = View.VISIBLE
                                binding.calendarBtnCancelWithoutChange.visibility = View.GONE
                            }
                            else
                            {
                                binding.calendarBtnSave.visibility = View.GONE
                                binding.calendarBtnCancelWithoutChange.visibility = View.VISIBLE
                            }
                        }
                    }

                }
            }
        }

        setUpDatePicker()
        setUpTimePicker()
        binding.calendarBtnSave.setOnClickListener {

            // A blank title stops the save with a toast, and the view model is not called.
            val title = binding.eventTileTv.text.toString()
            if(title.isEmpty())
            {
                Toast.makeText(requireContext(),getString(R.string.calendar_event_title_missing),Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // Despite the name, this holds the whole event. When it is not null, its id goes to
            // saveEvent, and that includes -1 for a date-only event.
            val eventId = mEventDetails
            val desc = binding.calendarDescriptionEt.text
            val description = if (desc == null || desc.isEmpty()) "" else binding.calendarDescriptionEt.text.toString()

            if (eventId == null) {
                // event id is left at its default for a new event
                mViewModel.saveEvent(
                        eventTitle = binding.eventTileTv.text.toString(),
                    eventDescription = description
                )
            } else {
                mViewModel.saveEvent(
                        eventId.eventId,
                        binding.eventTileTv.text.toString(),
                    description
                )
            }
        }

        // In edit mode this asks whether to delete the event. Otherwise it asks whether to discard
        // the new one.
        binding.calendarBtnCancel.setOnClickListener {
            if (editMode)
            {
                mEventDeletionDialog = CalendarConfirmationDialog.CalendarBuilder()
                        .setTitleText(getString(R.string.event_delete_alert_title))
                        .setMessageText(getString(R.string.event_deletion_alert_description))
                        .setNegativeText(getString(R.string.cancel))
                        .setPositiveText(getString(R.string.delete))
                        .setActionCallback(object : ICalendarDialogActions {
                            override fun onPositiveActionPressed() {

                                // The event is read from the arguments again rather than from
                                // mEventDetails. The alarm and the notification for its id are
                                // cancelled together with the deletion.
                                val eventId = arguments?.getParcelable<CalendarEvents>("event")

                                if(eventId!= null) {
                                    mViewModel.deleteEvent(eventId)
                                    CalendarEventsAlarmHelper.cancelAlarm(requireContext(),eventId.eventId)
                                    CalendarEventsAlarmHelper.cancelNotification(requireContext(),eventId.eventId)
                                }
                                // The screen is left even when no event argument exists.
                                navigateToMainScreen()
                            }

                            override fun onNegativeActionPressed() {}
                        }).build(requireContext())
                mEventDeletionDialog?.show()
            }
            else
            {
                mEventDeletionDialog = CalendarConfirmationDialog.CalendarBuilder()
                        .setTitleText(getString(R.string.event_deletion_alert_title))
                        .setMessageText(getString(R.string.event_discard_alert_description))
                        .setNegativeText(getString(R.string.event_deletion_alert_positive_option))
                        .setPositiveText(getString(R.string.event_deletion_alert_negative_option))
                        .setActionCallback(object : ICalendarDialogActions {
                            override fun onPositiveActionPressed() {}

                            override fun onNegativeActionPressed() {

                                val eventId = arguments?.getParcelable<CalendarEvents>("event")
                                if(eventId!= null)
                                {
                                    mViewModel.deleteEvent(eventId)
                                    CalendarEventsAlarmHelper.cancelAlarm(requireContext(),eventId.eventId)
                                    CalendarEventsAlarmHelper.cancelNotification(requireContext(),eventId.eventId)
                                }
                                navigateToMainScreen()
                            }
                        }).build(requireContext())
                mEventDeletionDialog?.show()
            }
        }

        // Leaves the screen without saving.
        binding.calendarBtnCancelWithoutChange.setOnClickListener {
            navigateToMainScreen()
        }

        // Both fields share this fragment as their watcher, so every keystroke in either one
        // reaches onTextChanged.
        binding.calendarDescriptionEt.addTextChangedListener(this)
        binding.eventTileTv.addTextChangedListener(this)
    }

    /**
     * Empty; only onTextChanged is used.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Both branches below hand the result to the view model: the first compares against the
     * original event, and the second gives a plain true or false.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        if(mViewModel.eventFromNotification)
        {
            // the changed text is matched to its field by the editable instance
            when {
                // This branch relies on editedEvent and mEventDetails being set whenever the
                // notification flag is on. Each keystroke copies editedEvent with only the changed
                // field replaced, then compares it with the original.
                s === binding.eventTileTv.text ->{
                    val editedEvent = mViewModel.editedEvent!!.copy(eventTitle = s.toString())
                    mViewModel.compareTwoEvents(mEventDetails!!,editedEvent)
                }
                s === binding.calendarDescriptionEt.text ->{
                    val editedEvent =   mViewModel.editedEvent!!.copy(eventDescription=  s.toString())
                    mViewModel.compareTwoEvents(mEventDetails!!,editedEvent)
                }
            }
        }
        else
        {
            // Outside the notification flow both fields are checked. The event reports "not
            // edited" only when the title and the description are both empty.
            if (binding.eventTileTv.text.isNullOrEmpty() && binding.calendarDescriptionEt.text.isNullOrEmpty()) {
                mViewModel.eventEdited(false)
            } else {
                mViewModel.eventEdited(true)
            }
        }
    }

    /**
     * Empty; only onTextChanged is used.
     */
    override fun afterTextChanged(s: Editable?) {

    }
}
