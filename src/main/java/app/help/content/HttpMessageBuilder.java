/*
 * HttpMessage subtype exposing the DEFAULTS constant taken from Companion.defaults.
 */
package app.help.content;

import app.values.HttpMessage;

public interface HttpMessageBuilder extends HttpMessage {
    Companion DEFAULTS = Companion.defaults;
}
