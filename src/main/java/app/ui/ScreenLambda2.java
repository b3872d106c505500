/*
 * Wraps one Q7.a_2 into a two-argument callback that draws a fixed button for the caseIndex chosen
 * at construction. Most cases call w0.D2_2.m with the stored value first and a case-specific
 * I0.d_2 tenth. Cases 4 and 6 call w0.D2_2.i with an icon value, and case 12 calls
 * ButtonBar.iconActionButton. Before drawing, every case checks the incoming int flags and, when
 * both conditions hold, calls P() on the A0.s_2 and draws nothing.
 */
package app.ui;

import app.ai.ui.ComposableSingletonsE;
import app.data.load.IconSlots;
import app.data.load.Icons;
import app.jobs.ui.ComposableSingletons;
import app.offers.OfferScreenFields;
import app.settings.ExperimentFlags;
import app.ui3.ButtonBar;
import applications.ui.ApplicationFormSlots;
import kotlin.Unit;

public final class ScreenLambda2 implements Q7.n_2 {
    /**
     * Values 0 to 12 have their own branch. Every other value, negatives included, draws with
     * OfferScreenFields.dateSignedInput.
     */
    public final int caseIndex;
    /**
     * The only captured value. Cases 4 and 6 draw nothing when it is null; every other case passes
     * it on as it is.
     */
    public final Q7.a_2 content;

    /**
     * Unlike StateUpdateAction, the case index is the first parameter here.
     */
    public ScreenLambda2(int i, Q7.a_2 valueProvider) {
        this.caseIndex = i;
        this.content = valueProvider;
    }

    /**
     * The second argument is cast to Number, not Integer, so any Number type is accepted there.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each case draws one button and skips drawing when the changed flags allow it.
        switch (this.caseIndex) {
            case 0:
                A0.s_2 composer = (A0.s_2) obj;
                int intValue = ((Number) obj2).intValue();
                // The low two bits decide the skip. A flag of 2 or 6 gives 2 after & 3, and only
                // then is composer.C() called. A flag of 3 therefore always draws, whatever C()
                // would return.
                if ((intValue & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    I0.d_2 composableLambda = TextStyleKeys.buttonLabel;
                    // The nulls, the false and the trailing ints are the same in every m call in
                    // this class, so the cases differ only in the I0.d_2 passed tenth.
                    w0.D2_2.m(this.content, null, false, null, null, null, null, null, null, composableLambda, composer, 805306368, 510);
                }
                return Unit.INSTANCE;
            case 1:
                A0.s_2 composer2 = (A0.s_2) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.C()) {
                    composer2.P();
                } else {
                    // tertiaryStyle comes from LabelStyles, where it wraps
                    // PlacementScreenItems.CancelButton.
                    I0.d_2 composableLambda2 = LabelStyles.tertiaryStyle;
                    w0.D2_2.m(this.content, null, false, null, null, null, null, null, null, composableLambda2, composer2, 805306368, 510);
                }
                return Unit.INSTANCE;
            case 2:
                A0.s_2 composer3 = (A0.s_2) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) == 2 && composer3.C()) {
                    composer3.P();
                } else {
                    I0.d_2 composableLambda3 = ExperimentFlags.buttonLabel;
                    w0.D2_2.m(this.content, null, false, null, null, null, null, null, null, composableLambda3, composer3, 805306368, 510);
                }
                return Unit.INSTANCE;
            case 3:
                A0.s_2 composer4 = (A0.s_2) obj;
                int intValue4 = ((Number) obj2).intValue();
                if ((intValue4 & 3) == 2 && composer4.C()) {
                    composer4.P();
                } else {
                    I0.d_2 composableLambda4 = ExperimentFlags.secondButtonLabel;
                    w0.D2_2.m(this.content, null, false, null, null, null, null, null, null, composableLambda4, composer4, 805306368, 510);
                }
                return Unit.INSTANCE;
            case 4:
                A0.s_2 composer5 = (A0.s_2) obj;
                int intValue5 = ((Number) obj2).intValue();
                if ((intValue5 & 3) == 2 && composer5.C()) {
                    composer5.P();
                } else {
                    Q7.a_2 valueProvider = this.content;
                    // With a null value, nothing is drawn and P() is not called either.
                    if (valueProvider != null) {
                        // i takes its I0.d_2 sixth. Its trailing 196608 and 30 are the same as in
                        // case 6.
                        w0.D2_2.i(valueProvider, null, false, null, null, IconSlots.icon, composer5, 196608, 30);
                    }
                }
                return Unit.INSTANCE;
            case 5:
                A0.s_2 composer6 = (A0.s_2) obj;
                int intValue6 = ((Number) obj2).intValue();
                if ((intValue6 & 3) == 2 && composer6.C()) {
                    composer6.P();
                } else {
                    I0.d_2 composableLambda5 = ComposableSingletons.settlingLambda;
                    w0.D2_2.m(this.content, null, false, null, null, null, null, null, null, composableLambda5, composer6, 805306368, 510);
                }
                return Unit.INSTANCE;
            case 6:
                A0.s_2 composer7 = (A0.s_2) obj;
                int intValue7 = ((Number) obj2).intValue();
                if ((intValue7 & 3) == 2 && composer7.C()) {
                    composer7.P();
                } else {
                    Q7.a_2 valueProvider2 = this.content;
                    if (valueProvider2 != null) {
                        w0.D2_2.i(valueProvider2, null, false, null, null, ComposableSingletonsE.TrailingLambda, composer7, 196608, 30);
                    }
                }
                return Unit.INSTANCE;
            case 7:
                A0.s_2 composer8 = (A0.s_2) obj;
                int intValue8 = ((Number) obj2).intValue();
                if ((intValue8 & 3) == 2 && composer8.C()) {
                    composer8.P();
                } else {
                    I0.d_2 composableLambda6 = ApplicationFormSlots.formSlot22;
                    w0.D2_2.m(this.content, null, false, null, null, null, null, null, null, composableLambda6, composer8, 805306368, 510);
                }
                return Unit.INSTANCE;
            case 8:
                A0.s_2 composer9 = (A0.s_2) obj;
                int intValue9 = ((Number) obj2).intValue();
                if ((intValue9 & 3) == 2 && composer9.C()) {
                    composer9.P();
                } else {
                    I0.d_2 composableLambda7 = ApplicationFormSlots.formSlot31;
                    w0.D2_2.m(this.content, null, false, null, null, null, null, null, null, composableLambda7, composer9, 805306368, 510);
                }
                return Unit.INSTANCE;
            case 9:
                A0.s_2 composer10 = (A0.s_2) obj;
                int intValue10 = ((Number) obj2).intValue();
                if ((intValue10 & 3) == 2 && composer10.C()) {
                    composer10.P();
                } else {
                    I0.d_2 composableLambda8 = ApplicationFormSlots.formSlot35;
                    w0.D2_2.m(this.content, null, false, null, null, null, null, null, null, composableLambda8, composer10, 805306368, 510);
                }
                return Unit.INSTANCE;
            case 10:
                A0.s_2 composer11 = (A0.s_2) obj;
                int intValue11 = ((Number) obj2).intValue();
                if ((intValue11 & 3) == 2 && composer11.C()) {
                    composer11.P();
                } else {
                    I0.d_2 composableLambda9 = ApplicationFormSlots.formSlot39;
                    w0.D2_2.m(this.content, null, false, null, null, null, null, null, null, composableLambda9, composer11, 805306368, 510);
                }
                return Unit.INSTANCE;
            case 11:
                A0.s_2 composer12 = (A0.s_2) obj;
                int intValue12 = ((Number) obj2).intValue();
                if ((intValue12 & 3) == 2 && composer12.C()) {
                    composer12.P();
                } else {
                    I0.d_2 composableLambda10 = ApplicationFormSlots.formSlot28;
                    w0.D2_2.m(this.content, null, false, null, null, null, null, null, null, composableLambda10, composer12, 805306368, 510);
                }
                return Unit.INSTANCE;
            case 12:
                A0.s_2 composer13 = (A0.s_2) obj;
                int intValue13 = ((Number) obj2).intValue();
                if ((intValue13 & 3) == 2 && composer13.C()) {
                    composer13.P();
                } else {
                    // Builds the button from a fixed text and icon instead of an I0.d_2. The
                    // stored value goes fourth, and 54 sits where ParamComposableLambda case 9
                    // passes its computed flags.
                    ButtonBar.iconActionButton("Ask AI about this", Icons.askAiIcon, false, this.content, composer13, 54);
                }
                return Unit.INSTANCE;
            default:
                A0.s_2 composer14 = (A0.s_2) obj;
                int intValue14 = ((Number) obj2).intValue();
                if ((intValue14 & 3) == 2 && composer14.C()) {
                    composer14.P();
                } else {
                    // Reached for caseIndex 13 and for any value not matched above.
                    I0.d_2 composableLambda11 = OfferScreenFields.dateSignedInput;
                    w0.D2_2.m(this.content, null, false, null, null, null, null, null, null, composableLambda11, composer14, 805306368, 510);
                }
                return Unit.INSTANCE;
        }
    }
}
