/*
 * Decides from two remote-config flags whether the CMP should be preloaded. execute reads both
 * flags on every call and keeps no state.
 */
package info.myapp.allemailaccess.presentation.base.cmp.usecases

import info.myapp.allemailaccess.domain.repositories.remoteconfig.usecases.IsHideCMPForUpdatingUsersEnabledUseCase
import info.myapp.allemailaccess.domain.repositories.remoteconfig.usecases.IsShowCMPAfterOptinEnabledUseCase

class ShouldCMPPreloadUseCase(
    private val isShowCMPAfterOptinEnabledUseCase: IsShowCMPAfterOptinEnabledUseCase,
    private val hideCMPForUpdatingUsersUseCase: IsHideCMPForUpdatingUsersEnabledUseCase
) {
    suspend fun execute(isInstalledFromUpdate: Boolean): Boolean {
        val isShowCmpAfterOptinEnabled = isShowCMPAfterOptinEnabledUseCase.isEnabled()
        val isHideCmpForUpdatingUsers = hideCMPForUpdatingUsersUseCase.isEnabled()

        // Update installs are held back only when the hide flag is also on. So show-after-optin
        // true, update true and hide false still gives true.
        return isShowCmpAfterOptinEnabled && !(isInstalledFromUpdate && isHideCmpForUpdatingUsers)
    }
}
