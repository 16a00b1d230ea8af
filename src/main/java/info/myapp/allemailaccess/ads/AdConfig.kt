/*
 * Gson-mapped ad settings: a provider priority string and a map of ad keys, each possibly null.
 */
package info.myapp.allemailaccess.ads

import com.google.gson.annotations.SerializedName

 data class AdConfig(
    @SerializedName("AdProviderPriority")
    var AdProviderPriority: String?,

    @SerializedName("Adkey")
    var Adkey:  Map<String,String>?
)
