/*
 * Builds twenty-four shared I0.d_2 values once, when the class is first initialized. Each is built
 * from one OfferButtonLambda or OfferFieldContent instance, false and an int constant. Callers
 * read the static fields directly. The wrapped value decides what each field holds, not the field
 * name: statusInput carries AskAiButton, and consentInput carries a text label.
 */
package app.offers;

/**
 * Abstract and holding only static members, so it is never instantiated.
 */
public abstract class OfferFormFieldSet {
    public static final I0.d_2 statusInput;

    public static final I0.d_2 placeInput;

    public static final I0.d_2 startDateInput;

    public static final I0.d_2 endDateInput;

    public static final I0.d_2 benefitsInput;

    public static final I0.d_2 equityInput;

    public static final I0.d_2 bonusInput;

    public static final I0.d_2 relocationInput;

    public static final I0.d_2 probationInput;

    public static final I0.d_2 vacationInput;

    public static final I0.d_2 sickLeaveInput;

    public static final I0.d_2 travelInput;

    public static final I0.d_2 remoteInput;

    public static final I0.d_2 pensionInput;

    public static final I0.d_2 insuranceInput;

    public static final I0.d_2 trainingInput;

    public static final I0.d_2 signatureInput;

    public static final I0.d_2 consentInput;

    public static final I0.d_2 reviewInput;

    public static final I0.d_2 attachmentInput;

    public static final I0.d_2 reminderInput;

    public static final I0.d_2 deadlineInput;

    public static final I0.d_2 archiveInput;

    public static final I0.d_2 confirmInput;

    static {
        // The first read of any field runs this whole block and builds all twenty-four values,
        // which also initializes OfferButtonLambda and OfferFieldContent if they are not yet
        // initialized. Each entry gets its own int constant, and no two in this block repeat.
        I0.d_2 composableLambda = new I0.d_2(OfferButtonLambda.AskAiButton, false, 1077237242);
        statusInput = composableLambda;
        I0.d_2 composableLambda2 = new I0.d_2(OfferButtonLambda.ClarifiedButton, false, -811639581);
        placeInput = composableLambda2;
        I0.d_2 composableLambda3 = new I0.d_2(OfferButtonLambda.CorrectedButton, false, 29534234);
        startDateInput = composableLambda3;
        I0.d_2 composableLambda4 = new I0.d_2(OfferButtonLambda.DismissButton, false, -1154459074);
        endDateInput = composableLambda4;
        I0.d_2 composableLambda5 = new I0.d_2(OfferButtonLambda.OpenEmailDraftButton, false, 2062054364);
        benefitsInput = composableLambda5;
        I0.d_2 composableLambda6 = new I0.d_2(OfferButtonLambda.PractiseButton, false, 1726343469);
        equityInput = composableLambda6;
        I0.d_2 composableLambda7 = new I0.d_2(OfferButtonLambda.AcceptanceDraftButton, false, -1227731156);
        bonusInput = composableLambda7;
        I0.d_2 composableLambda8 = new I0.d_2(OfferButtonLambda.ToldEmployerButton, false, 1498499299);
        relocationInput = composableLambda8;
        I0.d_2 composableLambda9 = new I0.d_2(OfferButtonLambda.JobSwitchPlanButton, false, -710356341);
        probationInput = composableLambda9;
        I0.d_2 composableLambda10 = new I0.d_2(OfferButtonLambda.DraftRequestButton, false, -1050865308);
        vacationInput = composableLambda10;
        I0.d_2 composableLambda11 = new I0.d_2(OfferButtonLambda.SendDraftButton, false, -1073448613);
        sickLeaveInput = composableLambda11;
        I0.d_2 composableLambda12 = new I0.d_2(OfferButtonLambda.SaveConfirmationButton, false, 1060031544);
        travelInput = composableLambda12;
        I0.d_2 composableLambda13 = new I0.d_2(OfferButtonLambda.SaveDateButton, false, 456981493);
        remoteInput = composableLambda13;
        I0.d_2 composableLambda14 = new I0.d_2(OfferButtonLambda.NoDeadlineButton, false, 543925804);
        pensionInput = composableLambda14;
        I0.d_2 composableLambda15 = new I0.d_2(OfferButtonLambda.DraftAskMoreDaysButton, false, 1539039724);
        insuranceInput = composableLambda15;
        I0.d_2 composableLambda16 = new I0.d_2(OfferButtonLambda.TermsRightButton, false, -1411325019);
        trainingInput = composableLambda16;
        I0.d_2 composableLambda17 = new I0.d_2(OfferButtonLambda.ReviewedButton, false, -408346141);
        signatureInput = composableLambda17;
        // consentInput is one of two entries built from OfferFieldContent: noteField has kind 10,
        // so it supplies "Note (optional)".
        I0.d_2 composableLambda18 = new I0.d_2(OfferFieldContent.noteField, false, -1355963355);
        consentInput = composableLambda18;
        I0.d_2 composableLambda19 = new I0.d_2(OfferButtonLambda.DeclineOutlinedButton, false, 958985688);
        reviewInput = composableLambda19;
        I0.d_2 composableLambda20 = new I0.d_2(OfferButtonLambda.WithdrawnButton, false, 959674185);
        attachmentInput = composableLambda20;
        I0.d_2 composableLambda21 = new I0.d_2(OfferButtonLambda.ArchiveButton, false, -60352512);
        reminderInput = composableLambda21;
        I0.d_2 composableLambda22 = new I0.d_2(OfferButtonLambda.DeclineTextButton, false, -138461457);
        deadlineInput = composableLambda22;
        I0.d_2 composableLambda23 = new I0.d_2(OfferButtonLambda.CancelButton, false, -1486595027);
        archiveInput = composableLambda23;
        // The other is consentNoticeField, kind 11, whose text begins "This records your
        // decision."; every remaining entry wraps an OfferButtonLambda value.
        I0.d_2 composableLambda24 = new I0.d_2(OfferFieldContent.consentNoticeField, false, 1590630247);
        confirmInput = composableLambda24;
    }
}
