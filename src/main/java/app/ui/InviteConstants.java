/*
 * Holds invite data built once at class initialisation: relationship choices as code and label
 * pairs, a map from invite status code to display label, and an email pattern.
 */
package app.ui;

import java.util.List;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.Regex;

public final class InviteConstants {
    public static final InviteConstants INSTANCE = new InviteConstants();
    public static final Object inviteStatuses;
    public static final List relationships;
    public static final Regex emailPattern = new Regex("^[^\\s@]+@[^\\s@]+\\.[^\\s@]{2,}$");

    static {
        List list = CollectionsKt.listOf((Object[]) new Pair[]{new Pair("former_colleague", "Former colleague"), new Pair("friend", "Friend"), new Pair("classmate", "Classmate"), new Pair("family", "Family"), new Pair("other", "Other")});
        relationships = list;
        inviteStatuses = MapsKt.mapOf(new Pair("invited", "Waiting for them"), new Pair("consented", "Interested"), new Pair("declined", "Declined"), new Pair("applied", "Applied"), new Pair("hired", "Hired"), new Pair("closed", "Not selected"), new Pair("expired", "Link expired"));
    }

    public InviteConstants() {
    }
}
