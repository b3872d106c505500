/*
 * A callback bound to one DatedItem whose kind chooses between asking the agent about that item
 * and opening it.
 */
package app.dashboard2;

import app.account2.AskContext;
import app.feature.Navigator;

/**
 * Kind 0 asks the agent for interview preparation on the item's title; other kinds open the item
 * through the navigator.
 */
public final class InterviewPrepAction implements Q7.a_2 {
    public final int kind;
    public final Navigator navigator;
    public final DatedItem meeting;

    public InterviewPrepAction(Navigator navigator, DatedItem dateItem, int i4) {
        this.kind = i4;
        this.navigator = navigator;
        this.meeting = dateItem;
    }

    @Override
    public final Object e() {
        switch (this.kind) {
            case 0:
                // The title is joined in as it is, so a null title would appear as the text "null"
                // in the prompt.
                String prompt = "Help me prepare for my interview: " + this.meeting.title + ". Give me 5 likely questions and how to answer them.";
                // The AskContext carries the label "Interview".
                this.navigator.ask(prompt, new AskContext(null, "Interview", null, null, null, 61));
                return B7.D_2.a;
            // Kind 1 and all other kinds run the same open call.
            case 1:
                String str = this.meeting.sourceId;
                Navigator navigator = this.navigator;
                // sourceType, sourceId and href are passed together, and openEntityOrLink chooses
                // how the item is opened.
                navigator.openEntityOrLink(this.meeting.sourceType, str, this.meeting.href);
                return B7.D_2.a;
            default:
                String str2 = this.meeting.sourceId;
                Navigator navigator2 = this.navigator;
                navigator2.openEntityOrLink(this.meeting.sourceType, str2, this.meeting.href);
                return B7.D_2.a;
        }
    }
}
