/*
 * Composable callback bound to one TaskItem, where kind selects one of two trailing pieces. Kind 0
 * chooses an icon and a tint from task.done and draws them with t2_2.a, along with the text "Done"
 * or "Not done". Other kinds show AppCard.badge only when the task is mandatory and not yet done.
 * Both branches draw nothing when the composer reports that the call can be skipped.
 */
package app.dashboard2;

import A0.i1;

import app.ui3.AppCard;

import app.image.U4_2;

import app.learn.N5_2;

import w0.N0_2;
import w0.P0_2;
import w0.t2_2;

/**
 * Trailing content of a task row: a done / not-done status icon (kind 0), or a "Must do" badge for
 * mandatory tasks that are not done yet (other kinds).
 */
public final class StatusIconContent implements Q7.n_2 {
    public final int kind;
    public final TaskItem state;

    /**
     * The parameter named done is the whole TaskItem, not a flag.
     */
    public StatusIconContent(TaskItem done, int $captured) {
        this.kind = $captured;
        this.state = done;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        B7.D_2 unit = B7.D_2.a;
        TaskItem task = this.state;
        switch (this.kind) {
            case 0:
                A0.s_2 $composer = (A0.s_2) obj;
                // The body is skipped through P() only when the low two bits of the second
                // argument are 2 and C() returns true; for example, 2 and 6 qualify, while 3 does
                // not.
                if ((((Number) obj2).intValue() & 3) == 2 && $composer.C()) {
                    $composer.P();
                } else {
                    Z0.f_2 imageVectorValue$iv;
                    if (task.done) {
                        // Done tasks use the vector returned by U4_2.a().
                        imageVectorValue$iv = U4_2.a();
                    } else {
                        // Outlined radio-button icon, built once and cached.
                        imageVectorValue$iv = N5_2.a;
                        if (imageVectorValue$iv == null) {
                            Z0.e_2 builder = new Z0.e_2("Outlined.RadioButtonUnchecked", 24.0F, 24.0F, 24.0F, 24.0F, 0L,
                                    0, false, 96);
                            int fillType = Z0.G_2.a;
                            T0.S_2 fill = new T0.S_2(T0.u_2.b);
                            // The coordinates trace two contours around (12, 12): the first passes
                            // through (12, 2) and (2, 12), and the second starts at (12, 20).
                            i1 path = s0.a_2.c(12.0F, 2.0F);
                            path.i(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                            path.s(4.48F, 10.0F, 10.0F, 10.0F);
                            path.s(10.0F, -4.48F, 10.0F, -10.0F);
                            path.r(17.52F, 2.0F, 12.0F, 2.0F);
                            path.f();
                            path.p(12.0F, 20.0F);
                            path.j(-4.42F, 0.0F, -8.0F, -3.58F, -8.0F, -8.0F);
                            path.s(3.58F, -8.0F, 8.0F, -8.0F);
                            path.s(8.0F, 3.58F, 8.0F, 8.0F);
                            path.s(-3.58F, 8.0F, -8.0F, 8.0F);
                            path.f();
                            Z0.e_2.a(builder, path.M, fill);
                            imageVectorValue$iv = builder.b();
                            N5_2.a = imageVectorValue$iv;
                        }
                    }
                    // The text and the tint below both follow task.done, so they always agree.
                    String str = task.done ? "Done" : "Not done";
                    long colorValue$iv;
                    // Done tasks take field a of the N0_2 read from P0_2.a, and other tasks take
                    // field A. Each side opens its own W group, which the shared q(false) closes.
                    if (task.done) {
                        $composer.W(-950425372);
                        N0_2 this_$iv$iv$iv = (N0_2) $composer.l(P0_2.a);
                        long value$iv2 = this_$iv$iv$iv.a;
                        colorValue$iv = value$iv2;
                    } else {
                        $composer.W(-950424124);
                        N0_2 this_$iv$iv$iv2 = (N0_2) $composer.l(P0_2.a);
                        long textPrimary$iv = this_$iv$iv$iv2.A;
                        colorValue$iv = textPrimary$iv;
                    }
                    $composer.q(false);
                    // The icon, the text and the colour chosen above are passed together, and no
                    // modifier is supplied.
                    t2_2.a(imageVectorValue$iv, str, null, colorValue$iv, $composer, 0, 4);
                }
                return unit;
            default:
                A0.s_2 $composer2 = (A0.s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && $composer2.C()) {
                    $composer2.P();
                } else if (task.mandatory && !task.done) {
                    AppCard.badge("Must do", true, null, $composer2, 54);
                }
                return unit;
        }
    }
}
