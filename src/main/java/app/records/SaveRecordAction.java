/*
 * Runs as a callback that hands scope to k9.C_2.C together with a new DailySetRepository (index 0)
 * or AssessRepository (any other index), built from the container, name and record. The trailing
 * null and the 3 are the same in both branches, so index only picks the class.
 */
package app.records;

import app.data.LocalRecord;

import app.data.remote.AppContainer;

import kotlin.Unit;

public final class SaveRecordAction implements Q7.a_2 {
    public final int index;
    public final p9.c_2 scope;
    public final AppContainer repository;
    public final String name;
    public final LocalRecord source;

    @Override
    public final Object e() {
        switch (this.index) {
            case 0: {
                String str = this.name;
                LocalRecord localRecord = this.source;
                AppContainer appContainer = this.repository;
                // A fresh object is built on every e() call, so each tap passes its own instance
                // to k9.C_2.C.
                k9.C_2.C(this.scope, null, null, new DailySetRepository(appContainer, str, localRecord, null), 3);
                return Unit.INSTANCE;
            }
            default: {
                String str2 = this.name;
                LocalRecord localRecord2 = this.source;
                AppContainer appContainer2 = this.repository;
                k9.C_2.C(this.scope, null, null, new AssessRepository(appContainer2, str2, localRecord2, null), 3);
                return Unit.INSTANCE;
            }
        }
    }

    public SaveRecordAction(p9.c_2 scope, AppContainer repository, String name, LocalRecord source, int index) {
        this.index = index;
        this.scope = scope;
        this.repository = repository;
        this.name = name;
        this.source = source;
    }
}
