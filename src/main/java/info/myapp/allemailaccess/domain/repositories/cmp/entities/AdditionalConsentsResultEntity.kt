/*
 * Holds the result of reading additional consents: a personalised-ads flag and the list of
 * providers that were granted consent.
 */
package info.myapp.allemailaccess.domain.repositories.cmp.entities

import info.myapp.allemailaccess.domain.repositories.cmp.AdditionalConsentProvider

data class AdditionalConsentsResultEntity(
    val allowPersonalisedAdsInCdo: Boolean,
    val inAppConsentsGiven: List<AdditionalConsentProvider>
)
