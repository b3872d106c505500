/*
 * Wraps another ValueProvider so that each provide call first fires a haptic effect on the
 * HapticHelper and then runs the wrapped provider, returning Unit.INSTANCE in every branch. The
 * kind number, fixed at construction, only picks the argument given to perform and whether a null
 * next is tolerated.
 */
package app.attachments2;

import app.ai.ui.HapticHelper;
import app.functional.ValueProvider;

import kotlin.Unit;

public final class ActionRunner implements ValueProvider {

    /**
     * Selects the branch in provide: values 0 to 5, 7 and any unlisted value pass 1 to perform, 6
     * passes 0 and 8 passes 4.
     */
    public final int kind;

    public final HapticHelper tracker;

    /**
     * Must be non-null for every kind except 7, since those branches call it without a null check.
     */
    public final ValueProvider next;

    public ActionRunner(HapticHelper hapticHelper, ValueProvider valueProvider, int i10) {
        this.kind = i10;
        this.tracker = hapticHelper;
        this.next = valueProvider;
    }

    @Override
    public final Object provide() {
        switch (this.kind) {
            case 0:
                this.tracker.perform(1);
                this.next.provide();
                return Unit.INSTANCE;
            case 1:
                this.tracker.perform(1);
                this.next.provide();
                return Unit.INSTANCE;
            case 2:
                this.tracker.perform(1);
                this.next.provide();
                return Unit.INSTANCE;
            case 3:
                this.tracker.perform(1);
                this.next.provide();
                return Unit.INSTANCE;
            case 4:
                this.tracker.perform(1);
                this.next.provide();
                return Unit.INSTANCE;
            case 5:
                this.tracker.perform(1);
                this.next.provide();
                return Unit.INSTANCE;
            case 6:
                this.tracker.perform(0);
                this.next.provide();
                return Unit.INSTANCE;
            // The one kind where a null next is allowed: the haptic still fires and the call
            // returns Unit without delegating.
            case 7:
                this.tracker.perform(1);
                ValueProvider valueProvider = this.next;
                if (valueProvider != null) {
                    valueProvider.provide();
                }
                return Unit.INSTANCE;
            case 8:
                this.tracker.perform(4);
                this.next.provide();
                return Unit.INSTANCE;
            default:
                this.tracker.perform(1);
                this.next.provide();
                return Unit.INSTANCE;
        }
    }
}
