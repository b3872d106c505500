/*
 * Defines four fixed WebRoute constants, each pairing an /org path with its display label, shared
 * so that callers reuse one instance.
 */
package app.hiring;

import com.fenlelix.onecareer.core.nav.WebRoute;

public abstract class SettingsRoutes {
    public static final WebRoute billingRoute = new WebRoute("/org/billing", "Plan & billing");
    public static final WebRoute developersRoute = new WebRoute("/org/developers", "Developers");
    public static final WebRoute vaultRoute = new WebRoute("/org/hiring/vault", "Vault");
    public static final WebRoute offerTemplatesRoute = new WebRoute("/org/hiring/offers/templates", "Offer templates");
}
