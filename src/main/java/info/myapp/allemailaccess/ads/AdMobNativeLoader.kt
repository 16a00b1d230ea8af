/*
 * Loads one native ad through Google Mobile Ads after making sure the Audience Network SDK is
 * initialized. If that SDK is not ready, loadAd2 starts its initialization and calls itself again
 * from the init callback, so the request goes out only on that second call. On success it inflates
 * ad_unified and fills it with truncated headline and body text. It shows one of two "Ad" labels,
 * picked by whether the mediation adapter's class name contains "admob". An empty key or a load
 * error reports onAdFailed. An ad that arrives after the Activity is destroyed is destroyed at
 * once, and neither callback fires.
 */
package info.myapp.allemailaccess.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

import info.myapp.allemailaccess.R

import java.util.Locale

class AdMobNativeLoader(
    private val adContainer: ViewGroup,
    private val adKey: AdKey
) : AdLoader() {

    private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {

        // The class name may be null, and null counts as not AdMob.
        val adapterClassName = nativeAd.responseInfo.mediationAdapterClassName
        val isAdmobMediation = adapterClassName != null &&
                adapterClassName.lowercase(Locale.ROOT).contains("admob")

        Log.d("AdMobLogs","Mediation Adapter Class Name : $adapterClassName")

        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)

        // With AdMob the limit is 25, otherwise 20. E.g. a 30-character headline under AdMob
        // becomes its first 25 characters plus "...", 28 in total.
        nativeAd.headline?.let {
            (adView.headlineView as TextView).text = truncateText(it, if(isAdmobMediation) 25 else 20)
        }
        // The layout must contain both label views, since these lookups are used without null
        // checks.
        val adIdView = adView.findViewById<TextView>(R.id.admob_id_view)
        adIdView.text = "Ad"
        val adIdViewNeutral = adView.findViewById<TextView>(R.id.admob_id_view_neutral)
        // Exactly one of the two labels is visible.
        if (isAdmobMediation){
            adIdView.visibility = View.GONE
            adIdViewNeutral.visibility = View.VISIBLE
        }else{
            adIdViewNeutral.visibility = View.GONE
            adIdView.visibility = View.VISIBLE
        }

        if (nativeAd.body == null) {
            // INVISIBLE keeps the body's space, so the row height stays fixed.
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            nativeAd.body?.let {
                (adView.bodyView as TextView).text = truncateText(it, if(isAdmobMediation) 90 else 75)
            }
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

    /**
     * Counts characters. Text exactly at the limit is returned unchanged, e.g. length 20 with a
     * limit of 20.
     */
    private fun truncateText(text: String, maxCharacter: Int): String {
        return if (text.length > maxCharacter) {
            text.substring(0, maxCharacter) + "..."
        } else {
            text
        }
    }

    override fun loadAd2(loaderListener: AdLoaderListener?) {

        // Returns without requesting. The init callback re-runs this method, which checks
        // isInitialized again.
        if (!AudienceNetworkAds.isInitialized(adContainer.context)){
            AudienceNetworkAds
                .buildInitSettings(adContainer.context)
                .withInitListener {
                    onAudienceNetworkInit(this, loaderListener, it)
                }
                .initialize()
            return
        }

        // Checked only once Audience Network is ready, so an empty key fails with no request.
        if (adKey.key.isEmpty()) {
            loaderListener?.onAdFailed()
            return
        }
        // Registers a fixed literal hash as a test device before every request.
        AdSettings.addTestDevice("TEST_DEVICE_HASH")

        val builder = com.google.android.gms.ads.AdLoader.Builder(adContainer.context, adKey.key)
        val inflater = adContainer.context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        builder.forNativeAd { ad: NativeAd ->

            onNativeAdLoaded(
                this,
                inflater,
                loaderListener,
                ad
            )
        }

        val adOptions = NativeAdOptions.Builder()
            .build()

        builder
            .withAdListener(object : AdListener() {
                // Logs the error's message and code, then lets the waterfall move on.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d("AdMobss"," --->> ${adError.message} ----- ${adError.code}")
                    loaderListener?.onAdFailed()
                }
            })
            .withNativeAdOptions(adOptions)
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    companion object {
        @Suppress("SameReturnValue")

        private fun onAudienceNetworkInit(
            loader: AdMobNativeLoader,
            loaderListener: AdLoaderListener?,
            it: AudienceNetworkAds.InitResult?
        ) {
            // The init result is ignored, and the retried load makes its own readiness check.
            loader.loadAd2(loaderListener)
        }

        private fun onNativeAdLoaded(
            loader: AdMobNativeLoader,
            inflater: LayoutInflater,
            loaderListener: AdLoaderListener?,
            ad: NativeAd
        ) {
            // The container's context must be an Activity for this cast. On a destroyed Activity
            // the ad is freed and no listener is called.
            if ((loader.adContainer.context as Activity).isDestroyed) {
                ad.destroy()
                return
            }
            val adView = inflater.inflate(R.layout.ad_unified, null) as NativeAdView
            loader.populateNativeAdView(ad, adView)
            // The view is handed over unparented for the caller to attach.
            loaderListener?.onAdSuccess(adView)
        }
    }
}
