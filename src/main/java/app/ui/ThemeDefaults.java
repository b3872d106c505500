/*
 * Creates nine ComposableLambda instances once, when the class is first initialised, and exposes
 * them as static constants. Each one wraps a single constant from PlacementScreenItems or
 * ReferralScreenLambda, together with false and a fixed integer constant.
 */
package app.ui;

import composable.ComposableLambda;

public abstract class ThemeDefaults {
    static {
        PlacementScreenItems spacerItem = PlacementScreenItems.SpacerItem;
        token1 = new ComposableLambda(spacerItem, false, -1141030749);
        PlacementScreenItems joinInterviewButton = PlacementScreenItems.JoinInterviewButton;
        token2 = new ComposableLambda(joinInterviewButton, false, -2054611518);
        PlacementScreenItems joinButton = PlacementScreenItems.JoinButton;
        token3 = new ComposableLambda(joinButton, false, -2141037448);
        PlacementScreenItems candidateButton = PlacementScreenItems.CandidateButton;
        token4 = new ComposableLambda(candidateButton, false, -1348473826);
        PlacementScreenItems webButton = PlacementScreenItems.WebButton;
        token5 = new ComposableLambda(webButton, false, -1853666106);
        // Tokens 6, 7 and 9 wrap ReferralScreenLambda values; the other six wrap
        // PlacementScreenItems values.
        ReferralScreenLambda evidenceField = ReferralScreenLambda.evidenceField;
        token6 = new ComposableLambda(evidenceField, false, 652166642);
        ReferralScreenLambda addCompetencyField = ReferralScreenLambda.addCompetencyField;
        token7 = new ComposableLambda(addCompetencyField, false, -536706644);
        PlacementScreenItems extraButton = PlacementScreenItems.ExtraButton;
        token8 = new ComposableLambda(extraButton, false, 579380239);
        ReferralScreenLambda summaryField = ReferralScreenLambda.summaryField;
        token9 = new ComposableLambda(summaryField, false, 2010844106);
    }
    public static final ComposableLambda token1;
    public static final ComposableLambda token2;
    public static final ComposableLambda token3;
    public static final ComposableLambda token4;
    public static final ComposableLambda token5;
    public static final ComposableLambda token6;
    public static final ComposableLambda token7;
    public static final ComposableLambda token8;
    public static final ComposableLambda token9;

}
