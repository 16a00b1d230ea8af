/*
 * Binds one Attachment row: its name, an "extension, date" subtitle, an icon chosen by MIME type,
 * and the click listeners. A tap on the row goes to onAttachmentClick. The menu icon opens a popup
 * with rename, delete and share entries, and each entry calls one callback and then dismisses the
 * popup. Rename calls onAttachmentShare, delete calls onAttachmentOpen, and share calls
 * onAttachmentRemove; AttachmentsFragment implements these as the rename dialog, the delete
 * confirmation and the share chooser.
 */
package info.myapp.allemailaccess.attachments

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.adapter.viewHolder.BaseAdapterViewHolder
import info.myapp.allemailaccess.model.Utils

class AttachmentsViewHolder(
    private val view: View,
    private val callback: AttachmentsAdapter.IAttachmentItemCallback
) : BaseAdapterViewHolder(view) {

    /**
     * The views are nullable and are only used through safe calls, so a layout without one of
     * these ids simply skips that part.
     */
    private var title: TextView? = view.findViewById(R.id.item_title)
    private var subtitle: TextView? = view.findViewById(R.id.item_sub_title)
    private var icon: ImageView? = view.findViewById(R.id.icon)
    private var menu: ImageView? = view.findViewById(R.id.menu)

    override fun onBindView(position: Int, data: Any?) {
        // Data that is not an Attachment leaves the row as it was last bound.
        if (data !is Attachment) return
        title?.text = data.name
        subtitle?.text = "${data.extension}, ${data.dateText}"
        menu?.setOnClickListener { onMenuClick(data, it) }
        val type = data.mediaFile.mimeType
        // Matching is by case-insensitive prefix: "IMAGE/png" gives ic_image, "application/pdf"
        // gives ic_pdf, and a null type or "text/plain" falls through to ic_text_document.
        val drawableId = when {
            type?.startsWith("video", ignoreCase = true) == true -> R.drawable.ic_video
            type?.startsWith("image", ignoreCase = true) == true -> R.drawable.ic_image
            type?.startsWith("audio", ignoreCase = true) == true -> R.drawable.ic_musical_note
            type?.startsWith("application/pdf", ignoreCase = true) == true -> R.drawable.ic_pdf
            else -> R.drawable.ic_text_document
        }
        icon?.setImageDrawable(ContextCompat.getDrawable(view.context, drawableId))
        itemView.setOnClickListener { onItemClick(data, it) }
    }

    private fun showPopupMenu(v: View, itemData: Attachment) {
        val inflater = view.context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater? ?: return
        // Inflated without a parent, so the popup's WRAP_CONTENT size decides the layout.
        val popupView = inflater.inflate(R.layout.attachments_item_menu, null)
        val popup = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A touch outside the popup dismisses it.
        popup.isOutsideTouchable = true
        popup.elevation = 6f

        popupView.findViewById<TextView>(R.id.item_rename).setOnClickListener { handleRename(itemData, popup, it) }

        popupView.findViewById<TextView>(R.id.item_delete).setOnClickListener { handleDelete(itemData, popup, it) }

        popupView.findViewById<TextView>(R.id.item_share).setOnClickListener { handleShare(itemData, popup, it) }

        // Opens below the menu icon, shifted horizontally by Utils.getPopupOffset, with no
        // vertical shift.
        popup.showAsDropDown(v, Utils.getPopupOffset(v.context), 0)
    }

    /**
     * The cast holds because onBindView registers this listener only after its Attachment check.
     */
    private fun onMenuClick(o: Any?, view: View) = showPopupMenu(view, o as Attachment)

    private fun handleRename(it: Attachment, popup: PopupWindow, view: View) {
        callback.onAttachmentShare(it)
        popup.dismiss()
    }

    private fun handleDelete(it: Attachment, popup: PopupWindow, view: View) {
        callback.onAttachmentOpen(it)
        popup.dismiss()
    }

    private fun handleShare(it: Attachment, popup: PopupWindow, view: View) {
        callback.onAttachmentRemove(it)
        popup.dismiss()
    }

    private fun onItemClick(o: Any?, view: View) = callback.onAttachmentClick(o as Attachment)


}
