/*
 * Sets or clears one stage rating in the round view model: it reads the current RoundUi, rebuilds
 * its ratings list with only the entry at stageIndex changed, and repeats until the state's g call
 * accepts the new copy against the value it read.
 */
package app.hiring;

import java.util.ArrayList;

public final class StageUpdate implements F8.a_2 {
    public final RoundViewModel state;
    public final int stageIndex;
    public final int expectedValue;

    public StageUpdate(RoundViewModel roundViewModel, int n, int n2) {
        this.state = roundViewModel;
        this.stageIndex = n;
        this.expectedValue = n2;
    }

    @Override
    public final Object e() {
        RoundViewModel viewModel = this.state;
        ca.n0_2 mutableStateFlow;
        Object object3;
        RoundUi currentCount;
        ArrayList list;
        // Each pass rereads the value and rebuilds the list, so when g returns false the next
        // attempt starts from whatever the state holds then.
        do {
            mutableStateFlow = viewModel.state;
            Object value;
            object3 = value = mutableStateFlow.getValue();
            currentCount = (RoundUi) value;
            Iterable ratings = (Iterable) currentCount.ratings;
            list = new ArrayList<>(r8.o_2.p(ratings, 10));
            int n = 0;
            for (Object t : ratings) {
                int n2 = n + 1;
                // n turns negative only if the counter overflows; r8.n_2.o() is then called, and
                // if it returns, throw null raises a NullPointerException.
                if (n < 0) {
                    r8.n_2.o();
                    throw null;
                }
                Rating2 rating3 = (Rating2) t;
                // Only the rating at the chosen stage changes; picking the same value again clears it
                if (n == this.stageIndex) {
                    // With expectedValue 4, a stored 4 becomes 0 and a stored 3 becomes 4; a
                    // stageIndex outside the list changes nothing.
                    int n4 = rating3.rating == this.expectedValue ? 0 : this.expectedValue;
                    rating3 = Rating2.copy$default(rating3, null, n4, null, 5);
                }
                list.add(rating3);
                n = n2;
            }
        } while (!mutableStateFlow.g(object3, RoundUi.copy$default(currentCount, null, list, null, null, false, false, null, null, null, false, 957)));
        return app.util.coroutine.B_2.a;
    }
}
