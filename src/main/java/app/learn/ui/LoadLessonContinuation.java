package app.learn.ui;

import com.fenlelix.onecareer.feature.learn.LearnViewModel;

/**
 * Acts as the continuation frame for LearnViewModel.loadLesson: on resume it stores the result,
 * sets the sign bit of label, and calls loadLesson again with null and itself. loadViewModel is
 * never assigned in this class.
 */
public final class LoadLessonContinuation extends w8.c_2 {
    public Object result;
    public int label;
    public LearnViewModel loadViewModel;
    public final LearnViewModel viewModel;

    public LoadLessonContinuation(LearnViewModel learnViewModel, w8.c_2 continuation) {
        super(continuation);
        this.viewModel = learnViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadLesson(null, this);
    }
}
