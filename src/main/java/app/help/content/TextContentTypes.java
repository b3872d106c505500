/*
 * Text ContentType constants with no parameters, built once during class initialization.
 */
package app.help.content;

import app.collections.EmptyList;

public abstract class TextContentTypes {
    public static final ContentType ANY;
    public static final ContentType PLAIN;

    static {
        // One empty parameter list is shared by every ContentType made here.
        EmptyList parameters = EmptyList.INSTANCE;
        ANY = new ContentType("text", "*", parameters);
        PLAIN = new ContentType("text", "plain", parameters);
        new ContentType("text", "css", parameters);
        new ContentType("text", "csv", parameters);
        new ContentType("text", "html", parameters);
        new ContentType("text", "javascript", parameters);
        new ContentType("text", "vcard", parameters);
        new ContentType("text", "xml", parameters);
        new ContentType("text", "event-stream", parameters);
    }
}
