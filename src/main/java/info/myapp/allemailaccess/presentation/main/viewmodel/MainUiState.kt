package info.myapp.allemailaccess.presentation.main.viewmodel

/**
 * Stays Initialising until the view model decides the first step.
 */
data class MainUiState(
    val state: State = State.Initialising,
) {
    fun withState(state: State) = copy(state = state)
}
