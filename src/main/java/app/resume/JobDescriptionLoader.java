/*
 * A coroutine body that copies a resume's stored job description into a shared MutableState of
 * String. create makes a new instance holding the same row and state, and invoke runs that
 * instance's body at once. The body returns without suspending, so every run completes at once.
 */
package app.resume;

import app.analytics.ResultKt;
import app.compose.MutableState;
import app.concurrency.CoroutineScope;
import app.core.Unit;
import app.coroutine.Continuation;
import app.coroutine.internal.SuspendLambda;
import app.coroutine.result.CoroutineSingletons;
import app.functional.Function2;
import com.fenlelix.onecareer.feature.resumes.ResumeRow;

public final class JobDescriptionLoader extends SuspendLambda implements Function2 {
	public final ResumeRow row;
	public final MutableState state;

	public JobDescriptionLoader(ResumeRow row, MutableState state, Continuation continuation) {
		super(2, continuation);
		this.row = row;
		this.state = state;
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		return new JobDescriptionLoader(this.row, this.state, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		// The scope argument is cast but not kept, because the body never uses it; the body's
		// result is discarded and Unit returned.
		JobDescriptionLoader loader = (JobDescriptionLoader) create((CoroutineScope) scope, (Continuation) continuation);
		Unit unit = Unit.INSTANCE;
		loader.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwIfFailure(result);
		MutableState mutableState = this.state;
		// Fill the job description only once, from the stored resume
		if (((String) mutableState.getValue()) == null) {
			ResumeRow resumeRow = this.row;
			// With no row the state stays null, so a later run that has a row can still fill it.
			if (resumeRow != null) {
				String jobDescription = resumeRow.getJobDescription();
				// A null description is stored as the empty string, which is not null, so later
				// runs leave it alone; for example null becomes "" and stays "".
				mutableState.setValue(jobDescription == null ? "" : jobDescription);
			}
		}
		return Unit.INSTANCE;
	}
}
