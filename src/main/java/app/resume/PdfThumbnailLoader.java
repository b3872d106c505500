/*
 * A coroutine body that renders a PDF into page previews of the given width and height. pdfSource
 * supplies the PDF as a byte array and PdfPreviewKt.renderPages turns it into pages. Any throw
 * while getting or rendering the bytes is caught and wrapped in a Failure. invoke returns the
 * body's result, which is the rendered pages or EmptyList.INSTANCE.
 */
package app.resume;

import android.content.Context;
import app.analytics.PdfPreviewKt;
import app.analytics.ResultKt;
import app.collections.EmptyList;
import app.concurrency.CoroutineScope;
import app.core.Failure;
import app.core.Unit;
import app.coroutine.Continuation;
import app.coroutine.internal.SuspendLambda;
import app.coroutine.result.CoroutineSingletons;
import app.functional.Function2;
import app.functional.ValueProvider;

public final class PdfThumbnailLoader extends SuspendLambda implements Function2 {
	public Object scope;
	public final Context context;
	public final ValueProvider pdfSource;
	public final int width;
	public final int height;

	public PdfThumbnailLoader(Context context, ValueProvider valueProvider, int width, int height, Continuation continuation) {
		super(2, continuation);
		this.context = context;
		this.pdfSource = valueProvider;
		this.width = width;
		this.height = height;
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		int width = this.width;
		int height = this.height;
		PdfThumbnailLoader pdfThumbnailLoader = new PdfThumbnailLoader(this.context, this.pdfSource, width, height, continuation);
		// The scope value passed to create is kept on the new instance, and the body reads it
		// back.
		pdfThumbnailLoader.scope = value;
		return pdfThumbnailLoader;
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		// Unlike bodies that return Unit, the rendered value is handed back to the caller.
		return ((PdfThumbnailLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwIfFailure(result);
		CoroutineScope coroutineScope = (CoroutineScope) this.scope;
		Context context = this.context;
		ValueProvider valueProvider = this.pdfSource;
		int width = this.width;
		int height = this.height;
		Object pages;
		try {
			// provide() runs inside the try, so a throw while producing the bytes or a result that
			// is not a byte[] is also caught.
			pages = PdfPreviewKt.renderPages(context, (byte[]) valueProvider.provide(), width, height);
		} catch (Throwable throwable) {
			// The throwable is wrapped instead of rethrown, so the check below can replace it.
			pages = ResultKt.createFailure(throwable);
		}
		// A failed render yields an empty list
		EmptyList emptyList = EmptyList.INSTANCE;
		return pages instanceof Failure ? emptyList : pages;
	}
}
