/*
 * Shows the given text through the message host; does nothing when the host is null.
 */
package app.reviews

import material.MessageHost

suspend fun fetchRatingsSuspend(messageHost: MessageHost?, str: String) {
    messageHost?.showMessage(str)
}
