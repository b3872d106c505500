/*
 * Small helpers that build a failed Result or rethrow its stored exception.
 */
package app.analytics

fun failureOf(exception: Throwable): Result<Nothing> {
    return Result.failure(exception)
}

fun Result<*>.throwIfFailure() {
    getOrThrow()
}
