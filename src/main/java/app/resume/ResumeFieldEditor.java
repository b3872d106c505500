/*
 * A two-argument callback that calls ResumeSheets.labeledTextField with the title, hint,
 * value-change callback, modifier, the three int settings and defaultBits it was built with. It
 * adds the composer it receives at call time.
 */
package app.resume;

import app.analytics.ResumeSheets;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ResumeFieldEditor implements Function2 {

    public final String title;

    public final String hint;

    public final Function1 onValueChange;

    public final M0.q_2 modifier;

    public final int paddingStart;

    public final int paddingEnd;

    public final int maxLines;

    public final int changedBits;

    public final int defaultBits;

    public ResumeFieldEditor(String s, String s1, Function1 function1, M0.q_2 modifier1, int i, int j, int k, int l, 
            int i1)
    {
        title = s;
        hint = s1;
        onValueChange = function1;
        modifier = modifier1;
        paddingStart = i;
        paddingEnd = j;
        maxLines = k;
        changedBits = l;
        defaultBits = i1;
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        // The second argument must be a non-null Integer. Otherwise the cast throws
        // ClassCastException or getClass throws NullPointerException.
        A0.s_2 composer = (A0.s_2)obj;
        ((Integer)obj1).getClass();
        // changedBits gets its lowest bit forced on before A0.e_2.e0, so 0 becomes 1. defaultBits
        // is passed unchanged.
        ResumeSheets.labeledTextField(title, hint, onValueChange, modifier, paddingStart, paddingEnd, maxLines, composer, A0.e_2.e0(changedBits | 1), defaultBits);
        return Unit.INSTANCE;
    }
}
