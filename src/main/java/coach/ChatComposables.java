/*
 * Builds fixed d_2 wrappers once, in the static initializer, around ChatPromptContent and
 * CoachItems renderers, each with its own int key. The field names don't describe what each one
 * wraps.
 */
package coach;

import I0.d_2;

public abstract class ChatComposables {

    public static final d_2 headerLambda;
    public static final d_2 bodyLambda;
    public static final d_2 footerLambda;
    public static final d_2 sendButtonLambda;
    public static final d_2 micButtonLambda;
    public static final d_2 attachLambda;
    public static final d_2 chipLambda;
    public static final d_2 titleLambda;
    public static final d_2 subtitleLambda;
    public static final d_2 bannerLambda;
    public static final d_2 emptyStateLambda;

    public static final d_2 errorLambda;
    public static final d_2 loadingLambda;
    public static final d_2 retryLambda;

    static {
        // For example, headerLambda wraps the pay question text and bodyLambda the speak-question
        // icon.
        headerLambda = new d_2(ChatPromptContent.payFairPromptText, false, 1622129815);
        bodyLambda = new d_2(ChatPromptContent.speakQuestionIcon, false, -1093216423);
        footerLambda = new d_2(ChatPromptContent.askIcon, false, 881591714);
        sendButtonLambda = new d_2(CoachItems.popularQuestionsHeader, false, 113380339);
        micButtonLambda = new d_2(CoachItems.toolsHeader, false, -1745027723);
        attachLambda = new d_2(CoachItems.savedPlansHeader, false, -1725201714);
        chipLambda = new d_2(CoachItems.savedPlansItem, false, 691531511);
        titleLambda = new d_2(ChatPromptContent.newConversationIcon, false, -1691478294);
        subtitleLambda = new d_2(ChatPromptContent.pastConversationsIcon, false, -395657631);
        bannerLambda = new d_2(CoachItems.loadingItem, false, -428975798);
        emptyStateLambda = new d_2(CoachItems.coachTypingItem, false, -504814359);

        // These three wrap the message placeholder text, the speak-message icon and the send icon.
        errorLambda = new d_2(ChatPromptContent.messageCoachPlaceholder, false, -699561037);
        loadingLambda = new d_2(ChatPromptContent.speakMessageIcon, false, -860491249);
        retryLambda = new d_2(ChatPromptContent.sendIcon, false, -1760242452);
    }
}
