/*
 * Immutable summary holding an admin flag, three counts and a list of milestones, with equality,
 * hashing and text built from all five fields.
 */
package app.ui;

import app.text.KeyFormat;
import app.util.HashUtils;
import java.util.ArrayList;

public final class PlacementOverview {
    public final boolean isAdmin;
    public final int consented;
    public final int invited;
    public final int declined;
    public final ArrayList<OpenMilestone> drives;

    public PlacementOverview(boolean z, int i, int i2, int i3, ArrayList<OpenMilestone> list) {
        this.isAdmin = z;
        this.consented = i;
        this.invited = i2;
        this.declined = i3;
        this.drives = list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlacementOverview)) {
            return false;
        }
        PlacementOverview placementOverview = (PlacementOverview) obj;
        // Primitive fields are compared with ==, the list with equals, so two overviews with equal
        // drives lists in the same order are equal.
        return this.isAdmin == placementOverview.isAdmin && this.consented == placementOverview.consented && this.invited == placementOverview.invited && this.declined == placementOverview.declined && this.drives.equals(placementOverview.drives);
    }

    @Override
    public int hashCode() {
        // Starts from the flag's hash times 31 and folds consented, invited and declined in turn
        // through HashUtils.combineInt with multiplier 31, then adds the list's hash.
        return this.drives.hashCode() + HashUtils.combineInt(this.declined, HashUtils.combineInt(this.invited, HashUtils.combineInt(this.consented, Boolean.hashCode(this.isAdmin) * 31, 31), 31), 31);
    }

    @Override
    public String toString() {
        StringBuilder append = new StringBuilder("PlacementOverview(isAdmin=").append(this.isAdmin).append(", consented=").append(this.consented).append(", invited=").append(this.invited).append(", declined=").append(this.declined).append(", drives=");
        // The builder already holds every field up to "drives=". KeyFormat.appendWithSuffix
        // receives it along with the list and ")" to finish the text.
        return KeyFormat.appendWithSuffix(")", append, this.drives);
    }
}
