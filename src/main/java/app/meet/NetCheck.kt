/*
 * Holds one network check result: a quality level plus label and detail text.
 */
package app.meet

data class NetCheck(val quality: NetQuality, val label: String, val detail: String)
