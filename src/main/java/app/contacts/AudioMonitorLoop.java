/*
 * Listens to the microphone while its coroutine scope stays active and reports speech-like and
 * noise-like sound spans to a ResumeCallbackAdapter sink. invokeSuspend checks the record
 * permission, opens a 16 kHz recorder and reads it in fixed chunks. It turns each chunk into a
 * decibel level and groups loud chunks into spans, then classifies each span by length once it has
 * gone quiet. create and invoke follow the coroutine pattern: create copies the context and sink
 * into a fresh instance and stores the scope in L$0, which invokeSuspend then reads.
 */
package app.contacts;

import app.resume.ResumeCallbackAdapter;

import android.content.Context;
import android.media.AudioRecord;
import android.os.SystemClock;

import java.util.Arrays;

public final class AudioMonitorLoop extends H7.j implements Q7.n_2 {
    public final Context $context;
    public final ResumeCallbackAdapter $sink;
    public Object L$0;

    public AudioMonitorLoop(Context context, ResumeCallbackAdapter resumeCallbackAdapter, F7.c_2 continuation) {
        super(2, continuation);
        this.$context = context;
        this.$sink = resumeCallbackAdapter;
    }

    @Override
    public final F7.c_2 create(Object value, F7.c_2 continuation) {
        AudioMonitorLoop audioMonitorLoop = new AudioMonitorLoop(this.$context, this.$sink, continuation);
        audioMonitorLoop.L$0 = value;
        return audioMonitorLoop;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        AudioMonitorLoop audioMonitorLoop = (AudioMonitorLoop) create((k9.A_2) scope, (F7.c_2) continuation);
        B7.D_2 unit = B7.D_2.a;
        audioMonitorLoop.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        G7.a_2 coroutineSingletons = G7.a_2.COROUTINE_SUSPENDED;
        n4.D_2.b(value);
        k9.A_2 coroutineScope = (k9.A_2) this.L$0;
        Context context = this.$context;
        int permission = p4.D_2.a(context, "android.permission.RECORD_AUDIO");
        ResumeCallbackAdapter resumeCallbackAdapter = this.$sink;
        B7.D_2 unit = B7.D_2.a;
        // A denied permission is reported once as a capability event with value 0, and no
        // recording starts.
        if (permission != 0) {
            resumeCallbackAdapter.invoke("capability", Long.valueOf(0L), C7.F_2.b(new B7.m_2("microphone", "permission_denied")));
            return unit;
        }
        // 16000 Hz, mono input (16) and 16-bit PCM (2); a zero or negative size means this format
        // is not supported, so the loop quietly ends.
        int minBufferSize = AudioRecord.getMinBufferSize(16000, 16, 2);
        if (minBufferSize <= 0) {
            return unit;
        }
        Object created;
        try {
            // The buffer is twice the minimum, with the microphone as source (1); a constructor
            // failure is caught and stored instead of thrown.
            created = new AudioRecord(1, 16000, 16, 2, minBufferSize * 2);
        } catch (Throwable th) {
            created = n4.D_2.a(th);
        }
        // A stored B7.o_2 value from the catch branch counts as no recorder.
        AudioRecord audioRecord = (AudioRecord) (created instanceof B7.o_2 ? null : created);
        if (audioRecord == null) {
            return unit;
        }
        // 1 is the initialized state; a recorder that failed to initialize is released here
        // because the finally block below does not cover it yet.
        if (audioRecord.getState() != 1) {
            audioRecord.release();
            return unit;
        }
        // 3200 samples at 16 kHz is 200 ms of audio per read.
        short[] samples = new short[3200];
        try {
            audioRecord.startRecording();
            Long loudStart = null;
            long lastLoud = 0;
            while (k9.C_2.z(coroutineScope)) {
                int read = audioRecord.read(samples, 0, 3200);
                if (read > 0) {
                    long now = SystemClock.elapsedRealtime();
                    // RMS level of the chunk in decibels, -120 for silence.
                    double levelDb = -120.0d;
                    if (read > 0) {
                        double sumSquares = 0.0d;
                        for (int index = 0; index < read; index++) {
                            double normalized = samples[index] / 32768.0d;
                            sumSquares += normalized * normalized;
                        }
                        double rms = Math.sqrt(sumSquares / read);
                        // Near-silent chunks keep -120 so log10 is never taken of zero; for
                        // example, rms 0.01 gives 20 × -2 = -40 dB.
                        if (!(rms <= 1.0E-6d)) {
                            levelDb = Math.log10(rms) * 20;
                        }
                    }
                    B7.m_2 event = null;
                    // A chunk at -32 dB or louder starts a span if none is open and moves the
                    // span's last loud time forward.
                    if (levelDb >= -32.0d) {
                        if (loudStart == null) {
                            loudStart = Long.valueOf(now);
                        }
                        lastLoud = now;
                    } else if (loudStart != null && now - lastLoud >= 600) {
                        Long duration = Long.valueOf(app.ui3.T3_2.b(lastLoud - loudStart.longValue(), 0L));
                        loudStart = null;
                        if (duration.longValue() >= 1500) {
                            event = new B7.m_2("other_voice", duration);
                        } else if (duration.longValue() >= 300) {
                            event = new B7.m_2("noise", duration);
                        }
                    }
                    if (event != null) {
                        // The event name and duration in ms go to the sink with C7.y_2.s as the
                        // third argument.
                        resumeCallbackAdapter.invoke((String) event.s, Long.valueOf(((Number) event.M).longValue()), C7.y_2.s);
                    }
                }
                // The buffer is cleared after every read, so no samples stay in memory between
                // chunks.
                Arrays.fill(samples, 0, 3200, (short) 0);
            }
        } finally {
            // stop can throw, for example if recording never started; its failure is swallowed so
            // that release still runs.
            try {
                audioRecord.stop();
            } catch (Throwable th) {
                n4.D_2.a(th);
            }
            audioRecord.release();
        }
        return unit;
    }
}
