/*
 * Immutable snapshot of cached data with loading, refreshing, error, save time and staleness
 * flags.
 */
package app.career

import app.menu.ErrorState

internal data class CacheUi(
	val data: Any?,
	val loading: Boolean,
	val refreshing: Boolean,
	val error: ErrorState?,
	val savedAt: Long?,
	val stale: Boolean,
)
