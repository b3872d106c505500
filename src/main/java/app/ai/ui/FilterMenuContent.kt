/*
 * Composable content object with two roles chosen by constructor. Kind 0 emits one menu item per
 * RewriteAction, each with a remembered SelectRewriteAction click handler. Kind 1 lays out a
 * padded list whose content is a remembered ListScreenContent. The fields tag, text, detail and
 * callback are typed Any? because each constructor stores different objects in them, and invoke
 * casts them back according to kind. Both branches cache their lambda through composer.L and
 * composer.g0, rebuilding it only when a checked value changed or nothing was stored yet.
 */
package app.ai.ui

import app.ai.setup.ListScreenContent
import app.ai.setup.ReviewViewModel
import app.common.ComposableLambdas
import app.data.remote.AppContainer
import app.feature.Navigator

// kind 0: rewrite action menu items; kind 1: padded result list.
class FilterMenuContent : Function3<Any, A0.s_2, Int, Unit> {
    /**
     * Set to 0 or 1 only by the constructor that ran; invoke treats any value other than 0 as the
     * list layout.
     */
    @JvmField val kind: Int
    @JvmField val index: Int
    @JvmField val enabled: Boolean
    @JvmField val slotA: A0.j0_2<*>
    @JvmField val haptics: HapticHelper
    @JvmField val scope: p9.c_2
    @JvmField val slotB: A0.j0_2<*>
    @JvmField val slotC: A0.j0_2<*>
    @JvmField val slotD: A0.j0_2<*>
    /**
     * Holds the title string for kind 0 or the ReviewViewModel for kind 1. text, detail and
     * callback likewise hold body text, detail text and the AppContainer for kind 0, or the
     * Navigator, host state and onBack for kind 1.
     */
    @JvmField val tag: Any?
    @JvmField val text: Any?
    @JvmField val detail: Any?
    @JvmField val callback: Any?

    constructor(
        index: Int,
        slotA: A0.j0_2<*>,
        slotB: A0.j0_2<*>,
        slotC: A0.j0_2<*>,
        slotD: A0.j0_2<*>,
        appContainer: AppContainer,
        haptics: HapticHelper,
        tag: String?,
        text: String?,
        detail: String?,
        scope: p9.c_2,
        enabled: Boolean,
    ) {
        // Kind 0 stores the AppContainer in callback, which the menu branch casts back to
        // AppContainer.
        kind = 0
        this.tag = tag
        this.scope = scope
        this.enabled = enabled
        this.text = text
        this.detail = detail
        callback = appContainer
        this.index = index
        this.haptics = haptics
        this.slotA = slotA
        this.slotB = slotB
        this.slotC = slotC
        this.slotD = slotD
    }

    constructor(
        index: Int,
        slotA: A0.j0_2<*>,
        slotB: A0.j0_2<*>,
        slotC: A0.j0_2<*>,
        slotD: A0.j0_2<*>,
        navigator: Navigator,
        onBack: () -> Unit,
        haptics: HapticHelper,
        viewModel: ReviewViewModel,
        scope: p9.c_2,
        hostState: w0.e5_2,
        enabled: Boolean,
    ) {
        // Kind 1 reuses tag, text, detail and callback for viewModel, navigator, hostState and
        // onBack. The casts in invoke's else branch depend on exactly this mapping.
        kind = 1
        this.index = index
        tag = viewModel
        this.enabled = enabled
        this.slotA = slotA
        text = navigator
        this.haptics = haptics
        this.scope = scope
        detail = hostState
        this.slotB = slotB
        callback = onBack
        this.slotC = slotC
        this.slotD = slotD
    }

    override fun invoke(receiver: Any, composer: A0.s_2, changed: Int) {
        // Sentinel compared against composer.L() to tell an empty slot from a stored lambda.
        val empty = A0.n_2.a
        when (kind) {
            0 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Runs once per RewriteAction entry, so the menu grows with the enum, and each
                    // item gets its own handler capturing that action.
                    for (action in RewriteAction.entries) {
                        val itemText = I0.e_2.c(-742535754, ComposableLambdas(20, action), composer)
                        composer.W(662967582)
                        val titleText = tag as String?
                        val bodyText = text as String?
                        val detailText = detail as String?
                        val container = callback as AppContainer
                        // Kotlin's or does not short-circuit, so every composer check here runs on
                        // each pass regardless of earlier results. Any true result forces a new
                        // handler.
                        val invalid = composer.g(titleText) or composer.i(scope) or composer.h(enabled) or
                            composer.g(bodyText) or composer.g(detailText) or composer.i(container) or
                            composer.e(index) or composer.g(haptics) or composer.g(action)
                        var onClick = composer.L()
                        // A new handler is built when a checked value changed or the slot still
                        // holds the empty sentinel. Otherwise the SelectRewriteAction cached on
                        // the previous pass is reused.
                        if (invalid || onClick === empty) {
                            onClick = SelectRewriteAction(
                                action, slotA, titleText, scope, slotB, slotC, slotD, enabled,
                                bodyText, detailText, container, index, haptics,
                            )
                            composer.g0(onClick)
                        }
                        composer.q(false)
                        w0.t_2.b(itemText, onClick as Function0<*>, null, null, null, false, null, null, null, composer, 6)
                    }
                }
            }

            else -> {
                val pad = receiver as e0.m0_2
                // When the 6 bits of changed are clear, composer.g(pad) decides whether 4 or 2 is
                // merged in. For example, changed 0 with g returning true gives dirty 4, and 4
                // masked with 0x13 is 0, not 18, so the list is emitted.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.g(pad)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    // Padding combines the receiver padding with AiDimens.listPadding, and items
                    // are spaced by AiDimens.itemSpacing.
                    val contentPadding = AiLayout.contentPadding(pad, AiDimens.listPadding, composer)
                    val arrangement = e0.m_2.g(AiDimens.itemSpacing)
                    composer.W(-819116051)
                    val viewModel = tag as ReviewViewModel
                    // Checks index, viewModel, enabled, slotA, navigator, haptics, scope, host
                    // state, slotB, onBack and slotC. Any change replaces the cached
                    // ListScreenContent.
                    val invalid = composer.e(index) or composer.i(viewModel) or composer.h(enabled) or
                        composer.g(slotA) or composer.i(text) or composer.g(haptics) or composer.i(scope) or
                        composer.g(detail) or composer.g(slotB) or composer.g(callback) or composer.g(slotC)
                    var content = composer.L()
                    if (invalid || content === empty) {
                        // Arguments follow ListScreenContent's own order, with slotD placed second
                        // ahead of slotB and slotC.
                        content = ListScreenContent(
                            index, slotA, slotD, slotB, slotC, text as Navigator,
                            callback as () -> Unit, haptics, viewModel, scope, detail as w0.e5_2, enabled,
                        )
                        composer.g0(content)
                    }
                    composer.q(false)
                    alumni.ui2.T4_2.a(null, null, contentPadding, false, arrangement, null, null, false,
                        content as Function1<*, *>, composer, 24576, 235)
                }
            }
        }
    }
}
