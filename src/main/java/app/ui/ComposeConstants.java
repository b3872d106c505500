/*
 * Builds sixteen ComposableBlock values in a static initializer and exposes them as public static
 * final fields for other screens to reuse. Each block wraps one content source, which is one of
 * four PlacementScreenItems constants, ten ReferralScreenLambda instances or two OrgScreen
 * constants, together with false and a fixed integer key. The class is abstract and declares no
 * constructor or instance members, so it acts only as a holder for these fields.
 */
package app.ui;

import composable.ComposableBlock;

public abstract class ComposeConstants {
    public static final ComposableBlock checkInNudgeContent;
    public static final ComposableBlock noReferralsContent;
    public static final ComposableBlock theirNameContent;
    public static final ComposableBlock theirEmailContent;
    public static final ComposableBlock whyGoodContent;
    public static final ComposableBlock noIntroductionsContent;
    public static final ComposableBlock introducerFeedbackContent;
    public static final ComposableBlock introContent;
    public static final ComposableBlock noJoiningSoonContent;
    public static final ComposableBlock fromContent;
    public static final ComposableBlock untilContent;
    public static final ComposableBlock minusButtonContent;
    public static final ComposableBlock iconButtonContent;
    public static final ComposableBlock calendarLinkContent;
    public static final ComposableBlock calendarAddressContent;
    public static final ComposableBlock availabilityContent;

    static {
        // The JVM runs this block once, when the class is first initialized, so reading any one
        // field builds all sixteen blocks; the assignment order differs from the declaration
        // order, which is harmless because each final field is set exactly once.
        PlacementScreenItems checkInNudge = PlacementScreenItems.CheckInNudge;
        // Each integer key in this block differs from the other fifteen, and every block passes
        // false as its second argument.
        checkInNudgeContent = new ComposableBlock(checkInNudge, false, 601391913);
        PlacementScreenItems noJoiningSoonState = PlacementScreenItems.NoJoiningSoonState;
        noJoiningSoonContent = new ComposableBlock(noJoiningSoonState, false, -560076882);
        ReferralScreenLambda fromField = ReferralScreenLambda.fromField;
        fromContent = new ComposableBlock(fromField, false, -189587563);
        ReferralScreenLambda untilField = ReferralScreenLambda.untilField;
        untilContent = new ComposableBlock(untilField, false, -821264130);
        ReferralScreenLambda minusButtonLabel = ReferralScreenLambda.minusButtonLabel;
        minusButtonContent = new ComposableBlock(minusButtonLabel, false, -2088584357);
        ReferralScreenLambda iconButton = ReferralScreenLambda.iconButton;
        iconButtonContent = new ComposableBlock(iconButton, false, 1674277700);
        ReferralScreenLambda calendarLinkField = ReferralScreenLambda.calendarLinkField;
        calendarLinkContent = new ComposableBlock(calendarLinkField, false, 1503051769);
        ReferralScreenLambda calendarAddressField = ReferralScreenLambda.calendarAddressField;
        calendarAddressContent = new ComposableBlock(calendarAddressField, false, -2074878196);
        // availabilityContent and introContent are the only blocks built from OrgScreen constants
        // rather than placement items or referral lambdas.
        OrgScreen availability = OrgScreen.AVAILABILITY;
        availabilityContent = new ComposableBlock(availability, false, -245487479);
        PlacementScreenItems noReferralsState = PlacementScreenItems.NoReferralsState;
        noReferralsContent = new ComposableBlock(noReferralsState, false, -810445153);
        ReferralScreenLambda theirNameField = ReferralScreenLambda.theirNameField;
        theirNameContent = new ComposableBlock(theirNameField, false, -2014773538);
        ReferralScreenLambda theirEmailField = ReferralScreenLambda.theirEmailField;
        theirEmailContent = new ComposableBlock(theirEmailField, false, 363248967);
        ReferralScreenLambda whyGoodField = ReferralScreenLambda.whyGoodField;
        whyGoodContent = new ComposableBlock(whyGoodField, false, 1657667814);
        PlacementScreenItems noIntroductionsState = PlacementScreenItems.NoIntroductionsState;
        noIntroductionsContent = new ComposableBlock(noIntroductionsState, false, 30228565);
        ReferralScreenLambda introducerFeedbackField = ReferralScreenLambda.introducerFeedbackField;
        introducerFeedbackContent = new ComposableBlock(introducerFeedbackField, false, 331957929);
        OrgScreen intro = OrgScreen.INTRO;
        introContent = new ComposableBlock(intro, false, -1503452955);
    }
}
