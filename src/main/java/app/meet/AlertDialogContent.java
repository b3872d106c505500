/*
 * Supplies the content of one alert dialog button, chosen by caseIndex. Case 0 draws an
 * acknowledge button wired to the view model's ackWarning, and every other index draws a dismiss
 * button wired to dismissAlert. Each call receives the composer and change flags and skips drawing
 * when the composer allows it. Otherwise it remembers a dispatcher object in the composition, so
 * recompositions reuse the same click target until the view model changes.
 */
package app.meet;

import app.account.status.MeetActionDispatcher;
import app.base.Unit;
import app.functional.Function2;
import app.functional.ValueProvider;
import app.reflect.BackAction;
import app.runtime.Composer;
import app.runtime.ComposerEmpty;
import app.ui.material.ActionButton;

public final class AlertDialogContent implements Function2 {
    /**
     * Selects the button; only 0 is special, so 1, 2 or any other value all give the dismiss
     * button.
     */
    public final int caseIndex;
    public final MeetViewModel viewModel;

    public AlertDialogContent(MeetViewModel meetViewModel, int i) {
        this.caseIndex = i;
        this.viewModel = meetViewModel;
    }

    @Override // app.functional.Function2
    public final Object invoke(Object obj, Object obj2) {
        BackAction meetActionDispatcher;
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                // Draws unless the low two bits of the flags equal 2 and the composer reports it
                // may skip; for example flags 6 give 6 & 3 = 2 and are skipped while skipping,
                // whereas flags 0 or 1 always draw.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    composer.startReplaceableGroup(1602742222);
                    MeetViewModel meetViewModel = this.viewModel;
                    boolean changed = composer.changed(meetViewModel);
                    Object rememberedValue = composer.rememberedValue();
                    // A new dispatcher is built only when the view model differs from the one seen
                    // last time or nothing has been remembered yet; otherwise the stored one is
                    // reused, so the button does not get a fresh callback on each recomposition.
                    if (changed || rememberedValue == ComposerEmpty.EMPTY) {
                        meetActionDispatcher = new MeetActionDispatcher(0, meetViewModel, MeetViewModel.class, "ackWarning", "ackWarning()V", 0, 18);
                        composer.updateRememberedValue(meetActionDispatcher);
                    } else {
                        meetActionDispatcher = (BackAction) rememberedValue;
                    }
                    // Closes the group opened above so the remembered slot stays paired with its
                    // start; the button itself is drawn outside that group.
                    composer.endGroup(false);
                    ActionButton.button((ValueProvider) meetActionDispatcher, null, false, null, null, null, null, null, null, AlertDialogLabels.acknowledgeLabel, composer, 805306368, 510);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    composer2.startReplaceableGroup(1602753392);
                    MeetViewModel meetViewModel2 = this.viewModel;
                    boolean changed2 = composer2.changed(meetViewModel2);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changed2 || rememberedValue2 == ComposerEmpty.EMPTY) {
                        meetActionDispatcher = new MeetActionDispatcher(0, meetViewModel2, MeetViewModel.class, "dismissAlert", "dismissAlert()V", 0, 20);
                        composer2.updateRememberedValue(meetActionDispatcher);
                    } else {
                        meetActionDispatcher = (BackAction) rememberedValue2;
                    }
                    composer2.endGroup(false);
                    ActionButton.button((ValueProvider) meetActionDispatcher, null, false, null, null, null, null, null, null, AlertDialogLabels.dismissLabel, composer2, 805306368, 510);
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
