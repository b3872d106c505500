/*
 * Holds one warning: kind, level, message, time and optional server id.
 */
package app.meet

data class Warning(val kind: String, val level: Int, val message: String, val at: Long, val serverId: Long?)
