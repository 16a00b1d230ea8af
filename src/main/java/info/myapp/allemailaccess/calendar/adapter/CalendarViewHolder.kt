/*
 * Looks up the three views of one calendar day cell once, when the holder is created, so binding
 * code can reach the day label, the nested events list and the extra LinearLayout.
 */
package info.myapp.allemailaccess.calendar.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import info.myapp.allemailaccess.R

class CalendarViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var dayOfMonthTextView: TextView = view.findViewById(R.id.calendar_day_of_month_text_view)
    var eventsListsView: RecyclerView = view.findViewById(R.id.calendar_day_events_recycler_view)
    var threeDotsView: LinearLayout = view.findViewById(R.id.day_layout_calendar_more_text_view)
}
