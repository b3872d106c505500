package app.screens;

public final class LinkAction implements F8.a_2 {
    public final int kind;
    public final F8.k_2 action;
    public final String url;

    /**
     * The arguments come in the order kind, url, action, which differs from the field order.
     */
    public LinkAction(int kind, String url, F8.k_2 action) {
        this.kind = kind;
        this.action = action;
        this.url = url;
    }

    @Override
    public final Object e() {
        switch (this.kind) {
            case 0:
                {
                    this.action.invoke(this.url);
                    return app.util.coroutine.B_2.a;
                }
            case 1:
                {
                    this.action.invoke(this.url);
                    return app.util.coroutine.B_2.a;
                }
            case 2:
                {
                    String link = this.url;
                    // Links without a scheme are opened over https.
                    String target = !V9.x_2.o(link, "http", false) ? "https://".concat(link) : link;
                    this.action.invoke(target);
                    return app.util.coroutine.B_2.a;
                }
            case 3:
                {
                    this.action.invoke(this.url);
                    return app.util.coroutine.B_2.a;
                }
            default:
                {
                    this.action.invoke(this.url);
                    return app.util.coroutine.B_2.a;
                }
        }
    }
}
