/*
 * Two-argument callback that passes the captured record, a_2 content and flags, plus its own first
 * argument, to RecordScreens.showPayslipHeader in mode 0 or to ContactScreens.ContactRowItem in
 * any other mode.
 */
package app.records;

import alumni.ui2.ContactScreens;
import app.analytics.RecordScreens;
import app.data.LocalRecord;

import A0.e_2;
import A0.s_2;
import B7.D_2;
import Q7.a_2;
import Q7.n_2;

/**
 * Recompose lambda that calls one of two composables again with the captured arguments.
 */
public final class ContentSlot implements n_2 {
    public final a_2 content;
    public final int flags;
    public final LocalRecord modifier;
    public final int mode;

    /**
     * mode is the last argument and flags the third; both are ints, so swapping them still
     * compiles but can change which screen function runs.
     */
    public ContentSlot(LocalRecord localRecord, a_2 valueProvider, int i, int i2) {
        this.mode = i2;
        this.modifier = localRecord;
        this.content = valueProvider;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                ((Integer) obj2).intValue();
                // Bit 0 is set before the value goes to e_2.e0, so flags 6 becomes 7 while flags 7
                // stays 7.
                int changedFlags = flags | 1;
                RecordScreens.showPayslipHeader(modifier, content, (s_2) obj, e_2.e0(changedFlags));
                return D_2.a;
            default:
                ((Integer) obj2).intValue();
                int updateChangedFlags = e_2.e0(flags | 1);
                ContactScreens.ContactRowItem(modifier, content, (s_2) obj, updateChangedFlags);
                return D_2.a;
        }
    }
}
