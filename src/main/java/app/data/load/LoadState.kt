package app.data.load

/** A screen's data as it loads: not started, loading, ready (maybe refreshing), or failed. */
sealed class LoadState<out T> {
    /** The value once ready, else null. */
    fun data(): T? = (this as? ReadyState<T>)?.value

    /** The failure once failed, else null. */
    open val error: Throwable? get() = null
}

/** Nothing loaded yet. */
object EmptyState : LoadState<Nothing>()

object LoadingState : LoadState<Nothing>()

data class ReadyState<out T>(val value: T, val refreshing: Boolean = false) : LoadState<T>()

data class FailedState(override val error: Throwable) : LoadState<Nothing>()
