/*
 * Holds the separator text view for date rows, looked up once when the holder is created.
 */
package info.myapp.allemailaccess.calendar.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import info.myapp.allemailaccess.R

class CalendarDayEventDateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var eventDateSeparator: TextView = view.findViewById(R.id.eventDateSeparator)
}
