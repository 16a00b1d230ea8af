/*
 * Loads one native ad through Google Mobile Ads using the key's unit id. On success it inflates
 * ad_unified as a NativeAdView, fills the headline, body, call-to-action and icon, and passes the
 * view to the listener. An empty key or an SDK load error reports onAdFailed instead, which lets
 * the waterfall try the next provider. Each instance keeps the last ad it delivered and destroys
 * it when a newer one arrives. MobileAds.initialize runs on construction with an empty callback.
 */
package info.myapp.allemailaccess.ads

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

import info.myapp.allemailaccess.R

class AdManagerNativeLoader(
    private val adContainer: ViewGroup,
    private val adKey: AdKey
) : AdLoader() {

    /**
     * The last delivered ad, kept so it can be destroyed when a new one replaces it.
     */
    private var nativeAd: NativeAd? = null
    init {
        MobileAds.initialize(adContainer.context) { initializationStatus ->

        }
    }
    /**
     * The asset views are registered on the NativeAdView before setNativeAd, so the SDK can track
     * interactions with them.
     */
    private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)

        (adView.headlineView as TextView).text = nativeAd.headline

        if (nativeAd.body == null) {
            // INVISIBLE keeps the body's space, so the layout does not shift. A missing icon uses
            // GONE and collapses instead.
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            adView.iconView?.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
            adView.iconView?.visibility = View.VISIBLE
        }

        adView.setNativeAd(nativeAd)
    }

    override fun loadAd2(loaderListener: AdLoaderListener?) {
        // Fails at once without a request, so the waterfall moves on.
        if(adKey.key.isEmpty()){
            loaderListener?.onAdFailed()
            return
        }
        val builder = com.google.android.gms.ads.AdLoader.Builder(adContainer.context,  adKey.key)
        val inflater = adContainer.context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Passes this loader so the companion can replace and destroy its stored ad.
        builder.forNativeAd { ad: NativeAd ->
            onNativeAdLoaded(this,inflater,loaderListener, ad)
        }

        val adOptions = NativeAdOptions.Builder()
            .build()

        val adLoader = builder.withNativeAdOptions(adOptions)
            .withAdListener(object : AdListener() {
                // The only failure path after a request is sent.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    loaderListener?.onAdFailed()
                    Log.d("adManager-failed",adKey.key)
                }
            })
            .build()

        adLoader.loadAd(AdRequest.Builder().build())
    }
    companion object{
        private fun onNativeAdLoaded(
            loader: AdManagerNativeLoader,
            inflater: LayoutInflater,
            loaderListener: AdLoaderListener?,
            ad: NativeAd
        ) {
            // Frees the previous ad's resources before the new one is stored.
            loader.nativeAd?.destroy()
            loader.nativeAd = ad

            // Inflated with no parent; the receiving container attaches it later.
            val adView = inflater.inflate(R.layout.ad_unified, null) as NativeAdView

            loader.populateNativeAdView(ad, adView)

            loaderListener?.onAdSuccess(adView)
        }
    }
}
