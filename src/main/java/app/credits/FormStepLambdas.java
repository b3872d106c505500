/*
 * Thirteen static d_2 holders, each wrapping one content object together with false and a fixed
 * int key. Seven wrap CreditsScreenItems members, and six wrap the FormStepContent instances, one
 * each. All of them are assigned in the static block, in the order written there.
 */
package app.credits;

import I0.d_2;

public abstract class FormStepLambdas {
    public static final d_2 courseDetailField;
    public static final d_2 courseEndsField;
    public static final d_2 courseLabelField;
    public static final d_2 courseNameField;
    public static final d_2 dateField;
    public static final d_2 finalStepField;
    public static final d_2 collegeEmailField;
    public static final d_2 collegeNameField;
    public static final d_2 courseChoiceField;
    public static final d_2 formIntro;
    public static final d_2 optionalField;
    public static final d_2 universityChoiceField;
    public static final d_2 universityField;
    static {
        // No two of the thirteen holders share a key.
        formIntro = new d_2(CreditsScreenItems.costsHeader, false, -37300767);
        collegeNameField = new d_2(CreditsScreenItems.spacer, false, 1067604327);
        collegeEmailField = new d_2(CreditsScreenItems.emptyHistory, false, -543844976);
        courseNameField = new d_2(CreditsScreenItems.packsHeader, false, 352369926);
        courseEndsField = new d_2(CreditsScreenItems.plansHeader, false, -201282518);
        universityField = new d_2(CreditsScreenItems.universityHeader, false, 1044127684);
        optionalField = new d_2(CreditsScreenItems.requestButton, false, 1520539622);
        universityChoiceField = new d_2(FormStepContent.collegeOrUniversity, false, 971728152);
        courseChoiceField = new d_2(FormStepContent.courseOptional, false, 1328753985);
        // Field names do not follow the content: courseLabelField wraps courseEnds and dateField
        // wraps collegeEmail, so choose a holder by what it wraps.
        courseLabelField = new d_2(FormStepContent.courseEnds, false, -275249888);
        courseDetailField = new d_2(FormStepContent.endDate, false, -388860383);
        dateField = new d_2(FormStepContent.collegeEmail, false, -1879253761);
        finalStepField = new d_2(FormStepContent.iconRow, false, 141215564);
    }
}
