/*
 * Holds a fixed list of topic id and label pairs, and maps a shortcut id to a pair of route path
 * and button label.
 */
package app.ui2;

import java.util.List;

import app.collections.ListFactory;
import app.lang.Pair2;

public abstract class ShortcutRoutes {
    /**
     * Six pairs, each with the id first and the display label second, kept in the listed order.
     */
    public static final List<Pair2> topics = ListFactory.listOf(new Pair2[]{new Pair2("pay", "Pay"), new Pair2("benefits", "Benefits"), new Pair2("documents", "Documents"), new Pair2("career", "Career"), new Pair2("identity", "Identity"), new Pair2("interview", "Interviews")});

    public static Pair2 routeForShortcut(String shortcutId) {
        // A null id, or any id not listed below, returns null. The match is case-sensitive, so
        // "pay" gives the journey route while "Pay" gives null.
        if (shortcutId == null) {return null;}
        switch (shortcutId) {
            case "profile": case "gov_id":
                return new Pair2("/dashboard/records/ids", "Open my IDs");
              case "employment":
                return new Pair2("/dashboard/records", "Open my records");
              case "pay":   case "gap":
                return new Pair2("/dashboard/journey", "See my journey");
              case "round":
                return new Pair2("/dashboard/applications", "Open applications");
            default:
                return null;
        }
    }
}
