/*
 * Value type for a URL scheme name and its default port, with constants for http, https and ws and
 * a lookup map keyed by name. The static block fills byName with http, https, ws, wss and socks.
 * wss and socks are therefore reachable only through that map.
 */
package app.help.content;

import app.collections.Capacity;
import app.collections.CollectionUtils;
import app.collections.ListFactory;

import app.text.StringBuilderHelper;

import java.util.LinkedHashMap;

public final class UrlProtocol {
    public static final UrlProtocol HTTP = new UrlProtocol("http", 80);
    public static final UrlProtocol HTTPS = new UrlProtocol("https", 443);
    public static final UrlProtocol WS = new UrlProtocol("ws", 80);
    /**
     * Maps each protocol name to its instance. As a LinkedHashMap, it iterates in insertion order.
     */
    public static final LinkedHashMap byName;
    public final String name;
    public final int defaultPort;

    static {
        // HTTP, HTTPS and WS are declared above this block, so Java initializes them first. Moving
        // their declarations below it would put nulls into the array.
        UrlProtocol[] protocols = new UrlProtocol[5];
        UrlProtocol wss = new UrlProtocol("wss", 443);
        UrlProtocol socks = new UrlProtocol("socks", 1080);
        protocols[0] = HTTP;
        protocols[1] = HTTPS;
        protocols[2] = WS;
        protocols[3] = wss;
        protocols[4] = socks;
        Iterable iterable = (Iterable) ListFactory.listOf(protocols);
        int capacity = Capacity.mapCapacity(CollectionUtils.collectionSizeOrDefault(iterable, 10));
        // The initial capacity never goes below 16, whatever mapCapacity returns.
        int initialCapacity = capacity < 16 ? 16 : capacity;
        LinkedHashMap map = new LinkedHashMap<>(initialCapacity);
        for (Object protocol : iterable) {
            map.put(((UrlProtocol) protocol).name, protocol);
        }
        byName = map;
    }

    public UrlProtocol(String name, int defaultPort) {
        this.name = name;
        this.defaultPort = defaultPort;
        // Rejects any name with an upper-case character: "HTTP" throws IllegalArgumentException
        // while "https" passes.
        for (int i = 0; i < name.length(); i++) {
            char charAt = name.charAt(i);
            if (Character.toLowerCase(charAt) != charAt) {
                throw new IllegalArgumentException("All characters should be lower case");
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UrlProtocol)) {
            return false;
        }
        UrlProtocol urlProtocol = (UrlProtocol) other;
        if (!this.name.equals(urlProtocol.name)) {
            return false;
        }
        return this.defaultPort == urlProtocol.defaultPort;
    }

    @Override
    public final int hashCode() {
        // Uses name and port, the same fields equals compares. For example, HTTP hashes to
        // "http".hashCode() * 31 + 80.
        return Integer.hashCode(this.defaultPort) + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.finish(new StringBuilder("URLProtocol(name=").append(this.name).append(", defaultPort="), this.defaultPort, ')');
    }
}
