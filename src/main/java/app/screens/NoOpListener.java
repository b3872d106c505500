/*
 * Implements ItemActions with three empty callbacks, so selection, text changes and dismissal are
 * all ignored.
 */
package app.screens;

public final class NoOpListener implements ItemActions {
    @Override
    public final void onSelected(int index) {
    }

    @Override
    public final void onTextChanged(String text) {
    }

    @Override
    public final void onDismissed() {
    }
}
