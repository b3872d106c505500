/*
 * A watchdog task whose timeout cancels the wrapped call, so an overdue request is abandoned.
 */
package app.net.http;

import watchdog.Task;

public final class CancelTask extends Task {
    public final DeleteFlags call;

    public CancelTask(DeleteFlags deleteFlags) {
        this.call = deleteFlags;
    }

    @Override
    public final void timeOut() {
        this.call.cancel();
    }
}
