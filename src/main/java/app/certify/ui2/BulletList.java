/*
 * Tags an item list as a bulleted ListBlock; equals, hashCode and toString all derive from that
 * list alone.
 */
package app.certify.ui2;

import java.util.ArrayList;

public final class BulletList implements ListBlock {
    public final ArrayList items;

    /**
     * The list is stored as passed, so later changes to it alter the results of equals and
     * hashCode.
     */
    public BulletList(ArrayList items) {
        this.items = items;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof BulletList)) {
                return false;
            }
            BulletList that = (BulletList) obj;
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
        return u.s_2.h(")", new StringBuilder("Bullets(items="), this.items);
    }
}
