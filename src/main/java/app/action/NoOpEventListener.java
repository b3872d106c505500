/*
 * Ignores every EventListener callback; the inherited fire calls onClose, so it does nothing too.
 */
package app.action;

public final class NoOpEventListener implements EventListener {
    @Override
    public void onClose() {
    }

    @Override
    public void onIndex(int index) {
    }

    @Override
    public void onMessage(String text) {
    }
}
