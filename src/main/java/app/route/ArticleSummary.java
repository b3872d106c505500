/*
 * Value object whose only field is key, taken from an ArticleRecord or given directly together
 * with an ActionType.
 */
package app.route;

import java.util.ArrayList;

import app.image.ListMapping;

import app.learn.ActionType;
import app.learn.ArticleRecord;

import app.mapping.EntryMapper;

public final class ArticleSummary {
    public final String key;

    public ArticleSummary(ArticleRecord record) {
        ArrayList list = new ArrayList<>();
        key = record.key;
        EntryMapper mapper = new EntryMapper(18);
        list.addAll(ListMapping.map(record.entries, mapper));
    }

    public ArticleSummary(String key, ActionType timeline) {
        new ArrayList<>().addAll(timeline);
        this.key = key;
    }
}
