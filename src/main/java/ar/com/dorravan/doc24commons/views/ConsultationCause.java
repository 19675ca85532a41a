/*
 * Step in adding a consultation where the user picks a cause from a list. init sets up a list that
 * cannot be pulled to refresh, backed by a CausesAdapter that starts empty; the list is filled
 * later through setCauses. Picks made in the adapter go straight to
 * AddConsultationActivity.selectCause. validate passes only once the consultation holds a non-zero
 * causeId.
 */
package ar.com.dorravan.doc24commons.views;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.activities.AddConsultationActivity;
import ar.com.dorravan.doc24commons.adapters.CausesAdapter;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.model.Cause;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;

import java.util.ArrayList;

public class ConsultationCause extends ConsultationView {

   @BindView(R.id.swipeMenusContainer)
   SwipeRefreshLayout swipeContainer;

   /** Causes List UI references */
   @BindView(R.id.causesList)
   RecyclerView causesList;
   private CausesAdapter adapter;

   public ConsultationCause(Activity context, Consultation consultation) {
      super(context, consultation, R.layout.content_consultation_causes);
   }

   @Override
   public void init() {
      super.init();
      // Pull-to-refresh is turned off because causes arrive only through setCauses.
      swipeContainer.setEnabled(false);
      OnCauseSelected causeSelected = new OnCauseSelected();
      causesList.setHasFixedSize(true);
      adapter = new CausesAdapter(context, R.layout.adapter_cause_item, R.layout.adapter_cause_message, new ArrayList<>(), causeSelected);
      LinearLayoutManager layoutManager = new LinearLayoutManager(context);
      layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      causesList.setLayoutManager(layoutManager);
      causesList.setAdapter(adapter);
   }

   @Override
   public boolean validate() {
      // A causeId of 0 means no cause has been chosen yet.
      if(consultation.causeId == 0) {
         Utils.Toast(context, R.string.please_select_a_consultation_cause);
         return false;
      }
      return true;
   }

   /**
    * Replaces the whole list and redraws it. It needs init to have run first, since that is where
    * the adapter is created, and it returns this for chaining.
    */
   public ConsultationCause setCauses(ArrayList<?> causes) {
      adapter.clear();
      adapter.addCauses(causes);
      adapter.notifyDataSetChanged();
      return this;
   }

   /**
    * Forwards picks to the host, which must be an AddConsultationActivity or the cast throws. A
    * null pick is passed on as null so the host can clear its choice.
    */
   private class OnCauseSelected implements ObjectSelected {

      @Override
      public void select(Object object) {
         if(object == null) {
            ((AddConsultationActivity) context).selectCause(null);
         }
         else {
            Cause cause = (Cause) object;
            ((AddConsultationActivity) context).selectCause(cause);
         }
      }
   }
}
