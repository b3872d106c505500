package app.display;

import kotlin.text.StringsKt;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Pulls a non-negative integer out of a JSON value that might be a bare number. It only converts
 * primitives whose content parses as a number and treats anything else as `0`.
 */
public final class JsonCounts {
    /**
     * Shared instance; every method is static, so nothing reads this field's state.
     */
    public static final JsonCounts INSTANCE = new JsonCounts();

    private JsonCounts() {
    }

    /** Defensive conversion of a [JsonElement] to an `Int`, returning `0` for non-numeric or non-positive values. */
    public static int toIntOrZero(JsonElement value) {
        JsonPrimitive primitive = value instanceof JsonPrimitive ? (JsonPrimitive) value : null;
        Double result = primitive != null ? StringsKt.toDoubleOrNull(primitive.getContent()) : null;
        if (result == null) {
            JsonPrimitive textPrimitive = value instanceof JsonPrimitive ? (JsonPrimitive) value : null;
            String text = textPrimitive != null ? textPrimitive.getContent() : null;
            result = text != null ? StringsKt.toDoubleOrNull(text) : null;
        }
        // A non-primitive value, or content that toDoubleOrNull yields null for, counts as 0.
        if (result == null) {
            return 0;
        }
        double v = result;
        int it;
        // NaN and infinities are caught before the cast so they give 0.
        if (Double.isInfinite(v) || Double.isNaN(v)) {
            it = 0;
        } else {
            // The cast truncates, so 3.9 gives 3. Java saturates, so 1e12 gives Integer.MAX_VALUE.
            // Zero and negatives give 0.
            it = v > 0.0 ? (int) v : 0;
        }
        return it;
    }
}
