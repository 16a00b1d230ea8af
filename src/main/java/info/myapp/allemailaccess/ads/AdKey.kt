/*
 * Pairs a provider name with an ad unit key used to build a loader.
 */
package info.myapp.allemailaccess.ads

 data class AdKey(val provider: String, val key: String)
