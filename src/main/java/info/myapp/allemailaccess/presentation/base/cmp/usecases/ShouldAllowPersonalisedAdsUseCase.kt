/*
 * Decides whether personalised ads may be served by combining two remote-config switches with the
 * stored additional-consents result. isAllowed reads the consents first, then both flags, and ORs
 * three independent grounds, so any one of them is enough.
 */
package info.myapp.allemailaccess.presentation.base.cmp.usecases

import info.myapp.allemailaccess.domain.repositories.cmp.entities.AdditionalConsentsResultEntity
import info.myapp.allemailaccess.domain.repositories.cmp.usecases.GetCMPAdditionalConsentsUseCase
import info.myapp.allemailaccess.domain.repositories.remoteconfig.usecases.IsCmpEnabledUseCase
import info.myapp.allemailaccess.domain.repositories.remoteconfig.usecases.IsHideCMPForUpdatingUsersEnabledUseCase

class ShouldAllowPersonalisedAdsUseCase(
    private val isCmpEnabledUseCase: IsCmpEnabledUseCase,
    private val getCMPAdditionalConsentsUseCase: GetCMPAdditionalConsentsUseCase,
    private val hideCMPForUpdatingUsersUseCase: IsHideCMPForUpdatingUsersEnabledUseCase
) {
    suspend fun isAllowed(isInstalledFromUpdate: Boolean): Boolean {
        val additionalConsents = getAdditionalConsents()
        val isCmpEnabled = isCmpEnabledUseCase.isEnabled()
        val isHideCmpForUpdatingUsers = hideCMPForUpdatingUsersUseCase.isEnabled()

        // Example: CMP enabled, no personalised-ads consent, installed from an update and the hide
        // flag on gives true. The same case on a fresh install gives false.
        return !isCmpEnabled || additionalConsents.allowPersonalisedAdsInCdo ||
            (isInstalledFromUpdate && isHideCmpForUpdatingUsers)
    }

    fun getAdditionalConsents(): AdditionalConsentsResultEntity = getCMPAdditionalConsentsUseCase.execute()
}
