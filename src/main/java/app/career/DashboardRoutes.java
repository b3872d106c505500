/*
 * Holds the fixed dashboard section keys with their labels, and maps some keys to a navigation
 * path and button label.
 */
package app.career;

import java.util.List;

public abstract class DashboardRoutes {
    public static final List routes = r8.n_2.i(new q8.l_2[]{new q8.l_2("pay", "Pay"), new q8.l_2("benefits", "Benefits"), new q8.l_2("documents", "Documents"), new q8.l_2("career", "Career"), new q8.l_2("identity", "Identity"), new q8.l_2("interview", "Interviews")});

    /**
     * Null is checked first because a Java switch on a null String throws; for example
     * routeFor("gov_id") and routeFor("profile") both yield "/dashboard/records/ids" with "Open my
     * IDs", while "benefits" gives null.
     */
    public static q8.l_2 routeFor(String str) {
        if (str != null) {
            switch (str) {
                case "gap":
                case "pay":
                    return new q8.l_2("/dashboard/journey", "See my journey");
                case "gov_id":
                case "profile":
                    return new q8.l_2("/dashboard/records/ids", "Open my IDs");
                case "round":
                    return new q8.l_2("/dashboard/applications", "Open applications");
                case "employment":
                    return new q8.l_2("/dashboard/records", "Open my records");
                default:
                    return null;
            }
        }
        return null;
    }
}
