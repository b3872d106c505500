/*
 * Defines eleven shared renderers in one Function2 class; index selects which text or icon a call
 * draws. invoke takes a composer and an int flag. When the flag's low two bits are 2 and
 * composer.C() returns true, it calls composer.P() and emits nothing. Otherwise text cases pass a
 * fixed string to T5_2.b, and icon cases pass an icon plus a description to t2_2.a. Every case
 * returns Unit.a.
 */
package coach;

import A0.s_2;

import B7.Unit;

import Q7.Function2;

import app.image.A3_2;
import app.image.w4_2;

import app.learn.G4_2;
import app.learn.Z4_2;

import w0.T5_2;
import w0.t2_2;

public final class ChatPromptContent implements Function2 {
    public static final ChatPromptContent payFairPromptText = new ChatPromptContent(0);
    public static final ChatPromptContent messageCoachPlaceholder = new ChatPromptContent(1);
    public static final ChatPromptContent speakMessageIcon = new ChatPromptContent(2);
    public static final ChatPromptContent sendIcon = new ChatPromptContent(3);
    public static final ChatPromptContent speakQuestionIcon = new ChatPromptContent(4);
    public static final ChatPromptContent askIcon = new ChatPromptContent(5);
    public static final ChatPromptContent newConversationIcon = new ChatPromptContent(6);
    public static final ChatPromptContent pastConversationsIcon = new ChatPromptContent(7);
    public static final ChatPromptContent negotiateOfferText = new ChatPromptContent(8);
    public static final ChatPromptContent askRaiseText = new ChatPromptContent(9);
    public static final ChatPromptContent replyRecruiterPlaceholder = new ChatPromptContent(10);
    public final int index;

    /**
     * The index must be 0 to 10 to pick a specific case; any other value falls into the default
     * case.
     */
    public ChatPromptContent(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0: {
                s_2 composer = (s_2) obj;
                // Example: flag 6 has low bits 2, so drawing may be skipped; flag 5 has low bits
                // 1, so it always draws.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.C()) {
                    // The call passes the literal text plus nulls and zeros for unset options,
                    // then the composer, 6, 0 and 131070.
                    T5_2.b("Is my pay fair for 4 years' experience?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.P();
                }
                return Unit.a;
            }
            case 1: {
                s_2 composer = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.C()) {
                    T5_2.b("Message your coach…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.P();
                }
                return Unit.a;
            }
            case 2: {
                s_2 composer = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.C()) {
                    // Uses the same Z4_2 icon as case 4; only the spoken description differs.
                    t2_2.a(Z4_2.a(), "Speak your message", null, 0L, composer, 48, 12);
                } else {
                    composer.P();
                }
                return Unit.a;
            }
            case 3: {
                s_2 composer = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.C()) {
                    // Uses the same A3_2 icon as case 5, described as "Send" instead of "Ask".
                    t2_2.a(A3_2.a(), "Send", null, 0L, composer, 48, 12);
                } else {
                    composer.P();
                }
                return Unit.a;
            }
            case 4: {
                s_2 composer = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.C()) {
                    t2_2.a(Z4_2.a(), "Speak your question", null, 0L, composer, 48, 12);
                } else {
                    composer.P();
                }
                return Unit.a;
            }
            case 5: {
                s_2 composer = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.C()) {
                    t2_2.a(A3_2.a(), "Ask", null, 0L, composer, 48, 12);
                } else {
                    composer.P();
                }
                return Unit.a;
            }
            case 6: {
                s_2 composer = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.C()) {
                    // Icon from w4_2, labelled for starting a fresh conversation.
                    t2_2.a(w4_2.a(), "New conversation", null, 0L, composer, 48, 12);
                } else {
                    composer.P();
                }
                return Unit.a;
            }
            case 7: {
                s_2 composer = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.C()) {
                    // Icon from G4_2, labelled for the list of earlier conversations.
                    t2_2.a(G4_2.a(), "Past conversations", null, 0L, composer, 48, 12);
                } else {
                    composer.P();
                }
                return Unit.a;
            }
            case 8: {
                s_2 composer = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.C()) {
                    // Cases 8 and 9 draw text labels; RecruiterComposables wraps both.
                    T5_2.b("Negotiate an offer", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.P();
                }
                return Unit.a;
            }
            case 9: {
                s_2 composer = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.C()) {
                    T5_2.b("Ask for a raise", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.P();
                }
                return Unit.a;
            }
            // Handles index 10, the recruiter reply placeholder, and any other unmatched index.
            default: {
                s_2 composer = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.C()) {
                    T5_2.b("Reply to the recruiter…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.P();
                }
                return Unit.a;
            }
        }
    }
}
