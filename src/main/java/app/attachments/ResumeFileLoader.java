package app.attachments;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import java.util.List;

public final class ResumeFileLoader extends H7.j implements Q7.n_2 {
    public final ScanResult scanResult;
    public final Context this_readResumeBytesForResult;

    public ResumeFileLoader(ScanResult scanResult, Context context, F7.c_2 continuation) {
        // The arity of 2 matches invoke, which takes the scope and the continuation.
        super(2, continuation);
        this.scanResult = scanResult;
        this.this_readResumeBytesForResult = context;
    }

    @Override
    public final F7.c_2 create(Object value, F7.c_2 continuation) {
        return new ResumeFileLoader(this.scanResult, this.this_readResumeBytesForResult, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each call runs on a fresh copy made by create, so state from one run is never reused by
        // the next.
        return ((ResumeFileLoader) create(coroutineScope, (F7.c_2) continuation)).invokeSuspend(B7.D_2.a);
    }

    // Reads the scanned PDF if there is one, else the first scanned page as a JPEG.
    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            G7.a_2 coroutineSingletons = G7.a_2.COROUTINE_SUSPENDED;
            app.analytics.D_2.b(obj);
            Uri uri = this.scanResult.pdf;
            Context context = this.this_readResumeBytesForResult;
            byte[] bArr2 = null;
            InputStream openInputStream;
            byte[] bytes;
            // If the PDF URI is null or its stream fails to open, the code falls through to the
            // page image.
            if (uri != null && (openInputStream = context.getContentResolver().openInputStream(uri)) != null) {
                try {
                    bytes = p4.n_2.b(openInputStream);
                } catch (Throwable th2) {
                    try {
                        throw th2;
                    } finally {
                        p4.o_2.a(openInputStream, th2);
                    }
                }
                p4.o_2.a(openInputStream, null);
            } else {
                bytes = null;
            }
            B7.m_2 result;
            if (bytes != null) {
                result = new B7.m_2(bytes, "application/pdf");
            } else {
                Uri uri2 = (Uri) C7.p_2.K((List) this.scanResult.pages);
                if (uri2 != null) {
                    InputStream openInputStream2 = context.getContentResolver().openInputStream(uri2);
                    if (openInputStream2 != null) {
                        try {
                            bArr2 = p4.n_2.b(openInputStream2);
                        } catch (Throwable th5) {
                            try {
                                throw th5;
                            } finally {
                                p4.o_2.a(openInputStream2, th5);
                            }
                        }
                        p4.o_2.a(openInputStream2, null);
                    }
                    // With no page or no stream the result is an empty array, so the bytes are
                    // never null; the type stays image/jpeg.
                    if (bArr2 == null) {
                        bArr2 = new byte[0];
                    }
                } else {
                    bArr2 = new byte[0];
                }
                result = new B7.m_2(bArr2, "image/jpeg");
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
