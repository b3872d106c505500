/*
 * Tags an item list as a numbered ListBlock; equals, hashCode and toString derive from that list,
 * which is stored as passed.
 */
package app.certify.ui2;

import java.util.ArrayList;

public final class NumberedList implements ListBlock {
    public final ArrayList items;

    public NumberedList(ArrayList items) {
        this.items = items;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // The instanceof check makes a NumberedList unequal to a BulletList with the same
            // items, though both hash alike.
            if (!(obj instanceof NumberedList)) {
                return false;
            }
            NumberedList that = (NumberedList) obj;
            if (!this.items.equals(that.items)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public String toString() {
        return u.s_2.h(")", new StringBuilder("Numbered(items="), this.items);
    }
}
