/*
 * Either passes a stored int to a callback (variants 0 and 1) or computes the ratio of that int to
 * a list's size (the list constructor's variant 2, or any other value).
 */
package app.assess;

import java.util.ArrayList;

public final class ExamRatioAction implements F8.a_2 {
    public final int variant;
    public final int value;
    public final Object target;

    public ExamRatioAction(F8.k_2 callback, int value, int variant) {
        this.variant = variant;
        this.target = callback;
        this.value = value;
    }

    public ExamRatioAction(int value, ArrayList list) {
        this.variant = 2;
        this.value = value;
        this.target = list;
    }

    @Override
    public final Object e() {
        switch (this.variant) {
            case 0 -> {
                Integer boxed = this.value;
                ((F8.k_2) this.target).invoke(boxed);
                return app.util.coroutine.B_2.a;
            }
            case 1 -> {
                Integer boxed = this.value;
                ((F8.k_2) this.target).invoke(boxed);
                return app.util.coroutine.B_2.a;
            }
            default -> {
                // Float division: a value of 3 with 4 items gives 0.75; an empty list gives
                // Infinity, or NaN when the value is also 0.
                return (float) this.value / ((ArrayList) this.target).size();
            }
        }
    }
}
