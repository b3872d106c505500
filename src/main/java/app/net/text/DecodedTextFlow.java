/*
 * Adapts a ComposedFlow by placing a DecodingCollector, built from the stored charset, TypeInfo
 * and channel, between the source and the downstream collector. Index 0 builds that collector with
 * mode 0, and any other index uses mode 1; nothing else differs between the branches. Each element
 * the source emits therefore reaches flowCollector only through DecodingCollector.
 */
package app.net.text;

import core.Unit;

import coroutines.Continuation;

import app.coroutine.result.CoroutineSingletons;
import app.tortevan.ComposedFlow;
import app.reflect.TypeInfo;

import io.ktor.utils.io.n_2;

import java.nio.charset.Charset;

import flow.Flow;
import flow.FlowCollector;

public final class DecodedTextFlow implements Flow {
    public final Charset charset;
    public final TypeInfo decoder;
    public final n_2 channel;
    public final ComposedFlow source;
    public final int index;

    public DecodedTextFlow(ComposedFlow source, Charset charset, TypeInfo decoder, n_2 channel, int index) {
        this.index = index;
        this.source = source;
        this.charset = charset;
        this.decoder = decoder;
        this.channel = channel;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.index) {
            case 0:
                n_2 channel = this.channel;
                Charset charset = this.charset;
                TypeInfo typeInfo = this.decoder;
                DecodingCollector decodingCollector = new DecodingCollector(flowCollector, charset, typeInfo, channel, 0);
                Object collect = this.source.collect(decodingCollector, continuation);
                // Returns the suspension marker unchanged when the source suspends, so the caller
                // suspends too; any other completion value is replaced by Unit.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            default:
                n_2 channel2 = this.channel;
                Charset charset2 = this.charset;
                TypeInfo typeInfo2 = this.decoder;
                DecodingCollector decodingCollector2 = new DecodingCollector(flowCollector, charset2, typeInfo2, channel2, 1);
                Object collect2 = this.source.collect(decodingCollector2, continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
        }
    }
}
