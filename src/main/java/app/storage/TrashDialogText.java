/*
 * Four shared content lambdas for the empty-trash and delete-forever dialogs, each emitting one
 * fixed line of text chosen by its kind. The singletons are built in the static block with kinds 0
 * to 3, and invoke either draws that text or skips drawing.
 */
package app.storage;

import H0.b7_2;

public final class TrashDialogText implements F8.n_2 {
    public static final TrashDialogText emptyTrash;
    public static final TrashDialogText typeDelete;
    public static final TrashDialogText deleteForever;
    public static final TrashDialogText undoWarning;
    public final int kind;

    static {
        // Kind 0 is the empty-trash title, 1 the type-DELETE prompt, 2 the delete-forever question
        // and 3 the undo warning; any kind outside 0 to 2 also gets the warning.
        emptyTrash = new TrashDialogText(0);
        typeDelete = new TrashDialogText(1);
        deleteForever = new TrashDialogText(2);
        undoWarning = new TrashDialogText(3);
    }

    public TrashDialogText(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                L0.p_2 composer = (L0.p_2) obj;
                // This test is the inverse of the skip check: text is drawn unless the low two
                // bits of changed are 2 and composer.C() holds.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.C()) {
                    b7_2.b("Empty Trash?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    break;
                } else {
                    composer.P();
                    break;
                }
            case 1:
                L0.p_2 composer2 = (L0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.C()) {
                    b7_2.b("Type DELETE to confirm", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                    break;
                } else {
                    composer2.P();
                    break;
                }
            case 2:
                L0.p_2 composer3 = (L0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.C()) {
                    b7_2.b("Delete forever?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131070);
                    break;
                } else {
                    composer3.P();
                    break;
                }
            default:
                L0.p_2 composer4 = (L0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.C()) {
                    b7_2.b("This can't be undone. The file is removed from our servers.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 6, 0, 131070);
                    break;
                } else {
                    composer4.P();
                    break;
                }
        }
        // Every branch breaks to here, so the same unit value is returned whether text was drawn
        // or skipped.
        return app.util.coroutine.B_2.a;
    }
}
