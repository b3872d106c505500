/*
 * Accepts a content type that matches j7.c_2.c, or whose text, after any non-empty c is dropped,
 * reads "application/…+json", ignoring case.
 */
package app.content

object JsonContentMatcher : j7.g_2 {
    override fun x(contentType: j7.f_2): Boolean = contentType.r(j7.c_2.c) ||
            (if (contentType.c.isEmpty()) contentType else j7.f_2(contentType.d, contentType.e, emptyList())).let { cleaned ->
                cleaned.toString().startsWith("application/", ignoreCase = true) && cleaned.toString().endsWith("+json", ignoreCase = true)
            }
}
