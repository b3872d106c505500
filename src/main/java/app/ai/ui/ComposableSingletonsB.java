/*
 * Builds three shared I0.d_2 instances once at class load, each wrapping an ActionButtons
 * singleton with false and a fixed integer key.
 */
package app.ai.ui;

public abstract class ComposableSingletonsB {
    public static final I0.d_2 ItemLambda;
    public static final I0.d_2 SubtitleLambda;
    public static final I0.d_2 TitleLambda;

    static {
        ActionButtons actionButtons = ActionButtons.improveWithAi;
        ItemLambda = new I0.d_2(actionButtons, false, 1157986081);
        ActionButtons actionButtons2 = ActionButtons.keepMine;
        // TitleLambda wraps keepMine and SubtitleLambda wraps useIt, which is the reverse of the
        // order the fields are declared in.
        TitleLambda = new I0.d_2(actionButtons2, false, 957528614);
        ActionButtons actionButtons3 = ActionButtons.useIt;
        SubtitleLambda = new I0.d_2(actionButtons3, false, -1540647153);
    }
}
