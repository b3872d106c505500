/*
 * Immutable proctoring settings: the exam mode, consent, snapshot, pinning and clipboard-blocking
 * flags, and a snapshot period. equals, hashCode and toString all use the same six fields, so two
 * configs built with equal arguments compare equal.
 */
package app.contacts;

public final class ProctorConfig {
    public final boolean askPinning;
    public final boolean blockClipboard;
    public final boolean consented;
    public final ExamMode level;
    public final long snapshotEveryMs;
    public final boolean snapshots;

    public ProctorConfig(ExamMode examMode, boolean consented, boolean snapshots, boolean askPinning, boolean blockClipboard, int defaults) {
        // Bit 4 of defaults forces snapshots off whatever the argument says. For example, defaults
        // 4 gives false, and defaults 0 keeps the argument.
        this.snapshots = (defaults & 4) != 0 ? false : snapshots;
        this.level = examMode;
        this.consented = consented;
        this.askPinning = askPinning;
        this.blockClipboard = blockClipboard;
        // The period is always 180000 ms, three minutes; the constructor has no parameter for it.
        this.snapshotEveryMs = 180000L;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProctorConfig)) {
            return false;
        }
        ProctorConfig proctorConfig = (ProctorConfig) other;
        return this.level == proctorConfig.level && this.consented == proctorConfig.consented && this.snapshots == proctorConfig.snapshots && this.askPinning == proctorConfig.askPinning && this.blockClipboard == proctorConfig.blockClipboard && this.snapshotEveryMs == proctorConfig.snapshotEveryMs;
    }

    @Override
    public final int hashCode() {
        long snapshotEveryMs = this.snapshotEveryMs;
        // level is the seed, and the four flags are folded in in declaration order before
        // snapshotEveryMs is added.
        return Long.hashCode(snapshotEveryMs) + O2.d_2.d(O2.d_2.d(O2.d_2.d(O2.d_2.d(this.level.hashCode() * 31, 31, this.consented), 31, this.snapshots), 31, this.askPinning), 31, this.blockClipboard);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ProctorConfig(level=");
        sb.append(this.level);
        sb.append(", consented=");
        sb.append(this.consented);
        sb.append(", snapshots=");
        sb.append(this.snapshots);
        sb.append(", askPinning=");
        sb.append(this.askPinning);
        sb.append(", blockClipboard=");
        sb.append(this.blockClipboard);
        sb.append(", snapshotEveryMs=");
        return A0.o_2.g(this.snapshotEveryMs, ")", sb);
    }
}
