package app.ipc.aidl

import android.os.Looper
import android.util.Log
import app.ipc.dynamite.DynamiteThread
import app.offers.CompareInput
import app.offers.CompareRow
import kotlin.math.roundToInt
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/** Cached classLoader so we only do this once. */
private var cachedClassLoader: ClassLoader? = null
private var loaderThread: Thread? = null

/**
 * Build the side-by-side comparison grid: one [CompareRow] per metric,
 * one cell per saved offer. Each numeric row marks the best offer, where
 * either the higher or the lower value wins; the work mode row has no winner.
 */
fun buildComparisonRows(
    inputs: ArrayList<CompareInput>,
    n: (Double?, String) -> String
): ArrayList<CompareRow> {
    val rows = ArrayList<CompareRow>()

    addRow(rows, inputs, "CTC", inputs.mapTo(ArrayList()) { it.ctcTotal }, { n(it.ctcTotal, "\u2014") }, true)
    addRow(rows, inputs, "Real fixed cash", inputs.mapTo(ArrayList()) { it.realCash }, { n(it.realCash, "\u2014") }, true)
    addRow(
        rows, inputs, "Monthly in-hand", inputs.mapTo(ArrayList()) { it.monthlyInHand },
        { n(it.monthlyInHand, "\u2014") }, true
    )
    addRow(
        rows, inputs,
        "Variable share",
        inputs.mapTo(ArrayList()) { o ->
            val total = (o.fixed ?: 0.0) + (o.variable ?: 0.0)
            // Rounded to a whole percent before ranking, so fixed 70 and variable 30 give 30.0;
            // lower wins. With no pay at all the cell stays null and takes no part.
            if (total > 0) ((o.variable ?: 0.0) / total * 100).roundToInt().toDouble() else null
        },
        { o ->
            val s = o.fixed
            val v = o.variable
            val total = (s ?: 0.0) + (v ?: 0.0)
            if (total > 0) "${((v ?: 0.0) / total * 100).roundToInt()}%" else "\u2014"
        },
        false
    )
    addRow(
        rows, inputs, "Joining bonus", inputs.mapTo(ArrayList()) { it.joiningBonus },
        { n(it.joiningBonus, "\u2014") }, true
    )
    addRow(
        rows, inputs, "Notice period", inputs.mapTo(ArrayList()) { it.noticeDays?.toDouble() },
        { o -> o.noticeDays?.let { "$it days" } ?: "\u2014" }, false
    )
    // -1 marks a row with no best offer.
    rows.add(CompareRow("Work mode", inputs.map { it.workMode ?: "\u2014" }, -1))
    addRow(
        rows, inputs,
        "Red flags",
        inputs.mapTo(ArrayList()) { (it.redFlags + (if ((it.bondMonths ?: 0) > 0) 1 else 0)).toDouble() },
        { (it.redFlags + (if ((it.bondMonths ?: 0) > 0) 1 else 0)).toString() }, false
    )
    addRow(rows, inputs, "Score", inputs.mapTo(ArrayList()) { it.score }, { o -> o.score?.let { "$it / 100" } ?: "\u2014" }, true)
    return rows
}

/** Adds a row with one formatted cell per offer, marking the offer with the best of [vals]. */
fun addRow(
    rows: ArrayList<CompareRow>,
    inputs: ArrayList<CompareInput>,
    label: String,
    vals: ArrayList<Double?>,
    fmt: (CompareInput) -> String,
    higherIsBetter: Boolean
): Boolean {
    return rows.add(CompareRow(label, inputs.map(fmt), pickBestIndex(vals, higherIsBetter)))
}

/**
 * Finds the best of the given field values of all saved offers.
 *
 * @return Index of the highest (or, if [higherIsBetter] is false, lowest) value,
 * or -1 when fewer than two offers have a value.
 */
private fun pickBestIndex(vals: List<Double?>, higherIsBetter: Boolean): Int {
    // A winner needs at least two offers to compare; one lone value yields -1.
    if (vals.count { it != null } < 2) return -1
    var best = -1
    var bv: Double? = null
    for (i in vals.indices) {
        val v = vals[i] ?: continue
        // Strict comparison keeps the earliest offer on ties, e.g. [5, 7, 7] with higher winning
        // gives index 1.
        if (bv == null ||
            (if (higherIsBetter) v > bv else v < bv)
        ) {
            bv = v
            best = i
        }
    }
    return best
}

/** Format or return a dash. */
fun formatOrDash(n: (Double?, String) -> String, value: Double?, fallback: String): String {
    val formatted = n(value, fallback)
    // A blank result from the formatter is replaced with a dash, not shown empty.
    return if (formatted.isBlank()) "\u2014" else formatted
}

/** Build a polite decline email. */
fun buildDeclineEmail(company: String, role: String?, name: String): String {
    return """
        Subject: ${role ?: "Offer"} ${'\u2014'} thank you

        Hi,

        Thank you so much for the offer for the ${role ?: "role"} position at $company, and for the time your team spent with me. After careful thought, I've decided to accept another opportunity that fits my current goals more closely.

        I really enjoyed our conversations and would be glad to stay in touch.

        Best regards,
        $name
    """.trimIndent().trim()
}

/**
 * Build a request email asking for more time to reply to an offer.
 *
 * @param company the employer name
 * @param role the role title
 * @param replyBy the reply-by date string
 * @param name the user's name for the sign-off
 * @param isOverdue true if the reply-by date has already passed
 */
fun buildExtensionRequest(
    company: String,
    role: String?,
    replyBy: String?,
    name: String,
    isOverdue: Boolean
): String {
    val r = role ?: "role"
    // Without a date the apology reads "the reply-by date has passed".
    val date = if (replyBy != null) " ($replyBy)" else ""
    val apology = if (isOverdue) {
        " I understand the reply-by date$date has passed and I apologise for the delay."
    } else ""
    val ask = if (isOverdue) {
        "confirm whether the offer still stands and share a renewed reply-by date"
    } else {
        "extend the reply-by date by a few days"
    }
    return """
            Subject: ${role ?: "Offer"} ${'\u2014'} request for ${if (isOverdue) "a renewed offer / extension" else "a few more days"}

            Hi,

            Thank you again for the offer for the $r position at $company.$apology I'm very interested and would like to make a considered decision. Could you $ask?

            Thank you for your understanding.

            Best regards,
            $name
        """.trimIndent().trim()
}

// ── JSON helper functions (kotlinx.serialization) ───────────────────────────────

/** Returns the primitive value at [key] in [obj], or null if absent/null. */
fun primitive(key: String, obj: JsonObject?): JsonPrimitive? =
    (obj?.get(key) as? JsonPrimitive)?.takeIf { it !is JsonNull }

fun JsonElement?.arrayElements(): List<JsonElement> = (this as? JsonArray)?.toList() ?: emptyList()
fun JsonElement?.asObject(): JsonObject? = this as? JsonObject
fun JsonElement?.objects(): List<JsonObject> = arrayElements().mapNotNull { it.asObject() }

/**
 * Missing, null or non-boolean values all read as false.
 */
fun bool(k: String, obj: JsonObject?): Boolean =
    primitive(k, obj)?.booleanOrNull ?: false

fun double(key: String, obj: JsonObject?): Double? {
    val p = primitive(key, obj) ?: return null
    // Falls back to parsing the text, so a value sent as a string such as "4.5" still reads as
    // 4.5.
    return p.doubleOrNull ?: p.contentOrNull?.toDoubleOrNull()
}

/** Returns the first non-empty string value among [keys]. */
fun JsonObject?.firstStr(vararg keys: String): String? {
    for (key in keys) {
        str(key, this)?.let { return it }
    }
    return null
}

fun int(key: String, obj: JsonObject?): Int? {
    val p = primitive(key, obj) ?: return null
    // Whole numbers are read exactly first; decimals are cut toward zero, so 12.9 becomes 12.
    return p.longOrNull?.toInt() ?: double(key, obj)?.toInt()
}

fun long(key: String, obj: JsonObject?): Long? {
    val p = primitive(key, obj) ?: return null
    return p.longOrNull ?: double(key, obj)?.toLong()
}

/**
 * An empty string counts as absent, so firstStr moves on to the next key; whitespace-only text is
 * kept.
 */
fun str(k: String, obj: JsonObject?): String? =
    primitive(k, obj)?.contentOrNull?.takeIf { it.isNotEmpty() }

/**
 * Unlike str, blank entries are dropped and non-primitive entries skipped; a missing or non-array
 * value gives an empty list.
 */
fun strList(key: String, obj: JsonObject?): List<String> =
    (obj?.get(key)).arrayElements().mapNotNull { e ->
        (e as? JsonPrimitive)?.takeIf { it !is JsonNull }?.contentOrNull?.takeIf { it.isNotBlank() }
    }

/**
 * Converts a raw error message into a short, user-facing line. A message that
 * matches no known case is shown as is when it reads like a sentence.
 */
fun friendlyErrorMessage(s: String?): String {
    val safe = s ?: ""
    val m = safe.lowercase()
    // Checks run in order on the lowercased text, so a message matching several cases gets the
    // first one's wording.
    if (m.isBlank()) return "The letter couldn't be read this time. No credits were used \u2014 try again."
    if (m.contains("insufficient_credits") || m.contains("out of ai credits")) {
        return "You're out of AI credits. Get more on the Credits page, or wait for your monthly credits."
    }
    if (m.contains("daily_limit")) return "You've reached today's limit for offer reads. Try again tomorrow."
    if (m.contains("password") || m.contains("encrypted")) {
        return "The PDF is password-protected. Upload an unlocked copy, or fill in the terms yourself."
    }
    if (m.contains("no_text") || m.contains("scanned") || m.contains("no readable text")) {
        return "We couldn't find readable text in the letter. Take a clearer photo in good light, or upload the PDF the company sent."
    }
    if (m.contains("too_large") || m.contains("too large")) return "The file is too large to read. Upload a smaller PDF (under 10 MB)."
    if (m.contains("timeout") || m.contains("too long")) return "The read took too long. No credits were used \u2014 try again in a minute."
    if (m.contains("busy") || m.contains("503")) return "The AI service is busy right now. No credits were used \u2014 try again in a minute."
    if (m.contains("bad_output") || m.contains("parse")) return "The AI's answer couldn't be read. No credits were used \u2014 try again."
    if (m.contains("network") || m.contains("offline")) return "You seem to be offline. Nothing was charged \u2014 check your connection and retry."
    // Unmatched text from 8 to 200 characters that contains a space is treated as readable and
    // shown unchanged.
    if (safe.length in 8..200 && safe.contains(' ')) return safe
    return "The letter couldn't be read this time. No credits were used \u2014 try again."
}
/**
 * Returns the context class loader of the GmsDynamite thread, finding or starting
 * that thread on first use; the result is cached.
 */
@Synchronized
fun getDynamiteClassLoader(): ClassLoader? {
    if (cachedClassLoader == null) {
        // The thread is looked up once and kept in loaderThread, even when its class loader is
        // still null.
        val localThread = loaderThread ?: Looper.getMainLooper().thread.threadGroup?.let { findGmsThread(it) }
        loaderThread = localThread
        // Only a non-null loader is cached; a null result is retried on the next call, reusing the
        // thread stored in loaderThread.
        cachedClassLoader = localThread?.let { t ->
            synchronized(t) {
                try {
                    t.contextClassLoader
                } catch (e: SecurityException) {
                    Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader ${e.message}")
                    null
                }
            }
        }
    }
    return cachedClassLoader
}

/**
 * Finds the GmsDynamite thread in the dynamiteLoader group below [threadGroup],
 * creating the group and starting the thread when they are missing.
 */
private fun findGmsThread(threadGroup: ThreadGroup): Thread? {
    // Locks on the Void class object, which is shared process-wide, so any other code locking the
    // same object waits on this search.
    return synchronized(Void::class.java) {
        val dynamiteLoaderGroup = try {
            // The array is sized from an estimate; enumerate also walks nested groups, so a
            // matching group can sit deeper than one level.
            val dynamiteGroupList = arrayOfNulls<ThreadGroup>(threadGroup.activeGroupCount())
            threadGroup.enumerate(dynamiteGroupList)
            val group = dynamiteGroupList.firstOrNull { "dynamiteLoader" == it!!.name }
                ?: ThreadGroup(threadGroup, "dynamiteLoader")
            val threadList = arrayOfNulls<Thread>(group.activeCount())
            group.enumerate(threadList)
            // Returns from findGmsThread directly, handing back the existing thread without
            // creating one.
            threadList.firstOrNull { "GmsDynamite" == it!!.name }?.let { return it }
            group
        } catch (e: SecurityException) {
            Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup ${e.message}")
            return null
        }

        var thread: Thread? = null
        try {
            thread = DynamiteThread(dynamiteLoaderGroup, "GmsDynamite")
            // The new thread starts with no context class loader, so the caller reads null from it
            // and leaves the cache empty.
            thread.contextClassLoader = null
            thread.start()
        } catch (e: SecurityException) {
            Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup ${e.message}")
        }
        thread
    }
}
