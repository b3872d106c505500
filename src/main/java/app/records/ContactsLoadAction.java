/*
 * Runs as a callback whose e() updates one state holder from one LocalRecord, chosen by index. For
 * indexes 0 and 1 it passes the current Set and the record's id to C7.L_2.f or C7.L_2.b and stores
 * what comes back. Indexes 2 to 4 store the record itself, 5 stores its value as a ContactRow, and
 * any other index stores its value as a LetterRow.
 */
package app.records;

import app.data.LocalRecord;

import com.fenlelix.onecareer.feature.contacts.ContactRow;

import com.fenlelix.onecareer.feature.garvenex.LetterRow;

import java.util.Set;

import kotlin.Unit;

public final class ContactsLoadAction implements Q7.a_2 {
    public final int index;
    public final LocalRecord source;
    public final A0.j0_2 state;

    @Override
    public final Object e() {
        switch (this.index) {
            case 0: {
                A0.j0_2 mutableState = this.state;
                // Reads the whole current value and replaces it, so the state must already hold a
                // Set or the cast fails.
                mutableState.setValue(C7.L_2.f((Set) mutableState.getValue(), this.source.id));
                return Unit.INSTANCE;
            }
            case 1: {
                A0.j0_2 mutableState2 = this.state;
                mutableState2.setValue(C7.L_2.b((Set) mutableState2.getValue(), this.source.id));
                return Unit.INSTANCE;
            }
            case 2:
                // Cases 2, 3 and 4 do the same thing, so these indexes differ only in what the
                // caller means by them.
                this.state.setValue(this.source);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(this.source);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(this.source);
                return Unit.INSTANCE;
            case 5:
                // The cast throws ClassCastException unless the record's value is a ContactRow, so
                // index 5 should only be paired with such records; the default case needs a
                // LetterRow in the same way.
                this.state.setValue((ContactRow) this.source.value);
                return Unit.INSTANCE;
            default:
                this.state.setValue((LetterRow) this.source.value);
                return Unit.INSTANCE;
        }
    }

    public ContactsLoadAction(LocalRecord source, A0.j0_2 state, int index) {
        this.index = index;
        this.source = source;
        this.state = state;
    }
}
