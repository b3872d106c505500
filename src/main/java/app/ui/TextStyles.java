/*
 * Builds three static I0.d_2 values once, in the static initializer at class load. Each wraps a
 * different PlacementScreenItems constant with false and its own fixed int, and every reader gets
 * these same shared instances.
 */
package app.ui;

public abstract class TextStyles {
    public static final I0.d_2 primaryStyle;
    public static final I0.d_2 secondaryStyle;
    public static final I0.d_2 tertiaryStyle;

    static {
        PlacementScreenItems placementScreenItems = PlacementScreenItems.PlaceholderItem;
        primaryStyle = new I0.d_2(placementScreenItems, false, 1908433740);
        PlacementScreenItems placementScreenItems2 = PlacementScreenItems.SeeAllButton;
        secondaryStyle = new I0.d_2(placementScreenItems2, false, -1749343739);
        PlacementScreenItems placementScreenItems3 = PlacementScreenItems.OrganisationRoleNote;
        tertiaryStyle = new I0.d_2(placementScreenItems3, false, -1987771691);
    }
}
