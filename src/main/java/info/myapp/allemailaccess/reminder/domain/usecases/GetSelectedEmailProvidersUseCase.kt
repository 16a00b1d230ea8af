/*
 * Use case with no input that returns the repository's flow of selected email providers without
 * changing it.
 */
package info.myapp.allemailaccess.reminder.domain.usecases

import info.myapp.allemailaccess.lists.EmailProviderList
import info.myapp.allemailaccess.reminder.domain.repository.IGetSelectedEmailProvidersRepository

import kotlinx.coroutines.flow.Flow

class GetSelectedEmailProvidersUseCase constructor(private val getSelectedEmailProvidersRepository: IGetSelectedEmailProvidersRepository) :
    BaseUseCase<Unit, Flow<EmailProviderList>> {
    /**
     * params is Unit and is ignored, so every call goes straight to the repository.
     */
    override suspend operator fun invoke(params: Unit): Flow<EmailProviderList> {
        return getSelectedEmailProvidersRepository.getEmailProviders()
    }
}
