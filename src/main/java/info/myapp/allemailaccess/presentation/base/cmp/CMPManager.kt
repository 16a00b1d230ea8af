/*
 * Runs the Google User Messaging Platform consent flow for one activity. Construction starts a
 * single consent-info update and caches its outcome in a CompletableDeferred. presentConsent waits
 * for that outcome on the main thread while racing a 10-second timeout. If the update wins and a
 * form is available, loadForm either shows the form through showForm or completes at once,
 * depending on the consent status and whether the user came from settings. Each branch records
 * through IsConsentRequiredUseCase whether consent is still required, and errors go to Firebase
 * Analytics as "consent_error" events; formShown and consentObtained are set by showForm and read
 * by onActivityAway.
 */
package info.myapp.allemailaccess.presentation.base.cmp

import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.preference.PreferenceManager
import com.calldorado.Calldorado
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.iabtcf.decoder.TCString
import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.domain.repositories.cmp.usecases.IsConsentRequiredUseCase
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The activity passed in is held for the object's whole life and is the context for every UMP,
 * preference, analytics and Calldorado call.
 */
class CMPManager(
    private val activity: Activity,
    private val consentRequiredUseCase: IsConsentRequiredUseCase
) : KoinComponent {

    companion object {
        private val TAG: String = CMPManager::class.java.simpleName
    }

    /**
     * Set only by the timeout coroutine in presentConsent and never reset; a later loadForm that
     * sees REQUIRED then marks consent as required.
     */
    private var timedOut: Boolean = false
    /**
     * Created once and never cleared, so every presentConsent call on this instance waits for the
     * result of the first update instead of requesting a new one.
     */
    private var requestDeferred: CompletableDeferred<RequestInfoUpdateDeferredValue>? = null
    private var consentObtained: Boolean = false
    private var formShown: Boolean = false

    init {
        // Starts the update at construction, so a later presentConsent finds the request already
        // in flight or finished.
        getRequestConsentInfoUpdateDeferred()
    }

    /**
     * On the first call this creates the deferred, stores it in requestDeferred before starting
     * requestConsentInfoUpdate2, and completes it from the callback. Later calls return the same
     * instance.
     */
    private fun getRequestConsentInfoUpdateDeferred(): CompletableDeferred<RequestInfoUpdateDeferredValue> {
        val d = requestDeferred
        if (d == null) {
            val completable = CompletableDeferred<RequestInfoUpdateDeferredValue>()
            requestDeferred = completable
            requestConsentInfoUpdate2(
                onConsentCompleted = { result ->
                    completable.complete(result)
                }
            )
            return completable
        } else {
            return d
        }
    }

    /**
     * Reads the TCF consent string stored under the standard IABTCF_TCString key in default shared
     * preferences; only showForm decodes it.
     */
    private fun getConsentString(): String? {
        return PreferenceManager.getDefaultSharedPreferences(activity)
            .getString("IABTCF_TCString", "")
    }

    /**
     * From settings the form is always shown. Otherwise only REQUIRED shows it, and UNKNOWN,
     * NOT_REQUIRED and OBTAINED mark consent as not required and complete at once.
     * onConsentFailure fires only when the form fails to load.
     */
    private fun loadForm(openedFromSettings: Boolean, onConsentCompleted: (() -> Unit)?, onConsentFailure: (() -> Unit)?) {
        UserMessagingPlatform.loadConsentForm(
            /* context = */ activity,
            /* successListener = */ { consentForm ->
                if (openedFromSettings) {
                    Calldorado.j(activity, "gam_cmp_show_settings")
                    Log.d(TAG, "loadForm: ALWAYS")
                    showForm(getConsentInformation(), consentForm, onConsentCompleted)
                } else {
                    when (getConsentInformation().getConsentStatus()) {
                        ConsentInformation.ConsentStatus.UNKNOWN -> {
                            consentRequiredUseCase.setConsentRequired(false)
                            Log.d(TAG, "loadForm: ConsentStatus.UNKNOWN")
                            onConsentCompleted?.invoke()
                        }
                        ConsentInformation.ConsentStatus.REQUIRED -> {
                            // Otherwise the flag stored by requestConsentInfoUpdate2, which is
                            // already true for REQUIRED, stays as it is.
                            if (timedOut) {
                                consentRequiredUseCase.setConsentRequired(true)
                            }
                            Log.d(TAG, "loadForm: ConsentStatus.REQUIRED")
                            Calldorado.j(activity, "gam_cmp_show")
                            showForm(getConsentInformation(), consentForm, onConsentCompleted)
                        }
                        ConsentInformation.ConsentStatus.NOT_REQUIRED -> {
                            consentRequiredUseCase.setConsentRequired(false)
                            Log.d(TAG, "loadForm: ConsentStatus.NOT_REQUIRED")
                            onConsentCompleted?.invoke()
                        }
                        ConsentInformation.ConsentStatus.OBTAINED -> {
                            consentRequiredUseCase.setConsentRequired(false)
                            Log.d(TAG, "loadForm: ConsentStatus.OBTAINED")
                            onConsentCompleted?.invoke()
                        }
                    }
                }
            },
            /* failureListener = */ { formError ->
                // Error loading cmpForm
                Log.d(TAG, "Loadform error: " + formError.message)
                // Same message and error_code bundle shape as the Failure branch in
                // presentConsent, so both load and update errors share one analytics event.
                val params = Bundle()
                params.putString("message", formError.message)
                params.putInt("error_code", formError.errorCode)

                FirebaseAnalytics.getInstance(activity).logEvent("consent_error", params)
                onConsentFailure?.invoke()
            })
    }

    /**
     * Marks the request as not under age of consent. On failure the FormError is passed on
     * unchanged and the consent-required flag is left untouched.
     */
    private fun requestConsentInfoUpdate2(
        onConsentCompleted: ((result: RequestInfoUpdateDeferredValue) -> Unit)
    ) {
        val consentRequestParameters = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        getConsentInformation().requestConsentInfoUpdate(
            activity,
            consentRequestParameters,
            {
                // The status is read after the update, so REQUIRED gives true and OBTAINED,
                // NOT_REQUIRED or UNKNOWN give false.
                val consentRequired = getConsentInformation().getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED
                consentRequiredUseCase.setConsentRequired(consentRequired)
                onConsentCompleted.invoke(RequestInfoUpdateDeferredValue.Success)
            },
            { formError ->
                onConsentCompleted.invoke(RequestInfoUpdateDeferredValue.Failure(formError))
            }
        )
    }

    private fun showForm(consentInformation: ConsentInformation, consentForm: ConsentForm, onConsentCompleted: (() -> Unit)?) {
        // Set before showing so onActivityAway can tell the form was displayed even if the user
        // never dismisses it.
        formShown = true
        consentForm.show(
            /* activity = */ activity,
            /* onConsentFormDismissedListener = */ { formError ->
                if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                    consentObtained = true
                    consentRequiredUseCase.setConsentRequired(false)
                    // The inner catch swallows decode errors, and the finally makes sure
                    // onConsentCompleted runs even if the check throws.
                    try {
                        try {
                            // Decode the stored TC string and report acceptance
                            if (TCString.decode(getConsentString()).getPurposesConsent().contains(1)) {
                                Calldorado.j(activity, "gam_cmp_accept")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } finally {
                        onConsentCompleted?.invoke()
                    }
                } else {
                    if (formError != null) {
                        Log.d(TAG, "Form dismiss error: " + formError.message)
                    }
                    // A dismissal without OBTAINED still counts as completion, not failure,
                    // whether or not an error was reported.
                    onConsentCompleted?.invoke()
                }
            }
        )
    }

    fun onActivityAway() {
        // True only when the form was shown but no dismissal with OBTAINED status has been seen.
        if (formShown && !consentObtained){
            Calldorado.j(activity, "gam_cmp_away")
        }
    }

    private fun getConsentInformation() = UserMessagingPlatform.getConsentInformation(activity)

    /**
     * settled lets only one of the timeout and the update result go on. For example, an update
     * done after 3 s cancels the timeout and loads the form; one done after 12 s finds onTimeout
     * already called and only updates the consent-required flag.
     */
    fun presentConsent(openedFromSettings: Boolean, onConsentCompleted: (() -> Unit)?, onConsentFailure: (() -> Unit)?, onTimeout: (() -> Unit)?) {
        CoroutineScope(Dispatchers.Default).launch {
            val settled = AtomicBoolean(false)
            val timeoutJob: Job = this.launch {
                delay(10000L)
                if (settled.compareAndSet(false, true)) {
                    timedOut = true
                    // This runs on a Dispatchers.Default thread, so callers doing UI work in
                    // onTimeout must switch threads themselves.
                    onTimeout?.invoke()
                }
            }
            // The await and every UMP call after it run on the main thread.
            withContext(Dispatchers.Main) {
                val result: RequestInfoUpdateDeferredValue = getRequestConsentInfoUpdateDeferred().await()
                if (!settled.compareAndSet(false, true)) {
                    // A result that arrives after the timeout records form availability as the
                    // consent-required flag and invokes no callback.
                    consentRequiredUseCase.setConsentRequired(getConsentInformation().isConsentFormAvailable())
                } else {
                    timeoutJob.cancel()
                    when (result) {
                        is RequestInfoUpdateDeferredValue.Success -> {
                            // A successful update with no form available is logged as a
                            // consent_error using a string resource but still reported as
                            // completion.
                            if (getConsentInformation().isConsentFormAvailable()) {
                                loadForm(openedFromSettings, onConsentCompleted, onConsentFailure)
                            } else {
                                val errString = activity.getString(R.string.consent_error)
                                Log.e(TAG, errString)
                                val params = Bundle()
                                params.putString("message", errString)
                                FirebaseAnalytics.getInstance(activity).logEvent("consent_error", params)
                                onConsentCompleted?.invoke()
                            }
                        }
                        is RequestInfoUpdateDeferredValue.Failure -> {
                            // Consent gathering failed.
                            Log.e(TAG, "FormError " + result.error.message + " code " + result.error.errorCode)

                            // Send error details to analytics
                            val params = Bundle()
                            params.putString("message", result.error.message)
                            params.putInt("error_code", result.error.errorCode)
                            FirebaseAnalytics.getInstance(activity).logEvent("consent_error", params)
                            onConsentFailure?.invoke()
                        }
                    }
                }
            }
        }
    }

    /**
     * The outcome carried by the cached deferred: Success has no data, and Failure keeps the
     * FormError for logging and analytics.
     */
    sealed class RequestInfoUpdateDeferredValue {
        object Success: RequestInfoUpdateDeferredValue()
        data class Failure(val error: FormError): RequestInfoUpdateDeferredValue()
    }
}
