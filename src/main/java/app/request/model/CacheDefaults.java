/*
 * Defines two option keys with defaults: cache, seeded with a 4096 by 4096 Size2, and enabled,
 * which defaults to false.
 */
package app.request.model;

import app.analytics.Units;
import app.geometry.PixelSize;
import app.geometry.Size2;
import app.trie.ValueKey;

public abstract class CacheDefaults {
    public static final ValueKey cache;
    public static final ValueKey enabled;

    static {
        // Validation runs before each PixelSize is built, so any error from validate surfaces
        // during class initialisation.
        Units.validate(4096);
        PixelSize pixelSize = new PixelSize(4096);
        Units.validate(4096);
        Size2 size2 = new Size2(pixelSize, new PixelSize(4096));
        cache = new ValueKey(size2);
        Boolean bool = Boolean.FALSE;
        enabled = new ValueKey(bool);
    }
}
