package app.analytics

import android.webkit.MimeTypeMap
import app.lifecycle.MimeOverrides

/**
 * Resolves the MIME type of a file or URL from its extension.
 *
 * Fragment and query are ignored. The [MimeOverrides] table is checked first,
 * then Android's [MimeTypeMap]. Returns null when there is no extension or no match.
 */
internal fun getMimeType(urlStr: String?): String? {
    if (urlStr.isNullOrBlank()) return null

    // The fragment is cut first, so a '?' inside it cannot cut the path. For "a/b.PDF?x=1#y" the
    // extension is "pdf".
    val disableFragment = urlStr.substringBefore('#')
    val disableQuery = disableFragment.substringBefore('?')
    // Only the last path segment is searched, so a dot in a directory, as in "a.b/file", gives no
    // extension.
    val lastIndexSlash = disableQuery.substringAfterLast('/')
    val extension = lastIndexSlash.substringAfterLast('.', "")
    if (extension.isBlank()) return null
    // Lowercased so "PDF" and "pdf" find the same entry.
    val ext = extension.lowercase()

    // 1. Check hardcoded overrides
    MimeOverrides.overrides[ext]?.let { return it }

    // 2. Fall back to system MIME type map
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
}
