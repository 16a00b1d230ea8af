package info.myapp.allemailaccess.ads

import android.view.View

abstract class AdLoader {
    interface AdLoaderListener {
        /**
         * This method will be called, if ad loading is successful.
         */
        fun onAdSuccess(adView:View?)

        /**
         * This method will be called, if ad loading failed.
         */
        fun onAdFailed()
    }

    /**
     * The waterfall moves to the next loader only when onAdFailed is called on this listener.
     */
    abstract fun loadAd2(loaderListener:AdLoaderListener?)
}
