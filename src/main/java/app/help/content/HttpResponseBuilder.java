/*
 * Marker interface: an HttpResponse that adds no members of its own.
 */
package app.help.content;

import app.values.HttpResponse;

public interface HttpResponseBuilder extends HttpResponse {
}
