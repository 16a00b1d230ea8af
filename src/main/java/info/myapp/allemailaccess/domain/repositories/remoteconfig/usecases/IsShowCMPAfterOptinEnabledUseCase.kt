/*
 * Answers whether the consent screen shows after opt-in by suspending on the repository's matching
 * flag, with no caching or change to the value.
 */
package info.myapp.allemailaccess.domain.repositories.remoteconfig.usecases

import info.myapp.allemailaccess.domain.repositories.remoteconfig.RemoteConfigRepository

class IsShowCMPAfterOptinEnabledUseCase(private val repository: RemoteConfigRepository) {
    suspend fun isEnabled() = repository.isShowCmpAfterOptinEnabled()
}
