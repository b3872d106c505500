/*
 * Value of three final ints, n, of and parentOrd. Two instances are equal exactly when all three
 * match, and hashCode and toString are built from the same three.
 */
package app.certify.ui2;

public final class PartInfo {
    public final int n;
    public final int of;
    public final int parentOrd;

    public PartInfo(int i, int i2, int i3) {
        this.n = i;
        this.of = i2;
        this.parentOrd = i3;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PartInfo)) {
            return false;
        }
        PartInfo partInfo = (PartInfo) obj;
        return this.n == partInfo.n && this.of == partInfo.of && this.parentOrd == partInfo.parentOrd;
    }

    public int hashCode() {
        // Starts from n times 31 (n = 2 gives 62), passes that with of and 31 to a helper, then
        // adds parentOrd.
        return Integer.hashCode(this.parentOrd) + io.github.jan.supabase.realtime.a_2.a(this.of, Integer.hashCode(this.n) * 31, 31);
    }

    public String toString() {
        return A0.q_2.m(new StringBuilder("PartInfo(n=").append(this.n).append(", of=").append(this.of).append(", parentOrd="), this.parentOrd, ")");
    }
}
