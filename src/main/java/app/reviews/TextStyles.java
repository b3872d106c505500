/*
 * Holds twenty-four text style constants, each created once when the class loads by wrapping a
 * lambda with the flag false and a fixed integer. Eleven lambdas come from
 * ExploreComposableSingletons and thirteen from ReviewComposables, interleaved in the order
 * assigned below.
 */
package app.reviews;

/**
 * The class has only static members, so callers read its fields directly and never create an
 * instance.
 */
public abstract class TextStyles {
    public static final I0.d_2 badge;
    public static final I0.d_2 body;
    public static final I0.d_2 button;
    public static final I0.d_2 caption;
    public static final I0.d_2 chipLabel;
    public static final I0.d_2 counterText;
    public static final I0.d_2 errorText;
    public static final I0.d_2 footnote;
    public static final I0.d_2 headline;
    public static final I0.d_2 helperText;
    public static final I0.d_2 hint;
    public static final I0.d_2 label;
    public static final I0.d_2 linkText;
    public static final I0.d_2 note;
    public static final I0.d_2 overline;
    public static final I0.d_2 placeholder;
    public static final I0.d_2 ratingText;
    public static final I0.d_2 scoreText;
    public static final I0.d_2 statText;
    public static final I0.d_2 subtitle;
    public static final I0.d_2 successText;
    public static final I0.d_2 tag;
    public static final I0.d_2 title;
    public static final I0.d_2 warningText;

    static {
        // Reading a lambda field from another class initialises that class first if needed, so
        // loading TextStyles also initialises ExploreComposableSingletons and ReviewComposables.
        headline = new I0.d_2(ExploreComposableSingletons.headlineLambda, false, -35518064);
        title = new I0.d_2(ExploreComposableSingletons.titleLambda, false, 851466121);
        subtitle = new I0.d_2(ExploreComposableSingletons.subtitleLambda, false, -948773328);
        body = new I0.d_2(ExploreComposableSingletons.bodyLambda, false, -896804298);
        // The first constant built from ReviewComposables. From here on the two sources alternate
        // irregularly, so the source of any one style is set only by its own line.
        caption = new I0.d_2(ReviewComposables.captionLambda, false, -249841879);
        label = new I0.d_2(ReviewComposables.labelLambda, false, -1955580085);
        overline = new I0.d_2(ReviewComposables.overlineLambda, false, -2137048318);
        button = new I0.d_2(ExploreComposableSingletons.buttonLambda, false, 895262571);
        chipLabel = new I0.d_2(ExploreComposableSingletons.chipLabelLambda, false, 1129625838);
        tag = new I0.d_2(ExploreComposableSingletons.tagLambda, false, -605627835);
        hint = new I0.d_2(ReviewComposables.hintLambda, false, 319032120);
        // The error, success and warning styles come from different sources: error from
        // ReviewComposables, the other two from ExploreComposableSingletons.
        errorText = new I0.d_2(ReviewComposables.errorTextLambda, false, 720912908);
        successText = new I0.d_2(ExploreComposableSingletons.successTextLambda, false, 1783912056);
        warningText = new I0.d_2(ExploreComposableSingletons.warningTextLambda, false, -296671622);
        linkText = new I0.d_2(ReviewComposables.linkTextLambda, false, 1043267971);
        badge = new I0.d_2(ExploreComposableSingletons.badgeLambda, false, -770283897);
        note = new I0.d_2(ExploreComposableSingletons.noteLambda, false, -862354960);
        // The stat, score, rating and counter styles all come from ReviewComposables, each with
        // its own lambda and integer.
        statText = new I0.d_2(ReviewComposables.statTextLambda, false, -220756988);
        scoreText = new I0.d_2(ReviewComposables.scoreTextLambda, false, 15050010);
        ratingText = new I0.d_2(ReviewComposables.ratingTextLambda, false, 1235006498);
        counterText = new I0.d_2(ReviewComposables.counterTextLambda, false, 933903642);
        helperText = new I0.d_2(ReviewComposables.helperTextLambda, false, -1034600706);
        footnote = new I0.d_2(ReviewComposables.footnoteLambda, false, -121826810);
        // The last assignment. Every one of the twenty-four fields is set exactly once in this
        // block, which Java requires because they are static final.
        placeholder = new I0.d_2(ReviewComposables.placeholderLambda, false, -2094672130);
    }
}
