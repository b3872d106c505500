/*
 * Renders a signed PDF as bytes inside a coroutine by calling CertificatePdf.renderSignedPdf with
 * the PDF bytes, a page, two floats, signer info from OfferSignScreenKt.buildSignerInfo, the
 * signature bitmap and $s. The constructor captures every input, create copies them into a new
 * instance bound to the given continuation, and invoke runs that copy's invokeSuspend. The page
 * and floats come from $sig when it is present and from three Compose states when it is null.
 */
package app.offers;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.runtime.MutableState;

import app.campaigns.OfferSignScreenKt;
import app.money.DateFormat;

import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineScope;

public final class BitmapRenderer extends SuspendLambda implements Function2 {
    public final Context $context;
    public final DateFormat $dateFormat;
    public final MutableState $pageCount$delegate;
    public final byte[] $pdfBytes;
    public final MutableState $pxHeight$delegate;
    public final MutableState $pxWidth$delegate;
    public final String $s;
    public final MutableState $settings$delegate;
    public final MutableState $settings$delegate2;
    /**
     * Holds the page index first and two floats after it; the second and third values fill the
     * same argument slots that the height and width states fill in the other branch.
     */
    public final Triple $sig;
    public final Bitmap $signatureBitmap;
    public final OfferSignSession $state;

    public BitmapRenderer(Triple triple, Context context, byte[] bArr, OfferSignSession offerSignSession, Bitmap bitmap, String str, MutableState mutableState, DateFormat dateFormat, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, Continuation continuation) {
        super(2, continuation);
        this.$sig = triple;
        this.$context = context;
        this.$pdfBytes = bArr;
        this.$state = offerSignSession;
        this.$signatureBitmap = bitmap;
        this.$s = str;
        this.$pageCount$delegate = mutableState;
        this.$dateFormat = dateFormat;
        this.$settings$delegate = mutableState2;
        this.$settings$delegate2 = mutableState3;
        this.$pxHeight$delegate = mutableState4;
        this.$pxWidth$delegate = mutableState5;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new BitmapRenderer(this.$sig, this.$context, this.$pdfBytes, this.$state, this.$signatureBitmap, this.$s, this.$pageCount$delegate, this.$dateFormat, this.$settings$delegate, this.$settings$delegate2, this.$pxHeight$delegate, this.$pxWidth$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast, not kept, and the new instance starts with Unit as its
        // resumed value.
        return ((BitmapRenderer) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        byte[] bArrRenderSignedPdf;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed value is a failure. The body has no suspension point, so it
        // always returns the bytes in one call and never returns COROUTINE_SUSPENDED.
        ResultKt.throwOnFailure(obj);
        if (this.$sig != null) {
            int page = ((Number) this.$sig.getFirst()).intValue();
            // The upper bound is one below the page count and is raised to 0 when the count is 0
            // or less, so coerceIn always gets a valid range. With 3 pages, page 5 becomes 2 and
            // page -1 becomes 0; with 0 pages, every page becomes 0.
            int lastPage = OfferSignScreenKt.readIntState(this.$pageCount$delegate) - 1;
            bArrRenderSignedPdf = CertificatePdf.renderSignedPdf(this.$context, this.$pdfBytes, RangesKt.coerceIn(page, 0, lastPage < 0 ? 0 : lastPage), ((Number) this.$sig.getSecond()).floatValue(), ((Number) this.$sig.getThird()).floatValue(), OfferSignScreenKt.buildSignerInfo(this.$dateFormat, this.$settings$delegate, this.$state), this.$signatureBitmap, this.$s, true);
        } else {
            // This branch takes the page from state without clamping and passes false where the
            // $sig branch passes true.
            bArrRenderSignedPdf = CertificatePdf.renderSignedPdf(this.$context, this.$pdfBytes, ((Number) this.$settings$delegate2.getValue()).intValue(), ((Number) this.$pxHeight$delegate.getValue()).floatValue(), ((Number) this.$pxWidth$delegate.getValue()).floatValue(), OfferSignScreenKt.buildSignerInfo(this.$dateFormat, this.$settings$delegate, this.$state), this.$signatureBitmap, this.$s, false);
        }
        return bArrRenderSignedPdf;
    }
}
