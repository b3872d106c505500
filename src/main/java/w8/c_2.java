/*
 * Holds the three HashMaps passed to the constructor, as given, in final fields; the maps
 * themselves stay mutable.
 */
package w8;

import java.util.HashMap;

public final class c_2 {
    public final HashMap a;
    public final HashMap b;
    public final HashMap c;

    public c_2(HashMap a,
                                  HashMap b,
                                  HashMap c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
