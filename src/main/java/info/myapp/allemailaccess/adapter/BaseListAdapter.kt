/*
 * Binds rows from the list that ListAdapter last committed after diffing with the given callback,
 * passing each position and item to the holder; subclasses supply the view types and holders.
 */
package info.myapp.allemailaccess.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import info.myapp.allemailaccess.adapter.viewHolder.BaseAdapterViewHolder

abstract class BaseListAdapter<T: Any>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, BaseAdapterViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: BaseAdapterViewHolder, position: Int) {
        holder.onBindView(position, currentList[position])
    }

    override fun getItemCount() = currentList.size
}
