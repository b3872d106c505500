/*
 * Each instance draws one fixed piece of UI content, chosen by the id given at construction:
 * invoke casts its arguments to a p_2 composer and a Number of flags, then switches on id. Most
 * branches pass a literal label string to b7_2.b. Ids 15 and 23 pass an icon from t5_2.a() or
 * H4_2.a() to h3_2.a, and the default branch builds the Outlined.Message icon, stores it in x_2.a
 * and passes it to h3_2.a. Every branch first runs the same flags check, which may call
 * composer.P() instead of drawing, and every branch returns the unit B_2.a.
 */
package app.hiring;

import A0.q_2;
import C4.H4_2;
import C4.t5_2;
import E4.x_2;
import F8.n_2;
import H0.b7_2;
import H0.h3_2;
import L0.W0_2;
import L0.p_2;
import e1.T_2;
import e1.v_2;
import k1.G_2;
import k1.e_2;
import k1.f_2;
import app.util.coroutine.B_2;

public final class HiringDialogLambda implements n_2 {
    /**
     * Each constant holds no state apart from its id, so one shared instance serves every caller.
     * The branch that runs is picked by the number, not the field name; here id 0 prints Reply.
     */
    public static final HiringDialogLambda replyField = new HiringDialogLambda(0);
    public static final HiringDialogLambda workEmailField = new HiringDialogLambda(1);
    public static final HiringDialogLambda jobTitleField = new HiringDialogLambda(2);
    public static final HiringDialogLambda allJobsField = new HiringDialogLambda(3);
    public static final HiringDialogLambda sendBackField = new HiringDialogLambda(4);
    public static final HiringDialogLambda whatChangeField = new HiringDialogLambda(5);
    public static final HiringDialogLambda nameField = new HiringDialogLambda(6);
    public static final HiringDialogLambda scoreField = new HiringDialogLambda(7);
    public static final HiringDialogLambda percentileField = new HiringDialogLambda(8);
    /**
     * Ids 9, 10, 11 and 12 all print the same text, Any, so these four constants differ only in
     * identity and id, not in output.
     */
    public static final HiringDialogLambda anyFilterField = new HiringDialogLambda(9);
    public static final HiringDialogLambda anyFilterSecondField = new HiringDialogLambda(10);
    public static final HiringDialogLambda anyFilterThirdField = new HiringDialogLambda(11);
    public static final HiringDialogLambda anyFilterFourthField = new HiringDialogLambda(12);
    public static final HiringDialogLambda statusField = new HiringDialogLambda(13);
    /**
     * Id 14 prints the plural Message to candidates (optional), while ids 18 and 24 both print
     * Message to the candidate (optional).
     */
    public static final HiringDialogLambda messageToCandidatesField = new HiringDialogLambda(14);
    /**
     * Apart from the default branch, ids 15 and 23 are the only ones that pass an icon to h3_2.a
     * instead of a label to b7_2.b.
     */
    public static final HiringDialogLambda vaultIconField = new HiringDialogLambda(15);
    public static final HiringDialogLambda requestDocumentsField = new HiringDialogLambda(16);
    public static final HiringDialogLambda somethingElseField = new HiringDialogLambda(17);
    public static final HiringDialogLambda messageToCandidateField = new HiringDialogLambda(18);
    public static final HiringDialogLambda reasonRequiredField = new HiringDialogLambda(19);
    public static final HiringDialogLambda noLongerNeededField = new HiringDialogLambda(20);
    public static final HiringDialogLambda callInAppField = new HiringDialogLambda(21);
    public static final HiringDialogLambda noManualMovesField = new HiringDialogLambda(22);
    public static final HiringDialogLambda accessIconField = new HiringDialogLambda(23);
    public static final HiringDialogLambda messageToCandidateOptionalField = new HiringDialogLambda(24);
    public static final HiringDialogLambda internalReasonField = new HiringDialogLambda(25);
    public static final HiringDialogLambda feedbackField = new HiringDialogLambda(26);
    /**
     * Ids 27 and 28 both print Message, so either constant gives the same output.
     */
    public static final HiringDialogLambda messageField = new HiringDialogLambda(27);
    public static final HiringDialogLambda messageSecondField = new HiringDialogLambda(28);
    /**
     * Id 29 has no case of its own and falls to the default branch, which draws the
     * Outlined.Message icon. Any other id outside 0 to 28 given to the public constructor ends up
     * there as well.
     */
    public static final HiringDialogLambda messageIcon = new HiringDialogLambda(29);
    /**
     * Branch selector read on every invoke call; it is final, so an instance never switches to
     * another branch.
     */
    public final int id;

    /**
     * No range check is made: any int is accepted, and values without a matching case share the
     * default icon branch.
     */
    public HiringDialogLambda(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj, Object flags) {
        // Fetched once before the switch and returned from every branch, including the path that
        // calls composer.P().
        B_2 unit = B_2.a;
        switch (this.id) {
            // Id 0 is the instance wrapped by CachedLambdas.lambda16.
            case 0: {
                p_2 composer = (p_2) obj;
                Number number = (Number) flags;
                // This guard is shared by every branch. composer.C() is consulted only when the
                // low two bits of flags equal 2, and if it returns true, composer.P() runs and
                // nothing is drawn. For example, flags 6 gives 6 & 3 = 2, so C() is asked; flags 7
                // gives 3 and flags 4 gives 0, so both draw without asking C(). intValue()
                // truncates a fractional or wider Number first.
                if ((number.intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // The label is the only argument that varies between text branches. All the
                    // others, including the trailing 6, 0 and 131070, are identical in every case,
                    // so a new label needs only a new case that copies this call with different
                    // text.
                    b7_2.b("Reply", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 1: {
                p_2 composer = (p_2) obj;
                Number number = (Number) flags;
                if ((number.intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // This instance is also reached through CachedLambdas.lambda5, which wraps
                    // workEmailField, so changing this text affects that wrapper too.
                    b7_2.b("Work email", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 2: {
                p_2 composer = (p_2) obj;
                Number number = (Number) flags;
                if ((number.intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // The same holds for CachedLambdas.lambda6, which wraps jobTitleField.
                    b7_2.b("Job title (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 3: {
                p_2 composer = (p_2) obj;
                Number number = (Number) flags;
                if ((number.intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    b7_2.b("All jobs", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 4: {
                p_2 composer = (p_2) obj;
                Number number = (Number) flags;
                if ((number.intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    b7_2.b("Send back to the recruiter", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 5: {
                p_2 composer = (p_2) obj;
                Number number = (Number) flags;
                if ((number.intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    b7_2.b("What should change?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 6: {
                p_2 composer = (p_2) obj;
                Number number = (Number) flags;
                if ((number.intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    b7_2.b("Name", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 7: {
                p_2 composer = (p_2) obj;
                Number number = (Number) flags;
                if ((number.intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // The ≥ sign and % are part of the literal string; this branch adds no number
                    // to it.
                    b7_2.b("Score ≥ %", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 8: {
                p_2 composer = (p_2) obj;
                Number number = (Number) flags;
                if ((number.intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Like id 7, this is a fixed comparison label with no value appended here.
                    b7_2.b("Percentile ≥", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 9: {
                p_2 composer = (p_2) obj;
                Number number = (Number) flags;
                if ((number.intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // This is the first of four identical Any branches (ids 9 to 12), and a change
                    // here is not mirrored in the other three.
                    b7_2.b("Any", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 10: {
                p_2 composer = (p_2) obj;
                Number number = (Number) flags;
                if ((number.intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    b7_2.b("Any", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 11: {
                p_2 composer = (p_2) obj;
                Number number = (Number) flags;
                if ((number.intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    b7_2.b("Any", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 12: {
                p_2 composer = (p_2) obj;
                Number number = (Number) flags;
                if ((number.intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    b7_2.b("Any", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 13: {
                p_2 composer = (p_2) obj;
                Number number = (Number) flags;
                if ((number.intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    b7_2.b("Status", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 14: {
                p_2 composer = (p_2) obj;
                Number number = (Number) flags;
                if ((number.intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    b7_2.b("Message to candidates (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 15: {
                p_2 composer = (p_2) obj;
                Number number = (Number) flags;
                if ((number.intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // In this icon branch no text is passed; the icon comes from t5_2.a(), and the
                    // trailing arguments 48 and 12 differ from the text branches' 6, 0 and 131070.
                    h3_2.a(t5_2.a(), null, null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 16: {
                p_2 composer = (p_2) obj;
                Number number = (Number) flags;
                if ((number.intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    b7_2.b("Request documents", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 17: {
                p_2 composer = (p_2) obj;
                Number number = (Number) flags;
                if ((number.intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    b7_2.b("Something else? (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 18: {
                p_2 composer = (p_2) obj;
                Number number = (Number) flags;
                if ((number.intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    b7_2.b("Message to the candidate (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 19: {
                p_2 composer = (p_2) obj;
                Number number = (Number) flags;
                if ((number.intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Ids 19 and 25 state in the label text itself that a reason is required;
                    // nothing in this class enforces it.
                    b7_2.b("Reason (required)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 20: {
                p_2 composer = (p_2) obj;
                Number number = (Number) flags;
                if ((number.intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // This label is a full sentence rather than a short field title, passed as one
                    // string.
                    b7_2.b("The candidate is told it's no longer needed. Files already shared stay in your organisation's vault.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 21: {
                p_2 composer = (p_2) obj;
                Number number = (Number) flags;
                if ((number.intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    b7_2.b("Call in-app", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 22: {
                p_2 composer = (p_2) obj;
                Number number = (Number) flags;
                if ((number.intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    b7_2.b("No manual moves from here", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 23: {
                p_2 composer = (p_2) obj;
                Number number = (Number) flags;
                if ((number.intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // This second icon branch is identical to id 15, except that the icon comes
                    // from H4_2.a().
                    h3_2.a(H4_2.a(), null, null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 24: {
                p_2 composer = (p_2) obj;
                Number number = (Number) flags;
                if ((number.intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Duplicates the string of id 18 character for character.
                    b7_2.b("Message to the candidate (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 25: {
                p_2 composer = (p_2) obj;
                Number number = (Number) flags;
                if ((number.intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    b7_2.b("Reason (internal, required)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 26: {
                p_2 composer = (p_2) obj;
                Number number = (Number) flags;
                if ((number.intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    b7_2.b("Feedback to the candidate (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 27: {
                p_2 composer = (p_2) obj;
                Number number = (Number) flags;
                if ((number.intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    b7_2.b("Message", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 28: {
                p_2 composer = (p_2) obj;
                Number number = (Number) flags;
                if ((number.intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Duplicates the string of id 27.
                    b7_2.b("Message", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            default: {
                p_2 composer = (p_2) obj;
                Number number = (Number) flags;
                if ((number.intValue() & 3) == 2 && composer.C()) {
                    // The default branch uses the same guard, so the icon is built only on a call
                    // that actually draws.
                    composer.P();
                } else {
                    // Build the icon once and cache it in the shared static field
                    f_2 icon = x_2.a;
                    // x_2.a is static, so once it holds an icon, later draws from this or any
                    // other instance reaching the default branch reuse the stored object and skip
                    // the build.
                    if (icon == null) {
                        // The string Outlined.Message names the icon; the other constructor
                        // arguments are fixed literals.
                        e_2 builder = new e_2("Outlined.Message", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i = G_2.a;
                        // A single fill made from v_2.b is attached together with the path at the
                        // end.
                        T_2 fill = new T_2(v_2.b);
                        // The sequence of calls on path, together with the q_2 helpers, makes up
                        // the icon's geometry. It is data, so the values and their order must stay
                        // exactly as written for the icon to look the same.
                        W0_2 path = new W0_2(3);
                        path.h(4.0f, 4.0f);
                        path.e(16.0f);
                        path.n(12.0f);
                        path.f(5.17f, 16.0f);
                        path.f(4.0f, 17.17f);
                        path.f(4.0f, 4.0f);
                        path.i(0.0f, -2.0f);
                        path.c(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f);
                        path.f(2.0f, 22.0f);
                        path.g(4.0f, -4.0f);
                        path.e(14.0f);
                        path.c(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        path.f(22.0f, 4.0f);
                        path.c(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                        q_2.w(path, 4.0f, 2.0f, 6.0f, 12.0f);
                        path.e(12.0f);
                        path.n(2.0f);
                        path.f(6.0f, 14.0f);
                        path.n(-2.0f);
                        path.a();
                        path.h(6.0f, 9.0f);
                        path.e(12.0f);
                        path.n(2.0f);
                        q_2.v(path, 6.0f, 11.0f, 6.0f, 9.0f);
                        q_2.x(path, 6.0f, 6.0f, 12.0f, 2.0f);
                        q_2.v(path, 6.0f, 8.0f, 6.0f, 6.0f);
                        // Attaches the accumulated path.s with the fill to the builder;
                        // builder.b() then produces the f_2 that gets cached.
                        e_2.a(builder, path.s, fill);
                        icon = builder.b();
                        // Stored before drawing, so the next draw skips the whole build above.
                        x_2.a = icon;
                    }
                    // Drawn with the same trailing arguments, 48 and 12, as the icon branches for
                    // ids 15 and 23.
                    h3_2.a(icon, null, null, 0L, composer, 48, 12);
                }
                return unit;
            }
        }
    }
}
