/*
 * Handles the PDF export action. It checks that the sign session has a signature bitmap, a
 * signature id and the original PDF bytes, and that the consent state is true. It then starts an
 * OfferLetterSigner that receives the session, the repository, the context, the date format and
 * the Compose states this object holds. It returns Unit in every case and changes nothing when any
 * of the three session values is null.
 */
package app.offers;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.runtime.MutableState;

import app.money.DateFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExportAction implements Function0 {
    public final MutableState $bodyError$delegate;
    public final MutableState $bodyErrorJ$delegate;
    public final MutableState $consent$delegate;
    public final Context $context;
    public final DateFormat $dateFormat;
    public final MutableState $error$delegate;
    public final MutableState $exporting$delegate;
    public final MutableState $fileName$delegate;
    public final MutableState $jpegQuality$delegate;
    public final String $label;
    public final MutableState $pxHeight$delegate;
    public final MutableState $pxWidth$delegate;
    public final OfferRepository $repository;
    /**
     * Passed on to Z9.D_2.B with the signer; this class does not otherwise read it.
     */
    public final ea.c_2 $scope;
    public final OfferSignSession $session;
    public final MutableState $settings$delegate;
    public final MutableState $signFile$delegate;
    public final MutableState $signatures$delegate;

    public ExportAction(OfferSignSession offerSignSession, ea.c_2 scope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, OfferRepository offerRepository, MutableState mutableState4, Context context, MutableState mutableState5, DateFormat dateFormat, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, String str, MutableState mutableState12) {
        this.$session = offerSignSession;
        this.$scope = scope;
        this.$consent$delegate = mutableState;
        this.$error$delegate = mutableState2;
        this.$exporting$delegate = mutableState3;
        this.$repository = offerRepository;
        this.$pxWidth$delegate = mutableState4;
        this.$context = context;
        this.$signFile$delegate = mutableState5;
        this.$dateFormat = dateFormat;
        this.$bodyError$delegate = mutableState6;
        this.$bodyErrorJ$delegate = mutableState7;
        this.$signatures$delegate = mutableState8;
        this.$fileName$delegate = mutableState9;
        this.$jpegQuality$delegate = mutableState10;
        this.$pxHeight$delegate = mutableState11;
        this.$label = str;
        this.$settings$delegate = mutableState12;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        OfferSignSession offerSignSession = this.$session;
        // The session fields are read once into locals, so the signer receives exactly the values
        // checked here.
        Bitmap bitmap = offerSignSession.signature;
        if (bitmap != null) {
            String signatureId = offerSignSession.signatureId;
            if (signatureId != null) {
                byte[] bArr = offerSignSession.originalPdf;
                if (bArr != null) {
                    if (!((Boolean) this.$consent$delegate.getValue()).booleanValue()) {
                        // Only the error state changes; exporting keeps its value and no work
                        // starts.
                        this.$error$delegate.setValue("Tick the consent box first.");
                    } else {
                        // Exporting is set and the old error cleared before the signer is handed
                        // off, so both states are updated before it starts; the signer receives
                        // these same two states.
                        this.$exporting$delegate.setValue("pdf");
                        this.$error$delegate.setValue(null);
                        // The signer goes to Z9.D_2.B together with $scope, two nulls and 3; the
                        // null inside the signer's arguments is its continuation.
                        Z9.D_2.B(this.$scope, null, null, new OfferLetterSigner(bArr, offerSignSession, this.$repository, signatureId, this.$pxWidth$delegate, this.$context, bitmap, this.$signFile$delegate, this.$dateFormat, this.$bodyError$delegate, this.$bodyErrorJ$delegate, this.$signatures$delegate, this.$fileName$delegate, this.$jpegQuality$delegate, this.$pxHeight$delegate, this.$label, this.$settings$delegate, this.$error$delegate, this.$exporting$delegate, null), 3);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
