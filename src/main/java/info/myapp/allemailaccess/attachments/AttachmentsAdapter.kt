/*
 * Shows attachments in a RecyclerView list with ad placeholders mixed in. submitList inserts Ad
 * items into the given list before passing it to the base adapter. getItemViewType maps
 * attachments to type 0 and every other item to type 1, and onCreateViewHolder builds the matching
 * holder. DiffCallback matches attachments by path and ads by id.
 */
package info.myapp.allemailaccess.attachments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.adapter.BaseListAdapter
import info.myapp.allemailaccess.adapter.viewHolder.AdsViewHolder
import info.myapp.allemailaccess.adapter.viewHolder.BaseAdapterViewHolder
import info.myapp.allemailaccess.model.Ad
import info.myapp.allemailaccess.model.BaseModel

class AttachmentsAdapter(
    private val itemsPerAd: Int,
    private val listener: IAttachmentItemCallback
) : BaseListAdapter<BaseModel>(DiffCallback) {

    /**
     * Inserts ads into the passed list in place. With itemsPerAd 4 and six attachments, Ad(0) goes
     * to index 2 (size 7), Ad(1) goes to index 6 (size 8), and the loop stops at index 10.
     */
    private fun assignAdsToList(list: MutableList<BaseModel>): MutableList<BaseModel> {
        // A list shorter than three items, including an empty one, gets a single Ad(0) at the end.
        if (list.size < 3) {
            list.add(Ad(0))
        } else {
            var adCounter = 0
            // The size is re-read on every pass, so inserted ads count towards it
            var index = 2
            while (index < list.size) {
                list.add(index, Ad(adCounter++))
                index += itemsPerAd
            }
        }

        return list
    }

    /**
     * Null clears the list without inserting any ads.
     */
    override fun submitList(list: MutableList<BaseModel>?) {
        if (list == null) {
            super.submitList(null)
            return
        }
        super.submitList(assignAdsToList(list))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapterViewHolder {
        return when (viewType) {
            // 0: attachment, 1: ad
            0 -> AttachmentsViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_attachments, parent, false),
                listener
            )
            // Type 1 comes from any item that is not an Attachment; any other value falls back to
            // the attachment holder.
            1 -> AdsViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_ad_container, parent, false) as ConstraintLayout
            )
            else -> AttachmentsViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_attachments, parent, false),
                listener
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (currentList[position] is Attachment) 0 else 1
    }

    /**
     * Actions that each attachment row forwards to the adapter's caller.
     */
    interface IAttachmentItemCallback {
        fun onAttachmentClick(attachment: Attachment)
        fun onAttachmentRemove(attachment: Attachment)
        fun onAttachmentOpen(attachment: Attachment)
        fun onAttachmentShare(attachment: Attachment)
    }

    object DiffCallback : DiffUtil.ItemCallback<BaseModel>() {
        override fun areItemsTheSame(oldItem: BaseModel, newItem: BaseModel): Boolean {
            return when {
                oldItem is Attachment && newItem is Attachment -> oldItem.path2 == newItem.path2
                oldItem is Ad && newItem is Ad -> oldItem.id == newItem.id
                else -> false
            }
        }

        override fun areContentsTheSame(oldItem: BaseModel, newItem: BaseModel): Boolean {
            return when {
                oldItem is Attachment && newItem is Attachment -> {
                    oldItem.name == newItem.name && oldItem.mimeType == newItem.mimeType && oldItem.dateText == newItem.dateText
                }
                // Ads with the same id count as unchanged, so diffing does not report a change for
                // them.
                oldItem is Ad && newItem is Ad -> true
                else -> false
            }
        }
    }
}
