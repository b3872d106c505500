/*
 * Provides fourteen static ComposableLambda constants, each wrapping one prebuilt content
 * singleton from FeedbackLambdas or HintTextContent with a false flag and a fixed integer key, so
 * every caller reuses the same wrapper instead of building one per composition. The field names do
 * not follow the wrapped content: HintStyle, for instance, wraps the "Add a screenshot" text, and
 * ErrorStyle wraps the add-photo icon.
 */
package app.feedback2;

import composables.ComposableLambda;

public abstract class HintStyles {
    public static final ComposableLambda TitleStyle = new ComposableLambda(FeedbackLambdas.safetyPanelContent, false, 1991290858);
    public static final ComposableLambda SubtitleStyle = new ComposableLambda(FeedbackLambdas.dividerItem, false, -1295770727);
    public static final ComposableLambda BodyStyle = new ComposableLambda(FeedbackLambdas.messagesHeaderItem, false, 1185115728);
    public static final ComposableLambda CaptionStyle = new ComposableLambda(FeedbackLambdas.footerItem, false, 1206572945);
    /**
     * Each HintTextContent-backed wrapper draws whatever its instance's index selects in
     * HintTextContent.invoke, so swapping the instance here changes the text or icon shown.
     */
    public static final ComposableLambda HintStyle = new ComposableLambda(HintTextContent.AddScreenshotHint, false, -406653243);
    public static final ComposableLambda ErrorStyle = new ComposableLambda(HintTextContent.AddPhotoIcon, false, -686143774);
    public static final ComposableLambda SuccessStyle = new ComposableLambda(HintTextContent.RemoveScreenshotHint, false, -551267202);
    public static final ComposableLambda WarningStyle = new ComposableLambda(HintTextContent.ScreenHint, false, -229798039);
    public static final ComposableLambda InfoStyle = new ComposableLambda(HintTextContent.ResumeHint, false, -2094014870);
    public static final ComposableLambda LinkStyle = new ComposableLambda(HintTextContent.NameHint, false, -1654404942);
    public static final ComposableLambda LabelStyle = new ComposableLambda(HintTextContent.RoleHint, false, 1024492955);
    public static final ComposableLambda PlaceholderStyle = new ComposableLambda(HintTextContent.ExampleHint, false, 1842388316);
    public static final ComposableLambda TooltipStyle = new ComposableLambda(FeedbackLambdas.reviewsHeaderItem, false, 1519708054);
    public static final ComposableLambda FooterStyle = new ComposableLambda(FeedbackLambdas.withdrawButtonContent, false, -710041500);
}
