/*
 * Fetches up to 400 active, unmerged question_bank competencies, highest quality first, as a
 * string.
 */
package app.ui

internal class QuestionBankFetch(private val repository: InterviewViewModel) { suspend operator fun invoke(): String = repository.api.rest.select("question_bank", "select=competency&competency=not.is.null&merged_into=is.null&status=eq.active&order=quality.desc&limit=400") }
