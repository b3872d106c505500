/*
 * Handles a tap on one answer option of a check. On the first tap it stores the option's index in
 * the shared selected-answer state and reports correct or wrong to the ActionHandler. It then
 * passes the outcome to ModelHolder.recordAnswer with the view model, lesson and answer state.
 */
package app.learn.ui;

import com.fenlelix.onecareer.feature.learn.Check;
import com.fenlelix.onecareer.feature.learn.Lesson;
import com.fenlelix.onecareer.feature.learn.LearnViewModel;

import L0.b0_2;

import app.actions2.ActionHandler;

import app.campaigns.ModelHolder;

import app.util.coroutine.B_2;

public final class CheckAnswerAction implements F8.a_2 {
    /**
     * The index of this option, compared against check.getAnswer().
     */
    public final int $answerIndex;
    public final Check $check;
    public final ActionHandler $navigator;
    /**
     * Shared by the options of one check. Null means no option has been chosen yet.
     */
    public final b0_2 $selectedAnswer;
    public final LearnViewModel $viewModel;
    public final Lesson $lesson;
    public final b0_2 $answerState;

    public CheckAnswerAction(int answerIndex, Check check, ActionHandler navigator, b0_2 selectedAnswer, LearnViewModel viewModel, Lesson lesson, b0_2 answerState) {
        this.$answerIndex = answerIndex;
        this.$check = check;
        this.$navigator = navigator;
        this.$selectedAnswer = selectedAnswer;
        this.$viewModel = viewModel;
        this.$lesson = lesson;
        this.$answerState = answerState;
    }

    @Override
    public final Object e() {
        b0_2 mutableState = this.$selectedAnswer;
        // Only the first selected answer counts.
        if (mutableState.getValue() == null) {
            int answerIndex = this.$answerIndex;
            // The index is stored before any callback runs, so every later tap on an option
            // sharing this state finds it non-null and does nothing.
            mutableState.setValue(answerIndex);
            Check check = this.$check;
            int answer = check.getAnswer();
            ActionHandler navigator = this.$navigator;
            // Example: an index of 2 with getAnswer() returning 2 calls onCorrect, while an index
            // of 0 calls onWrong.
            if (answerIndex == answer) {
                navigator.onCorrect();
            } else {
                navigator.onWrong();
            }
            boolean isCorrect = answerIndex == check.getAnswer();
            // recordAnswer runs after onCorrect or onWrong, so the navigator has already been told
            // the result when the answer is recorded.
            ModelHolder.recordAnswer(this.$viewModel, this.$lesson, navigator, this.$answerState, isCorrect);
        }
        return B_2.a;
    }
}
