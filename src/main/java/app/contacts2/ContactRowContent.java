/*
 * Implements the two-argument content lambda for one slot of a contact row and picks what to draw
 * from the index fixed at construction. Both branches use the same skip test: they call P() when
 * the low two bits of changed are 0b10 and C() is true.
 */
package app.contacts2;

import A0.s_2;

import app.ui.theme.Accent;

import app.ui3.AppCard;

import B7.D_2;

import com.fenlelix.onecareer.feature.contacts.ContactRow;

/**
 * Content lambdas for a {@link ContactRow}: index 0 shows the name, any other index the open request count.
 */
public final class ContactRowContent implements Q7.n_2 {

    public final int index;  // int

    public final ContactRow row;  // ContactRow

    public ContactRowContent(ContactRow row, int index) {
        this.index = index;
        this.row = row;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        if (index != 0) {
            s_2 composer2 = (s_2) composer;
            // Any changed value whose low bits aren't 0b10, e.g. 0 or 3, always draws the badge.
            if ((((Number) changed).intValue() & 0b11) == 0b10 && composer2.C()) {
                composer2.P();
            } else {
                // Builds the text by plain concatenation with no plural form, so 3 open requests
                // gives "3 request".
                AppCard.badge(
                    row.getOpenRequests() + " request",
                    Accent.HIGHLIGHT,
                    null,
                    composer2,
                    0b110000,
                    0b100
                );
            }
            return D_2.a;
        }
        s_2 composer3 = (s_2) composer;
        if ((((Number) changed).intValue() & 0b11) == 0b10 && composer3.C()) {
            composer3.P();
        } else {
            // Draws the name through AppCard.title, passing 40 and the int arguments 0b110110000
            // and 0b1000.
            AppCard.title(row.getName(), null, 40, null, composer3, 0b110110000, 0b1000);
        }
        return D_2.a;
    }
}
