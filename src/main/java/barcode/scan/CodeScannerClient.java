/*
 * Builds a scanner client, hands scan outcomes to a pending task pair, and records each finished
 * scan. The constructor gets its M5_2 from a class-wide S5_2.a that is created lazily under a lock
 * on S5_2.class. deliverResult takes the static pendingTask once per stored pair and routes a
 * result, a 201 code or a failure to it. logScanEvent maps the numeric code to a U3_2 constant,
 * dispatches the event on the l_2.INSTANCE executor, and may also send a telemetry record through
 * logger, whose Q AtomicLong decides whether that send happens.
 */
package barcode.scan;

import C4.G5_2;
import C4.L5_2;
import C4.M5_2;
import C4.N5_2;
import C4.R5_2;
import C4.S5_2;
import C4.U3_2;
import C4.V3_2;
import C4.r3_2;

import K5.h_2;
import K5.l_2;

import N4.o_2;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import l4.j;

import o4.f_2;

import v3.g_2;
import v3.s_2;

import z0.r_2;

public final class CodeScannerClient implements j {
    /**
     * Shared by all instances; holds a Pair whose first and second elements deliverResult uses,
     * and getAndSet clears it so a stored pair is used at most once.
     */
    public static final AtomicReference pendingTask = new AtomicReference();
    public static boolean initialized = false;
    public static final Object lock = new Object();
    public final Context context;
    public final N5.a_2 options;
    public final s_2 logger;
    public final M5_2 scannerClient;

    public CodeScannerClient(Context context, N5.a_2 options) {
        s_2 logger = new s_2(context, 2);
        Class<S5_2> clientClass = S5_2.class;
        M5_2 client;
        synchronized (clientClass) {
            byte setFlags = (byte) ((byte) 1 | 2);
            if (setFlags != 3) {
                StringBuilder missing = new StringBuilder();
                if ((setFlags & 1) == 0) {
                    missing.append(" enableFirelog");
                }
                if ((setFlags & 2) == 0) {
                    missing.append(" firelogEventType");
                }
                throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
            }
            G5_2 config = new G5_2();
            synchronized (clientClass) {
                // The check and the assignment both run under the S5_2.class lock, so S5_2.a is
                // created at most once; the nested lock on the same class is reentrant and does
                // not block.
                if (S5_2.a == null) {
                    S5_2.a = new R5_2(0);
                }
                client = (M5_2) S5_2.a.T0(config);
            }
        }
        this.scannerClient = client;
        this.context = context;
        this.options = options;
        this.logger = logger;
    }

    public static void deliverResult(M5.a_2 result, int i) {
        // getAndSet(null) takes and clears the pair in one atomic step, so if two deliveries race
        // only one sees it and the other reaches the error log.
        Pair pair = (Pair) pendingTask.getAndSet(null);
        if (pair != null) {
            // A non-null result takes priority over any code; without one, 201 goes to the pair's
            // second element, and every other code, such as 205, becomes a G5.a_2 failure carrying
            // that code.
            if (result != null) {
                ((N4.j) pair.first).b(result);
                return;
            } else if (i == 201) {
                ((N4.a_2) pair.second).a();
                return;
            } else {
                ((N4.j) pair.first).a(new G5.a_2("Failed to scan code.", i));
                return;
            }
        }
        Log.e("GmsBarcodeScannerImpl", "Scanning task source doesn't exist when setting back result.");
    }

    @Override
    public final k4.c_2[] b() {
        return new k4.c_2[]{h_2.j};
    }

    public final void logScanEvent(int errorCode, long timeoutMs, long startTimeMs) {
        U3_2 error;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long currentTimeMillis = System.currentTimeMillis();
        M5_2 client = this.scannerClient;
        O7.c_2 taggedHolder = new O7.c_2(3, false);
        g_2 details = new g_2(1);
        // Masking with Integer.MAX_VALUE clears the sign bit, so a negative option value such as
        // -1 becomes 2147483647.
        details.P = this.options.a & Integer.MAX_VALUE;
        this.options.getClass();
        details.S = Boolean.FALSE;
        // ScanResultCallback passes its start elapsed time as timeoutMs, so Q is the time since
        // that start; for example, now 5000 and start 3800 give 1200, and the mask keeps the sign
        // bit clear.
        details.Q = (elapsedRealtime - timeoutMs) & Long.MAX_VALUE;
        // Codes 0, 200 to 205 and 207 map to named constants, and anything else, such as 206 or
        // -1, falls to UNKNOWN_ERROR; 201 is also the code ScanResultCallback sets when task.d is
        // true.
        if (errorCode == 0) {
            error = U3_2.NO_ERROR;
        } else if (errorCode != 207) {
            switch (errorCode) {
                case 200:
                    error = U3_2.CODE_SCANNER_UNAVAILABLE;
                    break;
                case 201:
                    error = U3_2.CODE_SCANNER_CANCELLED;
                    break;
                case 202:
                    error = U3_2.CODE_SCANNER_CAMERA_PERMISSION_NOT_GRANTED;
                    break;
                case 203:
                    error = U3_2.CODE_SCANNER_APP_NAME_UNAVAILABLE;
                    break;
                case 204:
                    error = U3_2.CODE_SCANNER_TASK_IN_PROGRESS;
                    break;
                case 205:
                    error = U3_2.CODE_SCANNER_PIPELINE_INITIALIZATION_ERROR;
                    break;
                default:
                    error = U3_2.UNKNOWN_ERROR;
                    break;
            }
        } else {
            error = U3_2.CODE_SCANNER_GOOGLE_PLAY_SERVICES_VERSION_TOO_OLD;
        }
        details.R = error;
        taggedHolder.R = new r3_2(details);
        r_2 providerCallback = new r_2(taggedHolder);
        V3_2 eventType = V3_2.UNKNOWN_EVENT;
        o_2 lookup = client.e;
        // The string comes from lookup.j() when lookup.l() is true, and otherwise from
        // f_2.c.a(client.g).
        String str = lookup.l() ? (String) lookup.j() : f_2.c.a(client.g);
        // The event, built from the client, the callback wrapping taggedHolder and that string, is
        // handed to the l_2.INSTANCE executor.
        l_2.INSTANCE.execute(new L5_2(client, providerCallback, str));
        s_2 telemetryLogger = this.logger;
        synchronized (telemetryLogger) {
            // Under the logger lock, a Q of -1 always lets the record through; the record carries
            // errorCode, startTimeMs and the wall-clock time taken on entry, and N5_2 receives
            // this elapsed time and the logger.
            long elapsedRealtime2 = SystemClock.elapsedRealtime();
            // Telemetry is sent at most once every 30 minutes.
            if (((AtomicLong) telemetryLogger.Q).get() == -1 || elapsedRealtime2 - ((AtomicLong) telemetryLogger.Q).get() > TimeUnit.MINUTES.toMillis(30L)) {
                ((q4.b_2) telemetryLogger.P).c(new o4.j(0, Arrays.asList(new o4.g_2(24323, errorCode, 0, startTimeMs, currentTimeMillis, null, null, 0, -1)))).d(new N5_2(0, elapsedRealtime2, telemetryLogger));
            }
        }
    }
}
