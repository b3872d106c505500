/*
 * Holds one ICE candidate with its optional media line identifiers.
 */
package app.meet

data class Candidate(
    val candidate: String,
    val sdpMid: String?,
    val sdpMLineIndex: Int?,
    val usernameFragment: String?
)
