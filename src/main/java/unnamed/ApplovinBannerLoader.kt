/*
 * Loads an AppLovin MAX MREC banner and reports its lifecycle to the surrounding ad framework. q
 * starts a background coroutine that initializes the shared SDK through AppLovinSdkHolder, and
 * only then builds a 300x250 dp MaxAdView and calls loadAd. The view registers this loader as its
 * listener, so each MAX callback logs or reports an event under the name "applovin_open_bidding".
 * When CalldoradoApplication.g(n).I().e().n() is true, each callback also passes an AdEventData to
 * p. Revenue callbacks go through trackRevenue into a firebase "ad_impression" broadcast, and
 * bannerView is the only state the class keeps.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.calldorado.CalldoradoApplication
import com.calldorado.ad.QcX
import com.calldorado.ad.v2_
import com.calldorado.ad.data_models.AdProfileModel
import com.calldorado.util.IntentUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.view.ViewGroup

class ApplovinBannerLoader(context: Context, adProfileModel: AdProfileModel?) : QcX(context, adProfileModel), MaxAdViewAdListener {
    /**
     * Stays null unless loadAdAfterInit gets past all its guards, so s() returns null and l()
     * returns false after an empty unit ID or a missing or uninitialized SDK.
     */
    private var bannerView: MaxAdView? = null

    override fun q(context: Context) {
        // The scope is created fresh and is not tied to any lifecycle; the load runs as the
        // initialization callback, so it cannot begin before AppLovinSdkHolder.initialize calls
        // back.
        CoroutineScope(Dispatchers.Default).launch {
            AppLovinSdkHolder.initialize(context) {
                loadAdAfterInit(context)
            }
        }
    }

    private fun loadAdAfterInit(context: Context) {
        // The guards run in order: empty unit ID, then a null SDK, then an SDK whose isInitialized
        // is false; each one logs and leaves bannerView unset.
        if (m.c().isEmpty()) {
            f.b("No ad unit ID for ApplovinBannerLoader")
            return
        }

        if (AppLovinSdkHolder.sdk() == null) {
            f.b("loading with a null applovin instance")
            return
        }

        AppLovinSdkHolder.sdk()?.run {
            if (isInitialized) {
                // The value from m.c() becomes the MAX ad unit ID, and the SDK instance comes from
                // the run receiver; dpToPx scales the size by screen density, so at density 2.0
                // the view is 600x500 px.
                bannerView = MaxAdView(m.c(), MaxAdFormat.MREC, this, context).apply {
                    setListener(this@ApplovinBannerLoader)
                    setRevenueListener { ad -> trackRevenue(context, ad) }
                    layoutParams = FrameLayout.LayoutParams(
                        AppLovinSdkUtils.dpToPx(context, 300),
                        AppLovinSdkUtils.dpToPx(context, 250)
                    )
                }
                bannerView?.loadAd() ?: f.b("Error occurred.")
            } else {
                f.b("loading with an uninitialized applovin instance")
            }
        }
    }

    override fun s(): ViewGroup? = bannerView
    override fun l(): Boolean = bannerView != null

    override fun onAdLoaded(ad: MaxAd?) {
        f?.a()
        g(n, m, "ad_loaded", "applovin_open_bidding", m?.c(), m?.S() ?: "")
        AdLogger.log(n, "onAdLoaded")
        if (CalldoradoApplication.g(n).I().e().n()) {
            // When ad is null, the unit ID falls back to t() and the waterfall field is null;
            // otherwise the waterfall is converted to a JSON string, and hashCode() ties the event
            // to this loader instance.
            p(AdEventData(
                "applovin_open_bidding",
                "ad_success",
                null,
                null,
                ad?.adUnitId ?: t(),
                ad?.waterfall?.let { WaterfallInfoConverter(it).toJson() }?.toString(),
                hashCode()
            ))
        }
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        f.b(error?.message)
        g(n, m, "ad_failed", "applovin_open_bidding", m?.c() ?: "", m?.S())
        AdLogger.log(n, "onAdFailedToLoad#" + error?.code + "#" + error?.message)
        if (CalldoradoApplication.g(n).I().e().n()) {
            // Unlike the success path, this event carries the MAX error code and message and the
            // adUnitId given by the callback, with no waterfall.
            p(AdEventData(
                "applovin_open_bidding",
                "ad_failed",
                error?.code,
                error?.message,
                adUnitId,
                null,
                hashCode()
            ))
        }
    }

    override fun onAdDisplayed(ad: MaxAd?) {
        if (CalldoradoApplication.g(n).I().e().n()) {
            p(AdEventData(
                "applovin_open_bidding",
                "ad_impression",
                null,
                null,
                ad?.adUnitId ?: t(),
                ad?.waterfall?.let { WaterfallInfoConverter(it).toJson() }?.toString(),
                hashCode()
            ))
        }
    }

    override fun onAdHidden(ad: MaxAd?) {
        if (CalldoradoApplication.g(n).I().e().n()) {
            p(AdEventData(
                "applovin_open_bidding",
                "ad_hidden",
                null,
                null,
                ad?.adUnitId ?: t(),
                ad?.waterfall?.let { WaterfallInfoConverter(it).toJson() }?.toString(),
                hashCode()
            ))
        }
    }

    override fun onAdClicked(ad: MaxAd?) {
        // A click runs these four inherited calls before the optional event, so it is not just
        // reported through p like the other callbacks.
        v2_.m(CalldoradoApplication.g(n))
        a()
        f(n, m, "applovin_open_bidding", m?.c() ?: "", m?.S())
        m(n, "applovin_open_bidding")

        if (CalldoradoApplication.g(n).I().e().n()) {
            p(AdEventData(
                "applovin_open_bidding",
                "ad_click",
                null,
                null,
                ad?.adUnitId ?: t(),
                ad?.waterfall?.let { WaterfallInfoConverter(it).toJson() }?.toString(),
                hashCode()
            ))
        }
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        if (CalldoradoApplication.g(n).I().e().n()) {
            p(AdEventData(
                "applovin_open_bidding",
                "ad_impression_failed",
                null,
                null,
                ad?.adUnitId ?: t(),
                ad?.waterfall?.let { WaterfallInfoConverter(it).toJson() }?.toString(),
                hashCode()
            ))
        }
    }

    override fun onAdExpanded(ad: MaxAd?) {
        AdLogger.log(n, "onAdOpened")
        if (CalldoradoApplication.g(n).I().e().n()) {
            p(AdEventData(
                "applovin_open_bidding",
                "ad_opened",
                null,
                null,
                ad?.adUnitId ?: t(),
                ad?.waterfall?.let { WaterfallInfoConverter(it).toJson() }?.toString(),
                hashCode()
            ))
        }
    }

    override fun onAdCollapsed(ad: MaxAd?) {
        if (CalldoradoApplication.g(n).I().e().n()) {
            p(AdEventData(
                "applovin_open_bidding",
                "ad_closed",
                null,
                null,
                ad?.adUnitId ?: t(),
                ad?.waterfall?.let { WaterfallInfoConverter(it).toJson() }?.toString(),
                hashCode()
            ))
        }
    }

    companion object {
        /**
         * Kept in the companion, so it uses only its arguments; a null ad produces no broadcast.
         */
        private fun trackRevenue(context: Context, ad: MaxAd?) {
            if (ad != null) {
                // A negative revenue is clamped to zero, so -1.0 is reported as 0.0, and the
                // currency is always labelled USD.
                val revenue = if (ad.revenue < 0.0) 0.0 else ad.revenue
                val adParameters: Bundle = bundleOf(
                    "ad_platform" to "appLovin",
                    "ad_source" to ad.networkName,
                    "ad_format" to ad.format.label,
                    "ad_unit_name" to ad.adUnitId,
                    "value" to revenue,
                    "currency" to "USD",
                )
                // Each revenue callback with a non-null ad sends one firebase-type "ad_impression"
                // broadcast carrying the bundle built above.
                IntentUtil.j(context, "ad_impression", IntentUtil.EXTERNAL_BROADCAST_TYPE.firebase, null, adParameters)
            }
        }
    }
}
