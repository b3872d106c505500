/*
 * Discards the intake through the repository when one is given, then reports that nothing was
 * saved.
 */
package app.ai.setup

import app.storage.StringActionHandler

public suspend fun ReviewViewModel.discard(
    extraction: IntakeResult?,
    onMessage: StringActionHandler,
) {
    if (extraction != null) {
        repository.discardIntake(extraction.intakeId)
    }
    onMessage.invoke("Discarded — nothing was saved.")
}
