/*
 * Wraps the splash State for the UI, starting as Initialising.
 */
package info.myapp.allemailaccess.presentation.splash.viewmodel

data class SplashUIState(
    val state: State = State.Initialising,
)
