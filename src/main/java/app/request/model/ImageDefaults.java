/*
 * Option keys with default values for image requests, plus a reader that pulls the bitmap config
 * out of ImageOptions through configKey.
 */
package app.request.model;

import android.graphics.Bitmap;

import app.bitmap.BitmapConfigs;
import app.collections.EmptyList;
import app.errors.ApiException;
import app.options.OptionsExtras;
import app.trie.ValueKey;

public abstract class ImageDefaults {
    public static final ValueKey loaderKey = new ValueKey(EmptyList.INSTANCE);
    public static final ValueKey decoderKey = new ValueKey(ApiException.instance);
    public static final ValueKey configKey = new ValueKey(BitmapConfigs.DEFAULT_CONFIG);
    /**
     * nullKey and placeholderKey both start from null but are separate key objects.
     */
    public static final ValueKey nullKey = new ValueKey(null);
    public static final ValueKey crossfadeKey = new ValueKey(Boolean.TRUE);
    public static final ValueKey placeholderKey = new ValueKey(null);
    public static final ValueKey preloadKey = new ValueKey(Boolean.TRUE);
    /**
     * Hardware bitmaps default to allowed and RGB 565 to disallowed.
     */
    public static final ValueKey allowHardwareKey = new ValueKey(Boolean.TRUE);
    public static final ValueKey allowRgb565Key = new ValueKey(Boolean.FALSE);

    public static final Bitmap.Config toBitmapConfig(ImageOptions options) {
        // The result is cast to Bitmap.Config, so whatever is stored under configKey must be one
        // or null.
        return (Bitmap.Config) OptionsExtras.get(options, configKey);
    }
}
