/*
 * Gives the templates screen its data: it exposes the template list flow from GetTemplatesUseCase
 * and runs the add, update and delete use cases on the IO dispatcher, so callers suspend until
 * each write finishes. It also keeps the template-screen-shown flag in SharedPreferenceHelper and
 * logs coroutine failures.
 */
package info.myapp.allemailaccess.templates.ui

import android.util.Log
import info.myapp.allemailaccess.reminder.screens.base.BaseViewModel
import info.myapp.allemailaccess.reminder.sp.SharedPreferenceHelper
import info.myapp.allemailaccess.templates.data.AddTemplateUseCase
import info.myapp.allemailaccess.templates.data.DeleteTemplateUseCase
import info.myapp.allemailaccess.templates.data.GetTemplatesUseCase
import info.myapp.allemailaccess.templates.data.Template
import info.myapp.allemailaccess.templates.data.UpdateTemplateUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class TemplateViewModel(
    getTemplatesUseCase: GetTemplatesUseCase,
    private val addTemplateUseCase: AddTemplateUseCase,
	private val updateTemplateUseCase: UpdateTemplateUseCase,
	private val deleteTemplateUseCase: DeleteTemplateUseCase,
	private val sharedPreferenceHelper: SharedPreferenceHelper
) : BaseViewModel(){

	companion object {
		/**
		 * Nullable because simpleName returns String?; it is used only as the log tag.
		 */
		internal val TAG: String? = TemplateViewModel::class.simpleName
	}

	/**
	 * Obtained once when the ViewModel is built, so every collector reads the same Flow instance.
	 */
	val templateList: Flow<List<Template>> = getTemplatesUseCase.invoke()

	/**
	 * withContext moves the insert to Dispatchers.IO and resumes on the caller's dispatcher
	 * afterwards; any exception from the use case propagates to the caller.
	 */
	suspend fun addTemplate(template: Template) {
		withContext(Dispatchers.IO) {
			addTemplateUseCase.invoke(template)
		}
	}

	suspend fun deleteTemplate(id: Int) {
		withContext(Dispatchers.IO) {
			deleteTemplateUseCase.invoke(id)
		}
	}

	suspend fun updateTemplate(template: Template) {
		withContext(Dispatchers.IO) {
			updateTemplateUseCase.invoke(template)
		}
	}

	/**
	 * Overrides BaseViewModel's handler; it logs the message and stack trace under TAG and does
	 * not rethrow.
	 */
	override val coroutineExceptionHandler: CoroutineExceptionHandler =
		CoroutineExceptionHandler { _, throwable ->
			Log.e(TAG, throwable.message, throwable)
		}

	/**
	 * Has no backing field, so every read and write goes to sharedPreferenceHelper and the value
	 * outlives this ViewModel.
	 */
	var templateScreenShown: Boolean
		get() = sharedPreferenceHelper.templateScreenShown
		set(value) {
			sharedPreferenceHelper.templateScreenShown = value
		}
}
