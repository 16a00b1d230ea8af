/*
 * Contract that supplies the selected email providers as a Flow of EmailProviderList values.
 */
package info.myapp.allemailaccess.reminder.domain.repository

import info.myapp.allemailaccess.lists.EmailProviderList

import kotlinx.coroutines.flow.Flow

interface IGetSelectedEmailProvidersRepository {
    suspend fun getEmailProviders(): Flow<EmailProviderList>
}
