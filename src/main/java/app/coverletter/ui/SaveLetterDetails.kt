/*
 * Sends a letter's title, company, job title and hiring manager to the repository as one JSON
 * update, with each value trimmed and capped in length.
 */
package app.coverletter.ui

import alumni.ui2.defaultLetterTitle
import app.analytics.putString
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import kotlinx.serialization.json.buildJsonObject

class SaveLetterDetails(
    private val service: CoverLetterRepository,
    private val letter: LetterRow,
    private val title: String,
    private val companyName: String,
    private val jobTitle: String,
    private val hiringManager: String,
) {
    suspend operator fun invoke() {
        service.updateLetter(
            letter,
            buildJsonObject {
                // A blank title falls back to defaultLetterTitle built from the job title and
                // company, and the result is cut to 160 characters.
                putString("title", title.trim().ifBlank { defaultLetterTitle(jobTitle, companyName) }.take(160))
                // An all-space value becomes null here rather than an empty string.
                putString("company_name", companyName.trim().takeIf(String::isNotBlank)?.take(160))
                putString("job_title", jobTitle.trim().takeIf(String::isNotBlank)?.take(160))
                // The hiring manager is capped at 120 characters, and the other fields at 160.
                putString("hiring_manager", hiringManager.trim().takeIf(String::isNotBlank)?.take(120))
            },
        )
    }
}
