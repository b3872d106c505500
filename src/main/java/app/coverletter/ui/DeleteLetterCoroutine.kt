/*
 * Passes the repository's table and the entry's row id to the entity DAO's markDeleted call,
 * nothing more.
 */
package app.coverletter.ui

import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository
import app.data.LocalRecord

suspend fun deleteLetter(
    repository: CoverLetterRepository,
    entry: LocalRecord<*>,
) {
    repository.client.entityDao().markDeleted(repository.table, entry.rowId)
}
