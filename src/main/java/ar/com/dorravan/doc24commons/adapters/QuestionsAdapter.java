/*
 * Shows a list of question and answer pairs, one row of layout res each, with every answer
 * collapsed when bound. Tapping the question text or its arrow icon toggles the answer and rotates
 * the icon. Each expansion is reported to analytics with the question text.
 */
package ar.com.dorravan.doc24commons.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSQuestionIcon;
import ar.com.dorravan.doc24commons.model.Question;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class QuestionsAdapter extends RecyclerView.Adapter<QuestionsAdapter.ViewHolder> {

    private ArrayList<Question> questions = new ArrayList<>();
    private Context context;
    private int res;

    public QuestionsAdapter(Context context, int res, ArrayList<Question> questions) {
        this.context = context;
        this.questions = questions;
        this.res = res;
    }

    /**
     * Casts each element to Question, so a list holding anything else fails with
     * ClassCastException. It appends without notifying the adapter.
     */
    public void addQuestions(ArrayList<?> questionList) {
        for(int i = 0;i < questionList.size(); i++) {
            questions.add((Question) questionList.get(i));
        }
    }

    public void clear() {
        questions = new ArrayList<>();
        this.notifyDataSetChanged();
    }

    @Override
    public QuestionsAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Question q = questions.get(position);
        holder.questionTextView.setText(q.pregunta);
        holder.answerTextView.setText(q.respuesta);
        // The collapsed state and a zero rotation are restored on every bind, and any running
        // rotation is cancelled, because the holder may be recycled from an expanded row.
        // Expansion is not remembered per question.
        holder.answerTextView.setVisibility(View.GONE);
        holder.questionIcon.animate().cancel();
        holder.questionIcon.setRotation(0);

        View.OnClickListener clickListener =new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state comes from the answer's current visibility, so the view itself
                // holds the toggle: VISIBLE becomes GONE with rotation 0, and GONE becomes VISIBLE
                // with rotation -180.
                int visibility = holder.answerTextView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                int rotation = visibility == View.GONE ? 0 : -180;

                holder.answerTextView.setVisibility(visibility);
                // Animates over 200 ms to an absolute angle, so repeated taps land on 0 or -180
                // rather than adding up.
                holder.questionIcon.animate().rotation(rotation).setDuration(200);

                if (visibility == View.VISIBLE) {
                    CommonApp.sendScreenToAnalytics(context.getApplicationContext(), "Faq "+q.pregunta);
                }
            }
        };

        holder.questionIcon.setOnClickListener(clickListener);
        holder.questionTextView.setOnClickListener(clickListener);

    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.question) TextView questionTextView;
        @BindView(R.id.answer) TextView answerTextView;
        @BindView(R.id.arrowIcon) PSQuestionIcon questionIcon;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
