/*
 * Serves two uses through shared fields. Built with a CodeScannerClient, j turns a finished task
 * into an error code and logs it; built with a PollTarget, getPollInterval and getTimeout derive
 * polling delays. Those two methods cast obj to PollTarget while j casts it to CodeScannerClient,
 * so each instance supports only the methods that match its constructor.
 */
package barcode.scan;

import N4.e_2;
import N4.o_2;

import android.os.SystemClock;

import o4.s_2;

import polling.PollTarget;

public final class ScanResultCallback implements e_2 {
    public final long longField;
    public final Object obj;
    public long longField2;

    public ScanResultCallback(CodeScannerClient scannerClient, long startElapsedMs, long startTimeMs) {
        this.obj = scannerClient;
        this.longField = startElapsedMs;
        this.longField2 = startTimeMs;
    }

    // Short work polls at a fixed rate; long-running work backs off the longer it has been polled.
    public int getPollInterval() {
        if (!((PollTarget) this.obj).isLongRunning()) {
            return 700;
        }
        long uptimeMillis = SystemClock.uptimeMillis();
        if (this.longField2 == -1) {
            this.longField2 = uptimeMillis;
        }
        long elapsed = uptimeMillis - this.longField2;
        // Example: 200000 ms since the first recorded call is past 120000 but within 300000, so
        // 2000 is returned.
        if (elapsed <= 120000) {
            return 1000;
        }
        return elapsed <= 300000 ? 2000 : 4000;
    }

    public int getTimeout() {
        long timeout = this.longField;
        if (!((PollTarget) this.obj).isLongRunning()) {
            // A non-positive timeout means the default; for example, 25000 gives 10000 here, while
            // a long-running target keeps 25000 under its 1800000 cap.
            return timeout > 0 ? Math.min((int) timeout, 10000) : 10000;
        }
        return timeout > 0 ? Math.min((int) timeout, 1800000) : 1800000;
    }

    public ScanResultCallback(PollTarget target, long timeout) {
        this.obj = target;
        // -1 marks the poll start as not yet recorded, and the first long-running getPollInterval
        // call replaces it.
        this.longField2 = -1L;
        this.longField = timeout;
    }

    @Override
    public void j(o_2 task) {
        CodeScannerClient scannerClient = (CodeScannerClient) this.obj;
        long startElapsedMs = this.longField;
        long startTimeMs = this.longField2;
        int errorCode = 0;
        // When task.d is true the code is 201; otherwise, when task.l() is false, the code is read
        // from the s field of the G5.a_2 returned by task.i(); in all other cases it stays 0.
        if (task.d) {
            errorCode = 201;
        } else if (!task.l()) {
            G5.a_2 exception = (G5.a_2) task.i();
            s_2.f(exception);
            errorCode = exception.s;
        }
        scannerClient.logScanEvent(errorCode, startElapsedMs, startTimeMs);
    }
}
