/*
 * Runs a caller's callback and then opens a calendar row's target through the Navigator.
 */
package app.calendar;

import app.feature.Navigator;

import com.fenlelix.onecareer.feature.calendar.CalRow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs onContinue first, then navigates. Kind 0 goes to the row's source entity or link, and any
 * other kind opens href externally.
 */
public final class RowHrefAction implements Function0 {
    public final int kind;
    public final Function0 onContinue;
    public final Navigator navigator;
    public final CalRow row;

    public RowHrefAction(Function0 onContinue, Navigator navigator, CalRow row, int kind) {
        this.kind = kind;
        this.onContinue = onContinue;
        this.navigator = navigator;
        this.row = row;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // onContinue runs before the row is read or the navigator is called; if it throws,
                // no navigation happens.
                this.onContinue.invoke();
                CalRow calRow = this.row;
                String sourceType = calRow.getSourceType();
                String sourceId = calRow.getSourceId();
                String href = calRow.getHref();
                // Source type, id and href are read from the row at invocation time, and all three
                // go to openEntityOrLink together.
                this.navigator.openEntityOrLink(sourceType, sourceId, href);
                return Unit.INSTANCE;
            default:
                this.onContinue.invoke();
                String href2 = this.row.getHref();
                // Only href is used here; the row's source type and id are ignored for every kind
                // but 0.
                this.navigator.openExternal(href2);
                return Unit.INSTANCE;
        }
    }
}
