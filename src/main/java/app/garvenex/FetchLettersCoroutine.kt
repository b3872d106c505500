/*
 * Reads letter rows through the store's REST client, building one query string from a fixed column
 * list and the current user's id.
 */
package app.garvenex

import com.fenlelix.onecareer.feature.garvenex.CoverLetterStore
import com.fenlelix.onecareer.feature.garvenex.LetterRow

/**
 * Loads the current user's `cover_letters` rows, most recently updated first, at most 200.
 */
private suspend fun fetchLetters(repository: CoverLetterStore): List<LetterRow> {
    val columns = "id,owner_id,resume_id,application_id,title,company_name,job_title," +
        "hiring_manager,motivation,job_description,tone,length,language,template_code,theme," +
        "body,content,status,method,letter_date,updated_at"
    // The user id has to be known before the query is built, because it fills the owner_id filter.
    val userId = repository.currentUserId()
    return repository.client.restClient().select(
        "cover_letters",
        "select=$columns&owner_id=eq.$userId&order=updated_at.desc&limit=200"
    )
}
