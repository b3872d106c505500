/*
 * Provides seven shared two-argument functions, one per fixed English label, each with an index
 * that invoke uses to pick its label string. When invoked with a Composer and a numeric flag word,
 * it passes that label to T5_2.b with the same fixed remaining arguments. If the flags' low two
 * bits equal 2 and composer2.C() returns true, it calls composer2.P() instead. Any index outside 0
 * to 5, including one passed to the public constructor, selects the last label.
 */
package app.mentors;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import w0.T5_2;

public final class PromptScreen implements Function2 {
    public static final PromptScreen JUST_ME = new PromptScreen(0);
    public static final PromptScreen TOPIC = new PromptScreen(1);
    public static final PromptScreen HELP_PROMPT = new PromptScreen(2);
    public static final PromptScreen NEW_NOTE = new PromptScreen(3);
    public static final PromptScreen COMMENT = new PromptScreen(4);
    public static final PromptScreen WHAT_HAPPENED = new PromptScreen(5);
    public static final PromptScreen TOPIC_ROLE_NAME = new PromptScreen(6);

    public final int index;

    public PromptScreen(int index) {
        this.index = index;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (this.index) {
            case 0: {
                Composer composer2 = (Composer) composer;
                // Casts through Number, so any boxed numeric type is accepted, not only Integer.
                int changed2 = ((Number) changed).intValue();
                // Both parts must hold to skip. For changed2 = 6, 6 & 3 = 2, so the outcome
                // depends on composer2.C(). For changed2 = 1, 1 & 3 = 1, so the label call runs
                // whatever C() returns.
                if ((changed2 & 3) != 2 || !composer2.C()) {
                    // Only the label string differs between cases. Changing the other arguments in
                    // one call alone makes that label diverge from the other six.
                    T5_2.b("Just me", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                } else {
                    composer2.P();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) composer;
                int changed2 = ((Number) changed).intValue();
                if ((changed2 & 3) != 2 || !composer2.C()) {
                    T5_2.b("Topic", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                } else {
                    composer2.P();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer2 = (Composer) composer;
                int changed2 = ((Number) changed).intValue();
                if ((changed2 & 3) != 2 || !composer2.C()) {
                    T5_2.b("What would you like help with?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                } else {
                    composer2.P();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer2 = (Composer) composer;
                int changed2 = ((Number) changed).intValue();
                if ((changed2 & 3) != 2 || !composer2.C()) {
                    T5_2.b("New note", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                } else {
                    composer2.P();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer2 = (Composer) composer;
                int changed2 = ((Number) changed).intValue();
                if ((changed2 & 3) != 2 || !composer2.C()) {
                    T5_2.b("Comment (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                } else {
                    composer2.P();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer2 = (Composer) composer;
                int changed2 = ((Number) changed).intValue();
                if ((changed2 & 3) != 2 || !composer2.C()) {
                    T5_2.b("What happened?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                } else {
                    composer2.P();
                }
                return Unit.INSTANCE;
            }
            // Catches index 6 and any out-of-range value, so TOPIC_ROLE_NAME and a stray index
            // share this label.
            default: {
                Composer composer2 = (Composer) composer;
                int changed2 = ((Number) changed).intValue();
                // This is the same skip test as the other cases; a change to it has to be repeated
                // in all seven.
                if ((changed2 & 3) != 2 || !composer2.C()) {
                    T5_2.b("Topic, role or name", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                } else {
                    composer2.P();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
