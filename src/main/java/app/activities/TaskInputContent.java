/*
 * Supplies the fixed content for six task-screen slots, one for each index 0 to 5, and each slot
 * is kept as a shared static instance. invoke casts its arguments to s_2 and an int flag word, and
 * then either calls only composer.P() or renders its slot. Indexes 0 and 1 pass a value from
 * Z4_2.a() or K_2.a() together with a description text to t2_2.a. Indexes 2 to 5 each pass one
 * prompt text to T5_2.b.
 */
package app.activities;

import A0.s_2;

import app.learn.K_2;
import app.learn.Z4_2;

import w0.T5_2;
import w0.t2_2;

public final class TaskInputContent implements Q7.n_2 {

    /**
     * Each of these constants is wrapped by a matching d_2 in TaskScreenSingletons.
     */
    public static final TaskInputContent addByVoice = new TaskInputContent(0);
    public static final TaskInputContent markDone = new TaskInputContent(1);
    public static final TaskInputContent confirmDone = new TaskInputContent(2);
    public static final TaskInputContent taskPrompt = new TaskInputContent(3);
    public static final TaskInputContent notesPrompt = new TaskInputContent(4);
    public static final TaskInputContent keepReminder = new TaskInputContent(5);

    /**
     * Any value outside 0 to 4 falls to the default branch and renders "Keep my reminder", so
     * index 5 and every other number behave alike.
     */
    public final int index;

    public TaskInputContent(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Each index renders one fixed icon or label; rendering is skipped when the composer allows it.
        switch (index) {
            case 0: {
                s_2 composer = (s_2) arg1;
                int flags = ((Number) arg2).intValue();
                // With flags 2 (2 & 3 = 2) and composer.C() true, nothing is rendered; flags 0 or
                // 3 always lead to rendering.
                if ((flags & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    t2_2.a(Z4_2.a(), "Add a task by voice", null, 0L, composer, 48, 12);
                }
                // Every branch returns B7.D_2.a, whether it rendered or skipped.
                return B7.D_2.a;
            }
            case 1: {
                s_2 composer = (s_2) arg1;
                int flags = ((Number) arg2).intValue();
                if ((flags & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // The call has the same shape as case 0 and differs only in the K_2.a() value
                    // and the text.
                    t2_2.a(K_2.a(), "Mark done", null, 0L, composer, 48, 12);
                }
                return B7.D_2.a;
            }
            case 2: {
                s_2 composer = (s_2) arg1;
                int flags = ((Number) arg2).intValue();
                if ((flags & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Only the text and the composer vary; the remaining arguments are nulls,
                    // zeros and false, with 6, 0 and 131070 at the end, the same in cases 2 to 5.
                    T5_2.b("Is it really done?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return B7.D_2.a;
            }
            case 3: {
                s_2 composer = (s_2) arg1;
                int flags = ((Number) arg2).intValue();
                if ((flags & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    T5_2.b("What do you need to do?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return B7.D_2.a;
            }
            case 4: {
                s_2 composer = (s_2) arg1;
                int flags = ((Number) arg2).intValue();
                if ((flags & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    T5_2.b("Notes (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return B7.D_2.a;
            }
            // Index 5 lands here, and so does any index that is not 0 to 4.
            default: {
                s_2 composer = (s_2) arg1;
                int flags = ((Number) arg2).intValue();
                if ((flags & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    T5_2.b("Keep my reminder", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return B7.D_2.a;
            }
        }
    }
}
