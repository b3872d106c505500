/*
 * Clipboard implementation that reports each copy and paste to a ViolationReporter as the strings
 * "copy" and "paste". Copied items are dropped, paste always returns null, and c() returns false.
 */
package proctor;

public final class ClipboardBridge implements x1.f0_2
{
    public final ViolationReporter handler;
    
    public ClipboardBridge(final ViolationReporter handler) {
        this.handler = handler;
    }
    
    @Override
    public final boolean c() {
        return false;
    }
    
    @Override
    public final void b(final F1.f_2 clipboardItem) {
        this.handler.invoke("copy");
    }
    
    @Override
    public final F1.f_2 a() {
        this.handler.invoke("paste");
        return null;
    }
}
