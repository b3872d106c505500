/*
 * Holds fourteen shared a_2 wrappers built once at class load: seven wrap EmailKind members and
 * seven wrap SignupLabelContent members, each with false and its own fixed integer.
 */
package app.dashboard.screens;

import T0.a_2;

public abstract class SignupComposables {
    public static final a_2 courseEndsLambda = new a_2(EmailKind.courseEnds, false, -37300767);
    public static final a_2 courseStartLambda = new a_2(EmailKind.courseStart, false, 1067604327);
    public static final a_2 collegeEmailLambda = new a_2(EmailKind.collegeEmail, false, -543844976);
    public static final a_2 consentLambda = new a_2(EmailKind.consent, false, 352369926);
    public static final a_2 enterCodeLambda = new a_2(EmailKind.enterCode, false, -201282518);
    public static final a_2 collegeLambda = new a_2(EmailKind.college, false, 1044127684);
    public static final a_2 courseOptionalLambda = new a_2(EmailKind.courseOptional, false, 1520539622);
    /**
     * These reuse the static SignupLabelContent instances rather than new ones, so every reader of
     * a field shares the same content object; consentStep is the one whose content draws an icon
     * instead of text.
     */
    public static final a_2 collegeOrUniversityField = new a_2(SignupLabelContent.collegeOrUniversity, false, 971728152);
    public static final a_2 courseOptionalField = new a_2(SignupLabelContent.courseOptional, false, 1328753985);
    public static final a_2 courseEndsField = new a_2(SignupLabelContent.courseEnds, false, -275249888);
    public static final a_2 courseStartField = new a_2(SignupLabelContent.courseStart, false, -388860383);
    public static final a_2 collegeEmailField = new a_2(SignupLabelContent.collegeEmail, false, -1879253761);
    public static final a_2 consentStepField = new a_2(SignupLabelContent.consentStep, false, 141215564);
    public static final a_2 enterCodeField = new a_2(SignupLabelContent.enterCode, false, 1146160121);
}
