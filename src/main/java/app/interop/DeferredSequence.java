/*
 * Captures the arguments of a ClassQueries.getFunctions call and runs it only when provide is
 * called, returning the result passed through C7.p_2.o0. No result is cached, so each call runs
 * the query again.
 */
package app.interop;

import app.functional.ValueProvider;
import y8.Y_2;

/**
 * Supplies the result of {@link ClassQueries#getFunctions} as a list.
 */
public final class DeferredSequence implements ValueProvider {
    public final s_2 outer;
    public final A0.a_2 container;
    public final E8.m_2 source;
    public final int first;
    public final int second;
    public final Y_2 extra;

    public DeferredSequence(s_2 outer, A0.a_2 container, E8.m_2 source, int first, int second, Y_2 extra) {
        this.outer = outer;
        this.container = container;
        this.source = source;
        this.first = first;
        this.second = second;
        this.extra = extra;
    }

    @Override
    public final Object provide() {
        // The queries object is reached through outer when provide runs, not at construction, so
        // it reflects outer's fields at that moment.
        ClassQueries queries = this.outer.a.a.e;
        return C7.p_2.o0((Iterable) queries.getFunctions(this.container, this.source, this.first, this.second, this.extra));
    }
}
