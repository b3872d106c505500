/*
 * Builds the item list of a lazy column for one of three screens, chosen by opcode: card shares,
 * the certify catalog, or the privacy retention, contact and export pages. Each constructor stores
 * untyped values in shared fields, and invoke casts them back according to the opcode. The general
 * constructor trusts its caller to pass types that match those casts, or invoke fails with a
 * ClassCastException.
 */
package app.nav.routes

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.certify.ui2.CERT_TIERS
import app.certify.ui2.SkillGroup
import app.header.HeaderState
import app.http.plugins.ClientPluginBlock
import app.loading.LoadResult
import app.me.LoadState
import app.menu.NavController
import app.privacy.ContactInfo
import app.privacy.ContextAction
import app.privacy.PrivacyViewModel
import app.privacy.RETENTION_ITEMS
import app.privacy.ViewModelAction
import app.rows.RowKeyLambda
import app.theme.AppPalette
import com.fenlelix.onecareer.feature.certify.Catalog

/**
 * Lazy-list bodies for the card shares list (0), the certify catalog (1) and the
 * data retention and contact page (2); [opcode] picks one.
 */
@Suppress("UNCHECKED_CAST")
class CertifyScreenContent : Function1<Any?, Any?> {
    /**
     * 0 or 1 selects the matching body; every other value falls through to the privacy body.
     */
    private val opcode: Int
    private val subject: Any?
    private val flag: Boolean
    /**
     * Each field after opcode means something different per opcode; entries, for example, holds
     * the share list in 0, the skill groups in 1 and the header state in the privacy body.
     */
    private val entries: Any?
    private val selection: Any?
    private val detail: Any?
    private val primary: Any?
    private val secondary: Any?
    private val extra: Any?

    constructor(
        header: HeaderState,
        mode: MutableState<String>,
        contact: MutableState<LoadResult<ContactInfo>>,
        request: MutableState<*>,
        context: Context,
        viewModel: PrivacyViewModel,
        nav: NavController,
        flag: Boolean,
    ) {
        // Each value goes into the slot that the else branch of invoke casts it from, so changing
        // one side requires changing the other.
        opcode = 2
        subject = nav
        this.flag = flag
        entries = header
        selection = mode
        detail = contact
        primary = context
        secondary = viewModel
        extra = request
    }

    /**
     * Used for opcodes 0 and 1; nothing checks the argument types until invoke runs.
     */
    constructor(
        subject: Any?,
        flag: Boolean,
        entries: List<*>?,
        primary: Any?,
        secondary: Any?,
        extra: Any?,
        selection: Any?,
        detail: Any?,
        opcode: Int,
    ) {
        this.opcode = opcode
        this.subject = subject
        this.flag = flag
        this.entries = entries
        this.primary = primary
        this.secondary = secondary
        this.extra = extra
        this.selection = selection
        this.detail = detail
    }

    /**
     * Expects a LazyListScope and only adds items to it, returning Unit; each item's content
     * lambda runs later, when the list composes that item.
     */
    override fun invoke(p1: Any?): Any? {
        when (opcode) {
            0 -> {
                val scope = p1 as LazyListScope
                val state = subject as LoadState
                // While refreshing, a banner is added at the top without hiding the rest of the
                // list.
                if (state.refreshing) {
                    scope.item { RefreshingBanner(state) }
                }
                scope.item { TeltaNexIntro() }
                // When flag is false, the verify notice is added; the same flag is also passed to
                // the empty state and to each active share row.
                if (!flag) {
                    scope.item { VerifyNotice() }
                }
                // A null entries list shows the error if one is set, otherwise a loading row; once
                // entries is non-null, emptiness is judged on primary, not on entries.
                val shares = entries as List<*>?
                if (shares == null && state.error != null) {
                    scope.item { SharesError(state, extra) }
                } else if (shares == null) {
                    scope.item { SharesLoading() }
                } else if ((primary as List<*>).isEmpty()) {
                    scope.item { NoActiveShares(flag, selection as MutableState<*>) }
                } else {
                    scope.item { ActiveSharesHeader() }
                    scope.items(primary as List<*>, key = ClientPluginBlock(7)) { share ->
                        ActiveShareRow(share, flag, detail as MutableState<*>)
                    }
                }
                // Past shares are listed whenever secondary is non-empty, even while entries is
                // null or failed, because this check sits outside the chain above.
                if ((secondary as Collection<*>).isNotEmpty()) {
                    scope.item { PastSharesHeader() }
                    scope.items(secondary as List<*>, key = ClientPluginBlock(8)) { share ->
                        PastShareRow(share)
                    }
                }
                return Unit
            }

            // Keys carry prefixes such as tier-, skill-, level-, other- and recent-, because a
            // lazy list rejects duplicate keys; card items use the bare card.id, which must not
            // match any of them.
            1 -> {
                val scope = p1 as LazyListScope
                scope.item { CertifyHeader() }
                for (tier in CERT_TIERS) {
                    // primary must be a LinkedHashMap of tier progress; the cast runs once per
                    // tier, so an empty CERT_TIERS skips it entirely.
                    val progress = primary as LinkedHashMap<*, *>
                    scope.item(key = "tier-$tier") { TierPanel(tier, progress) }
                }
                scope.item { StartSection(secondary, extra) }
                val catalog = subject as Catalog
                if (catalog.mySkills.isNotEmpty()) {
                    scope.item { MySkillsSection(catalog, secondary, extra) }
                }
                // When flag is true, the resume section is added; when it is false, CertifyGate
                // replaces the no-skills message, while the skill groups below are listed either
                // way.
                if (flag) {
                    scope.item { ResumeSection(secondary, extra) }
                }
                val groups = entries as ArrayList<SkillGroup>
                val nav = selection as NavController
                if (!flag) {
                    scope.item { CertifyGate(secondary, catalog, extra, nav) }
                } else if (groups.isEmpty()) {
                    scope.item { NoSkillsYet(secondary, extra) }
                }
                for (group in groups) {
                    scope.item(key = "skill-${group.key}") { SkillGroupHeader(group) }
                    for (level in group.levels) {
                        // For group key python and level 2, the key is level-python-2, which stays
                        // unique as long as each group's levels differ.
                        scope.item(key = "level-${group.key}-${level.level}") { LevelHeader(level) }
                        // listOfNotNull drops a missing card or alternate card, so a level can
                        // have zero, one or two card rows.
                        for (card in listOfNotNull(level.card, level.altCard)) {
                            scope.item(key = card.id) { ProgramCardRow(card, detail, nav) }
                        }
                    }
                }
                if (catalog.otherSkills.isNotEmpty()) {
                    scope.item(key = "more-skills") { MoreSkillsHeader(secondary) }
                    for (skill in catalog.otherSkills) {
                        scope.item(key = "other-${skill.termId}") { OtherSkillRow(skill, secondary, extra) }
                    }
                }
                if (catalog.recent.isNotEmpty()) {
                    scope.item { RecentHeader() }
                    for (summary in catalog.recent) {
                        scope.item(key = "recent-${summary.id}") { AttemptRow(summary, detail, nav) }
                    }
                }
                return Unit
            }

            else -> {
                // Opcode 2 and every other unmatched opcode end up here. The page is picked from
                // modeState.value as it is read while items are built: keep, contact, or anything
                // else for data export.
                val scope = p1 as LazyListScope
                val header = entries as HeaderState
                val modeState = selection as MutableState<String>
                val contactState = detail as MutableState<LoadResult<ContactInfo>>
                scope.item { PrivacyTabs(header, modeState, contactState) }
                val mode = modeState.value
                val nav = subject as NavController
                val context = primary as Context
                if (mode == "keep") {
                    val openSettings = ContextAction(context, 0)
                    scope.item { RetentionIntro() }
                    // Groups appear in this fixed order, each with its palette; a RETENTION_ITEMS
                    // entry whose group matches none of the three labels exactly is never shown.
                    for ((group, palette) in listOf(
                        "You control" to AppPalette.PERSONAL,
                        "Automatic" to AppPalette.SYSTEM,
                        "Kept by law" to AppPalette.LEGAL,
                    )) {
                        scope.item { RetentionGroupTitle(group) }
                        val rows = RETENTION_ITEMS.filter { it.group == group }
                        scope.items(rows, key = RowKeyLambda(10)) { row ->
                            RetentionRow(row, palette, nav)
                        }
                    }
                    scope.item { RetentionFooter(openSettings) }
                } else {
                    val viewModel = secondary as PrivacyViewModel
                    if (mode == "contact") {
                        val contact = contactState.value
                        val reload = ViewModelAction(viewModel, 1)
                        val info = contact.data
                        // Without data, the placeholder receives the reload action; with data, an
                        // error while flag is false adds a stale banner above the contact info,
                        // which is still shown.
                        if (info == null) {
                            scope.item { ContactPlaceholder(contact, reload) }
                        } else {
                            if (contact.hasError && !flag) {
                                scope.item { StaleContactBanner(contact) }
                            }
                            scope.item { ContactSummary(info) }
                            scope.item { ContactDetails(info, nav) }
                            scope.item { ContactActions(info, nav) }
                        }
                    } else {
                        val request = extra as MutableState<*>
                        scope.item { DataExportPanel(viewModel, nav, flag, request, context) }
                    }
                }
                return Unit
            }
        }
    }
}
