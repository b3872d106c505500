/*
 * Composable label lambdas driven by a string and a checked flag. Variant 0 delegates to
 * AppCard.CheckLabel; any other variant draws the text itself, adding two spaces and a check mark
 * when checked, in the label style of the current type scale. Both branches may skip their body
 * when the composer allows it.
 */
package app.ui;

import app.core.Unit;
import app.functional.Function2;
import app.layout.Modifier;
import app.material.TextComposables;
import app.material.TypeScale;
import app.material.TypeScaleLocals;
import app.runtime.Composer;
import app.text.Strings;
import app.ui3.AppCard;

public final class TextLambda implements Function2 {
    public final int variant;
    public final boolean checked;
    public final String text;

    public TextLambda(String str, int i, boolean z) {
        this.variant = i;
        this.text = str;
        this.checked = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Skips only when the low two bits are 2 and the composer reports skipping; e.g. 2
                // may skip while 1 always draws.
                if ((intValue & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                AppCard.CheckLabel(this.text, this.checked, null, composer, 0);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                String str = this.text;
                // E.g. text "Email" with checked true renders "Email" plus two spaces and a check
                // mark; with checked false it renders just "Email".
                String str2 = this.checked ? "  \u2713" : "";
                // The label style is read from TypeScaleLocals.CURRENT through the composer, so it
                // follows whichever type scale is provided above this call.
                TextComposables.Text(Strings.concat(new StringBuilder(), str, str2), androidx.compose.foundation.layout.a_2.k(Modifier.EMPTY, 14), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((TypeScale) composer2.consume(TypeScaleLocals.CURRENT)).labelStyle, composer2, 48, 0, 65532);
                return Unit.INSTANCE;
        }
    }
}
