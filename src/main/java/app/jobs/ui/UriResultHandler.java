/*
 * Callback whose kind picks the job. Kind 0 takes a Uri and, when valueState holds a BuiltPack,
 * launches SaveCopyCoroutine on scope. Any other kind takes a Boolean and, when it is false,
 * deletes the Uri held in valueState through the content resolver. Both cases return Unit at once,
 * without waiting for launched work.
 */
package app.jobs.ui;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class UriResultHandler implements Function1<Object, Object> {
    public final Context context;
    public final int kind;
    public final CoroutineScope scope;
    public final MutableState stateA;
    public final MutableState stateB;
    /**
     * Its content type depends on kind: a BuiltPack for 0, a Uri otherwise; the wrong type fails
     * the cast.
     */
    public final MutableState valueState;

    public UriResultHandler(CoroutineScope scope, MutableState valueState, Context context, MutableState stateA, MutableState stateB, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.valueState = valueState;
        this.context = context;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Uri uri = (Uri) obj;
                BuiltPack builtPack = (BuiltPack) this.valueState.getValue();
                // A null Uri or an empty valueState skips the launch, and nothing else happens.
                if (uri != null && builtPack != null) {
                    // stateA and stateB go only to SaveCopyCoroutine; the launch returns at once
                    // and leaves the outcome to that coroutine.
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveCopyCoroutine(this.context, uri, builtPack, this.stateA, this.stateB, null));
                }
                return Unit.INSTANCE;
            default:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                Uri uri2 = (Uri) this.valueState.getValue();
                Context context = this.context;
                if (booleanValue && uri2 != null) {
                    // Add offer's other version read the photo here (app/offers/PhotoReadDeleter.kt, left
                    // out with its LetterFile); nothing built makes this kind.
                } else if (uri2 != null) {
                    try {
                        // A Throwable from delete is caught and wrapped by createFailure, so it
                        // never leaves invoke.
                        context.getContentResolver().delete(uri2, null, null);
                    } catch (Throwable th) {
                        ResultKt.createFailure(th);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
