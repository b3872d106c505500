/*
 * Composable body with two branches chosen by variant. Variant 0 hands the composer straight to
 * the activity's content method; any other variant builds the themed root. The themed root
 * collects the settings flow as state and works out whether the dark theme applies. It then
 * remembers a system-bar effect keyed on that flag and relaunches it when the flag changes.
 * Finally it provides the activity's container through RepositoryLocal to the inner ComposeLambda.
 * Both branches skip their work when the composer reports nothing changed.
 */
package app.main;

import app.actions.ComposeLambda;
import base.Unit;
import com.fenlelix.onecareer.MainActivity;
import compose.StateCollectors;
import app.di.RepositoryLocal;
import errors.UnknownMeasureModeException;
import app.ui.FlowCollector;
import functions.Function2;
import helpers.JourneyUiState;
import lambdas.ComposableLambdas;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerUpdater;
import runtime.State;
import settings.ToolsScreens;

public final class ComposeContentLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 gives the plain content call, and every other value gives
     * the themed root.
     */
    public final int variant;
    public final MainActivity activity;

    public ComposeContentLambda(MainActivity mainActivity, int i) {
        this.variant = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        final MainActivity mainActivity = this.activity;
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                // Skip when the composer reports nothing changed
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    mainActivity.content(0, composer);
                }
                return unit;
            }
            default: {
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The new ToolsScreens is the initial value used until the settings flow
                    // emits, so the first frame takes its themeMode from that default.
                    State state = StateCollectors.collectAsState((FlowCollector) mainActivity.getContainer().settingsRepository.settings, new ToolsScreens(), composer2, 0);
                    boolean z = JourneyUiState.isDarkTheme(composer2);
                    // Theme mode: 0 follows the system, 1 forces light, 2 forces dark
                    int ordinal = ((ToolsScreens) state.getValue()).themeMode.ordinal();
                    // z starts as the system result; a nonzero ordinal sets it true first, so
                    // ordinal 2 ends dark, ordinal 1 overwrites it with false, and any ordinal
                    // past 2 throws. Example: ordinal 1 with a dark system gives z false.
                    if (ordinal != 0) {
                        z = true;
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw new UnknownMeasureModeException();
                            }
                        } else {
                            z = false;
                        }
                    }
                    Boolean valueOf = z;
                    composer2.startReplaceGroup(2112140431);
                    // The remembered OrientationLambda is rebuilt only when the activity instance
                    // or the dark flag differs from the last composition, or when nothing has been
                    // stored yet.
                    boolean changed = composer2.changedInstance(mainActivity) | composer2.changed(z);
                    Object remembered = composer2.rememberedValue();
                    if (changed || remembered == ComposerEmpty.EMPTY) {
                        remembered = new OrientationLambda(mainActivity, z, null);
                        composer2.updateRememberedValue(remembered);
                    }
                    Function2 effect = (Function2) remembered;
                    composer2.end(false);
                    // Keyed on the dark flag, so the effect restarts each time the theme flips and
                    // otherwise runs once.
                    ComposerUpdater.launchedEffect(effect, composer2, valueOf);
                    ComposerUpdater.provideLocals(RepositoryLocal.LOCAL.provides(mainActivity.getContainer()), ComposableLambdas.composableLambda(-625719435, new ComposeLambda(state, 23, mainActivity), composer2), composer2, 56);
                }
                return unit;
            }
        }
    }
}
