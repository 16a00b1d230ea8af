/*
 * Binds an EmailProvider row whose checkbox both shows and drives the provider's isSelected flag.
 * Each bind first installs a row click handler, which toggles the checkbox, and a checkbox
 * listener, which writes isSelected and calls the select or deselect callback. Only then does it
 * set the checked state, so default ticks travel through the same callback path as user taps.
 */
package info.myapp.allemailaccess.adapter.viewHolder

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.model.EmailProvider

class EditEmailProvidersViewHolder(
    view: View,
    val onEmailProviderChosen: OnEmailProviderSelected,
    val firstTimeEdit: Boolean = false
) : BaseAdapterViewHolder(view) {

    var name: TextView? = null
    var subname: TextView? = null
    var photo: ImageView? = null

    var imageView1: ImageView? = null
    var checkBox: CheckBox? = null
    var llitem: LinearLayout? = null
    var container: LinearLayout? = null


    init {
        this.name = view.findViewById(R.id.title)
        this.subname = view.findViewById(R.id.subname)
        this.photo = view.findViewById(R.id.icon)
        this.imageView1 = view.findViewById(R.id.imageView1)
        this.checkBox = view.findViewById(R.id.checkbox)
        this.llitem = view.findViewById(R.id.llitem)
        this.container = view.findViewById(R.id.container)
    }

    private var callingSetChecked: Boolean = false


    override fun onBindView(position: Int, itemData: Any?) {
        // The unchecked cast throws ClassCastException for any item that is not an EmailProvider,
        // so the adapter must send ads elsewhere by view type.
        val emailProvider = itemData as EmailProvider


        name?.text = emailProvider.name
        subname?.text = emailProvider.subname
        checkBox?.contentDescription = "Provider: " + emailProvider.name
        photo?.setImageResource(emailProvider.imageRes)


        callingSetChecked = false

        llitem?.setOnClickListener {
            checkBox?.let {
                it.isChecked = !it.isChecked
            }
        }
        // Replacing the listener on each bind keeps a recycled holder from reporting to the
        // provider it showed before. CompoundButton calls it only when the checked state actually
        // changes.
        checkBox?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (!callingSetChecked) {
                    emailProvider.isSelected = isChecked
                    onEmailProviderChosen?.run {
                        if (isChecked)
                            onEmailProviderSelected(emailProvider)
                        else
                            onEmailProviderDeselected(emailProvider)
                    }
                }
            }
        })
        // Positions 0 to 4 start checked unless firstTimeEdit is set, on the provider's first bind
        // there only: a later bind (a scroll back, a refreshed list) keeps what the user chose.
        // This assignment fires the listener, which marks the provider selected and reports it.
        val tickByDefault = position <= 4 && !firstTimeEdit && !emailProvider.defaultTickOffered
        // The flag is set even when firstTimeEdit suppresses the tick. Example: a provider first
        // bound at position 2 with isSelected false gets ticked and selected; on a later bind the
        // flag blocks the default tick, and isSelected alone keeps the box checked.
        if (position <= 4) emailProvider.defaultTickOffered = true
        checkBox?.isChecked = emailProvider.isSelected || tickByDefault
    }



    interface OnEmailProviderSelected {
        fun onEmailProviderSelected(emailProvider: EmailProvider?)
        fun onEmailProviderDeselected(emailProvider: EmailProvider?)
    }

}
