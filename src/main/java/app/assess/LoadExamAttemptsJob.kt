/*
 * Fetches the current user's exam attempts, with each attempt's term name joined in.
 */
package app.assess

import com.fenlelix.onecareer.feature.assess.ExamAttemptRepository
import kotlinx.serialization.json.JsonElement

internal class LoadExamAttemptsJob(
    private val repository: ExamAttemptRepository,
) {
    /** Recent attempts (newest first). */
    suspend fun load(): List<JsonElement> {
        val gate = repository.client.practiceRepository
        // The query asks for created_at descending and limits the result to 20 rows, which come
        // back as raw JSON.
        return gate.selectRows(
            "skill_exam_attempts",
            "select=id,term_id,level,status,pct,passed,pass_mark,created_at,withheld_reason," +
                "certificate_id,mode,fee_credits,term:taxonomy_terms(name)" +
                "&user_id=eq.${repository.userId}&order=created_at.desc&limit=20",
        )
    }
}
