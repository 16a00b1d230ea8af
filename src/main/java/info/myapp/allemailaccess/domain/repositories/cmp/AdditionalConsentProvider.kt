/*
 * Links each in-app additional consent provider to its string code.
 */
package info.myapp.allemailaccess.domain.repositories.cmp

enum class AdditionalConsentProvider(val code: String) {
    AppLovin("1301"),
    FaceBook("89");
}
