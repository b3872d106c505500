/*
 * Coroutine body that fills an empty id state. When the state holds null, it stores
 * AnswerRepository.readString of "id" from the element that CollectionUtils.firstOrNull returns
 * for the list. It completes without suspending, and a state that already holds a value is left
 * alone, so running it again does not replace the id.
 */
package app.interview;

import androidx.compose.runtime.MutableState;
import app.campaigns.ResultChecks;
import app.collections.CollectionUtils;
import continuation.MappieContext;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

public final class ResolveIdAction extends SuspendLambda implements Function2 {
    public final List list;
    public final MutableState state;

    public ResolveIdAction(List list, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.list = list;
        this.state = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance sharing the same list and state, and invoke runs that
        // copy's invokeSuspend directly.
        return new ResolveIdAction(this.list, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResolveIdAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultChecks.throwOnFailure(obj);
        // reading the field makes sure AnswerRepository is initialised
        MappieContext context = AnswerRepository.context;
        MutableState mutableState = this.state;
        if (((String) mutableState.getValue()) == null) {
            kotlinx.serialization.json.c_2 jsonElement = (kotlinx.serialization.json.c_2) CollectionUtils.firstOrNull(this.list);
            // A null from firstOrNull stores null, so the state stays unset.
            mutableState.setValue(jsonElement != null ? AnswerRepository.readString("id", jsonElement) : null);
        }
        return Unit.INSTANCE;
    }
}
