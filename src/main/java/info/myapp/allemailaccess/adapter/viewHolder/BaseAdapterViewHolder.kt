/*
 * Base holder through which every adapter here binds, using a single untyped onBindView call.
 */
package info.myapp.allemailaccess.adapter.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun onBindView(position: Int, itemData: Any?)
}
