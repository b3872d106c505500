/*
 * Invokes a stored two-argument handler with a fixed pair chosen by variant. Variant 0 passes a
 * new ResultFilters and "score"; the others pass an action key and a confirmation message.
 */
package app.ui;

import app.core.Unit;
import app.functional.Function2;
import app.functional.ValueProvider;

public final class MarkAction implements ValueProvider {
    public final int variant;
    public final Function2 handler;

    public MarkAction(Function2 handler, int i) {
        this.variant = i;
        this.handler = handler;
    }

    @Override
    public final Object provide() {
        Object first;
        Object second;
        switch (this.variant) {
            case 0:
                // A new ResultFilters is built on every call, so the handler never receives the
                // same filters object twice.
                first = new ResultFilters(null, 255);
                second = "score";
                break;
            case 1:
                first = "mark_followup_sent";
                second = "Marked as sent.";
                break;
            case 2:
                first = "mark_application_ghosted";
                second = "Marked: they never replied.";
                break;
            // Variant 3 and any value other than 0, 1 or 2 mark the application as responded.
            default:
                first = "mark_application_responded";
                second = "Marked as replied.";
                break;
        }
        this.handler.invoke(first, second);
        return Unit.INSTANCE;
    }
}
