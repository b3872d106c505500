/*
 * Supplies fixed content for hiring-screen buttons and list items as one three-argument function
 * object, with the stored index choosing which content to emit. A caller passes a scope (a
 * RowScope for button content, a LazyItemScope for list items), the current Compose Composer and
 * an integer change mask. invoke casts each argument, decides whether the group can be skipped,
 * and otherwise emits a label, section header, empty-state block, icon-and-label pair or spacer,
 * all with constant arguments. The companion holds one shared instance per index, so screens refer
 * to them by name instead of constructing new ones.
 */
package app.hiring

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import app.jobs.ui.DecisionIcon
import app.jobs.ui.LoadingButton
import app.jobs.ui.ScanIcon
import app.privacy.FileIcon
import app.ui.icons.AppIcons
import app.ui.lists.AppText
import app.ui.lists.AppTypography
import app.ui.lists.ButtonIcon
import app.ui.lists.LocalAppTypography

/**
 * Composable content lambdas for the hiring screens' buttons and list items,
 * selected by [index].
 */
class HiringScreenLambdas(val index: Int) :
    Function3<Any?, Any?, Any?, Any?> {

    /**
     * Every branch takes the same three steps: cast the arguments, test the change mask, then
     * either skip or emit. The parameters are typed Any?, so a wrong argument type is caught only
     * at run time. If p1 is not the expected scope, p2 is not a Composer, or p3 is not a Number,
     * invoke throws ClassCastException. A null p3 also throws, because the cast is to the non-null
     * type Number.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (index) {
        // Index 0 emits the "Approve" label into a row-scoped slot, such as a button's content,
        // leaving every other text option at its default.
        0 -> {
            // The cast fixes this branch to RowScope receivers, so handing approveOutlinedButton
            // to a lazy-list item slot throws here.
            val it = p1 as RowScope
            val `$composer` = p2 as androidx.compose.runtime.Composer
            // The mask arrives boxed as Any?, so it is unboxed through Number; toInt keeps only
            // the low 32 bits if a Long is passed.
            val `$changed` = (p3 as Number).toInt()
            // Skipping needs bit 0x01 clear and bit 0x10 set, and the composer must also report
            // that it is skipping. Example: $changed = 0x10 gives 0x10 and 0x11 = 0x10, so the
            // group is skipped when the composer allows it. $changed = 0x11 gives 0x11, which
            // fails the test, so the text is emitted again.
            if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
                // Jumping to the end of the current group keeps what the group emitted last time
                // instead of calling AppText again.
                `$composer`.skipToGroupEnd()
            } else {
                // Only text gets a real value here; the zero, false and null arguments go with
                // default = 0x1FFFE. AppText takes seventeen arguments before composer, matching
                // the seventeen low bits of that mask, and only the lowest bit, the one aligned
                // with text, is clear. Every AppText call in this class uses this mask and changed
                // = 0x6, except index 17.
                AppText(
                    text = "Approve",
                    modifier = null,
                    fontSize = 0L,
                    lineHeight = 0L,
                    fontWeight = null,
                    fontStyle = null,
                    fontFamily = null,
                    letterSpacing = 0L,
                    textDecoration = null,
                    textAlign = null,
                    textIndent = 0L,
                    overflow = 0,
                    softWrap = false,
                    maxLines = 0,
                    minLines = 0,
                    onTextLayout = null,
                    style = null,
                    composer = `$composer`,
                    changed = 0x6,
                    mask = 0x0,
                    default = 0x1FFFE,
                )
            }
        }

        // Index 1 emits the plan and billing prompt. Its skip test and AppText arguments match
        // index 0 apart from the text, so a change to that shared pattern has to be repeated in
        // every branch.
        1 -> {
            val it = p1 as RowScope
            val `$composer` = p2 as androidx.compose.runtime.Composer
            val `$changed` = (p3 as Number).toInt()
            if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
            } else {
                // The whole prompt, question included, is one string, so it renders as a single
                // text run.
                AppText(
                    text = "Need more space? Plan & billing",
                    modifier = null,
                    fontSize = 0L,
                    lineHeight = 0L,
                    fontWeight = null,
                    fontStyle = null,
                    fontFamily = null,
                    letterSpacing = 0L,
                    textDecoration = null,
                    textAlign = null,
                    textIndent = 0L,
                    overflow = 0,
                    softWrap = false,
                    maxLines = 0,
                    minLines = 0,
                    onTextLayout = null,
                    style = null,
                    composer = `$composer`,
                    changed = 0x6,
                    mask = 0x0,
                    default = 0x1FFFE,
                )
            }
        }

        // Index 2 is the first list-item branch. Because p1 must be a LazyItemScope, using
        // documentsItem as button content throws on this cast.
        2 -> {
            val `$this$item` = p1 as LazyItemScope
            val `$composer` = p2 as androidx.compose.runtime.Composer
            val `$changed` = (p3 as Number).toInt()
            if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
            } else {
                // SectionHeader gets only a title, with modifier and action null. Every section
                // header here (indices 2, 5, 9, 10, 13, 14 and 28) passes the same changed1 = 0x6
                // and default1 = 0x6.
                SectionHeader(
                    title = "Documents",
                    modifier = null,
                    action = null,
                    composer = `$composer`,
                    changed1 = 0x6,
                    default1 = 0x6,
                )
            }
        }

        // Index 3 emits two children in order, an icon and then a label, so the row places the
        // icon first. The leading space in " Scan" separates the label from the icon.
        3 -> {
            val it = p1 as RowScope
            val `$composer` = p2 as androidx.compose.runtime.Composer
            val `$changed` = (p3 as Number).toInt()
            if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
            } else {
                // Only icon is supplied; contentDescription is null and iconSize is 0L. The
                // changed = 0x30 and default = 0xC pair is identical in index 4, the only other
                // ButtonIcon call.
                ButtonIcon(
                    icon = ScanIcon,
                    contentDescription = null,
                    modifier = null,
                    iconSize = 0L,
                    composer = `$composer`,
                    changed = 0x30,
                    default = 0xC,
                )
                // This AppText uses the same masks as the single-label branches, so it is styled
                // the same as the other button labels.
                AppText(
                    text = " Scan",
                    modifier = null,
                    fontSize = 0L,
                    lineHeight = 0L,
                    fontWeight = null,
                    fontStyle = null,
                    fontFamily = null,
                    letterSpacing = 0L,
                    textDecoration = null,
                    textAlign = null,
                    textIndent = 0L,
                    overflow = 0,
                    softWrap = false,
                    maxLines = 0,
                    minLines = 0,
                    onTextLayout = null,
                    style = null,
                    composer = `$composer`,
                    changed = 0x6,
                    mask = 0x0,
                    default = 0x1FFFE,
                )
            }
        }

        // Index 4 mirrors index 3 with FileIcon and " Pick a file"; the two branches differ only
        // in icon and text.
        4 -> {
            val it = p1 as RowScope
            val `$composer` = p2 as androidx.compose.runtime.Composer
            val `$changed` = (p3 as Number).toInt()
            if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
            } else {
                // FileIcon comes from the privacy package while ScanIcon comes from the jobs UI
                // package, so changing either icon means editing a different module.
                ButtonIcon(
                    icon = FileIcon,
                    contentDescription = null,
                    modifier = null,
                    iconSize = 0L,
                    composer = `$composer`,
                    changed = 0x30,
                    default = 0xC,
                )
                AppText(
                    text = " Pick a file",
                    modifier = null,
                    fontSize = 0L,
                    lineHeight = 0L,
                    fontWeight = null,
                    fontStyle = null,
                    fontFamily = null,
                    letterSpacing = 0L,
                    textDecoration = null,
                    textAlign = null,
                    textIndent = 0L,
                    overflow = 0,
                    softWrap = false,
                    maxLines = 0,
                    minLines = 0,
                    onTextLayout = null,
                    style = null,
                    composer = `$composer`,
                    changed = 0x6,
                    mask = 0x0,
                    default = 0x1FFFE,
                )
            }
        }

        // Index 5 emits the header for the list of messages with the review team.
        5 -> {
            val `$this$item` = p1 as LazyItemScope
            val `$composer` = p2 as androidx.compose.runtime.Composer
            val `$changed` = (p3 as Number).toInt()
            if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
            } else {
                SectionHeader(
                    title = "Messages with the review team",
                    modifier = null,
                    action = null,
                    composer = `$composer`,
                    changed1 = 0x6,
                    default1 = 0x6,
                )
            }
        }

        // Index 6 is the text shown when that message list has no entries.
        6 -> {
            val `$this$item` = p1 as LazyItemScope
            val `$composer` = p2 as androidx.compose.runtime.Composer
            val `$changed` = (p3 as Number).toInt()
            if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
            } else {
                // EmptyState gets default = 0x2, which, like the AppText mask, leaves only the
                // lowest bit clear, the one next to text, the only supplied argument.
                EmptyState(
                    text = "No messages yet.",
                    modifier = null,
                    composer = `$composer`,
                    changed = 0x6,
                    default = 0x2,
                )
            }
        }

        // Index 7 labels the fee payment action. Nothing in this branch opens a page, so any
        // navigation belongs to the button that hosts this content.
        7 -> {
            val it = p1 as RowScope
            val `$composer` = p2 as androidx.compose.runtime.Composer
            val `$changed` = (p3 as Number).toInt()
            if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
            } else {
                AppText(
                    text = "Pay the verification fee (on the web)",
                    modifier = null,
                    fontSize = 0L,
                    lineHeight = 0L,
                    fontWeight = null,
                    fontStyle = null,
                    fontFamily = null,
                    letterSpacing = 0L,
                    textDecoration = null,
                    textAlign = null,
                    textIndent = 0L,
                    overflow = 0,
                    softWrap = false,
                    maxLines = 0,
                    minLines = 0,
                    onTextLayout = null,
                    style = null,
                    composer = `$composer`,
                    changed = 0x6,
                    mask = 0x0,
                    default = 0x1FFFE,
                )
            }
        }

        // Index 8 emits "Decline", the row content that the companion names declineButton.
        8 -> {
            val it = p1 as RowScope
            val `$composer` = p2 as androidx.compose.runtime.Composer
            val `$changed` = (p3 as Number).toInt()
            if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
            } else {
                AppText(
                    text = "Decline",
                    modifier = null,
                    fontSize = 0L,
                    lineHeight = 0L,
                    fontWeight = null,
                    fontStyle = null,
                    fontFamily = null,
                    letterSpacing = 0L,
                    textDecoration = null,
                    textAlign = null,
                    textIndent = 0L,
                    overflow = 0,
                    softWrap = false,
                    maxLines = 0,
                    minLines = 0,
                    onTextLayout = null,
                    style = null,
                    composer = `$composer`,
                    changed = 0x6,
                    mask = 0x0,
                    default = 0x1FFFE,
                )
            }
        }

        // Indices 9 and 10 are two headers built the same way, differing only in their titles.
        9 -> {
            val `$this$item` = p1 as LazyItemScope
            val `$composer` = p2 as androidx.compose.runtime.Composer
            val `$changed` = (p3 as Number).toInt()
            if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
            } else {
                SectionHeader(
                    title = "Members",
                    modifier = null,
                    action = null,
                    composer = `$composer`,
                    changed1 = 0x6,
                    default1 = 0x6,
                )
            }
        }

        // Index 10 heads the pending invites list.
        10 -> {
            val `$this$item` = p1 as LazyItemScope
            val `$composer` = p2 as androidx.compose.runtime.Composer
            val `$changed` = (p3 as Number).toInt()
            if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
            } else {
                SectionHeader(
                    title = "Pending invites",
                    modifier = null,
                    action = null,
                    composer = `$composer`,
                    changed1 = 0x6,
                    default1 = 0x6,
                )
            }
        }

        // Index 11 puts an explanatory sentence about the team's access log into EmptyState
        // instead of a header.
        11 -> {
            val `$this$item` = p1 as LazyItemScope
            val `$composer` = p2 as androidx.compose.runtime.Composer
            val `$changed` = (p3 as Number).toInt()
            if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
            } else {
                // The sentence is a single constant string, so any line wrapping is left to
                // EmptyState.
                EmptyState(
                    text = "Every profile view, unlock and contact reveal by your team. Candidates see these in their own access log.",
                    modifier = null,
                    composer = `$composer`,
                    changed = 0x6,
                    default = 0x2,
                )
            }
        }

        // Index 12 uses LoadingButton as an empty-state block. It sets title, message and icon,
        // while actionLabel and onAction are null, so this branch offers no action.
        12 -> {
            val `$this$item` = p1 as LazyItemScope
            val `$composer` = p2 as androidx.compose.runtime.Composer
            val `$changed` = (p3 as Number).toInt()
            if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
            } else {
                // changed = 0x1B0 and default = 0x38 are the same in index 16, the only other
                // LoadingButton call. default = 0x38 sets the three bits 0x8, 0x10 and 0x20.
                LoadingButton(
                    changed = 0x1B0,
                    default = 0x38,
                    modifier = null,
                    composer = `$composer`,
                    actionLabel = null,
                    title = "No activity yet",
                    message = "Unlocks, profile views and contact requests appear here.",
                    onAction = null,
                    icon = AppIcons.activity,
                )
            }
        }

        // Index 13 heads the interviewer list.
        13 -> {
            val `$this$item` = p1 as LazyItemScope
            val `$composer` = p2 as androidx.compose.runtime.Composer
            val `$changed` = (p3 as Number).toInt()
            if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
            } else {
                SectionHeader(
                    title = "Interviewers",
                    modifier = null,
                    action = null,
                    composer = `$composer`,
                    changed1 = 0x6,
                    default1 = 0x6,
                )
            }
        }

        // Index 14 heads the comparison of job description quality against response.
        14 -> {
            val `$this$item` = p1 as LazyItemScope
            val `$composer` = p2 as androidx.compose.runtime.Composer
            val `$changed` = (p3 as Number).toInt()
            if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
            } else {
                SectionHeader(
                    title = "Job description quality vs response",
                    modifier = null,
                    action = null,
                    composer = `$composer`,
                    changed1 = 0x6,
                    default1 = 0x6,
                )
            }
        }

        // Index 15 shows a fixed statement about aggregates through EmptyState, with the same
        // masks as index 6.
        15 -> {
            val `$this$item` = p1 as LazyItemScope
            val `$composer` = p2 as androidx.compose.runtime.Composer
            val `$changed` = (p3 as Number).toInt()
            if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
            } else {
                EmptyState(
                    text = "Aggregates only. No protected attributes are used.",
                    modifier = null,
                    composer = `$composer`,
                    changed = 0x6,
                    default = 0x2,
                )
            }
        }

        // Index 16 is the empty block for the decision queue, built like index 12 but with
        // DecisionIcon and its own title and message.
        16 -> {
            val `$this$item` = p1 as LazyItemScope
            val `$composer` = p2 as androidx.compose.runtime.Composer
            val `$changed` = (p3 as Number).toInt()
            if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
            } else {
                // The icon comes from the jobs UI package, while index 12 takes its icon from
                // AppIcons.
                LoadingButton(
                    changed = 0x1B0,
                    default = 0x38,
                    modifier = null,
                    composer = `$composer`,
                    actionLabel = null,
                    title = "Nothing needs your decision",
                    message = "Offers proposed by your team appear here, and you get a notification.",
                    onAction = null,
                    icon = DecisionIcon,
                )
            }
        }

        // Index 17 is the only AppText call here with a style. It reads the current
        // LocalAppTypography value from the composer at this point in the composition and takes
        // its sectionTitle.
        17 -> {
            val `$this$item` = p1 as LazyItemScope
            val `$composer` = p2 as androidx.compose.runtime.Composer
            val `$changed` = (p3 as Number).toInt()
            if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
            } else {
                // The consumed value is cast to AppTypography, so a provider of another type
                // throws here. default = 0xFFFE differs from the usual 0x1FFFE only by bit
                // 0x10000, which lines up with style, the seventeenth argument, now passed a
                // value.
                AppText(
                    text = "Recent decisions",
                    modifier = null,
                    fontSize = 0L,
                    lineHeight = 0L,
                    fontWeight = null,
                    fontStyle = null,
                    fontFamily = null,
                    letterSpacing = 0L,
                    textDecoration = null,
                    textAlign = null,
                    textIndent = 0L,
                    overflow = 0,
                    softWrap = false,
                    maxLines = 0,
                    minLines = 0,
                    onTextLayout = null,
                    style = (`$composer`.consume(LocalAppTypography) as AppTypography).sectionTitle,
                    composer = `$composer`,
                    changed = 0x6,
                    mask = 0x0,
                    default = 0xFFFE,
                )
            }
        }

        // Index 18 labels the entry for managing approvers and policy, which the text says happens
        // on the web.
        18 -> {
            val it = p1 as RowScope
            val `$composer` = p2 as androidx.compose.runtime.Composer
            val `$changed` = (p3 as Number).toInt()
            if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
            } else {
                // Only the label is emitted; no link or click handling is attached in this branch.
                AppText(
                    text = "Manage approvers and policy (web)",
                    modifier = null,
                    fontSize = 0L,
                    lineHeight = 0L,
                    fontWeight = null,
                    fontStyle = null,
                    fontFamily = null,
                    letterSpacing = 0L,
                    textDecoration = null,
                    textAlign = null,
                    textIndent = 0L,
                    overflow = 0,
                    softWrap = false,
                    maxLines = 0,
                    minLines = 0,
                    onTextLayout = null,
                    style = null,
                    composer = `$composer`,
                    changed = 0x6,
                    mask = 0x0,
                    default = 0x1FFFE,
                )
            }
        }

        // Indices 19 and 21 emit the same "Send back" text, and indices 20 and 26 the same
        // "Cancel". They are separate branches, so editing one label leaves its twin unchanged.
        19 -> {
            val it = p1 as RowScope
            val `$composer` = p2 as androidx.compose.runtime.Composer
            val `$changed` = (p3 as Number).toInt()
            if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
            } else {
                // Index 19 backs sendBackTextButton.
                AppText(
                    text = "Send back",
                    modifier = null,
                    fontSize = 0L,
                    lineHeight = 0L,
                    fontWeight = null,
                    fontStyle = null,
                    fontFamily = null,
                    letterSpacing = 0L,
                    textDecoration = null,
                    textAlign = null,
                    textIndent = 0L,
                    overflow = 0,
                    softWrap = false,
                    maxLines = 0,
                    minLines = 0,
                    onTextLayout = null,
                    style = null,
                    composer = `$composer`,
                    changed = 0x6,
                    mask = 0x0,
                    default = 0x1FFFE,
                )
            }
        }

        // Index 20 backs cancelTextButton.
        20 -> {
            val it = p1 as RowScope
            val `$composer` = p2 as androidx.compose.runtime.Composer
            val `$changed` = (p3 as Number).toInt()
            if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
            } else {
                AppText(
                    text = "Cancel",
                    modifier = null,
                    fontSize = 0L,
                    lineHeight = 0L,
                    fontWeight = null,
                    fontStyle = null,
                    fontFamily = null,
                    letterSpacing = 0L,
                    textDecoration = null,
                    textAlign = null,
                    textIndent = 0L,
                    overflow = 0,
                    softWrap = false,
                    maxLines = 0,
                    minLines = 0,
                    onTextLayout = null,
                    style = null,
                    composer = `$composer`,
                    changed = 0x6,
                    mask = 0x0,
                    default = 0x1FFFE,
                )
            }
        }

        // Index 21 backs sendBackOutlinedButton, so both "Send back" buttons show identical text.
        21 -> {
            val it = p1 as RowScope
            val `$composer` = p2 as androidx.compose.runtime.Composer
            val `$changed` = (p3 as Number).toInt()
            if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
            } else {
                AppText(
                    text = "Send back",
                    modifier = null,
                    fontSize = 0L,
                    lineHeight = 0L,
                    fontWeight = null,
                    fontStyle = null,
                    fontFamily = null,
                    letterSpacing = 0L,
                    textDecoration = null,
                    textAlign = null,
                    textIndent = 0L,
                    overflow = 0,
                    softWrap = false,
                    maxLines = 0,
                    minLines = 0,
                    onTextLayout = null,
                    style = null,
                    composer = `$composer`,
                    changed = 0x6,
                    mask = 0x0,
                    default = 0x1FFFE,
                )
            }
        }

        // Index 22 emits "Candidate" as row content for candidateButton.
        22 -> {
            val it = p1 as RowScope
            val `$composer` = p2 as androidx.compose.runtime.Composer
            val `$changed` = (p3 as Number).toInt()
            if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
            } else {
                AppText(
                    text = "Candidate",
                    modifier = null,
                    fontSize = 0L,
                    lineHeight = 0L,
                    fontWeight = null,
                    fontStyle = null,
                    fontFamily = null,
                    letterSpacing = 0L,
                    textDecoration = null,
                    textAlign = null,
                    textIndent = 0L,
                    overflow = 0,
                    softWrap = false,
                    maxLines = 0,
                    minLines = 0,
                    onTextLayout = null,
                    style = null,
                    composer = `$composer`,
                    changed = 0x6,
                    mask = 0x0,
                    default = 0x1FFFE,
                )
            }
        }

        // Index 23 emits ListSpacer with size 0 and default = 0x1, the same call the else branch
        // makes, so spacerItem and defaultSpacerItem produce identical output.
        23 -> {
            val `$this$item` = p1 as LazyItemScope
            val `$composer` = p2 as androidx.compose.runtime.Composer
            val `$changed` = (p3 as Number).toInt()
            if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
            } else {
                // Here size is left at 0 with its default bit set and changed = 0x0, unlike index
                // 27, which passes an explicit size.
                ListSpacer(
                    size = 0,
                    composer = `$composer`,
                    changed = 0x0,
                    default = 0x1,
                )
            }
        }

        // Indices 24 and 25 emit the "Reset" and "Apply" labels for resetButton and applyButton.
        24 -> {
            val it = p1 as RowScope
            val `$composer` = p2 as androidx.compose.runtime.Composer
            val `$changed` = (p3 as Number).toInt()
            if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
            } else {
                AppText(
                    text = "Reset",
                    modifier = null,
                    fontSize = 0L,
                    lineHeight = 0L,
                    fontWeight = null,
                    fontStyle = null,
                    fontFamily = null,
                    letterSpacing = 0L,
                    textDecoration = null,
                    textAlign = null,
                    textIndent = 0L,
                    overflow = 0,
                    softWrap = false,
                    maxLines = 0,
                    minLines = 0,
                    onTextLayout = null,
                    style = null,
                    composer = `$composer`,
                    changed = 0x6,
                    mask = 0x0,
                    default = 0x1FFFE,
                )
            }
        }

        25 -> {
            val it = p1 as RowScope
            val `$composer` = p2 as androidx.compose.runtime.Composer
            val `$changed` = (p3 as Number).toInt()
            if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
            } else {
                AppText(
                    text = "Apply",
                    modifier = null,
                    fontSize = 0L,
                    lineHeight = 0L,
                    fontWeight = null,
                    fontStyle = null,
                    fontFamily = null,
                    letterSpacing = 0L,
                    textDecoration = null,
                    textAlign = null,
                    textIndent = 0L,
                    overflow = 0,
                    softWrap = false,
                    maxLines = 0,
                    minLines = 0,
                    onTextLayout = null,
                    style = null,
                    composer = `$composer`,
                    changed = 0x6,
                    mask = 0x0,
                    default = 0x1FFFE,
                )
            }
        }

        // Index 26 is a second "Cancel", bound to cancelButton rather than cancelTextButton.
        26 -> {
            val it = p1 as RowScope
            val `$composer` = p2 as androidx.compose.runtime.Composer
            val `$changed` = (p3 as Number).toInt()
            if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
            } else {
                AppText(
                    text = "Cancel",
                    modifier = null,
                    fontSize = 0L,
                    lineHeight = 0L,
                    fontWeight = null,
                    fontStyle = null,
                    fontFamily = null,
                    letterSpacing = 0L,
                    textDecoration = null,
                    textAlign = null,
                    textIndent = 0L,
                    overflow = 0,
                    softWrap = false,
                    maxLines = 0,
                    minLines = 0,
                    onTextLayout = null,
                    style = null,
                    composer = `$composer`,
                    changed = 0x6,
                    mask = 0x0,
                    default = 0x1FFFE,
                )
            }
        }

        // Index 27 passes size = 3 explicitly, so it sends default = 0x0 with changed = 0x6. Index
        // 23, by contrast, leaves size at 0 and sets default = 0x1.
        27 -> {
            val `$this$item` = p1 as LazyItemScope
            val `$composer` = p2 as androidx.compose.runtime.Composer
            val `$changed` = (p3 as Number).toInt()
            if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
            } else {
                ListSpacer(
                    size = 3,
                    composer = `$composer`,
                    changed = 0x6,
                    default = 0x0,
                )
            }
        }

        // Index 28 is the last explicit index; it heads the list of candidates grouped by state.
        28 -> {
            val `$this$item` = p1 as LazyItemScope
            val `$composer` = p2 as androidx.compose.runtime.Composer
            val `$changed` = (p3 as Number).toInt()
            if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
            } else {
                SectionHeader(
                    title = "Candidates by state",
                    modifier = null,
                    action = null,
                    composer = `$composer`,
                    changed1 = 0x6,
                    default1 = 0x6,
                )
            }
        }

        else -> {
            // Every index outside 0 to 28 lands here, including 29 (used by defaultSpacerItem) and
            // any negative value. The branch expects a LazyItemScope, so an unknown index handed
            // to a row slot throws on this cast.
            val `$this$item` = p1 as LazyItemScope
            val `$composer` = p2 as androidx.compose.runtime.Composer
            val `$changed` = (p3 as Number).toInt()
            if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
            } else {
                // The arguments match index 23 exactly, so the fallback renders a zero-size
                // spacer.
                ListSpacer(
                    size = 0,
                    composer = `$composer`,
                    changed = 0x0,
                    default = 0x1,
                )
            }
        }
    }

    /**
     * Each property is created once, when the companion is initialized, and then reused. An
     * instance holds only its index, so sharing one across screens and recompositions carries no
     * per-call state.
     */
    companion object {
        /**
         * The index passed to each constructor must match the branch in invoke that emits the
         * named content. Renumbering a branch without updating these values silently swaps the
         * content a screen shows.
         */
        val approveOutlinedButton: HiringScreenLambdas = HiringScreenLambdas(index = 0)
        val planBillingTextButton: HiringScreenLambdas =
            HiringScreenLambdas(index = 1)
        /**
         * Properties named as items (indices 2, 5, 6, 9 to 17, 23, 27, 28 and 29) need a
         * LazyItemScope receiver. Those named as buttons (indices 0, 1, 3, 4, 7, 8, 18 to 22 and
         * 24 to 26) need a RowScope.
         */
        val documentsItem: HiringScreenLambdas = HiringScreenLambdas(index = 2)
        val scanButton: HiringScreenLambdas = HiringScreenLambdas(index = 3)
        val pickFileButton: HiringScreenLambdas = HiringScreenLambdas(index = 4)
        val reviewTeamMessagesItem: HiringScreenLambdas =
            HiringScreenLambdas(index = 5)
        val noMessagesItem: HiringScreenLambdas = HiringScreenLambdas(index = 6)
        val payFeeButton: HiringScreenLambdas = HiringScreenLambdas(index = 7)
        val declineButton: HiringScreenLambdas = HiringScreenLambdas(index = 8)
        /**
         * membersItem and pendingInvitesItem use adjacent indices 9 and 10, both section headers.
         */
        val membersItem: HiringScreenLambdas = HiringScreenLambdas(index = 9)
        val pendingInvitesItem: HiringScreenLambdas =
            HiringScreenLambdas(index = 10)
        val profileViewsItem: HiringScreenLambdas = HiringScreenLambdas(index = 11)
        /**
         * noActivityItem and nothingNeedsDecisionItem, at indices 12 and 16, are the two
         * LoadingButton blocks.
         */
        val noActivityItem: HiringScreenLambdas = HiringScreenLambdas(index = 12)
        val interviewersItem: HiringScreenLambdas = HiringScreenLambdas(index = 13)
        val jobQualityItem: HiringScreenLambdas = HiringScreenLambdas(index = 14)
        val aggregatesItem: HiringScreenLambdas = HiringScreenLambdas(index = 15)
        val nothingNeedsDecisionItem: HiringScreenLambdas =
            HiringScreenLambdas(index = 16)
        /**
         * recentDecisionsItem, at index 17, is the one item that takes its text style from
         * LocalAppTypography.
         */
        val recentDecisionsItem: HiringScreenLambdas =
            HiringScreenLambdas(index = 17)
        val manageApproversButton: HiringScreenLambdas =
            HiringScreenLambdas(index = 18)
        val sendBackTextButton: HiringScreenLambdas = HiringScreenLambdas(index = 19)
        val cancelTextButton: HiringScreenLambdas = HiringScreenLambdas(index = 20)
        val sendBackOutlinedButton: HiringScreenLambdas =
            HiringScreenLambdas(index = 21)
        val candidateButton: HiringScreenLambdas = HiringScreenLambdas(index = 22)
        val spacerItem: HiringScreenLambdas = HiringScreenLambdas(index = 23)
        val resetButton: HiringScreenLambdas = HiringScreenLambdas(index = 24)
        val applyButton: HiringScreenLambdas = HiringScreenLambdas(index = 25)
        val cancelButton: HiringScreenLambdas = HiringScreenLambdas(index = 26)
        /**
         * trailingSpacerItem is the only spacer with an explicit size, 3.
         */
        val trailingSpacerItem: HiringScreenLambdas = HiringScreenLambdas(index = 27)
        val candidatesByStateItem: HiringScreenLambdas =
            HiringScreenLambdas(index = 28)
        /**
         * Index 29 has no branch of its own and relies on the else fallback, so it emits the same
         * zero-size spacer as spacerItem.
         */
        val defaultSpacerItem: HiringScreenLambdas = HiringScreenLambdas(index = 29)
    }
}
