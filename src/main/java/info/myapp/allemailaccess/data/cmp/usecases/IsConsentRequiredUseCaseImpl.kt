/*
 * Reports whether consent must be asked for by reading the stored required flag and consent
 * string, and passes updates of that flag to the repository.
 */
package info.myapp.allemailaccess.data.cmp.usecases

import info.myapp.allemailaccess.domain.repositories.cmp.usecases.IsConsentRequiredUseCase
import info.myapp.allemailaccess.domain.repositories.preferences.CMPRepository

class IsConsentRequiredUseCaseImpl(
    private val cmpRepository: CMPRepository
): IsConsentRequiredUseCase {

    override fun get(): Boolean {
        // Consent is required when the flag is set or no consent string has been stored yet.
        return cmpRepository.isRequired() || cmpRepository.getConsentString().isNullOrEmpty()
    }

    override fun setConsentRequired(isRequired: Boolean) {
        cmpRepository.setRequired(isRequired)
    }
}
