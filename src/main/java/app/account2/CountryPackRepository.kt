package app.account2

import app.ai.chat.SupabaseRestClient
import app.analytics.stringOrNull
import app.model.CountryPackSummary
import com.fenlelix.onecareer.core.model.CountryPack
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

/**
 * The country-pack registry: the pack list (`code,data->>name,data->>currency,data->>dateFormat`)
 * and one pack's full `data`. Both are cached after first load.
 *
 * `code` / `data->>name` / `data->>currency` / `data->>dateFormat` are PERMISSIVE reads. A pack's
 * full `data` JSONB is decoded into [CountryPack] with the REST client's `Json`; rows that fail to
 * decode are skipped.
 */
class CountryPackRepository(private val rest: SupabaseRestClient) {
    private val mutex = Mutex()
    private var cachedPacks: List<CountryPackSummary>? = null
    private val cache = LinkedHashMap<String, CountryPack>()

    /** Country packs (excluding the GLOBAL sentinel), sorted by code. */
    suspend fun fetchCountryPacks(): List<CountryPackSummary> {
        cachedPacks?.let { return it }
        val rows = rest.selectRows(
            table = "country_packs",
            query = "select=code,data->>name,data->>currency,data->>dateFormat&order=code",
        )
        val packs = rows.jsonArray.mapNotNull { row ->
            val o = row.jsonObject
            val code = o["code"].stringOrNull() ?: return@mapNotNull null
            // GLOBAL is the fallback pack, not a country, so it never appears in the list.
            if (code == "GLOBAL") return@mapNotNull null
            // A missing name shows the code instead, so the entry always has a label.
            CountryPackSummary(code, o["name"].stringOrNull() ?: code, o["currency"].stringOrNull(), o["dateFormat"].stringOrNull())
        }
            .sortedBy { it.code }
        cachedPacks = packs
        return packs
    }

    /**
     * Fetches `code` and the GLOBAL fallback in one `in.(code,GLOBAL)` request, parses tolerantly,
     * prefers the requested country and falls back to GLOBAL, then [CountryPack.GLOBAL] if neither
     * exists. `null`/blank → GLOBAL. Cached per code.
     */
    suspend fun getCountryPack(code: String?): CountryPack {
        // Example: " fr " becomes "FR"; null, "" or "   " all become "GLOBAL".
        val upper = code?.trim()?.uppercase()?.ifEmpty { null } ?: "GLOBAL"
        // A cache hit returns without any network request.
        mutex.withLock { cache[upper] }?.let { return it }
        val rows = rest.selectRows(
            table = "country_packs",
            query = "select=code,data&code=in.($upper,GLOBAL)",
        )
        val parsed = rows.jsonArray.mapNotNull { row ->
            val o = row as? JsonObject ?: return@mapNotNull null
            val data = o["data"] as? JsonObject ?: return@mapNotNull null
            // A row whose data does not decode is dropped alone; the other row can still be used.
            runCatching { rest.json.decodeFromJsonElement(CountryPack.serializer(), data) }.getOrNull()
        }
        // The requested code wins over GLOBAL, and the built-in pack is used only when neither row
        // decoded.
        val pack = parsed.find { it.code == upper }
            ?: parsed.find { it.code == "GLOBAL" }
            ?: CountryPack.GLOBAL
        // The fallback is cached under the requested code, so later calls for it return that
        // fallback without refetching.
        mutex.withLock { cache[upper] = pack }
        return pack
    }
}
