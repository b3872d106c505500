/*
 * Builds a callback that, each time it is invoked, reads three state holders and passes their
 * current values to a three-argument submit function, returning Unit.
 */
package app.ui;

import app.functional.Function3;
import app.functional.ValueProvider;
import runtime.MutableState;
import common.Unit;
import text.StringUtils;

/** Passes three state values to a submit callback; kind 1 trims the first two. */
public final class FormSubmitAction implements ValueProvider {
    public final int kind; public final Function3 submit; public final MutableState first; public final MutableState second; public final MutableState third;
    public FormSubmitAction(Function3 submit, MutableState first, MutableState second, MutableState third, int kind) {
        this.kind = kind; this.submit = submit; this.first = first; this.second = second; this.third = third;
    }
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                String stringValue = (String) first.getValue();
                String stringValue1 = (String) second.getValue();
                // The third state must hold a Number; it is narrowed to an int and boxed, so a
                // Long 7 is submitted as Integer 7, and a null value throws NullPointerException.
                Integer integer = ((Number) third.getValue()).intValue();
                submit.invoke(stringValue, stringValue1, integer);
                return Unit.INSTANCE;
            }
            default: {
                // Every kind other than 0 comes here: the first two values pass through
                // StringUtils.trim and the third is passed on as a String.
                String string = StringUtils.trim((String) first.getValue()).toString();
                String string1 = StringUtils.trim((String) second.getValue()).toString();
                String stringValue = (String) third.getValue();
                submit.invoke(string, string1, stringValue);

                return Unit.INSTANCE;
            }
        }

    }
}
