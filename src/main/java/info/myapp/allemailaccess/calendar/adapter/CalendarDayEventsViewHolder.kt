/*
 * Caches the views of one day row: the day number and name, the create-event text and the nested
 * list that the adapter fills with that day's items.
 */
package info.myapp.allemailaccess.calendar.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import info.myapp.allemailaccess.R

class CalendarDayEventsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var dayNumber: TextView = view.findViewById(R.id.dayNumber)
    var dayName: TextView = view.findViewById(R.id.dayName)
    var createEvent: TextView = view.findViewById(R.id.createEvent)
    var dayEventsRecycler: RecyclerView = view.findViewById(R.id.dayEventsRecycler)
}
