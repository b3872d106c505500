/*
 * Supplies fixed label and hint strings as 21 shared instances, each tagged with a kind from 0 to
 * 20 that selects the string its invoke passes on. invoke takes a composer of type s_2 and a
 * Number. Unless the skip test holds, it hands the string, the composer and fixed arguments to
 * T5_2.b, or, for kind 18, to t2_2.a. ApplicationFormSlots, RoundFormSlots and RoundSlots wrap
 * these instances in d_2 objects, so an instance's kind fixes which string its slot passes on.
 */
package applications.ui;

import A0.s_2;
import B7.D_2;
import Q7.n_2;
import app.learn.g5_2;
import w0.T5_2;
import w0.t2_2;

public final class ApplicationLabelContent implements n_2 {
    /**
     * The kinds run from 0 to 20 with no gaps. Kinds 0 to 19 match the switch cases one for one,
     * and kind 20 reaches the default branch.
     */
    public static final ApplicationLabelContent addRoundLabel = new ApplicationLabelContent(0);
    public static final ApplicationLabelContent titleLabel = new ApplicationLabelContent(1);
    public static final ApplicationLabelContent linkLabel = new ApplicationLabelContent(2);
    public static final ApplicationLabelContent notesLabel = new ApplicationLabelContent(3);
    public static final ApplicationLabelContent outcomeLabel = new ApplicationLabelContent(4);
    public static final ApplicationLabelContent roundCancelledLabel = new ApplicationLabelContent(5);
    public static final ApplicationLabelContent reasonLabel = new ApplicationLabelContent(6);
    public static final ApplicationLabelContent howItWentLabel = new ApplicationLabelContent(7);
    public static final ApplicationLabelContent questionsLabel = new ApplicationLabelContent(8);
    public static final ApplicationLabelContent learnedLabel = new ApplicationLabelContent(9);
    /**
     * roleLabel (10) and roleAltLabel (19) both pass "Role", and companyLabel (11) and
     * companyAltLabel (20) both pass "Company". Because they are separate instances,
     * RoundFormSlots and RoundSlots wrap them in separate d_2 objects.
     */
    public static final ApplicationLabelContent roleLabel = new ApplicationLabelContent(10);
    public static final ApplicationLabelContent companyLabel = new ApplicationLabelContent(11);
    public static final ApplicationLabelContent jobLinkLabel = new ApplicationLabelContent(12);
    public static final ApplicationLabelContent urlPrefixLabel = new ApplicationLabelContent(13);
    public static final ApplicationLabelContent locationLabel = new ApplicationLabelContent(14);
    public static final ApplicationLabelContent hybridLabel = new ApplicationLabelContent(15);
    public static final ApplicationLabelContent jobDescriptionLabel = new ApplicationLabelContent(16);
    public static final ApplicationLabelContent pasteHintLabel = new ApplicationLabelContent(17);
    public static final ApplicationLabelContent followUpsLabel = new ApplicationLabelContent(18);
    public static final ApplicationLabelContent roleAltLabel = new ApplicationLabelContent(19);
    public static final ApplicationLabelContent companyAltLabel = new ApplicationLabelContent(20);

    /**
     * kind is fixed at construction and read on every invoke call. The public constructor accepts
     * any int, and a value outside 0 to 19, such as 25 or -1, falls to the default case and passes
     * "Company".
     */
    public final int kind;

    public ApplicationLabelContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                s_2 composer = (s_2) obj;
                // The low two bits of obj2 decide whether skipping is even considered. For obj2 =
                // 6, 6 & 3 = 2, so C() is called, and if it returns true only P() runs. For obj2 =
                // 7 or 0 the mask gives 3 or 0, C() is never called, and T5_2.b runs. Every case
                // uses this same test.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Every case that calls T5_2.b passes the same trailing 6, 0 and 131070 and
                    // the same run of null and zero arguments. Only the string differs, so
                    // changing a label means editing just its literal.
                    T5_2.b("Add a round", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return D_2.a;
            case 1:
                s_2 composer2 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.C()) {
                    composer2.P();
                } else {
                    T5_2.b("Title (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                }
                return D_2.a;
            case 2:
                s_2 composer3 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.C()) {
                    composer3.P();
                } else {
                    T5_2.b("Link or address (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131070);
                }
                return D_2.a;
            case 3:
                s_2 composer4 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.C()) {
                    composer4.P();
                } else {
                    T5_2.b("Notes (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 6, 0, 131070);
                }
                return D_2.a;
            case 4:
                s_2 composer5 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer5.C()) {
                    composer5.P();
                } else {
                    T5_2.b("What happened? (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 6, 0, 131070);
                }
                return D_2.a;
            case 5:
                s_2 composer6 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer6.C()) {
                    composer6.P();
                } else {
                    T5_2.b("Round cancelled", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 6, 0, 131070);
                }
                return D_2.a;
            case 6:
                s_2 composer7 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer7.C()) {
                    composer7.P();
                } else {
                    T5_2.b("Reason (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 6, 0, 131070);
                }
                return D_2.a;
            case 7:
                s_2 composer8 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer8.C()) {
                    composer8.P();
                } else {
                    T5_2.b("How did it go?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 6, 0, 131070);
                }
                return D_2.a;
            case 8:
                s_2 composer9 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer9.C()) {
                    composer9.P();
                } else {
                    T5_2.b("Questions asked (one per line)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 6, 0, 131070);
                }
                return D_2.a;
            case 9:
                s_2 composer10 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer10.C()) {
                    composer10.P();
                } else {
                    T5_2.b("What I learned (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer10, 6, 0, 131070);
                }
                return D_2.a;
            case 10:
                s_2 composer11 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer11.C()) {
                    composer11.P();
                } else {
                    T5_2.b("Role", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer11, 6, 0, 131070);
                }
                return D_2.a;
            case 11:
                s_2 composer12 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer12.C()) {
                    composer12.P();
                } else {
                    T5_2.b("Company", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer12, 6, 0, 131070);
                }
                return D_2.a;
            case 12:
                s_2 composer13 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer13.C()) {
                    composer13.P();
                } else {
                    T5_2.b("Job link (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer13, 6, 0, 131070);
                }
                return D_2.a;
            case 13:
                s_2 composer14 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer14.C()) {
                    composer14.P();
                } else {
                    T5_2.b("https://", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer14, 6, 0, 131070);
                }
                return D_2.a;
            case 14:
                s_2 composer15 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer15.C()) {
                    composer15.P();
                } else {
                    T5_2.b("Location (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer15, 6, 0, 131070);
                }
                return D_2.a;
            case 15:
                s_2 composer16 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer16.C()) {
                    composer16.P();
                } else {
                    T5_2.b("Bengaluru · Hybrid", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer16, 6, 0, 131070);
                }
                return D_2.a;
            case 16:
                s_2 composer17 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer17.C()) {
                    composer17.P();
                } else {
                    T5_2.b("Job description (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer17, 6, 0, 131070);
                }
                return D_2.a;
            case 17:
                s_2 composer18 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer18.C()) {
                    composer18.P();
                } else {
                    // Kind 17 is the longest text, two sentences of hint about pasting in a job
                    // description.
                    T5_2.b("Paste it in. AI uses it to tailor your resume and prepare questions.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer18, 6, 0, 131070);
                }
                return D_2.a;
            case 18:
                s_2 composer19 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer19.C()) {
                    composer19.P();
                } else {
                    // Kind 18 is the only case that does not call T5_2.b. It passes g5_2.a()'s
                    // result, the string, null, 0L, the composer and the ints 48 and 12 to t2_2.a,
                    // so its text is edited here rather than in the common pattern.
                    t2_2.a(g5_2.a(), "Follow-ups: who to nudge", null, 0L, composer19, 48, 12);
                }
                return D_2.a;
            case 19:
                s_2 composer20 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer20.C()) {
                    composer20.P();
                } else {
                    // Kind 19 repeats case 10 exactly; editing one "Role" literal leaves the other
                    // unchanged.
                    T5_2.b("Role", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer20, 6, 0, 131070);
                }
                return D_2.a;
            // default handles kind 20 (companyAltLabel) and any kind not listed above, repeating
            // case 11's "Company" call.
            default:
                s_2 composer21 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer21.C()) {
                    composer21.P();
                } else {
                    T5_2.b("Company", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer21, 6, 0, 131070);
                }
                return D_2.a;
        }
    }
}
