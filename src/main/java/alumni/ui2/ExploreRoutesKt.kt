/*
 * Picks an explore route. A non-blank query always wins as a term search. Otherwise institutions
 * and companies get their own routes, and any other kind goes to the catalogue by its key.
 */
package alumni.ui2

import app.reviews.PartyType
import com.fenlelix.onecareer.feature.explore.CatalogueRoute
import com.fenlelix.onecareer.feature.explore.CompaniesRoute
import com.fenlelix.onecareer.feature.explore.InstitutionsRoute
import com.fenlelix.onecareer.feature.explore.TermRoute

internal fun createExploreRoute(kind: PartyType, query: String?, typeLabel: String?): Any =
    when {
        query != null && !query.isBlank() -> TermRoute(query)
        kind == PartyType.INSTITUTION -> InstitutionsRoute(typeLabel)
        kind == PartyType.COMPANY -> CompaniesRoute(typeLabel)
        else -> CatalogueRoute(kind.key, typeLabel)
    }
