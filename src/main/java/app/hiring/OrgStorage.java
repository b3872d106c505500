/*
 * Value object for an organization's storage figures. It holds used and quota totals with a
 * percentage, recording and upload figures, mine count and bytes, a retention period, and the
 * largest and perMember lists. equals, hashCode and toString all cover the same twelve fields, so
 * two instances are equal only when every field matches.
 */
package app.hiring;

import androidx.datastore.preferences.protobuf.P_2;
import java.util.ArrayList;
import strings.StringFormatter;

public final class OrgStorage {
    public final boolean isAdmin;
    public final ArrayList largest;
    public final long mineBytes;
    public final int mineCount;
    public final ArrayList perMember;
    /**
     * pct is stored as passed and is not derived from used and quota anywhere in this class.
     */
    public final double pct;
    public final long quota;
    public final int recordingsCount;
    public final long recordingsBytes;
    public final int retentionDays;
    public final long used;
    public final long uploadsBytes;

    /**
     * The parameter order differs from the field declaration order. Both lists are stored by
     * reference without copying and must be non-null, because equals, hashCode and toString call
     * methods on them.
     */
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
        if (this == other) {
            return true;
        }
        if (!(other instanceof OrgStorage)) {
            return false;
        }
        OrgStorage orgStorage = (OrgStorage) other;
        // pct is compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0, unlike
        // ==. The two lists compare by ArrayList.equals, element by element in order.
        return this.isAdmin == orgStorage.isAdmin && this.used == orgStorage.used && this.quota == orgStorage.quota && Double.compare(this.pct, orgStorage.pct) == 0 && this.recordingsCount == orgStorage.recordingsCount && this.recordingsBytes == orgStorage.recordingsBytes && this.uploadsBytes == orgStorage.uploadsBytes && this.mineCount == orgStorage.mineCount && this.mineBytes == orgStorage.mineBytes && this.retentionDays == orgStorage.retentionDays && this.largest.equals(orgStorage.largest) && this.perMember.equals(orgStorage.perMember);
    }

    @Override
    public final int hashCode() {
        // Starts from isAdmin's hash times 31 and nests the remaining fields in the same order
        // that equals checks them, with perMember's hash added outermost, so equal instances give
        // equal hashes.
        return this.perMember.hashCode() + P_2.h(this.largest, io.github.jan.supabase.realtime.a_2.a(this.retentionDays, P_2.g(this.mineBytes, io.github.jan.supabase.realtime.a_2.a(this.mineCount, P_2.g(this.uploadsBytes, P_2.g(this.recordingsBytes, io.github.jan.supabase.realtime.a_2.a(this.recordingsCount, P_2.c(P_2.g(this.quota, P_2.g(this.used, Boolean.hashCode(this.isAdmin) * 31, 31), 31), 31, this.pct), 31), 31), 31), 31), 31), 31), 31);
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
        // appendList receives the closing ")" together with perMember to finish the text.
        return StringFormatter.appendList(")", sb, this.perMember);
    }
}
