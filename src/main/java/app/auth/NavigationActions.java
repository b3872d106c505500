/*
 * Turns a variant number into one call of the held Q7.k_2 with a fixed argument. That argument is
 * an InterviewMode, a Boolean, null, a fresh ReviewFilter, an Integer or one of several fixed
 * strings. e() then returns D_2.a, except in the two Integer variants, which return Boolean.TRUE.
 */
package app.auth;

import B7.D_2;

import app.meet.InterviewMode;

import app.reviews.ReviewFilter;

public final class NavigationActions implements Q7.a_2 {
    public final int variant;
    /**
     * Receives every value this class produces, and its invoke is called exactly once per e()
     * call.
     */
    public final Q7.k_2 navigator;

	/**
	 * The variant comes first here, unlike the other constructors shown, which take it last.
	 */
	public NavigationActions(int n, Q7.k_2 navigator) {
        this.variant = n; this.navigator = navigator;
    }

	@Override
    public final Object e() {
        Object result;
        // result is assigned on every path, including default, which Java's definite-assignment
        // check requires before the single return at the end.
        switch (this.variant) {
            // default is taken for any variant above 27 or below 0 and passes
            // InterviewMode.PEOPLE, while 27 passes CHAT.
            default: {
                result = D_2.a;
                this.navigator.invoke(InterviewMode.PEOPLE);
                break;
            }
            case 27: {
                result = D_2.a;
                this.navigator.invoke(InterviewMode.CHAT);
                break;
            }
            // Variants 3, 4, 5 and 26 all pass Boolean.FALSE, and 25 is the only variant that
            // passes TRUE.
            case 26: {
                result = D_2.a;
                this.navigator.invoke((Object)Boolean.FALSE);
                break;
            }
            case 25: {
                result = D_2.a;
                this.navigator.invoke((Object)Boolean.TRUE);
                break;
            }
            // Variants 14, 15, 23 and 24 all pass null, so the receiver gets no value that tells
            // them apart.
            case 24: {
                result = D_2.a;
                this.navigator.invoke(null);
                break;
            }
            case 23: {
                result = D_2.a;
                this.navigator.invoke(null);
                break;
            }
            // Variants 19 and 22 send the same 12-month-plan text, and 20 and 21 send the same
            // next-steps text.
            case 22: {
                result = D_2.a;
                this.navigator.invoke("Suggest a 12-month plan from my records");
                break;
            }
            case 21: {
                this.navigator.invoke("Propose my next steps for this goal");
                result = D_2.a;
                break;
            }
            case 20: {
                this.navigator.invoke("Propose my next steps for this goal");
                result = D_2.a;
                break;
            }
            case 19: {
                this.navigator.invoke("Suggest a 12-month plan from my records");
                result = D_2.a;
                break;
            }
            case 18: {
                this.navigator.invoke("back");
                result = D_2.a;
                break;
            }
            case 17: {
                this.navigator.invoke("front");
                result = D_2.a;
                break;
            }
            // A new ReviewFilter is built on each call, so the receiver never sees the same
            // instance twice.
            case 16: {
                this.navigator.invoke(new ReviewFilter());
                result = D_2.a;
                break;
            }
            // Variant 7 passes 1 and variant 6 passes -1; these are the only branches that return
            // Boolean.TRUE instead of D_2.a.
            case 7: {
                final Integer n = 1;
                this.navigator.invoke(n);
                result = Boolean.TRUE;
                break;
            }
            case 6: {
                final Integer n2 = -1;
                this.navigator.invoke(n2);
                result = Boolean.TRUE;
                break;
            }
            case 13: {
                this.navigator.invoke("Help me plan my week: what should I schedule?");
                result = D_2.a;
                break;
            }
            // Variants 8 to 12 pass single-word strings, and 8 and 11 both pass "debrief".
            case 10: {
                this.navigator.invoke("cancel");
                result = D_2.a;
                break;
            }
            case 12: {
                this.navigator.invoke("delete");
                result = D_2.a;
                break;
            }
            case 11: {
                this.navigator.invoke("debrief");
                result = D_2.a;
                break;
            }
            case 9: {
                this.navigator.invoke("resched");
                result = D_2.a;
                break;
            }
            case 8: {
                this.navigator.invoke("debrief");
                result = D_2.a;
                break;
            }
            case 15: {
                this.navigator.invoke(null);
                result = D_2.a;
                break;
            }
            case 14: {
                this.navigator.invoke(null);
                result = D_2.a;
                break;
            }
            case 5: {
                this.navigator.invoke((Object)Boolean.FALSE);
                result = D_2.a;
                break;
            }
            case 4: {
                this.navigator.invoke((Object)Boolean.FALSE);
                result = D_2.a;
                break;
            }
            case 3: {
                this.navigator.invoke((Object)Boolean.FALSE);
                result = D_2.a;
                break;
            }
            // Variant 2 passes a full web address, while 0 and 1 pass relative paths starting with
            // a slash.
            case 2: {
                this.navigator.invoke("https://portal.example/account/deletion");
                result = D_2.a;
                break;
            }
            case 1: {
                this.navigator.invoke("/privacy");
                result = D_2.a;
                break;
            }
            case 0: {
                this.navigator.invoke("/terms");
                result = D_2.a;
                break;
            }
        }
        // Every branch ignores the value returned by navigator.invoke, and only the branch's own
        // result is returned.
        return result;
    }
}
