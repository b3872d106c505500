/*
 * Sends the clipboard hooks of ui.clip.f0_2 to a BlockedEventHandler as "copy" or "paste". The
 * copied text is dropped, paste yields null, and c always answers false.
 */
package app.contacts;

import ui.clip.f0_2;
import u1.f_2;

// Clipboard access is only reported, never performed.
public final class ClipboardCallbacks implements f0_2 {
    public final BlockedEventHandler callback;

    public ClipboardCallbacks(BlockedEventHandler blockedEventHandler) {
        this.callback = blockedEventHandler;
    }

    @Override
    public final void b(f_2 text) {
        this.callback.invoke("copy");
    }

    @Override
    public final boolean c() {
        return false;
    }

    @Override
    public final f_2 a() {
        this.callback.invoke("paste");
        return null;
    }
}
