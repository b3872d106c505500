/*
 * Keeps twelve static T0.a_2 holders, each made once at class initialisation from a lambda
 * singleton, false and a fixed int, so every use shares the same instance. Four wrap the
 * BandLabels constants and eight wrap fields of DisputeScreenContent. The class has no instance
 * members and, being abstract, cannot be instantiated directly.
 */
package app.campus.ui;

public abstract class ComposableCache {
    /**
     * Each holder's int differs from the other eleven.
     */
    public static final T0.a_2 breakdownItemLambda = new T0.a_2(DisputeScreenContent.breakdownItem, false, (int) -2115447372);
    public static final T0.a_2 bandLabelLambda = new T0.a_2(BandLabels.BAND, false, (int) -1099007090);
    public static final T0.a_2 fullLabelLambda = new T0.a_2(BandLabels.FULL, false, (int) 1833758085);
    public static final T0.a_2 shortJobNoteLambda = new T0.a_2(DisputeScreenContent.shortJobNote, false, (int) 465615944);
    public static final T0.a_2 whatWentIntoLambda = new T0.a_2(DisputeScreenContent.whatWentIntoItem, false, (int) 2145321825);
    public static final T0.a_2 wrongDisputeLambda = new T0.a_2(DisputeScreenContent.wrongDisputeButton, false, (int) 35821201);
    public static final T0.a_2 generalLabelLambda = new T0.a_2(BandLabels.GENERAL, false, (int) -1208124323);
    public static final T0.a_2 shortNoteLabelLambda = new T0.a_2(BandLabels.SHORT_NOTE, false, (int) -920142756);
    public static final T0.a_2 breakdownDefaultLambda = new T0.a_2(DisputeScreenContent.breakdownDefault, false, (int) 1850806835);
    public static final T0.a_2 inputsItemLambda = new T0.a_2(DisputeScreenContent.inputsItem, false, (int) -2020312392);
    public static final T0.a_2 extraItemLambda = new T0.a_2(DisputeScreenContent.extraItem, false, (int) 429882599);
    public static final T0.a_2 askAiLambda = new T0.a_2(DisputeScreenContent.askAiButton, false, (int) 1801144563);
}
