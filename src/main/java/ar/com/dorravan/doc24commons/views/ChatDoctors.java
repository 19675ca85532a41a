/*
 * Step view that lists chat-capable doctors for an appointment and records the entry the user
 * picks. init sets up a swipe-to-refresh list backed by a ChatAppointmentAdapter, runs a first
 * search and opens the search dialog. Every search goes through filter(), which shows a preloader
 * and asks the shared controller for page PAGE using the current SearchFilter. DoctorsCallback
 * either appends the results to the adapter or reports the error, and the adapter's paging hook
 * raises PAGE and appends the next page. A selection is stored as selectedAppointment and
 * forwarded to AddChatConsultationActivity, and validate passes only once something is selected.
 */
package ar.com.dorravan.doc24commons.views;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.activities.AddChatConsultationActivity;
import ar.com.dorravan.doc24commons.adapters.ChatAppointmentAdapter;
import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.fragments.SearchChatDoctorFragment;
import ar.com.dorravan.doc24commons.interfaces.Bindable;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.interfaces.PagingListener;
import ar.com.dorravan.doc24commons.model.Appointment;
import ar.com.dorravan.doc24commons.model.Chat;
import ar.com.dorravan.doc24commons.model.Doctor;
import ar.com.dorravan.doc24commons.model.SearchFilter;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Calendar;

public class ChatDoctors extends PSBindableView implements Bindable {


   @BindView(R.id.swipeContainer)
   SwipeRefreshLayout swipeContainer;

   @BindView(R.id.searchBtt)
   ImageButton searchBtt;

   @BindView(R.id.doctorsList)
   RecyclerView doctorsList;

   /**
    * Page number sent with each search, starting at 1; more() increments it and filter(int) sets
    * it.
    */
   private int PAGE = 1;

   /**
    * Listener objects are created once per view and handed to the controller and the adapter.
    */
   private final DoctorsCallback doctorsCallback;
   private final PagerListener    pagingListener;
   private final AppointmentSelected appointmentSelected;
   private final User user;
   /**
    * Progress dialog for the running search; it is replaced on every filter() call and dismissed
    * when results or an error arrive.
    */
   private       Dialog              preloader;
   private       Appointment         appointment;
   private       ChatAppointmentAdapter adapter;
   /**
    * Search criteria shared with SearchChatDoctorFragment and changed by openSearch, selectDoctor
    * and setPaymentType; each filter() call sends its current state.
    */
   private final SearchFilter filter;
   /**
    * Stays null until the adapter reports a selection, and while it is null validate fails.
    */
   private       Chat selectedAppointment;

   /**
    * Builds a new filter from the appointment's payment type that searches from the current time
    * onward.
    */
   public ChatDoctors(Activity context, Appointment appointment, User user) {
      super(context, R.layout.content_appointment_doctors_list);
      this.appointment = appointment;
      this.selectedAppointment = null;
      this.user = user;
      this.filter = new SearchFilter();
      filter.paymentType = appointment.paymentType;
      filter.fromDate = Calendar.getInstance();
      this.doctorsCallback    = new DoctorsCallback();
      this.appointmentSelected = new AppointmentSelected();
      this.pagingListener     = new PagerListener();
   }

   /**
    * Keeps the caller's filter object itself, so changes made here are seen through the caller's
    * reference too.
    */
   public ChatDoctors(Activity context, Appointment appointment, User user, SearchFilter filter) {
      super(context, R.layout.content_appointment_doctors_list);
      this.appointment = appointment;
      this.selectedAppointment = null;
      this.user = user;
      this.filter = filter;
      this.doctorsCallback    = new DoctorsCallback();
      this.appointmentSelected = new AppointmentSelected();
      this.pagingListener     = new PagerListener();
   }

   @Override
   public void init() {
      super.init();
      doctorsList.setHasFixedSize(true);
      swipeContainer.setEnabled(true);
      swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
         @Override
         public void onRefresh() {
            // Pull-to-refresh restarts at page 1, which empties the list before searching.
            filter(1);
         }
      });
      // The adapter starts empty; rows arrive only through doctorsSuccess.
      adapter = new ChatAppointmentAdapter(context, R.layout.adapter_doctor_chat_appointment, new ArrayList<>(), appointmentSelected, pagingListener);
      LinearLayoutManager layoutManager = new LinearLayoutManager(context);
      layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      doctorsList.setLayoutManager(layoutManager);
      doctorsList.setAdapter(adapter);
      searchBtt.setColorFilter(context.getResources().getColor(R.color.colorSearchIcon));
      // Searches with the initial filter before the dialog opens, so the list is already loading
      // behind it.
      filter();
      // openSearch does not use its View argument, so passing null works.
      openSearch(null);
   }

   @Override
   public boolean validate() {
      if(selectedAppointment == null) {
         Utils.Toast(context, R.string.please_select_an_appointment);
         return false;
      }
      return true;
   }

   @OnClick(R.id.searchBtt)
   public void openSearch(View v) {
      // The cast requires this view to be hosted by AddChatConsultationActivity; any other host
      // throws ClassCastException here.
      FragmentManager fm = ((AddChatConsultationActivity) context).getSupportFragmentManager();
      // Clears the doctor code and doctor id left from an earlier pick before the dialog reopens.
      filter.docCode = null;
      filter.pId     = -1;
      // Create and show the dialog.
      FragmentTransaction ft = fm.beginTransaction();
      Fragment fragment = fm.findFragmentByTag("search_dialog");
      if (fragment != null) {
         ft.remove(fragment);
      }
      // The dialog receives this view and the same filter object, not a separate instance.
      SearchChatDoctorFragment editNameDialogFragment = SearchChatDoctorFragment.newInstance(this, filter, user);
      editNameDialogFragment.show(ft, "search_dialog");
   }

   private class DoctorsCallback implements ListCallback {
      @Override
      public void done(Exception e, ArrayList<?> result) {
         // The controller reports either an exception or a result list; a null exception means
         // success.
         if (e != null) {
            doctorsError(e);
         }
         else {
            // Unchecked cast: the result list is taken to hold Chat items.
            doctorsSuccess((ArrayList<Chat>) result);
         }
      }
   }

   private void doctorsError(Exception e) {
      // Skips all UI work when the activity is closing, because the callback can arrive after the
      // user has left.
      if(context.isFinishing()) return;
      if(preloader != null && preloader.isShowing()) preloader.dismiss();
      swipeContainer.setRefreshing(false);
      Log.e("ChatDoctors ", String.valueOf(e.getMessage()));
      Utils.Toast(context, R.string.error_generic);
      // After the generic toast, an auth failure also makes the host activity kick the user out.
      if (e instanceof MethodAuthException) {
         if(context instanceof AddChatConsultationActivity) {
            ((AddChatConsultationActivity) context).kickout();
         }
      }
   }

   private void doctorsSuccess(ArrayList<Chat> doctors) {
      if(context.isFinishing()) return;
      if(preloader != null && preloader.isShowing()) preloader.dismiss();
      swipeContainer.setRefreshing(false);
      // Appends rather than replaces, so pages build up; only filter(1) empties the adapter first.
      adapter.addAll(doctors);
   }

   private class AppointmentSelected implements ObjectSelected {
      @Override
      public void select(Object object) {
         // A new selection replaces the previous one; the activity is told only when it is an
         // AddChatConsultationActivity.
         selectedAppointment = (Chat) object;
         if(context instanceof AddChatConsultationActivity) {
            ((AddChatConsultationActivity) context).selectAppointment(selectedAppointment);
         }
      }
   }

   /**
    * A null doctor clears the doctor filter and sets the id back to -1. No search runs here; a
    * later filter call applies it.
    */
   public void selectDoctor(Doctor doctor) {
      filter.docName = doctor == null ? null : doctor.name;
      filter.pId     = doctor == null ? -1 : doctor.id;
   }

   /**
    * Returns this so calls can be chained; it does not start a search.
    */
   public ChatDoctors setPaymentType(String paymentType) {
      filter.paymentType = paymentType;
      return this;
   }

   private class PagerListener implements PagingListener {
      @Override
      public void more() {
         // Example: once page 1 is shown, reaching the end of the list requests page 2, and its
         // rows are appended below.
         PAGE += 1;
         filter();
      }
   }

   /**
    * Page 1 means a new search, so the adapter is emptied first; any other page is appended to the
    * rows already shown.
    */
   public void filter(int PAGE) {
      this.PAGE = PAGE;
      if(PAGE == 1) adapter.clear();
      filter();
   }

   public void filter() {
      // Closes the previous preloader so only one stays on screen while the new request runs.
      if(preloader != null) preloader.dismiss();
      preloader = Utils.Preloader(context, R.string.searching_doctors);
      CommonApp.controller().chatDoctors(PAGE, user, appointment, filter, doctorsCallback);
   }
   /**
    * Safe to call when no preloader exists or it is already hidden.
    */
   public void dismissPreloader() {
      if(preloader != null && preloader.isShowing()){
         preloader.dismiss();
      }
   }
}
