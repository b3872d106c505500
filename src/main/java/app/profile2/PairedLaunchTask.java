/*
 * Launches one of two coroutines built from the same AppContainer and LocalRecord pair into the
 * stored scope: kind 0 starts ApiRepository and any other kind starts CreditLedgerEntry. provide
 * returns Unit right after launching and does not wait for the coroutine to finish.
 */
package app.profile2;

import app.data.LocalRecord;
import app.data.remote.AppContainer;
import app.functional.ValueProvider;
import coroutines.launch.CoroutineLauncher;
import coroutines.scope.CoroutineScope;
import lang.Unit;

public final class PairedLaunchTask implements ValueProvider {
    public final int kind;
    public final CoroutineScope scope;
    public final AppContainer source;
    public final LocalRecord target;

    public PairedLaunchTask(CoroutineScope scope, AppContainer source, LocalRecord target, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.source = source;
        this.target = target;
    }

    @Override
    public final Object provide() {
        switch (kind) {
            case 0: {
                LocalRecord target = this.target;
                AppContainer source = this.source;
                ApiRepository task = new ApiRepository(source, target, null);
                CoroutineLauncher.launch(scope, null, null, task, 3);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 lands here, so kind 1, 5 or -1 all start CreditLedgerEntry.
            default: {
                LocalRecord target = this.target;
                AppContainer source = this.source;
                CreditLedgerEntry task = new CreditLedgerEntry(source, target, null);
                CoroutineLauncher.launch(scope, null, null, task, 3);
                return Unit.INSTANCE;
            }
        }
    }
}
