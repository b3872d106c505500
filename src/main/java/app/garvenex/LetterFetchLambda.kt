/*
 * Suspends while the store's ownerId and the result's id are passed to the cover letter DAO's
 * updateById.
 */
package app.garvenex

import com.fenlelix.onecareer.feature.garvenex.CoverLetterStore

class LetterFetchLambda(
    val repository: CoverLetterStore,
    val letterRef: ActivityResult
) {
    suspend fun invoke() {
        repository.database.coverLetterDao().updateById(
            repository.ownerId,
            letterRef.id
        )
    }
}
