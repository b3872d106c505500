/*
 * Holds eight shared T0.a_2 wrappers, all built once when the class is initialized, each around a
 * preset SkillScreenContent or SkillInputComposable instance. Every wrapper is made with false and
 * its own fixed integer, and callers read these public static fields instead of building new
 * wrappers.
 */
package app.actions;

public abstract class ComposableSingletons {
    public static final T0.a_2 contactLambda;
    public static final T0.a_2 experienceLambda;
    public static final T0.a_2 proofLambda;
    public static final T0.a_2 skillLabelLambda;
    public static final T0.a_2 skillIconLambda;
    public static final T0.a_2 yearsLabelLambda;
    public static final T0.a_2 projectLambda;
    public static final T0.a_2 profileHeaderLambda;

    static {
        SkillScreenContent skillScreenContent = SkillScreenContent.ITEM;
        // profileHeaderLambda wraps SkillScreenContent.ITEM, and proofLambda below wraps REMOVE,
        // so a field's name is not a reliable guide to its content.
        profileHeaderLambda = new T0.a_2(skillScreenContent, false, 1399713205);
        SkillInputComposable skillInputComposable = SkillInputComposable.skillLabel;
        // The three SkillInputComposable singletons go into skillLabelLambda, skillIconLambda and
        // yearsLabelLambda, in their variant order 0, 1 and 2.
        skillLabelLambda = new T0.a_2(skillInputComposable, false, 1945655374);
        SkillInputComposable skillInputComposable2 = SkillInputComposable.iconContent;
        skillIconLambda = new T0.a_2(skillInputComposable2, false, 182829648);
        SkillScreenContent skillScreenContent2 = SkillScreenContent.PICK_OTHER_SKILL;
        experienceLambda = new T0.a_2(skillScreenContent2, false, -569087006);
        SkillInputComposable skillInputComposable3 = SkillInputComposable.yearsLabel;
        yearsLabelLambda = new T0.a_2(skillInputComposable3, false, -320024102);
        SkillScreenContent skillScreenContent3 = SkillScreenContent.ADD_CONTACT;
        contactLambda = new T0.a_2(skillScreenContent3, false, -1887433959);
        SkillScreenContent skillScreenContent4 = SkillScreenContent.GET_CERTIFIED;
        projectLambda = new T0.a_2(skillScreenContent4, false, 709740112);
        SkillScreenContent skillScreenContent5 = SkillScreenContent.REMOVE;
        proofLambda = new T0.a_2(skillScreenContent5, false, 596129617);
    }
}
