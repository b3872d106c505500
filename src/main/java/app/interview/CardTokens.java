/*
 * Holds thirteen shared d_2 constants that are all built together in one static initializer when
 * the class is first used. Each one pairs an ActionContent or LabelContent member with the flag
 * false and its own fixed integer. The class is abstract and has only static members, so callers
 * read the fields and never create an instance.
 */
package app.interview;

import I0.d_2;

public abstract class CardTokens {
    public static final d_2 aiKey;
    public static final d_2 bankKey;
    public static final d_2 titleKey;
    public static final d_2 subtitleKey;
    public static final d_2 roleKey;
    public static final d_2 companyKey;
    public static final d_2 tagKey;
    public static final d_2 noteKey;
    public static final d_2 hintKey;
    public static final d_2 draftKey;
    public static final d_2 errorKey;
    public static final d_2 sessionKey;
    public static final d_2 timerKey;

    static {
        // The field names do not follow the content each one wraps: titleKey takes
        // LabelContent.sqlSkillLabel and draftKey takes LabelContent.topicLabel. Check the
        // right-hand side before reusing a field.
        aiKey = new d_2(ActionContent.lazySpacer, false, -8392703);
        bankKey = new d_2(ActionContent.doneForToday, false, -734115191);
        titleKey = new d_2(LabelContent.sqlSkillLabel, false, 538622617);
        subtitleKey = new d_2(LabelContent.competencyLabel, false, -815771902);
        roleKey = new d_2(ActionContent.showThese, false, 825111794);
        companyKey = new d_2(ActionContent.showEverything, false, 1265047991);
        tagKey = new d_2(ActionContent.noPaths, false, -1198735561);
        noteKey = new d_2(ActionContent.practiseThis, false, -1948511181);
        hintKey = new d_2(LabelContent.answerFallback, false, -646353675);
        draftKey = new d_2(LabelContent.topicLabel, false, -200816364);
        errorKey = new d_2(LabelContent.skillLabel, false, 1191889188);
        sessionKey = new d_2(ActionContent.practiseMore, false, -1260817549);
        timerKey = new d_2(ActionContent.skip, false, 1618951020);
    }
}
