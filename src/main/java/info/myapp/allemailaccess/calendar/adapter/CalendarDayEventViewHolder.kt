/*
 * Caches the title and time text views of an event row so that binding avoids repeated view
 * lookups.
 */
package info.myapp.allemailaccess.calendar.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import info.myapp.allemailaccess.R

class CalendarDayEventViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var eventTitle: TextView = view.findViewById(R.id.eventTitle)
    var eventTime: TextView = view.findViewById(R.id.eventTime)
}
