/*
 * Names the Firebase Remote Config keys that hold the CMP switches read by the repository.
 */
package info.myapp.allemailaccess.data.repositories.remoteconfig

sealed class RemoteConfigKey(val key: String) {
    object CMPenabled : RemoteConfigKey("cmp_enabled")
    object ShowCMPAfterOptin : RemoteConfigKey("cmp_show_after_optin")
    object HideCMPForUpdatingUsers : RemoteConfigKey("cmp_hide_for_banked_users")
}
