/*
 * Syncs the repository's table in the client store for the key carried by the given result.
 */
package app.resume.editor

import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import continuation.ActivityResult

class ResumeSync(private val repository: ResumeRepository, private val input: ActivityResult) {

    suspend operator fun invoke() {
        repository.client.store().sync(repository.table, input.key)
    }
}
