/*
 * Scans DashboardStep.entries in order and returns the first entry whose key equals the given
 * string, so an earlier entry wins over a later one with the same key.
 */
package app.identity;

/*
  Lookup of the DashboardStep entry whose key matches, else NONE
 */
public final class EnumKeyLookup {

    public static DashboardStep findByKey(String key) {
        Object found = null;
        B7.u_2 iterator = new B7.u_2(4, DashboardStep.entries);
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Object next = iterator.next();
            if (((DashboardStep) next).key.equals(key)) {
                found = next;
                break;
            }
        }
        DashboardStep result = (DashboardStep) found;
        // With no match, found stays null, so callers get NONE instead of null.
        return result == null ? DashboardStep.NONE : result;
    }

}
