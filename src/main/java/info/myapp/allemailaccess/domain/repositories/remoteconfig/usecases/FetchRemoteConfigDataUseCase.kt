/*
 * Keeps the RemoteConfigRepository passed at construction and declares no members.
 */
package info.myapp.allemailaccess.domain.repositories.remoteconfig.usecases

import info.myapp.allemailaccess.domain.repositories.remoteconfig.RemoteConfigRepository

class FetchRemoteConfigDataUseCase(private val repository: RemoteConfigRepository) {
}
