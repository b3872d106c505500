package app.learn.ui;

import kotlinx.serialization.KSerializer;

import com.fenlelix.onecareer.feature.learn.LearnViewModel;

/**
 * Acts as the continuation frame for LearnViewModel.loadSkill: on resume it stores the result,
 * sets the sign bit of state, and calls loadSkill again with null and itself. descriptor and
 * serializer are never assigned in this class.
 */
public final class LoadSkillContinuation extends w8.c_2 {
    public za.d_2 descriptor;
    public Object result;
    public int state;
    public KSerializer serializer;
    public final LearnViewModel viewModel;

    public LoadSkillContinuation(LearnViewModel learnViewModel, w8.c_2 continuation) {
        super(continuation);
        this.viewModel = learnViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.viewModel.loadSkill(null, this);
    }
}
