/*
 * Exposes the CMP-enabled flag as one suspending call that delegates directly to the repository,
 * so callers need a coroutine.
 */
package info.myapp.allemailaccess.domain.repositories.remoteconfig.usecases

import info.myapp.allemailaccess.domain.repositories.remoteconfig.RemoteConfigRepository

class IsCmpEnabledUseCase(private val repository: RemoteConfigRepository) {
    suspend fun isEnabled() = repository.isCmpEnabled()
}
