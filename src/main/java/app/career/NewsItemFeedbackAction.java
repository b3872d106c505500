/*
 * Action that reports a choice on one news item by calling markItem on the NewsViewModel with a
 * fixed action string picked by variant.
 */
package app.career;

import com.fenlelix.onecareer.feature.grow.NewsItem;
import com.fenlelix.onecareer.feature.grow.NewsViewModel;

public final class NewsItemFeedbackAction implements F8.a_2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final NewsViewModel presenter;
    public final NewsItem item;

    public NewsItemFeedbackAction(NewsViewModel newsViewModel, NewsItem newsItem, int variant) {
        this.variant = variant;
        this.presenter = newsViewModel;
        this.item = newsItem;
    }

    @Override
    public final Object e() {
        // Variants 0 to 3 send "save", "useful", "dismiss" and "save_job" in that order; any other
        // value, negative ones included, falls through to "add_learning".
        switch (this.variant) {
            case 0:
                this.presenter.markItem(this.item, "save");
                return app.util.coroutine.B_2.a;
            case 1:
                this.presenter.markItem(this.item, "useful");
                return app.util.coroutine.B_2.a;
            case 2:
                this.presenter.markItem(this.item, "dismiss");
                return app.util.coroutine.B_2.a;
            case 3:
                this.presenter.markItem(this.item, "save_job");
                return app.util.coroutine.B_2.a;
            default:
                this.presenter.markItem(this.item, "add_learning");
                return app.util.coroutine.B_2.a;
        }
    }
}
