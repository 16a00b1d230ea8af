/*
 * Feeds suggestion strings to a list widget. loadData swaps the list and refreshes the rows.
 * getView reuses recycled rows through a holder kept in each row's tag. A row click reports the
 * row's text to whatever listener onClickItemListener last set.
 */
package info.myapp.allemailaccess.reminder.screens.add_reminder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import info.myapp.allemailaccess.R

class SuggestionListAdapter(context: Context?) : BaseAdapter() {
    interface IOnClickSuggestion {
        fun clicked(title: String)
    }

    /**
     * Stays null until onClickItemListener is called, so clicks before then do nothing.
     */
    private var onClickSuggestion: IOnClickSuggestion? = null
    private var list: List<String> = ArrayList<String>()
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_suggestion_list, parent, false)
            holder = ViewHolder(convertView)
            convertView.tag = holder
        } else {
            // A recycled view must be one this adapter inflated, or the cast fails.
            holder = convertView.tag as ViewHolder
        }
        holder.title.text = list[position]
        return convertView
    }

    fun loadData(list: List<String>) {
        // Keeps the caller's list reference, and notifyDataSetChanged makes the widget ask for the
        // count and rows again.
        this.list = list
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    /**
     * Ids are the positions themselves, so they stay stable only while the list is unchanged.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    private inner class ViewHolder(view: View) {
        var title: TextView

        init {
            title = view.findViewById(R.id.tv_item_title)
            // The text is read when the click happens, so a recycled row reports the text it
            // currently shows.
            view.setOnClickListener { v: View? ->
                onClickSuggestion?.clicked(title.text.toString())
            }
        }
    }

    fun onClickItemListener(onClickListener: IOnClickSuggestion?) {
        onClickSuggestion = onClickListener
    }
}
