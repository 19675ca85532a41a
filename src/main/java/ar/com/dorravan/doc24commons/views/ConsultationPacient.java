/*
 * Lists the people associated with the logged-in user, two per row, so one can be chosen as the
 * patient inside several host activities. init builds the adapter, adjusts it for the host and
 * brand, wires swipe-to-refresh and calls refresh. refresh shows a preloader and asks the
 * controller for associated people, and OnListUserCallback routes the answer to listSuccess or
 * listError. Picks go to the listener given at construction, and validate only checks
 * consultation.pacientId, which fill sets.
 */
package ar.com.dorravan.doc24commons.views;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.activities.AddAppointmentActivity;
import ar.com.dorravan.doc24commons.activities.AddConsultationActivity;
import ar.com.dorravan.doc24commons.activities.ConsultationHistoryActivity;
import ar.com.dorravan.doc24commons.activities.OfflinePrescriptionActivity;
import ar.com.dorravan.doc24commons.activities.PacientsListActivity;
import ar.com.dorravan.doc24commons.activities.PersonalHealthActivity;
import ar.com.dorravan.doc24commons.adapters.PacientsTupleAdapter;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.model.PacientsTuple;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;

import java.util.ArrayList;

public class ConsultationPacient extends ConsultationView {

    @BindView(R2.id.swipeMenusContainer) SwipeRefreshLayout swipeContainer;
    @BindView(R2.id.pacientsList) RecyclerView pacientsList;
    @BindView(R2.id.pacientsListTitle) View pacientsListTitle;

    private final User user;
    private PacientsTupleAdapter adapter;
    private final ObjectSelected listener;
    private Dialog preloader;
    /**
     * The swipe listener checks this flag, and disableRefresh keeps it in step with the swipe
     * widget's enabled state.
     */
    private boolean isRefreshEnabled =true;

    private OnListUserCallback userListcallback;

    public ConsultationPacient(Activity activity, Consultation consultation, User user, ObjectSelected listener) {
        super(activity, consultation, R.layout.content_consultation_pacient);
        this.user = user;
        // Sets the inherited consultation field, which validate and fill read.
        this.consultation = consultation;
        this.listener = listener;
    }

    @Override
    public void init() {
        super.init();
        // Must be created before the refresh below, which hands it to the controller as the answer
        // callback.
        userListcallback = new OnListUserCallback();
        pacientsList.setHasFixedSize(true);
        OnPacientSelected onPacienteSelected;
        onPacienteSelected = new OnPacientSelected();
        adapter = new PacientsTupleAdapter(context, R.layout.content_pacient_tuple, new ArrayList<PacientsTuple>(), onPacienteSelected);
        // On the patients list screen the heading is hidden and rows switch to edit mode.
        if(context instanceof PacientsListActivity) {
            pacientsListTitle.setVisibility(View.GONE);
            adapter.setEditionMode(true);
        }

        // These brand codes always hide the add-people option; brand 17 hides it only when the
        // user's flag is 0.
        if(CommonApp.BRAND == 19 || CommonApp.BRAND == 18 ||
                CommonApp.BRAND == 84 || CommonApp.BRAND == 22
                || CommonApp.BRAND == 23 || CommonApp.BRAND == 13
                || CommonApp.BRAND == 29 || (CommonApp.BRAND == 17 && user.getAgregarPersonas()==0)){
            adapter.setEnabledAddPeople(false);
        }

        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        pacientsList.setLayoutManager(llm);
        pacientsList.setAdapter(adapter);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipes are ignored while disableRefresh has turned refreshing off.
                if(isRefreshEnabled)
                refresh();
            }
        });
        refresh();

        // Only the consultation, appointment and offline prescription hosts fetch notifications
        // under this fixed key.
        if(context instanceof AddConsultationActivity || context instanceof AddAppointmentActivity || context instanceof OfflinePrescriptionActivity) {
            // Brand 1 asks in the device language; every other brand asks in ES.
            String language = 1 == CommonApp.BRAND ? Utils.getMobileLanguage() : "ES";
            CommonApp.controller().getUserNotifications("seleccion-persona-asociada", language, CommonApp.BRAND, (e, list) -> {
                // An error or a null or empty result shows nothing. Otherwise a modal shows the
                // list, which needs the host to be a FragmentActivity.
                if (e != null || list == null || list.size() == 0) return;
                else {
                    Utils.showUserNotificationsModal((FragmentActivity) context, list);
                }
            });
        }
    }

    @Override
    public boolean validate() {
        // A pacientId of 0 means no person has been chosen yet.
        if(consultation.pacientId == 0) {
            Utils.Toast(context, R.string.please_select_a_pacient);
            return false;
        }
        return true;
    }

    private class OnPacientSelected implements ObjectSelected{

        @Override
        public void select(Object pacient) {
            // Picks are forwarded unchanged; with no listener they are dropped.
            if(listener!=null) listener.select(pacient);
        }
    }

    private class OnListUserCallback implements ListCallback {
        @Override
        public void done(final Exception e, final ArrayList<?> list) {
            if(e!=null) listError(e);
            else listSuccess(list);
        }
    }

    private void listError(Exception e) {

        if(context.isFinishing()){return;}


        if( preloader != null && preloader.isShowing()){
            preloader.dismiss();
        }
        swipeContainer.setRefreshing(false);

        if(e.getMessage() != null) Log.e("ConsultationPacient ", e.getMessage());
        // An auth failure kicks out a consultation, patients-list or offline prescription host,
        // shows the auth message and returns. Any other error shows the no-connection toast.
        if(e instanceof MethodAuthException) {
            if(context instanceof AddConsultationActivity) {
                ((AddConsultationActivity) context).kickout();
            }else if(context instanceof PacientsListActivity) {
                ((PacientsListActivity) context).kickout();
            }
            else if(context instanceof OfflinePrescriptionActivity) {
                ((OfflinePrescriptionActivity) context).kickout();
            }
            Utils.Toast(context, R.string.private_method_auth_exception);
            return;
        }
        Utils.Toast(context, R.string.no_connection);
    }

    private void listSuccess(ArrayList<?> list_) {

        if(context.isFinishing()){return;}

        if( preloader != null && preloader.isShowing()){
            preloader.dismiss();
        }
        swipeContainer.setRefreshing(false);
        adapter.clear();
        ArrayList<PacientsTuple> list = new ArrayList<>();
        ArrayList<User> userList;

        // On the patients list the logged-in user is left out by id_persona. Elsewhere the
        // received list is used as it is, so later removals change that same list.
        if(context instanceof PacientsListActivity) {
            userList = new ArrayList<>();

            for (int i=0 ; i<list_.size() ; i++){
                User user = (User) list_.get(i);

                if(user.id_persona != this.user.id_persona)  userList.add((User) list_.get(i));

            }

        }else{
            userList = (ArrayList<User>) list_;
        }

        int size = userList.size();
        // No people gives the adapter a single empty tuple.
        if(size==0){
            list.add(new PacientsTuple());
        }else{

            // Brand 20 removes the first root user. The break ends the for-each right after
            // remove, since continuing could throw ConcurrentModificationException.
            if(CommonApp.BRAND == 20){
                //el titular no se muestra en la seleccion de persona
                for (User user:userList) {
                    if (user.isUserRoot == 1){
                        userList.remove(user);
                        break;
                    }
                }
                size = userList.size();

                // If nobody remains, the adapter stays cleared, and a history host shows a no-data
                // title instead.
                if(userList.size() == 0){
                    if(context instanceof ConsultationHistoryActivity) {
                        ((ConsultationHistoryActivity)context).selectPersonTitle.setText(R.string.consultation_history_no_data);
                        ((ConsultationHistoryActivity)context).selectPersonTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                    }
                    return;
                }
            }


            // Pairs people two per row. With 5 people, i is 0, 2 and 4, giving tuples (0,1), (2,3)
            // and (4) with an empty second slot.
            for(int i=0 ; i<userList.size() ; i+=2) {
                int j = i + 1;
                PacientsTuple tuple = new PacientsTuple();
                tuple.pacient1 = userList.get(i);
                if(j <= userList.size() -1) {
                    tuple.pacient2 = userList.get(j);
                }
                list.add(tuple);
            }


            if(context instanceof PacientsListActivity) {
                for (int i=0 ; i<list_.size() ; i++){
                    User user = (User) list_.get(i);
                    if(user.id_persona != this.user.id_persona)
                        userList.add((User) list_.get(i));
                }
            }


            // Outside history and personal health hosts, an even count adds one empty tuple
            // because every row is full; 4 people give 2 full tuples plus 1 empty. size is the
            // count after any brand 20 removal.
            if(!(context instanceof ConsultationHistoryActivity) && !(context instanceof PersonalHealthActivity) &&(size % 2 == 0)){
                list.add(new PacientsTuple());
            }
        }
        adapter.addTuples(list);
        adapter.notifyDataSetChanged();
    }

    public void disableRefresh(boolean disable){
        // Sets both the flag and the widget, so neither a swipe nor a stray listener call reloads.
        isRefreshEnabled = !disable;
        swipeContainer.setEnabled( !disable);
    }

    public void refresh() {
        if(preloader != null){
            preloader.dismiss();
        }
        preloader = Utils.Preloader(context, R.string.getting_pacients);
        // Rows are cleared before the call so old people are not shown while loading. The spinner
        // stops because the preloader shows progress.
        adapter.clear();
        swipeContainer.setRefreshing(false);
        CommonApp.controller().getPeopleAssociated(user, userListcallback);
    }
    public void dismissPreloader() {
        if( preloader != null && preloader.isShowing()){
            preloader.dismiss();
        }
    }

    public void fill(int pacientId) {
        // Writes the chosen person into the shared consultation, which is what validate checks.
        this.consultation.pacientId = pacientId;
    }


}
