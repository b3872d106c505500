/*
 * Click handler that sets the GrowStore's flagOne, flagTwo and flagThree to true, in that order,
 * and returns Unit. Both classId branches are identical, so classId changes nothing, and calling
 * it again leaves all three flags true.
 */
package app.ui2;

import com.fenlelix.onecareer.feature.grow.GrowStore;

import app.functional.ValueProvider;
import app.lang.Unit;

public final class SettingsToggleAction implements ValueProvider {

    public final int classId;

    public final GrowStore viewModel$interaction;

    public SettingsToggleAction(GrowStore newsViewModel, int i) {
        this.classId = i;
        this.viewModel$interaction = newsViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                {
                    GrowStore store = this.viewModel$interaction;
                    store.flagOne.set(true);
                    store.flagTwo.set(true);
                    store.flagThree.set(true);
                    return Unit.INSTANCE;
                }
            default:
                {
                    GrowStore store = this.viewModel$interaction;
                    store.flagOne.set(true);
                    store.flagTwo.set(true);
                    store.flagThree.set(true);
                    return Unit.INSTANCE;
                }
        }
    }
}
