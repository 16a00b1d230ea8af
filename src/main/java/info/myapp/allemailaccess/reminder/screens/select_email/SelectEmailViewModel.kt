/*
 * Loads the providers that the select-email dialog shows. fetchData collects the use case's flow
 * on the IO dispatcher inside viewModelScope and publishes each emitted list to emailProviderLive.
 * Collection therefore stops when the view model is cleared.
 */
package info.myapp.allemailaccess.reminder.screens.select_email

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import info.myapp.allemailaccess.lists.EmailProviderList
import info.myapp.allemailaccess.reminder.domain.usecases.GetSelectedEmailProvidersUseCase
import info.myapp.allemailaccess.reminder.screens.base.BaseViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectEmailViewModel(
    private val getSelectedEmailProvidersUseCase: GetSelectedEmailProvidersUseCase
) : BaseViewModel() {

    val TAG = SelectEmailViewModel::class.simpleName

    val emailProviderLive = MutableLiveData<EmailProviderList?>()

    fun fetchData() {
        viewModelScope.launch(Dispatchers.IO) {
            // Each emission replaces the LiveData value, so the observer gets the latest list
            // every time the flow emits.
            getSelectedEmailProvidersUseCase.invoke(Unit).collect { list ->
                // LiveData value has to be set on the main thread
                withContext(Dispatchers.Main) {
                    emailProviderLive.value = list
                }
            }

        }
    }

    /**
     * Replaces the base class handler with one that takes no action on the exception it receives.
     */
    override val coroutineExceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, _ ->
        }

}
