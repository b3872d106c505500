/*
 * Holds one snapshot of storage figures as a value type: an admin flag, totals, recording, upload
 * and own-item counts and sizes, a retention period and two lists. Equality, hashing and the text
 * form all cover the same twelve fields. A field added to the constructor must therefore be added
 * to equals, hashCode and toString together, or equal objects could hash differently.
 */
package app.ui;

import app.text.KeyFormat;
import app.util.HashUtils;
import java.util.ArrayList;

public final class OrgStorage {
    public final boolean isAdmin;
    public final long used;
    public final long quota;
    /**
     * pct is stored as given; the constructor does not derive it from used and quota.
     */
    public final double pct;
    public final int recordingsCount;
    public final long recordingsBytes;
    public final long uploadsBytes;
    public final int mineCount;
    public final long mineBytes;
    public final int retentionDays;
    /**
     * Both lists take part in equals and hashCode through their own equals and hashCode, so
     * changing either list after the object is used as a hash key changes its hash.
     */
    public final ArrayList largest;
    public final ArrayList perMember;

    public OrgStorage(boolean isAdmin, long used, long quota, double pct, int recordingsCount, long recordingsBytes, long uploadsBytes, int mineCount, long mineBytes, int retentionDays, ArrayList largest, ArrayList perMember) {
        this.isAdmin = isAdmin;
        this.used = used;
        this.quota = quota;
        this.pct = pct;
        this.recordingsCount = recordingsCount;
        this.recordingsBytes = recordingsBytes;
        this.uploadsBytes = uploadsBytes;
        this.mineCount = mineCount;
        this.mineBytes = mineBytes;
        this.retentionDays = retentionDays;
        this.largest = largest;
        this.perMember = perMember;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity short-circuits to true before any field is read; otherwise each field is
        // compared in declaration order, and the first mismatch returns false.
        if (this != other) {
            if (!(other instanceof OrgStorage)) {
                return false;
            }
            OrgStorage orgStorage = (OrgStorage) other;
            if (this.isAdmin != orgStorage.isAdmin) {
                return false;
            }
            if (this.used != orgStorage.used) {
                return false;
            }
            if (this.quota != orgStorage.quota) {
                return false;
            }
            // Double.compare is used instead of ==, so two NaN values count as equal while 0.0 and
            // -0.0 do not.
            if (Double.compare(this.pct, orgStorage.pct) != 0) {
                return false;
            }
            if (this.recordingsCount != orgStorage.recordingsCount) {
                return false;
            }
            if (this.recordingsBytes != orgStorage.recordingsBytes) {
                return false;
            }
            if (this.uploadsBytes != orgStorage.uploadsBytes) {
                return false;
            }
            if (this.mineCount != orgStorage.mineCount) {
                return false;
            }
            if (this.mineBytes != orgStorage.mineBytes) {
                return false;
            }
            if (this.retentionDays != orgStorage.retentionDays) {
                return false;
            }
            if (!this.largest.equals(orgStorage.largest)) {
                return false;
            }
            if (!this.perMember.equals(orgStorage.perMember)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts from Boolean.hashCode(isAdmin) times 31 and folds in used, quota, pct
        // and the rest in declaration order through HashUtils, each step with 31; perMember's hash
        // is added last.
        return this.perMember.hashCode() + HashUtils.hashObject(this.largest, HashUtils.hashInt(this.retentionDays, HashUtils.hashLong(this.mineBytes, HashUtils.hashInt(this.mineCount, HashUtils.hashLong(this.uploadsBytes, HashUtils.hashLong(this.recordingsBytes, HashUtils.hashInt(this.recordingsCount, HashUtils.hashDouble(HashUtils.hashLong(this.quota, HashUtils.hashLong(this.used, Boolean.hashCode(this.isAdmin) * 31, 31), 31), 31, this.pct), 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OrgStorage(isAdmin=");
        sb.append(this.isAdmin);
        sb.append(", used=");
        sb.append(this.used);
        sb.append(", quota=");
        sb.append(this.quota);
        sb.append(", pct=");
        sb.append(this.pct);
        sb.append(", recordingsCount=");
        sb.append(this.recordingsCount);
        sb.append(", recordingsBytes=");
        sb.append(this.recordingsBytes);
        sb.append(", uploadsBytes=");
        sb.append(this.uploadsBytes);
        sb.append(", mineCount=");
        sb.append(this.mineCount);
        sb.append(", mineBytes=");
        sb.append(this.mineBytes);
        sb.append(", retentionDays=");
        sb.append(this.retentionDays);
        sb.append(", largest=");
        sb.append(this.largest);
        sb.append(", perMember=");
        // The perMember value and the closing ")" are handed to KeyFormat.join, whose result is
        // returned.
        return KeyFormat.join(")", sb, this.perMember);
    }
}
