/*
 * Reports a load state as ready exactly when isLoaded returns true.
 */
package app.image

internal fun LoadState.isReady() = isLoaded()
