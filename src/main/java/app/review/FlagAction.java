/*
 * Forwards every e() call to the held ReviewsViewModel as handle(true). Both branches make the
 * same call, so kind does not change the outcome.
 */
package app.review;

/**
 * Callback that makes the reviews view model handle a reload.
 */
public final class FlagAction implements F8.a_2 {
    public final int kind;
    public final ReviewsViewModel handler;

    public FlagAction(ReviewsViewModel handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final Object e() {
        switch (kind) {
            case 0:
                handler.handle(true);
                return app.util.coroutine.B_2.a;
            default:
                handler.handle(true);
                return app.util.coroutine.B_2.a;
        }
    }
}
