/*
 * Value type for a protocol name plus major and minor numbers. It has shared constants for HTTP
 * 2.0, 1.1 and 1.0, SPDY 3 and QUIC 1. Equality, hashing and text all use the same three fields. A
 * freshly built HttpProtocolVersion("HTTP", 1, 1) therefore equals HTTP_1_1 and hashes the same.
 */
package app.help.content;

import app.hash.HashUtils;

public final class HttpProtocolVersion {
    public static final HttpProtocolVersion HTTP_2_0 = new HttpProtocolVersion("HTTP", 2, 0);
    public static final HttpProtocolVersion HTTP_1_1 = new HttpProtocolVersion("HTTP", 1, 1);
    public static final HttpProtocolVersion HTTP_1_0 = new HttpProtocolVersion("HTTP", 1, 0);
    public static final HttpProtocolVersion SPDY_3 = new HttpProtocolVersion("SPDY", 3, 0);
    public static final HttpProtocolVersion QUIC_1 = new HttpProtocolVersion("QUIC", 1, 0);
    public final String name;
    public final int major;
    public final int minor;

    public HttpProtocolVersion(String name, int major, int minor) {
        this.name = name;
        this.major = major;
        this.minor = minor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HttpProtocolVersion)) {
            return false;
        }
        HttpProtocolVersion httpProtocolVersion = (HttpProtocolVersion) other;
        // Names compare case-sensitively, so "http" and "HTTP" give unequal versions.
        if (!this.name.equals(httpProtocolVersion.name)) {
            return false;
        }
        if (this.major != httpProtocolVersion.major) {
            return false;
        }
        return this.minor == httpProtocolVersion.minor;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.minor) + HashUtils.combine(this.major, this.name.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        // Produces name/major.minor; for example, HTTP_1_1 prints HTTP/1.1 and QUIC_1 prints
        // QUIC/1.0.
        return this.name + '/' + this.major + '.' + this.minor;
    }
}
