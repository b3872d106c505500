/*
 * Stores the arguments of one of two ButtonBar calls so that invoke can repeat the call later with
 * a new first argument. kind picks the target: 0 calls listContent, and any other value calls
 * listItems. Both targets get the same items, title, onClick, content and changedFlags.
 */
package app.ai.ui;

import java.util.List;

import app.ui3.ButtonBar;

public final class ListContentLambda implements Q7.n_2 {
    public final int kind;
    public final List items;
    public final int changed;
    public final String title;
    public final int changedFlags;
    public final Q7.k_2 onClick;
    public final M0.q_2 content;

    public ListContentLambda(List items, String title, Q7.k_2 onClick, M0.q_2 content, int changed, int changedFlags, int kind) {
        this.kind = kind;
        this.items = items;
        this.title = title;
        this.onClick = onClick;
        this.content = content;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                A0.s_2 $composer = (A0.s_2) p1;
                ((Number) p2).intValue();
                // The second argument is unboxed but its value is ignored. changed has its lowest
                // bit set and then goes through A0.e_2.e0, so a changed of 4 becomes 5 before that
                // call.
                int $dirty = A0.e_2.e0(this.changed | 1);
                ButtonBar.listContent(this.items, this.title, this.onClick, this.content, $composer, $dirty, this.changedFlags);
                return B7.D_2.a;
            default:
                A0.s_2 $composer2 = (A0.s_2) p1;
                ((Number) p2).intValue();
                int $dirty2 = A0.e_2.e0(this.changed | 1);
                // Any kind other than 0 reaches this branch.
                ButtonBar.listItems(this.items, this.title, this.onClick, this.content, $composer2, $dirty2, this.changedFlags);
                return B7.D_2.a;
        }
    }
}
