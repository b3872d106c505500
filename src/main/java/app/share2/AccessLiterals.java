/*
 * At class load, builds fifteen static T0.a_2 wrappers. Fourteen wrap members of
 * VisibilityContent, and one wraps ReportDialogLambda.INSTANCE. Each wrapper gets false and its
 * own fixed int, and no two of the fifteen ints are the same.
 */
package app.share2;

public abstract class AccessLiterals {
    /**
     * The numbers in the field names follow the order of creation in the static block, not the
     * order of declaration; literal10 to literal14 are declared before literal2.
     */
    public static final T0.a_2 literal0;
    public static final T0.a_2 literal1;
    public static final T0.a_2 literal10;
    public static final T0.a_2 literal11;
    public static final T0.a_2 literal12;
    public static final T0.a_2 literal13;
    public static final T0.a_2 literal14;
    public static final T0.a_2 literal2;
    public static final T0.a_2 literal3;
    public static final T0.a_2 literal4;
    public static final T0.a_2 literal5;
    public static final T0.a_2 literal6;
    public static final T0.a_2 literal7;
    public static final T0.a_2 literal8;
    public static final T0.a_2 literal9;

    static {
        VisibilityContent visibilityContent = VisibilityContent.savingItem;
        // Each VisibilityContent member is first copied into a local and then wrapped, one member
        // per literal, in a fixed pairing. Because other code reaches the wrappers by field name,
        // changing a pairing changes what that field holds.
        literal0 = new T0.a_2(visibilityContent, false, -1842816785);
        VisibilityContent visibilityContent2 = VisibilityContent.changeVisibilityButton;
        literal1 = new T0.a_2(visibilityContent2, false, 1103223053);
        VisibilityContent visibilityContent3 = VisibilityContent.waitingItem;
        literal2 = new T0.a_2(visibilityContent3, false, -504324530);
        VisibilityContent visibilityContent4 = VisibilityContent.declineButton;
        literal3 = new T0.a_2(visibilityContent4, false, 293072697);
        VisibilityContent visibilityContent5 = VisibilityContent.noThanksButton;
        literal4 = new T0.a_2(visibilityContent5, false, 1240397666);
        VisibilityContent visibilityContent6 = VisibilityContent.whoViewedItem;
        literal5 = new T0.a_2(visibilityContent6, false, 579221449);
        ReportDialogLambda reportDialogLambda = ReportDialogLambda.INSTANCE;
        // literal6 is the only wrapper not built from VisibilityContent. It wraps the shared
        // ReportDialogLambda, which shows the text "Report".
        literal6 = new T0.a_2(reportDialogLambda, false, 1792319503);
        VisibilityContent visibilityContent7 = VisibilityContent.canOpenProfileItem;
        literal7 = new T0.a_2(visibilityContent7, false, -2122307316);
        VisibilityContent visibilityContent8 = VisibilityContent.removeButton;
        literal8 = new T0.a_2(visibilityContent8, false, 1055956137);
        VisibilityContent visibilityContent9 = VisibilityContent.blockedItem;
        literal9 = new T0.a_2(visibilityContent9, false, -783815061);
        VisibilityContent visibilityContent10 = VisibilityContent.unblockedItem;
        literal10 = new T0.a_2(visibilityContent10, false, -1900518904);
        VisibilityContent visibilityContent11 = VisibilityContent.previewOrgItem;
        literal11 = new T0.a_2(visibilityContent11, false, 1917713704);
        VisibilityContent visibilityContent12 = VisibilityContent.moreSettingsButton;
        literal12 = new T0.a_2(visibilityContent12, false, 1820245537);
        VisibilityContent visibilityContent13 = VisibilityContent.reportButton;
        literal13 = new T0.a_2(visibilityContent13, false, -997354093);
        VisibilityContent visibilityContent14 = VisibilityContent.cancelButton;
        // literal14 wraps cancelButton and is the last assignment, so every field is set by the
        // time the static block finishes.
        literal14 = new T0.a_2(visibilityContent14, false, -1813401323);
    }
}
