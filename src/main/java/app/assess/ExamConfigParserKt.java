/*
 * Turns a loosely typed JSON scoring config into an AssessScoring with its list of ScoringSection
 * entries, falling back to defaults for missing or mistyped fields instead of failing. parseConfig
 * walks the root object, an optional negative object and a sections array, reading scalars through
 * getStringField and getDoubleField. Both helpers treat a missing object, a missing key and JSON
 * null as absent. formatDouble is a separate display helper that does not take part in parsing.
 */
package app.assess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class ExamConfigParserKt {

    // ─────────────────────────────────────────────────────────────────────────
    // Parsing
    // ─────────────────────────────────────────────────────────────────────────

    public static AssessScoring parseConfig(JsonElement jsonConfig) {
        // Anything other than a JSON object at the root yields null rather than an empty config,
        // so callers must handle a null result.
        JsonObject root = jsonConfig instanceof JsonObject ? (JsonObject) jsonConfig : null;
        if (root == null) {
            return null;
        }

        Object negativeRaw = root.get("negative");
        // A missing or non-object negative entry leaves negative null; the helpers accept a null
        // object, so mode, fraction and applies then fall back to "none", null and an empty list.
        JsonObject negative = negativeRaw instanceof JsonObject ? (JsonObject) negativeRaw : null;

        String negativeTypeRaw = getStringField("mode", negative);
        String effectiveNegative = negativeTypeRaw != null ? negativeTypeRaw : "none";

        Object sectionsArr = root.get("sections");
        JsonArray sectionsJson = sectionsArr instanceof JsonArray ? (JsonArray) sectionsArr : null;
        Object emptyList = r8.u_2.s;
        Iterable sectionsJsonIter = (Iterable) (sectionsJson != null ? sectionsJson : emptyList);
        ArrayList sectionsJsonList = new ArrayList();
        // Array entries that are not objects are dropped without error, so ["x", {"key":"a"}]
        // yields a single section.
        for (Object item : sectionsJsonIter) {
            JsonObject sj = item instanceof JsonObject ? (JsonObject) item : null;
            if (sj != null) {
                sectionsJsonList.add(sj);
            }
        }

        ArrayList scoringSections = new ArrayList(r8.o_2.p(sectionsJsonList, 10));
        Iterator iter = sectionsJsonList.iterator();
        while (iter.hasNext()) {
            JsonObject sjx = (JsonObject) iter.next();
            Object element = sjx.get("mark_mix");
            JsonArray arrayRaw = element instanceof JsonArray ? (JsonArray) element : null;
            ArrayList arrayList;
            // A missing or non-array mark_mix leaves the list null, while an array with no usable
            // entries gives an empty list; the two cases stay distinct in ScoringSection.
            if (arrayRaw != null) {
                arrayList = new ArrayList();
                for (JsonElement markMixRawObj : arrayRaw) {
                    JsonObject point = markMixRawObj instanceof JsonObject ? (JsonObject) markMixRawObj : null;
                    q8.l_2 pair;
                    if (point != null) {
                        Double markMix = getDoubleField("marks", point);
                        // Entries without a numeric marks field are skipped; count is optional and
                        // truncated toward zero, so {"marks":2,"count":3.9} becomes the pair (2.0,
                        // 3) and {"marks":1} becomes (1.0, 0).
                        if (markMix != null) {
                            Double marks = markMix.doubleValue();
                            Double countRaw = getDoubleField("count", point);
                            Integer count = countRaw != null ? (int) countRaw.doubleValue() : 0;
                            pair = new q8.l_2(marks, count);
                        } else {
                            pair = null;
                        }
                    } else {
                        pair = null;
                    }
                    if (pair != null) {
                        arrayList.add(pair);
                    }
                }
            } else {
                arrayList = null;
            }

            String keyRaw = getStringField("key", sjx);
            String sectionKey = keyRaw == null ? "" : keyRaw;
            String title = getStringField("title", sjx);
            // The title falls back to the key, and to "" when both are absent; blank values count
            // as absent, so a title of "  " also falls back.
            if (title == null) {
                String fallbackKey = getStringField("key", sjx);
                title = fallbackKey == null ? "" : fallbackKey;
            }

            // Section count defaults to 0 and is truncated like the mark_mix counts; pass_pct
            // stays null when absent rather than taking a default.
            int count = 0;
            Double countRaw = getDoubleField("count", sjx);
            if (countRaw != null) {
                count = (int) countRaw.doubleValue();
            }
            Double sectionPassPct = getDoubleField("pass_pct", sjx);
            scoringSections.add(new ScoringSection(sectionKey, title, count, sectionPassPct, arrayList));
        }

        String trackRaw = getStringField("track", root);
        String track = trackRaw == null ? "standard" : trackRaw;

        // An explicit enabled value, read as text and converted by V9.q_2.d0, takes priority. When
        // that value is absent, is JSON null or converts to null, enabled is true for any mode
        // other than "none". For example, {"negative":{"mode":"flat"}} with no enabled field gives
        // enabled true, and a config with no negative object gives false.
        JsonElement enabledRaw = negative != null ? negative.get("enabled") : null;
        JsonPrimitive enabledPrimitive = enabledRaw instanceof JsonPrimitive ? (JsonPrimitive) enabledRaw : null;
        Boolean enabledValue;
        if (enabledPrimitive != null) {
            if (enabledPrimitive instanceof JsonNull) {
                enabledPrimitive = null;
            }
            if (enabledPrimitive != null) {
                String enabledText = za.l_2.f(enabledPrimitive);
                if (enabledText != null) {
                    enabledValue = V9.q_2.d0(enabledText);
                } else {
                    enabledValue = null;
                }
            } else {
                enabledValue = null;
            }
        } else {
            enabledValue = null;
        }
        boolean negativeEnabled = enabledValue != null ? enabledValue.booleanValue() : !effectiveNegative.equals("none");

        Double fractionRaw = getDoubleField("fraction", negative);
        JsonElement appliesRaw = negative != null ? negative.get("applies") : null;
        JsonArray appliesArr = appliesRaw instanceof JsonArray ? (JsonArray) appliesRaw : null;
        Iterable appliesIter = (Iterable) (appliesArr != null ? appliesArr : emptyList);
        ArrayList applies = new ArrayList();
        // Only primitive entries are kept, as text; nested arrays or objects inside applies are
        // dropped.
        for (Object item : appliesIter) {
            JsonPrimitive primitive = item instanceof JsonPrimitive ? (JsonPrimitive) item : null;
            String value;
            if (primitive != null) {
                value = za.l_2.f(primitive);
            } else {
                value = null;
            }
            if (value != null) {
                applies.add(value);
            }
        }

        // Root-level pass_pct and total_marks remain null when absent; no total is derived from
        // the sections here.
        Double passPct = getDoubleField("pass_pct", root);
        Double totalMarks = getDoubleField("total_marks", root);
        return new AssessScoring(track, negativeEnabled, effectiveNegative, fractionRaw, applies, passPct, totalMarks, scoringSections);
    }

    // ─────────────────────────────────────────────────────────────────────────
    // JSON field helpers
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Returns the field parsed as a double, or null when it is missing, JSON null or not a number.
     */
    public static Double getDoubleField(String key, JsonObject obj) {
        Double result = null;
        JsonElement element = obj != null ? obj.get(key) : null;
        JsonPrimitive primitive = element instanceof JsonPrimitive ? (JsonPrimitive) element : null;
        // JSON null is turned away before conversion, so a null field and a missing field give the
        // same result.
        if (primitive != null) {
            if (primitive instanceof JsonNull) {
                primitive = null;
            }
            if (primitive != null) {
                String content = za.l_2.f(primitive);
                if (content != null) {
                    result = V9.w_2.d(content);
                }
            }
        }
        return result;
    }

    /**
     * Returns the field as text, or null when it is missing, blank or the literal "null".
     */
    public static String getStringField(String key, JsonObject obj) {
        String result = null;
        JsonElement element = obj != null ? obj.get(key) : null;
        JsonPrimitive primitive = element instanceof JsonPrimitive ? (JsonPrimitive) element : null;
        if (primitive != null) {
            if (primitive instanceof JsonNull) {
                primitive = null;
            }
            if (primitive != null) {
                String content = za.l_2.f(primitive);
                if (content != null && !V9.q_2.D(content) && !content.equals("null")) {
                    result = content;
                }
            }
        }
        return result;
    }

    /**
     * Returns a clean string representation of the double.
     * - Whole numbers are shown WITHOUT decimals: 12.0 -> "12"
     * - Decimals up to 2 places: 433.20 -> "433.2", 433.15 -> "433.15"
     * Formatting uses Locale.ROOT, so the decimal separator is always a dot.
     */
    public static String formatDouble(double value) {
        // The whole-number check uses % 1.0, so 5.0 and -0.0 take the long branch and print as "5"
        // and "0". Rounding to two places happens before trailing zeros and a trailing dot are
        // trimmed. So 2.999 first formats to "3.00" and ends as "3", and 433.204 becomes "433.20"
        // and then "433.2".
        return value % 1.0 == 0.0 ? String.valueOf((long) value)
                : V9.q_2.h0(V9.q_2.h0(String.format(Locale.ROOT, "%.2f",
                Arrays.copyOf(new Object[]{Double.valueOf(value)}, 1)), '0'), '.');
    }
}
