/*
 * A coroutine body that renders one resume through ResumeTemplates.render, using the row's parsed
 * content and template code. The body gets its result without suspending and hands it back from
 * invoke. Any throw while rendering is caught and wrapped in a Failure, and a Failure becomes
 * null, so callers must treat null as a failed render.
 */
package app.resume;

import app.analytics.ResultKt;
import app.concurrency.CoroutineScope;
import app.core.Failure;
import app.core.Unit;
import app.coroutine.Continuation;
import app.coroutine.internal.SuspendLambda;
import app.coroutine.result.CoroutineSingletons;
import app.functional.Function2;
import com.fenlelix.onecareer.feature.resumes.ResumeRow;

public final class ResumeTemplateRenderer extends SuspendLambda implements Function2 {
	public Object scope;
	public final ResumeRow row;

	public ResumeTemplateRenderer(ResumeRow resumeRow, Continuation continuation) {
		super(2, continuation);
		this.row = resumeRow;
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		ResumeTemplateRenderer resumeTemplateRenderer = new ResumeTemplateRenderer(this.row, continuation);
		resumeTemplateRenderer.scope = value;
		return resumeTemplateRenderer;
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		// Returns the rendered value or null, not Unit, so the outcome reaches whoever runs this
		// body.
		return ((ResumeTemplateRenderer) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwIfFailure(result);
		CoroutineScope coroutineScope = (CoroutineScope) this.scope;
		ResumeRow resumeRow = this.row;
		Object rendered;
		try {
			// getParsed, getTemplateCode and render all run inside the try, so a throw from any of
			// them, including a null row, ends in null.
			rendered = ResumeTemplates.render(resumeRow.getParsed(), resumeRow.getTemplateCode());
		} catch (Throwable throwable) {
			rendered = ResultKt.createFailure(throwable);
		}
		// A failed render yields null
		return rendered instanceof Failure ? null : rendered;
	}
}
