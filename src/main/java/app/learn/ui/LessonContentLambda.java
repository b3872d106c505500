/*
 * Chooses which single action, if any, the lesson screen shows from the captured lesson set,
 * lesson list and current lesson. A lesson set with no lessons gets a control backed by
 * SkillActions, enabled only while answerState is null. Otherwise, a non-null lesson gets one
 * backed by TaskLambda. Failing that, a non-empty lesson list gets one backed by
 * DashboardNavAction kind 29. Each click handler is cached through composer.L() and composer.g0
 * and rebuilt only when its keys change or the stored value is L0.l_2.a.
 */
package app.learn.ui;

import app.screens.BadgeContentLambda;

import H0.u3_2;

import L0.V_2;
import L0.b0_2;

import app.garvenex.JourneyScreenContent;

import com.fenlelix.onecareer.feature.learn.LearnViewModel;
import com.fenlelix.onecareer.feature.learn.Lesson;
import com.fenlelix.onecareer.feature.learn.LessonSet;
import com.fenlelix.onecareer.feature.learn.MySkill;

import app.home.DashboardNavAction;

import app.idcard.TaskLambda;

import java.util.ArrayList;

import app.util.coroutine.B_2;

import app.menu.AppNavigator;

import app.skills.SkillActions;

public final class LessonContentLambda implements F8.n_2 {
    public final LessonSet lessonSet;
    public final ArrayList lessons;
    public final LearnViewModel viewModel;
    public final MySkill skill;
    public final int index;
    public final Lesson lesson;
    public final AppNavigator navigator;
    public final b0_2 answerState;
    /**
     * Passed unchanged to BadgeContentLambda as its first argument in the lesson branch.
     */
    public final int dirty;

    public LessonContentLambda(LessonSet lessonSet, ArrayList lessons, LearnViewModel viewModel, MySkill skill,
            int index, Lesson lesson, AppNavigator navigator, b0_2 answerState, int dirty) {
        this.lessonSet = lessonSet;
        this.lessons = lessons;
        this.viewModel = viewModel;
        this.skill = skill;
        this.index = index;
        this.lesson = lesson;
        this.navigator = navigator;
        this.answerState = answerState;
        this.dirty = dirty;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        L0.p_2 composer = (L0.p_2) o;
        if ((((Number) o1).intValue() & 3) == 2 && composer.C()) {
            composer.P();
        } else {
            V_2 empty = L0.l_2.a;
            ArrayList list = this.lessons;
            X0.n_2 modifier = X0.n_2.b;
            // The order of the checks decides the result. For example, a lesson set with an empty
            // list and a non-null lesson takes this SkillActions branch, not the TaskLambda one.
            if (this.lessonSet != null && list.isEmpty()) {
                composer.W(597030584);
                b0_2 state = this.answerState;
                // The flag is true only while answerState holds null. The other branches pass
                // false in this position.
                boolean enabled = state.getValue() == null;
                X0.q_2 paddedModifier = androidx.compose.foundation.layout.c_2.h(modifier, 48, 0.0F, 2);
                composer.W(-1089119226);
                // The keys are viewModel, skill and index, which is everything SkillActions
                // captures. answerState is read only by the enabled flag and JourneyScreenContent.
                boolean changed = composer.i(this.viewModel) | composer.g(this.skill) | composer.e(this.index);
                Object value = composer.L();
                if (changed || value == empty) {
                    value = new SkillActions(this.viewModel, this.skill, this.index, 2);
                    composer.g0(value);
                }
                F8.a_2 onClick = (F8.a_2) value;
                composer.q(false);
                u3_2.m(onClick, paddedModifier, enabled, null, null, null, null, null, null,
                        T0.b_2.c(1936556019, new JourneyScreenContent(state, 27), composer), composer, 805306416, 504);
                composer.q(false);
            } else {
                Lesson lesson = this.lesson;
                AppNavigator navigator = this.navigator;
                if (lesson != null) {
                    composer.W(-1089103634);
                    composer.W(-1089103078);
                    // The keys match the values TaskLambda captures: navigator, lesson, skill and
                    // index.
                    boolean changed = composer.i(navigator) | composer.i(lesson) | composer.g(this.skill)
                            | composer.e(this.index);
                    Object value = composer.L();
                    if (changed || value == empty) {
                        value = new TaskLambda(this.index, 1, navigator, lesson, this.skill);
                        composer.g0(value);
                    }
                    F8.a_2 onClick = (F8.a_2) value;
                    composer.q(false);
                    u3_2.m(onClick, androidx.compose.foundation.layout.c_2.h(modifier, 48, 0.0F, 2), false, null, null,
                            null, null, null, null, T0.b_2.c(-587856548, new BadgeContentLambda(this.dirty, 5), composer),
                            composer, 805306416, 508);
                    composer.q(false);
                } else if (!list.isEmpty()) {
                    composer.W(-1089092282);
                    composer.W(-1089091698);
                    // The navigator is the only key, because the navigator is all that
                    // DashboardNavAction kind 29 captures.
                    boolean changed = composer.i(navigator);
                    Object value = composer.L();
                    if (changed || value == empty) {
                        value = new DashboardNavAction(navigator, 29);
                        composer.g0(value);
                    }
                    F8.a_2 onClick = (F8.a_2) value;
                    composer.q(false);
                    u3_2.m(onClick, androidx.compose.foundation.layout.c_2.h(modifier, 48, 0.0F, 2), false, null, null,
                            null, null, null, null, LearnComposables.lessonListLambda, composer, 805306416, 508);
                    composer.q(false);
                } else {
                    // Reached only when lessonSet is null, the list is empty and lesson is null.
                    // No u3_2.m call is made here.
                    composer.W(598156411);
                    composer.q(false);
                }
            }
        }
        return B_2.a;
    }
}
