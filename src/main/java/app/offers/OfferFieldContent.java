/*
 * Provides fifteen shared Function2 instances, one for each kind from 0 to 14. Each takes a
 * Composer and an int of change flags and passes a fixed label string to T5_2.b. The kind chosen
 * at construction selects the case in invoke. Other forms in this package wrap these instances;
 * for example, OfferFormFields.companyInput holds companyField. When the flags allow and the
 * composer is skipping, the group is skipped instead of being emitted again.
 */
package app.offers;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import w0.T5_2;

public final class OfferFieldContent implements Function2 {
    /**
     * Each static instance is created once in the static block below, so every use of a given
     * label shares the same object.
     */
    public static final OfferFieldContent companyField;

    public static final OfferFieldContent joiningBonusField;

    public static final OfferFieldContent noticePeriodField;

    public static final OfferFieldContent locationField;

    public static final OfferFieldContent notesField;

    public static final OfferFieldContent roleField;

    public static final OfferFieldContent currencyField;

    public static final OfferFieldContent totalCtcField;

    public static final OfferFieldContent fixedPayField;

    public static final OfferFieldContent variablePayField;

    public static final OfferFieldContent noteField;

    public static final OfferFieldContent consentNoticeField;

    public static final OfferFieldContent compareField;

    public static final OfferFieldContent placeField;

    public static final OfferFieldContent fullNameField;

    /**
     * Selects the label in invoke and is set only by the constructor. Values 0 to 13 have their
     * own case; every other value falls to the default.
     */
    public final int kind;

    static {
        companyField = new OfferFieldContent(0);
        joiningBonusField = new OfferFieldContent(1);
        noticePeriodField = new OfferFieldContent(2);
        locationField = new OfferFieldContent(3);
        notesField = new OfferFieldContent(4);
        roleField = new OfferFieldContent(5);
        currencyField = new OfferFieldContent(6);
        totalCtcField = new OfferFieldContent(7);
        fixedPayField = new OfferFieldContent(8);
        variablePayField = new OfferFieldContent(9);
        noteField = new OfferFieldContent(10);
        consentNoticeField = new OfferFieldContent(11);
        compareField = new OfferFieldContent(12);
        placeField = new OfferFieldContent(13);
        // fullNameField gets kind 14, which has no case of its own, so it reaches the default
        // branch and gives "Your full name".
        fullNameField = new OfferFieldContent(14);
    }

    /**
     * The constructor is public, so instances can be made with any kind. Any kind outside 0 to 13,
     * negatives included, shows "Your full name".
     */
    public OfferFieldContent(int n) {
        this.kind = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Every case casts the first argument to Composer and the second to Number, so callers
        // must pass them in that order. Only the label differs between cases; all other T5_2.b
        // arguments are the same in each.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) object;
                // Masking the flags with 3 keeps the low two bits, and a result of 2 together with
                // getSkipping() true skips the group. For example, flags 6 give 6 & 3 = 2 and may
                // skip, while flags 7 give 3 and always emit.
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Kind 0, companyField, held by OfferFormFields.companyInput.
                    T5_2.b("Company", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Kind 1, held by OfferFormFields.joiningBonusInput.
                    T5_2.b("Joining bonus", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Kind 2, held by OfferFormFields.noticePeriodInput; the label gives days as
                    // the unit.
                    T5_2.b("Notice period (days)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Kind 3, held by OfferFormFields.locationInput.
                    T5_2.b("Location", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Kind 4, held by OfferFormFields.notesInput. It is separate from kind 10,
                    // whose label is "Note (optional)".
                    T5_2.b("Notes", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Kind 5, held by OfferFormFields.roleInput.
                    T5_2.b("Role (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Kinds 6 to 9 back the currency and pay inputs in OfferFormFields, in the
                    // order currencyInput, totalCtcInput, fixedPayInput, variablePayInput.
                    T5_2.b("Currency", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    T5_2.b("Total per year (CTC)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    T5_2.b("Fixed / guaranteed per year", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    T5_2.b("Variable / bonus target", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Kind 10, noteField, is held by OfferFormFieldSet.consentInput rather than by
                    // a field named after notes.
                    T5_2.b("Note (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Kind 11, consentNoticeField, is held by OfferFormFieldSet.confirmInput; it
                    // is the only full-sentence label here.
                    T5_2.b("This records your decision. Use the draft to tell them yourself.", null, 0L, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Kind 12, compareField, is held by OfferScreenFields.pageInput.
                    T5_2.b("Compare offers", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Kind 13, placeField.
                    T5_2.b("Place (city, optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Reached by fullNameField and by any kind that has no case of its own.
                    T5_2.b("Your full name", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
