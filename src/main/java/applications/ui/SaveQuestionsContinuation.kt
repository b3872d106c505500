package applications.ui

import com.fenlelix.onecareer.feature.applications.RoundRow

/** Completes [round] with its summary and questions, then reports how many questions (8+ words)
 *  go to the company bank and the XP earned. */
suspend fun ApplicationDetailStore.finish(
    round: RoundRow,
    summary: String,
    questions: List<String>,
    rating: Int,
    energy: Int,
    homeBase: String?,
) {
    val xp = journeyRepository.completeRound(round.id, summary, questions, rating, energy, homeBase)
    // Questions with countWords below 8 are saved but not counted, and XP appears in the message
    // only when one counts.
    val banked = questions.count { it.countWords() >= 8 }
    showMessage(
        if (banked > 0) {
            // 1 gives "question"; 2 or more gives "questions".
            val plural = if (banked > 1) "s" else ""
            "Thanks! $banked question$plural will be checked by AI and added to the company bank without your name. +$xp XP"
        } else {
            "Saved to your journey."
        },
    )
}
