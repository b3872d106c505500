package app.campaigns

import app.offers.CompareInput
import app.offers.CompareRow
import kotlin.math.roundToInt

/**
 * Pure helpers for the Offer Desk: comparison-table construction, the
 * decline-an-offer email, the extension-request email and the
 * friendly-error mapping for failed letter reads.
 */

/**
 * Build the compare table rows for the selected offers. Each cell is the
 * offer's value formatted for display. A row's highlight follows its
 * better direction (`higherIsBetter`) and is only set when at least two
 * offers have a value for that row.
 */
internal fun buildComparisonRows(
    inputs: List<CompareInput>,
    formatMoney: (value: Double?, currency: String?) -> String,
): MutableList<CompareRow> {
    // Rows are appended in call order, so the order of the row(...) calls below is the table's row
    // order.
    val rows = mutableListOf<CompareRow>()
    fun row(label: String, vals: List<Double?>, field: (CompareInput) -> String, higherIsBetter: Boolean) {
        rows.addComparisonRow(inputs, label, vals, field, higherIsBetter)
    }

    // Row 1: CTC, highlight the highest.
    row("CTC", inputs.map { it.ctcTotal }, { valueOrDash(formatMoney, it.ctcTotal, it.currency) }, true)
    // Row 2: Real fixed cash.
    row("Real fixed cash", inputs.map { it.realCash }, { valueOrDash(formatMoney, it.realCash, it.currency) }, true)
    // Row 3: Monthly in-hand.
    row("Monthly in-hand", inputs.map { it.monthlyInHand }, { valueOrDash(formatMoney, it.monthlyInHand, it.currency) }, true)
    // Row 4: Variable share % (lower is better).
    val varShare = inputs.map { in_ ->
        val total = (in_.fixed ?: 0.0) + (in_.variable ?: 0.0)
        (if (total > 0.0) ((in_.variable ?: 0.0) / total * 100).roundToInt() else null)?.toDouble()
    }
    // The cell text recomputes the same rounded percentage as varShare, so the highlighted cell
    // matches what is shown. For example, fixed 80 and variable 20 give 20%. A zero or missing
    // total gives null and a dash, and that offer cannot be highlighted.
    row("Variable share", varShare, { in_ ->
        val total = (in_.fixed ?: 0.0) + (in_.variable ?: 0.0)
        if (total > 0.0) "${((in_.variable ?: 0.0) / total * 100).roundToInt()}%" else "—"
    }, false)
    // Row 5: Joining bonus.
    row("Joining bonus", inputs.map { it.joiningBonus }, { valueOrDash(formatMoney, it.joiningBonus, it.currency) }, true)
    // Row 6: Notice period (less is better).
    row("Notice period", inputs.map { it.noticeDays?.toDouble() }, { in_ -> in_.noticeDays?.let { days -> "$days days" } ?: "—" }, false)
    // Row 7: Work mode (text, never highlighted).
    rows += CompareRow("Work mode", inputs.map { it.workMode ?: "—" }, -1)
    // Row 8: Red-flag count (incl. the bond flag), fewer is better.
    val flags = inputs.map { it.redFlags + if ((it.bondMonths ?: 0) > 0) 1 else 0 }
    // A bond of more than zero months adds one flag. For example, 2 red flags with a 6-month bond
    // show 3, while a null bond adds nothing.
    row("Red flags", flags.map { it.toDouble() }, { in_ ->
        (in_.redFlags + if ((in_.bondMonths ?: 0) > 0) 1 else 0).toString()
    }, false)
    // Row 9: Score, highlight the highest.
    row("Score", inputs.map { it.score }, { in_ -> in_.score?.let { score -> score.roundToInt().toString() } ?: "—" }, true)
    return rows
}

/**
 * Cells stay in input order, and the highlight index is either a position in inputs or -1. The
 * Boolean result is the list's add result.
 */
internal fun MutableList<CompareRow>.addComparisonRow(
    inputs: List<CompareInput>, label: String, vals: List<Double?>,
    field: (CompareInput) -> String, higherIsBetter: Boolean,
): Boolean {
    val cells = inputs.map { field(it) }
    val nonNull = vals.count { it != null }
    // No highlight unless at least two offers have this field.
    var bestIdx = -1
    // With fewer than two non-null values, bestIdx stays -1 and the row has no highlight.
    if (nonNull >= 2) {
        var bv: Double? = null
        for (i in vals.indices) {
            val vv = vals[i] ?: continue
            // The strict comparison keeps the earliest offer on a tie. For example, [null, 5.0,
            // 5.0] with higherIsBetter highlights index 1.
            if (bv == null ||
                (if (higherIsBetter) vv > bv else vv < bv)) {
                bv = vv
                bestIdx = i
            }
        }
    }
    return add(CompareRow(label, cells, bestIdx))
}

/** The formatted value, or a dash when the formatter gives blank text. */
internal fun valueOrDash(formatMoney: (value: Double?, currency: String?) -> String, v: Double?, currency: String?): String {
    // The formatter is also called with null values, and any blank result, such as one for a
    // missing value, becomes a dash.
    val text = formatMoney(v, currency)
    return if (text.isBlank()) "—" else text
}

/**
 * The decline-an-offer email as plain text, filled from the company,
 * the role and the candidate's name. The subject uses the role when known.
 */
internal fun buildDeclineEmail(company: String, role: String?, name: String): String {
    // The subject ends in "\n" before the template's own line break, so one blank line separates
    // it from "Hi,".
    val subject = "Subject: ${role ?: "Offer"} — thank you\n"
    return """
        $subject
        Hi,

        Thank you so much for the offer for the ${if (role != null) role else "role"} position at $company, and for the time your team spent with me. After careful thought, I've decided to accept another opportunity that fits my current goals more closely.

        I really enjoyed our conversations and would be glad to stay in touch.

        Best regards,
        $name
    """.trimIndent().trim()
}

/**
 * The extension-request email. It asks for a few more days, or, once the
 * reply-by date has passed, for a renewed offer; the caller may supply
 * the reply-by date phrase for that case.
 */
internal fun buildExtensionRequestEmail(
    company: String, role: String?, replyByPhrase: String?,
    name: String, expired: Boolean,
): String {
    val replyClause = when {
        // The parenthesised date phrase appears only when replyByPhrase is non-null.
        expired -> " I understand the reply-by date${replyByPhrase?.let { " ($it)" } ?: ""} has passed and I apologise for the delay."
        else -> ""
    }
    val ask = when {
        expired -> "confirm whether the offer still stands and share a renewed reply-by date"
        else -> "extend the reply-by date by a few days"
    }
    val roleName = role ?: "role"
    // Without a role the subject starts with "Offer", and its wording follows the expired flag.
    val subject = "Subject: ${role ?: "Offer"} — request for ${if (expired) "a renewed offer / extension" else "a few more days"}\n"
    return """
        $subject
        Hi,

        Thank you again for the offer for the $roleName position at $company.$replyClause I'm very interested and would like to make a considered decision. Could you $ask?

        Thank you for your understanding.

        Best regards,
        $name
    """.trimIndent().trim()
}

/**
 * Map a raw read error string to a calm, actionable one-liner that names
 * the cause and the recovery.
 */
internal fun friendlyErrorMessage(raw: String?): String {
    // A null raw becomes "" and takes the first branch.
    val l = (raw ?: "").lowercase()
    // Checks run top to bottom and the first match wins. For example, text containing both "busy"
    // and "parse" gets the busy message.
    return when {
        l.isBlank() -> "The letter couldn't be read this time. No credits were used — try again."
        "insufficient_credits" in l || "out of ai credits" in l ->
            "You're out of AI credits. Get more on the Credits page, or wait for your monthly credits."
        "daily_limit" in l ->
            "You've reached today's limit for offer reads. Try again tomorrow."
        "password" in l || "encrypted" in l ->
            "The PDF is password-protected. Upload an unlocked copy, or fill in the terms yourself."
        "no_text" in l || "scanned" in l || "no readable text" in l ->
            "We couldn't find readable text in the letter. Take a clearer photo in good light, or upload the PDF the company sent."
        "too_large" in l || "too large" in l ->
            "The file is too large to read. Upload a smaller PDF (under 10 MB)."
        "timeout" in l || "too long" in l ->
            "The read took too long. No credits were used — try again in a minute."
        "busy" in l || "503" in l ->
            "The AI service is busy right now. No credits were used — try again in a minute."
        "bad_output" in l || "parse" in l ->
            "The AI's answer couldn't be read. No credits were used — try again."
        "network" in l || "offline" in l ->
            "You seem to be offline. Nothing was charged — check your connection and retry."
        else -> {
            // Surface a short message that contains a space as-is,
            // else a generic calm line.
            val looksHuman = raw!!.length in 8..200 && ' ' in raw
            // raw is non-null here because a null raw returned in the blank branch. Text of 8 to
            // 200 characters that contains a space is shown unchanged.
            if (looksHuman) raw
            else "The letter couldn't be read this time. No credits were used — try again."
        }
    }
}
