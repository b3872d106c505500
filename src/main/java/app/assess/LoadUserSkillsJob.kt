/*
 * Loads the user's skill rows and drops rows that are merged, rejected or in the Language
 * category. It then orders the rest and builds one exam card per row, loading the cards in
 * parallel.
 */
package app.assess

import com.fenlelix.onecareer.feature.assess.ExamAttemptRepository
import com.fenlelix.onecareer.feature.assess.SkillExamCard
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

internal class LoadUserSkillsJob(
    private val repository: ExamAttemptRepository,
) {
    /** Skill cards for the user's skills. */
    suspend fun load(): List<SkillExamCard> {
        val gate = repository.client.practiceRepository
        // Rows without a term object are dropped. Order is highest pulse first, with a missing
        // pulse counting as 0, and ties are broken by term_id. For example, pulses 5, null and 5
        // on terms b, a and c give b, c, a.
        val skillRows = gate.selectRows(
            "user_skills",
            "select=term_id,level,proven_level,pulse,term:taxonomy_terms(name,category,status)" +
                "&user_id=eq.${repository.userId}",
        ).filterIsInstance<JsonObject>()
            .mapNotNull { row ->
                val term = row["term"] as? JsonObject ?: return@mapNotNull null
                val status = ExamAttemptRepository.readString("status", term)
                if (status == "merged" || status == "rejected") return@mapNotNull null
                // Language skills are left out.
                if (ExamAttemptRepository.readString("category", term) == "Language") {
                    return@mapNotNull null
                }
                row
            }
            .sortedWith(
                compareByDescending<JsonObject> {
                    (it["pulse"] as? JsonPrimitive)?.intOrNull ?: 0
                }.thenBy { ExamAttemptRepository.readString("term_id", it).orEmpty() },
            )
        // One eligibility call per skill, run concurrently.
        return coroutineScope {
            // awaitAll returns the cards in the sorted row order.
            skillRows.map { termJson -> async { LoadSkillExamCardJob(repository, termJson).load() } }.awaitAll()
        }
    }
}
