/*
 * Renders the label of a trash item's action button inside a composition. Variant 0 shows "Restore
 * <title>" with `TextComposable.get()` as the first argument. Any other variant shows "Delete
 * <title> forever" with `LanguageOptions.get()`. Both call `skip` instead of rendering when the
 * low two bits of the change flags equal 2 and the composer can skip.
 */
package app.storage;

import runtime.ComposeContext;
import runtime.StringUtils;

import app.functional.Lambda2;
import app.learn.LanguageOptions;
import app.learn.TextComposable;

import core.UnitResult;

import material.ButtonIconRow;

public final class TrashActionContent implements Lambda2 {

    public TrashActionContent(TrashItem p0, int p1) {
        this.variant = p1;
        this.SafeIterator = p0;
    }
    public final int variant;
    public final TrashItem SafeIterator;

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0: {
                String title;
                ComposeContext $composer = (ComposeContext) p0;
                int $dirty = ((Number) p1).intValue();
                if (($dirty & 3) != 2 || !$composer.canSkip()) {
                    // For example, a title of "cv.pdf" gives "Restore cv.pdf".
                    title = "Restore ".concat(this.SafeIterator.title);
                    ButtonIconRow.render(TextComposable.get(), title, null, 0L, $composer, 0, 12);
                } else {
                    $composer.skip();
                }
                return UnitResult.INSTANCE;
            }
            default: {
                ComposeContext $composer3 = (ComposeContext) p0;
                int $dirty2 = ((Number) p1).intValue();
                if (($dirty2 & 3) != 2 || !$composer3.canSkip()) {
                    String title = this.SafeIterator.title;
                    // For example, a title of "cv.pdf" gives "Delete cv.pdf forever".
                    String title2 = StringUtils.concat("Delete ", title, " forever");
                    ButtonIconRow.render(LanguageOptions.get(), title2, null, 0L, $composer3, 0, 12);
                } else {
                    $composer3.skip();
                }
                return UnitResult.INSTANCE;
            }
        }
    }
}
