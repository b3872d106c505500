/*
 * Runs as a two-argument callable that passes a remembered click handler and a fixed content value
 * to w0.D2_2.m. Index 0 pairs NavigationActions(5, content) with MotionSpecs.shrinkSpec; any other
 * index pairs NavigationActions(26, content) with ChatComposables.captionsLabel. The public invoke
 * unboxes its second argument to an int before branching.
 */
package app.records;

import app.auth.NavigationActions;

import app.meet.ChatComposables;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ScaffoldContentComposable implements Function2 {
    public final int index;
    /**
     * Passed to NavigationActions when the handler is built, and checked through g to decide
     * whether a stored handler can be reused.
     */
    public final Q7.k_2 content;

    public ScaffoldContentComposable(int index, Q7.k_2 content) {
        this.index = index;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                invoke((A0.s_2) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            default:
                invoke((A0.s_2) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
        }
    }

    public final void invoke(A0.s_2 composer, int i) {
        Object remembered;
        switch (this.index) {
            case 0:
                // When the low two bits of i equal 2 and C() is true, P is called and nothing else
                // happens; for example, i = 2 with C() true returns here.
                if ((i & 3) == 2 && composer.C()) {
                    composer.P();
                    return;
                }
                // Each branch passes W its own fixed key and later calls q(false), so any new path
                // past the early return needs both calls.
                composer.W(-1746239798);
                Q7.k_2 editorContent = this.content;
                boolean changed = composer.g(editorContent);
                Object current = composer.L();
                // The object from L is reused only when g reports no change and it is not the
                // A0.n_2.a marker. Otherwise a new handler is built and stored with g0, so the
                // next pass can reuse it.
                if (!changed && current != A0.n_2.a) {
                    remembered = current;
                } else {
                    remembered = new NavigationActions(5, editorContent);
                    composer.g0(remembered);
                }
                Q7.a_2 onClick = (Q7.a_2) remembered;
                composer.q(false);
                // The last two int arguments are the same in both branches; only the handler and
                // the content value differ.
                w0.D2_2.m(onClick, null, false, null, null, null, null, null, null, MotionSpecs.shrinkSpec, composer, 805306368, 510);
                return;
            default:
                if ((i & 3) == 2 && composer.C()) {
                    composer.P();
                    return;
                }
                composer.W(210155413);
                Q7.k_2 editorContent2 = this.content;
                boolean changed2 = composer.g(editorContent2);
                Object current2 = composer.L();
                if (!changed2 && current2 != A0.n_2.a) {
                    remembered = current2;
                } else {
                    remembered = new NavigationActions(26, editorContent2);
                    composer.g0(remembered);
                }
                Q7.a_2 onClick2 = (Q7.a_2) remembered;
                composer.q(false);
                w0.D2_2.m(onClick2, null, false, null, null, null, null, null, null, ChatComposables.captionsLabel, composer, 805306368, 510);
                return;
        }
    }
}
