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
    public final Context this_readResumeBytesForResult;

    public ResumeFileLoader(ScanResult scanResult, Context context, Continuation continuation) {
        // The arity of 2 matches invoke, which takes the scope and the continuation.
        super(2, continuation);
        this.scanResult = scanResult;
        this.this_readResumeBytesForResult = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResumeFileLoader(this.scanResult, this.this_readResumeBytesForResult, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each call runs on a fresh copy made by create, so state from one run is never reused by
        // the next.
        return ((ResumeFileLoader) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Reads the scanned PDF if there is one, else the first scanned page as a JPEG.
    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            Uri uri = this.scanResult.getPdf();
            Context context = this.this_readResumeBytesForResult;
            byte[] bArr2 = null;
            InputStream openInputStream;
            byte[] bytes;
            // If the PDF URI is null or its stream fails to open, the code falls through to the
            // page image.
            if (uri != null && (openInputStream = context.getContentResolver().openInputStream(uri)) != null) {
                try {
                    bytes = ByteStreamsKt.readBytes(openInputStream);
                } catch (Throwable th2) {
                    try {
                        throw th2;
                    } finally {
                        CloseableKt.closeFinally(openInputStream, th2);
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
                Uri uri2 = (Uri) CollectionsKt.firstOrNull((List) this.scanResult.getPages());
                if (uri2 != null) {
                    InputStream openInputStream2 = context.getContentResolver().openInputStream(uri2);
                    if (openInputStream2 != null) {
                        try {
                            bArr2 = ByteStreamsKt.readBytes(openInputStream2);
                        } catch (Throwable th5) {
                            try {
                                throw th5;
                            } finally {
                                CloseableKt.closeFinally(openInputStream2, th5);
                            }
                        }
                        CloseableKt.closeFinally(openInputStream2, null);
                    }
                    // With no page or no stream the result is an empty array, so the bytes are
                    // never null; the type stays image/jpeg.
                    if (bArr2 == null) {
                        bArr2 = new byte[0];
                    }
                } else {
                    bArr2 = new byte[0];
                }
                result = new Pair(bArr2, "image/jpeg");
            }
            return result;
        } catch (Throwable th) {
            // Failures from the content resolver propagate unwrapped and keep their original type.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
