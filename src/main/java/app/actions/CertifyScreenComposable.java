/*
 * Bundles the arguments of one of several screen-drawing calls into a single object and replays
 * that call when invoke runs. A constructor stores up to six values in arg0 to arg5, a changed
 * flag set and a variant number. invoke switches on variant, casts the stored values to the types
 * that call expects, passes obj as the L0.p_2 argument and returns Unit. The generic constructor
 * serves any variant, while the two typed constructors fix variants 0 and 2 and place their
 * arguments in the slots those calls read.
 */
package app.actions;

import app.assess.ui.JsonFormKt;

import app.campaigns.MentorScreensKt;

import app.certify.ui2.CatalogUi;
import app.certify.ui2.CertViewModel;

import app.menu.NavController;

import app.money.DateFormat;

import app.offers.OfferDecision;
import app.offers.OfferPage;
import app.offers.OfferScreens;

import app.proof.PowStarted;
import app.proof.ProofState;

import app.proof.ui.ProofScreenKt;

import app.assess.ui.CertifyScreenKt;
import app.screens.JobEditContent;

import com.fenlelix.onecareer.feature.certify.Catalog;
import com.fenlelix.onecareer.feature.mentors.Booking;
import com.fenlelix.onecareer.feature.mentors.EmailKind;
import com.fenlelix.onecareer.feature.proof.ProofStateHolder;

import continuation.ActivityResult;

import kotlin.Unit;

import kotlinx.serialization.json.JsonObject;

public final class CertifyScreenComposable implements F8.n_2 {
    public final int changed;
    /**
     * arg5 is read out of slot order by variants 0 and 2, as the third and second call argument,
     * so the slot-to-parameter mapping differs from case to case.
     */
    public final Object arg5;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final int variant;

    /**
     * The caller must pass values whose runtime types match what the chosen variant casts them to,
     * or invoke throws ClassCastException.
     */
    public CertifyScreenComposable(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, int changed, int i) {
        this.variant = i;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.changed = changed;
    }

    /**
     * Fixes variant 0, and onChange goes to arg5 rather than arg2 because case 0 passes arg5 as
     * the third argument of showJsonForm.
     */
    public CertifyScreenComposable(JsonObject json, F8.a_2 onFirst, F8.k_2 onChange, F8.a_2 onSecond, F8.a_2 onThird, F8.a_2 onFourth, int changed) {
        this.variant = 0;
        this.arg0 = json;
        this.arg1 = onFirst;
        this.arg5 = onChange;
        this.arg2 = onSecond;
        this.arg3 = onThird;
        this.arg4 = onFourth;
        this.changed = changed;
    }

    /**
     * Fixes variant 2, and the DateFormat goes to arg5 because case 2 passes arg5 second, right
     * after the item.
     */
    public CertifyScreenComposable(ActivityResult item, DateFormat dateFormat, F8.a_2 onFirst, F8.a_2 onSecond, F8.a_2 onThird, F8.a_2 onFourth, int changed) {
        this.variant = 2;
        this.arg0 = item;
        this.arg5 = dateFormat;
        this.arg1 = onFirst;
        this.arg2 = onSecond;
        this.arg3 = onThird;
        this.arg4 = onFourth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 is ignored in every branch; only obj is forwarded.
        switch (this.variant) {
            case 0:
                // changed | 1 sets the lowest bit of the stored flags before they go through
                // L0.d_2.g0, so a stored 6 becomes 7 and a stored 7 stays 7.
                JsonFormKt.showJsonForm((JsonObject) this.arg0, (F8.a_2) this.arg1, (F8.k_2) this.arg5, (F8.a_2) this.arg2, (F8.a_2) this.arg3, (F8.a_2) this.arg4, (L0.p_2) obj, L0.d_2.g0(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                CertifyScreenKt.showCatalog((Catalog) this.arg0, (CatalogUi) this.arg1, (CertViewModel) this.arg2, (NavController) this.arg3, (DateFormat) this.arg4, (p0.f0_2) this.arg5, (L0.p_2) obj, L0.d_2.g0(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                JobEditContent.SwipeDeleteItem((ActivityResult) this.arg0, (DateFormat) this.arg5, (F8.a_2) this.arg1, (F8.a_2) this.arg2, (F8.a_2) this.arg3, (F8.a_2) this.arg4, (L0.p_2) obj, L0.d_2.g0(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                MentorScreensKt.bookingCard((Booking) this.arg0, (String) this.arg1, (EmailKind) this.arg2, (NavController) this.arg3, (DateFormat) this.arg4, (F8.k_2) this.arg5, (L0.p_2) obj, L0.d_2.g0(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                OfferScreens.OfferContent((OfferPage) this.arg0, (OfferDecision) this.arg1, (String) this.arg2, (DateFormat) this.arg3, (NavController) this.arg4, (F8.k_2) this.arg5, (L0.p_2) obj, L0.d_2.g0(this.changed | 1));
                return Unit.INSTANCE;
            // Any variant other than 0 to 4, including negative numbers, lands here and calls
            // ProofContent.
            default:
                ProofScreenKt.ProofContent((PowStarted) this.arg0, (ProofState) this.arg1, (String) this.arg2, (ProofStateHolder) this.arg3, (NavController) this.arg4, (H0.k6_2) this.arg5, (L0.p_2) obj, L0.d_2.g0(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
