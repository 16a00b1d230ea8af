/*
 * Declares the consent-management contract: reading additional consents and the consent string,
 * and reading or writing a required flag.
 */
package info.myapp.allemailaccess.domain.repositories.preferences

import info.myapp.allemailaccess.domain.repositories.cmp.entities.AdditionalConsentsResultEntity

interface CMPRepository {
    fun getAdditionalConsents(): AdditionalConsentsResultEntity

    /**
     * The result is nullable, so callers must handle null.
     */
    fun getConsentString(): String?

    fun isRequired(): Boolean

    fun setRequired(isRequired: Boolean)
}
