/*
 * Pairs a session description's type with its optional SDP text.
 */
package app.meet

data class Description(val type: String, val sdp: String?)
