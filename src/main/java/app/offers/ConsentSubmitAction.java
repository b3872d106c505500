/*
 * Runs the consent-and-sign submit step as a no-argument function. Each call first needs a
 * signature bitmap and a signature id on the shared SignSetup, then a true value in consentState.
 * A missing signature or id ends the call silently, while missing consent only sets an error
 * message. When all checks pass it moves stageState to "letter" and clears errorState. It then
 * hands the setup, repository, callback, context, user name and every captured state to a new
 * SignOfferAcceptance, which is passed with the scope to k9.C_2.C.
 */
package app.offers;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.runtime.MutableState;
import app.display.ActionCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConsentSubmitAction implements Function0 {
    public final SignSetup state;
    public final p9.c_2 scope;
    public final MutableState consentState;
    public final MutableState errorState;
    public final MutableState stageState;
    public final OfferRepository draftSource;
    public final ActionCallback callback;
    public final MutableState pageState;
    public final MutableState sendingState;
    public final MutableState submitState;
    public final String userName;
    public final MutableState dateState;
    public final Context context;
    public final MutableState ownerState;
    public final MutableState retryState;

    /**
     * The nine MutableState arguments are bound by position: the first three go to consent, error
     * and stage, the next three to page, sending and submit, then date, owner and retry, so
     * callers must keep this order.
     */
    public ConsentSubmitAction(SignSetup signSetup, p9.c_2 coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, OfferRepository offerRepository, ActionCallback actionCallback, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, String string, MutableState mutableState7, Context context, MutableState mutableState8, MutableState mutableState9) {
        this.state = signSetup;
        this.scope = coroutineScope;
        this.consentState = mutableState;
        this.errorState = mutableState2;
        this.stageState = mutableState3;
        this.draftSource = offerRepository;
        this.callback = actionCallback;
        this.pageState = mutableState4;
        this.sendingState = mutableState5;
        this.submitState = mutableState6;
        this.userName = string;
        this.dateState = mutableState7;
        this.context = context;
        this.ownerState = mutableState8;
        this.retryState = mutableState9;
    }

    @Override
    public final Object invoke() {
        SignSetup signSetup = this.state;
        Bitmap signature = signSetup.signature;
        if (signature == null) {
            return Unit.INSTANCE;
        }
        String signatureId = signSetup.signatureId;
        if (signatureId == null) {
            return Unit.INSTANCE;
        }
        // consentState must hold a non-null Boolean, since the cast and unboxing fail on any other
        // value.
        Boolean consented = (Boolean) this.consentState.getValue();
        if (!consented.booleanValue()) {
            this.errorState.setValue("Tick the consent box first.");
            return Unit.INSTANCE;
        }
        // Stage and error change here, before the hand-off, so they are already set whatever the
        // later work does; SignOfferAcceptance also receives both states.
        this.stageState.setValue("letter");
        this.errorState.setValue(null);
        k9.C_2.C(this.scope, null, null, new SignOfferAcceptance(signSetup, this.draftSource, signatureId, this.callback, signature, this.pageState, this.sendingState, this.submitState, this.userName, this.dateState, this.context, this.ownerState, this.retryState, this.errorState, this.stageState, null), 3);
        return Unit.INSTANCE;
    }
}
