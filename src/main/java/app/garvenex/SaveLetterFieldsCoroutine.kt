/*
 * Builds a JSON patch of four text fields from the edit form and sends it to the store for one
 * letter. Every value is trimmed and capped in length. Blank optional fields become null rather
 * than empty strings, and a blank title falls back to a formatted one.
 */
package app.garvenex

import app.assess.ui.TitleFormatter
import app.jobs.ui.JsonBuilderUtils
import app.json.JsonObjectBuilder
import com.fenlelix.onecareer.feature.garvenex.CoverLetterStore
import com.fenlelix.onecareer.feature.garvenex.LetterRow

/**
 * Saves the edited title, company, job title and hiring manager of a letter.
 */
class SaveLetterFieldsCoroutine(
    private val repository: CoverLetterStore,
    private val row: LetterRow,
    private val title: String,
    private val company: String,
    private val jobTitle: String,
    private val hiringManager: String,
) : suspend () -> Unit {

    override suspend fun invoke() = onSave()

    private val onSave: suspend () -> Unit = {
        repository.updateLetter(
            row,
            JsonObjectBuilder()
                .apply {
                    // A blank title is replaced by TitleFormatter.format with the untrimmed job
                    // title and company. Either result is then cut to 160 characters.
                    JsonBuilderUtils.putJsonString("title", title.trim().ifBlank { TitleFormatter.format(jobTitle, company) }.take(160), this)
                    // takeIf turns a blank value into null, which is passed on to putJsonString.
                    // For example, "  " gives null and " Acme " gives "Acme".
                    JsonBuilderUtils.putJsonString("company_name", company.trim().takeIf { it.isNotBlank() }?.take(160), this)
                    JsonBuilderUtils.putJsonString("job_title", jobTitle.trim().takeIf { it.isNotBlank() }?.take(160), this)
                    // The hiring manager is capped at 120 characters, shorter than the 160 used
                    // for the other fields.
                    JsonBuilderUtils.putJsonString("hiring_manager", hiringManager.trim().takeIf { it.isNotBlank() }?.take(120), this)
                }
                .build(),
        )
    }
}
