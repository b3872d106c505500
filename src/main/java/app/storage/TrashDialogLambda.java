/*
 * Renders one fixed dialog string inside a composition, chosen by `variant`. The four static
 * instances cover variants 0 to 3 and are the ones wrapped by `StorageDialogs`, so one instance is
 * shared per text. Every branch renders through `AppText` unless the low two bits of the change
 * flags equal 2 and the composer can skip, in which case it calls `skip`.
 */
package app.storage;

import runtime.ComposeContext;

import app.functional.Lambda2;

import core.UnitResult;

import material.AppText;

public final class TrashDialogLambda implements Lambda2 {

    /**
     * Variant 2, which renders "Delete forever?".
     */
    public static final TrashDialogLambda deleteForever = new TrashDialogLambda(2);

    /**
     * Variant 0, which renders "Empty Trash?".
     */
    public static final TrashDialogLambda emptyTrash = new TrashDialogLambda(0);

    /**
     * Variant 1, which renders "Type DELETE to confirm".
     */
    public static final TrashDialogLambda typeDeleteConfirm = new TrashDialogLambda(1);

    /**
     * Variant 3, which falls to the `default` branch and renders the notice that the file is
     * removed and cannot be restored.
     */
    public static final TrashDialogLambda undoWarning = new TrashDialogLambda(3);

    /**
     * Any variant outside 0 to 2 renders the `default` notice text.
     */
    public TrashDialogLambda(int p0) {
        this.variant = p0;
    }
    public final int variant;

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0: {
                ComposeContext $composer = (ComposeContext) p0;
                int $dirty = ((Number) p1).intValue();
                if (($dirty & 3) != 2 || !$composer.canSkip()) {
                    String str = "Empty Trash?";
                    AppText.render(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
                } else {
                    $composer.skip();
                }
                return UnitResult.INSTANCE;
            }
            case 1: {
                ComposeContext $composer3 = (ComposeContext) p0;
                int $dirty2 = ((Number) p1).intValue();
                if (($dirty2 & 3) != 2 || !$composer3.canSkip()) {
                    String str = "Type DELETE to confirm";
                    AppText.render(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer3, 6, 0, 131070);
                } else {
                    $composer3.skip();
                }
                return UnitResult.INSTANCE;
            }
            case 2: {
                ComposeContext $composer5 = (ComposeContext) p0;
                int $dirty3 = ((Number) p1).intValue();
                if (($dirty3 & 3) != 2 || !$composer5.canSkip()) {
                    String str = "Delete forever?";
                    AppText.render(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer5, 6, 0, 131070);
                } else {
                    $composer5.skip();
                }
                return UnitResult.INSTANCE;
            }
            // Also reached by any variant value other than 0, 1 or 2, not only by 3.
            default: {
                ComposeContext $composer7 = (ComposeContext) p0;
                int $dirty4 = ((Number) p1).intValue();
                if (($dirty4 & 3) != 2 || !$composer7.canSkip()) {
                    String str = "This can't be undone. The file is removed from our servers.";
                    AppText.render(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer7, 6, 0, 131070);
                } else {
                    $composer7.skip();
                }
                return UnitResult.INSTANCE;
            }
        }
    }
}
