/*
 * Builds seven shared I0.d_2 instances once, when the class loads, each from one
 * FormTextComposable or SkillButtonContent constant, a false flag and a distinct integer.
 */
package app.nav.graph;

public abstract class FormComposables {
    public static final I0.d_2 experienceHeader;
    public static final I0.d_2 experienceHeaderLambda;
    public static final I0.d_2 footerLambda;
    public static final I0.d_2 skillButtonLambda;
    public static final I0.d_2 skillHeader;
    public static final I0.d_2 skillLabelLambda;
    public static final I0.d_2 yearsLabelLambda;

    static {
        skillHeader = new I0.d_2(SkillButtonContent.ITEM_CONTENT, false, 1399713205);
        skillLabelLambda = new I0.d_2(FormTextComposable.SKILL_LABEL, false, 1945655374);
        skillButtonLambda = new I0.d_2(FormTextComposable.SKILL_BUTTON_ICON, false, 182829648);
        // Field names do not follow the content: experienceHeader takes PICK_DIFFERENT_BUTTON and
        // footerLambda takes REMOVE_BUTTON, so check the constant, not the name.
        experienceHeader = new I0.d_2(SkillButtonContent.PICK_DIFFERENT_BUTTON, false, -569087006);
        yearsLabelLambda = new I0.d_2(FormTextComposable.YEARS_LABEL, false, 11722534);
        experienceHeaderLambda = new I0.d_2(SkillButtonContent.LEARN_MORE_BUTTON, false, 1155648293);
        footerLambda = new I0.d_2(SkillButtonContent.REMOVE_BUTTON, false, -986788068);
    }
}
