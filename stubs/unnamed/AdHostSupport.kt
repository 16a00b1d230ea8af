/*
 * Stand-ins for the host SDK's ad helpers that ApplovinBannerLoader uses (the SDK is not served):
 * the AppLovin SDK holder, the ad log, an ad event, and the waterfall's JSON form.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.applovin.mediation.MaxAdWaterfallInfo
import com.applovin.sdk.AppLovinSdk
import org.json.JSONObject

object AppLovinSdkHolder {
    private var sdk: AppLovinSdk? = null

    fun initialize(context: Context, onInitialized: () -> Unit) {
        val instance = AppLovinSdk.getInstance(context)
        instance.initializeSdk {
            sdk = instance
            onInitialized()
        }
    }

    fun sdk(): AppLovinSdk? = sdk
}

object AdLogger {
    fun log(context: Context, message: String) {
        Log.d("AdLogger", message)
    }
}

data class AdEventData(
    val provider: String,
    val event: String,
    val errorCode: Int?,
    val errorMessage: String?,
    val adUnitId: String?,
    val waterfall: String?,
    val loaderId: Int
)

class WaterfallInfoConverter(private val info: MaxAdWaterfallInfo) {
    fun toJson(): JSONObject = JSONObject().put("name", info.name).put("latency", info.latencyMillis)
}
