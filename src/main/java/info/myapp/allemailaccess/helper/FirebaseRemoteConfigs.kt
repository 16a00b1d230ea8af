/*
 * Holds one on/off switch for a third-party provider, read from the FirebaseRemoteConfig singleton
 * at the moment forProvider is called. The private constructor leaves forProvider as the only way
 * to get an instance.
 */
package info.myapp.allemailaccess.helper

import com.calldorado.optin.ThirdPartyConstants
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class FirebaseRemoteConfigs private constructor(
    val isEnabled: Boolean
    ) {
    companion object {

        /**
         * The when is an expression over every Providers value, so it needs no else. CUEBIQ,
         * OPEN_SIGNAL, OUTLOGIC and CELLREBEL read their remote keys; OOKLA, TUTELA, P3 and TENJIN
         * are always disabled. A key with no fetched or default value reads as false.
         */
        fun forProvider(provider: ThirdPartyConstants.Providers) : FirebaseRemoteConfigs {
            return FirebaseRemoteConfig.getInstance().run {
                when(provider) {
                    ThirdPartyConstants.Providers.CUEBIQ -> FirebaseRemoteConfigs(getBoolean("cu_enabled"))
                    ThirdPartyConstants.Providers.OPEN_SIGNAL -> FirebaseRemoteConfigs(getBoolean("os_enable"))
                    ThirdPartyConstants.Providers.OUTLOGIC -> FirebaseRemoteConfigs(getBoolean(
                        "outlogic_enable"))
                    ThirdPartyConstants.Providers.CELLREBEL -> FirebaseRemoteConfigs(getBoolean(
                        "cellrebel_enable"))
                    ThirdPartyConstants.Providers.OOKLA -> FirebaseRemoteConfigs(
                        false)
                    ThirdPartyConstants.Providers.TUTELA -> FirebaseRemoteConfigs(false)
                    ThirdPartyConstants.Providers.P3 -> FirebaseRemoteConfigs(
                        false)
                    ThirdPartyConstants.Providers.TENJIN -> FirebaseRemoteConfigs(false)
                    }
            }
        }
    }

}
