/*
 * The static initializer fills each array once. A switch reads array[value.ordinal()] and jumps to
 * that case number. A slot that is never written stays 0, which matches no case. Each write sits
 * in its own try block, so a NoSuchFieldError raised while reading an enum constant skips only
 * that slot. Two of the built arrays are published in the static fields.
 */
package app.meet;

/**
 * Switch tables that map enum ordinals to case indices.
 */
public abstract class StateSwitchMaps {
    public static final int[] $SwitchMap$app$meet$LoadState;
    public static final int[] $SwitchMap$app$meet$AudioOutput;

    static {
        // LoadState needs at least nine constants because index 8 is written. Only
        // NoSuchFieldError is caught, so a shorter enum would throw ArrayIndexOutOfBoundsException
        // during class initialization.
        int[] loadStates = new int[LoadState.values().length];
        try {
            // Ordinal 0 gives case 1 and ordinal 8 gives case 2. Ordinals 1 through 7 then give
            // cases 3 through 9, so a value with ordinal 4 goes to case 6.
            loadStates[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LoadState state = LoadState.LOADING;
            loadStates[8] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LoadState state = LoadState.LOADING;
            loadStates[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            LoadState state = LoadState.LOADING;
            loadStates[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            LoadState state = LoadState.LOADING;
            loadStates[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            LoadState state = LoadState.LOADING;
            loadStates[4] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            LoadState state = LoadState.LOADING;
            loadStates[5] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            LoadState state = LoadState.LOADING;
            loadStates[6] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            LoadState state = LoadState.LOADING;
            loadStates[7] = 9;
        } catch (NoSuchFieldError e) {}
        // QualityLevel ordinals 0 and 1 map to cases 1 and 2, so the enum needs at least two
        // constants.
        int[] qualityLevels = new int[QualityLevel.values().length];
        try {
            qualityLevels[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            QualityLevel quality = QualityLevel.GOOD;
            qualityLevels[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$meet$LoadState = loadStates;
        // AudioOutput needs at least five constants. Ordinal 1 gives case 1, 3 gives 2, 2 gives 3,
        // 4 gives 4 and 0 gives 5, so ordinal 0 lands on the last case.
        int[] audioOutputs = new int[AudioOutput.values().length];
        try {
            audioOutputs[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AudioOutput output = AudioOutput.EARPIECE;
            audioOutputs[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AudioOutput output = AudioOutput.EARPIECE;
            audioOutputs[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            AudioOutput output = AudioOutput.EARPIECE;
            audioOutputs[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            AudioOutput output = AudioOutput.EARPIECE;
            audioOutputs[0] = 5;
        } catch (NoSuchFieldError e) {}
        // MenuEntry ordinals 0 through 6 map to cases 1 through 7, so the enum needs at least
        // seven constants.
        int[] menuEntries = new int[MenuEntry.values().length];
        try {
            menuEntries[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MenuEntry entry = MenuEntry.MORE;
            menuEntries[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MenuEntry entry = MenuEntry.MORE;
            menuEntries[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            MenuEntry entry = MenuEntry.MORE;
            menuEntries[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            MenuEntry entry = MenuEntry.MORE;
            menuEntries[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            MenuEntry entry = MenuEntry.MORE;
            menuEntries[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            MenuEntry entry = MenuEntry.MORE;
            menuEntries[6] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$meet$AudioOutput = audioOutputs;
        // Variant ordinals 0 to 2 map to cases 1 to 3. In the guarded blocks the read is of
        // Variant.Companion instead of an enum constant.
        int[] variants = new int[Variant.values().length];
        try {
            variants[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            VariantCompanion companion = Variant.Companion;
            variants[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            VariantCompanion companion = Variant.Companion;
            variants[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
