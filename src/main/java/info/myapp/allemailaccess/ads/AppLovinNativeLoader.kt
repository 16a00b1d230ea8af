/*
 * Loads one AppLovin MAX native ad into a view built from the native_ad layout and reports the
 * result to an AdLoaderListener. loadAd2 checks the key, registers the callbacks and sets the
 * mediation provider. It then loads at once, or waits until SDK initialization finishes. The last
 * loaded ad is kept so that it can be destroyed when a newer one arrives.
 */
package info.myapp.allemailaccess.ads

import android.app.Activity
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.applovin.sdk.AppLovinSdk
import info.myapp.allemailaccess.R

/**
 * Native Ad Loader for AppLovin
 */

class AppLovinNativeLoader(private val adContainer: ViewGroup, private val adKey: AdKey) : AdLoader() {

	/**
	 * Holds the most recent ad from this loader; it is released on the next successful load.
	 */
	private var nativeAd: MaxAd? = null

	private fun createNativeAdView(context: Activity): MaxNativeAdView {
		val binder = MaxNativeAdViewBinder.Builder(R.layout.native_ad)
			.setOptionsContentViewGroupId(R.id.options_view)
			.setTitleTextViewId(R.id.ad_headline)
			.setBodyTextViewId(R.id.ad_body)
			.setAdvertiserTextViewId(R.id.ad_star)
			.setIconImageViewId(R.id.ad_app_icon)
			.setCallToActionButtonId(R.id.ad_call_to_action)
			.build()
		return MaxNativeAdView(binder, context)
	}

	override fun loadAd2(loaderListener: AdLoaderListener?) {
		// A null or blank key fails at once, without touching the SDK.
		if (adKey.key.isNullOrBlank()) {
			loaderListener?.onAdFailed()
			return
		}
		// The container's context must be an Activity; this cast and the later ones throw
		// otherwise.
		val loader = MaxNativeAdLoader(adKey.key, adContainer.context as Activity)
		loader.setExtraParameter("disable_auto_retry_ad_formats", MaxAdFormat.NATIVE.label)
		loader.setNativeAdListener(object : MaxNativeAdListener() {
			override fun onNativeAdLoaded(nativeView: MaxNativeAdView?, ad: MaxAd) {
				loaderListener?.onAdSuccess(nativeView)
				// Release the previously loaded ad before keeping the new one
				if (nativeAd != null) loader.destroy(nativeAd)
				nativeAd = ad
			}

			override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
				loaderListener?.onAdFailed()
			}
		})
		// Set the mediation provider to "max"
		AppLovinSdk.getInstance(adContainer.context).setMediationProvider("max")
		// If the SDK is not yet initialized, the load waits for the init callback; otherwise it
		// runs directly.
		if (!AppLovinSdk.getInstance(adContainer.context).isInitialized) {
			AppLovinSdk.getInstance(adContainer.context).initializeSdk {
				// Load ads
				loader.loadAd(createNativeAdView(adContainer.context as Activity))
			}
		} else {
			// Load ads
			loader.loadAd(createNativeAdView(adContainer.context as Activity))
		}
	}
}
