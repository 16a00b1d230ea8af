/*
 * Declares one synchronous call that returns the additional-consents result entity.
 */
package info.myapp.allemailaccess.domain.repositories.cmp.usecases

import info.myapp.allemailaccess.domain.repositories.cmp.entities.AdditionalConsentsResultEntity

interface GetCMPAdditionalConsentsUseCase {
    fun execute(): AdditionalConsentsResultEntity
}
