/*
 * Reads and sets one consent-required flag through two calls.
 */
package info.myapp.allemailaccess.domain.repositories.cmp.usecases

interface IsConsentRequiredUseCase {
    fun get(): Boolean

    fun setConsentRequired(isRequired: Boolean)
}
