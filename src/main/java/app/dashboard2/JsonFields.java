package app.dashboard2;

import kotlinx.serialization.json.c_2;
import kotlinx.serialization.json.d_2;

public final class JsonFields {
    /** The content of a primitive field of a JSON object, or null when absent or not a matching primitive. */
    public static final String readString(String key, c_2 obj) {
        // Returns null when the key is missing, the value is not a d_2, or n() is false.
        Object v = obj.get(key);
        d_2 prim = v instanceof d_2 ? (d_2) v : null;
        if (prim == null) return null;
        if (!prim.n()) prim = null;
        return prim == null ? null : prim.h();
    }
}
