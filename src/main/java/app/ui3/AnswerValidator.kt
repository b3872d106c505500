package app.ui3

import assess.QuestionType
import com.fenlelix.onecareer.feature.assess.ExamQuestion
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import java.util.Locale

/**
 * Checks and normalizes answers to exam questions.
 */
object AnswerValidator {
    /**
     * Whether [answer] counts as an answer to [question]: a non-blank string for fill-blank
     * questions, any non-null value otherwise.
     */
    fun isAnswerValid(question: ExamQuestion, answer: JsonElement?): Boolean {
        if (question.type == QuestionType.FILL_BLANK) {
            // Arrays and objects fail this cast. A JSON null is a primitive but not a string, so
            // it also fails.
            val primitive = answer as? JsonPrimitive
            return primitive?.isString == true && !primitive.content.isBlank()
        }
        // A JSON null counts as unanswered, the same as a missing answer.
        return answer != null && answer !is JsonNull
    }

    /**
     * Lower-cases and trims [text] and turns each run of whitespace and quote characters into a single space.
     */
    fun normalizeAnswer(text: String): String {
        // Locale.ROOT keeps case mapping the same on every device locale.
        return text.lowercase(Locale.ROOT)
            .replace(Regex("[\\s`'\"]+"), " ")
            .trim()
    }
}
