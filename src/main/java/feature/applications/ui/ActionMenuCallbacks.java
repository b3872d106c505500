/*
 * Zero-argument action that hands one fixed value to a one-argument callback, the value chosen by
 * a variant fixed at construction. Depending on the variant, the value is a command word, a prompt
 * text, a path, an enum member, a Boolean, a fresh ReviewFilter or null. Every branch returns the
 * shared B_2.a, and the callback's answer is dropped, so callers see only its side effect.
 */
package feature.applications.ui;

import app.meet.IntegrityPrompt;

import app.review.ReviewFilter;

public final class ActionMenuCallbacks implements F8.a_2 {
    /**
     * Values 0 through 28 have their own cases. Anything else, negatives included, falls to the
     * default, which sends FALSE exactly as 27 and 28 do.
     */
    public final int variant;
    /**
     * Called exactly once per e() call. Depending on the variant it receives Strings, Booleans,
     * enum members, a ReviewFilter or null.
     */
    public final F8.k_2 callback;

    public ActionMenuCallbacks(int i, F8.k_2 function1) {
        this.variant = i;
        this.callback = function1;
    }

    @Override
    public final Object e() {
        switch (this.variant) {
            case 0:
                // Variants 0 and 3 both send "debrief", so the callback cannot tell them apart.
                this.callback.invoke("debrief");
                return app.util.coroutine.B_2.a;
            case 1:
                this.callback.invoke("resched");
                return app.util.coroutine.B_2.a;
            case 2:
                this.callback.invoke("cancel");
                return app.util.coroutine.B_2.a;
            case 3:
                this.callback.invoke("debrief");
                return app.util.coroutine.B_2.a;
            case 4:
                this.callback.invoke("delete");
                return app.util.coroutine.B_2.a;
            case 5:
                // A full sentence prompt rather than a short command word.
                this.callback.invoke("Help me plan my week: what should I schedule?");
                return app.util.coroutine.B_2.a;
            case 6:
                // A new ReviewFilter is built on each call, so repeated calls never share one
                // instance.
                this.callback.invoke(new ReviewFilter());
                return app.util.coroutine.B_2.a;
            case 7:
                // Variants 7, 8, 15, 16, 22 and 26 all pass null.
                this.callback.invoke((Object) null);
                return app.util.coroutine.B_2.a;
            case 8:
                this.callback.invoke((Object) null);
                return app.util.coroutine.B_2.a;
            case 9:
                this.callback.invoke("front");
                return app.util.coroutine.B_2.a;
            case 10:
                this.callback.invoke("back");
                return app.util.coroutine.B_2.a;
            case 11:
                // 11 and 14 send the same plan prompt, and 12 and 13 send the same next-steps
                // prompt.
                this.callback.invoke("Suggest a 12-month plan from my records");
                return app.util.coroutine.B_2.a;
            case 12:
                this.callback.invoke("Propose my next steps for this goal");
                return app.util.coroutine.B_2.a;
            case 13:
                this.callback.invoke("Propose my next steps for this goal");
                return app.util.coroutine.B_2.a;
            case 14:
                this.callback.invoke("Suggest a 12-month plan from my records");
                return app.util.coroutine.B_2.a;
            case 15:
                this.callback.invoke((Object) null);
                return app.util.coroutine.B_2.a;
            case 16:
                this.callback.invoke((Object) null);
                return app.util.coroutine.B_2.a;
            case 17:
                // Only variant 17 sends TRUE.
                this.callback.invoke(Boolean.TRUE);
                return app.util.coroutine.B_2.a;
            case 18:
                this.callback.invoke(Boolean.FALSE);
                return app.util.coroutine.B_2.a;
            case 19:
                // Variants 19 to 21 each pass a different IntegrityPrompt member.
                this.callback.invoke(IntegrityPrompt.CHAT);
                return app.util.coroutine.B_2.a;
            case 20:
                this.callback.invoke(IntegrityPrompt.PEOPLE);
                return app.util.coroutine.B_2.a;
            case 21:
                this.callback.invoke(IntegrityPrompt.CAPTIONS);
                return app.util.coroutine.B_2.a;
            case 22:
                this.callback.invoke((Object) null);
                return app.util.coroutine.B_2.a;
            case 23:
                // 23 and 24 pass relative paths, while 25 passes a full address.
                this.callback.invoke("/terms");
                return app.util.coroutine.B_2.a;
            case 24:
                this.callback.invoke("/privacy");
                return app.util.coroutine.B_2.a;
            case 25:
                this.callback.invoke("https://jobs.example/account/deletion");
                return app.util.coroutine.B_2.a;
            case 26:
                this.callback.invoke((Object) null);
                return app.util.coroutine.B_2.a;
            case 27:
                this.callback.invoke(Boolean.FALSE);
                return app.util.coroutine.B_2.a;
            case 28:
                this.callback.invoke(Boolean.FALSE);
                return app.util.coroutine.B_2.a;
            default:
                this.callback.invoke(Boolean.FALSE);
                return app.util.coroutine.B_2.a;
        }
    }
}
