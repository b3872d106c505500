/*
 * Takes single f8.c_2 entries or a batch for one target; EMPTY_REPORT is a shared j instance.
 */
package app.interop;

import java.util.ArrayList;

public interface ReportSink {
    j EMPTY_REPORT = new j(7);

    void report(f8.c_2 entry);

    void reportAll(f8.e_2 target, ArrayList newEntries);
}
