/*
 * Builds fixed d_2 wrappers once, each with its own int key, around the recruiter-negotiation
 * renderers: the offer and raise labels and the reply placeholder from ChatPromptContent, plus
 * three CoachItems renderers.
 */
package coach;

import I0.d_2;

public abstract class RecruiterComposables {

    public static final d_2 recruiterHeaderLambda;
    public static final d_2 recruiterBodyLambda;
    public static final d_2 recruiterFooterLambda;
    public static final d_2 recruiterChipLambda;
    public static final d_2 recruiterTitleLambda;

    public static final d_2 recruiterBannerLambda;

    static {
        recruiterHeaderLambda = new d_2(ChatPromptContent.negotiateOfferText, false, -1765348245);
        recruiterBodyLambda = new d_2(ChatPromptContent.askRaiseText, false, 479371284);
        recruiterFooterLambda = new d_2(CoachItems.recruiterFooterContent, false, 1520387440);
        recruiterChipLambda = new d_2(CoachItems.recruiterChipContent, false, -827860336);
        recruiterTitleLambda = new d_2(ChatPromptContent.replyRecruiterPlaceholder, false, 429963551);

        recruiterBannerLambda = new d_2(CoachItems.recruiterBannerContent, false, 1351029871);
    }
}
