package app.dashboard2;

import app.feature.Tab;

/**
 * Lookup tables that map {@link QuickActions} and {@link Tab} ordinals to the branches of
 * when-expressions over them.
 */
public abstract class ScreenKinds {
    /**
     * Table indexed by ordinal; each entry is the branch number for that constant, and an entry
     * left at 0 matches no branch.
     */
    public static final int[] $SwitchMap$app$dashboard2$QuickActions;

    static {
        int[] is = new int[QuickActions.values().length];
        try {
            is[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[1] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$dashboard2$QuickActions = is;
        // The tab table is built the same way but never stored in a field.
        int[] tabs = new int[Tab.values().length];
        try {
            tabs[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            tabs[4] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
