/*
 * Builds a Lazy for a chosen thread-safety mode. The when covers all three enum values, so no else
 * branch is needed.
 */
package app.analytics

fun <T> createStrategy(kind: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {
    return when (kind) {
        LazyThreadSafetyMode.SYNCHRONIZED -> lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
        LazyThreadSafetyMode.PUBLICATION -> lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
        LazyThreadSafetyMode.NONE -> lazy(LazyThreadSafetyMode.NONE, initializer)
    }
}

/**
 * Uses SYNCHRONIZED, so the initializer runs at most once, even across threads.
 */
fun <T> newLazyValue(initializer: () -> T): Lazy<T> = createStrategy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
