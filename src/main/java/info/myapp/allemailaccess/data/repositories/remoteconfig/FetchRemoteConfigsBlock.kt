/*
 * Runs the shared remote-config fetch on the calling coroutine, then invokes an optional callback
 * on the main thread once the fetch has finished.
 */
package info.myapp.allemailaccess.data.repositories.remoteconfig

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FetchRemoteConfigsBlock(
    private val impl: RemoteConfigRepositoryImpl,
    private val callback: (() -> Unit)?
) {

    suspend fun fetch() {
        impl.fetchRemoteConfigsIfNeeded()
        // The callback runs on Main, so it may touch UI even when fetch() was called from a
        // background dispatcher.
        withContext(Dispatchers.Main) {
                callback?.invoke()
        }
    }
}
