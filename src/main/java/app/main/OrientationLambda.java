/*
 * Coroutine body, launched as a composition effect, that turns on edge-to-edge drawing for the
 * activity. The system-bar styles it applies match the dark flag it was built with. create copies
 * the captured activity and flag into a fresh instance for each run. invoke builds that instance
 * and runs it to completion without suspending, and invokeSuspend makes the single enable call.
 */
package app.main;

import base.Unit;
import com.fenlelix.onecareer.MainActivity;
import continuations.Continuation;
import coroutines.CoroutineScope;
import functions.Function2;
import app.campaigns.CoroutineResults;
import suspending.SuspendLambda;
import systembars.DarkModeDetector;
import systembars.EdgeToEdge;
import systembars.SystemBarStyle;

public final class OrientationLambda extends SuspendLambda implements Function2 {

    public final MainActivity activity;

    /**
     * Fixed for this instance, so a changed theme needs a new lambda; ComposeContentLambda
     * remembers one per flag value.
     */
    public final boolean darkTheme;

    public OrientationLambda(MainActivity mainActivity, boolean z, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
        this.darkTheme = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OrientationLambda(this.activity, this.darkTheme, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OrientationLambda lambda = (OrientationLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineResults.throwOnFailure(obj);
        DarkModeDetector light = DarkModeDetector.LIGHT;
        DarkModeDetector dark = DarkModeDetector.DARK;
        // Night mode 2 styles the system bars for a dark theme, 1 for a light one
        o_enable(light, dark);
        return Unit.INSTANCE;
    }

    private void o_enable(DarkModeDetector light, DarkModeDetector dark) {
        // Both arguments use the same choice of style, so the status bar and the navigation bar
        // always share one mode.
        EdgeToEdge.enable(this.activity, this.darkTheme ? new SystemBarStyle(0, 0, 2, dark) : new SystemBarStyle(0, 0, 1, light), this.darkTheme ? new SystemBarStyle(0, 0, 2, dark) : new SystemBarStyle(0, 0, 1, light));
    }
}
