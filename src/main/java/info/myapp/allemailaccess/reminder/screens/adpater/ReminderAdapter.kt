/*
 * Feeds EmailReminder items to a RecyclerView through BaseListAdapter. Each reminder_item row is
 * inflated into a ReminderViewHolder, and every holder gets the same callback, so row taps and
 * confirmed deletes reach the adapter's owner.
 */
package info.myapp.allemailaccess.reminder.screens.adpater

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.adapter.BaseListAdapter
import info.myapp.allemailaccess.adapter.viewHolder.BaseAdapterViewHolder
import info.myapp.allemailaccess.reminder.domain.model.EmailReminder

class ReminderAdapter(private val listener: IReminderItemCallback) :
    BaseListAdapter<EmailReminder>(DiffCallback) {

    /**
     * Rows are matched by id and rebound only when the title differs, so a reminder whose other
     * fields change but whose title stays the same keeps its old row content.
     */
    object DiffCallback : DiffUtil.ItemCallback<EmailReminder>() {

        override fun areItemsTheSame(oldItem: EmailReminder, newItem: EmailReminder): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: EmailReminder, newItem: EmailReminder): Boolean {
            return oldItem.title == newItem.title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapterViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.reminder_item, parent, false)
        return ReminderViewHolder(
            itemView = itemView, listener = listener
        )
    }

    /**
     * Implemented by the adapter's owner; it must remove a deleted item itself, because the
     * adapter changes nothing.
     */
    interface IReminderItemCallback {
        fun itemSelected(reminder: EmailReminder)
        fun itemDeleted(reminder: EmailReminder)
    }
}
