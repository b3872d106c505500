/*
 * A two-argument callback that draws status for the TaskItem it holds. Kind 0 picks a checked icon
 * when the task is done; otherwise it uses an outlined unchecked circle, built on first use and
 * kept in E4.Q2_2.a. It then passes the icon to h3_2.a with a "Done" or "Not done" string and a
 * tint read through composer.l(Y0_2.a). Any other kind shows a "Must do" label, and only for
 * mandatory tasks that are not done. Both kinds call only P() when the second argument's low two
 * bits equal 2 and C() is true.
 */
package app.home;

import H0.Y0_2;
import H0.h3_2;

import app.jobs.ui.AppFloatingAction;
import app.jobs.ui.CheckIcons;

public final class DoneIconLambda implements F8.n_2 {
    public final int kind;
    public final TaskItem state;

    public DoneIconLambda(TaskItem taskItem, int kind) {
        this.kind = kind;
        this.state = taskItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
        TaskItem taskItem = this.state;
        switch (this.kind) {
            case 0: {
                L0.p_2 composer = (L0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    k1.f_2 iconRef;
                    if (taskItem.done) {
                        iconRef = CheckIcons.checked();
                    } else {
                        // Outlined radio-button-unchecked icon, built once and cached
                        iconRef = E4.Q2_2.a;
                        // A null check on the static field, so the path below runs only while
                        // nothing has been stored yet.
                        if (iconRef == null) {
                            k1.e_2 imageBuilder = new k1.e_2("Outlined.RadioButtonUnchecked", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int defaultFill = k1.G_2.a;
                            e1.T_2 solidBrush = new e1.T_2(e1.v_2.b);
                            L0.W0_2 pathBuilder = F0.a_2.f(12.0f, 2.0f);
                            pathBuilder.b(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                            pathBuilder.k(4.48f, 10.0f, 10.0f, 10.0f);
                            pathBuilder.k(10.0f, -4.48f, 10.0f, -10.0f);
                            pathBuilder.j(17.52f, 2.0f, 12.0f, 2.0f);
                            pathBuilder.a();
                            pathBuilder.h(12.0f, 20.0f);
                            pathBuilder.c(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f);
                            pathBuilder.k(3.58f, -8.0f, 8.0f, -8.0f);
                            pathBuilder.k(8.0f, 3.58f, 8.0f, 8.0f);
                            pathBuilder.k(-3.58f, 8.0f, -8.0f, 8.0f);
                            pathBuilder.a();
                            k1.e_2.a(imageBuilder, pathBuilder.s, solidBrush);
                            iconRef = imageBuilder.b();
                            // Stored back so that later unchecked renders skip every builder call
                            // above.
                            E4.Q2_2.a = iconRef;
                        }
                    }
                    boolean done = taskItem.done;
                    // The string goes to h3_2.a as its second argument, next to the icon.
                    String str = done ? "Done" : "Not done";
                    long tint;
                    // The done branch reads field a and the not-done branch reads field A of the
                    // same H0.W0_2 value. Each branch calls W with its own constant first.
                    if (done) {
                        composer.W(-950414428);
                        tint = ((H0.W0_2) composer.l(Y0_2.a)).a;
                    } else {
                        composer.W(-950413180);
                        tint = ((H0.W0_2) composer.l(Y0_2.a)).A;
                    }
                    // q(false) runs after the if on both paths, once for whichever W call came
                    // before it.
                    composer.q(false);
                    h3_2.a(iconRef, str, null, tint, composer, 0, 4);
                }
                return unit;
            }
            default: {
                L0.p_2 composer = (L0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else if (taskItem.mandatory && !taskItem.done) {
                    AppFloatingAction.Label("Must do", true, null, composer, 54);
                }
                return unit;
            }
        }
    }
}
