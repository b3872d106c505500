package app.dashboard2;

/** Lookup table that maps {@link QuickActions} ordinals to the branches of when-expressions over them. */
public abstract class ScreenKindSwitch {
    /**
     * Ordinal i maps to branch i + 1, so 0 gives 1 and 4 gives 5. An entry left at 0 matches no
     * branch.
     */
    public static final int[] $SwitchMap$app$dashboard2$QuickActions;

    static {
        int[] is = new int[QuickActions.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[4] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$dashboard2$QuickActions = is;
    }
}
