/*
 * Reads and writes consent data kept in the app's default SharedPreferences. The stored
 * additional-consent string is parsed into provider codes, which are checked against fixed
 * provider lists to build a result entity. A separate boolean flag records whether consent is
 * required, next to the stored TC string.
 */
package info.myapp.allemailaccess.data.repositories.preferences

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import info.myapp.allemailaccess.domain.repositories.cmp.AdditionalConsentProvider
import info.myapp.allemailaccess.domain.repositories.cmp.entities.AdditionalConsentsResultEntity
import info.myapp.allemailaccess.domain.repositories.preferences.CMPRepository

class CMPRepositoryImpl(
    context: Context
) : CMPRepository {

    companion object {
        /**
         * The IABTCF_ keys are the SharedPreferences names that the IAB TCF standard has a CMP
         * write to, so they must match exactly.
         */
        private const val kAdditionalConsentKey = "IABTCF_AddtlConsent"
        private const val kAtpStringKey = "IABTCF_TCString"
        private const val kIsCMPRequired = "IsCMPConsentRequired"
    }

    /**
     * Every code in this list must appear for personalised ads to be allowed.
     */
    private val providers: List<AdditionalConsentProvider> = listOf(
        AdditionalConsentProvider.AppLovin
    )
    /**
     * Each provider in this list is reported on its own when its code appears.
     */
    private val candidateProviders: List<AdditionalConsentProvider> = listOf(
        AdditionalConsentProvider.AppLovin
    )
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    override fun getAdditionalConsents(): AdditionalConsentsResultEntity {
        // A missing value is read as an empty string, so split("~") yields one element,
        // getOrNull(1) is null, and the result is false with an empty list.
        val additionalConsentString = preferences.getString(kAdditionalConsentKey, "") ?: ""

        var isAllConsentProvided = false
        val candidateConsentKeys = mutableListOf<AdditionalConsentProvider>()
        // Provider codes follow the first '~' and are separated by '.'
        additionalConsentString.split("~").getOrNull(1)?.let { parsedConsentString ->
            val consents = parsedConsentString.split(".")
            // For example "1~12.34" splits into ["12", "34"], and the flag is true only if every
            // provider code is among them.
            isAllConsentProvided = consents.containsAll(providers.map { it.code })
            candidateProviders.forEach { consent ->
                if (consents.contains(consent.code)) candidateConsentKeys.add(consent)
            }
        }

        return AdditionalConsentsResultEntity(
            allowPersonalisedAdsInCdo = isAllConsentProvided,
            inAppConsentsGiven = candidateConsentKeys
        )
    }

    override fun isRequired() = preferences.getBoolean(kIsCMPRequired, false)

    override fun setRequired(isRequired: Boolean) {
        // apply() writes asynchronously, but the in-memory value is updated at once, so a
        // following isRequired() sees it.
        preferences.edit().putBoolean(kIsCMPRequired, isRequired).apply()
    }

    override fun getConsentString(): String {
        return preferences.getString(kAtpStringKey, "") ?: ""
    }
}
