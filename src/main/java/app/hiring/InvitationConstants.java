/*
 * Holds static invitation data built once at class load: display labels keyed by status code, an
 * ordered list of relationship code and label pairs, and a V9.n_2 built from an email pattern. A
 * single instance is exposed as It, although all the data fields are static.
 */
package app.hiring;

import java.util.List;

public final class InvitationConstants {
    public static final InvitationConstants It = new InvitationConstants();
    public static final Object statusLabels;
    public static final List relationshipOptions;
    public static final V9.n_2 emailPattern;

    static {
        q8.l_2[] labelPairs = {
                new q8.l_2("invited", "Waiting for them"),
                new q8.l_2("consented", "Interested"),
                new q8.l_2("declined", "Declined"),
                new q8.l_2("applied", "Applied"),
                new q8.l_2("hired", "Hired"),
                new q8.l_2("closed", "Not selected"),
                new q8.l_2("expired", "Link expired")
        };
        // statusLabels is typed Object, so callers must cast it before looking up a label.
        statusLabels = app.collections.A_2.f(labelPairs);

        q8.l_2[] relationOrder = {
                new q8.l_2("former_colleague", "Former colleague"),
                new q8.l_2("friend", "Friend"),
                new q8.l_2("classmate", "Classmate"),
                new q8.l_2("family", "Family"),
                new q8.l_2("other", "Other")
        };
        relationshipOptions = r8.n_2.i(relationOrder);

        emailPattern = new V9.n_2("^[^\\s@]+@[^\\s@]+\\.[^\\s@]{2,}$");
    }
}
