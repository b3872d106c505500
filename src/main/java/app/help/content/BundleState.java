/*
 * Adds no members: it passes id to StateBase and is an HttpResponseBuilder.
 */
package app.help.content;

import app.state.StateBase;

public final class BundleState extends StateBase implements HttpResponseBuilder {
    public BundleState(int id) {
        super(id);
    }
}
