/*
 * Image ContentType constants with no parameters, built once when the class initializes. JPEG, PNG
 * and SVG are the ones kept in fields.
 */
package app.help.content;

import app.collections.EmptyList;

public abstract class ImageContentTypes {
    public static final ContentType JPEG;
    public static final ContentType PNG;
    public static final ContentType SVG;

    static {
        // One empty parameter list is shared by every ContentType made here.
        EmptyList parameters = EmptyList.INSTANCE;
        new ContentType("image", "*", parameters);
        new ContentType("image", "gif", parameters);
        JPEG = new ContentType("image", "jpeg", parameters);
        PNG = new ContentType("image", "png", parameters);
        SVG = new ContentType("image", "svg+xml", parameters);
        new ContentType("image", "x-icon", parameters);
    }
}
