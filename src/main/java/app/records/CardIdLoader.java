/*
 * Callback that, on each e() call, writes one value into idState and then false into loadingState,
 * always in that order. Mode 0 writes the JSON object as given; any other mode writes the object's
 * usable "id" text or null.
 */
package app.records;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import A0.j0_2;
import B7.D_2;
import Q7.a_2;

/**
 * Stores either the JSON object itself (mode 0) or its non-empty "id" value into a state,
 * then clears the loading flag.
 */
public final class CardIdLoader implements a_2 {
    public final int mode;
    public final JsonObject json;
    public final j0_2 idState;
    public final j0_2 loadingState;

    public CardIdLoader(JsonObject json, j0_2 idState, j0_2 loadingState, int i) {
        this.mode = i;
        this.json = json;
        this.idState = idState;
        this.loadingState = loadingState;
    }

    @Override
    public final Object e() {
        switch (mode) {
            case 0:
                idState.setValue(json);
                Boolean f = Boolean.FALSE;
                loadingState.setValue(f);
                return D_2.a;
            default:
                JsonObject json = this.json;
                // A null object, a missing key or a non-primitive value such as a nested array
                // leaves id null.
                JsonElement idEl = json != null ? (JsonElement) json.get("id") : null;
                JsonPrimitive prim = idEl instanceof JsonPrimitive ? (JsonPrimitive) idEl : null;
                String id = null;
                if (prim != null) {
                    if (prim instanceof JsonNull) {
                        prim = null;
                    }
                    if (prim != null) {
                        prim.n();
                        String content = prim.h();
                        // Text from h() is kept only if it is non-empty and not the word null, so
                        // {"id": ""} and {"id": "null"} store null just as a JSON null does.
                        if (!(content == null || content.length() <= 0 || content.equals("null"))) {
                            id = content;
                        }
                    }
                }
                // Null is written too, so it replaces any earlier id in idState.
                idState.setValue(id);
                Object f2 = Boolean.FALSE;
                loadingState.setValue(f2);
                return D_2.a;
        }
    }
}
