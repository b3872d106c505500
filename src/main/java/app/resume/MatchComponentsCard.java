/*
 * A two-argument callback that reads the Boolean in visibleState. It passes that flag, a
 * FlagResetAction and a nested SectionMoveMenuContent to w0.t_2.a. The nested callback is built
 * from the same six fields, so it sees the same row, section, kind, state and callbacks. When the
 * second argument's low two bits equal 2 and composer.C() returns true, composer.P() is called
 * instead and nothing is built.
 */
package app.resume;

import app.records.FlagResetAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MatchComponentsCard implements Function2 {

    public final A0.j0_2 visibleState;

    public final int kind;

    public final Function2 content;

    public final ResumeItem row;

    public final ResumeSection owner;

    public final Function1 onClick;

    /**
     * Parameters arrive in a different order from the fields. kind is not used here except to be
     * forwarded to SectionMoveMenuContent.
     */
    public MatchComponentsCard(int i, A0.j0_2 mutablestate, ResumeItem resumeitem, ResumeSection resumesection, Function1 function1, Function2 function2)
    {
        visibleState = mutablestate;
        kind = i;
        content = function2;
        row = resumeitem;
        owner = resumesection;
        onClick = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        A0.s_2 composer;
        composer = (A0.s_2)obj;
        // For example, an argument of 6 gives 6 & 3 = 2, so the skip depends on composer.C(). An
        // argument of 5 gives 1, so the content is always built.
        if((((Number)obj1).intValue() & 3) != 2 || !composer.C())
        {
            Function0 function0;
            boolean flag;
            boolean changed;
            Function2 function2;
            Function1 function1;
            ResumeSection resumesection;
            ResumeItem resumeitem;
            int i;
            A0.j0_2 mutablestate;
            // The flag is read once, before anything else is built, and that value is what gets
            // passed to w0.t_2.a.
            flag = ((Boolean)visibleState.getValue()).booleanValue();
            composer.W(213778981);
            changed = composer.g(visibleState);
            Object obj2 = composer.L();
            // A new FlagResetAction is made only when composer.g reports visibleState as changed
            // or composer.L() returns A0.n_2.a. Otherwise the object returned by composer.L() is
            // reused.
            if(changed || obj2 == A0.n_2.a)
            {
                obj2 = new FlagResetAction(visibleState, 18);
                // The fresh action is handed to composer.g0, so a later call with an unchanged
                // visibleState can reuse it through composer.L().
                composer.g0(obj2);
            }
            function0 = (Function0)obj2;
            composer.q(false);
            resumeitem = row;
            resumesection = owner;
            function1 = onClick;
            i = kind;
            mutablestate = visibleState;
            function2 = content;
            // SectionMoveMenuContent receives kind, visibleState, row, owner, onClick and content
            // unchanged.
            w0.t_2.a(flag, function0, null, 0L, null, null, null, 0L, 0.0F, 0.0F, null, I0.e_2.c(1371614503, new SectionMoveMenuContent(i, mutablestate, resumeitem, resumesection, function1, function2), composer), composer, 0, 48);
        } else
        {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
