package app.credits

import app.ai.chat.SupabaseRestClient
import app.data.OfflineRepository
import app.data.OutboxSpec
import app.data.RowKeys
import app.data.remote.AppContainer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

/** The credits screen's rows under the names the repository and the summary call them. */
typealias CreditLedgerEntry = LedgerRow
typealias CreditPack = Pack
typealias CreditFeature = FeatureCost
typealias StudentStatus = Student

/** [parseLedgerEntry] as the repository's ledger page maps its rows. */
object CreditLedgerEntryMapper {
    fun parse(o: JsonObject): LedgerRow? = parseLedgerEntry(o)
}

/** The REST calls of the credits reads (LoadWallet and its Fetch* steps), reached as `client.value`. */
internal class CreditsClient(private val rest: SupabaseRestClient) {
    /** The selected rows; a reply that is not an array gives none. */
    suspend fun selectRows(table: String, query: String): List<JsonObject> =
        (rest.selectRows(table, query) as? JsonArray).orEmpty().filterIsInstance<JsonObject>()

    /** An RPC made with the signed-in session ([authed]; the client always sends it). */
    suspend fun callRpc(fn: String, params: JsonObject = SupabaseRestClient.EMPTY_JSON, authed: Boolean = true): JsonElement =
        rest.callRpc(fn, params)
}

internal val AppContainer.value: CreditsClient get() = CreditsClient(practiceRepository)

/** The offline store under the name the credits repository reaches it by. */
internal val AppContainer.timerRepo: OfflineRepository get() = timerRepository

/** Writes the local row and queues [ops], as the student-credits request commits its row. */
internal suspend fun OfflineRepository.commitWithOutbox(table: String, id: String, obj: JsonObject, vararg ops: OutboxSpec, keys: RowKeys) =
    putRecord(table, id, obj, *ops, returnColumns = keys)

/** The wallet and the region's prices, as [CreditsRepository.summaryFlow] caches them. */
internal suspend fun SupabaseRestClient.loadCreditsSummary(region: String): JsonElement = buildJsonObject {
    put("wallet", callRpc("refresh_my_wallet"))
    put("pricing", callRpc("pricing", buildJsonObject { put("p_region", region) }))
}

fun CreditsRepository.getUserId(): String = userId()

/** Fetches the whole ledger into the offline store (the screen's History reads it from there). */
suspend fun CreditsRepository.syncLedger() = refreshLedgerPage()

suspend fun CreditsRepository.fetchLedgerPage(offset: Int): List<LedgerRow> = loadLedger(offset)

/**
 * The overview in [region] ("IN" or "GLOBAL"): [LoadWallet]'s wallet, prices, feature costs, plan,
 * storage and student status. Missing sections read as zero balances, plan "free", interval "none";
 * plans, packs and costs without a code are dropped; the pricing's region wins over [region].
 */
suspend fun CreditsRepository.loadOverview(region: String): CreditsSummary {
    val root = LoadWallet(this, region)()
    val w = root.sub("wallet")
    val pricing = root.sub("pricing")
    val wallet = Wallet(
        monthly = w.int("monthly_balance") ?: 0,
        bought = w.int("purchased_balance") ?: 0,
        allowance = w.int("monthly_allowance") ?: 0,
        nextReset = w.str("next_reset_at"),
    )
    val plans = pricing.objects("plans").mapNotNull { p ->
        p.str("code")?.let {
            Plan(it, p.str("name") ?: "Plan", p.str("description"), p.int("monthly_credits") ?: 0,
                p.str("interval") ?: "none", p.objectsOrText("features"), parsePrice(p.sub("price")))
        }
    }
    val packs = pricing.objects("packs").mapNotNull { p ->
        p.str("code")?.let { Pack(it, p.str("name") ?: "Credits", p.int("credits") ?: 0, parsePrice(p.sub("price"))) }
    }
    val costs = root.objects("features").mapNotNull { f ->
        f.str("code")?.let { FeatureCost(it, f.str("name") ?: it.replace('_', ' ').replace('.', ' ').replaceFirstChar(Char::uppercase), f.int("credit_cost") ?: 0) }
    }.sortedWith(ItemCodeComparator())
    val student = root.sub("student")?.let { s ->
        s.str("status")?.let { Student(it, s.str("institution_name"), s.str("valid_until"), s.str("review_note")) }
    }
    val storage = root.sub("storage")
    return CreditsSummary(
        wallet, root.sub("verification").str("plan") ?: "free", ArrayList(plans), ArrayList(packs), costs, student,
        storage.long("used"), storage.long("quota"), pricing.str("region") ?: region,
    )
}

private fun JsonObject?.sub(key: String): JsonObject? = this?.get(key) as? JsonObject
private fun JsonObject?.str(key: String): String? = (this?.get(key) as? JsonPrimitive)?.contentOrNull
private fun JsonObject?.long(key: String): Long? = (this?.get(key) as? JsonPrimitive)?.let { it.longOrNull ?: it.contentOrNull?.toDoubleOrNull()?.toLong() }
private fun JsonObject?.int(key: String): Int? = long(key)?.toInt()
private fun JsonObject?.objects(key: String): List<JsonObject> = (this?.get(key) as? JsonArray).orEmpty().filterIsInstance<JsonObject>()
private fun JsonObject?.objectsOrText(key: String): List<String> =
    (this?.get(key) as? JsonArray).orEmpty().mapNotNull { (it as? JsonPrimitive)?.contentOrNull }

/** [JsonObject] reads under the names [parseLedgerEntry] and [parsePrice] call. */
internal fun JsonObject.getString(key: String): String? = str(key)
internal fun JsonObject.getInt(key: String): Int? = int(key)
internal fun JsonObject.getLong(key: String): Long? = long(key)
