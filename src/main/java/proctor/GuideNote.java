/*
 * Detector failure callback. Unless busy has been set in the meantime, it passes 1 and the frame's
 * brightness to the storage handler. The exception itself is not used.
 */
package proctor;

import app.storage.StorageSignalHandler;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GuideNote implements N4.f_2
{
    public final AtomicBoolean busy;
    public final StorageSignalHandler storage;
    public final float brightness;
    
    public GuideNote(final AtomicBoolean busy, final StorageSignalHandler storage, final float brightness) {
        this.busy = busy;
        this.storage = storage;
        this.brightness = brightness;
    }
    
    @Override
    public final void C(final Exception ex) {
        if (!this.busy.get()) {
            this.storage.invoke(1, this.brightness);
        }
    }
}
