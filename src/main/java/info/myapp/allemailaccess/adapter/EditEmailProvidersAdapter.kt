/*
 * Shows email providers as editable checkbox rows mixed with banner ad rows. getItemViewType marks
 * every item that is not an EmailProvider as type 1. onCreateViewHolder turns type 1 into an ad
 * holder and type 0 into a provider holder, which gets the selection listener and the
 * firstTimeEdit flag.
 */
package info.myapp.allemailaccess.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.adapter.viewHolder.BaseAdapterViewHolder
import info.myapp.allemailaccess.adapter.viewHolder.EditEmailProvidersViewHolder
import info.myapp.allemailaccess.adapter.viewHolder.OldAdsViewHolder
import info.myapp.allemailaccess.model.EmailProvider

/**
 * firstTimeEdit is passed to every provider holder, where it turns off the default ticks on the
 * first five positions.
 */
class EditEmailProvidersAdapter(private val listener: EditEmailProvidersViewHolder.OnEmailProviderSelected,
    private val firstTimeEdit: Boolean = false) : BaseAdapter() {



    /**
     * Type 0 inflates email_provider_edit_item. Unknown types fall back to
     * email_provider_select_item. Both bind provider rows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapterViewHolder {
        return when (viewType) {
            0 -> EditEmailProvidersViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.email_provider_edit_item, parent, false), listener, firstTimeEdit )
            // The cast requires the root of banner_ad_container to be a ConstraintLayout; any
            // other root throws ClassCastException when the first ad row is created.
            1 -> OldAdsViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.banner_ad_container, parent, false) as ConstraintLayout, parent.context)
            else -> EditEmailProvidersViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.email_provider_select_item, parent, false), listener, firstTimeEdit )
        }

    }

    override fun getItemViewType(position: Int): Int {
        return if(getItems()[position] !is EmailProvider ) 1 else 0
    }
}
