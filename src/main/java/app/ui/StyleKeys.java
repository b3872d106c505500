package app.ui;

import app.composable.ComposableLambda;

/**
 * Composable lambdas cached under fixed group keys.
 */
public abstract class StyleKeys {

    /** Supplies the lazy item spacer label cache key. */
    public static final ComposableLambda lazyItemSpacerKey =
            new ComposableLambda(CandidateScreenContent.LazyItemSpacer, false, 1155888005);

    /** Supplies the status label cache key. */
    public static final ComposableLambda statusKey =
            new ComposableLambda(ComposableLabels.STATUS, false, -1108761195);

    /** Supplies the cancel label cache key. */
    public static final ComposableLambda cancelButtonKey =
            new ComposableLambda(CandidateScreenContent.CancelButton, false, -1952585726);

    /** Supplies the message to candidates label cache key. */
    public static final ComposableLambda messageToCandidatesKey =
            new ComposableLambda(ComposableLabels.MESSAGE_TO_CANDIDATES, false, 2067904172);

    /** Supplies the list spacer label cache key. */
    public static final ComposableLambda listSpacerKey =
            new ComposableLambda(CandidateScreenContent.ListSpacer, false, 1038767541);

    /** Supplies the candidates by state header label cache key. */
    public static final ComposableLambda candidatesByStateHeaderKey =
            new ComposableLambda(CandidateScreenContent.CandidatesByStateHeader, false, 1408061748);

    /** Supplies the icon 13 label cache key. */
    public static final ComposableLambda icon13Key =
            new ComposableLambda(ComposableLabels.ICON_13, false, 71794512);

    /** Supplies the leading spacer label cache key. */
    public static final ComposableLambda leadingSpacerKey =
            new ComposableLambda(CandidateScreenContent.LeadingSpacer, false, 165098025);

    /** Supplies the no results placeholder label cache key. */
    public static final ComposableLambda noResultsPlaceholderKey =
            new ComposableLambda(CandidateScreenContent.NoResultsPlaceholder, false, -2069946774);

    /** Supplies the name label cache key. */
    public static final ComposableLambda nameKey =
            new ComposableLambda(ComposableLabels.NAME, false, 1759601107);

    /** Supplies the filter label cache key. */
    public static final ComposableLambda filterLabelKey =
            new ComposableLambda(ComposableLabels.FILTER_LABEL, false, -1247123345);

    /** Supplies the percentile label cache key. */
    public static final ComposableLambda percentileKey =
            new ComposableLambda(ComposableLabels.PERCENTILE, false, -737151976);

    /** Supplies the any option 1 label cache key. */
    public static final ComposableLambda anyOption1Key =
            new ComposableLambda(ComposableLabels.ANY_OPTION_1, false, 272314581);

    /** Supplies the any option 2 label cache key. */
    public static final ComposableLambda anyOption2Key =
            new ComposableLambda(ComposableLabels.ANY_OPTION_2, false, -164675814);

    /** Supplies the any option 3 label cache key. */
    public static final ComposableLambda anyOption3Key =
            new ComposableLambda(ComposableLabels.ANY_OPTION_3, false, -1685679170);

    /** Supplies the any option 4 label cache key. */
    public static final ComposableLambda anyOption4Key =
            new ComposableLambda(ComposableLabels.ANY_OPTION_4, false, 1935221341);

    /** Supplies the reset label cache key. */
    public static final ComposableLambda resetButtonKey =
            new ComposableLambda(CandidateScreenContent.ResetButton, false, 963222613);

    /** Supplies the apply button label cache key. */
    public static final ComposableLambda applyButtonKey =
            new ComposableLambda(CandidateScreenContent.ApplyButton, false, 529759554);

}
