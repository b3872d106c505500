package app.ui;

import app.composable.ComposableLambda;

/**
 * Composable lambdas cached under fixed group keys. Each static final field is built once when the
 * class loads. The last constructor argument is its key, so changing a number changes where that
 * lambda is cached.
 */
public abstract class CompositionKeys {

    /** Supplies the Analytics label cache key. */
    public static final ComposableLambda analyticsKey =
            new ComposableLambda(OrgScreen.ANALYTICS, false, -1545091906);

    /** Supplies the All Jobs label cache key. */
    public static final ComposableLambda allJobsKey =
            new ComposableLambda(ComposableLabels.ALL_JOBS, false, -641984687);

    /** Supplies the Interviewers section header cache key. */
    public static final ComposableLambda interviewersHeaderKey =
            new ComposableLambda(CandidateScreenContent.InterviewersHeader, false, -1378653099);

    /** Supplies the Job Description Quality section header cache key. */
    public static final ComposableLambda jobDescriptionQualityHeaderKey =
            new ComposableLambda(CandidateScreenContent.JobDescriptionQualityHeader, false, 1632403030);

    /** Supplies the Aggregates Note cache key. */
    public static final ComposableLambda aggregatesNoteKey =
            new ComposableLambda(CandidateScreenContent.AggregatesNote, false, -89796676);

}
