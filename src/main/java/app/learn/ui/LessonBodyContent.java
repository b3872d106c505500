/*
 * Draws the lesson body as an ItemList. It merges the caller's padding with
 * ItemListStyle.contentPadding and spaces items by ItemListStyle.itemSpacing. The item content is
 * an AttachmentRules built from thirteen captured fields, which are every field except
 * contentPadding. A new AttachmentRules is created and handed to composer.g0 only when a change
 * check reports true or composer.L() returns L0.l_2.a; otherwise the stored instance is reused.
 */
package app.learn.ui;

import app.campaigns.ItemList;

import L0.b0_2;

import app.money.MoneyFormatter;

import app.career.CacheUiState;

import app.actions2.ItemListStyle;
import app.actions2.SwipeActionsKt;

import p0.f0_2;
import p0.h0_2;

import com.fenlelix.onecareer.feature.learn.LearnViewModel;
import com.fenlelix.onecareer.feature.learn.MySkill;

import java.util.List;

import app.menu.AppNavigator;

import app.util.coroutine.B_2;

public final class LessonBodyContent implements F8.n_2 {
    public final f0_2 contentPadding;
    public final CacheUiState uiState;
    public final b0_2 stepState;
    public final MoneyFormatter formatter;
    public final List lessons;
    public final AppNavigator navigator;
    public final LearnViewModel viewModel;
    public final List checks;
    public final MySkill skill;
    public final b0_2 answers;
    public final int index;
    public final b0_2 progress;
    public final b0_2 completed;
    public final b0_2 feedback;

    public LessonBodyContent(f0_2 contentPadding, CacheUiState uiState, b0_2 stepState, MoneyFormatter formatter,
            List lessons, AppNavigator navigator, LearnViewModel viewModel, List checks, MySkill skill,
            b0_2 answers, int index, b0_2 progress, b0_2 completed, b0_2 feedback) {
        this.contentPadding = contentPadding;
        this.uiState = uiState;
        this.stepState = stepState;
        this.formatter = formatter;
        this.lessons = lessons;
        this.navigator = navigator;
        this.viewModel = viewModel;
        this.checks = checks;
        this.skill = skill;
        this.answers = answers;
        this.index = index;
        this.progress = progress;
        this.completed = completed;
        this.feedback = feedback;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        L0.p_2 composer = (L0.p_2) o;
        // Only bits 0 and 1 of the second argument are tested. For example, 6 & 3 = 2 takes the
        // short branch if composer.C() is true, while 7 & 3 = 3 always draws the list.
        if ((((Number) o1).intValue() & 3) == 2 && composer.C()) {
            composer.P();
        } else {
            h0_2 basePadding = ItemListStyle.contentPadding;
            // The caller's padding is merged here and is not among the change checks below, so a
            // new contentPadding alone never rebuilds AttachmentRules.
            h0_2 padding = SwipeActionsKt.unionBounds(this.contentPadding, basePadding, composer);
            p0.e_2 topArrangement = p0.m_2.a;
            p0.j spacing = p0.m_2.g(ItemListStyle.itemSpacing);
            composer.W(-498256241);
            // Each AttachmentRules input is checked with the non-short-circuit |, so every check
            // runs even after an earlier one reports true.
            boolean changed = composer.i(this.uiState);
            changed = changed | composer.g(this.stepState);
            changed = changed | composer.g(this.formatter) | composer.i(this.lessons) | composer.i(this.navigator);
            changed = changed | composer.i(this.viewModel);
            changed = changed | composer.i(this.checks) | composer.g(this.skill) | composer.g(this.answers)
                    | composer.e(this.index);
            changed = changed | composer.g(this.progress) | composer.g(this.completed) | composer.g(this.feedback);
            Object value = composer.L();
            // The cached AttachmentRules becomes stale if a field it captures is left out of the
            // checks above, so add a check for any field added to it.
            if (changed || value == L0.l_2.a) {
                value = new AttachmentRules(this.lessons, this.checks, this.skill, this.uiState, this.formatter,
                        this.stepState, this.navigator, this.viewModel, this.answers, this.index, this.progress,
                        this.completed, this.feedback);
                composer.g0(value);
            }
            F8.k_2 content = (F8.k_2) value;
            composer.q(false);
            // Renders with the merged padding, the spacing arrangement and the cached
            // AttachmentRules as content; the remaining arguments are null or false.
            ItemList.render(null, null, padding, false, spacing, null, null, false, content, composer, 0, 235);
        }
        return B_2.a;
    }
}
