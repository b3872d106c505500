/*
 * A two-argument callback that renders one of two per-section labels for owner. Kind 0 passes the
 * options icon with "Options for " plus the section title, and any other kind passes show/hide
 * text chosen from owner.hidden.
 */
package app.resume;

import app.learn.OptionsIcons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SectionOptionsContent implements Function2 {

    public final int kind;

    public final ResumeSection owner;

    public SectionOptionsContent(ResumeSection resumesection, int i)
    {
        kind = i;
        owner = resumesection;
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        A0.s_2 composer = (A0.s_2)obj;
        // With low bits equal to 2 and composer.C() true, only composer.P() runs. For example, 6 &
        // 3 = 2.
        if((((Number)obj1).intValue() & 3) == 2 && composer.C())
            composer.P();
        else
            switch(kind) {
            case 0: // '\0'
                // A title "Education" yields "Options for Education". A null title yields "Options
                // for null", because StringBuilder appends "null".
                w0.t2_2.a(OptionsIcons.optionsIcon(), (new StringBuilder()).append("Options for ").append(owner.title).toString(), null, 0L, composer, 0, 12);
                break;

            default:
                // The text names the opposite of the current state: hidden sections get "Show on
                // resume", and visible ones get "Hide from resume".
                w0.T5_2.b(owner.hidden ? "Show on resume" : "Hide from resume", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 0x1fffe);
                break;
            }
        return Unit.INSTANCE;
    }
}
