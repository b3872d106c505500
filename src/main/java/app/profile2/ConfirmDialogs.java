/*
 * A two-argument callback that renders confirmation-dialog content chosen by kind, each branch
 * pairing count with a differently typed data object. Kind 0 emits a D2_2.m element whose callback
 * removes entry count from a list. Kind 1 totals trash item sizes into a permanent-delete warning.
 * Kinds 2 and 3 build exam-submit warnings, and any other kind shows a calendar group's label
 * followed by count. Every branch uses the same skip test on flags & 3 and composer.C().
 */
package app.profile2;

import app.assess.ExamUiState;

import app.calendar.CalGroup;

import app.rating.FormatUtils;
import app.rating.ScreenState;

import app.storage.TrashItem;

import com.fenlelix.onecareer.feature.assess.CertExam;

import java.time.format.DateTimeFormatter;
import java.util.Iterator;
import java.util.List;

import w0.D2_2;
import w0.T5_2;

public final class ConfirmDialogs implements Q7.n_2 {
    /**
     * Meaning depends on kind: index to remove (0), item count (1), answered questions (2),
     * unanswered questions (3), or the number shown after the group label (other kinds).
     */
    public final int count;
    /**
     * Cast per kind to K0.t_2, an A0.j0_2 holding a ScreenState, CertExam, ExamUiState or
     * CalGroup; a pair whose data type doesn't match its kind throws ClassCastException in invoke.
     */
    public final Object data;

    public final int kind;

    public ConfirmDialogs(int count, Object data, int kind) {
        this.kind = kind;
        this.count = count;
        this.data = data;
    }

    /**
     * Fixes kind to 4, which has no case of its own and so reaches the default branch that casts
     * data to CalGroup.
     */
    public ConfirmDialogs(CalGroup calGroup, int i) {
        this.kind = 4;
        this.data = calGroup;
        this.count = i;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                A0.s_2 composer = (A0.s_2) arg1;
                int flags = ((Number)arg2).intValue();
                // Nothing changed and the composer can skip this group.
                boolean isSkipping = (flags & 3) == 2 && composer.C();
                if (isSkipping) {
                    composer.P();
                } else {
                    composer.W(244048531);
                    // Unlike the sentinel-only caching elsewhere, the RemoveAtAction is also
                    // rebuilt when composer.e(count) returns true, so its stored index follows
                    // count.
                    boolean shouldRebuild = composer.e(this.count);
                    Object nextValue = composer.L();
                    if (shouldRebuild || nextValue == A0.n_2.a) {
                        nextValue = new RemoveAtAction((K0.t_2)this.data,this.count,0);
                        composer.g0(nextValue);
                    }
                    Q7.a_2 callback = (Q7.a_2) nextValue;
                    composer.q(false);
                    D2_2.m(callback, null,false,null,null,null,
                            null,null,null, ProfileEditComposables.labelT, composer,805306368,510);
                }
                return B7.D_2.a;
            }
            case 1: {
                A0.s_2 composer = (A0.s_2) arg1;
                int flags = ((Number)arg2).intValue();
                boolean isSkipping = (flags & 3) == 2 && composer.C();
                if (isSkipping) {
                    composer.P();
                } else {
                    DateTimeFormatter dateFormatter = FormatUtils.dateFormatter;
                    String pluralizedItems = FormatUtils.pluralize(this.count,"item");
                    List list = (List)((ScreenState)((A0.j0_2)this.data).getValue()).data;
                    // A null list is replaced by C7.x_2.s before iterating, so the loop never
                    // dereferences null.
                    if (list == null) {
                        list = C7.x_2.s;
                    }
                    // Sizes are summed in a long; example: items of 3,000 and 2,000 bytes pass
                    // 5,000 to formatBytes.
                    long totalSize = 0;
                    Iterator iterator = ((Iterable)list).iterator();
                    while (iterator.hasNext()) {
                        totalSize += ((TrashItem)iterator.next()).size;
                    }
                    String totalFormatted = FormatUtils.formatBytes(totalSize);
                    String message = Z0.J.i(pluralizedItems," will be deleted forever (",totalFormatted,"). This can't be undone.");
                    T5_2.b(message, null,0L,
                            0L,null,null,null,0L,null,
                            null,0L,0,false,0,0,
                            null,null,composer,
                            0,0,131070);
                }
                return B7.D_2.a;
            }
            case 2: {
                A0.s_2 composer = (A0.s_2) arg1;
                int flags = ((Number)arg2).intValue();
                boolean isSkipping = (flags & 3) == 2 && composer.C();
                if (isSkipping) {
                    composer.P();
                } else {
                    CertExam exam = (CertExam) data;
                    String message = "You can't change answers afterwards.";
                    // Example: with 10 questions and count 7, g receives 3 and the unanswered
                    // text; when count is 10 or more the fixed warning is kept.
                    if (count < exam.getQuestions().size()) {
                        message = Z0.J.g(exam.getQuestions().size() - count," question(s) are unanswered. Submit anyway?");
                    }
                    T5_2.b(message, null,0L,
                            0L,null,null,null,0L,null,
                            null,0L,0,false,0,0,
                            null,null,composer,0,0,
                            131070);
                }
                return B7.D_2.a;
            }
            case 3: {
                A0.s_2 composer = (A0.s_2) arg1;
                int flags = ((Number)arg2).intValue();
                boolean isSkipping = (flags & 3) == 2 && composer.C();
                if (isSkipping) {
                    composer.P();
                } else {
                    StringBuilder sb = new StringBuilder("You can't change them afterwards.");
                    if (count > 0) {
                        // Example: count 1 adds " 1 question is unanswered.", count 2 adds " 2
                        // questions are unanswered."; zero or negative adds nothing.
                        String plural = count == 1 ? " is" : "s are";
                        sb.append(" " + count + " question" + plural + " unanswered.");
                    }
                    ExamUiState state = (ExamUiState) data;
                    if (state.countFlagged() > 0) {
                        sb.append(" " + state.countFlagged() + " flagged for review.");
                    }
                    // Each clause begins with a space so it joins the fixed opening sentence;
                    // example: pending 3 appends " 3 answers still syncing — they'll be sent
                    // first."
                    if (state.pending > 0) {
                        String plural2 = state.pending == 1 ? "" : "s";
                        sb.append(" " + state.pending + " answer" + plural2 + " still syncing — they'll be sent first.");
                    }
                    String message = sb.toString();
                    T5_2.b(message, null,0L,
                            0L,null,null,null,0L,null,
                            null,0L,0,false,0,0,
                            null,null,composer,0,0,
                            131070);
                }
                return B7.D_2.a;
            }
            default: {
                A0.s_2 composer = (A0.s_2) arg1;
                int flags = ((Number)arg2).intValue();
                boolean isSkipping = (flags & 3) == 2 && composer.C();
                if (isSkipping) {
                    composer.P();
                } else {
                    CalGroup group = (CalGroup) data;
                    StringBuilder sb = A0.o_2.w(group.label, " \u00b7 ");
                    sb.append(count);
                    T5_2.b(sb.toString(), null,0L,
                            0L,null,null,null,0L,null,
                            null,0L,0,false,0,0,
                            null,null,composer,0,0,
                            131070);
                }
                return B7.D_2.a;
            }
        }
    }
}
