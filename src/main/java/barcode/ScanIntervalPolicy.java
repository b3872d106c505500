/*
 * Serves two roles, chosen by the constructor. Built with a GmsBarcodeScanner, it listens for a
 * finished scan task and logs it. Built with a w_2, it computes polling intervals and retry
 * delays. Each method casts target to the type its role needs.
 */
package barcode;

import android.os.SystemClock;

import b4.s_2;

import u.w_2;

import w4.k_2;

public final class ScanIntervalPolicy implements w4.c_2 {
    public final Object target;
    public final long maxDelayMillis;
    public long firstSeenUptime;

    public ScanIntervalPolicy(GmsBarcodeScanner gmsBarcodeScanner, long maxDelayMillis, long firstSeenUptime) {
        this.target = gmsBarcodeScanner;
        this.maxDelayMillis = maxDelayMillis;
        this.firstSeenUptime = firstSeenUptime;
    }

    public ScanIntervalPolicy(w_2 deviceState, long maxDelayMillis) {
        this.target = deviceState;
        this.firstSeenUptime = -1L;
        this.maxDelayMillis = maxDelayMillis;
    }

    // 调整扫描间隔时间
    public int currentIntervalMillis() {
        // When the w_2 target reports c() false, the interval is a flat 700 ms.
        if (!((w_2) this.target).c()) {
            return 700;
        }
        long uptimeMillis = SystemClock.uptimeMillis();
        // The first active call starts the clock. Later calls measure from that moment.
        if (this.firstSeenUptime == -1) {
            this.firstSeenUptime = uptimeMillis;
        }
        long elapsed = uptimeMillis - this.firstSeenUptime;
        // Up to 2 minutes the interval is 1000 ms, up to 5 minutes 2000 ms, then 4000 ms. For
        // example, 150,000 ms elapsed gives 2000.
        if (elapsed <= 120000) {
            return 1000;
        }
        return elapsed <= 300000 ? 2000 : 4000;
    }

    public int retryDelayMillis() {
        boolean active = ((w_2) this.target).c();
        long maxDelay = this.maxDelayMillis;
        if (!active) {
            // A positive maximum is capped at 10,000 ms when inactive and 1,800,000 ms when
            // active; zero or negative falls back to the cap.
            return maxDelay > 0 ? Math.min((int) maxDelay, 10000) : 10000;
        }
        return maxDelay > 0 ? Math.min((int) maxDelay, 1800000) : 1800000;
    }

    @Override
    public void l(k_2 task) {
        GmsBarcodeScanner gmsBarcodeScanner = (GmsBarcodeScanner) this.target;
        long maxDelay = this.maxDelayMillis;
        long firstSeen = this.firstSeenUptime;
        int errorCode = 0;
        // A cancelled task logs 201, a failed one logs its X4.a_2 code, and a successful one logs
        // 0. The two long fields are passed as start times.
        if (task.d) {
            errorCode = 201;
        } else if (!task.h()) {
            X4.a_2 scannerException = (X4.a_2) task.e();
            s_2.e(scannerException);
            errorCode = scannerException.s;
        }
        gmsBarcodeScanner.logScanEvent(errorCode, maxDelay, firstSeen);
    }
}
