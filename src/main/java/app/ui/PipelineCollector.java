/*
 * Receives Cached JSON results and writes them into the interview view model's uiState. Kind 0
 * collects competency names from a list of JSON objects, and any other kind parses one question
 * page. Each update calls g on uiState with the value just read and repeats until g returns true,
 * so the new state is always derived from the most recent value read.
 */
package app.ui;

import app.data.Cached;
import app.ipc.aidl.OfferHelpers;
import java.util.ArrayList;

public final class PipelineCollector implements n9.i_2 {
    /**
     * 0 selects the competency branch; every other value selects the question page branch.
     */
    public final int kind;
    public final InterviewViewModel store;

    public PipelineCollector(InterviewViewModel store, int kind) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Object emit(Object obj, F7.c_2 continuation) {
        B7.D_2 unit = B7.D_2.a;
        InterviewViewModel viewModel = store;
        QbPage page = null;
        switch (this.kind) {
            case 0: {
                kotlinx.serialization.json.b_2 json = ((Cached) obj).value;
                if (json != null) {
                    n9.h0_2 uiState = viewModel.uiState;
                    Object expected;
                    QbUi current;
                    ArrayList competencies;
                    // The names are rebuilt inside the loop, so each retry re-reads uiState and
                    // reparses the JSON before calling g again.
                    do {
                        Object value;
                        expected = value = uiState.getValue();
                        current = (QbUi) value;
                        QuestionBankParser parser = QuestionBankParser.INSTANCE;
                        ArrayList items = OfferHelpers.jsonObjectList(json);
                        ArrayList names = new ArrayList<>();
                        for (kotlinx.serialization.json.c_2 item : (ArrayList<kotlinx.serialization.json.c_2>) items) {
                            // Objects with no competency string are skipped, and the rest pass
                            // through g9.o_2.d0 before being kept.
                            String raw = OfferHelpers.optString("competency", item);
                            String trimmed;
                            if (raw != null) {
                                trimmed = g9.o_2.d0(raw).toString();
                            } else {
                                trimmed = null;
                            }
                            if (trimmed != null) {
                                names.add(trimmed);
                            }
                        }
                        competencies = new ArrayList<>();
                        for (Object name : names) {
                            // A second pass drops strings of length zero, so names Java, an empty
                            // string and SQL leave only Java and SQL for the C7.p_2 helpers, which
                            // are called with 80, before QbUi.copy.
                            if (((String) name).length() > 0) {
                                competencies.add(name);
                            }
                        }
                    } while (!uiState.g(expected,
                            QbUi.copy(current, null, false, null, null, false, null, null, null, null,
                            C7.p_2.j0((Iterable) C7.p_2.h0((Iterable) C7.p_2.E(competencies)), 80), false, null, 3583)));
                }
                return unit;
            }
            default: {
                Cached cached = (Cached) obj;
                kotlinx.serialization.json.b_2 json = cached.value;
                if (json != null) {
                    QuestionBankParser parser = QuestionBankParser.INSTANCE;
                    page = QuestionBankParser.parseQuestionPage(json);
                }
                // A null json, or a page that parses to null, leaves uiState untouched.
                if (page != null) {
                    n9.h0_2 uiState = viewModel.uiState;
                    Object value;
                    // Copies the page's items, its nextCursor and the cached stale flag into the
                    // current state, retrying until g accepts.
                    while (!uiState.g(value = uiState.getValue(),
                            QbUi.copy((QbUi) value, page.items, false, null, page.nextCursor, cached.stale, null, null, null, null, null,
                            false, null, 4070))) {}
                }
                return unit;
            }
        }
    }
}
