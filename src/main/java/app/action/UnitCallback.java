/*
 * Wraps a stored callback behind e(): every classId calls $onStartImport.e() and returns B7.D_2.a.
 * Only classId 0 calls ShareImporter.clear() first. Ids 1 to 6 and any other value behave the same
 * as each other.
 */
package app.action;

import app.attachments.ShareImporter;

public final class UnitCallback implements Q7.a_2 {
    public final Q7.a_2 $onStartImport;
    public final int classId;

    public UnitCallback(int classId, Q7.a_2 onStartImport) {
        this.classId = classId;
        this.$onStartImport = onStartImport;
    }

    @Override
    public final Object e() {
        switch (this.classId) {
            // ShareImporter.clear() runs before the stored callback, so the clearing has already
            // happened by the time that callback starts.
            case 0:
                ShareImporter.clear();
                this.$onStartImport.e();
                return B7.D_2.a;
            case 1:
                this.$onStartImport.e();
                return B7.D_2.a;
            case 2:
                this.$onStartImport.e();
                return B7.D_2.a;
            case 3:
                this.$onStartImport.e();
                return B7.D_2.a;
            case 4:
                this.$onStartImport.e();
                return B7.D_2.a;
            case 5:
                this.$onStartImport.e();
                return B7.D_2.a;
            case 6:
                this.$onStartImport.e();
                return B7.D_2.a;
            default:
                this.$onStartImport.e();
                return B7.D_2.a;
        }
    }
}
