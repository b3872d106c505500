package app.ui;

import app.composable.ComposableLambda;

/**
 * Composable lambdas cached under fixed group keys, as in StyleKeys. Each field is static final,
 * so its lambda is created once when the class loads and then shared. The last constructor
 * argument is the key the lambda is cached under; changing a number changes that key. Fields named
 * blockNKey wrap CandidateContentLambda.BLOCK_N with the same N.
 */
public abstract class TextStyleKeys {

    /** Supplies the call in app label cache key. */
    public static final ComposableLambda callInAppKey =
            new ComposableLambda(ComposableLabels.CALL_IN_APP, false, 630302803);

    /** Supplies the icon 16 label cache key. */
    public static final ComposableLambda icon16Key =
            new ComposableLambda(ComposableLabels.ICON_16, false, -361039658);

    /** Supplies the message 2 label cache key. */
    public static final ComposableLambda message2Key =
            new ComposableLambda(ComposableLabels.MESSAGE_2, false, -988469878);

    /** Supplies the message icon label cache key. */
    public static final ComposableLambda messageIconKey =
            new ComposableLambda(ComposableLabels.MESSAGE_ICON, false, -185835187);

    /** Supplies the schedule label cache key. */
    public static final ComposableLambda scheduleKey =
            new ComposableLambda(ComposableLabels.SCHEDULE, false, -1255519669);

    /** Supplies the event icon label cache key. */
    public static final ComposableLambda eventIconKey =
            new ComposableLambda(ComposableLabels.EVENT_ICON, false, -452884978);

    /** Supplies the oc compare label cache key. */
    public static final ComposableLambda ocCompareKey =
            new ComposableLambda(ComposableLabels.OC_COMPARE, false, 718560568);

    /** Supplies the compare arrows icon label cache key. */
    public static final ComposableLambda compareArrowsIconKey =
            new ComposableLambda(ComposableLabels.COMPARE_ARROWS_ICON, false, -1225988741);

    /** Supplies the block 16 label cache key. */
    public static final ComposableLambda block16Key =
            new ComposableLambda(CandidateContentLambda.BLOCK_16, false, -1908362765);

    /** Supplies the no manual moves label cache key. */
    public static final ComposableLambda noManualMovesKey =
            new ComposableLambda(ComposableLabels.NO_MANUAL_MOVES, false, 641038875);

    /** Supplies the reject label cache key. */
    public static final ComposableLambda rejectButtonKey =
            new ComposableLambda(CandidateScreenContent.RejectButton, false, 2140906749);

    /** Supplies the contact details header label cache key. */
    public static final ComposableLambda contactDetailsHeaderKey =
            new ComposableLambda(CandidateScreenContent.ContactDetailsHeader, false, -1504898840);

    /** Supplies the why they match header label cache key. */
    public static final ComposableLambda whyTheyMatchHeaderKey =
            new ComposableLambda(CandidateScreenContent.WhyTheyMatchHeader, false, 633941033);

    /** Supplies the candidate note header label cache key. */
    public static final ComposableLambda candidateNoteHeaderKey =
            new ComposableLambda(CandidateScreenContent.CandidateNoteHeader, false, 1223000117);

    /** Supplies the assessment header label cache key. */
    public static final ComposableLambda assessmentHeaderKey =
            new ComposableLambda(CandidateScreenContent.AssessmentHeader, false, -1522186390);

    /** Supplies the block 0 label cache key. */
    public static final ComposableLambda block0Key =
            new ComposableLambda(CandidateContentLambda.BLOCK_0, false, 1110062876);

    /** Supplies the block 1 label cache key. */
    public static final ComposableLambda block1Key =
            new ComposableLambda(CandidateContentLambda.BLOCK_1, false, -843057654);

    /** Supplies the block 2 label cache key. */
    public static final ComposableLambda block2Key =
            new ComposableLambda(CandidateContentLambda.BLOCK_2, false, -618515858);

    /** Supplies the block 3 label cache key. */
    public static final ComposableLambda block3Key =
            new ComposableLambda(CandidateContentLambda.BLOCK_3, false, 1005703980);

    /** Supplies the message to candidate label cache key. */
    public static final ComposableLambda messageToCandidateKey =
            new ComposableLambda(ComposableLabels.MESSAGE_TO_CANDIDATE, false, -87718132);

    /** Supplies the block 4 label cache key. */
    public static final ComposableLambda block4Key =
            new ComposableLambda(CandidateContentLambda.BLOCK_4, false, -582443361);

    /** Supplies the block 5 label cache key. */
    public static final ComposableLambda block5Key =
            new ComposableLambda(CandidateContentLambda.BLOCK_5, false, -590442335);

    /** Supplies the reason label cache key. */
    public static final ComposableLambda reasonKey =
            new ComposableLambda(ComposableLabels.REASON, false, 71125431);

    /** Supplies the feedback to candidate label cache key. */
    public static final ComposableLambda feedbackToCandidateKey =
            new ComposableLambda(ComposableLabels.FEEDBACK_TO_CANDIDATE, false, -1953758290);

    /** Supplies the block 6 label cache key. */
    public static final ComposableLambda block6Key =
            new ComposableLambda(CandidateContentLambda.BLOCK_6, false, -1145431032);

    /** Supplies the block 7 label cache key. */
    public static final ComposableLambda block7Key =
            new ComposableLambda(CandidateContentLambda.BLOCK_7, false, -242510454);

    /** Supplies the message label cache key. */
    public static final ComposableLambda messageKey =
            new ComposableLambda(ComposableLabels.MESSAGE, false, -1792244310);

    /** Supplies the block 8 label cache key. */
    public static final ComposableLambda block8Key =
            new ComposableLambda(CandidateContentLambda.BLOCK_8, false, -1740596863);

    /** Supplies the block 9 label cache key. */
    public static final ComposableLambda block9Key =
            new ComposableLambda(CandidateContentLambda.BLOCK_9, false, 1075749464);

    /** Supplies the block 10 label cache key. */
    public static final ComposableLambda block10Key =
            new ComposableLambda(CandidateContentLambda.BLOCK_10, false, -69591117);

    /** Supplies the block 11 label cache key. */
    public static final ComposableLambda block11Key =
            new ComposableLambda(CandidateContentLambda.BLOCK_11, false, 564641109);

    /** Supplies the block 12 label cache key. */
    public static final ComposableLambda block12Key =
            new ComposableLambda(CandidateContentLambda.BLOCK_12, false, -1223228713);

    /** Supplies the block 13 label cache key. */
    public static final ComposableLambda block13Key =
            new ComposableLambda(CandidateContentLambda.BLOCK_13, false, 904717326);

    /** Supplies the block 14 label cache key. */
    public static final ComposableLambda block14Key =
            new ComposableLambda(CandidateContentLambda.BLOCK_14, false, -59950171);

    /** Supplies the block 15 label cache key. */
    public static final ComposableLambda block15Key =
            new ComposableLambda(CandidateContentLambda.BLOCK_15, false, -37019341);

}
