/*
 * Holds six prebuilt d_2 wrappers, each around one shared lambda instance. They are created once
 * in the static initializer, so every reader gets the same objects.
 */
package app.tortevan;

import I0.d_2;

public abstract class ScenarioComposables {
    public static final d_2 askAiContent;
    public static final d_2 stateOneContent;
    public static final d_2 stateTwoContent;
    public static final d_2 stateThreeContent;
    public static final d_2 nameFieldContent;
    public static final d_2 pathNameFieldContent;

    static {
        ScenarioTextFieldContent askAi = ScenarioTextFieldContent.askAi;
        askAiContent = new d_2(askAi, false, 726715987);

        TorteVanContentLambda stateOne = TorteVanContentLambda.stateOne;
        stateOneContent = new d_2(stateOne, false, -462852975);

        TorteVanContentLambda stateTwo = TorteVanContentLambda.stateTwo;
        stateTwoContent = new d_2(stateTwo, false, -372470038);

        TorteVanContentLambda stateThree = TorteVanContentLambda.stateThree;
        stateThreeContent = new d_2(stateThree, false, -746518407);

        ScenarioTextFieldContent nameField = ScenarioTextFieldContent.nameField;
        nameFieldContent = new d_2(nameField, false, 236957621);

        ScenarioTextFieldContent pathNameField = ScenarioTextFieldContent.pathNameField;
        pathNameFieldContent = new d_2(pathNameField, false, 1040110437);
    }
}
