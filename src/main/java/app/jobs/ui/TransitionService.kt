package app.jobs.ui

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import app.data.remote.AppContainer
import app.ai.chat.SupabaseRestClient
import app.ai.chat.ChatException
import app.ai.chat.NotFoundException
import app.ai.chat.UnknownException
import app.career.DrawContext
import com.fenlelix.onecareer.feature.jobs.common.CareerEntityRepository
import io.github.jan.supabase.storage.storage
import alumni.ui2.getArray
import alumni.ui2.getBoolean
import alumni.ui2.getInt
import alumni.ui2.getObject
import alumni.ui2.getStringOrNull
import alumni.ui2.toObjectList
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import kotlin.time.Duration.Companion.seconds

class TransitionService(c: AppContainer) {
  private val repository = c.practiceRepository
  private val vault = CareerEntityRepository(c)
  private val api = DrawContext(c)
  // The REST client the transition screens' RPCs go through, and the read cache their reloads
  // clear (no read is kept yet, so a reload always reads fresh).
  val client get() = repository
  val cache = HashMap<String, Any?>()

  /** The switch plan started from an accepted offer: the new transition's id. */
  suspend fun requestSwitchPlan(offerId: String): String? = startTransitionFromOffer(offerId)

  // Accepted offers a new job can start from.
  suspend fun loadAcceptedOffers(): List<ActionOption> {
    // Only the signed-in user's accepted offers are read, newest update first and at most ten,
    // with the user id placed straight into the query string.
    val rows = repository.selectRows("job_offers", "select=id,company,role&owner_id=eq.${this.vault.currentUserId()}&status=eq.accepted&order=updated_at.desc&limit=10").toObjectList()
    // The label joins company and role with " · " and drops whichever is null, so an offer with
    // neither gets an empty label; a missing id becomes an empty string.
    return rows.map { ActionOption(it.getStringOrNull("id").orEmpty(), listOfNotNull(it.getStringOrNull("company"), it.getStringOrNull("role")).joinToString(" · ")) }
  }

  // Builds the selected joining documents plus a masked cover index into a ZIP on-device,
  // then saves it to the vault and returns a signed link when the upload succeeded.
  suspend fun createJoiningPack(transitionId: String, manifest: PackManifest, selectedKeys: Set<String>, onProgress: (String) -> Unit): BuiltPack {
    val selected = PackCatalog.selectItems(manifest.items, selectedKeys)
    // The check runs before any name is built or file downloaded, so an empty selection fails
    // without network work.
    if (selected.isEmpty()) throw ChatException("Pick at least one item.", "empty")
    // nameFor maps an item key to its path inside the ZIP, used holds every assigned path in lower
    // case so clashes are found regardless of case, and perGroup counts items seen so far in each
    // group.
    val nameFor = HashMap<String, String>()
    val used = HashSet<String>()
    val perGroup = HashMap<String, Int>()
    selected.forEach { item ->
      if (item.group == "references") return@forEach
      // A group missing from CATEGORY_IDS gives indexOf -1, so groupNumber is 0 and its folder
      // starts "00_", the same prefix as the cover index.
      val groupNumber = PackCatalog.CATEGORY_IDS.indexOf(item.group) + 1
      // n is the 1-based position of the item within its group, so the first item in a group gets
      // "01" and the second "02".
      val n = (perGroup[item.group] ?: 0) + 1; perGroup[item.group] = n
      val prefix = groupNumber.toString().padStart(2, '0')
      val group = PackCatalog.sanitizeFileName(30, PackCatalog.CATEGORY_LABELS[item.group] ?: item.group)
      val idx = n.toString().padStart(2, '0')
      val title = PackCatalog.sanitizeFileName(60, item.title)
      // For example, an item in the third group of CATEGORY_IDS that is second in that group
      // becomes "03_<group label>/02_<title>", with label and title cut to 30 and 60 characters by
      // sanitizeFileName.
      val folder = "${prefix}_$group/${idx}_$title"
      // The path's own extension wins when it looks valid; otherwise fall back to the mime type.
      val ext = item.path?.takeIf { it.contains('.') }?.substringAfterLast('.')?.lowercase()?.takeIf { it.matches(Regex("^[a-z0-9]{2,5}$")) }
                ?: item.mime?.let { m -> when { m.contains("pdf") -> "pdf"; m.contains("png") -> "png"; m.contains("jpeg") || m.contains("jpg") -> "jpg"; m.contains("webp") -> "webp"; m.contains("heic") -> "heic"; else -> "bin" } } ?: "bin"
      // When "…/01_Offer.pdf" is already taken, the loop tries "…/01_Offer_2.pdf", then "_3", and
      // so on until a lower-cased path is free.
      var path = "$folder.$ext"; var suffix = 2
      while (used.contains(path.lowercase())) { path = "${folder}_$suffix.$ext"; suffix++ }
      used.add(path.lowercase()); nameFor[item.key] = path
    }
    // Fetch the bytes of each chosen item.
    val files = ArrayList<Pair<String, ByteArray>>()
    val skipped = ArrayList<String>()
    val skippedKeys = HashSet<String>()
    // i counts every selected item, so the progress text shows the item's place in the whole
    // selection; items with no path are passed over without being fetched or listed as skipped.
    var i = 0
    selected.forEach { item ->
      i++
      val path = item.path ?: return@forEach
      onProgress("Adding $i of ${selected.size}: ${item.title}")
      // A failed download becomes null, so one unreadable file is reported as skipped rather than
      // aborting the pack; items without a bucket are read from "vault".
      val bytes = runCatching { vault.downloadFile(item.bucket ?: "vault", path) }.getOrNull()
      val name = nameFor[item.key]
      if (bytes != null && name != null) {
        // The check runs on a copy with leading slashes trimmed and backslashes turned into
        // slashes, rejecting empty names and any containing "..", while the entry keeps the name
        // as assigned.
        val safe = name.trimStart('/').replace('\\', '/')
        if (safe.isNotEmpty() && !safe.contains("..")) files.add(name to bytes) else { skipped.add(item.title); skippedKeys.add(item.key) }
      } else { skipped.add(item.title); skippedKeys.add(item.key) }
    }
    // Cover index PDF (rendered on-device).
    onProgress("Writing the cover index…")
    // Skipped items are matched by key, so only the items that were actually skipped are left out
    // of the index.
    val included = selected.filter { !skippedKeys.contains(it.key) }
    // References are left out of the contents list because they are drawn in their own section
    // from manifest.references.
    val docs = included.filter { it.group != "references" }
    // Missing items reported by the server and items that failed here are counted together, so 2
    // reported and 1 skipped give "Still missing (3)"; only the reported ones are listed by label.
    val missingCount = manifest.missing.size + skipped.size
    val pdf = android.graphics.pdf.PdfDocument()
    var pageNumber = 1
    // Pages are 595 by 842 points, the A4 size in PDF units, numbered from 1.
    var page = pdf.startPage(android.graphics.pdf.PdfDocument.PageInfo.Builder(PAGE_W, PAGE_H, pageNumber).create())
    var y = 56f
    // Each call wraps the text to CONTENT_W, moves to a fresh page when the block would cross the
    // bottom margin, draws it at the current y and then advances y by its height plus the gap in
    // after.
    fun draw(text: String, size: Float, bold: Boolean, color: Int, after: Float) {
      val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textSize = size; this.color = color; typeface = if (bold) Typeface.create(Typeface.DEFAULT, Typeface.BOLD) else Typeface.DEFAULT }
      val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, CONTENT_W).setAlignment(Layout.Alignment.ALIGN_NORMAL).build()
      // The test is against 842 − 48 = 794, and a new page restarts y at 56; a block taller than a
      // whole page is still drawn and runs past the margin.
      if (y + layout.height > PAGE_H - MARGIN) { pdf.finishPage(page); pageNumber += 1; page = pdf.startPage(android.graphics.pdf.PdfDocument.PageInfo.Builder(PAGE_W, PAGE_H, pageNumber).create()); y = 56f }
      // Saving and restoring the canvas keeps the translate to (48, y) from shifting later blocks.
      page.canvas.save(); page.canvas.translate(MARGIN.toFloat(), y); layout.draw(page.canvas); page.canvas.restore()
      y += layout.height + after
    }
    val muted = Color.rgb(92, 100, 120)
    draw("Joining pack${manifest.employer?.let { " for $it" } ?: ""}", 20f, true, Color.rgb(28, 33, 48), 6f)
    draw(listOf(manifest.person, manifest.role, manifest.start?.let { "starting $it" }, manifest.country).filterNotNull().joinToString(" · "), 10f, false, muted, 14f)
    draw("Contents", 13f, true, Color.rgb(28, 33, 48), 4f)
    docs.forEach { d -> draw("• ${nameFor[d.key] ?: d.title}${d.date?.let { "  ($it)" } ?: ""}", 10f, false, Color.rgb(28, 33, 48), 2f) }
    // The section appears only when the manifest has references and at least one references item
    // survived selection and download.
    if (manifest.references.isNotEmpty() && included.any { it.group == "references" }) {
      y += 10
      draw("References", 13f, true, Color.rgb(28, 33, 48), 4f)
      // Relationship, title and company join after a dash, and email plus a masked phone follow
      // after " · "; each part is left out when blank.
      manifest.references.forEach { r -> val d = listOfNotNull(r.relationship, r.title, r.company).joinToString(", ").let { if (it.isBlank()) "" else " — $it" }; val refDetail = listOfNotNull(r.email, r.phone?.let { PackCatalog.maskLongNumbers(it) }).joinToString(" · ").let { if (it.isBlank()) "" else " · $it" }; draw("• ${r.name}$d$refDetail", 10f, false, Color.rgb(28, 33, 48), 2f) }
    }
    if (manifest.maskedLines.isNotEmpty()) {
      y += 10
      draw("Account details (masked)", 13f, true, Color.rgb(28, 33, 48), 4f)
      manifest.maskedLines.forEach { draw(it, 10f, false, Color.rgb(28, 33, 48), 2f) }
    }
    if (missingCount > 0) {
      y += 10
      draw("Still missing ($missingCount)", 13f, true, Color.rgb(28, 33, 48), 4f)
      manifest.missing.forEach { m -> draw("• ${m.label}${if (m.required) " (required)" else ""}", 10f, false, Color.rgb(28, 33, 48), 2f) }
    }
    y += 14
    draw("Prepared with One-Career on ${LocalDate.now()}. Account numbers only ever appear masked.", 8f, false, muted, 4f)
    pdf.finishPage(page)
    // The document is written into memory and closed right after, so its pages cannot be reused.
    val coverBuf = ByteArrayOutputStream(); pdf.writeTo(coverBuf); pdf.close()
    val coverBytes = coverBuf.toByteArray()

    // Pack the ZIP on-device (cover index + files).
    val zipBuf = ByteArrayOutputStream()
    // The inner use closes the ZipOutputStream, which writes the archive's central directory,
    // before toByteArray reads the buffer; reading earlier would give an incomplete archive.
    val zipBytes = zipBuf.use {
      java.util.zip.ZipOutputStream(zipBuf).use { z ->
        z.putNextEntry(java.util.zip.ZipEntry("00_Cover_index.pdf")); z.write(coverBytes); z.closeEntry()
        files.forEach { (path, bytes) -> z.putNextEntry(java.util.zip.ZipEntry(path)); z.write(bytes); z.closeEntry() }
      }
      zipBuf.toByteArray()
    }
    // Each run of characters other than letters and digits becomes one underscore, so "Acme & Co."
    // gives "_Acme_Co_", cut to 40 characters.
    val employerPart = manifest.employer?.let { "_" + it.replace(Regex("[^A-Za-z0-9]+"), "_").take(40) } ?: ""
    val zipName = "Joining_pack${employerPart}_${LocalDate.now()}.zip"
    // Above 25 MiB (26,214,400 bytes) the pack is returned unsaved, with no upload, no log and no
    // link.
    if (zipBytes.size > 25L * 1024 * 1024) return BuiltPack(zipName, zipBytes, false, null, files.size, skipped)

    onProgress("Saving to your vault…")
    // The stored title is the file name without ".zip" and with underscores turned into spaces.
    val saved = vault.uploadAttachment(zipBytes, "application/zip", zipName.removeSuffix(".zip").replace('_',' '), "other", "generated", "none", "joining-packs", "zip")
    // Record which stored documents went into the pack.
    val loggedItems = included.filter { it.documentId != null }.map { mapOf("document_id" to it.documentId, "group" to it.group) }
    // p_missing is the same sum that was drawn under "Still missing".
    repository.invokeFunction("joining_pack_log", SupabaseRestClient.jsonObjectOf("p_transition" to transitionId, "p_document" to saved.id, "p_items" to loggedItems, "p_missing" to manifest.missing.size + skipped.size))
    // The link lasts 86,400 seconds, one day; if signing fails the pack is still returned as
    // saved, with a null link.
    val shareUrl = runCatching { vault.backend.client.storage.from("vault").createSignedUrl(saved.path, 86400.seconds) }.getOrNull()
    return BuiltPack(zipName, zipBytes, true, shareUrl, files.size, skipped)
  }

  suspend fun loadTransition(id: String): TransitionDetail {
    // A result that is not a JSON object is treated as not found.
    val detail = (api.callFunction("my_transition", SupabaseRestClient.jsonObjectOf("p_id" to id)) as? JsonObject) ?: throw NotFoundException()
    return TransitionDetail(
      id = detail.getStringOrNull("id") ?: id,
      kind = detail.getStringOrNull("kind") ?: "switch",
      title = detail.getStringOrNull("title") ?: "Job switch",
      status = detail.getStringOrNull("status") ?: "planning",
      employer = detail.getStringOrNull("new_employer"),
      role = detail.getStringOrNull("new_role"),
      country = detail.getStringOrNull("country") ?: detail.getStringOrNull("new_country"),
      startPlanned = detail.getStringOrNull("start_planned"),
      startActual = detail.getStringOrNull("start_actual"),
      lastDay = detail.getStringOrNull("last_working_day_planned"),
      noticeDays = detail.getInt("notice_days"),
      offerId = detail.getObject("offer")?.getStringOrNull("id"),
      offerCompany = detail.getObject("offer")?.getStringOrNull("company"),
      items = detail.getArray("items").filterIsInstance<JsonObject>().mapTo(ArrayList()) { o ->
        KitItem(o.getStringOrNull("id") ?: "", o.getStringOrNull("group") ?: "kit", o.getStringOrNull("title") ?: "", o.getStringOrNull("why"),
          o.getStringOrNull("who_sees") ?: "only_you", o.getStringOrNull("status") ?: "needed", o.getBoolean("required"),
          o.getBoolean("optional_opt_in"), o.getStringOrNull("expected_at"), o.getStringOrNull("contact_name"))
      },
    )
  }

  suspend fun loadTransitions(): List<TransitionRow> {
    // open_items and total_items default to 0 when absent.
    val rows = api.callFunction("my_transitions").toObjectList()
    return rows.map {
      TransitionRow(
        id = it.getStringOrNull("id").orEmpty(),
        kind = it.getStringOrNull("kind") ?: "switch",
        title = it.getStringOrNull("title") ?: "Job switch",
        status = it.getStringOrNull("status") ?: "planning",
        employer = it.getStringOrNull("new_employer"),
        role = it.getStringOrNull("new_role"),
        startPlanned = it.getStringOrNull("start_planned"),
        startActual = it.getStringOrNull("start_actual"),
        openItems = it.getInt("open_items") ?: 0,
        totalItems = it.getInt("total_items") ?: 0,
      )
    }
  }

  suspend fun loadJoiningPackManifest(transitionId: String): PackManifest {
    // Anything other than a JSON object from the RPC surfaces as an UnknownException with a
    // readable message.
    val root = repository.invokeFunction("joining_pack_manifest", SupabaseRestClient.jsonObjectOf("p_transition" to transitionId), true)
      as? JsonObject ?: throw UnknownException("Couldn't read your documents.")
    val transition = root.getObject("transition")
    val masked = root.getObject("masked")
    val lines = buildList {
      // Each masked bank or PF object becomes one line of "key value" pairs joined with " · ";
      // jsonPrimitive throws if a value is an object or array.
      masked?.getObject("bank")?.let { b -> add("Bank: " + b.entries.joinToString(" · ") { "${it.key} ${it.value.jsonPrimitive.content}" }) }
      masked?.getObject("pf")?.let { p -> add("PF / UAN: " + p.entries.joinToString(" · ") { "${it.key} ${it.value.jsonPrimitive.content}" }) }
      // ID numbers pass through maskLongNumbers again before they reach the cover index.
      masked?.getArray("ids")?.filterIsInstance<JsonObject>()?.forEach { add("${it.getStringOrNull("type") ?: "ID"}: ${PackCatalog.maskLongNumbers(it.getStringOrNull("masked"))}") }
    }
    val person = root.getObject("person")
    val items = root.getArray("items").filterIsInstance<JsonObject>().map { o ->
      PackItem(o.getStringOrNull("key") ?: "", o.getStringOrNull("group") ?: "checklist", o.getInt("sort") ?: 0, o.getStringOrNull("title") ?: "File",
        o.getStringOrNull("document_id"), o.getStringOrNull("mime"), (o["bytes"] as? JsonPrimitive)?.longOrNull,
        o.getStringOrNull("path"), o.getStringOrNull("bucket"), o.getStringOrNull("date"),
        o.getBoolean("default_on"), o.getBoolean("sensitive"), o.getStringOrNull("note"))
    }.filter { it.key.isNotBlank() }
    // The arguments are positional, so their order must match PackManifest's constructor.
    return PackManifest(
      transition?.getStringOrNull("employer"), transition?.getStringOrNull("role"), transition?.getStringOrNull("country"), transition?.getStringOrNull("start"),
      person?.getStringOrNull("name"), items,
      root.getArray("references").filterIsInstance<JsonObject>().map { o -> PackReference(o.getStringOrNull("name") ?: "", o.getStringOrNull("relationship"), o.getStringOrNull("title"), o.getStringOrNull("company"), o.getStringOrNull("email"), o.getStringOrNull("phone")) },
      root.getArray("missing").filterIsInstance<JsonObject>().map { o -> PackMissing(required = o.getBoolean("required"), group = o.getStringOrNull("group") ?: "", label = o.getStringOrNull("label") ?: "", href = o.getStringOrNull("href")) },
      lines, root.getInt("exports") ?: 0,
    )
  }

  suspend fun fetchKitItemCount(transitionId: String): Int {
    val raw = repository.invokeFunction("build_transition_kit", SupabaseRestClient.jsonObjectOf("p_transition" to transitionId))
    // The count is read as text and parsed as a double, so "12" or "12.0" give 12; any other
    // result gives 0.
    return (raw as? JsonPrimitive)?.contentOrNull?.toDoubleOrNull()?.toInt() ?: 0
  }

  suspend fun startTransitionFromOffer(offerId: String): String? {
    val raw = repository.invokeFunction("start_transition_from_offer", SupabaseRestClient.jsonObjectOf("p_offer" to offerId))
    // The new transition's id is the primitive's text, or null when the result is JSON null or not
    // a primitive.
    return (raw as? JsonPrimitive)?.contentOrNull
  }
  private companion object {
    /**
     * CONTENT_W is 595 − 2 × 48 = 499 points.
     */
    const val PAGE_W = 595; const val PAGE_H = 842; const val MARGIN = 48; const val CONTENT_W = PAGE_W - MARGIN * 2
  }
}
