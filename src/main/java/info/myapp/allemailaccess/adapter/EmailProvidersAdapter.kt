/*
 * Shows email providers as tappable rows mixed with banner ad rows, and keeps no selection state
 * of its own. Any item that is not an EmailProvider is type 1 and gets an ad holder; every other
 * item gets a provider holder that reports taps to the listener.
 */
package info.myapp.allemailaccess.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.adapter.viewHolder.BaseAdapterViewHolder
import info.myapp.allemailaccess.adapter.viewHolder.EmailProvidersViewHolder
import info.myapp.allemailaccess.adapter.viewHolder.OldAdsViewHolder
import info.myapp.allemailaccess.model.EmailProvider

class EmailProvidersAdapter( private val listener: EmailProvidersViewHolder.OnItemClick,

                             ) : BaseAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapterViewHolder {
        return when (viewType) {
            1 -> OldAdsViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.banner_ad_container, parent, false) as ConstraintLayout, parent.context)
            else -> EmailProvidersViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.email_provider_select_item, parent, false), listener )
        }

    }

    /**
     * Only the item's class decides the type, so any non-provider object in the list, not just an
     * ad model, becomes an ad row.
     */
    override fun getItemViewType(position: Int): Int {
        return if(getItems()[position] !is EmailProvider ) 1 else 0

    }
}
