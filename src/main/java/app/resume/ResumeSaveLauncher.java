/*
 * A coroutine body that, when run, launches a ResumeLoadCoroutine on the stored LaunchScope with
 * the captured state, repository and outputState. create copies all four captured fields into a
 * new instance, and invoke runs that instance straight away and returns Unit. The body does not
 * wait on the launched coroutine, so outputState is the only channel through which its work can
 * reach the caller.
 */
package app.resume;

import app.analytics.ResultKt;
import app.compose.MutableState;
import app.concurrency.CoroutineLauncher;
import app.concurrency.CoroutineScope;
import app.concurrency.scope.LaunchScope;
import app.core.Unit;
import app.coroutine.Continuation;
import app.coroutine.internal.SuspendLambda;
import app.coroutine.result.CoroutineSingletons;
import app.functional.Function2;
import com.fenlelix.onecareer.feature.resumes.ResumeRepository;

public final class ResumeSaveLauncher extends SuspendLambda implements Function2 {
	public final LaunchScope scope;
	public final MutableState state;
	public final ResumeRepository repository;
	public final MutableState outputState;

	public ResumeSaveLauncher(LaunchScope coroutineScope, MutableState mutableState, ResumeRepository resumeRepository, MutableState mutableState2, Continuation continuation) {
		super(2, continuation);
		this.scope = coroutineScope;
		this.state = mutableState;
		this.repository = resumeRepository;
		this.outputState = mutableState2;
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		// The value argument is ignored; only the captured fields and the new continuation go into
		// the copy.
		return new ResumeSaveLauncher(this.scope, this.state, this.repository, this.outputState, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		// The result of invokeSuspend is dropped, so callers always get Unit.
		ResumeSaveLauncher resumeSaveLauncher = (ResumeSaveLauncher) create((CoroutineScope) scope, (Continuation) continuation);
		Unit unit = Unit.INSTANCE;
		resumeSaveLauncher.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwIfFailure(result);
		// The launched coroutine is built with a null continuation; null, null and 3 are passed to
		// launch exactly as given.
		CoroutineLauncher.launch(this.scope, null, null, new ResumeLoadCoroutine(this.state, this.repository, this.outputState, null), 3);
		return Unit.INSTANCE;
	}
}
