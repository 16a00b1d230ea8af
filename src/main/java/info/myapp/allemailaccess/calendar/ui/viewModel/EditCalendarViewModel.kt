/*
 * Holds the state of a calendar event being created or edited and turns the user's date, start
 * time and end time picks into a start instant, a day and a duration. Every outcome is posted as a
 * command on one LiveData. setEventDate and setEventStartTime write into the shared eventCalendar.
 * setEventStartTime and setEventEndTime share the fromDate and toDate pair from which the duration
 * is derived. saveEvent needs a date and a nonzero duration, picks insert or update by id, and
 * runs use cases on IO before posting results on Main.
 */
package info.myapp.allemailaccess.calendar.ui.viewModel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import info.myapp.allemailaccess.calendar.DateHelper
import info.myapp.allemailaccess.calendar.formattedTime
import info.myapp.allemailaccess.calendar.getFormattedCalendarDate
import info.myapp.allemailaccess.calendar.setMidnight
import info.myapp.allemailaccess.calendar.command.CalendarEventDetailsCommand
import info.myapp.allemailaccess.calendar.command.Event
import info.myapp.allemailaccess.calendar.data.model.CalendarEvents
import info.myapp.allemailaccess.calendar.data.model.EventType
import info.myapp.allemailaccess.calendar.data.useCases.DeleteEventUseCase
import info.myapp.allemailaccess.calendar.data.useCases.EditEventUseCase
import info.myapp.allemailaccess.calendar.data.useCases.NewEventUseCase
import info.myapp.allemailaccess.calendar.ui.CalendarEventDetailsActivity
import info.myapp.allemailaccess.reminder.screens.base.BaseViewModel

import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditCalendarViewModel(
    val editEventUseCase: EditEventUseCase,
    val mDeleteEventUseCase: DeleteEventUseCase,
    val mNewEventUseCase: NewEventUseCase,
    private val dateHelper: DateHelper
) : BaseViewModel() {
    val TAG: String? = EditCalendarViewModel::class.simpleName
    var eventCalendar: Calendar = Calendar.getInstance(Locale.getDefault())
    /**
     * Midnight of the chosen day; 0 means no date has been picked yet.
     */
    var eventDay: Long = 0
    /**
     * Milliseconds from start to end, set by setEventEndTime; 0 also results when the end equals
     * the start.
     */
    var eventDuration: Long = 0
    var mCalendarCommand = MutableLiveData<Event<CalendarEventDetailsCommand>>()
    var eventFromNotification = false
    /**
     * Baseline copy of the event received from a notification; nothing reassigns it afterwards, so
     * every comparison measures against it.
     */
    private var mainEvent: CalendarEvents? = null
    /**
     * Latest candidate; each compareTwoEvents call replaces it, so successive date and time edits
     * accumulate on it.
     */
    var editedEvent: CalendarEvents? = null

    /**
     * Stores newEvent as the candidate and posts EditEventFromNotification(true) when it differs
     * from oldEvent by CalendarEvents.equals, false otherwise.
     */
    fun compareTwoEvents(oldEvent: CalendarEvents, newEvent: CalendarEvents) {
        editedEvent = newEvent
        if (oldEvent.equals(newEvent))
            mCalendarCommand.value = Event(CalendarEventDetailsCommand.EditEventFromNotification(false))
        else mCalendarCommand.value = Event(CalendarEventDetailsCommand.EditEventFromNotification(true))
    }

    override val coroutineExceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            // Logs the failure at debug level and then throws it again from the handler.
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Log.d(TAG, " Coroutines Exception: " + exception)
                throw exception
            }
        }

    /**
     * Checks run in order, so a missing date is reported before a missing time and only one error
     * is posted. The start instant is read from eventCalendar, so the date and start time setters
     * have to run first for it to hold the picked values.
     */
    fun saveEvent(eventId: Int = 0, eventTitle: String?, eventDescription: String?) {
        when {
            eventDay == 0L -> {
                mCalendarCommand.value = Event(CalendarEventDetailsCommand.ShowErrorDateMissing)
            }

            eventDuration == 0L -> {
                mCalendarCommand.value = Event(CalendarEventDetailsCommand.ShowErrorTimeMissing)
            }

            // An id of 0, the default, or -1 builds a record without an eventId; insertNewEvent
            // later reports the id returned by the use case.
            eventId == 0 || eventId == -1 -> {
                val event = CalendarEvents(
                    eventTitle = eventTitle,
                    eventStartTime = eventCalendar.timeInMillis,
                    eventDuration = eventDuration,
                    eventDate = eventDay,
                    eventDescription = eventDescription,
                    eventType = EventType.Event.type,
                )
                insertNewEvent(event)
            }

            else -> {
                // Any other id updates that record and keeps its id.
                val event = CalendarEvents(
                    eventId = eventId,
                    eventTitle = eventTitle,
                    eventStartTime = eventCalendar.timeInMillis,
                    eventDuration = eventDuration,
                    eventDate = eventDay,
                    eventDescription = eventDescription,
                    eventType = EventType.Event.type,
                )
                updateEvent(event)
            }
        }
    }

    /**
     * Start instant shared with setEventEndTime; it keeps its construction time until
     * setEventStartTime runs.
     */
    val fromDate = Date()
    val toDate = Date()


    fun setEventDate(date: Long) {
        // Read before the jump, because assigning timeInMillis replaces the hour and minute with
        // those of date.
        val startHour = eventCalendar[Calendar.HOUR_OF_DAY]
        val startMinute = eventCalendar[Calendar.MINUTE]
        eventCalendar.timeInMillis = date
        eventCalendar[Calendar.HOUR_OF_DAY] = 0
        eventCalendar[Calendar.MINUTE] = 0
        eventCalendar.firstDayOfWeek
        // eventDay holds the day at midnight, while eventCalendar keeps that day so start times
        // set later land on it. A start time set before a date is kept and moved to that day.
        eventDay = (eventCalendar.setMidnight().timeInMillis)
        eventCalendar[Calendar.HOUR_OF_DAY] = startHour
        eventCalendar[Calendar.MINUTE] = startMinute
        mCalendarCommand.value = Event(CalendarEventDetailsCommand.AssignEventDate(getFormattedCalendarDate(eventCalendar.timeInMillis)))
        // editedEvent is non-null in this mode because getEventFromNotification seeded it through
        // compareTwoEvents.
        if(eventFromNotification) compareTwoEvents(mainEvent!!,editedEvent!!.copy(eventDate = eventDay))

    }



    /**
     * Resets fromDate and toDate to the new start instant, dropping any day that toDate gained
     * from an earlier end time. setEventStartTime does not touch editedEvent, so a new start time
     * reaches the comparison only in setEventEndTime.
     */
    fun setEventStartTime(hourST: Int, minuteST: Int) {

        eventCalendar[Calendar.HOUR_OF_DAY] = hourST
        eventCalendar[Calendar.MINUTE] = minuteST
        fromDate.time = eventCalendar.timeInMillis
        toDate.time = eventCalendar.timeInMillis
        fromDate.hours = hourST
        fromDate.minutes = minuteST


    }

    /**
     * Derives eventDuration from fromDate and the new end hour and minute. Example: a start of
     * 22:30 and an end of 01:15 push toDate a day on, giving 2h 45m, which is 9,900,000 ms.
     */
    fun setEventEndTime(hourST: Int, minuteST: Int) {
        var plusDay = 0
        eventCalendar.firstDayOfWeek
        toDate.hours = hourST
        toDate.minutes = minuteST
        // An end time before noon after a start from noon on is taken as the next day
        if (hourST < 12 && fromDate.hours >= 12) {
            plusDay = (24 * 60 * 60 * 1000)
            toDate.time = (toDate.time + plusDay)
        }
        // toDate keeps any day added earlier, so a start of 22:00 and an end of 01:00 picked twice
        // leave toDate two days on, 27h, which the modulo folds to 3h. A negative gap stays
        // negative, because Kotlin's % takes the sign of the dividend.
        val diffInMs: Long = (toDate.time - fromDate.time) % (1000 * 60 * 60 * 24).toLong()
        val hours = TimeUnit.MILLISECONDS.toHours(diffInMs)
        // The remainder after whole hours gives the minutes: 9,900,000 minus 7,200,000 leaves
        // 2,700,000 ms, which is 45 minutes.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(diffInMs - (hours * 1000 * 60 * 60) + 1)
        // toHours and toMinutes truncate toward zero, so the sign of diffInMs itself decides
        // the check.
        if (diffInMs >= 0) {
            // A zero gap is accepted here but then fails the duration check in saveEvent.
            eventDuration = diffInMs
            Log.d(TAG, " $hours h : $minutes m")
            // A null from is24HourFormat is treated as 12-hour. The length in parentheses, such as
            // (2h 45m), is appended only when the length is at least one minute.
            val timeRange = StringBuilder(
                formattedTime(
                    fromDate.time, dateHelper.is24HourFormat()
                        ?: false
                ) + " - " + formattedTime(
                    toDate.time, dateHelper.is24HourFormat() ?: false
                )
            )
            if (hours > 0 || minutes > 0) timeRange.append("(")
            if (hours > 0) timeRange.append(hours.toString() + "h ")
            if (minutes > 0) {
                timeRange.append("$minutes" + "m")
            }
            if (hours > 0 || minutes > 0) timeRange.append(")")
            mCalendarCommand.value =
                Event(CalendarEventDetailsCommand.AssignEventTimeRange(timeRange.toString()))
            // The candidate takes the start instant from eventCalendar and the new duration, so
            // the latest date and start picks are compared as well.
            if (eventFromNotification) {
                compareTwoEvents(
                    mainEvent!!,
                    editedEvent!!.copy(
                        eventStartTime = eventCalendar.timeInMillis,
                        eventDuration = diffInMs)
                )
            }
        } else mCalendarCommand.value =
            Event(CalendarEventDetailsCommand.ShowErrorTimePicker)

    }

    /**
     * Stores a copy as the baseline, switches the setters into comparison mode and compares the
     * baseline with a copy of itself, which seeds editedEvent. eventCalendar, eventDay and
     * eventDuration are not loaded from event here.
     */
    fun getEventFromNotification(event: CalendarEvents) {
        val editedEvent = event.copy()
        mainEvent = editedEvent
        eventFromNotification = true
        compareTwoEvents(editedEvent,mainEvent!!.copy())

    }

    private fun insertNewEvent(event: CalendarEvents){
        // The use case runs on IO, and the command is set only after switching to Main, because
        // LiveData.setValue must be called on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            // The returned id, converted with toInt, replaces the unsaved id in the event reported
            // back.
            val newEventId = mNewEventUseCase.invoke(event)
            withContext(Dispatchers.Main) {
                mCalendarCommand.value =
                    Event(
                        CalendarEventDetailsCommand.ShowSuccessfulInsertion(
                            CalendarEvents(
                                newEventId.toInt(),
                                event.eventTitle,
                                event.eventStartTime,
                                event.eventDuration,
                                event.eventDate,
                                event.eventDescription,
                                event.eventType
                            )
                        )
                    )
            }
        }
    }

    private fun updateEvent(event: CalendarEvents) {
        // Works the same way as insertNewEvent, and also reports ShowSuccessfulInsertion, carrying
        // the existing id.
        viewModelScope.launch(Dispatchers.IO) {
            editEventUseCase.invoke(event)
            withContext(Dispatchers.Main) {
                mCalendarCommand.value =
                    Event(
                        CalendarEventDetailsCommand.ShowSuccessfulInsertion(
                            CalendarEvents(
                                event.eventId,
                                event.eventTitle,
                                event.eventStartTime,
                                event.eventDuration,
                                event.eventDate,
                                event.eventDescription,
                                event.eventType
                            )
                        )
                    )
            }
        }
    }

    fun deleteEvent(event: CalendarEvents) {
        // ShowSuccessfulDeletion is posted on Main only after the use case returns.
        viewModelScope.launch(Dispatchers.IO) {
            mDeleteEventUseCase.invoke(event)
            withContext(Dispatchers.Main) {
                mCalendarCommand.value = Event(
                    CalendarEventDetailsCommand.ShowSuccessfulDeletion
                )
            }
        }
    }
    fun eventEdited(edited :Boolean){
        // Writes a value held at class level on CalendarEventDetailsActivity, not a field of one
        // instance.
        CalendarEventDetailsActivity.mPerformBack = edited
    }
}
