/*
 * Turns certification codes and raw values into text for the screens: program keys, level numbers,
 * question types, attempt statuses, eligibility reasons, language slugs, durations and scores.
 * Each lookup helper falls back on unknown or null input instead of failing. programShortLabel
 * hands off to programName, and programName and programTone read the current-program maps first
 * and the retired map second.
 */
package app.certify.ui2

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.roundToLong

/** Labels and display formatting for certification programs, attempts and questions. */
object CertifyLabels {
    /**
     * Only the current programs are listed here; the retired "silver" key is absent and appears
     * only in retiredNames.
     */
    val certTypes = listOf("pro", "precision")

    /**
     * Both this map and certTones are keyed by the entries of certTypes; programName and
     * programTone read them before falling back to retiredNames.
     */
    val certNames = mapOf(
        "pro" to "Pro Certificate",
        "precision" to "Precision Challenge",
    )

    val certTones = mapOf(
        "pro" to "violet",
        "precision" to "danger",
    )

    /** Program names together with their marking scheme. */
    val certLongNames = mapOf(
        "pro" to "Pro Certificate",
        "precision" to "Precision Challenge · negative marking",
    )

    /**
     * Keyed like certTypes; "precision" is the program whose wrong answers lose marks, matching
     * its entry in certLongNames.
     */
    val markingNotes = mapOf(
        "pro" to "Normal marking: a wrong answer scores zero.",
        "precision" to "Wrong answers cost marks, so answer only when you are sure; a skipped question costs nothing.",
    )

    /** Labels of retired programs. */
    val retiredNames = mapOf("silver" to "Silver Medal (retired)")

    /** Certification level names by level number; index 0 is unused. */
    val levelNames = listOf("", "Beginner", "Intermediate", "Advanced", "Expert")

    /** Question-type labels. */
    val questionTypeLabels = mapOf(
        "single_choice" to "Single choice",
        "multi_choice" to "Multiple choice (several answers)",
        "true_false" to "True / false",
        "fill_blank" to "Fill in the blank",
        "match" to "Match the pairs",
        "order" to "Put in order",
        "find_error" to "Find the error",
        "fix_code" to "Fix the code",
        "write_code" to "Write code",
        "predict_output" to "Predict the output",
        "logical_reasoning" to "Logical reasoning",
        "case_study" to "Case study",
        "system_design" to "System design",
        "sql" to "SQL",
        "practical" to "Practical task",
        "explain" to "Explain",
        "combined" to "Multi-part question",
        "numeric" to "Numeric answer",
    )

    /** Title, note and tone shown for each attempt status. */
    val statusNotes: Map<String, StatusInfo> = mapOf(
        "preparing" to StatusInfo(
            "Preparing your paper",
            "Your personal question paper is being written and checked. The timer starts when it is ready.",
            "violet",
        ),
        "cancelled" to StatusInfo(
            "Cancelled · refunded",
            "The paper could not be prepared, so the attempt was cancelled and the fee refunded.",
            "neutral",
        ),
        "in_progress" to StatusInfo(
            "In progress",
            "The examination is open. You can continue until the deadline.",
            "sky",
        ),
        "submitted" to StatusInfo(
            "Grading in progress",
            "Your answers are locked and objective items are being marked.",
            "violet",
        ),
        "pending_practical" to StatusInfo(
            "Pending practical evaluation",
            "Objective items are marked; code and written answers are being evaluated against their rubric.",
            "gold",
        ),
        "pending_integrity" to StatusInfo(
            "Pending integrity review",
            "A person is reviewing the monitoring record before the result is released. This is routine and not a finding.",
            "gold",
        ),
        "under_review" to StatusInfo(
            "Under review",
            "A reviewer is looking at this attempt (an appeal or an integrity check). You will be notified when it is decided.",
            "gold",
        ),
        "passed" to StatusInfo(
            "Passed",
            "You met the passing criteria. Your credential is in your certificates.",
            "seal",
        ),
        "failed" to StatusInfo(
            "Not passed",
            "The net score was below the pass mark. Your retake date is shown below.",
            "danger",
        ),
        "invalidated" to StatusInfo(
            "Invalidated",
            "This attempt was invalidated after review and does not count toward a credential.",
            "danger",
        ),
        "expired" to StatusInfo("Expired", "The attempt closed without a submission.", "neutral"),
    )

    /** Display names of programming languages by lower-case slug. */
    val languageNames = mapOf(
        "javascript" to "JavaScript",
        "typescript" to "TypeScript",
        "python" to "Python",
        "java" to "Java",
        "sql" to "SQL",
        "go" to "Go",
        "csharp" to "C#",
        "cpp" to "C++",
        "c" to "C",
        "ruby" to "Ruby",
        "php" to "PHP",
        "kotlin" to "Kotlin",
        "swift" to "Swift",
        "rust" to "Rust",
    )

    /** Question types whose answer is code. */
    val codeTypes = setOf("fix_code", "write_code", "sql", "find_error", "predict_output")

    /** Formats a remaining time in milliseconds as `h:mm:ss`, or `mm:ss` under an hour. */
    fun formatCountdown(millis: Long): String {
        // The time is rounded up to whole seconds, so 59,001 ms shows as 01:00 and nothing reads
        // 00:00 while time remains. Negative input clamps to 0.
        val totalSeconds = max(0L, ceil(millis / 1000.0).toLong())
        val hours = totalSeconds / 3600
        // Minutes come from what is left after whole hours: 3,662 s gives 1 h, (3,662 % 3,600) /
        // 60 = 1 min and 2 s, so the result is "1:01:02".
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        val mm = minutes.toString().padStart(2, '0')
        val ss = seconds.toString().padStart(2, '0')
        return if (hours > 0L) "$hours:$mm:$ss" else "$mm:$ss"
    }

    /**
     * A null duration counts as zero. For example, 45 gives "45 min", 90 gives "1 h 30 min" and
     * 120 gives "2 h".
     */
    fun formatMinutes(minutes: Int?): String {
        val total = minutes ?: 0
        if (total < 60) return "$total min"
        val hours = total / 60
        val rest = total % 60
        return if (rest != 0) "$hours h $rest min" else "$hours h"
    }

    /** Rounds to two decimals and drops trailing zeros; NaN and infinity show as "0". */
    fun formatNumber(value: Double?): String {
        val number = value ?: 0.0
        if (number.isNaN() || number.isInfinite()) return "0"
        // Rounding works in hundredths: 1.239 becomes 123.9, which rounds to 124 and divides back
        // to 1.24.
        val rounded = (number * 100).roundToLong() / 100.0
        // Whole values print without ".0", so 3.0 becomes "3". The 1E15 bound keeps the toLong
        // conversion within the range where a Double still holds every whole number exactly.
        if (rounded == floor(rounded) && abs(rounded) < 1E15) {
            return rounded.toLong().toString()
        }
        // Values that are not whole lose trailing zeros and then any bare dot from
        // Double.toString, so 2.50 prints as "2.5".
        return rounded.toString().trimEnd('0').trimEnd('.')
    }

    /**
     * The slug is lower-cased only for the lookup, so "Python" finds "Python". An unknown slug is
     * returned exactly as given, and null gives an empty string.
     */
    fun languageName(slug: String?): String {
        if (slug != null) {
            val name = languageNames[slug.lowercase()]
            if (name != null) return name
        }
        return slug ?: ""
    }

    /**
     * An unknown type shows with its underscores turned into spaces, so "drag_drop" becomes "drag
     * drop"; null gives an empty string.
     */
    fun questionTypeLabel(type: String?): String =
        questionTypeLabels[type] ?: (type ?: "").replace('_', ' ')

    /** The message explaining whether, or why not, an examination can be started. */
    fun eligibilityMessage(reason: String?, retakeAt: String? = null, attemptLimit: Int? = null): String =
        when (reason) {
            // An empty reason counts the same as null, meaning the user may start. A "cooldown"
            // with a blank retakeAt uses the generic wording, and a null attemptLimit reads "the
            // allowed attempts".
            null, "" -> "You can start this examination."
            "camera_required" -> "This examination needs your camera and microphone. Allow both, then start again."
            "bank_too_small" -> "Opening soon — the question bank for this examination is still being validated."
            "cooldown" -> if (retakeAt != null && !retakeAt.isBlank()) {
                "You can retake this examination from $retakeAt."
            } else {
                "A short cooling-off period applies before you can retake this examination."
            }
            "attempt_limit" ->
                "You have used the ${attemptLimit?.toString() ?: "allowed"} attempts for this examination in the last 30 days."
            "already_certified" ->
                "You already hold this credential. You can retake it in the last 90 days before it expires."
            "insufficient_credits" -> "You do not have enough credits for the examination fee."
            "open_attempt" -> "You have an attempt in progress. Resume it to continue."
            "rules_not_accepted" -> "Please confirm that you have read the examination instructions."
            "negative_not_accepted" -> "Please accept the negative-marking rules to continue."
            "monitoring_not_accepted" -> "Please consent to the monitoring requirements to continue."
            "not_published" -> "This examination is not open yet."
            "needs_pro_certificate" -> "You need a valid Pro Certificate in this skill before taking this examination."
            "id_required" -> "This examination requires an active Lumen ID. Verify your identity first."
            else -> "This examination cannot be started right now."
        }

    /**
     * An unknown status shows its raw value as the title, with an empty note and the "neutral"
     * tone.
     */
    fun statusInfo(status: String?): StatusInfo =
        statusNotes[status] ?: StatusInfo(status ?: "", "", "neutral")

    /** Short program label such as "Pro L2"; other programs fall back to [programName]. */
    fun programShortLabel(type: String?, level: Int?): String {
        // The else branch returns straight from the function, so a program other than pro or
        // precision ignores level and shows its full name, for example "Silver Medal (retired)".
        val base = when (type) {
            "pro" -> "Pro"
            "precision" -> "Precision"
            else -> return programName(type)
        }
        // Only a positive level adds a suffix: ("pro", 2) gives "Pro L2", while a level of 0 or
        // null leaves just "Pro".
        return if (level != null && level > 0) "$base L$level" else base
    }

    /**
     * A null or unknown type falls back to "Pro Certificate" rather than an empty label.
     */
    fun programName(type: String?): String =
        certNames[type] ?: retiredNames[type] ?: "Pro Certificate"

    /**
     * A current program takes its own tone, a retired one is "neutral", and anything else, null
     * included, is "violet".
     */
    fun programTone(type: String?): String =
        certTones[type] ?: if (retiredNames.containsKey(type)) "neutral" else "violet"
}
