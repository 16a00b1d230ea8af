/*
 * Declares suspending feature-flag queries that control when the consent screen appears, so
 * implementations may fetch values before answering.
 */
package info.myapp.allemailaccess.domain.repositories.remoteconfig

interface RemoteConfigRepository {
    suspend fun isShowCmpAfterOptinEnabled(): Boolean

    suspend fun isShowCmpBeforeOptinEnabled(): Boolean

    suspend fun isCmpEnabled():Boolean

    suspend fun isHideCmpForUpdatingUsersEnabled():Boolean
}
