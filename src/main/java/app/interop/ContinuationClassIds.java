/*
 * Holds one D8.c_2 id built from the experimental coroutines Continuation name.
 */
package app.interop;

public abstract class ContinuationClassIds {
    public static final D8.c_2 CONTINUATION_CLASS_ID = new D8.c_2("kotlin.coroutines.experimental.Continuation");
}
