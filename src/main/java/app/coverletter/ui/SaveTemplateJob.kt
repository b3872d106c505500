/*
 * Saves a chosen template on a cover letter: it sends the repository a JSON payload holding only
 * template_code, resolved through ResumeTemplates, and then plays haptic 4.
 */
package app.coverletter.ui

import app.ai.ui.HapticHelper
import app.resume.ResumeTemplate
import app.resume.ResumeTemplates
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

public class SaveTemplateJob(
    public val repo: CoverLetterRepository,
    public val row: LetterRow,
    public val template: ResumeTemplate,
    public val sheet: HapticHelper,
) {
    public suspend fun run() {
        // The code is resolved first, so whatever ResumeTemplates.resolve maps it to is stored,
        // not the raw template code.
        val payload = buildJsonObject { put("template_code", ResumeTemplates.resolve(template.code).code) }
        repo.updateLetter(row, payload)
        // Runs only after updateLetter returns; if the update throws, no haptic plays.
        sheet.performHaptic(4,)
    }
}
