/*
 * Marks both form fields of a MentorsViewModel as touched when invoked. With kind 0 it then calls
 * submit if the query text passes the blank check. Any other kind only sets the two flags.
 */
package app.mentors;

import com.fenlelix.onecareer.feature.mentors.MentorsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BookingValidation implements Function0 {
    public final int kind;
    public final MentorsViewModel controller;

    public BookingValidation(MentorsViewModel controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public Object invoke() {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                // The flags are set before the check, so the fields count as touched even when
                // nothing is submitted.
                this.controller.firstFieldTouched.set(true);
                this.controller.secondFieldTouched.set(true);
                MentorsViewModel controller = this.controller;
                // Submits only when the entered text is not blank.
                if (!g9.o_2.D((CharSequence) controller.queryText.getValue())) {
                    controller.submit();
                }
                return Unit.INSTANCE;
            }
            default: {
                this.controller.firstFieldTouched.set(true);
                this.controller.secondFieldTouched.set(true);
                return Unit.INSTANCE;
            }
        }
    }
}
