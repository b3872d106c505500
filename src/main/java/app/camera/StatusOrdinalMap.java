/*
 * Builds a lookup array with one slot per QualityLevel constant. Slots 0, 1 and 2 hold 1, 2 and 3,
 * and any further slots stay 0. A NoSuchFieldError on a constant leaves that slot at 0 instead of
 * failing class initialisation.
 */
package app.camera;

public abstract class StatusOrdinalMap {
    public static final int[] $SwitchMap$app$camera$QualityLevel;

    static {
        int[] is = new int[QualityLevel.values().length];
        try {
            QualityLevel level = QualityLevel.OK;
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            QualityLevel level = QualityLevel.OK;
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            QualityLevel level = QualityLevel.OK;
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$camera$QualityLevel = is;
    }
}
