/*
 * Implements the domain use case for additional consents. Each execute call asks the CMP
 * repository and returns its result entity as is, with no caching here.
 */
package info.myapp.allemailaccess.data.cmp.usecases

import info.myapp.allemailaccess.domain.repositories.cmp.entities.AdditionalConsentsResultEntity
import info.myapp.allemailaccess.domain.repositories.cmp.usecases.GetCMPAdditionalConsentsUseCase
import info.myapp.allemailaccess.domain.repositories.preferences.CMPRepository

class GetCMPAdditionalConsentsUseCaseImpl(
    private val cmpRepository: CMPRepository
): GetCMPAdditionalConsentsUseCase {

    override fun execute(): AdditionalConsentsResultEntity = cmpRepository.getAdditionalConsents()
}
