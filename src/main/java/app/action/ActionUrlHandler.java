package app.action;

import A0.MutableState;
import android.content.Context;
import app.feature.Navigator;
import app.ui3.MainScreenKt;
import B7.Unit;
import F7.Continuation;
import G7.CoroutineSingletons;
import H7.SuspendLambda;
import Q7.Function2;
import k9.CoroutineScope;
import app.analytics.ResultKt;

public final class ActionUrlHandler extends SuspendLambda implements Function2 {
    public final MutableState $addFlag;
    public final Context $context;
    public final Navigator $navigator;
    public final Q7.a_2 $onDone;
    public final Q7.a_2 $onScan;
    public final Q7.a_2 $onVoice;
    public final MutableState $scanFlag;
    public final R5.t_2 $scanner;
    public final String $url;

    public ActionUrlHandler(String str, Navigator navigator, Q7.a_2 onDone, R5.t_2 scanner, Q7.a_2 onVoice, Q7.a_2 onScan, Context context, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$url = str;
        this.$navigator = navigator;
        this.$onDone = onDone;
        this.$scanner = scanner;
        this.$onVoice = onVoice;
        this.$onScan = onScan;
        this.$context = context;
        this.$scanFlag = mutableState;
        this.$addFlag = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ActionUrlHandler(this.$url, this.$navigator, this.$onDone, this.$scanner, this.$onVoice, this.$onScan, this.$context, this.$scanFlag, this.$addFlag, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ActionUrlHandler) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String str = this.$url;
        // A null URL returns at once without calling $onDone.
        if (str == null) {
            return Unit.INSTANCE;
        }
        // The four fixed links must match exactly and are tested before the broader check below. A
        // query string or trailing slash makes them miss here.
        if (str.equals("onecareer://action/scan")) {
            // Scan and voice share handleAction and differ only in the ActionType passed.
            // $scanFlag goes to both.
            MainScreenKt.handleAction(this.$scanner, this.$onVoice, this.$onScan, this.$navigator, this.$context, this.$scanFlag, ActionType.SCAN);
        } else if (str.equals("onecareer://action/voice")) {
            MainScreenKt.handleAction(this.$scanner, this.$onVoice, this.$onScan, this.$navigator, this.$context, this.$scanFlag, ActionType.VOICE);
        } else if (str.equals("onecareer://action/add")) {
            this.$addFlag.setValue(Boolean.TRUE);
        } else if (str.equals("onecareer://action/ask")) {
            Navigator.askDefaults(this.$navigator, null, 3);
        } else if (g9.v_2.o(str, "onecareer://action/", false)) {
            // Any other action link also sets the add flag
            this.$addFlag.setValue(Boolean.TRUE);
        } else {
            // Anything not caught above goes to openLink unchanged.
            this.$navigator.openLink(str);
        }
        // Runs after every non-null URL, including the fallback branches, so callers can rely on
        // it once per handled URL.
        this.$onDone.e();
        return Unit.INSTANCE;
    }
}
