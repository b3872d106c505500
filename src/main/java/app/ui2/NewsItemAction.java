/*
 * Maps classId to an action string and passes it to GrowStore.recordAction with the item, then
 * returns Unit: 0 gives save, 1 useful, 2 dismiss and 3 save_job.
 */
package app.ui2;

import com.fenlelix.onecareer.feature.grow.GrowStore;
import com.fenlelix.onecareer.feature.grow.NewsItem;

import app.functional.ValueProvider;
import app.lang.Unit;

/**
 * Records a feedback action for one news card.
 */
public final class NewsItemAction implements ValueProvider {

    /**
     * Fixed per instance; any value other than 0 to 3, negatives included, falls to add_learning
     * rather than failing.
     */
    public final int classId;

    public final GrowStore newsViewModel$interaction;

    /**
     * Handed to recordAction as is on every call.
     */
    public final NewsItem item;

    public NewsItemAction(GrowStore newsViewModel, NewsItem item, int i) {
        this.classId = i;
        this.newsViewModel$interaction = newsViewModel;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:      newsViewModel$interaction.recordAction(item, "save");            return Unit.INSTANCE;
            case 1:      newsViewModel$interaction.recordAction(item, "useful");          return Unit.INSTANCE;
            case 2:      newsViewModel$interaction.recordAction(item, "dismiss");         return Unit.INSTANCE;
            case 3:      newsViewModel$interaction.recordAction(item, "save_job");        return Unit.INSTANCE;
            default:     newsViewModel$interaction.recordAction(item, "add_learning");    return Unit.INSTANCE;
        }
    }
}
