/*
 * Builds ApplovinBannerLoader for an ad profile, records the error its listener hears, starts a
 * load with q, and pumps the main looper until that error arrives or five seconds pass. It then
 * checks for a "No Fill" error, for l() reporting true, and for the failure event in
 * Calldorado.stats.
 */
package unnamed

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.calldorado.Calldorado
import com.calldorado.ad.QcX
import com.calldorado.ad.data_models.AdProfileModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ApplovinBannerLoaderTest {
    @org.junit.After
    fun stopKoin() = org.koin.core.context.stopKoin()


    @Test
    fun theBannerLoadsThroughTheHostAndReportsNoFillWithoutANetwork() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val loader = ApplovinBannerLoader(context, AdProfileModel("mrec-unit", "aftercall"))
        var failure: String? = null
        loader.setListener(object : QcX.Listener {
            override fun a() {}
            override fun b(error: String?) { failure = error }
        })

        loader.q(context)
        val end = System.currentTimeMillis() + 5000
        while (failure == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals("No Fill", failure)
        assertTrue(loader.l())
        // QcX.g records each load statistic as the event and provider joined by an underscore.
        assertTrue(Calldorado.stats.contains("ad_failed_applovin_open_bidding"))
    }
}
