/*
 * One selfie pose step: its key, title and hint text.
 */
package app.idcard

internal data class Pose(
   val key: String,
   val title: String,
   val hint: String
)
