/*
 * Shows email providers as single-choice radio rows in a RecyclerView. The adapter keeps one
 * checked position, which starts at the first row. A tap on a row moves the check there, redraws
 * the old and new rows, and records that row's provider in selectedEmailProvider, which the dialog
 * reads when OK is pressed.
 */
package info.myapp.allemailaccess.reminder.screens.select_email

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.databinding.AdapterSelectEmailBinding
import info.myapp.allemailaccess.model.EmailProvider

class SelectEmailAdapter(private val list: List<EmailProvider>) :
    RecyclerView.Adapter<SelectEmailAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: AdapterSelectEmailBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val emailProvider = list[position]

        holder.apply {
            binding.apply {

                imageIcon.setImageResource(emailProvider.a())
                textTitle.setText(emailProvider.c())
                // Each bind unchecks every row except lastCheckedPosition, so a recycled view
                // never keeps an old check.
                radioButton.isChecked = position == lastCheckedPosition

                constraintLayout.setOnClickListener {
                    // Redraw both the previously and the newly checked rows
                    val copyOfLastCheckedPosition = lastCheckedPosition
                    // bindingAdapterPosition gives the row's current place, which can differ from
                    // the position captured when the row was bound.
                    lastCheckedPosition = bindingAdapterPosition
                    notifyItemChanged(copyOfLastCheckedPosition)
                    notifyItemChanged(lastCheckedPosition)

                    selectedEmailProvider = list[lastCheckedPosition]
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<AdapterSelectEmailBinding>(
            LayoutInflater.from(parent.context),
            R.layout.adapter_select_email,
            parent,
            false
        )

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Starts at 0 to match the default selectedEmailProvider, so the first row shows as checked
     * before any tap.
     */
    private var lastCheckedPosition: Int = 0
    /**
     * Reading list[0] here means the adapter needs a non-empty list; the dialog builds one only
     * when the list has items.
     */
    var selectedEmailProvider: EmailProvider = list[0]
        private set

}
