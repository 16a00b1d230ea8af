/*
 * Shows saved templates in a ListAdapter with banner ads spliced between them. submitList inserts
 * Ad items into the incoming list before diffing, and getItemViewType sends any non-Template item
 * to the ad holder. DiffCallback matches templates by id and ads by their per-submission counter,
 * so an unchanged layout keeps its rows.
 */
package info.myapp.allemailaccess.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.adapter.viewHolder.AdsViewHolder
import info.myapp.allemailaccess.adapter.viewHolder.BaseAdapterViewHolder
import info.myapp.allemailaccess.adapter.viewHolder.TemplatesViewHolder
import info.myapp.allemailaccess.model.Ad
import info.myapp.allemailaccess.model.BaseModel
import info.myapp.allemailaccess.templates.data.Template

/**
 * itemsPerAd is the step between ad insert positions and must be positive, or the insertion loop
 * never moves forward.
 */
class TemplatesAdapter(
    private val itemsPerAd: Int,
    private val listener: ITemplateItemCallback
) :
    BaseListAdapter<BaseModel>(DiffCallback) {

    interface ITemplateItemCallback {

        fun onItemClicked(template: Template)
        fun onItemDeleted(template: Template)
    }

    // Short lists get one ad at the end; longer ones get an ad at index 2 and then every itemsPerAd positions.
    private fun assignAdsToList(list: MutableList<BaseModel>): List<BaseModel> {
        if (list.size < 3) {
            list.add(Ad(0))
        } else {
            // Example with itemsPerAd 4 and six templates: an ad goes in at 2 (size 7) and another
            // at 6 (size 8), then index 10 ends the loop, giving T T A T T T A T. Each insert
            // grows the list, so the step counts the ad itself, and itemsPerAd minus one templates
            // sit between ads.
            var adsCounter = 0
            var index = 2
            while (index < list.size) {
                list.add(index, Ad(adsCounter++))
                index += itemsPerAd
            }
        }
        return list
    }

    /**
     * The caller's list is modified in place, and null is passed straight through, which clears
     * the adapter.
     */
    override fun submitList(list: MutableList<BaseModel>?) {
        list?.let {
            super.submitList(assignAdsToList(list))
        } ?: super.submitList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapterViewHolder {
        return when (viewType) {
            1 -> AdsViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.banner_ad_container, parent, false) as ConstraintLayout
            )
            else -> TemplatesViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.templates_item, parent, false), listener)
        }

    }

    override fun getItemViewType(position: Int): Int {
        return if (currentList[position] !is Template) 1 else 0
    }

    object DiffCallback : DiffUtil.ItemCallback<BaseModel>() {

        override fun areItemsTheSame(oldItem: BaseModel, newItem: BaseModel): Boolean {
            return if (oldItem is Template && newItem is Template) {
                oldItem.id == newItem.id
            } else if ((oldItem is Ad && newItem is Ad)) {
                oldItem.id == newItem.id
            } else {
                false
            }
        }

        override fun areContentsTheSame(oldItem: BaseModel, newItem: BaseModel): Boolean {
            return if (oldItem is Template && newItem is Template) {
                (oldItem.title == newItem.title) && (oldItem.content == newItem.content)
            } else if ((oldItem is Ad && newItem is Ad)) {
                // Ad ids restart at 0 on every submit, so an ad at the same ordinal counts as
                // unchanged and its holder is not rebound.
                true
            } else {
                false
            }
        }

    }

}
