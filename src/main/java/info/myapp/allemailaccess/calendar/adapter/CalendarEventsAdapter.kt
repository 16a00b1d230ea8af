/*
 * Lists a day's events as title-only rows inside a calendar cell and forwards the tapped row's
 * event to onEventClick. The list is fixed at construction, and CalendarAdapter builds a new
 * instance for each bound cell with at most three events.
 */
package info.myapp.allemailaccess.calendar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.calendar.data.model.CalendarEvents

class CalendarEventsAdapter(
    private var events: List<CalendarEvents>,
    private val onEventClick: (CalendarEvents) -> Unit,
) : RecyclerView.Adapter<CalendarEventsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarEventsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.view_calendar_event, parent, false)
        return CalendarEventsViewHolder(view)
    }

    override fun getItemCount() = events.size

    override fun onBindViewHolder(holder: CalendarEventsViewHolder, position: Int) {
        // This local name shadows the list field and holds the single event at this position.
        val events = events[position]
        holder.getEventTile().text = events.eventTitle
        holder.itemView.setOnClickListener {
            onEventClick.invoke(events)
        }
    }
}
