/*
 * Bundles the settings that one image load runs with: target size and how it is measured,
 * precision, disk cache key, file system, memory, disk and network cache policies, and extras.
 */
package app.image2

import android.content.Context
import app.filesystem.FileSystem
import app.geometry.MeasureMode
import app.geometry.Precision
import app.geometry.Size2
import app.image.Extras

internal data class ImageOptions(
    val context: Context,
    val size: Size2,
    val scale: MeasureMode,
    val precision: Precision,
    val diskCacheKey: String?,
    val fileSystem: FileSystem,
    val memoryCachePolicy: CachePolicy,
    val diskCachePolicy: CachePolicy,
    val networkCachePolicy: CachePolicy,
    val extras: Extras,
) {
    /**
     * Prints the type under the name Options rather than ImageOptions, listing every property in
     * declaration order.
     */
    override fun toString(): String =
        "Options(context=$context, size=$size, scale=$scale, precision=$precision, diskCacheKey=$diskCacheKey" +
            ", fileSystem=$fileSystem, memoryCachePolicy=$memoryCachePolicy, diskCachePolicy=$diskCachePolicy" +
            ", networkCachePolicy=$networkCachePolicy, extras=$extras)"
}
