/*
 * Binds one reminder row: it shows the title, reports a tap on the row as a selection, and reports
 * a delete only after a confirmation dialog. The views are looked up once, when the holder is
 * built, and can be null if the layout lacks an id, so every access uses a safe call.
 */
package info.myapp.allemailaccess.reminder.screens.adpater

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout

import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.adapter.viewHolder.BaseAdapterViewHolder
import info.myapp.allemailaccess.reminder.domain.model.EmailReminder

class ReminderViewHolder(itemView: View, val listener: ReminderAdapter.IReminderItemCallback) : BaseAdapterViewHolder(itemView) {
    var titleTextView: TextView? = itemView.findViewById(R.id.title)
    var reminderView: ConstraintLayout? = itemView.findViewById(R.id.constraint_layout)

    var deleteIcon: ImageView? = itemView.findViewById(R.id.delete)

    /**
     * Listeners are set again on every bind, so a recycled row reports the reminder it now shows;
     * data that is not an EmailReminder leaves the row's old text and listeners in place.
     */
    override fun onBindView(position: Int, itemData: Any?) {
        if (itemData is EmailReminder) {
            titleTextView?.text = itemData.title

            deleteIcon?.setOnClickListener { view ->
                val context = view.context
                AlertDialog.Builder(context,
                    R.style.ThemeOverlay_App_MaterialAlertDialog)
                    .setTitle(context.getString(R.string.title))
                    .setMessage(context.getString(R.string.reminder_delete_text))
                    .setNegativeButton(context.getString(R.string.delete),null)
                    .setPositiveButton(context.getString(R.string.delete_item)) { _, _ ->
                        listener.itemDeleted(itemData)
                    }
                    .show()
            }

            // The whole constraint layout is the tap target for selection.
            reminderView?.setOnClickListener {
                this.listener.itemSelected(itemData)
            }
        }
    }
}
