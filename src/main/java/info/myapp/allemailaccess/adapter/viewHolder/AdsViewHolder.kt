/*
 * Fills a banner row with an ad view loaded through AdLoadingWaterfall and caches each result in
 * this holder by ad id. boundAdId records which ad the holder currently shows, so a load that
 * finishes after the holder is recycled for another ad is stored but not displayed. A failed load
 * collapses the container to zero height, and every bind restores the height read at construction.
 */
package info.myapp.allemailaccess.adapter.viewHolder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.ads.AdLoader
import info.myapp.allemailaccess.ads.AdLoadingWaterfall
import info.myapp.allemailaccess.model.Ad
import info.myapp.allemailaccess.utilities.dpToPx

class AdsViewHolder(itemView: View) : BaseAdapterViewHolder(itemView) {
    private val adContainer: LinearLayout = itemView.findViewById(R.id.bannerContainer)
    private val loadingPlaceHolder: TextView = itemView.findViewById(R.id.banner_ad_title)
    /**
     * The cache belongs to each holder and is not shared, so another holder binding the same ad id
     * starts its own load. A stored null still counts as loaded.
     */
    private var loadedAds = mutableMapOf<Int, View?>()
    private val containerHeight = adContainer.layoutParams.height
    private var boundAdId: Int? = null

    override fun onBindView(position: Int, itemData: Any?) {
        boundAdId = (itemData as? Ad)?.id
        if (itemData is Ad) {
            val containerParams = adContainer.layoutParams
            containerParams.height = containerHeight
            adContainer.layoutParams = containerParams
            // A cached entry skips the load, and populateAdView does nothing when that entry is
            // null.
            if (itemData.id in loadedAds.keys) {
                populateAdView(loadedAds[itemData.id])

            } else {
                resetView()
                AdLoadingWaterfall(adContainer, object : AdLoader.AdLoaderListener {
                    override fun onAdSuccess(adView: View?) {
                        loadedAds[itemData.id] = adView
                        // Example: the holder binds ad 0 and is recycled to ad 1 before the load
                        // ends; the ad 0 view is cached, but ad 1 stays on screen.
                        if (boundAdId == itemData.id)
                            populateAdView(adView)
                    }

                    override fun onAdFailed() {
                        if (boundAdId != itemData.id)
                            return
                        adContainer.removeAllViews()
                        val params = adContainer.layoutParams
                        params.height = 0
                        adContainer.layoutParams = params
                        loadingPlaceHolder.visibility = View.GONE
                        adContainer.visibility = View.GONE
                    }
                }).loadAds()
            }

        }
    }

    private fun populateAdView(nativeAd: View?) {
        if (nativeAd == null)
            return

        adContainer.removeAllViews()
        adContainer.visibility = View.VISIBLE
        loadingPlaceHolder.visibility = View.GONE
        adContainer.addView(
            nativeAd, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 90.dpToPx()
            )
        )

    }

    private fun resetView() {
        adContainer.removeAllViews()
        adContainer.visibility = View.VISIBLE
        loadingPlaceHolder.visibility = View.VISIBLE
    }


}
