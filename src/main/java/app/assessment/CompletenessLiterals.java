/*
 * At class load, builds eight static T0.a_2 wrappers. Five wrap the SheetComposable instances
 * FIRST to FIFTH and three wrap the shared AttachmentPreviewComposables instances. Each wrapper
 * gets false and its own fixed int.
 */
package app.assessment;

public abstract class CompletenessLiterals {
    /**
     * Each field is final and assigned once in the static block, so every reader sees the same
     * wrapper object.
     */
    public static final T0.a_2 literal0;
    public static final T0.a_2 literal1;
    public static final T0.a_2 literal2;
    public static final T0.a_2 literal3;
    public static final T0.a_2 literal4;
    public static final T0.a_2 literal5;
    public static final T0.a_2 literal6;
    public static final T0.a_2 literal7;

    static {
        SheetComposable sheetComposable = SheetComposable.FIRST;
        AttachmentPreviewComposables attachmentPreviewComposables = AttachmentPreviewComposables.DEFAULT;
        AttachmentPreviewComposables attachmentPreviewComposables2 = AttachmentPreviewComposables.ATTACH;
        AttachmentPreviewComposables attachmentPreviewComposables3 = AttachmentPreviewComposables.DOCUMENT;
        // literal0 to literal3 take FIRST to FOURTH. literal4 to literal6 take DEFAULT, ATTACH and
        // DOCUMENT. literal7 takes FIFTH, which breaks the otherwise sequential order.
        literal0 = new T0.a_2(sheetComposable, false, 682583395);
        literal1 = new T0.a_2(SheetComposable.SECOND, false, -395420892);
        literal2 = new T0.a_2(SheetComposable.THIRD, false, -324194096);
        literal3 = new T0.a_2(SheetComposable.FOURTH, false, -2113697388);
        literal4 = new T0.a_2(attachmentPreviewComposables, false, -2036333369);
        literal5 = new T0.a_2(attachmentPreviewComposables2, false, 677828489);
        literal6 = new T0.a_2(attachmentPreviewComposables3, false, 1100840358);
        literal7 = new T0.a_2(SheetComposable.FIFTH, false, -1260035102);
    }
}
