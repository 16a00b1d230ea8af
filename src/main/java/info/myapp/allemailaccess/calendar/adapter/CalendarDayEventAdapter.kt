/*
 * Renders a mixed list of event rows and week separator rows from CalendarDayEventType items.
 * getItemViewType maps each item to one of two view types, and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder checks both the holder class and the item subtype before
 * filling the row, so a mismatched pair is left unbound. Event rows show the title and a
 * start-to-end time range and forward clicks to onEventClick.
 */
package info.myapp.allemailaccess.calendar.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.calendar.data.model.CalendarEvents
import info.myapp.allemailaccess.calendar.formattedTime
import info.myapp.allemailaccess.calendar.ui.CalendarDayEventType

class CalendarDayEventAdapter(
    private val items: List<CalendarDayEventType>,
    private val is24HourFormat: Boolean,
    private val onEventClick: (CalendarEvents) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val EVENT = 0
        const val WEEK_SEPARATOR = 1
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // 0 is EVENT; every other type, which here means WEEK_SEPARATOR, gets the date separator
        // layout.
        return if (viewType == 0) {
            val view = inflater.inflate(R.layout.view_events, parent, false)
            CalendarDayEventViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.view_event_date, parent, false)
            CalendarDayEventDateViewHolder(view)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CalendarDayEventViewHolder) {
            val item = items[position]
            if (item is CalendarDayEventType.Event) {
                holder.eventTitle.text = item.event.eventTitle
                // The end time is the start plus the duration in milliseconds; e.g. a 9:00 start
                // with 3,600,000 ms gives "09:00 - 10:00" in 24-hour format.
                holder.eventTime.text =
                    "${item.event.eventStartTime.formattedTime(is24HourFormat)} - ${(item.event.eventDuration + item.event.eventStartTime).formattedTime(is24HourFormat)}"
                holder.itemView.setOnClickListener {
                    onEventClick.invoke(item.event)
                }
            }
        } else if (holder is CalendarDayEventDateViewHolder) {
            val item = items[position]
            if (item is CalendarDayEventType.WeekSeparator) {
                holder.eventDateSeparator.text = item.title
            }
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // Any item that is not an Event, not only a WeekSeparator, is treated as a separator row.
        return if (items[position] !is CalendarDayEventType.Event) {
            WEEK_SEPARATOR
        } else {
            EVENT
        }
    }
}
