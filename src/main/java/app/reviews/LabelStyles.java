/*
 * Holds seven label constants, each built once when the class loads by wrapping a lambda from
 * ExploreComposableSingletons with the flag false and a fixed integer.
 */
package app.reviews;

public abstract class LabelStyles {
    public static final I0.d_2 authorLabel;
    public static final I0.d_2 dateLabel;
    public static final I0.d_2 ratingCaption;
    public static final I0.d_2 ratingLabel;
    public static final I0.d_2 ratingValue;
    public static final I0.d_2 starsLabel;
    public static final I0.d_2 votesLabel;

    static {
        // Each constant gets its own lambda. Assignment order differs from declaration order,
        // which is harmless because no assignment reads another field of this class.
        ratingLabel = new I0.d_2(ExploreComposableSingletons.ratingLabelLambda, false, 278225191);
        ratingValue = new I0.d_2(ExploreComposableSingletons.ratingValueLambda, false, 460647358);
        ratingCaption = new I0.d_2(ExploreComposableSingletons.ratingCaptionLambda, false, 502096098);
        starsLabel = new I0.d_2(ExploreComposableSingletons.starsLabelLambda, false, -1230238843);
        votesLabel = new I0.d_2(ExploreComposableSingletons.votesLabelLambda, false, 1987763950);
        dateLabel = new I0.d_2(ExploreComposableSingletons.dateLabelLambda, false, 815394721);
        authorLabel = new I0.d_2(ExploreComposableSingletons.authorLabelLambda, false, 784949130);
    }
}
