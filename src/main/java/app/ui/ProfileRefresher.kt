/*
 * Fetches the round state and merges it into the view model's state flow. Rating drafts are built
 * from the fetched detail only while none exist, and a user-entered overall score or summary is
 * kept.
 */
package app.ui

import app.analytics.normalizeLowerCase
import app.data.load.ReadyState
import app.ui3.runSuspendCatching
import java.util.Locale
import kotlinx.coroutines.flow.update

suspend fun RoundViewModel.refreshProfile() {
    val result = runSuspendCatching { fetchRoundState() }
    state.update { current ->
        val detail = (result as? ReadyState<*>)?.value as RoundDetail? ?: return@update current.copy(data = result)
        current.copy(
            data = result,
            ratings =
                if (current.ratings.isEmpty()) {
                    val competencies = detail.sessionCompetencies
                    val ratedComps = detail.myRatings.map { it.competency }
                    // Competencies named by tags (excluding follow-ups), merged case-insensitively.
                    val taggedComps =
                        detail.referenceTags
                            .filter { it.kind != "follow_up" && !it.competency.isNullOrBlank() }
                            .map { it.competency!!.trim() }
                            .toSet()
                    // Dedupes by trimmed lowercase name and keeps the first spelling, so session
                    // competencies win over rated ones, which win over tags; "Design" and "
                    // design" yield one draft.
                    val names = (competencies + ratedComps + taggedComps).distinctBy { it.trim().lowercase(Locale.ROOT) }
                    names.map { name ->
                        val prior = detail.myRatings.firstOrNull { it.competency.normalizeLowerCase() == name.normalizeLowerCase() }
                        val tagEvidence =
                            detail.referenceTags
                                .filter { it.kind != "follow_up" && it.competency?.normalizeLowerCase() == name.normalizeLowerCase() }
                                .map { tag ->
                                    val prefix = if (tag.kind == "concern") "\u2212 " else "+ "
                                    val body = tag.note?.takeIf { it.isNotBlank() } ?: if (tag.kind == "concern") "Concern" else "Strong evidence"
                                    // Formats milliseconds as minutes:seconds, so 125000 ms gives
                                    // " (2:05)"; tags without a sample time get no stamp.
                                    val stamp = tag.sampledAtMs?.let { ms -> " (${ms / 1000 / 60}:${(ms / 1000 % 60).toString().padStart(2, '0')})" }.orEmpty()
                                    "$prefix$body$stamp"
                                }
                        // A saved rating and saved evidence win, unrated competencies start at 0,
                        // and blank saved evidence falls back to the tag lines joined by newlines.
                        RatingDraft(name, prior?.rating ?: 0, prior?.evidence.orEmpty().ifBlank { tagEvidence.joinToString("\n") })
                    }
                } else {
                    current.ratings
                },
            overall = current.overall ?: detail.myOverall,
            summary =
                current.summary.ifBlank {
                    detail.mySummary.orEmpty()
                },
            prefilled = detail.myRatings.isEmpty() && detail.referenceTags.isNotEmpty(),
        )
    }
}
