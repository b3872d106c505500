/*
 * Case table over IntegrityLevel values, sized to the number of constants. Entry 0 is set to 1 and
 * every other entry stays 0.
 */
package proctor;

public abstract class RecordModeSwitchMap {
    public static final int[] $SwitchMap$proctor$IntegrityLevel;

    static {
        int[] mapping = new int[IntegrityLevel.values().length];
        try {
            IntegrityLevelCompanion companion = IntegrityLevel.Companion;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$proctor$IntegrityLevel = mapping;
    }
}
