/*
 * Reads CMP switches from Firebase Remote Config. All public checks first await a single setup and
 * fetch that is shared by every call on this instance. Reads that throw are logged and treated as
 * false.
 */
package info.myapp.allemailaccess.data.repositories.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.domain.repositories.remoteconfig.RemoteConfigRepository

import kotlinx.coroutines.CompletableDeferred

class RemoteConfigRepositoryImpl : RemoteConfigRepository {

    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Once created it is never reset, so setup and fetching happen at most once per repository
     * instance, and later callers await the same result.
     */
    private var configDeferred: CompletableDeferred<Boolean>? = null

    internal suspend fun fetchRemoteConfigsIfNeeded(): Boolean {
        if (configDeferred == null) {
            configDeferred = CompletableDeferred()

            // 60 * 60 * 8 = 28800 seconds, so cached values are reused for up to eight hours.
            remoteConfig.setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(60L * 60 * 8)
                    .build()
            )
            // The complete listener fires on failure too, and a CompletableDeferred completes only
            // once, so whichever listener calls complete first decides the result.
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
                .addOnCompleteListener {
                    remoteConfig.fetchAndActivate()
                        .addOnCompleteListener {
                            // True is reported even if fetchAndActivate failed, and then the
                            // defaults or cached values are read.
                            configDeferred?.complete(true)
                        }
                }
                .addOnFailureListener {
                    configDeferred?.complete(false)
                }
        }

        // Suspends until one of the listeners completes the deferred.
        return configDeferred?.await() ?: false
    }

    override suspend fun isShowCmpAfterOptinEnabled(): Boolean {
        fetchRemoteConfigsIfNeeded()

        return try {
            // The inner isCmpEnabled() awaits the already created deferred, so it does not start a
            // second fetch.
            isCmpEnabled() && remoteConfig.getBoolean(RemoteConfigKey.ShowCMPAfterOptin.key)
        } catch (exception: Exception) {
            exception.printStackTrace()
            false
        }
    }

    override suspend fun isShowCmpBeforeOptinEnabled(): Boolean {
        fetchRemoteConfigsIfNeeded()


        return try {
            // "Before opt-in" is simply the negation of the after-opt-in key while CMP is enabled.
            isCmpEnabled() && !remoteConfig.getBoolean(RemoteConfigKey.ShowCMPAfterOptin.key)
        } catch (exception: Exception) {
            exception.printStackTrace()
            false
        }
    }

    override suspend fun isCmpEnabled(): Boolean {
        fetchRemoteConfigsIfNeeded()

        return try {
            remoteConfig.getBoolean(RemoteConfigKey.CMPenabled.key)
        } catch (exception: Exception) {
            exception.printStackTrace()
            false
        }
    }

    override suspend fun isHideCmpForUpdatingUsersEnabled(): Boolean {
        fetchRemoteConfigsIfNeeded()

        return try {
            isCmpEnabled() && remoteConfig.getBoolean(RemoteConfigKey.HideCMPForUpdatingUsers.key)
        } catch (exception: Exception) {
            exception.printStackTrace()
            false
        }
    }
}
