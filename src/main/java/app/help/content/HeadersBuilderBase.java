/*
 * HttpMessage subtype exposing the shared EMPTY constant taken from Companion.EMPTY.
 */
package app.help.content;

import app.values.HttpMessage;

public interface HeadersBuilderBase extends HttpMessage {
    Companion EMPTY = Companion.EMPTY;
}
