/*
 * Shows the people associated with a user as a refreshable two-column list and passes the one
 * tapped to the listener given at construction. init wires the adapter and the swipe gesture, then
 * calls refresh, which opens a preloader dialog and asks CommonApp.controller() for the people.
 * The reply returns through OnListUserCallback, which hands it to listError or listSuccess. Both
 * of those return early once the activity is finishing; otherwise they close the preloader and
 * stop the swipe spinner. listSuccess packs the users two per PacientsTuple row before giving them
 * to the adapter.
 */
package ar.com.dorravan.doc24commons.views;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.activities.AddConsultationActivity;
import ar.com.dorravan.doc24commons.activities.ConsultationHistoryActivity;
import ar.com.dorravan.doc24commons.activities.PacientsListActivity;
import ar.com.dorravan.doc24commons.activities.PersonalHealthActivity;
import ar.com.dorravan.doc24commons.adapters.PacientsTupleAdapter;
import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.model.PacientsTuple;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;

import java.util.ArrayList;

public class AIChoosePatient extends PSBindableView {

    @BindView(R2.id.swipeMenusContainer)
    SwipeRefreshLayout swipeContainer;

    @BindView(R2.id.pacientsList)
    RecyclerView pacientsList;

    @BindView(R2.id.pacientsListTitle)
    PSTextView pacientsListTitle;

    private final User user;
    private final ObjectSelected listener;
    private OnListUserCallback userListcallback;
    private Dialog preloader;
    private PacientsTupleAdapter adapter;
    private boolean isRefreshEnabled = true;

    public AIChoosePatient(Activity context, User user, ObjectSelected listener) {
        super(context, R.layout.content_consultation_pacient);
        this.user = user;
        this.listener = listener;
    }

    @Override
    public void init() {
        super.init();
        // The callback is created here, before the first refresh, because refresh passes it
        // straight to the controller.
        userListcallback = new OnListUserCallback();

        pacientsList.setHasFixedSize(true);

        ObjectSelected selectedPatient = new OnPatientSelected();

        //set the pacients tuples list
        adapter = new PacientsTupleAdapter(context, R.layout.content_pacient_tuple, new ArrayList<>(), selectedPatient);
        adapter.setEnabledAddPeople(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        pacientsList.setLayoutManager(linearLayoutManager);
        pacientsList.setAdapter(adapter);

        pacientsListTitle.setText(R.string.anura_select_patient);

        // Pull-to-refresh reloads only while isRefreshEnabled holds; disableRefresh also switches
        // off the gesture itself.
        swipeContainer.setOnRefreshListener(() -> {
            if(isRefreshEnabled){
                refresh();
            }
        });
        refresh();
    }

    private void listError(Exception e) {
        if(context.isFinishing()) return;
        if(preloader!= null && preloader.isShowing()){
            preloader.dismiss();
        }
        swipeContainer.setRefreshing(false);
        // Logs only when the exception carries a message.
        if(e.getMessage() != null) {
            Log.e("ConsultationPacient ", e.getMessage());
        }
        // On an auth failure, kickout is called on the host when it is an AddConsultationActivity
        // or a PacientsListActivity; any other host only gets the toast. Every other error shows
        // the no-connection toast.
        if (e instanceof MethodAuthException){
            if(context instanceof AddConsultationActivity) {
                ((AddConsultationActivity) context).kickout();
            }else if(context instanceof PacientsListActivity){
                ((PacientsListActivity)context).kickout();
            }
            Utils.Toast(context, R.string.private_method_auth_exception);
        }else {
            Utils.Toast(context, R.string.no_connection);
        }
    }

    private void listSuccess(ArrayList<?> list) {
        if(context.isFinishing()) return;
        Utils.DismissPreloader(preloader);
        swipeContainer.setRefreshing(false);

        // Clears the existing rows so that a refresh replaces the list instead of adding to it.
        adapter.clear();
        //create the tuples
        ArrayList<PacientsTuple> tuples = new ArrayList<>();
        int size = list.size();//number of user in list

        // An empty result still yields one empty tuple, so the adapter always receives at least
        // one row.
        if (size == 0){
            //create an empty tuple
            tuples.add(new PacientsTuple());
        }else{

            // Walks the list two at a time, and every element must be a User or the cast fails.
            // With three users the rows are (u0, u1) and (u2, null).
            for(int i = 0; i < list.size(); i+=2){
                PacientsTuple pacient = new PacientsTuple();
                pacient.pacient1 = (User) list.get(i);
                //if there is a second pacient then put it in the second pacient of the tuple
                int jNext = i + 1;
                if(jNext <= list.size() - 1){
                    pacient.pacient2 = (User) list.get(jNext);
                }

                tuples.add(pacient);
            }

            //if we have an even number of pacients add an empty tuple
            if(!(this.context instanceof ConsultationHistoryActivity) && !(this.context instanceof PersonalHealthActivity) && size%2==0) {
                // With four users the loop gives two full rows and this adds a third, empty row.
                // ConsultationHistoryActivity and PersonalHealthActivity hosts never get it, and
                // an odd count skips it.
                PacientsTuple emptyTuple = new PacientsTuple();
                //add an add button to the tuples list
                tuples.add(emptyTuple);
            }
        }

        adapter.addTuples(tuples);
        adapter.notifyDataSetChanged();
    }

    /**
     * Passing true turns off both the flag and the swipe gesture; passing false turns both back
     * on.
     */
    public void disableRefresh(boolean b) {
        isRefreshEnabled = !b;
        swipeContainer.setEnabled(!b);
    }

    /**
     * Refresh list of pacients
     */
    public void refresh() {
        //show a loading screen with the progress bar
        if(preloader != null)
            preloader.dismiss();
        // The earlier preloader is dismissed just above, so only one dialog stays open. The swipe
        // spinner is then turned off because the dialog shows the progress instead.
        preloader = Utils.Preloader(context, R.string.getting_pacients);
        adapter.clear();
        swipeContainer.setRefreshing(false);

        // The reply goes to userListcallback, which init creates, so init must run before refresh
        // is called from outside.
        CommonApp.controller().getPeopleAssociated(user, userListcallback);
    }

    @Override
    public boolean validate() {
        return true;
    }

    /**
     * Forwards a tapped patient to the constructor's listener, and does nothing when that listener
     * is null.
     */
    private class OnPatientSelected implements ObjectSelected {
        @Override
        public void select(Object object) {
            if(listener!=null){
                listener.select(object);
            }
        }
    }

    private class OnListUserCallback implements ListCallback {

        @Override
        public void done(Exception e, ArrayList<?> list) {
            // A non-null exception always takes this branch; the list is read only when there is
            // no error.
            if (e != null){
                listError(e);
            }else {
                listSuccess(list);
            }
        }
    }
}
