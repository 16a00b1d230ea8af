/*
 * Shows one native ad in a list row and keeps ads already loaded in a cache keyed by adapter
 * position. The first bind of a position starts an AdLoadingWaterfall, and later binds of that
 * position reuse the cached view. boundPosition holds the latest bound position, and each callback
 * compares it with the position it captured, so a late result never draws into a recycled row.
 */
package info.myapp.allemailaccess.adapter.viewHolder

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.ads.AdLoader
import info.myapp.allemailaccess.ads.AdLoadingWaterfall

class OldAdsViewHolder(itemView: View, var context: Context) : BaseAdapterViewHolder(itemView) {
    private val adContainer: LinearLayout = itemView.findViewById(R.id.linear_ads)
    private val loadingPlaceHolder: TextView = itemView.findViewById(R.id.loadingPlaceholder)
    /**
     * Holds only successful results, kept per holder, so a position whose load failed loads again
     * on its next bind.
     */
    private var loadedAds: MutableMap<Int, View?> = mutableMapOf()
    /**
     * Read once from the inflated layout, before a failure can set the height to 0, so
     * populateAdView can restore it.
     */
    private val adContainerHeight: Int = adContainer.layoutParams.height
    private var boundPosition: Int = -1

    private fun populateAdView(nativeAd: View?) {
        if (nativeAd == null)
            return
        // Clears any ad from another position before adding this one.
        adContainer.removeAllViews()
        val params = adContainer.layoutParams
        params.height = adContainerHeight
        adContainer.layoutParams = params
        adContainer.visibility = View.VISIBLE
        loadingPlaceHolder.visibility = View.GONE

        // Full width and 90 dp tall, e.g. 270 px at density 3.0.
        adContainer.addView(
            nativeAd,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getPx(90),
            )
        )
    }
    override fun onBindView(position: Int, itemData: Any?) {
        boundPosition = position
        if(loadedAds.containsKey(position)){
            populateAdView(loadedAds[position])
            return
        }
        val listener = object : AdLoader.AdLoaderListener {
            override fun onAdFailed() {
                if (boundPosition != position)
                    return
                adContainer.removeAllViews()
                val params = adContainer.layoutParams
                // A failed row takes zero height, so the row shows no gap.
                params.height = 0
                adContainer.layoutParams = params
                loadingPlaceHolder.visibility = View.GONE
                adContainer.visibility = View.GONE
            }
            override fun onAdSuccess(adView: View?) {
                // Cached before the position check, so an ad that arrives after the row was
                // rebound is reused when its position comes back.
                loadedAds[position] = adView
                if (boundPosition == position)
                    populateAdView(adView)
            }
        }
        AdLoadingWaterfall(adContainer, listener).loadAds()
    }
    private fun getPx(px: Int): Int {
        // The result is truncated toward zero, e.g. 90 × 2.625 = 236.25 gives 236.
        val density = Resources.getSystem().displayMetrics.density
        return (px * density).toInt()
    }
}
