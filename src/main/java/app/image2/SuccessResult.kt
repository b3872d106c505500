/*
 * Carries a finished load's image together with its request, data source, memory and disk cache
 * keys, and sampling and placeholder-cache flags.
 */
package app.image2

import app.image.Image
import app.cache.MemoryCacheKey
import app.source.DataSource

data class SuccessResult(
     val image: Image,
     override val request: FetchPolicyContinuation,
     val dataSource: DataSource,
     val memoryCacheKey: MemoryCacheKey?,
     val diskCacheKey: String?,
     val isSampled: Boolean,
    val isPlaceholderCached: Boolean,
) : RequestHolder
