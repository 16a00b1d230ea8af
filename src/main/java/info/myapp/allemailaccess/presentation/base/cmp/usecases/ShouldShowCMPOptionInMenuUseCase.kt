/*
 * Decides whether the CMP entry appears in the menu, gating on the main CMP switch rather than the
 * show-after-optin flag.
 */
package info.myapp.allemailaccess.presentation.base.cmp.usecases

import info.myapp.allemailaccess.domain.repositories.remoteconfig.usecases.IsCmpEnabledUseCase
import info.myapp.allemailaccess.domain.repositories.remoteconfig.usecases.IsHideCMPForUpdatingUsersEnabledUseCase

class ShouldShowCMPOptionInMenuUseCase(
    private val isCmpEnabledUseCase: IsCmpEnabledUseCase,
    private val hideCMPForUpdatingUsersUseCase: IsHideCMPForUpdatingUsersEnabledUseCase
) {
    suspend fun isAllowedToShow(isInstalledFromUpdate: Boolean): Boolean {
        val isCmpEnabled = isCmpEnabledUseCase.isEnabled()
        val isHideCmpForUpdatingUsers = hideCMPForUpdatingUsersUseCase.isEnabled()

        // Example: CMP on, update install and hide flag off gives true, and turning the hide flag
        // on makes it false. Fresh installs depend only on the CMP switch.
        return isCmpEnabled && !(isInstalledFromUpdate && isHideCmpForUpdatingUsers)
    }
}
