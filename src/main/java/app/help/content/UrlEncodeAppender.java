/*
 * Percent-encodes one byte per invoke call into a StringBuilder owned by the caller. Encoding a
 * whole input takes one call per byte, in order.
 */
package app.help.content;

import app.core.Unit;

import app.functional.Function1;

public final class UrlEncodeAppender implements Function1 {
    public final boolean spaceToPlus;
    public final StringBuilder builder;
    public final boolean encodeSlash;

    public UrlEncodeAppender(boolean spaceToPlus, StringBuilder builder, boolean encodeSlash) {
        this.spaceToPlus = spaceToPlus;
        this.builder = builder;
        this.encodeSlash = encodeSlash;
    }

    @Override
    public final Object invoke(Object p1) {
        Byte boxed = (Byte) p1;
        byte code = boxed;
        // Byte 32, a space, becomes '+' when spaceToPlus is set and "%20" otherwise.
        if (code == 32) {
            if (this.spaceToPlus) {
                this.builder.append('+');
            } else {
                this.builder.append("%20");
            }
        } else if (UrlEncoding.UNRESERVED.contains(boxed) || (!this.encodeSlash && UrlEncoding.SLASH.contains(boxed))) {
            // Unreserved bytes are copied as the matching char, and so are UrlEncoding.SLASH bytes
            // when encodeSlash is false. Every other byte goes through UrlEncoding.percentEncode.
            this.builder.append((char) code);
        } else {
            this.builder.append(UrlEncoding.percentEncode(code));
        }
        return Unit.INSTANCE;
    }
}
