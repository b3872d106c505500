/*
 * Internal value pairing output text with a thread id that may be null.
 */
package app.coach

internal data class CoachReply(val output: String, val threadId: String?)
