/*
 * Carries out one of two submit actions using holders captured at construction. The constructor
 * that is called fixes the variant, and each field then means something different per variant. e()
 * reads the current values from the holders each time it runs. On the review path it builds a
 * ReviewDraft and, if validation fails, shows a hint with a reject haptic. Otherwise it marks the
 * action busy, clears the hint and hands a SubmitReviewContinuation with the scope to k9.C_2.C.
 * The signing path needs a bitmap, an id, PNG bytes and ticked consent before handing a
 * SignOfferLetter to the same call.
 */
package app.reviews;

import android.content.Context;
import android.graphics.Bitmap;

import app.ai.ui.HapticHelper;
import app.data.LocalRecord;
import app.display.ActionCallback;
import app.offers.OfferRepository;
import app.offers.SignOfferLetter;
import app.offers.SignSetup;

// Variant 0 submits a review; any other variant signs an offer letter.
public final class ReviewSubmitAction implements Q7.a_2 {

    /**
     * Set to 0 by the first constructor and 1 by the second. e() treats any non-zero value as the
     * signing path.
     */
    public final int variant;

    /**
     * Holds a TermHead when variant is 0 and a SignSetup when variant is 1. e() casts it to match.
     */
    public final Object subject;

    /**
     * Holds the sessionStore argument for reviews and the OfferRepository for signing.
     */
    public final Object source;

    /**
     * Holds a HapticHelper for reviews and a Context for signing.
     */
    public final Object helper;

    public final p9.c_2 scope;

    public final A0.j0_2 firstInput;

    public final A0.j0_2 secondInput;

    /**
     * Holds the count holder for reviews, read with e() rather than getValue(), and an
     * ActionCallback for signing.
     */
    public final Object auxiliary;

    public final A0.j0_2 thirdInput;

    public final A0.j0_2 fourthInput;

    public final A0.j0_2 fifthInput;

    public final A0.j0_2 flagInput;

    public final A0.j0_2 lastInput;

    public final A0.j0_2 messageState;

    public final A0.j0_2 busyState;

    /**
     * Holds a TermDataSource for reviews and the String label for signing.
     */
    public final Object payload;

    /**
     * Holds a LocalRecord for reviews but a state holder for signing. onResult likewise holds a
     * callback or a state holder.
     */
    public final Object record;

    public final Object onResult;

    /**
     * Review variant. Seven text and flag holders map in order to firstInput through lastInput,
     * then the hint and busy holders follow.
     */
    public ReviewSubmitAction(TermHead termHead, K0.w_2 sessionStore, HapticHelper hapticHelper, p9.c_2 coroutineScope, A0.j0_2 mutableState, A0.j0_2 mutableState2, A0.n0_2 countState, A0.j0_2 mutableState3, A0.j0_2 mutableState4, A0.j0_2 mutableState5, A0.j0_2 mutableState6, A0.j0_2 mutableState7, A0.j0_2 mutableState8, A0.j0_2 mutableState9, TermDataSource termDataSource, LocalRecord localRecord, Q7.k_2 function1) {
        this.variant = 0;
        this.subject = termHead;
        this.source = sessionStore;
        this.helper = hapticHelper;
        this.scope = coroutineScope;
        this.firstInput = mutableState;
        this.secondInput = mutableState2;
        this.auxiliary = countState;
        this.thirdInput = mutableState3;
        this.fourthInput = mutableState4;
        this.fifthInput = mutableState5;
        this.flagInput = mutableState6;
        this.lastInput = mutableState7;
        this.messageState = mutableState8;
        this.busyState = mutableState9;
        this.payload = termDataSource;
        this.record = localRecord;
        this.onResult = function1;
    }

    /**
     * Signing variant. It assigns fields in a different order from the review constructor:
     * firstInput is consent, secondInput the error text and thirdInput the progress stage, while
     * the remaining holders pass straight through to SignOfferLetter.
     */
    public ReviewSubmitAction(SignSetup signSetup, p9.c_2 coroutineScope, A0.j0_2 consentState, A0.j0_2 errorState, A0.j0_2 progressState, OfferRepository offerRepository, Context context, A0.j0_2 mutableState, A0.j0_2 mutableState2, A0.j0_2 mutableState3, ActionCallback actionCallback, A0.j0_2 mutableState4, A0.j0_2 mutableState5, A0.j0_2 mutableState6, String label, A0.j0_2 mutableState7, A0.j0_2 mutableState8) {
        this.variant = 1;
        this.subject = signSetup;
        this.scope = coroutineScope;
        this.firstInput = consentState;
        this.secondInput = errorState;
        this.thirdInput = progressState;
        this.source = offerRepository;
        this.helper = context;
        this.fourthInput = mutableState;
        this.fifthInput = mutableState2;
        this.flagInput = mutableState3;
        this.auxiliary = actionCallback;
        this.lastInput = mutableState4;
        this.messageState = mutableState5;
        this.busyState = mutableState6;
        this.payload = label;
        this.record = mutableState7;
        this.onResult = mutableState8;
    }

    @Override
    public final Object e() {
        switch (this.variant) {
            case 0: {
                TermHead head = (TermHead) this.subject;
                String str = head.id;
                // Each holder must currently hold a String, or null, so the casts succeed. The
                // flag holder must hold a Boolean or null.
                String str2 = (String) this.firstInput.getValue();
                String str3 = (String) this.secondInput.getValue();
                int count = ((A0.n0_2) this.auxiliary).e();
                D0.d_2 profile = ((K0.w_2) this.source).a().c;
                String str4 = (String) this.thirdInput.getValue();
                String str5 = (String) this.fourthInput.getValue();
                String str6 = (String) this.fifthInput.getValue();
                Boolean flag = (Boolean) this.flagInput.getValue();
                String str7 = (String) this.lastInput.getValue();
                ReviewDraft reviewDraft = new ReviewDraft(str, str2, str3, count, profile, str4, str5, str6, flag, str7);
                // A null hint means the draft passed validation. A non-null string is the message
                // shown to the user.
                String strValidationHint = reviewDraft.validationHint();
                HapticHelper hapticHelper = (HapticHelper) this.helper;
                A0.j0_2 hintState = this.messageState;
                // On failure nothing is submitted: the helper signals rejection and the hint state
                // shows why.
                if (strValidationHint != null) {
                    hapticHelper.reject();
                    hintState.setValue(strValidationHint);
                } else {
                    A0.j0_2 submittingState = this.busyState;
                    // Busy is set and the old hint is cleared before the continuation is handed
                    // off. The continuation also receives both holders so it can update them when
                    // it finishes.
                    submittingState.setValue(Boolean.TRUE);
                    hintState.setValue(null);
                    LocalRecord localRecord = (LocalRecord) this.record;
                    Q7.k_2 function1 = (Q7.k_2) this.onResult;
                    TermDataSource dataSource = (TermDataSource) this.payload;
                    SubmitReviewContinuation continuation = new SubmitReviewContinuation(dataSource, reviewDraft, localRecord, head, hapticHelper, function1, hintState, submittingState, null);
                    k9.C_2.C(this.scope, null, null, continuation, 3);
                }
                return B7.D_2.a;
            }
            default: {
                SignSetup signSetup = (SignSetup) this.subject;
                Bitmap bitmap = signSetup.bitmap;
                // Nested checks: if the bitmap, id or PNG bytes are null, e() returns without
                // setting any error or progress.
                if (bitmap != null) {
                    String id = signSetup.id;
                    if (id != null) {
                        byte[] pngData = signSetup.pngData;
                        if (pngData != null) {
                            // Unboxing requires the consent holder to hold a non-null Boolean.
                            boolean consented = (Boolean) this.firstInput.getValue();
                            A0.j0_2 errorState = this.secondInput;
                            // An unticked box only sets the error text, leaving progress
                            // untouched.
                            if (!consented) {
                                errorState.setValue("Tick the consent box first.");
                            } else {
                                A0.j0_2 progressState = this.thirdInput;
                                // The progress stage is set to "pdf" and any earlier error is
                                // cleared before the signing work is built, so the screen reflects
                                // the new attempt at once.
                                progressState.setValue("pdf");
                                errorState.setValue(null);
                                // SignOfferLetter receives every remaining holder plus the error
                                // and progress holders, so it can report later stages and failures
                                // itself.
                                SignOfferLetter signOfferLetter = new SignOfferLetter(pngData, (OfferRepository) this.source, signSetup, id, (Context) this.helper, bitmap, this.fourthInput, this.fifthInput, this.flagInput, (ActionCallback) this.auxiliary, this.lastInput, this.messageState, this.busyState, (String) this.payload, (A0.j0_2) this.record, (A0.j0_2) this.onResult, errorState, progressState, null);
                                k9.C_2.C(this.scope, null, null, signOfferLetter, 3);
                            }
                        }
                    }
                }
                return B7.D_2.a;
            }
        }
    }
}
