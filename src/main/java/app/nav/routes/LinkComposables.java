/*
 * Holds eleven static a_2 wrappers, each built from a content object, false and a fixed int.
 * lambda8 and lambda9 wrap the two shared ConfirmContent instances, and the other nine wrap fields
 * of InitialSessionState.
 */
package app.nav.routes;

import T0.a_2;

public abstract class LinkComposables {
    public static final a_2 lambda1 = new a_2(InitialSessionState.lambda1Content, false, 1336844278);
    public static final a_2 lambda2 = new a_2(InitialSessionState.lambda2Content, false, 935049416);
    public static final a_2 lambda3 = new a_2(InitialSessionState.lambda3Content, false, -557083433);
    public static final a_2 lambda4 = new a_2(InitialSessionState.lambda4Content, false, -153261961);
    public static final a_2 lambda5 = new a_2(InitialSessionState.lambda5Content, false, -400972708);
    public static final a_2 lambda6 = new a_2(InitialSessionState.lambda6Content, false, -484274615);
    public static final a_2 lambda7 = new a_2(InitialSessionState.lambda7Content, false, 1857910923);
    /**
     * Reading ConfirmContent.disableInstance initializes ConfirmContent first, so its static block
     * has already set both instances before they are wrapped here.
     */
    public static final a_2 lambda8 = new a_2(ConfirmContent.disableInstance, false, -1093084634);
    public static final a_2 lambda9 = new a_2(ConfirmContent.useInstance, false, 675163401);
    public static final a_2 lambda10 = new a_2(InitialSessionState.lambda10Content, false, 1262573535);
    public static final a_2 lambda11 = new a_2(InitialSessionState.lambda11Content, false, -875450602);
}
