package app.http.plugins

import app.certify.ui2.AnswerFormat
import app.campaigns.CharsetUtils
import app.certificates.CertificateInfo
import app.collections.CollectionUtils
import app.collections.MapUtils
import app.common.Gatherer
import app.http.client.PluginBuilder
import app.http.client.PluginHooks
import app.http.negotiation.ArrayGatherer
import app.http.negotiation.ChannelInputStreamHolder
import app.http.negotiation.SelectionState
import app.http.negotiation.SetGatherer
import app.me.JsonFields
import app.math.MathUtils
import app.strings.StringConcat
import app.text.ConfigurationDefaults
import app.ui.semantics.CodeYLoc
import app.ui.semantics.LayoutMeasureScope
import com.fenlelix.onecareer.feature.teltanex.TeltaNexRoute
import com.fenlelix.onecareer.feature.certificates.CertificatesRoute
import com.fenlelix.onecareer.feature.certify.CertifyCatalogRoute
import com.fenlelix.onecareer.feature.certify.CertifyProgramRoute
import com.fenlelix.onecareer.feature.certify.CertifyResultRoute
import com.fenlelix.onecareer.feature.certify.CertifyRunnerRoute
import java.nio.charset.Charset
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * kind picks the branch: plugin setup for kinds 0-4 and 14, then JSON, route and semantics
 * conversions. Any kind above 28 falls into the else branch.
 */
internal class ClientPluginBlock(
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val builder = p1 as PluginBuilder
                val config = builder.config as AssessPhase
                val receiveList = CollectionUtils.copyOf(config.first)
                val sendList = CollectionUtils.copyOf(config.second)
                val eventsFn = config.flag
                builder.set(
                    PluginHooks.SETUP_REQUEST,
                    VisitorValue(eventsFn, null),
                )
                // config.first goes to the SEND hook, and config.second serves both error hooks
                // below.
                builder.set(
                    PluginHooks.SEND,
                    Gatherer(receiveList, null, 3),
                )
                builder.set(EmailKind.REQUEST_ERROR, SuspendErrorHandler(sendList))
                builder.set(EmailKind.RESPONSE_ERROR, SuspendErrorHandler(sendList))
                return Unit
            }
            1 -> {
                val builder = p1 as PluginBuilder
                val config = builder.config as ItemStyle
                // Charsets with an explicit quality are sorted with CharsetOrder(1), and the
                // others below with CharsetOrder(0).
                val qFieldList = CollectionUtils.sortedWith(MapUtils.entries(config.charsetQualities), CharsetOrder(1))
                val orderedList = ArrayList<Any?>()
                for (elem in config.charsets) {
                    // Charsets that have a quality are skipped here so that none is listed twice.
                    if (!config.charsetQualities.containsKey(elem)) {
                        orderedList.add(elem)
                    }
                }
                val compareFn = CharsetOrder(0)
                val orderedList2 = CollectionUtils.sortedWith(orderedList, compareFn)
                // Charsets without an explicit quality come first, then the weighted ones as "name;q=value"
                val headerBuilder = StringBuilder()
                var i = 0
                while (i < orderedList2.size) {
                    val value = orderedList2[i] as Charset
                    if (headerBuilder.length > 0) {
                        headerBuilder.append(",")
                    }
                    headerBuilder.append(CharsetUtils.nameOf(value))
                    i = i + 1;
                }
                var i2 = 0
                while (i2 < qFieldList.size) {
                    val element = qFieldList[i2] as Pair<*, *>
                    val qField = element.first as Charset
                    val quality = (element.second as Number).toFloat()
                    if (headerBuilder.length > 0) {
                        headerBuilder.append(",")
                    }
                    // A quality outside 0..1 throws IllegalStateException.
                    check(quality.toDouble() in 0.0..1.0)
                    // Rounds to two places: 0.756 becomes 75.6, which rounds to 76, giving q=0.76.
                    val finalQuality = MathUtils.round(quality * 100) / 100.0
                    headerBuilder.append(CharsetUtils.nameOf(qField) + ";q=" + finalQuality)
                    i2 = i2 + 1;
                }
                val defaultCharset = config.defaultCharset
                // With no charsets at all, the header is just the default charset's name.
                if (headerBuilder.length == 0) {
                    headerBuilder.append(CharsetUtils.nameOf(defaultCharset))
                }
                val charsetQuality = headerBuilder.toString()
                // The request charset is the first one without a quality, else the first weighted
                // one in sorted order, else ConfigurationDefaults.charset.
                var loaderCharset = CollectionUtils.firstOrNull(orderedList2) as Charset?
                if (loaderCharset == null) {
                    val first = CollectionUtils.firstOrNull(qFieldList)
                    if (first != null) {
                        loaderCharset = (first as Pair<*, *>).first as Charset?
                    } else {
                        loaderCharset = null
                    }
                    if (loaderCharset == null) {
                        loaderCharset = ConfigurationDefaults.charset
                    }
                }
                builder.set(
                    EmailKind.RENDER_REQUEST,
                    ChannelPlugin(charsetQuality, loaderCharset, null),
                )
                val attributeKey = JobsUiState(defaultCharset, null)
                // The response hook gets defaultCharset, not the request charset chosen above.
                builder.set(PluginHooks.TRANSFORM_RESPONSE_BODY, attributeKey)
                return Unit
            }
            2 -> {
                val builder = p1 as PluginBuilder
                builder.config as ProcessMode
                builder.set(
                    PluginHooks.SEND,
                    Gatherer(builder, null, 4),
                )
                return Unit
            }
            3 -> {
                val builder = p1 as PluginBuilder
                builder.set(
                    EmailKind.SEND_INTERCEPTOR,
                    Gatherer(builder, null, 5),
                )
                return Unit
            }
            4 -> {
                val builder = p1 as PluginBuilder
                val config = builder.config as CertifyWindow
                val source = config.requestTimeoutMillis
                val connectedAt = config.connectTimeoutMillis
                val response = config.socketTimeoutMillis
                builder.set(
                    PluginHooks.SEND,
                    DurationLimiter(source, connectedAt, response, null),
                )
                return Unit
            }
            5 -> {
                return TeltaNexRoute
            }
            6 -> {
                val element = p1 as JsonElement
                // Anything other than a JSON array gives an empty list, and array items that are
                // not objects are dropped.
                return ((element as? JsonArray) ?: emptyList<JsonElement>()).mapNotNull { item ->
                    item as? JsonObject
                }
            }
            7 -> {
                val json = p1 as JsonObject
                var primitive = json["id"] as? JsonPrimitive
                var id: String? = null
                if (primitive != null) {
                    // JsonNull is also a JsonPrimitive, so it has to be removed here explicitly.
                    if (primitive is JsonNull) {
                        primitive = null
                    }
                    if (primitive != null) {
                        primitive.m()
                        val content = primitive.h()
                        // Empty content and the literal text "null" both count as no id.
                        if (content != null && content.length > 0 && content != "null") {
                            id = content
                        }
                    }
                }
                // Throws NullPointerException when id is missing, null, empty or "null".
                return id!!
            }
            8 -> {
                val json = p1 as JsonObject
                var primitive = json["id"] as? JsonPrimitive
                var id: String? = null
                if (primitive != null) {
                    if (primitive is JsonNull) {
                        primitive = null
                    }
                    if (primitive != null) {
                        primitive.m()
                        val content = primitive.h()
                        if (content != null && content.length > 0 && content != "null") {
                            id = content
                        }
                    }
                }
                // Same rule as kind 7: the id must be present and not null, empty or "null".
                return id!!
            }
            9 -> {
                val map = p1 as Map<Any, Any>
                // id takes precedence over focus when both are present.
                val id = map["id"] as String?
                return CertificatesRoute(map["tab"] as String?, id ?: map["focus"] as String?)
            }
            // Kinds 10 and 11 both open the renewals tab for the given id.
            10 -> {
                val map = p1 as Map<Any, Any>
                return CertificatesRoute("renewals", map["id"] as String?)
            }
            11 -> {
                val map = p1 as Map<Any, Any>
                return CertificatesRoute("renewals", map["id"] as String?)
            }
            12 -> {
                return (p1 as CertificateInfo).value
            }
            13 -> {
                val json = p1 as JsonObject
                // The key has the form subject_type:subject_id.
                return StringConcat.concat(
                    JsonFields.getStringOrNull("subject_type", json),
                    ":",
                    JsonFields.getStringOrNull("subject_id", json)
                )
            }
            14 -> {
                val builder = p1 as PluginBuilder
                val config = builder.config as SelectionState
                val onDismiss = config.registrations
                val onConfirm = config.ignoredTypes
                builder.set(
                    PluginHooks.TRANSFORM_REQUEST_BODY,
                    ArrayGatherer(builder, onDismiss, onConfirm, null),
                )
                builder.set(
                    PluginHooks.TRANSFORM_RESPONSE_BODY,
                    SetGatherer(builder, onDismiss, onConfirm, null),
                )
                return Unit
            }
            15 -> {
                return (p1 as ChannelInputStreamHolder).value.toString()
            }
            16 -> {
                return AnswerFormat.displayAnswer(p1 as JsonElement)
            }
            17 -> {
                // Gives "key → answer", with the value shown through displayAnswer.
                val entry = p1 as Map.Entry<String?, JsonElement?>
                return StringConcat.concat(
                    entry.key,
                    " \u2192 ",
                    AnswerFormat.displayAnswer(entry.value)
                )
            }
            18 -> {
                val semantics = p1 as LayoutMeasureScope
                CodeYLoc.setContentDescription(semantics, "Code editor")
                return Unit
            }
            19 -> {
                val semantics = p1 as LayoutMeasureScope
                CodeYLoc.setContentDescription(semantics, "Choose one answer")
                return Unit
            }
            20 -> {
                val map = p1 as Map<Any, Any>
                return CertifyCatalogRoute(map["term"] as String?, map["q"] as String?)
            }
            21 -> {
                val map = p1 as Map<Any, Any>
                // The cast to a non-null String fails if the looked-up value is null.
                val id = MapUtils.require("id", map) as String
                return CertifyRunnerRoute(id)
            }
            22 -> {
                val map = p1 as Map<Any, Any>
                val id = MapUtils.require("id", map) as String
                return CertifyResultRoute(id)
            }
            23 -> {
                val map = p1 as Map<Any, Any>
                val programId = MapUtils.require("program", map) as String
                return CertifyProgramRoute(programId)
            }
            24 -> {
                val map = p1 as Map<Any, Any>
                // Same mapping as kind 20.
                return CertifyCatalogRoute(map["term"] as String?, map["q"] as String?)
            }
            25 -> {
                return CertifyCatalogRoute()
            }
            26 -> {
                val semantics = p1 as LayoutMeasureScope
                CodeYLoc.setRole(semantics, 0)
                return Unit
            }
            27 -> {
                val semantics = p1 as LayoutMeasureScope
                CodeYLoc.heading(semantics)
                return Unit
            }
            28 -> {
                val semantics = p1 as LayoutMeasureScope
                CodeYLoc.setRole(semantics, 1)
                return Unit
            }
            else -> {
                // Any kind above 28 sets role 0, the same as kind 26.
                val semantics = p1 as LayoutMeasureScope
                CodeYLoc.setRole(semantics, 0)
                return Unit
            }
        }
    }
}
