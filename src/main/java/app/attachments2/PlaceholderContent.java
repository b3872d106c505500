/*
 * Small composable content lambdas, one per kind, each drawing a single fixed element: an icon row
 * labelled "Trash", the text "Search your files", an icon row with no label, or the text "Name".
 * Four shared instances cover kinds 0 to 3, and every branch first checks whether the composer can
 * skip.
 */
package app.attachments2;

import icons.ApplicationLookup;
import icons.LearnIcons;

import material.AppText;
import material.ButtonIconRow;

import runtime.ComposeContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaceholderContent implements Function2 {

    /**
     * Any value above 2 falls to the default branch and renders the "Name" text, just as kind 3
     * does.
     */
    public final int kind;

    public static final PlaceholderContent trash = new PlaceholderContent(0);

    public static final PlaceholderContent search = new PlaceholderContent(1);

    public static final PlaceholderContent emptyComposable = new PlaceholderContent(2);

    public static final PlaceholderContent nameComposable = new PlaceholderContent(3);

    public PlaceholderContent(int i10) {
        this.kind = i10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Skips the group when the low two change bits equal 2 and the composer reports
                // skipping; otherwise it draws.
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposeContext) obj).isSkipping()) {
                    ((ComposeContext) obj).skipToGroupEnd();
                } else {
                    // The icon comes from ApplicationLookup and is paired with the label "Trash".
                    ButtonIconRow.render(ApplicationLookup.icon(), "Trash", null, 0L,
                            (ComposeContext) obj, 48, 12);
                }
                return Unit.INSTANCE;
            case 1:
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposeContext) obj).isSkipping()) {
                    ((ComposeContext) obj).skipToGroupEnd();
                } else {
                    AppText.render("Search your files", null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null,
                            (ComposeContext) obj, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 2:
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposeContext) obj).isSkipping()) {
                    ((ComposeContext) obj).skipToGroupEnd();
                } else {
                    // Same row call as kind 0, but with the LearnIcons icon and a null label.
                    ButtonIconRow.render(LearnIcons.icon(), null, null,
                            0L, (ComposeContext) obj, 48, 12);
                }
                return Unit.INSTANCE;
            default:
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposeContext) obj).isSkipping()) {
                    ((ComposeContext) obj).skipToGroupEnd();
                } else {
                    AppText.render("Name", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, (ComposeContext) obj, 6, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }
}
