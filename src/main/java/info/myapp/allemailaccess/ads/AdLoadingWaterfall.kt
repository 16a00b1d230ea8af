/*
 * Runs ad providers one at a time until one returns an ad. loadAds builds loaders from loadAdKeys,
 * and loadCurrent starts the loader at currentIndex with an inner listener. Each failure advances
 * currentIndex and starts the next loader. The outer listener gets onAdSuccess from the first
 * loader that succeeds, or a single onAdFailed after all have failed. currentIndex is never reset,
 * so one instance makes one pass.
 */
package info.myapp.allemailaccess.ads

import android.util.Log
import android.view.View
import android.view.ViewGroup

@Suppress("LocalVariableName")
class AdLoadingWaterfall(
    private var adContainer: ViewGroup,
    private var loadingListener: AdLoader.AdLoaderListener?
) {
    var currentIndex = 0

    private fun createLoaders(priorities: List<AdKey?>)
        : ArrayList<AdLoader?>
    {
        val loaders: ArrayList<AdLoader?> = ArrayList()
        for (adLoaderPrior in priorities) {
            adLoaderPrior?.let {
                Log.d("AdLoadingWaterfall", "getAdLoaderPriority: $adLoaderPrior")

                // Matched by substring in this order, e.g. "AdmobHigh" gives an AdMob loader. A
                // provider that matches none is skipped, and list order is kept.
                when{
                    it.provider.contains("Admob") ->
                        loaders.add(AdMobNativeLoader(adContainer,adLoaderPrior))
                    it.provider.contains("AppLovin") ->
                        loaders.add(AppLovinNativeLoader(adContainer,adLoaderPrior))
                    it.provider.contains("AdManager") ->
                        loaders.add(AdManagerNativeLoader(adContainer,adLoaderPrior))
                }
            }
        }
        return loaders
    }

    private fun loadCurrent(loaders: ArrayList<AdLoader?>) {
        val listener = object : AdLoader.AdLoaderListener {
            override fun onAdFailed() {
                Log.d("AdLoadingWaterfall", "onAdFailed: ")
                // E.g. with 3 loaders, the third failure sets the index to 3, and the outer
                // listener is told.
                currentIndex++
                if (currentIndex >= loaders.size) {
                    loadingListener?.onAdFailed()
                    return
                }
                loadCurrent(loaders)
            }

            override fun onAdSuccess(adView:View?) {
                loadingListener?.onAdSuccess(adView)
                Log.d("AdLoadingWaterfall", "onAdSuccess: ")
            }
        }

        // With no loaders, loadAds reports the failure itself.
        if (currentIndex < loaders.size) {
            // A null entry counts as a failure, so the pass moves on to the next loader.
            loaders[currentIndex]
                ?.loadAd2(listener)
                ?: listener.onAdFailed()
        }
    }

    fun loadAds() {
        val loaders = createLoaders(loadAdKeys())
        if (loaders.isEmpty()) {
            loadingListener?.onAdFailed()
            return
        }
        loadCurrent(loaders)
    }
}
