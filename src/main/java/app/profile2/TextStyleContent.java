/*
 * Draws one line of text from a ChoiceItem: kind 0 shows its primary string and any other kind its
 * secondary one. Both branches skip the draw when the flags report no change and the composer is
 * skipping, and both return Unit.
 */
package app.profile2;

import app.functional.Function2;
import lang.ChoiceItem;
import lang.Unit;
import material.AppText;
import runtime.Composer;

public final class TextStyleContent implements Function2 {
    public final int kind;
    public final ChoiceItem title;

    public TextStyleContent(ChoiceItem title, int kind) {
        this.kind = kind;
        this.title = title;
    }

    @Override
    public final Object invoke(Object value, Object flags) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) value;
                if ((((Number) flags).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The primary value is cast to String, so it must be a String or null, or the
                    // cast throws.
                    AppText.Text((String) title.primary, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Every kind other than 0 ends here; kind 1 or 2, for example, shows title.secondary.
            default: {
                Composer composer = (Composer) value;
                if ((((Number) flags).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    AppText.Text((String) title.secondary, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
