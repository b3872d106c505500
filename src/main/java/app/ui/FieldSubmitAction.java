/*
 * Builds a callback that, on each invoke, reads the current values of two state holders and hands
 * them to a two-argument submit function, then returns Unit. The values are read at call time, not
 * at construction. The kind fixed at construction decides whether the first value is submitted as
 * read, trimmed, or as an Instant.
 */
package app.ui;

import app.functional.Function2;
import app.functional.ValueProvider;
import runtime.MutableState;
import common.Unit;
import text.StringUtils;
import java.time.Instant;

/** Passes two state values to a submit callback; kind 3 passes an Instant and skips when it is unset. */
public final class FieldSubmitAction implements ValueProvider {
    public final int kind; public final MutableState first; public final Function2 submit; public final MutableState second;
    /**
     * Fixes kind to 3, which invoke serves in its default branch, the one that treats the first
     * state as an Instant.
     */
    public FieldSubmitAction(MutableState first, Function2 submit, MutableState second) {
        this.kind = 3; this.first = first; this.submit = submit; this.second = second;
    }
    public FieldSubmitAction(Function2 submit, MutableState first, MutableState second, int kind) {
        this.kind = kind; this.submit = submit; this.first = first; this.second = second;
    }
    @Override
    public final Object invoke() {
        // Kinds 0 and 2 behave the same way; any kind other than 0, 1 or 2 takes the Instant
        // branch.
        switch (kind) {
            case 0: {
                String stringValue = (String) first.getValue();
                String stringValue1 = (String) second.getValue();
                submit.invoke(stringValue, stringValue1);
                return Unit.INSTANCE;
            }
            case 1: {
                // The first value passes through StringUtils.trim and is converted back to a
                // String; the second value is submitted as read.
                String string = StringUtils.trim((String) first.getValue()).toString();
                String stringValue = (String) second.getValue();
                submit.invoke(string, stringValue);
                return Unit.INSTANCE;
            }
            case 2: {
                String stringValue1 = (String) first.getValue();
                String stringValue = (String) second.getValue();
                submit.invoke(stringValue1, stringValue);

                return Unit.INSTANCE;
            }
            default: {
                Instant instant = (Instant) first.getValue();
                // While no Instant is set, the submit callback is not called at all, but invoke
                // still returns Unit.
                if (instant != null) {
                    String stringValue = (String) second.getValue();
                    submit.invoke(instant, stringValue);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
