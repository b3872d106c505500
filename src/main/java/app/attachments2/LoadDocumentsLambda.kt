/*
 * Marks the given folder as deleted under "documents" through the timer repository, and does
 * nothing else.
 */
package app.attachments2

import app.data.remote.AppContainer

internal class LoadDocumentsLambda(private val database: AppContainer, private val folder: String) {
    suspend operator fun invoke() {
        database.getTimerRepository().markDeleted("documents", folder)
    }
}
