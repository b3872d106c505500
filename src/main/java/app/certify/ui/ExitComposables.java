/*
 * Holds ten composable content blocks, each built once at class load by wrapping a shared content
 * singleton in a ComposableLambda with false and its own integer constant. Screens reference these
 * fields instead of building new lambdas, so the same instance is reused across recompositions.
 * For example, stepButtonContent is the label that the kind 0 step button receives.
 */
package app.certify.ui;

import app.composition.ComposableLambda;

public abstract class ExitComposables {
    public static final ComposableLambda exitTitleContent;
    public static final ComposableLambda hideDomainsContent;
    public static final ComposableLambda domainPlaceholderContent;
    public static final ComposableLambda emptyHintContent;
    public static final ComposableLambda helplineTitleContent;
    public static final ComposableLambda helplineNumberContent;
    public static final ComposableLambda helplineLinkContent;
    public static final ComposableLambda checklistItemContent;
    public static final ComposableLambda stepButtonContent;
    public static final ComposableLambda defaultHelplineContent;

    static {
        FieldLabelContent fieldLabelContent = FieldLabelContent.exitTitle;
        // Reading a singleton from another class runs that class's static initialization first, so
        // each referenced instance exists before it is wrapped.
        exitTitleContent = new ComposableLambda(fieldLabelContent, false, 1553874556);
        DomainHintContent domainHintContent = DomainHintContent.hideDomainsLabel;
        // The hide-domains label and the placeholder come from DomainHintContent variants 0 and 1.
        // The other eight blocks come from FieldLabelContent.
        hideDomainsContent = new ComposableLambda(domainHintContent, false, 2107541953);
        DomainHintContent domainHintContent2 = DomainHintContent.domainPlaceholder;
        domainPlaceholderContent = new ComposableLambda(domainHintContent2, false, -1383694386);
        FieldLabelContent fieldLabelContent2 = FieldLabelContent.emptyHint;
        emptyHintContent = new ComposableLambda(fieldLabelContent2, false, -1048496360);
        FieldLabelContent fieldLabelContent3 = FieldLabelContent.helplineTitle;
        helplineTitleContent = new ComposableLambda(fieldLabelContent3, false, -744312994);
        FieldLabelContent fieldLabelContent4 = FieldLabelContent.helplineNumber;
        helplineNumberContent = new ComposableLambda(fieldLabelContent4, false, 1707439243);
        FieldLabelContent fieldLabelContent5 = FieldLabelContent.helplineLink;
        helplineLinkContent = new ComposableLambda(fieldLabelContent5, false, 439563522);
        FieldLabelContent fieldLabelContent6 = FieldLabelContent.checklistItem;
        checklistItemContent = new ComposableLambda(fieldLabelContent6, false, 136454569);
        FieldLabelContent fieldLabelContent7 = FieldLabelContent.stepButton;
        stepButtonContent = new ComposableLambda(fieldLabelContent7, false, 1768158470);
        FieldLabelContent fieldLabelContent8 = FieldLabelContent.defaultHelpline;
        // All ten integer constants passed here are distinct from one another.
        defaultHelplineContent = new ComposableLambda(fieldLabelContent8, false, 150718020);
    }
}
