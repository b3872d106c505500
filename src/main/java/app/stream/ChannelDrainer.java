/*
 * Coroutine body that fills a CopySession's buffer from its source until the buffered amount
 * reaches threshold or the source ends. At the end of the source it closes the source, calls
 * reader.job.w0() and stores a new H_2 as closeToken. invoke creates a fresh copy for the given
 * continuation and runs it at once.
 */
package app.stream;

import io.ktor.utils.io.H_2;

import java.io.EOFException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ChannelDrainer extends SuspendLambda implements Function2 {
    public final CopySession reader;
    public final int threshold;

    public ChannelDrainer(CopySession reader, int threshold, Continuation continuation) {
        super(2, continuation);
        this.reader = reader;
        this.threshold = threshold;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new ChannelDrainer(this.reader, this.threshold, continuation);
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // The result of invokeSuspend is discarded, and invoke always returns Unit.
        ChannelDrainer drainer = (ChannelDrainer) this.create((CoroutineScope) a, (Continuation) b);
        Unit unit = Unit.INSTANCE;
        drainer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object suspended) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.analytics.D_2.b(suspended);
        CopySession reader;
        A9.b_2 channel;
        long read = 0;
        // Reads until enough bytes are buffered or the source reports its end.
        while (true) {
            reader = this.reader;
            long buffered = s4.z7_2.a(reader.buffer);
            long limit = (long) this.threshold;
            channel = reader.source;
            // read starts at 0, so the first pass checks only the buffer. With threshold 8 and 3
            // buffered, J returns 5; the next pass sees 8 >= 8 and stops with read 5, so nothing
            // is closed.
            if (buffered >= limit || read < 0L) {
                break;
            }
            // Preset to -1 so that an EOFException from J leaves read at -1. That ends the loop
            // and triggers the close below.
            read = -1L;
            try {
                // Lets the checked EOFException be caught below.
                if (false) {
                    throw (EOFException) null;
                }
                read = channel.J(reader.buffer, Long.MAX_VALUE);
            } catch (EOFException ignored) {
            }
        }
        // Skipped when the loop ended on the threshold, so the source stays open.
        if (read == -1L) {
            channel.close();
            reader.job.w0();
            reader.closeToken = new H_2(null);
        }
        return Unit.INSTANCE;
    }
}
