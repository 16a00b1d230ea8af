package info.myapp.allemailaccess.domain.repositories.preferences

import info.myapp.allemailaccess.domain.repositories.cmp.entities.AdditionalConsentsResultEntity

interface CMPRepository {
    val additionalConsents: AdditionalConsentsResultEntity

    /**
     * Nullable, so callers must handle a missing consent string.
     */
    val consentString: String?

    var isRequired:Boolean
}
