/*
 * Holds thirty-one static T0.a_2 values, all built once in the class initializer. Each wraps a
 * lambda read from a static field: nineteen come from ResetPasswordContinuation and twelve from
 * OrgViewModelFactory. The class has no instance members and is used only through these fields.
 * AlertActionHandler reads ackWarningLabel and dismissAlertLabel.
 */
package app.meet;

// Cached composable lambda instances, each keyed by its own hash.
public abstract class AlertStyles {
    public static final T0.a_2 lambda1;
    public static final T0.a_2 lambda2;
    public static final T0.a_2 lambda3;
    public static final T0.a_2 lambda4;
    public static final T0.a_2 lambda5;
    public static final T0.a_2 lambda6;
    public static final T0.a_2 lambda7;
    public static final T0.a_2 lambda8;
    public static final T0.a_2 lambda9;
    public static final T0.a_2 lambda10;
    public static final T0.a_2 lambda11;
    public static final T0.a_2 lambda12;
    public static final T0.a_2 lambda13;
    public static final T0.a_2 lambda14;
    public static final T0.a_2 lambda15;
    public static final T0.a_2 lambda16;
    public static final T0.a_2 lambda17;
    public static final T0.a_2 lambda18;
    public static final T0.a_2 lambda19;
    public static final T0.a_2 lambda20;
    public static final T0.a_2 lambda21;
    /**
     * AlertActionHandler passes this label with the ackWarning callback (its variant 0). It sits
     * at position 22 of the numbered sequence, between lambda21 and lambda23.
     */
    public static final T0.a_2 ackWarningLabel;
    public static final T0.a_2 lambda23;
    /**
     * AlertActionHandler passes this label with the dismissAlert callback (every non-zero
     * variant). It occupies position 24, between lambda23 and lambda25.
     */
    public static final T0.a_2 dismissAlertLabel;
    public static final T0.a_2 lambda25;
    public static final T0.a_2 lambda26;
    public static final T0.a_2 lambda27;
    public static final T0.a_2 lambda28;
    public static final T0.a_2 lambda29;
    public static final T0.a_2 lambda30;
    public static final T0.a_2 lambda31;

    static {
        // Reading each source field triggers class initialization of ResetPasswordContinuation or
        // OrgViewModelFactory on first use. Those classes are therefore initialized while
        // AlertStyles itself is initializing, before any of its fields can be read by other code.
        lambda1 = new T0.a_2(ResetPasswordContinuation.lambda1, false, -1334975155);
        lambda2 = new T0.a_2(ResetPasswordContinuation.lambda2, false, 584315048);
        lambda3 = new T0.a_2(ResetPasswordContinuation.lambda3, false, -1868624175);
        lambda4 = new T0.a_2(ResetPasswordContinuation.lambda4, false, -128798348);
        lambda5 = new T0.a_2(OrgViewModelFactory.lambda5, false, -1823471023);
        lambda6 = new T0.a_2(OrgViewModelFactory.lambda6, false, 791589306);
        lambda7 = new T0.a_2(ResetPasswordContinuation.lambda7, false, -1963371546);
        lambda8 = new T0.a_2(OrgViewModelFactory.lambda8, false, -828938099);
        lambda9 = new T0.a_2(OrgViewModelFactory.lambda9, false, -557474627);
        lambda10 = new T0.a_2(ResetPasswordContinuation.lambda10, false, -2115047861);
        lambda11 = new T0.a_2(ResetPasswordContinuation.lambda11, false, -1069275817);
        lambda12 = new T0.a_2(ResetPasswordContinuation.lambda12, false, 1469152594);
        lambda13 = new T0.a_2(ResetPasswordContinuation.lambda13, false, -701709462);
        lambda14 = new T0.a_2(ResetPasswordContinuation.lambda14, false, -1071931095);
        lambda15 = new T0.a_2(ResetPasswordContinuation.lambda15, false, 1790576354);
        lambda16 = new T0.a_2(OrgViewModelFactory.lambda16, false, -1216733488);
        lambda17 = new T0.a_2(OrgViewModelFactory.lambda17, false, -325986828);
        lambda18 = new T0.a_2(ResetPasswordContinuation.lambda18, false, 1441978978);
        lambda19 = new T0.a_2(ResetPasswordContinuation.lambda19, false, 273426423);
        lambda20 = new T0.a_2(OrgViewModelFactory.lambda20, false, -1156670691);
        lambda21 = new T0.a_2(OrgViewModelFactory.lambda21, false, 146639942);
        // The second constructor argument is false for all thirty-one values. Only the wrapped
        // lambda and the integer differ from one field to the next.
        ackWarningLabel = new T0.a_2(ResetPasswordContinuation.ackWarningLabel, false, 1670062426);
        lambda23 = new T0.a_2(OrgViewModelFactory.lambda23, false, -1538150508);
        dismissAlertLabel = new T0.a_2(ResetPasswordContinuation.dismissAlertLabel, false, -2139843119);
        lambda25 = new T0.a_2(OrgViewModelFactory.lambda25, false, 2123357143);
        lambda26 = new T0.a_2(ResetPasswordContinuation.lambda26, false, 2117254975);
        lambda27 = new T0.a_2(ResetPasswordContinuation.lambda27, false, -1888892931);
        lambda28 = new T0.a_2(OrgViewModelFactory.lambda28, false, -893707015);
        lambda29 = new T0.a_2(OrgViewModelFactory.lambda29, false, -749297320);
        lambda30 = new T0.a_2(ResetPasswordContinuation.lambda30, false, -693378717);
        // Fields are assigned strictly in this order, so lambda31 is the last one set when
        // initialization completes.
        lambda31 = new T0.a_2(ResetPasswordContinuation.lambda31, false, 1292832796);
    }
}
