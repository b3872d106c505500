/*
 * Draws the share-event button row with the link icon and the label "Share this event". It skips
 * only when the low two bits of the changed flags equal 2 and the composer is skipping. For
 * example, changed 2 while skipping jumps to the group end, but changed 0 always renders.
 */
package app.events;

import app.compose.Composer;

import app.core.Unit;

import app.functional.Function2;

import app.learn.LinkIcon;

import app.material.ButtonIconRow;

public final class ShareEventLambda implements Function2 {
    public static final ShareEventLambda INSTANCE = new ShareEventLambda();

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        if ((((Number) changedObj).intValue() & 3) != 2 || !composer.skipping()) {
            ButtonIconRow.render(LinkIcon.getIcon(), "Share this event", null, 0L, composer, 48, 12);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
