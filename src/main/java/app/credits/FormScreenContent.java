/*
 * Renders the credits form through T4_2.a, passing it padding, a spacing arrangement and the list
 * content. When not skipped, it combines theme with BorderSpec.listPadding through
 * FeedComposables.addInsets for the padding and spaces items by BorderSpec.itemSpacing. The
 * content is a LazyListContent that bundles the text holders, navigator, validator, haptic helper,
 * view model and enabled flag, and it is kept in composer2 between calls.
 */
package app.credits;

import A0.j0_2;
import A0.s_2;

import B7.D_2;

import Q7.k_2;
import Q7.n_2;

import app.action.ShellState;

import app.ai.ui.BorderSpec;
import app.ai.ui.FeedComposables;
import app.ai.ui.HapticHelper;

import app.feature.Navigator;

import app.settings.LazyListContent;

import e0.e_2;
import e0.j;
import e0.m0_2;
import e0.m_2;
import e0.o0_2;

import alumni.ui2.T4_2;

public final class FormScreenContent implements n_2 {
    public final boolean enabled;
    public final Navigator navigator;

    public final BillingViewModel repository;

    public final j0_2 errorMessage;
    public final j0_2 helperText;
    public final HapticHelper config;
    public final j0_2 placeholder;
    public final j0_2 supportingText;
    public final ShellState validator;
    public final j0_2 title;
    public final j0_2 subtitle;

    public final m0_2 theme;

    public FormScreenContent(m0_2 theme, j0_2 title, HapticHelper config, j0_2 subtitle, boolean enabled, BillingViewModel repository, Navigator navigator, j0_2 errorMessage, j0_2 helperText, j0_2 placeholder, j0_2 supportingText, ShellState validator) {
        super();
        this.theme = theme;
        this.title = title;
        this.config = config;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.repository = repository;
        this.navigator = navigator;
        this.errorMessage = errorMessage;
        this.helperText = helperText;
        this.placeholder = placeholder;
        this.supportingText = supportingText;
        this.validator = validator;
    }

    @Override
    public final Object invoke(Object composer, Object value) {
        s_2 composer2 = (s_2) composer;
        // Only low bits exactly 2 permit skipping: value 6 (binary 110) gives 2 and leaves the
        // choice to composer2.C(), while 7 gives 3 and always draws.
        boolean show = (((Number) value).intValue() & 0x3) == 2;
        if (!show || !composer2.C()) {
            o0_2 insets = BorderSpec.listPadding;
            o0_2 padding = FeedComposables.addInsets(theme, insets, composer2);
            e_2 start = m_2.a;
            j arrangement = m_2.g(BorderSpec.itemSpacing);
            composer2.W(198072986);
            // Bitwise | rather than || makes every composer2 check run, even after an earlier one
            // has returned true.
            boolean changed = composer2.g(title) | composer2.g(config) | composer2.g(subtitle) | composer2.h(enabled);
            BillingViewModel repository = this.repository;
            boolean changed1 = changed | composer2.i(repository) | composer2.i(navigator) | composer2.g(errorMessage) | composer2.g(helperText) | composer2.g(placeholder) | composer2.g(supportingText);
            ShellState validator = this.validator;
            boolean changed2 = changed1 | composer2.i(validator);
            Object cacheValue = composer2.L();
            // Rebuild the list content only when an input changed or nothing is remembered yet.
            if (changed2 || cacheValue == A0.n_2.a) {
                cacheValue = new LazyListContent(title, subtitle, helperText, errorMessage, placeholder, supportingText, navigator, validator, config, repository, enabled);
                composer2.g0(cacheValue);
            }

            composer2.q(false);

            // The remembered object is cast back to k_2, so whatever g0 stores must implement it.
            k_2 content = (k_2) cacheValue;
            T4_2.a(null, null, padding, false, arrangement, null, null, false, content, composer2, 24576, 235);
        } else {
            // On the skip path nothing is drawn and no new content is stored.
            composer2.P();
        }

        return D_2.a;
    }
}
