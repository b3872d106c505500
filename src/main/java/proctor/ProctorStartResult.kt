/*
 * Serializable start response. Every field but ok has a default, so missing keys still decode.
 */
package proctor

import kotlinx.serialization.Serializable

@Serializable
internal data class ProctorStartResult(
    val ok: Boolean,
    val error: String? = null,
    val recordingId: String? = null,
    val prefix: String = "",
    val resumed: Boolean = false,
    val parts: Int = 0,
    val frames: Int = 0,
    val framesEveryS: Int? = null
)
