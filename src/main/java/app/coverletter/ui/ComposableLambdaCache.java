/*
 * Holds 26 shared d_2 objects that are built once, when the class is initialized, and are then
 * read through its public static fields. Each one wraps a drawing callback together with false and
 * an int constant of its own. Twenty-one of them wrap a ScreenLabelLambda, one for each of its 21
 * variants, and the other five wrap ScreenContentLambda fields.
 */
package app.coverletter.ui;

import I0.d_2;

/**
 * Abstract and made only of static members, so the fields are reached through the class itself
 * rather than through an instance.
 */
public abstract class ComposableLambdaCache {
    /**
     * Fields are declared in the text order of their names (lambda1, lambda10, lambda11, ...), but
     * the static block assigns them in numeric order, so a name's number says nothing about where
     * it is declared.
     */
    public static final d_2 lambda1;
    public static final d_2 lambda10;
    public static final d_2 lambda11;
    public static final d_2 lambda12;
    public static final d_2 lambda13;
    public static final d_2 lambda14;
    public static final d_2 lambda15;
    public static final d_2 lambda16;
    public static final d_2 lambda17;
    public static final d_2 lambda18;
    public static final d_2 lambda19;
    public static final d_2 lambda2;
    public static final d_2 lambda20;
    public static final d_2 lambda21;
    public static final d_2 lambda22;
    public static final d_2 lambda23;
    public static final d_2 lambda24;
    public static final d_2 lambda25;
    public static final d_2 lambda26;
    public static final d_2 lambda3;
    public static final d_2 lambda4;
    public static final d_2 lambda5;
    public static final d_2 lambda6;
    public static final d_2 lambda7;
    public static final d_2 lambda8;
    public static final d_2 lambda9;

    static {
        // Every call passes false as the second argument and an int constant that no other field
        // uses. lambda1 wraps variant 0 of ScreenLabelLambda, which draws "Job title".
        lambda1 = new d_2(ScreenLabelLambda.jobTitleLabel, false, -1144062812);
        lambda2 = new d_2(ScreenLabelLambda.companyLabel, false, 1373407373);
        lambda3 = new d_2(ScreenLabelLambda.hiringManagerNameLabel, false, 1030523564);
        lambda4 = new d_2(ScreenLabelLambda.whyThisCompanyLabel, false, 687639755);
        lambda5 = new d_2(ScreenLabelLambda.jobAdLabel, false, 344755946);
        // lambda6, lambda14, lambda17, lambda25 and lambda26 are the five fields that wrap
        // ScreenContentLambda fields instead of fixed labels.
        lambda6 = new d_2(ScreenContentLambda.lambda6Content, false, 657900705);
        lambda7 = new d_2(ScreenLabelLambda.previewLabel, false, -354547017);
        lambda8 = new d_2(ScreenLabelLambda.moreOptionsLabel, false, -1413383008);
        lambda9 = new d_2(ScreenLabelLambda.jobDetailsLabel, false, -992458305);
        lambda10 = new d_2(ScreenLabelLambda.saveVersionLabel, false, -1119043210);
        lambda11 = new d_2(ScreenLabelLambda.makeCopyLabel, false, -1955838153);
        lambda12 = new d_2(ScreenLabelLambda.deleteLetterLabel, false, 1502334200);
        lambda13 = new d_2(ScreenLabelLambda.greetingLabel, false, 681244320);
        lambda14 = new d_2(ScreenContentLambda.lambda14Content, false, -602631513);
        lambda15 = new d_2(ScreenLabelLambda.closingLabel, false, 7425477);
        lambda16 = new d_2(ScreenLabelLambda.yourNameLabel, false, 958062588);
        lambda17 = new d_2(ScreenContentLambda.lambda17Content, false, -256284260);
        lambda18 = new d_2(ScreenLabelLambda.moveUpLabel, false, 498303333);
        lambda19 = new d_2(ScreenLabelLambda.moveDownLabel, false, 1571475292);
        lambda20 = new d_2(ScreenLabelLambda.removeLabel, false, 785584778);
        lambda21 = new d_2(ScreenLabelLambda.jobTitleFieldLabel, false, 1949512149);
        lambda22 = new d_2(ScreenLabelLambda.companyFieldLabel, false, 556918284);
        lambda23 = new d_2(ScreenLabelLambda.hiringManagerLabel, false, -1065779);
        lambda24 = new d_2(ScreenLabelLambda.letterNameLabel, false, -559049842);
        lambda25 = new d_2(ScreenContentLambda.lambda25Content, false, -291867670);
        lambda26 = new d_2(ScreenContentLambda.lambda26Content, false, 1959957055);
    }
}
