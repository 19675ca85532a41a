/*
 * Step in adding a consultation that shows questions for the chosen cause along with an optional
 * free-text comment. init and setCause call refresh, which shows a preloader and asks the
 * controller for the consultation's questions in its language. The callback builds one
 * PSQuestionBinary per question and keeps each question paired with its view in questionsHash.
 * validate reads every answer back from those views, copies it onto its question, stores it in the
 * consultation and then saves the comment. clear removes the question views and empties both the
 * local map and the consultation's questions.
 */
package ar.com.dorravan.doc24commons.views;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.activities.AddConsultationActivity;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSQuestionBinary;
import ar.com.dorravan.doc24commons.elements.PSQuestionIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.model.Cause;
import ar.com.dorravan.doc24commons.model.CauseQuestion;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class ConsultationCauseQuestion extends ConsultationView {

   /** Question List UI references */
   @BindView(R.id.questionsList)
   LinearLayout questionListView;

   @BindView(R.id.comment)
   PSEditText commentEditText;

   @BindView(R.id.questionListTitle)
   PSTextView questionListTitle;

   @BindView(R.id.problemView)
   View problemView;

   @BindView(R.id.causeTitle)
   PSTextView causeTitle;

   @BindView(R.id.arrowIcon)
   PSQuestionIcon arrowIcon;

   private Dialog preloader;
   private ArrayList<CauseQuestion> questions = new ArrayList<>();
   /**
    * Maps each question to the view that collects its answer; iterating it follows HashMap order,
    * not the order on screen.
    */
   private HashMap<CauseQuestion, PSQuestionBinary> questionsHash = new HashMap<>();
   private final User user;
   private       OnCauseQuestionsCallback causeQuestionCallback;
   private final Cause cause;

   public ConsultationCauseQuestion(Activity context, Consultation consultation, User user, Cause cause) {
      super(context, consultation, R.layout.content_cause_questions);
      this.user = user;
      this.cause = cause;
   }

   @Override
   public void init() {
      super.init();
      causeTitle.setText(consultation.causeName);
      // The callback has to exist before refresh, because refresh passes it to the controller.
      causeQuestionCallback = new OnCauseQuestionsCallback();
      refresh();
   }

   @Override
   public void clear() {
      super.clear();
      questions    = new ArrayList<>();
      // Removes only the question views that listSuccess added to the container.
      for(CauseQuestion q : questionsHash.keySet()) {
         PSQuestionBinary view = questionsHash.get(q);
         questionListView.removeView(view);
      }
      questionsHash = new HashMap<>();
      consultation.clearQuestions();
   }

   @OnClick(R.id.problemView)
   public void toggleProblem(View v) {
      // Toggles the comment box; the arrow turns to -180 degrees when it opens and back to 0 when
      // it closes, over 200 ms.
      int visibility = commentEditText.getVisibility() == View.GONE ? View.VISIBLE : View.GONE;
      commentEditText.setVisibility(visibility);
      int rotate = visibility == View.VISIBLE ? -180 : 0;
      arrowIcon.animate().rotation(rotate).setDuration(200);
   }

   @Override
   public boolean validate() {
      // Stops at the first question without a valid answer, shows a toast naming it and clears the
      // cause's questions; answers from questions already checked stay stored in the consultation.
      for(CauseQuestion q : questionsHash.keySet()) {
         String answer = questionsHash.get(q).getAnswer();
         if(!Utils.isValid(answer)) {
            Utils.Toast(context, fillQuestionMessage(q));
            cause.clearQuestions();
            return false;
         }
         q.answer = answer;
         consultation.setQuestion(q);
      }
      // The comment is saved whether or not the box is visible, and an empty comment is saved as
      // well.
      String comment = commentEditText.getText().toString();
      consultation.causeComment = comment;
      return true;
   }

   private void refresh() {
      // Closes any earlier preloader so repeated refreshes do not stack dialogs.
      if(preloader != null) preloader.dismiss();
      preloader = Utils.Preloader(context, R.string.getting_cause_questions);
      // Questions are requested in the consultation's own language tag.
      CommonApp.controller().getCauseQuestions(user, consultation, consultation.consultationLanguageTag, causeQuestionCallback);
   }

   private class OnCauseQuestionsCallback implements ListCallback {
      @Override
      public void done(Exception e, ArrayList<?> result) {
         if(e != null) {
            listError(e);
         }
         else {
            listSuccess((ArrayList<CauseQuestion>) result);
         }
      }
   }

   private void listError(Exception e) {
      // Skips UI work when the activity is closing, because the callback can arrive late.
      if(context.isFinishing()) return;
      if(preloader != null && preloader.isShowing()) preloader.dismiss();
      Log.e("ConsultationCauseQuest ", String.valueOf(e.getMessage()));
      Utils.Toast(context, R.string.error_generic);
      // On an auth failure the host activity kicks the user out; the cast assumes the host is an
      // AddConsultationActivity.
      if (e instanceof MethodAuthException) {
         ((AddConsultationActivity) context).kickout();
      }
   }

   private void listSuccess(ArrayList<CauseQuestion> causeQuestions) {
      if(context.isFinishing()) return;
      if(preloader != null && preloader.isShowing()) preloader.dismiss();
      int size = causeQuestions.size();
      clear();
      // Example: an empty result hides the title and the list and shows a toast, while three
      // questions show both and add three rows.
      int listVisible = size == 0 ? View.GONE : View.VISIBLE;
      if(listVisible == View.GONE) Utils.Toast(context, R.string.no_questions_associated);
      questionListTitle.setVisibility(listVisible);
      questionListView.setVisibility(listVisible);
      clear();
      // Reverses the received list in place before building the rows, so the last question from
      // the controller is shown first.
      Collections.reverse(causeQuestions);
      for(int i = 0; i < size; i++) {
         CauseQuestion question = causeQuestions.get(i);
         PSQuestionBinary view = new PSQuestionBinary(context, null);
         view.setIconColor(ContextCompat.getColor(context, R.color.causeQuestionIconColor));
         view.setQuestion(question.question);
         questionListView.addView(view);
         questionsHash.put(question, view);
      }
   }

   /**
    * Copies the cause's id and name onto the consultation, updates the title and reloads the
    * questions.
    */
   public void setCause(Cause cause) {
      consultation.causeId   = cause.id;
      consultation.causeName = cause.cause;
      causeTitle.setText(consultation.causeName);
      refresh();
   }

   /**
    * Puts the question text into the please_answer_question format string.
    */
   public String fillQuestionMessage (CauseQuestion q) {
      return String.format(context.getResources().getString(R.string.please_answer_question), q.question);
   }

   public void dismissPreloader() {
      if(preloader != null && preloader.isShowing()){
         preloader.dismiss();
      }
   }
}
