/*
 * Captures the arguments of a TorteVanKt.yearRow call (a kind, a SalaryBand, a from/to value pair
 * and their labels) and replays them against the composer given to invoke.
 */
package app.tortevan;

import A0.s_2;

import Q7.n_2;

import B7.D_2;

public final class BandRangeContentWrapper implements n_2 {
    public final int kind;
    public final SalaryBand band;
    public final long fromValue;
    public final long toValue;
    public final String fromLabel;
    public final String toLabel;
    public final int changedBits;

    public BandRangeContentWrapper(int kind, SalaryBand band, long fromValue, long toValue,
            String fromLabel, String toLabel, int changedBits) {
        this.kind = kind;
        this.band = band;
        this.fromValue = fromValue;
        this.toValue = toValue;
        this.fromLabel = fromLabel;
        this.toLabel = toLabel;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        s_2 composer = (s_2) first;
        ((Integer) second).intValue();
        // changedBits goes through A0.e_2.e0 with bit 0 set; a stored 0 becomes 1.
        int updated = A0.e_2.e0(this.changedBits | 1);
        TorteVanKt.yearRow(this.kind, this.band, this.fromValue, this.toValue,
                this.fromLabel, this.toLabel, composer, updated);
        return D_2.a;
    }
}
