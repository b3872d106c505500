/*
 * Contract answering whether a given ContentType is contained by the implementer.
 */
package app.help.content;

public interface ContentTypeMatcher {
    boolean contains(ContentType contentType);
}
