/*
 * Binds an EmailProvider row showing its name, subname and icon, and reports taps on the row to
 * the listener together with the row's position.
 */
package info.myapp.allemailaccess.adapter.viewHolder

import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.model.EmailProvider

class EmailProvidersViewHolder(
    view: View,
    val listener: OnItemClick,

    ) : BaseAdapterViewHolder(view) {

    var name: TextView? = null
    var subname: TextView? = null
    var photo: ImageView? = null

    var imageView1: ImageView? = null
    var checkBox: CheckBox? = null
    var llitem: LinearLayout? = null
    var container: LinearLayout? = null

    interface OnItemClick {
        fun onClick(emailProvider: EmailProvider?, pos: Int)
    }

    init {
        this.name = view.findViewById(R.id.title)
        this.subname = view.findViewById(R.id.subname)
        this.photo = view.findViewById(R.id.icon)
        this.imageView1 = view.findViewById(R.id.imageView1)
        this.checkBox = view.findViewById(R.id.checkbox)
        this.llitem = view.findViewById(R.id.llitem)
        this.container = view.findViewById(R.id.container)
    }

    override fun onBindView(position: Int, itemData: Any?) {
        val emailProvider = itemData as EmailProvider

        name?.text = emailProvider.name
        subname?.text = emailProvider.subname
        photo?.setImageResource(emailProvider.imageRes)



        // The position is captured when this handler is created, so it is the index from the
        // latest bind. It stays current after list changes only if the row was rebound, which
        // BaseAdapter's insert and remove notifications cause.
        llitem?.setOnClickListener {
            listener?.run {
                onClick(emailProvider, position)
                Log.d("onClick", "onClick: " + position)
            }

        }

    }
}
