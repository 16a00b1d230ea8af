/*
 * Decides from two remote-config flags whether the CMP is shown after opt-in, using the same rule
 * as ShouldCMPPreloadUseCase so preloading and showing agree.
 */
package info.myapp.allemailaccess.presentation.base.cmp.usecases

import info.myapp.allemailaccess.domain.repositories.remoteconfig.usecases.IsHideCMPForUpdatingUsersEnabledUseCase
import info.myapp.allemailaccess.domain.repositories.remoteconfig.usecases.IsShowCMPAfterOptinEnabledUseCase

class ShouldShowCMPAfterOptinUseCase(
    private val isShowCMPAfterOptinEnabledUseCase: IsShowCMPAfterOptinEnabledUseCase,
    private val hideCMPForUpdatingUsersUseCase: IsHideCMPForUpdatingUsersEnabledUseCase
) {
    suspend fun execute(isInstalledFromUpdate: Boolean): Boolean {
        val isShowCmpAfterOptinEnabled = isShowCMPAfterOptinEnabledUseCase.isEnabled()
        val isHideCmpForUpdatingUsers = hideCMPForUpdatingUsersUseCase.isEnabled()

        // With show-after-optin off the result is always false. With it on, only an update install
        // under the hide flag yields false.
        return isShowCmpAfterOptinEnabled && !(isInstalledFromUpdate && isHideCmpForUpdatingUsers)
    }
}
