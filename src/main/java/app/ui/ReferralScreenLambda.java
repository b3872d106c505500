/*
 * Supplies thirty shared instances, each holding only an id. Their invoke takes a composer and an
 * int and makes at most one fixed call chosen by that id. Every branch first tests the low two
 * bits of the int and C() on the composer, and when that test passes it calls P() and makes no
 * other call. Otherwise, ids 0, 7, 15, 22 and 24 and the default branch call w0.t2_2.a with a
 * value from an a() factory. Ids 5 and 6 make no call after the test, and the rest pass a literal
 * label to w0.T5_2.b. ReferralPreferenceKeys wraps ids 0 and 1.
 */
package app.ui;

public final class ReferralScreenLambda implements Q7.n_2
{
    /**
     * Names run one ahead of ids: INSTANCE holds 0 and INSTANCEn holds n−1. So INSTANCE30 holds
     * 29, which has no case of its own and takes the default branch.
     */
    public static final ReferralScreenLambda INSTANCE;
    public static final ReferralScreenLambda INSTANCE10;
    public static final ReferralScreenLambda INSTANCE11;
    public static final ReferralScreenLambda INSTANCE12;
    public static final ReferralScreenLambda INSTANCE13;
    public static final ReferralScreenLambda INSTANCE14;
    public static final ReferralScreenLambda INSTANCE15;
    public static final ReferralScreenLambda INSTANCE16;
    public static final ReferralScreenLambda INSTANCE17;
    public static final ReferralScreenLambda INSTANCE18;
    public static final ReferralScreenLambda INSTANCE19;
    public static final ReferralScreenLambda INSTANCE2;
    public static final ReferralScreenLambda INSTANCE20;
    public static final ReferralScreenLambda INSTANCE21;
    public static final ReferralScreenLambda INSTANCE22;
    public static final ReferralScreenLambda INSTANCE23;
    public static final ReferralScreenLambda INSTANCE24;
    public static final ReferralScreenLambda INSTANCE25;
    public static final ReferralScreenLambda INSTANCE26;
    public static final ReferralScreenLambda INSTANCE27;
    public static final ReferralScreenLambda INSTANCE28;
    public static final ReferralScreenLambda INSTANCE29;
    public static final ReferralScreenLambda INSTANCE3;
    public static final ReferralScreenLambda INSTANCE30;
    public static final ReferralScreenLambda INSTANCE4;
    public static final ReferralScreenLambda INSTANCE5;
    public static final ReferralScreenLambda INSTANCE6;
    public static final ReferralScreenLambda INSTANCE7;
    public static final ReferralScreenLambda INSTANCE8;
    public static final ReferralScreenLambda INSTANCE9;
    // Selects which composable body this instance renders.
    public final int id;
    
    static {
        // These are built once, in id order, when the class is loaded, and each final field then
        // always refers to the same object.
        INSTANCE = new ReferralScreenLambda(0);
        INSTANCE2 = new ReferralScreenLambda(1);
        INSTANCE3 = new ReferralScreenLambda(2);
        INSTANCE4 = new ReferralScreenLambda(3);
        INSTANCE5 = new ReferralScreenLambda(4);
        INSTANCE6 = new ReferralScreenLambda(5);
        INSTANCE7 = new ReferralScreenLambda(6);
        INSTANCE8 = new ReferralScreenLambda(7);
        INSTANCE9 = new ReferralScreenLambda(8);
        INSTANCE10 = new ReferralScreenLambda(9);
        INSTANCE11 = new ReferralScreenLambda(10);
        INSTANCE12 = new ReferralScreenLambda(11);
        INSTANCE13 = new ReferralScreenLambda(12);
        INSTANCE14 = new ReferralScreenLambda(13);
        INSTANCE15 = new ReferralScreenLambda(14);
        INSTANCE16 = new ReferralScreenLambda(15);
        INSTANCE17 = new ReferralScreenLambda(16);
        INSTANCE18 = new ReferralScreenLambda(17);
        INSTANCE19 = new ReferralScreenLambda(18);
        INSTANCE20 = new ReferralScreenLambda(19);
        INSTANCE21 = new ReferralScreenLambda(20);
        INSTANCE22 = new ReferralScreenLambda(21);
        INSTANCE23 = new ReferralScreenLambda(22);
        INSTANCE24 = new ReferralScreenLambda(23);
        INSTANCE25 = new ReferralScreenLambda(24);
        INSTANCE26 = new ReferralScreenLambda(25);
        INSTANCE27 = new ReferralScreenLambda(26);
        INSTANCE28 = new ReferralScreenLambda(27);
        INSTANCE29 = new ReferralScreenLambda(28);
        INSTANCE30 = new ReferralScreenLambda(29);
    }
    
    /**
     * Accepts any int. Every id outside 0 to 28, negative ones included, behaves exactly like 29
     * through the default branch.
     */
    public ReferralScreenLambda(final int id) {
        this.id = id;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Each branch casts o to A0.s_2 and reads o2 through Number, so o2 may be any boxed
        // numeric type. A null o2 throws NullPointerException before any call is made.
        switch (this.id) {
            default: {
                final A0.s_2 composer = (A0.s_2)o;
                // Skip when the composer reports nothing changed.
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer.C()) {
                    // For o2 = 6 the mask gives 6 & 3 = 2, so the branch calls P() and returns
                    // unit whenever C() is true. For o2 = 3, 1 or 0 the mask is not 2, so C() is
                    // never called and the call below always runs.
                    composer.P();
                    return B7.D_2.a;
                }
                // Makes the same call as case 24: w0.t2_2.a receives X5_2.a(), a null second
                // argument, 0L and the composer, followed by 48 and 12.
                w0.t2_2.a(app.learn.X5_2.a(), null, null, 0L, composer, 48, 12);
                return B7.D_2.a;
            }
            case 28: {
                final A0.s_2 composer2 = (A0.s_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer2.C()) {
                    composer2.P();
                    return B7.D_2.a;
                }
                // Every text branch has this shape. The label comes first, then null, zero or
                // false in each slot after it, then the composer and 6, 0, 131070. Only the string
                // changes between ids, and this one belongs to INSTANCE29.
                w0.T5_2.b("Search questions", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                return B7.D_2.a;
            }
            case 27: {
                final A0.s_2 composer3 = (A0.s_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer3.C()) {
                    composer3.P();
                    return B7.D_2.a;
                }
                w0.T5_2.b("Overview", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131070);
                return B7.D_2.a;
            }
            case 26: {
                final A0.s_2 composer4 = (A0.s_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer4.C()) {
                    composer4.P();
                    return B7.D_2.a;
                }
                // The label describes a one-per-line format, but this branch only passes the text
                // and does no splitting itself.
                w0.T5_2.b("Follow-up questions (one per line, optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 6, 0, 131070);
                return B7.D_2.a;
            }
            case 25: {
                final A0.s_2 composer5 = (A0.s_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer5.C()) {
                    composer5.P();
                    return B7.D_2.a;
                }
                w0.T5_2.b("Browse", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 6, 0, 131070);
                return B7.D_2.a;
            }
            case 24: {
                final A0.s_2 composer6 = (A0.s_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer6.C()) {
                    composer6.P();
                    return B7.D_2.a;
                }
                // Has the same arguments as the default branch, so id 24 and every unmatched id,
                // 29 included, make the identical call.
                w0.t2_2.a(app.learn.X5_2.a(), null, null, 0L, composer6, 48, 12);
                return B7.D_2.a;
            }
            case 23: {
                final A0.s_2 composer7 = (A0.s_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer7.C()) {
                    composer7.P();
                    return B7.D_2.a;
                }
                // INSTANCE24 passes a second search label next to id 28's, and the two differ only
                // in the string.
                w0.T5_2.b("Search students", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 6, 0, 131070);
                return B7.D_2.a;
            }
            case 22: {
                final A0.s_2 composer8 = (A0.s_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer8.C()) {
                    composer8.P();
                    return B7.D_2.a;
                }
                // Unlike ids 15 and 24, this t2_2.a call passes a literal, "Send message", in the
                // second slot instead of null. Its first value comes from app.image.A3_2.a().
                w0.t2_2.a(app.image.A3_2.a(), "Send message", null, 0L, composer8, 48, 12);
                return B7.D_2.a;
            }
            case 21: {
                final A0.s_2 composer9 = (A0.s_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer9.C()) {
                    composer9.P();
                    return B7.D_2.a;
                }
                // Id 21 passes "Message" to T5_2.b, while id 22 beside it passes "Send message" to
                // t2_2.a. They are separate instances, INSTANCE22 and INSTANCE23.
                w0.T5_2.b("Message", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 6, 0, 131070);
                return B7.D_2.a;
            }
            case 20: {
                final A0.s_2 composer10 = (A0.s_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer10.C()) {
                    composer10.P();
                    return B7.D_2.a;
                }
                // Ids 20 and 19 differ only in their label. Both mark the field as optional in the
                // text itself, and this class makes no check for it.
                w0.T5_2.b("Graduation year (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer10, 6, 0, 131070);
                return B7.D_2.a;
            }
            case 19: {
                final A0.s_2 composer11 = (A0.s_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer11.C()) {
                    composer11.P();
                    return B7.D_2.a;
                }
                w0.T5_2.b("Branch (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer11, 6, 0, 131070);
                return B7.D_2.a;
            }
            case 18: {
                final A0.s_2 composer12 = (A0.s_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer12.C()) {
                    composer12.P();
                    return B7.D_2.a;
                }
                // The label describes input split by commas or lines, but this branch does no
                // parsing of that input.
                w0.T5_2.b("Emails (comma or one per line)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer12, 6, 0, 131070);
                return B7.D_2.a;
            }
            case 17: {
                final A0.s_2 composer13 = (A0.s_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer13.C()) {
                    composer13.P();
                    return B7.D_2.a;
                }
                w0.T5_2.b("Your calendar's private address. We only read busy times.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer13, 6, 0, 131070);
                return B7.D_2.a;
            }
            case 16: {
                final A0.s_2 composer14 = (A0.s_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer14.C()) {
                    composer14.P();
                    return B7.D_2.a;
                }
                // Ids 16 and 17 are a pair of calendar labels. Id 17's longer sentence goes
                // through the same T5_2.b call with no extra arguments.
                w0.T5_2.b("Calendar link (.ics, optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer14, 6, 0, 131070);
                return B7.D_2.a;
            }
            case 15: {
                final A0.s_2 composer15 = (A0.s_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer15.C()) {
                    composer15.P();
                    return B7.D_2.a;
                }
                // Follows the same argument pattern as id 24 and the default branch, but the first
                // value comes from r4.w4_2.a() instead of app.learn.X5_2.a().
                w0.t2_2.a(r4.w4_2.a(), null, null, 0L, composer15, 48, 12);
                return B7.D_2.a;
            }
            case 14: {
                final A0.s_2 composer16 = (A0.s_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer16.C()) {
                    composer16.P();
                    return B7.D_2.a;
                }
                // This is the only branch that reads from the composer. It calls l(w0.B6_2.a) and
                // casts the result to w0.A6_2, which throws ClassCastException for any other type.
                // It then passes the field f to T5_2.b.
                final w0.A6_2 element = ((w0.A6_2)composer16.l(w0.B6_2.a));
                // The label is a single escaped character. The value f fills the slot just before
                // the composer, and the last int is 65534 rather than the 131070 used by every
                // other text branch.
                w0.T5_2.b("\u2212", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, element.f, composer16, 6, 0, 65534);
                return B7.D_2.a;
            }
            case 13: {
                final A0.s_2 composer17 = (A0.s_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer17.C()) {
                    composer17.P();
                    return B7.D_2.a;
                }
                // Ids 12 and 13 carry the paired labels "From" and "Until" as two separate
                // instances, INSTANCE13 and INSTANCE14.
                w0.T5_2.b("Until", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer17, 6, 0, 131070);
                return B7.D_2.a;
            }
            case 12: {
                final A0.s_2 composer18 = (A0.s_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer18.C()) {
                    composer18.P();
                    return B7.D_2.a;
                }
                w0.T5_2.b("From", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer18, 6, 0, 131070);
                return B7.D_2.a;
            }
            case 11: {
                final A0.s_2 composer19 = (A0.s_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer19.C()) {
                    composer19.P();
                    return B7.D_2.a;
                }
                // Ids 8 through 11 hold four consecutive form labels for name, email, reason and
                // feedback, and only 10 and 11 say "optional" in their text.
                w0.T5_2.b("Feedback for the person who introduced them (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer19, 6, 0, 131070);
                return B7.D_2.a;
            }
            case 10: {
                final A0.s_2 composer20 = (A0.s_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer20.C()) {
                    composer20.P();
                    return B7.D_2.a;
                }
                w0.T5_2.b("Why they'd be good (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer20, 6, 0, 131070);
                return B7.D_2.a;
            }
            case 9: {
                final A0.s_2 composer21 = (A0.s_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer21.C()) {
                    composer21.P();
                    return B7.D_2.a;
                }
                w0.T5_2.b("Their email", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer21, 6, 0, 131070);
                return B7.D_2.a;
            }
            case 8: {
                final A0.s_2 composer22 = (A0.s_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer22.C()) {
                    composer22.P();
                    return B7.D_2.a;
                }
                w0.T5_2.b("Their name", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer22, 6, 0, 131070);
                return B7.D_2.a;
            }
            case 7: {
                final A0.s_2 composer23 = (A0.s_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer23.C()) {
                    composer23.P();
                    return B7.D_2.a;
                }
                // Like id 22, this passes a literal second argument, here with r4.z3_2.a() as the
                // first value.
                w0.t2_2.a(r4.z3_2.a(), "Open on the web", null, 0L, composer23, 48, 12);
                return B7.D_2.a;
            }
            case 6: {
                final A0.s_2 composer24 = (A0.s_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer24.C()) {
                    composer24.P();
                }
                // Reached whether or not P() ran, because the if has no return inside it. So ids 5
                // and 6 make no call beyond the test.
                return B7.D_2.a;
            }
            case 5: {
                final A0.s_2 composer25 = (A0.s_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer25.C()) {
                    // Does the same as id 6: both paths meet at the single return below.
                    composer25.P();
                }
                return B7.D_2.a;
            }
            case 4: {
                final A0.s_2 composer26 = (A0.s_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer26.C()) {
                    composer26.P();
                    return B7.D_2.a;
                }
                // Ids 4, 3 and 2 follow the common text shape, passing a summary label, "Add a
                // competency" and an evidence prompt.
                w0.T5_2.b("Summary (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer26, 6, 0, 131070);
                return B7.D_2.a;
            }
            case 3: {
                final A0.s_2 composer27 = (A0.s_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer27.C()) {
                    composer27.P();
                    return B7.D_2.a;
                }
                w0.T5_2.b("Add a competency", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer27, 6, 0, 131070);
                return B7.D_2.a;
            }
            case 2: {
                final A0.s_2 composer28 = (A0.s_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer28.C()) {
                    composer28.P();
                    return B7.D_2.a;
                }
                w0.T5_2.b("Evidence: what did they say or do?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer28, 6, 0, 131070);
                return B7.D_2.a;
            }
            case 1: {
                final A0.s_2 composer29 = (A0.s_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer29.C()) {
                    composer29.P();
                    return B7.D_2.a;
                }
                // Id 1 is INSTANCE2, which ReferralPreferenceKeys wraps as candidateMessage, so
                // this label is what that key wraps.
                w0.T5_2.b("Message to candidates (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer29, 6, 0, 131070);
                return B7.D_2.a;
            }
            case 0: {
                final A0.s_2 composer30 = (A0.s_2)o;
                if ((((Number)o2).intValue() & 0x3) == 0x2 && composer30.C()) {
                    composer30.P();
                    return B7.D_2.a;
                }
                // Id 0 is INSTANCE, which ReferralPreferenceKeys wraps as clearSelection. Its
                // t2_2.a call gets app.learn.L_2.a() and the literal "Clear selection".
                w0.t2_2.a(app.learn.L_2.a(), "Clear selection", null, 0L, composer30, 48, 12);
                return B7.D_2.a;
            }
        }
    }
}
