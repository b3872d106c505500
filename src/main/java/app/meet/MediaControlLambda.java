/*
 * Composer callback shared by several parts of the call screen. variant picks which CallScreenKt
 * function is called again with the stored context, view model, UI state and change flags.
 * Variants 0, 6 and higher call MeetPanel; 1 and 2 call MeetOverlay; 3 and 4 call MeetToolbar; 5
 * calls MeetSidebar.
 */
package app.meet;

import runtime.Composer;
import runtime.ComposerUpdater;
import ui.ScreenContext;
import base.Unit;
import functions.Function2;

public final class MediaControlLambda implements Function2 {

    /**
     * Must match the composable that created this lambda, or the call would draw a different part
     * of the screen.
     */
    public final int variant;

    public final ScreenContext context;

    public final MeetViewModel2 viewModel;

    public final MeetUi ui;

    /**
     * The caller's change flags; each branch sets their lowest bit and converts them with
     * updateChangedFlags before the call.
     */
    public final int changed;

    public MediaControlLambda(ScreenContext screenContext, MeetViewModel2 meetViewModel, MeetUi meetUi, int i, int i2) {
        this.variant = i2;
        this.context = screenContext;
        this.viewModel = meetViewModel;
        this.ui = meetUi;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Example: variant 4 calls MeetToolbar, while variant 9 falls to default and calls
        // MeetPanel.
        switch (variant) {
            case 0:
                CallScreenKt.MeetPanel(this.context, this.viewModel, this.ui, composer, ComposerUpdater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                CallScreenKt.MeetOverlay(this.context, this.viewModel, this.ui, composer, ComposerUpdater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                CallScreenKt.MeetOverlay(this.context, this.viewModel, this.ui, composer, ComposerUpdater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                CallScreenKt.MeetToolbar(this.context, this.viewModel, this.ui, composer, ComposerUpdater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                CallScreenKt.MeetToolbar(this.context, this.viewModel, this.ui, composer, ComposerUpdater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                CallScreenKt.MeetSidebar(this.context, this.viewModel, this.ui, composer, ComposerUpdater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                CallScreenKt.MeetPanel(this.context, this.viewModel, this.ui, composer, ComposerUpdater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                CallScreenKt.MeetPanel(this.context, this.viewModel, this.ui, composer, ComposerUpdater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
