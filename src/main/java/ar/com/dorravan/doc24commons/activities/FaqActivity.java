/*
 * Shows the frequently asked questions in a vertical list. After the layout is set, onPostCreate
 * sets the bar title, hides the right icon, attaches an empty adapter and starts a request for the
 * questions behind a blocking preloader. The answer arrives in OnQuestions, which closes the
 * preloader and either shows an error toast or replaces the adapter's content with the received
 * list.
 */
package ar.com.dorravan.doc24commons.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.adapters.QuestionsAdapter;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;

import java.util.ArrayList;

public class FaqActivity extends BaseActivity {

    private QuestionsAdapter adapter;

    @BindView(R2.id.questionsListView)
    RecyclerView questionsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        setBarTitle(R.string.faq);
        if (simpleRightIcon != null) {
            simpleRightIcon.setVisibility(View.GONE);
        }

        // The list's own size does not depend on its contents, so adapter changes do not force a
        // relayout of the RecyclerView itself.
        questionsList.setHasFixedSize(true);
        adapter = new QuestionsAdapter(this, R.layout.adapter_question_item, new ArrayList<>());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        questionsList.setLayoutManager(linearLayoutManager);
        questionsList.setAdapter(adapter);

        // The adapter has to exist before the request starts, because the callback writes into it.
        getFAQ();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonApp.sendScreenToAnalytics(getApplication(), "Faq");

    }

    private void getFAQ() {
        // The preloader is handed to the callback so that whichever way the request ends, the
        // dialog can be closed there.
        final Dialog preloader = Utils.Preloader(this, R.string.getting_faq);
        CommonApp.controller().getFAQ(CommonApp.BRAND,
                Utils.getMobileLanguage(),
                new OnQuestions(preloader));
    }

    /**
     * Clears before adding, so a repeated load replaces the list instead of appending to it, and
     * notifyDataSetChanged then redraws every row.
     */
    private void questionsSuccess(ArrayList<?> questions) {
        adapter.clear();
        adapter.addQuestions(questions);
        adapter.notifyDataSetChanged();
    }

    private class OnQuestions implements ListCallback {
        private final Dialog preloader;

        OnQuestions(Dialog preloader) {
            super();
            this.preloader = preloader;
        }

        @Override
        public void done(Exception e, ArrayList<?> questions) {
            // If the screen is already closing, the result is dropped and the preloader is left as
            // it is.
            if (isFinishing()) return;
            if (preloader != null && preloader.isShowing()) preloader.dismiss();

            if (e != null) {
                Utils.Toast(FaqActivity.this, R.string.error_404);
                return;
            }

            questionsSuccess(questions);
        }
    }
}
