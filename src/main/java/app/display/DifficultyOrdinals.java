package app.display;

/**
 * Maps each {@link ActionCallback} ordinal to its branch number for switch statements.
 */
public abstract class DifficultyOrdinals {
    public static final int[] $SwitchMap$common$ActionCallback;

    static {
        // Ordinals 0, 1 and 2 map to branches 1, 2 and 3. Any other ordinal stays 0 and selects no
        // branch.
        int[] mapping = new int[ActionCallback.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$common$ActionCallback = mapping;
    }
}
