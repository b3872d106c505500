/*
 * e() loops: each pass reads RoundViewModel.mutableState, builds a new ratings list in which only
 * the entry at questionIndex is replaced, and offers a copied ProfileState to mutableStateFlow.g
 * together with the value it read; the loop ends when g returns true, otherwise it starts again
 * from a fresh read.
 */
package app.ui;

import java.util.ArrayList;

// Replaces one question's current rating (toggling it off when tapped twice) in the profile's rating list.
public final class QuestionUpdateAction implements Q7.a_2 {

    public final RoundViewModel roundViewModel;

    public final int questionIndex;

    public final int tappedRating;

    public QuestionUpdateAction(RoundViewModel roundViewModel, int questionIndex, int tappedRating) {
        this.roundViewModel = roundViewModel;
        this.questionIndex = questionIndex;
        this.tappedRating = tappedRating;
    }

    @Override
    public final Object e() {
        int next;
        RoundViewModel roundViewModel = this.roundViewModel;
        n9.h0_2 mutableStateFlow;
        while (true) {
            mutableStateFlow = roundViewModel.mutableState;
            Object value = mutableStateFlow.getValue();
            ProfileState profileState = (ProfileState) value;
            Iterable iterable = (Iterable) profileState.ratings;
            int capacity = C7.r_2.p(iterable, 10);
            ArrayList arrayList = new ArrayList(capacity);
            int index = 0;
            for (Object obj : iterable) {
                next = index + 1;
                // index can only be negative once it has wrapped past Integer.MAX_VALUE entries.
                if (index < 0) {
                    C7.q_2.o();
                    throw null;
                }
                Rating2 rating2 = (Rating2) obj;
                if (index == this.questionIndex) {
                    int currentRating = rating2.rating;
                    int newRating = this.tappedRating;
                    // A second tap on the held rating clears it: current 4 tapped 4 gives 0,
                    // current 4 tapped 3 gives 3.
                    if (currentRating == newRating) {
                        newRating = 0;
                    }
                    rating2 = Rating2.copy(rating2, null, newRating, null, 5);
                }
                // Other entries are added unchanged, so an index outside the list changes nothing
                // yet a new state is still offered.
                arrayList.add(rating2);
                index = next;
            }
            if (mutableStateFlow.g(value, ProfileState.copy(profileState, null, arrayList, null, null, false, false, null, null, 189))) {
                return B7.D_2.a;
            }
        }
    }
}
