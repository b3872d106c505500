package app.identity;

// shared composable lambdas for the verify prompt screens
public abstract class PromptLambdas {
    // Composable lambda for checking an ID
    public static final I0.d_2 idCheckLambda = new I0.d_2(IdPromptContent.CHECK_ID, false, -1364726959);

    // Composable lambda for the name item
    public static final I0.d_2 nameLambda = new I0.d_2(VerifyScreenLambdas.NameItem, false, -1134774432);

    // Composable lambda for the "prove it" button
    public static final I0.d_2 addressLambda = new I0.d_2(VerifyScreenLambdas.ProveItButton, false, 2093771159);

    // Composable lambda for the "check ID" button
    public static final I0.d_2 phoneLambda = new I0.d_2(VerifyScreenLambdas.CheckIdButton, false, 209241259);

    // Composable lambda for "where ID works" panel
    public static final I0.d_2 emailLambda = new I0.d_2(VerifyScreenLambdas.WhereIdWorksPanel, false, -1184348170);

    // Composable lambda for icon items
    public static final I0.d_2 dobLambda = new I0.d_2(VerifyScreenLambdas.IconItem, false, 1537925925);

    // Composable lambda for the "scan QR" button
    public static final I0.d_2 taxIdLambda = new I0.d_2(VerifyScreenLambdas.ScanQrButton, false, -323839678);

    // Composable lambda for the "report lost" button
    public static final I0.d_2 bankLambda = new I0.d_2(VerifyScreenLambdas.ReportLostButton, false, 2112428962);

    // Composable lambda for the cancel button
    public static final I0.d_2 photoLambda = new I0.d_2(VerifyScreenLambdas.CancelButton, false, 1164376996);

    // Composable lambda for lost ID content
    public static final I0.d_2 lostIdLambda = new I0.d_2(IdPromptContent.REPORT_LOST, false, 1647384617);

    // Composable lambda for item text row
    public static final I0.d_2 passportLambda = new I0.d_2(VerifyScreenLambdas.ItemText, false, -1350119399);

    // Composable lambda for the renew button
    public static final I0.d_2 visaLambda = new I0.d_2(VerifyScreenLambdas.RenewButton, false, -2090793098);

    // Composable lambda for the verified details item
    public static final I0.d_2 addressProofLambda = new I0.d_2(VerifyScreenLambdas.VerifiedDetailsItem, false, -1207712243);

    // Composable lambda for the jobs header item
    public static final I0.d_2 signatureLambda = new I0.d_2(VerifyScreenLambdas.JobsHeaderItem, false, 1828848453);

    // Composable lambda for the toggle item
    public static final I0.d_2 consentLambda = new I0.d_2(VerifyScreenLambdas.ToggleItem, false, -2043766779);
}
