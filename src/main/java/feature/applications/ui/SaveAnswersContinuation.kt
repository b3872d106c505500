package feature.applications.ui

import com.fenlelix.onecareer.feature.applications.RoundRow

/** Saves the answers of a round and tells how many questions go to the company bank. */
internal suspend fun AppDetailLoader.saveAnswers(
    row: RoundRow,
    roundType: String,
    questions: List<String>,
    rating: Int,
    minutes: Int,
    notes: String
) {
    val xp = repository.saveAnswers(row.id, roundType, questions, rating, minutes, notes)
    // Only questions of 8 or more characters after trimming are counted; the full list is still
    // saved.
    val bankQuestions = questions.count { it.trim().length >= 8 }
    // One counted question reads "1 question", two read "2 questions"; with none, the XP is not
    // shown.
    val msg = if (bankQuestions > 0)
        "Thanks! $bankQuestions question${if (bankQuestions > 1) "s" else ""} will be checked by AI and added to the company bank without your name. +$xp XP"
    else "Saved to your journey."
    showToast(msg)
}
