/*
 * Turns one user_skills row into a SkillExamCard by asking the server whether the user may take
 * that skill's exam at the row's level.
 */
package app.assess

import app.ai.chat.RestGateway
import com.fenlelix.onecareer.feature.assess.Eligibility
import com.fenlelix.onecareer.feature.assess.ExamAttemptRepository
import com.fenlelix.onecareer.feature.assess.SkillExamCard
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

/** Builds the card for one skill row; eligibility falls back to the default when the call fails. */
internal class LoadSkillExamCardJob(
    private val repository: ExamAttemptRepository,
    private val termJson: JsonObject,
) {
    suspend fun load(): SkillExamCard {
        // A row without term_id yields an empty termId, and that empty value is still sent as
        // p_term.
        val termId = ExamAttemptRepository.readString("term_id", termJson).orEmpty()
        // A missing or non-integer level becomes 1. That value is both sent to the eligibility
        // call and shown on the card.
        val level = (termJson["level"] as? JsonPrimitive)?.intOrNull ?: 1
        // When the call fails, a default Eligibility() is used, so the card is still built.
        val eligibility: Eligibility = runCatching {
            val gate = repository.client.practiceRepository
            gate.callTyped<Eligibility>(
                name = "exam_eligibility",
                params = RestGateway.jsonObjectOf("p_term" to termId, "p_level" to level),
                cacheable = true,
            )
        }.getOrDefault(Eligibility())
        // The name falls back to "Skill" when the term object or its name is missing. The pulse
        // stays null when it is absent.
        return SkillExamCard(
            termId = termId,
            name = (termJson["term"] as? JsonObject)?.let { term ->
                ExamAttemptRepository.readString("name", term)
            } ?: "Skill",
            level = level,
            pulse = (termJson["pulse"] as? JsonPrimitive)?.intOrNull,
            eligibility = eligibility,
        )
    }
}
