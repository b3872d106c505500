/*
 * Maps each Proxy.Type ordinal to a small case number, 1 for DIRECT and 2 for HTTP, leaving other
 * types at 0; a constant missing at runtime is skipped.
 */
package app.net.http;

import java.net.Proxy;

public abstract class ProxyTypeSwitchMap {
    public static final int[] $SwitchMap$java$net$Proxy$Type;

    static {
        int[] iArr = new int[Proxy.Type.values().length];
        try {
            iArr[Proxy.Type.DIRECT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Proxy.Type.HTTP.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$java$net$Proxy$Type = iArr;
    }
}
