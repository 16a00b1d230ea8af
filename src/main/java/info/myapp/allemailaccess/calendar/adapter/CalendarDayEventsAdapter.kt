/*
 * Shows one row per day, with the day number and name, a circle highlight for today and the day's
 * items in a nested CalendarDayEventAdapter. When a day has no items, or only a single week
 * separator, a create-event entry is shown. Tapping that entry passes a new CalendarEvents for the
 * day's date through the same onEventClick callback that opens existing events. updateList
 * replaces the list and redraws every row.
 */
package info.myapp.allemailaccess.calendar.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.calendar.data.model.CalendarEvents
import info.myapp.allemailaccess.calendar.data.model.EventType
import info.myapp.allemailaccess.calendar.getFormattedDayName
import info.myapp.allemailaccess.calendar.getFormattedDayNumber
import info.myapp.allemailaccess.calendar.isToday
import info.myapp.allemailaccess.calendar.ui.CalendarDayEvent
import info.myapp.allemailaccess.calendar.ui.CalendarDayEventType

class CalendarDayEventsAdapter(
    private var calendarDayEvents: List<CalendarDayEvent>,
    private val is24HourFormat: Boolean,
    private val onEventClick: (CalendarEvents) -> Unit,
) : RecyclerView.Adapter<CalendarDayEventsViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarDayEventsViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.view_calendar_day_events, parent, false)
            return CalendarDayEventsViewHolder(view)
        }

        override fun getItemCount() = calendarDayEvents.size

        interface OnItemClick {
            fun openItemDetails(item: CalendarEvents)
        }

        @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
        override fun onBindViewHolder(holder: CalendarDayEventsViewHolder, position: Int) {
            holder.dayNumber.text =  calendarDayEvents[position].date.getFormattedDayNumber()
            holder.dayName.text =  calendarDayEvents[position].date.getFormattedDayName()
            // Background and text color are set on both branches because rows are recycled and
            // would otherwise keep today's circle.
            if (calendarDayEvents[position].date.isToday()) {
                holder.dayNumber.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.circle)
                holder.dayNumber.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
            } else {
                holder.dayNumber.background = null
                holder.dayNumber.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.darkGray))
            }
            if (calendarDayEvents[position].events.isNotEmpty()) {
                holder.dayEventsRecycler.visibility = View.VISIBLE
                // The create entry is hidden first and shown again below when the only item is a
                // separator, so a day holding just a week heading still offers creation.
                holder.createEvent.visibility = View.GONE
                holder.dayEventsRecycler.layoutManager = LinearLayoutManager(holder.itemView.context)

                val adapter =
                    CalendarDayEventAdapter(calendarDayEvents[position].events, is24HourFormat, onEventClick)
                holder.dayEventsRecycler.adapter = adapter
                if (calendarDayEvents[position].events.size == 1 && calendarDayEvents[position].events[0] is CalendarDayEventType.WeekSeparator) {
                    holder.createEvent.visibility = View.VISIBLE
                    holder.createEvent.setOnClickListener {
                        // Passes -1, empty strings, the day's date for both date arguments and a
                        // one-hour duration, since 60 * 60 * 1000 = 3,600,000 ms.
                        onEventClick.invoke(CalendarEvents(-1, "", calendarDayEvents[position].date, 60 * 60 * 1000L, calendarDayEvents[position].date, "", EventType.Event.type))
                    }
                }
            } else {
                // An empty day hides the nested list and offers the same one-hour new event as the
                // separator-only case.
                holder.dayEventsRecycler.visibility = View.GONE
                holder.createEvent.visibility = View.VISIBLE
                holder.createEvent.setOnClickListener {
                    onEventClick.invoke(CalendarEvents(-1, "", calendarDayEvents[position].date, 60 * 60 * 1000L, calendarDayEvents[position].date, "", EventType.Event.type))
                }
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        fun updateList(calendarDayEvents: List<CalendarDayEvent>) {
            this.calendarDayEvents = calendarDayEvents
            notifyDataSetChanged()
        }
    }
