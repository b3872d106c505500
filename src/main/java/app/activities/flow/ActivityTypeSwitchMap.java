package app.activities.flow;

// Ordinal lookup table for switches over ActivityType.
public abstract class ActivityTypeSwitchMap {
    /**
     * One slot per ActivityType constant; every entry starts at zero.
     */
    public static final int[] $SwitchMap$app$activities$flow$ActivityType = new int[ActivityType.values().length];
}
