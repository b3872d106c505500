/*
 * Stateless pieces of composable content, one per index, shared through five static singletons.
 * Each invoke casts its arguments to a Composer and an int of flags. It skips when the low two
 * bits of the flags are 2 and the composer is skipping, and otherwise emits a single text or icon.
 * Indices 0 and 2 render identical text.
 */
package app.documents;

import app.util.function.Function2;

public final class ScreenContentLambda implements Function2 {
    /**
     * The names do not match what each index draws. searchLambda (index 1) shows the icon labelled
     * "Trash", screenLambda (0) and searchScreenLambda (2) both show "Search your files",
     * nameLambda (3) shows an icon, and fileLambda (4) shows "Name".
     */
    public static final ScreenContentLambda searchLambda = new ScreenContentLambda(1);
    public static final ScreenContentLambda screenLambda = new ScreenContentLambda(0);
    public final int index;
    public static final ScreenContentLambda fileLambda = new ScreenContentLambda(4);
    public static final ScreenContentLambda searchScreenLambda = new ScreenContentLambda(2);
    public static final ScreenContentLambda nameLambda = new ScreenContentLambda(3);

    public ScreenContentLambda(int index) {
        this.index = index;
    }

    public final Object invoke(Object composer, Object flags) {
        switch (index) {
            case 0: {
                app.ui.compose.Composer c = (app.ui.compose.Composer) composer;
                int f = ((Number) flags).intValue();
                // For example, flags 2 skips the content while the composer is skipping, whereas
                // flags 0 or 1 always draw it.
                if ((f & 3) == 2 && c.isSkipping()) {
                    c.skipToGroupEnd();
                } else {
                    app.ui.lists.AppText.show("Search your files", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 6, 0, 131070);
                }
                return app.util.coroutine.Unit.INSTANCE;
            }
            case 1: {
                app.ui.compose.Composer c2 = (app.ui.compose.Composer) composer;
                int f2 = ((Number) flags).intValue();
                if ((f2 & 3) == 2 && c2.isSkipping()) {
                    c2.skipToGroupEnd();
                } else {
                    app.ui.compose.ImageVector icon = app.jobs.ui.DeleteSwipeTheme.icon();
                    // This is the only icon here that passes a content description; index 3 passes
                    // null instead.
                    app.ui.lists.ButtonIcon.show(icon, "Trash", null, 0L, c2, 48, 12);
                }
                return app.util.coroutine.Unit.INSTANCE;
            }
            case 2: {
                app.ui.compose.Composer c3 = (app.ui.compose.Composer) composer;
                int f3 = ((Number) flags).intValue();
                if ((f3 & 3) == 2 && c3.isSkipping()) {
                    c3.skipToGroupEnd();
                } else {
                    app.ui.lists.AppText.show("Search your files", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c3, 6, 0, 131070);
                }
                return app.util.coroutine.Unit.INSTANCE;
            }
            case 3: {
                app.ui.compose.Composer c4 = (app.ui.compose.Composer) composer;
                int f4 = ((Number) flags).intValue();
                if ((f4 & 3) == 2 && c4.isSkipping()) {
                    c4.skipToGroupEnd();
                } else {
                    app.ui.compose.ImageVector icon = app.privacy.StaffAlert.icon();
                    app.ui.lists.ButtonIcon.show(icon, null, null, 0L, c4, 48, 12);
                }
                return app.util.coroutine.Unit.INSTANCE;
            }
            // Index 4, and any index outside 0 to 3, lands here.
            default: {
                app.ui.compose.Composer c5 = (app.ui.compose.Composer) composer;
                int f5 = ((Number) flags).intValue();
                if ((f5 & 3) == 2 && c5.isSkipping()) {
                    c5.skipToGroupEnd();
                } else {
                    app.ui.lists.AppText.show("Name", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c5, 6, 0, 131070);
                }
                return app.util.coroutine.Unit.INSTANCE;
            }
        }
    }
}
