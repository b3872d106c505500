/*
 * Looks up a LetterStatus by code, sends its code as a one-key JSON object to the repository, then
 * triggers haptic feedback with the value 4.
 */
package app.coverletter.ui

import app.ai.ui.HapticHelper
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Stores the status given by [statusCode] on the letter row, then gives feedback.
 */
private suspend fun saveLetter(
    repository: CoverLetterRepository,
    baseRow: LetterRow,
    statusCode: String,
    hapticHelper: HapticHelper
) {
    val status = LetterStatus.findByStatusCode(statusCode)
    val json = buildJsonObject {
        put("status", status.code)
    }
    repository.updateLetter(baseRow, json)
    // Runs only after updateLetter returns; if that call throws, no feedback is given.
    hapticHelper.performHaptic(4)
}
