/*
 * Holds an untyped item list for RecyclerView and binds each row by passing its position and item
 * to the holder. Subclasses add the view types and holders. The list should change only through
 * updateList, addItem and removeItem, which edit it and then send the matching notification.
 */
package info.myapp.allemailaccess.adapter

import androidx.recyclerview.widget.RecyclerView
import info.myapp.allemailaccess.adapter.viewHolder.BaseAdapterViewHolder

abstract class BaseAdapter : RecyclerView.Adapter<BaseAdapterViewHolder>(), IBaseAdapter {

    override fun updateList(items: List<Any>) {
        mItems.clear()
        mItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun addItem(position: Int, item: Any) {
        mItems.add(position, item)
        notifyItemInserted(position)
        // Also rebinds rows from position onward, so holders that captured their position at bind
        // time get the shifted index.
        notifyItemRangeChanged(position, itemCount)
    }

    override fun removeItem(position: Int) {
        mItems.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, itemCount)
    }

    private val mItems = ArrayList<Any>()

    override fun onBindViewHolder(holder: BaseAdapterViewHolder, position: Int) {
        holder.onBindView(position, getItems()[position])
    }

    override fun getItemCount() = getItems().size

    override fun getItems(): MutableList<Any> = mItems
}
