/*
 * Creates two static L0.Y0_2 values when the class loads, built from CampaignAction(4) and
 * CampaignAction(5) respectively.
 */
package app.screens;

public abstract class ShapeHolder {
    public static final L0.Y0_2 primaryLocal;
    public static final L0.Y0_2 secondaryLocal;

    static {
        CampaignAction primaryDefault = new CampaignAction(4);
        primaryLocal = new L0.Y0_2(primaryDefault);
        CampaignAction secondaryDefault = new CampaignAction(5);
        secondaryLocal = new L0.Y0_2(secondaryDefault);
    }
}
