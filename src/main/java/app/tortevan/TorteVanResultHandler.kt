/*
 * Adapts values of several unrelated kinds into what one callback receives: a slider float, typed
 * text, document-scanner and speech activity results, and a lazy list scope. A fixed integer mode
 * picks the conversion. Each branch casts the incoming value to the type that mode expects, so a
 * mismatched value throws ClassCastException. Text branches filter and truncate input before
 * passing it on, and some wrap it in a JSON object.
 */
package app.tortevan

import android.app.Activity
import android.speech.RecognizerIntent
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.attachments.ScanResult
import app.evrevan.PresetChip
import app.evrevan.Presets
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import kotlin.math.roundToInt
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Turns a raw input or activity result, chosen by [mode], into the value passed to [onResult]. */
class TorteVanResultHandler(private val mode: Int, private val onResult: (Any?) -> Unit) : (Any?) -> Unit {
        override fun invoke(value: Any?) {
            when (mode) {
                // roundToInt yields an Int and dividing by 100.0 gives a Double, so 1234.6f
                // becomes 1235 and then 12.35.
                0 -> onResult((value as Float).roundToInt() / 100.0)
                1 -> {
                    val v = value as String
                    // Keeps only digits and dots, so "1,234.5 kg" becomes "1234.5" before the
                    // 14-character cap.
                    val clean = buildString { v.forEach { c -> if (c.isDigit() || c == '.') append(c) } }
                    onResult(clean.take(14))
                }
                2 -> {
                    val r = value as ActivityResult
                    if (r.resultCode != Activity.RESULT_OK) {
                        onResult(null)
                    } else {
                        // A null scan result is passed on as null; a missing page list becomes an
                        // empty list.
                        val scan = GmsDocumentScanningResult.fromActivityResultIntent(r.data)
                        onResult(
                            scan?.let { result ->
                                ScanResult(result.pdf?.uri, result.pages?.map { page -> page.imageUri } ?: emptyList())
                            },
                        )
                    }
                }
                3 -> {
                    val r = value as ActivityResult
                    // Only the first recognition candidate is used; a blank or whitespace-only
                    // answer is reported as null.
                    val spoken = r.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
                    onResult(spoken?.trim()?.takeIf { it.isNotEmpty() })
                }
                4 -> onResult(((value as d5.a_2).a.M as app.analytics.Z5_2).N)
                5 -> {
                    val it = value as String
                    // Keeps characters a number might contain, including sign, comma, exponent and
                    // spaces; the result is capped at 40 characters.
                    val clean = buildString { it.forEach { c -> if (c.isDigit() || c in ".-,eE ") append(c) } }
                    onResult(buildJsonObject { put("value", clean.take(40)) })
                }
                6 -> {
                    val it = value as String
                    onResult(buildJsonObject { put("text", it.take(300)) })
                }
                // This branch shares its shape with mode 6 but allows up to 20000 characters
                // instead of 300.
                7 -> {
                    val it = value as String
                    onResult(buildJsonObject { put("text", it.take(20000)) })
                }
                else -> (value as LazyListScope).items(Presets.all) { item -> PresetChip(item, onResult) }
            }
        }
    }
