/*
 * Removes the paragraph at index from a LetterBody, publishes the shortened letter and raises the
 * loading flag. It then launches an UndoDeleteAction that receives the letter as it was before the
 * removal.
 */
package app.garvenex;

import H0.k6_2;
import H4.U6_2;
import L0.b0_2;

import java.util.ArrayList;
import java.util.List;

public final class RemoveItemAction implements F8.a_2 {
    public final LetterBody state;
    public final ea.c_2 scope;
    public final int index;
    public final b0_2 letterState;
    public final b0_2 loadingState;
    public final k6_2 repository;

    public RemoveItemAction(LetterBody state, ea.c_2 scope, int index, b0_2 letterState, b0_2 loadingState, k6_2 repository) {
        this.state = state;
        this.scope = scope;
        this.index = index;
        this.letterState = letterState;
        this.loadingState = loadingState;
        this.repository = repository;
    }

    @Override
    public final Object e() {
        LetterBody state = this.state;
        Iterable paragraphs = (Iterable) state.paragraphs;
        ArrayList collectionArrayList = new ArrayList<>();
        int i = 0;
        for (Object item : paragraphs) {
            int next = i + 1;
            // This branch runs only if the counter wraps past Integer.MAX_VALUE. It calls
            // r8.n_2.o(), and then throw null raises a NullPointerException.
            if (i < 0) {
                r8.n_2.o();
                throw null;
            }
            // An index outside 0..size-1 matches no paragraph, so every paragraph is kept. For
            // example, paragraphs [a, b, c] with index 1 give [a, c].
            if (i != this.index) {
                collectionArrayList.add(item);
            }
            i = next;
        }
        // Keep at least one (empty) paragraph in the letter
        List remaining = (List) (collectionArrayList.isEmpty() ? U6_2.c("") : collectionArrayList);
        LetterBody updated = LetterBody.copy(state, null, remaining, null, null, 13);
        b0_2 letterState2 = this.letterState;
        b0_2 loadingState2 = this.loadingState;
        // The letter is replaced before loadingState is set to true, and UndoDeleteAction receives
        // the original state rather than updated.
        letterState2.setValue(updated);
        loadingState2.setValue(Boolean.TRUE);
        UndoDeleteAction undoDeleteAction = new UndoDeleteAction(this.repository, state, letterState2, loadingState2, null);
        Z9.D_2.B(this.scope, null, null, undoDeleteAction, 3);
        return app.util.coroutine.B_2.a;
    }
}
