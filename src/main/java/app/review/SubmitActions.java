/*
 * Holds two unrelated submit handlers in one callback whose fields change meaning with kind. The
 * review constructor fills the slots with a term, text state, haptics, rating state, form states,
 * repository, service and completion handler. The offer constructor fills the same slots with an
 * offer selection, repository, setup, consent text, Android context and more states. On e(), kind
 * 0 builds a ReviewDraft, then either shows its validation error or passes a SubmitReviewCoroutine
 * to Z9.D_2.B with the scope. Any other kind checks the signature, offer id and consent before
 * passing an OfferAcceptanceSigner the same way.
 */
package app.review;

import android.content.Context;
import android.graphics.Bitmap;
import app.data.ReviewService;
import app.feedback.Haptics;
import app.offers.OfferAcceptanceSigner;
import app.offers.OfferRepository;
import app.offers.OfferSelection;
import app.offers.SignSetup;

/**
 * Submit callback: kind 0 validates and submits a review, kind 1 signs an offer letter.
 */
public final class SubmitActions implements F8.a_2 {
    /**
     * 0 means review submission and 1 offer signing; e() treats any non-zero kind as offer
     * signing.
     */
    public final int kind;
    /**
     * These Object slots hold different types per kind, and e() casts them back. A slot set in one
     * constructor must only be read in that kind's branch.
     */
    public final Object subject;
    public final Object source;
    public final Object handler;
    public final ea.c_2 scope;
    public final L0.b0_2 firstState;
    public final L0.b0_2 secondState;
    public final Object payload;
    public final L0.b0_2 thirdState;
    public final L0.b0_2 fourthState;
    public final L0.b0_2 fifthState;
    public final L0.b0_2 sixthState;
    public final L0.b0_2 seventhState;
    public final L0.b0_2 eighthState;
    public final L0.b0_2 ninthState;
    public final Object dependency;
    public final Object target;
    public final Object callback;

    /**
     * Review submission.
     */
    public SubmitActions(TaxonomyTerm term, V0.v_2 textState, Haptics haptics, ea.c_2 scope, L0.b0_2 firstState,
            L0.b0_2 secondState, L0.f0_2 ratingState, L0.b0_2 thirdState, L0.b0_2 fourthState, L0.b0_2 fifthState,
            L0.b0_2 sixthState, L0.b0_2 seventhState, L0.b0_2 eighthState, L0.b0_2 ninthState,
            ReviewRepository repository, ReviewService service, F8.k_2 onSubmitted) {
        // Review slot mapping: source is the text state, handler the haptics, payload the rating
        // state, dependency the repository, target the service and callback the completion
        // handler.
        kind = 0;
        subject = term;
        source = textState;
        handler = haptics;
        this.scope = scope;
        this.firstState = firstState;
        this.secondState = secondState;
        payload = ratingState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
        this.seventhState = seventhState;
        this.eighthState = eighthState;
        this.ninthState = ninthState;
        dependency = repository;
        target = service;
        callback = onSubmitted;
    }

    /**
     * Offer letter signing.
     */
    public SubmitActions(OfferSelection selection, ea.c_2 scope, L0.b0_2 consentState, L0.b0_2 messageState,
            L0.b0_2 jobState, OfferRepository repository, SignSetup setup, L0.b0_2 fourthState, L0.b0_2 fifthState,
            L0.b0_2 sixthState, String consent, L0.b0_2 seventhState, Context context, L0.b0_2 eighthState,
            L0.b0_2 ninthState, L0.b0_2 targetState, L0.b0_2 callbackState) {
        // Offer slot mapping: source is the repository, handler the setup, payload the consent
        // string, dependency the context, and target and callback two more states.
        kind = 1;
        subject = selection;
        this.scope = scope;
        firstState = consentState;
        secondState = messageState;
        thirdState = jobState;
        source = repository;
        handler = setup;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
        payload = consent;
        this.seventhState = seventhState;
        dependency = context;
        this.eighthState = eighthState;
        this.ninthState = ninthState;
        target = targetState;
        callback = callbackState;
    }

    @Override
    public final Object e() {
        switch (this.kind) {
            case 0:
                {
                    TaxonomyTerm term = (TaxonomyTerm) subject;
                    String id = term.id;
                    // First, second, third, fourth, fifth and seventh states are cast to String
                    // and the sixth to Boolean. A state holding another type fails here with
                    // ClassCastException.
                    String value = (String) firstState.getValue();
                    String value1 = (String) secondState.getValue();
                    int rating = ((L0.f0_2) payload).e();
                    // The text is taken as an O0.d_2 from the c field of source.a() and passed
                    // into the draft unchanged.
                    O0.d_2 text = ((V0.v_2) source).a().c;
                    String value2 = (String) thirdState.getValue();
                    String value3 = (String) fourthState.getValue();
                    String value4 = (String) fifthState.getValue();
                    Boolean value5 = (Boolean) sixthState.getValue();
                    String value6 = (String) seventhState.getValue();
                    // Arguments follow the draft's order: term id, first and second values,
                    // rating, text, third to fifth values, the Boolean, then the seventh value.
                    // Swapping two states here silently moves them into other draft fields.
                    ReviewDraft draft = new ReviewDraft(id, value, value1, rating, text, value2, value3, value4,
                            value5, value6);
                    // Non-null result is a validation error message
                    String error = draft.validate();
                    Haptics haptics = (Haptics) handler;
                    L0.b0_2 errorState = eighthState;
                    // On a validation error, only the error haptic and the message change.
                    // Submitting is not set and no coroutine is created.
                    if (error != null) {
                        haptics.error();
                        errorState.setValue(error);
                    } else {
                        // Submitting is set to true and the old error cleared before the coroutine
                        // is created, so both writes happen before Z9.D_2.B is called.
                        Boolean submitting = Boolean.TRUE;
                        L0.b0_2 submittingState = ninthState;
                        submittingState.setValue(submitting);
                        errorState.setValue(null);
                        ReviewService service = (ReviewService) target;
                        F8.k_2 onSubmitted = (F8.k_2) callback;
                        ReviewRepository repository = (ReviewRepository) dependency;
                        // The coroutine is given the same errorState and submittingState objects
                        // that were just written, along with the draft and term.
                        SubmitReviewCoroutine submit = new SubmitReviewCoroutine(repository, draft, service, term,
                                haptics, onSubmitted, errorState, submittingState, null);
                        Z9.D_2.B(scope, null, null, submit, 3);
                    }
                    return app.util.coroutine.B_2.a;
                }
            default:
                {
                    OfferSelection selection = (OfferSelection) subject;
                    Bitmap signature = selection.signature;
                    // A null signature or offer id ends the call with no message and nothing
                    // started.
                    if (signature != null) {
                        String offerId = selection.offerId;
                        if (offerId != null) {
                            boolean consented = (Boolean) firstState.getValue();
                            L0.b0_2 messageState = secondState;
                            // Example: signature and offer id present but consent false. Only
                            // messageState changes, to the tick prompt; jobState and the other
                            // states are left as they were.
                            if (!consented) {
                                messageState.setValue("Tick the consent box first.");
                            } else {
                                L0.b0_2 jobState = thirdState;
                                // jobState is set to letter and any earlier message cleared before
                                // the signer is built.
                                jobState.setValue("letter");
                                messageState.setValue(null);
                                SignSetup setup = (SignSetup) handler;
                                OfferRepository repository = (OfferRepository) source;
                                String consent = (String) payload;
                                Context context = (Context) dependency;
                                // The signer gets the offer id already checked as non-null, every
                                // captured state, and messageState and jobState again, so it can
                                // write to both.
                                OfferAcceptanceSigner signer = new OfferAcceptanceSigner(selection, repository,
                                        offerId, setup, signature, fourthState, fifthState, sixthState, consent,
                                        seventhState, context, eighthState, ninthState, (L0.b0_2) target,
                                        (L0.b0_2) callback, messageState, jobState, null);
                                Z9.D_2.B(scope, null, null, signer, 3);
                            }
                        }
                    }
                    return app.util.coroutine.B_2.a;
                }
        }
    }
}
