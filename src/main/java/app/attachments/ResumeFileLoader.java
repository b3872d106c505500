/*
 * Loads the bytes of a scanned document on a coroutine and pairs them with a MIME type. The PDF
 * from the ScanResult is preferred; if it is absent or cannot be opened, the first page image is
 * read instead, and an empty array is used when no page can be read. Each opened stream is closed
 * whether reading succeeds or throws.
 */
package app.attachments;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import java.util.List;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;

public final class ResumeFileLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScanResult scanResult;
    public final Context context;

    public ResumeFileLoader(ScanResult scanResult, Context context, Continuation continuation) {
        // Arity 2 matches Function2: a scope argument and the continuation.
        super(2, continuation);
        this.scanResult = scanResult;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResumeFileLoader(this.scanResult, this.context, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each call builds a new instance from the same ScanResult and Context, then runs the body
        // at once with Unit.
        return ((ResumeFileLoader) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Reads the scanned PDF if there is one, else the first scanned page as a JPEG.
    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Throws if the coroutine was resumed with a failure; the body has no suspension
            // point, so COROUTINE_SUSPENDED is never returned.
            ResultKt.throwOnFailure(obj);
            Uri uri = this.scanResult.getPdf();
            byte[] pageBytes = null;
            InputStream openInputStream;
            byte[] bytes;
            // A null PDF URI and a null stream from the resolver both leave bytes null, which
            // sends control to the page fallback.
            if (uri != null && (openInputStream = this.context.getContentResolver().openInputStream(uri)) != null) {
                try {
                    bytes = ByteStreamsKt.readBytes(openInputStream);
                } catch (Throwable error) {
                    try {
                        // Rethrowing inside try/finally closes the stream; if close also fails,
                        // that error is attached to the original as suppressed.
                        throw error;
                    } finally {
                        CloseableKt.closeFinally(openInputStream, error);
                    }
                }
                CloseableKt.closeFinally(openInputStream, null);
            } else {
                bytes = null;
            }
            Pair result;
            if (bytes != null) {
                result = new Pair(bytes, "application/pdf");
            } else {
                Uri pageUri = (Uri) CollectionsKt.firstOrNull((List) this.scanResult.getPages());
                if (pageUri != null) {
                    InputStream pageStream = this.context.getContentResolver().openInputStream(pageUri);
                    if (pageStream != null) {
                        try {
                            pageBytes = ByteStreamsKt.readBytes(pageStream);
                        } catch (Throwable error) {
                            try {
                                throw error;
                            } finally {
                                CloseableKt.closeFinally(pageStream, error);
                            }
                        }
                        CloseableKt.closeFinally(pageStream, null);
                    }
                    // A page whose stream cannot be opened yields an empty array, so the result is
                    // never null and is tagged image/jpeg.
                    if (pageBytes == null) {
                        pageBytes = new byte[0];
                    }
                } else {
                    pageBytes = new byte[0];
                }
                result = new Pair(pageBytes, "image/jpeg");
            }
            return result;
        } catch (Throwable error) {
            // Every exception, including checked ones from the resolver, reaches the caller as the
            // same object, unwrapped.
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original Throwable is thrown and the declared return
        // value is never produced.
        throw (T) thrown;
    }
}
