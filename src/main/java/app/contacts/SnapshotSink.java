/*
 * Contract for attaching an event, writing bytes, closing and exposing a flow.
 */
package app.contacts;

public interface SnapshotSink {
    void attach(IntegrityEvent integrityEvent);

    Object close(F7.c_2 continuation);

    n9.O_2 getFlow();

    Object write(byte[] bytes, F7.c_2 continuation);
}
