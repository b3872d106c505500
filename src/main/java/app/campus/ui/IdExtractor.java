/*
 * On e(), writes a value derived from json into idState and then sets flagState to false. Kind 0
 * stores the "id" text, and any other kind stores the whole JsonObject.
 */
package app.campus.ui;

import L0.b0_2;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class IdExtractor implements F8.a_2 {
    public final JsonObject json;
    public final b0_2 idState;
    public final b0_2 flagState;
    public final int kind;

    public IdExtractor(JsonObject json, b0_2 idState, b0_2 flagState, int kind) {
        this.kind = kind;
        this.json = json;
        this.idState = idState;
        this.flagState = flagState;
    }

    @Override
    public Object e() {
        switch (kind) {
            case 0: {
                JsonObject jsonObject = json;
                // extract may return null, which is stored as is; e.g. {"id":""} or {"id":"null"}
                // leaves idState null.
                idState.setValue(extract(jsonObject));
                flagState.setValue(Boolean.FALSE);
                return app.util.coroutine.B_2.a;
            }
            default: {
                // idState receives the JsonObject itself, which may be null.
                idState.setValue(json);
                flagState.setValue(Boolean.FALSE);
                return app.util.coroutine.B_2.a;
            }
        }
    }

    // "id" as text, or null when missing, JSON null, empty or "null"
    private static String extract(JsonObject obj) {
        // A null obj, a missing key, or an object or array under "id" each end up returning null.
        JsonElement b = obj != null ? (JsonElement) obj.get("id") : null;
        JsonPrimitive prim = b instanceof JsonPrimitive ? (JsonPrimitive) b : null;
        if (prim == null) return null;
        if (prim instanceof JsonNull) return null;
        prim.m();
        String content = prim.h();
        if (content != null && content.length() > 0 && !content.equals("null")) {
            return content;
        }
        return null;
    }
}
