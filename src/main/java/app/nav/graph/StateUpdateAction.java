/*
 * Updates a j0_2 state holder when an action on a LocalRecord runs. On each call, e reads caseId.
 * For 0 and 1 it replaces a Set-valued state with L_2.f or L_2.b applied to the current set and
 * the record's rowId. Any other caseId stores the rowId string itself.
 */
package app.nav.graph;

import A0.j0_2;

import B7.D_2;

import C7.L_2;

import app.data.LocalRecord;

import java.util.Set;

/* Updates a state holder with a record's row id; cases 0 and 1 combine a set with the id, the default stores the id. */
public final class StateUpdateAction implements Q7.a_2 {
    /**
     * 0 and 1 treat the state as a Set; any other value makes the state hold a String.
     */
    public final int caseId;
    public final LocalRecord record;
    public final j0_2 state;

    public StateUpdateAction(LocalRecord record, j0_2 state, int caseId) {
        this.caseId = caseId;
        this.record = record;
        this.state = state;
    }

    @Override
    public final Object e() {
        switch (this.caseId) {
            case 0: {
                LocalRecord localRecord = this.record;
                j0_2 mutableState = this.state;
                // The current value must be a Set, or the cast throws ClassCastException. The
                // holder then receives L_2.f's result through setValue.
                mutableState.setValue(L_2.f((Set) mutableState.getValue(), localRecord.rowId));
                return D_2.a;
            }
            case 1: {
                LocalRecord localRecord = this.record;
                j0_2 mutableState = this.state;
                // Same pattern as case 0 but with L_2.b, so the two cases differ only in the
                // function that combines the set and the id.
                mutableState.setValue(L_2.b((Set) mutableState.getValue(), localRecord.rowId));
                return D_2.a;
            }
            default: {
                String rowId = this.record.rowId;
                this.state.setValue(rowId);
                return D_2.a;
            }
        }
    }
}
