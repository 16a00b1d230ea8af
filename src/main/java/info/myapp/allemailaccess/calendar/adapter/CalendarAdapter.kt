/*
 * Binds a grid of day cells, each showing its day number, a muted color for days outside the
 * selected month, a highlight for today and up to three events in a nested list. Each bind builds
 * a fresh CalendarEventsAdapter for the cell. Clicks on an event or on the cell are forwarded
 * through the two callbacks given at construction. updateList swaps the whole list and redraws
 * every cell.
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
import info.myapp.allemailaccess.calendar.data.model.CalendarDay
import info.myapp.allemailaccess.calendar.data.model.CalendarEvents
import info.myapp.allemailaccess.calendar.getFormattedDayNumber
import info.myapp.allemailaccess.calendar.isToday

class CalendarAdapter(
        private var calendarDays: List<CalendarDay>,
        private val onEventClick: (CalendarEvents) -> Unit,
        private val onDayClick: (CalendarDay) -> Unit,
    ) : RecyclerView.Adapter<CalendarViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.view_calendar_day, parent, false)
            return CalendarViewHolder(view)
        }

        override fun getItemCount() = calendarDays.size

        override fun onBindViewHolder(holder: CalendarViewHolder, position: Int) {
            holder.dayOfMonthTextView.text = calendarDays[position].date.getFormattedDayNumber()
            // Cells are recycled, so the text color and background below are set on every branch,
            // not only when they differ from the layout default.
            if (calendarDays[position].isSelectedMonth) {
                holder.dayOfMonthTextView.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.black)
                )
            } else {
                holder.dayOfMonthTextView.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.gray)
                )
            }

            // This runs after the month color is applied, so today's white text on the circle
            // overrides black or gray.
            if (calendarDays[position].date.isToday()) {
                holder.dayOfMonthTextView.setBackground(
                    ContextCompat.getDrawable(holder.itemView.context, R.drawable.circle)
                )
                holder.dayOfMonthTextView.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.white)
                )
            } else {
                holder.dayOfMonthTextView.setBackground(null)
            }

            // With no events the dot indicator is removed, but the list is INVISIBLE rather than
            // GONE, so it still keeps its layout space in the cell.
            if (calendarDays[position].events.isEmpty()) {
                holder.threeDotsView.visibility = View.GONE
                holder.eventsListsView.visibility = View.INVISIBLE
            } else {
                holder.eventsListsView.visibility = View.VISIBLE
                holder.eventsListsView.layoutManager = LinearLayoutManager(holder.itemView.context)
                // The dots signal that more than three events exist, because only the first three
                // reach the nested adapter; e.g. five events show three rows plus the dots.
                if (calendarDays[position].events.size > 3) {
                    holder.threeDotsView.visibility = View.VISIBLE
                } else {
                    holder.threeDotsView.visibility = View.GONE
                }
                val adapter = CalendarEventsAdapter(calendarDays[position].events.take(3), onEventClick)
                holder.eventsListsView.adapter = adapter
            }
            holder.itemView.setOnClickListener {
                onDayClick.invoke(calendarDays[position])
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        fun updateList(calendarDays: List<CalendarDay>) {
            this.calendarDays = calendarDays
            notifyDataSetChanged()
        }
    }
