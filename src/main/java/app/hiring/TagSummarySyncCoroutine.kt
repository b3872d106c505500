package app.hiring

import app.campaigns.normalize
import app.state.LoadState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import java.util.Locale

/**
 * Loads the round detail and reconciles the screen state with whatever
 * was saved server-side. Competencies = round defaults + names of the
 * saved ratings + competencies named by tags, deduplicated without regard
 * to case; a rating's evidence falls back to notes built from the tags on
 * that competency; overall, summary and proctoring fall back to the saved
 * values.
 */
private suspend fun RoundViewModel.sync() {
    // If loading fails, only data is replaced below; ratings, overall, summary and proctoring stay
    // as they were.
    val ld = coroutineScope { repository.loadOverview() }
    _state.update { s ->
        val c = (ld as? LoadState.Success)?.v ?: return@update s.copy(data = ld)
        /** Follow-up tags are not rating reasons. */
        val forRating = c.tags.filter { it.kind != "follow_up" }.filter { !it.text.isNullOrBlank() }
        // Order matters: distinctBy keeps the first spelling, so a round default wins over a saved
        // row, which wins over a tag text. toSet only removes exact duplicates.
        val seeded = (c.competencies + c.questions.map { it.competency } + forRating.map { it.text!!.trim() }.toSet())
            .distinctBy { it.trim().lowercase(Locale.ROOT) }
        // Rating entries: (name, score, evidence). Evidence is the saved
        // comment on that competency row or, when blank, one line per tag
        // on that competency.
        val entries: List<Rating> = seeded.map { comp ->
            val saved = c.questions.firstOrNull { normalize(it.competency) == normalize(comp) }
            val reasons = c.tags.filter { it.kind != "follow_up" }
                .filter { it.text?.let { t -> normalize(t) == normalize(comp) } == true }
                .map { t ->
                    val bullet = if (t.kind == "concern") "− " else "+ "
                    val note = t.note?.takeIf { it.isNotBlank() }
                        ?: if (t.kind == "concern") "Concern" else "Strong evidence"
                    // Example: atMs 75000 gives " (1:15)" and 5000 gives " (0:05)". Tags without a
                    // time get no stamp.
                    val stamp = t.atMs?.let { ms ->
                        val sec = ms / 1000
                        " (${sec / 60}:${(sec % 60).toString().padStart(2, '0')})"
                    } ?: ""
                    "$bullet$note$stamp"
                }
            // Competencies with no saved row score 0. A non-blank saved comment always beats the
            // tag notes.
            Rating(comp, saved?.rating ?: 0, saved?.evidence.orEmpty().ifBlank { reasons.joinToString("\n") })
        }
        // Values already held on screen win. Server values fill only an empty list, a null or a
        // blank.
        val ratings = s.ratings.ifEmpty { entries }
        val overall = s.overall ?: c.myOverall
        val summary = s.summary.ifBlank { c.mySummary.orEmpty() }
        /** Prefilled when nothing was rated yet but tags exist. */
        val prefilled = c.questions.isEmpty() && c.tags.isNotEmpty()
        val proctor = s.proctoring ?: c.proctoring
        s.copy(
            data = ld, ratings = ratings, overall = overall, summary = summary,
            prefilled = prefilled, proctoring = proctor,
        )
    }
}
