package app.hiring

import java.util.Locale
import kotlin.math.floor
import kotlin.math.pow
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * JSON field accessors and display formatters.
 * formatDecimal rounds half-up to the given number of decimals; missing or non-finite values show as "—".
 */
internal class DisplayUtils {
    companion object {
        val DEFAULT = DisplayUtils()
       val FALLBACK = DisplayUtils()
       
               /** An array field as a list, or empty when absent or not an array. */
           fun getList(
               key: String,
               call: JsonObject,
           ): List<JsonElement> = (call.get(key) as? JsonArray) ?: emptyList()
       
           /**
            * Numbers and numeric strings both parse; JSON null, non-numeric text, arrays and
            * objects give null.
            */
           fun getDouble(key: String, on: JsonObject): Double? {
               return when (val callable = on.get(key)) {
                   is JsonPrimitive -> callable.content.toDoubleOrNull() ?: callable.contentOrNull?.toDoubleOrNull()
                   else -> null
               }
           }
       
           /**
            * Null gives ""; "in_review" becomes "In review".
            */
           fun capitalizeLabel(s: String?): String {
               val label = (s ?: "").replace('_', ' ').trim()
               return label.replaceFirstChar { it.uppercase() }
           }
       
           /** Cast a nested element to an object; null when it is absent or not an object. */
           fun asJsonObject(b: JsonElement?): JsonObject? = b as? JsonObject
       
           /** A non-blank string field from an object; null for absent, blank, JSON null or the text "null". */
           fun getNonBlankString(key: String, obj: JsonObject): String? {
               val value = obj.get(key) as? JsonPrimitive
               return value?.contentOrNull?.takeIf { it.isNotBlank() && it != "null" }
           }
        
               fun formatDecimal(decimals: Int, value: Double?): String {
                   if (value == null || value.isNaN() || value.isInfinite()) return "—"
                   val factor = 10.0.pow(decimals)
                   // Half-up via floor: 1.25 at 1 decimal → floor(13.0)/10 = 1.3; halves round
                   // toward positive, so -1.25 → -1.2.
                   val rounded = floor(value * factor + 0.5) / factor
                   // Whole results drop decimals (2.0 → "2"); others keep fixed width (1.5 at 2 →
                   // "1.50"), and Locale.ROOT keeps "." as the separator.
                   return if (rounded == floor(rounded)) rounded.toLong().toString() else String.format(Locale.ROOT, "%.${decimals}f", rounded)
               }
            }
    
    /** Human byte size (B/KB/MB/GB). */
    fun formatBytes(n: Long): String {
        val v = n.toDouble()
        return when {
            // Binary units: 1572864 → "1.5 MB", while KB uses 0 decimals, so 1536 → "2 KB".
            v >= 1024.0.pow(3) -> "${formatDecimal(1, v / 1024.0.pow(3))} GB"
            v >= 1024.0.pow(2) -> "${formatDecimal(1, v / 1024.0.pow(2))} MB"
            v >= 1024.0 -> "${formatDecimal(0, v / 1024)} KB"
            else -> "$n B"
        }
    }

    /**
     * Singular only for exactly 1.0; 2.25 → "2.3 days".
     */
    fun formatDays(value: Double?): String =
        if (value == null) "—" else "${formatDecimal(1, value)}${if (value == 1.0) " day" else " days"}"

    /**
     * NaN and infinities show "—"; 12.34 → "12.3%".
     */
    fun formatPercent(value: Double?): String = value?.takeIf { it.isFinite() }?.let { "${formatDecimal(1, it)}%" } ?: "—"
}
