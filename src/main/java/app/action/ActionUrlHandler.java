package app.action;

import androidx.compose.runtime.MutableState;
import android.content.Context;
import app.feature.Navigator;
import app.ui3.MainScreenKt;
import app.ai.ui.HapticHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ActionUrlHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState addFlag;
    public final Context context;
    public final Navigator navigator;
    public final Function0 onDone;
    public final Function0 onScan;
    public final Function0 onVoice;
    public final MutableState scanFlag;
    public final HapticHelper scanner;
    public final String url;

    public ActionUrlHandler(String url, Navigator navigator, Function0 onDone, HapticHelper scanner, Function0 onVoice, Function0 onScan, Context context, MutableState scanFlag, MutableState addFlag, Continuation continuation) {
        // The arity 2 matches Function2: the coroutine scope plus the continuation.
        super(2, continuation);
        this.url = url;
        this.navigator = navigator;
        this.onDone = onDone;
        this.scanner = scanner;
        this.onVoice = onVoice;
        this.onScan = onScan;
        this.context = context;
        this.scanFlag = scanFlag;
        this.addFlag = addFlag;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ActionUrlHandler(this.url, this.navigator, this.onDone, this.scanner, this.onVoice, this.onScan, this.context, this.scanFlag, this.addFlag, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw ClassCastException. The scope itself is never read after that.
        return ((ActionUrlHandler) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A null URL returns at once without calling onDone.
        if (this.url == null) {
            return Unit.INSTANCE;
        }
        if (this.url.equals("onecareer://action/scan")) {
            // Scan and voice share handleAction and differ only in the ActionType passed.
            // scanFlag goes to both.
            MainScreenKt.handleAction(this.scanner, this.onVoice, this.onScan, this.navigator, this.context, this.scanFlag, ActionType.SCAN);
        } else if (this.url.equals("onecareer://action/voice")) {
            MainScreenKt.handleAction(this.scanner, this.onVoice, this.onScan, this.navigator, this.context, this.scanFlag, ActionType.VOICE);
        } else if (this.url.equals("onecareer://action/add")) {
            this.addFlag.setValue(Boolean.TRUE);
        } else if (this.url.equals("onecareer://action/ask")) {
            this.navigator.ask(null, new app.account2.AskContext());
        } else if (kotlin.text.StringsKt.startsWith(this.url, "onecareer://action/", false)) {
            // Any other action link also sets the add flag
            this.addFlag.setValue(Boolean.TRUE);
        } else {
            this.navigator.openLink(this.url);
        }
        // onDone runs after every branch, including openLink. If a branch throws, the exception
        // leaves the method and onDone is skipped.
        this.onDone.invoke();
        return Unit.INSTANCE;
    }
}
