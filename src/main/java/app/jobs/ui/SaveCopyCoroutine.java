package app.jobs.ui;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * Save a copy of the joining pack (started by UriResultHandler's kind 0 with the picked Uri):
 * WriteUriBytesCoroutine writes the pack's ZIP there off the main thread, then saved or error
 * says how it went.
 */
public final class SaveCopyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final Context context;
    public final Uri uri;
    public final BuiltPack pack;
    public final MutableState saved;
    public final MutableState error;

    public SaveCopyCoroutine(Context context, Uri uri, BuiltPack builtPack, MutableState saved, MutableState error, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
        this.pack = builtPack;
        this.saved = saved;
        this.error = error;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new SaveCopyCoroutine(this.context, this.uri, this.pack, this.saved, this.error, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveCopyCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                // A new save clears the last one's message.
                this.saved.setValue(null);
                this.error.setValue(null);
                this.label = 1;
                obj = BuildersKt.withContext(Dispatchers.getIO(), new WriteUriBytesCoroutine(this.context, this.uri, this.pack, null), this);
                if (obj == coroutineSingletons) {
                    return coroutineSingletons;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(obj);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        if (((Boolean) obj).booleanValue()) {
            this.saved.setValue("Saved.");
        } else {
            this.error.setValue("Couldn't save the file there. Try another folder.");
        }
        return Unit.INSTANCE;
    }
}
