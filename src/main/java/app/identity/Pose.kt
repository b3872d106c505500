/*
 * Plain value describing one capture pose by key, title and hint.
 */
package app.identity

data class Pose(
    val key: String,
    val title: String,
    val hint: String,
)
