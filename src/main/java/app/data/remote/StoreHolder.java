package app.data.remote;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class StoreHolder {
    public static final ProvidableCompositionLocal<AppContainer> store;

    static {
        // The key is built once, at class initialisation; reading it outside a provider throws.
        store = CompositionLocalKt.staticCompositionLocalOf(() -> {
            throw new IllegalStateException("AppContainer not provided");
        });
    }
}
