/*
 * Binds a Template to a row: it sets the title text and the icon, then forwards row clicks and
 * delete-icon clicks to the adapter's callback along with the bound template. Each view is looked
 * up as nullable and reached with safe calls, so a layout without one of these ids skips that
 * step.
 */
package info.myapp.allemailaccess.adapter.viewHolder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.adapter.TemplatesAdapter
import info.myapp.allemailaccess.templates.data.Template

class TemplatesViewHolder(view: View,val listener:TemplatesAdapter.ITemplateItemCallback): BaseAdapterViewHolder(view) {
    var templateTitle: TextView? = view.findViewById<TextView>(R.id.templateTitle)
    var templateIcon: ImageView? = view.findViewById<ImageView?>(R.id.templateIcon)
    var templateView: LinearLayout? = view.findViewById<LinearLayout?>(R.id.templates_item_view)
    var deleteTemplate: ImageView? = view.findViewById<ImageView?>(R.id.deleteTemplate)

    override fun onBindView(position: Int, itemData: Any?) {
        // Data that is not a Template leaves the row as it was, including the click listeners from
        // an earlier bind.
        if (itemData is Template) {
            templateTitle?.text =
                when {
                    // A title that is empty or only whitespace, e.g. "  ", shows the content
                    // instead.
                    itemData.title.isEmpty() || itemData.title.isBlank() -> itemData.content
                    else -> itemData.title
                }
            templateIcon?.setImageResource(itemData.icon.iconResource)
            // Listeners are replaced on each bind, so a recycled row reports the template it shows
            // now.
            templateView?.setOnClickListener{_->
                listener.onItemClicked(itemData)
            }
            deleteTemplate?.setOnClickListener{_->
                listener.onItemDeleted(itemData)
            }
        }
    }

}
