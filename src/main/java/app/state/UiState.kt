package app.state

/** A screen's state: loading, loaded with [Success.data], or failed with a message. */
sealed interface UiState<out T> {
    object Loading : UiState<Nothing>

    data class Success<out T>(val data: T) : UiState<T>

    data class Error(val message: String) : UiState<Nothing>
}
