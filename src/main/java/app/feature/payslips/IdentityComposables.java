/*
 * Builds fourteen shared T0.a_2 values once, at class initialization. Eight wrap BulletReview
 * constants and six wrap FormLabelComposable instances 13 to 18, the UAN, PF and ID labels. Each
 * value is built with false and its own integer constant, and every field is final, so none is
 * replaced afterwards.
 */
package app.feature.payslips;

public abstract class IdentityComposables {
    public static final T0.a_2 noIdsNoteContent;
    public static final T0.a_2 removeButtonContent;
    public static final T0.a_2 hideButtonContent;
    public static final T0.a_2 fullNumberLabel;
    public static final T0.a_2 numberLabel;
    public static final T0.a_2 nameOnIdLabel;

    public static final T0.a_2 uanNoteContent;
    public static final T0.a_2 updateButtonContent;
    public static final T0.a_2 removeButtonAltContent;
    public static final T0.a_2 sectionHeaderContent;
    public static final T0.a_2 offlineNoteContent;

    public static final T0.a_2 uanLabel;
    public static final T0.a_2 pfAccountLabel;
    public static final T0.a_2 namePfLabel;


    static {
        // Reading the BulletReview and FormLabelComposable static fields initializes those classes
        // first, so their instances exist before being wrapped. Each final field must be assigned
        // exactly once in this block, which the compiler enforces.
        BulletReview noIdsNote = BulletReview.NO_IDS_NOTE;
        noIdsNoteContent = new T0.a_2(noIdsNote, false, -95899130);
        BulletReview removeButton = BulletReview.REMOVE_BUTTON;
        removeButtonContent = new T0.a_2(removeButton, false, 538332345);
        BulletReview hideButton = BulletReview.HIDE_BUTTON;
        hideButtonContent = new T0.a_2(hideButton, false, -1460587971);
        // The three ID labels use indices 16, 17 and 18. Index 18 is drawn by the default branch
        // of FormLabelComposable.
        FormLabelComposable fullNumber = FormLabelComposable.fullNumber;
        fullNumberLabel = new T0.a_2(fullNumber, false, 942570518);
        FormLabelComposable number = FormLabelComposable.number;
        numberLabel = new T0.a_2(number, false, -203596151);
        FormLabelComposable nameOnId = FormLabelComposable.nameOnId;
        nameOnIdLabel = new T0.a_2(nameOnId, false, -401638222);
        BulletReview uanNote = BulletReview.UAN_NOTE;
        uanNoteContent = new T0.a_2(uanNote, false, -1578775451);
        BulletReview updateButton = BulletReview.UPDATE_BUTTON;
        updateButtonContent = new T0.a_2(updateButton, false, -1572339965);
        BulletReview removeButtonAlt = BulletReview.REMOVE_BUTTON_ALT;
        removeButtonAltContent = new T0.a_2(removeButtonAlt, false, -1887387014);
        BulletReview sectionHeader = BulletReview.SECTION_HEADER;
        sectionHeaderContent = new T0.a_2(sectionHeader, false, 533458251);
        BulletReview offlineNote = BulletReview.OFFLINE_NOTE;
        offlineNoteContent = new T0.a_2(offlineNote, false, -2037289166);
        // The UAN and PF labels use indices 13, 14 and 15 and are assigned after all the
        // BulletReview-backed fields.
        FormLabelComposable uan = FormLabelComposable.uan;
        uanLabel = new T0.a_2(uan, false, -1423257685);
        FormLabelComposable pfAccount = FormLabelComposable.pfAccount;
        pfAccountLabel = new T0.a_2(pfAccount, false, -635663838);
        FormLabelComposable namePf = FormLabelComposable.namePf;
        namePfLabel = new T0.a_2(namePf, false, -371966813);
    }

}
