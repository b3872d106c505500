/*
 * Pairs a resume link's display label with its URL.
 */
package app.resume

data class ResumeLink(val label: String, val url: String)
