package app.identity;

// more composable lambdas for the ID screens
public abstract class FieldLambdas {
    // Composable lambda for the back button
    public static final I0.d_2 employerLambda = new I0.d_2(VerifyScreenLambdas.BackButton, false, 1721858356);

    // Composable lambda for the outlined back button
    public static final I0.d_2 titleLambda = new I0.d_2(VerifyScreenLambdas.BackOutlinedButton, false, 920653965);

    // Composable lambda for the privacy panel
    public static final I0.d_2 skillsLambda = new I0.d_2(VerifyScreenLambdas.PrivacyPanel, false, 1841298033);

    // Composable lambda for the legal name label
    public static final I0.d_2 legalNameLambda = new I0.d_2(IdPromptContent.LEGAL_NAME, false, 167886139);

    // Composable lambda for the nationality label
    public static final I0.d_2 nationalityLambda = new I0.d_2(IdPromptContent.NATIONALITY, false, 1349085796);

    // Composable lambda for the "start selfies again" button
    public static final I0.d_2 certificateLambda = new I0.d_2(VerifyScreenLambdas.StartSelfiesAgainButton, false, 1402200033);

    // Composable lambda for the "different photo" button
    public static final I0.d_2 portfolioLambda = new I0.d_2(VerifyScreenLambdas.DifferentPhotoButton, false, 600010472);
}
