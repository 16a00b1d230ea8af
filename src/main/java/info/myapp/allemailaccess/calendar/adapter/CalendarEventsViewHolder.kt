package info.myapp.allemailaccess.calendar.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import info.myapp.allemailaccess.R

/**
 * Holds the title text of one event inside a month cell.
 */
class CalendarEventsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val eventTile: TextView = view.findViewById(R.id.calendar_event_title_text_view)

    fun getEventTile() = eventTile
}
