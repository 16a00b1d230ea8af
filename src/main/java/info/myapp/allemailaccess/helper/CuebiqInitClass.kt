/*
 * Reads the stored consent choice and flow number from default shared preferences and reports them
 * to CuebiqSDK.userUpdatedConsentGranting. Both methods turn flow_key into a RegulationConsentFlow
 * and a matching text in the same way. initCuebiq reports only a granted consent, while
 * updateCuebiq reports whatever accepted_key holds, so a refusal is passed on too.
 */
package info.myapp.allemailaccess.helper

import android.content.Context
import android.util.Log
import androidx.preference.PreferenceManager
import com.calldorado.optin.OptinApi
import com.cuebiq.cuebiqsdk.CuebiqSDK
import info.myapp.allemailaccess.R

object CuebiqInitClass {

    private val TAG = CuebiqInitClass::class.java.simpleName

    fun initCuebiq(context: Context) {

        val sp = PreferenceManager.getDefaultSharedPreferences(context)

        val accepted = sp.getBoolean("accepted_key", false)

        val flow: CuebiqSDK.RegulationConsentFlow
        // flow_key picks flow and text: 1 gives EXPANSION_NOTICE with the EULA text, and 2 gives
        // SETTINGS with the app's own privacy string. 0 (the default when unset) or any other
        // value gives CONSENT_NOTICE with the privacy policy text.
        val flowInt = sp.getInt("flow_key", 0)

        val text = if(flowInt == 1) {
            flow = CuebiqSDK.RegulationConsentFlow.EXPANSION_NOTICE
            OptinApi.getEulaText(context)
        } else if(flowInt == 2) {
            flow = CuebiqSDK.RegulationConsentFlow.SETTINGS
            context.resources.getString(R.string.cb_privacy_policy_text)
        } else {
            flow = CuebiqSDK.RegulationConsentFlow.CONSENT_NOTICE
            OptinApi.getPrivacyPolicyText(context)
        }

        Log.d(TAG, "initCuebiq: consent flow = $flowInt")
        Log.d(TAG, "initCuebiq: consent accepted = $accepted")
        Log.d(TAG, "initCuebiq: consent text  = $text")

        // A missing or false accepted_key sends nothing here; only updateCuebiq reports a refusal.
        if(accepted) {
            CuebiqSDK.userUpdatedConsentGranting(true, flow, text)
        }
    }

    fun updateCuebiq(context: Context) {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)

        val accepted = sp.getBoolean("accepted_key", false)

        val flow: CuebiqSDK.RegulationConsentFlow
        val flowInt = sp.getInt("flow_key", 0)

        val text = if(flowInt == 1) {
            flow = CuebiqSDK.RegulationConsentFlow.EXPANSION_NOTICE
            OptinApi.getEulaText(context)
        } else if(flowInt == 2) {
            flow = CuebiqSDK.RegulationConsentFlow.SETTINGS
            context.resources.getString(R.string.cb_privacy_policy_text)
        } else {
            flow = CuebiqSDK.RegulationConsentFlow.CONSENT_NOTICE
            OptinApi.getPrivacyPolicyText(context)
        }

        Log.d(TAG, "updateCuebiq: consent flow = $flowInt")
        Log.d(TAG, "updateCuebiq: consent accepted = $accepted")
        Log.d(TAG, "updateCuebiq: consent text  = $text")
        // Sent whatever accepted holds, so false reports a refusal with the same flow and text as
        // initCuebiq.
        CuebiqSDK.userUpdatedConsentGranting(accepted, flow, text)

    }

}
