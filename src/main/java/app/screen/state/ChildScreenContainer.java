/*
 * Concrete subclass of ScreenContainer that adds no fields or behaviour. Its constructor forwards
 * model, params, layout, root flag, render order and callbacks unchanged to the parent.
 */
package app.screen.state;

import app.screen.container.ScreenContainer;
import app.screen.layout.ScreenLayout;
import app.screen.model.ScreenCallbacks;
import app.screen.model.ScreenModel;
import app.screen.model.ScreenParams;

public final class ChildScreenContainer extends ScreenContainer {

    public ChildScreenContainer(ScreenModel model, ScreenParams params, ScreenLayout layout, boolean isRoot, int renderOrder, ScreenCallbacks callbacks) {
        super(model, params, layout, isRoot, renderOrder, callbacks);
    }
}
