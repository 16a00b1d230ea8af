/*
 * Reads the JSON stored under the remote config key config_in_app_adkey and returns its ad keys in
 * the order given by AdProviderPriority; if the Adkey map or the priority is missing, the list is
 * empty.
 */
package info.myapp.allemailaccess.ads

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

fun loadAdKeys(): ArrayList<AdKey> {
    val arrayAdKeys = ArrayList<AdKey>()
    val confAdkey = FirebaseRemoteConfig.getInstance().getValue("config_in_app_adkey").asString()
    val adConfig: AdConfig? = Gson().fromJson(confAdkey, AdConfig::class.java)
    // Map entries become pairs in the map's iteration order, and the priority indexes refer to
    // that order: with entries A, B and priority "2-1" the result is B, then A.
    val adKeys = adConfig?.Adkey?.map { Pair(it.key, it.value) }
    adKeys?.let {
        // Priority is a "-" separated list of 1-based indexes into the ad key map
        adConfig?.AdProviderPriority?.split("-")?.forEach { providerKey ->
            val pairAdKey = adKeys[providerKey.toInt() - 1]
            arrayAdKeys.add(AdKey(pairAdKey.first, pairAdKey.second))
        }
    }
    return arrayAdKeys
}
