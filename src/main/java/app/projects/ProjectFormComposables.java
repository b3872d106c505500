/*
 * Builds nine composable blocks once, at class load, each wrapping a shared content singleton.
 * Three come from ProjectMenuItems and six from ProjectFieldContent; the six are the form field
 * labels in name, summary, role, skills, live link and code link order. The fields are final and
 * set only in the static initializer, so every reader shares the same nine instances.
 */
package app.projects;

import app.ui.compose.ComposableBlock;

public abstract class ProjectFormComposables {

    public static final ComposableBlock FirstSectionLambda;
    public static final ComposableBlock SecondSectionLambda;
    public static final ComposableBlock ThirdSectionLambda;
    public static final ComposableBlock ProjectNameLambda;
    public static final ComposableBlock SummaryLambda;
    public static final ComposableBlock RoleLambda;
    public static final ComposableBlock SkillsLambda;
    public static final ComposableBlock LiveLinkLambda;
    public static final ComposableBlock CodeLinkLambda;

    static {
        ProjectMenuItems itemSlotEntry = ProjectMenuItems.itemSlot;
        // Each block gets its own integer key, all nine distinct, and the same false flag. Each
        // wrapped instance is read from its source class's static field, so that class is
        // initialized first.
        FirstSectionLambda = new ComposableBlock(itemSlotEntry, false, 1027405229);
        ProjectMenuItems shareButtonEntry = ProjectMenuItems.shareButton;
        SecondSectionLambda = new ComposableBlock(shareButtonEntry, false, -399117306);
        ProjectMenuItems deleteButtonEntry = ProjectMenuItems.deleteButton;
        ThirdSectionLambda = new ComposableBlock(deleteButtonEntry, false, 903653729);
        ProjectFieldContent projectNameField = ProjectFieldContent.ProjectName;
        ProjectNameLambda = new ComposableBlock(projectNameField, false, 567685010);
        ProjectFieldContent summaryField = ProjectFieldContent.Summary;
        SummaryLambda = new ComposableBlock(summaryField, false, 1077656379);
        ProjectFieldContent roleField = ProjectFieldContent.Role;
        RoleLambda = new ComposableBlock(roleField, false, -257717350);
        ProjectFieldContent skillsField = ProjectFieldContent.Skills;
        SkillsLambda = new ComposableBlock(skillsField, false, -1593091079);
        ProjectFieldContent liveLinkField = ProjectFieldContent.LiveLink;
        LiveLinkLambda = new ComposableBlock(liveLinkField, false, 1366502488);
        ProjectFieldContent codeLinkField = ProjectFieldContent.CodeLink;
        CodeLinkLambda = new ComposableBlock(codeLinkField, false, 31128759);
    }
}
