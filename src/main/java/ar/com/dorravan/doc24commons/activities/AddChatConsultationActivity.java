/*
 * Runs a multi-step form for requesting a chat consultation: pick a patient, pick a specialty from
 * the frequent list or the full list, pick a doctor or load a preselected doctor's chat room, then
 * confirm and submit. The chatStep field holds the current step, nextStep and onBackPressed move
 * it, and redrawView builds or reuses the matching view and swaps it into chatLayout. Every choice
 * is written into one Appointment, which is submitted through the app controller; the result opens
 * either the chat detail screen or the electronic payment screen. Static fields carry a
 * preselected doctor and free-chat data in from outside and are cleared on cancel and on destroy.
 */
package ar.com.dorravan.doc24commons.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.model.Appointment;
import ar.com.dorravan.doc24commons.model.Chat;
import ar.com.dorravan.doc24commons.model.Doctor;
import ar.com.dorravan.doc24commons.model.SharedChat;
import ar.com.dorravan.doc24commons.model.Specialty;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.services.Doc24Constants;
import ar.com.dorravan.doc24commons.utils.Utils;
import ar.com.dorravan.doc24commons.views.AppointmentConfirm;
import ar.com.dorravan.doc24commons.views.ChatConfirm;
import ar.com.dorravan.doc24commons.views.ChatDoctors;
import ar.com.dorravan.doc24commons.views.ConsultationFrecuentSpecialties;
import ar.com.dorravan.doc24commons.views.ConsultationPacient;
import ar.com.dorravan.doc24commons.views.ConsultationSpecialty;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

public class AddChatConsultationActivity extends AuthActivity {

  /**
   * Step values are internal identifiers, not display positions; redrawView passes separate
   * numbers to setStep, so both specialty screens show 2.
   */
  public static final int STEP_CHOOSE_PACIENT = 1;
  public static final int STEP_FRECUENT_SPECIALTY = 2;
  public static final int STEP_SPECIALTY = 3;
  public static final int STEP_DOCTORS = 8;
  public static final int STEP_CONFIRM = 9;
  public static final String PAYMENT_STATE_APPROVED = "A";
  /**
   * Request codes that let onActivityResult tell the two returning activities apart.
   */
  private static final int INTENT_ADDPERSON = 4;
  private static final int INTENT_COMPLETE_PERSON_DATA = 19;

  /**
   * Set by the launching code; when non-null, onCreate prefills the form from it and jumps
   * straight to the confirm step. It is cleared on cancel, on a successful insert and on destroy.
   */
  public static SharedChat FREE_CHAT_INFO;
  public static String FREE_CHAT_TOKEN;

  /**
   * Optional preselected doctor set from outside; it changes how the specialty and doctor steps
   * behave and where back leads from the confirm step.
   */
  public static Doctor.Doc DOCTOR;

  @BindView(R.id.cancelIcon)
  PSBarIcon cancelIcon;
  @BindView(R.id.nextIcon)
  PSBarIcon nextIcon;
  @BindView(R.id.nextText)
  PSTextView nextText;
  @BindView(R.id.chatLayout)
  LinearLayout chatLayout;

  /**
   * Collects every selection made across the steps and is the object finally submitted.
   */
  private Appointment appointment;
  private ConsultationPacient pacientView;
  private ChatDoctors doctorsView;
  private ConsultationFrecuentSpecialties frecuentSpecialtiesView;
  private ConsultationSpecialty specialtyView;
  private ChatConfirm confirmView;

  /**
   * View now attached to chatLayout; addView removes it before attaching the next one, and
   * nextStep asks it to validate.
   */
  private PSBindableView currentView;

  private int chatStep = STEP_CHOOSE_PACIENT;
  private View.OnClickListener confirmListener;
  private Dialog preloader;
  private User pacient;
  private PacientSelected pacientSelected;
  private InsertCallback insertCallback;
  private ChatRoomCallback onChatRoomCallback;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_chat_consultation);
    appointment = new Appointment();
    appointment.type = "T";
    appointment.paymentType = "P";
    appointment.paymentTypeId = Doc24Constants.Payment.MERCADO_PAGO;
    appointment.paymentName = getResources().getString(R.string.particular);

    pacientSelected = new PacientSelected();
    insertCallback = new InsertCallback();

    confirmListener =
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            addChatConsultation();
          }
        };

    onChatRoomCallback = new ChatRoomCallback();

    // This runs after appointment exists because setupFreeChat writes into it; the jump to
    // STEP_CONFIRM shows once onPostResume first draws.
    if(FREE_CHAT_INFO != null) {
      setupFreeChat();
      chatStep = STEP_CONFIRM;
    }
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

    setBarStepsTitle(R.string.new_chat_consultation);
    setSteps(5, 1);
    if (barRightIcon != null) {
      barRightIcon.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
          });
    }

    nextIcon.setVisibility(View.GONE);
    nextText.setVisibility(View.GONE);
  }

  @Override
  protected void onPostResume() {
    super.onPostResume();
    // Redraws on every resume, so the current step's view is added again even when returning from
    // another activity.
    redrawView();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Static state outlives the activity, so it is reset here and the next launch does not inherit
    // free-chat data or a preselected doctor; the token becomes an empty string, not null.
    FREE_CHAT_INFO = null;
    FREE_CHAT_TOKEN = "";

    if (preloader != null && preloader.isShowing()){
      preloader.dismiss();
    }

    if(pacientView != null){
      pacientView.dismissPreloader();
    }

    if(doctorsView != null){
      doctorsView.dismissPreloader();
    }

    if(frecuentSpecialtiesView != null){
      frecuentSpecialtiesView.dismissPreloader();
    }

    if(DOCTOR != null){
      DOCTOR = null;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both returning activities lead to a rebuilt patient view; chatStep is not changed, and
    // addView swaps the new view in whatever the current step is.
    if (requestCode == INTENT_ADDPERSON && resultCode == RESULT_OK) {
      reAddPcientsView();
    }
    else if(requestCode == INTENT_COMPLETE_PERSON_DATA &&  resultCode == RESULT_OK){
      // EditPersonActivity.PACIENT holds the person edited there; the controller stores it, and
      // the refreshed current user is used to build the new view.
      CommonApp.controller().updateUser(EditPersonActivity.PACIENT);
      this.user = CommonApp.controller().getCurrentUser();
      reAddPcientsView();
    }
  }

  @Override
  public void onBackPressed() {
    // From the full specialty list back goes to frequent specialties, and the doctor list also
    // returns there. From the patient step the exit dialog opens, and the patient view is still
    // redrawn underneath it.
    switch(this.chatStep){
      case STEP_FRECUENT_SPECIALTY:
        this.chatStep = STEP_CHOOSE_PACIENT;
        break;
      case STEP_SPECIALTY:
        this.chatStep = STEP_FRECUENT_SPECIALTY;
        break;
      case STEP_DOCTORS:
        this.chatStep = STEP_FRECUENT_SPECIALTY;
        break;
      case STEP_CONFIRM:
        // With a preselected doctor who has exactly one specialty, returning to
        // STEP_FRECUENT_SPECIALTY would auto-select it and advance again, so back skips to the
        // patient step.
        if(DOCTOR != null && DOCTOR.specialties.size() == 1){
          this.chatStep = STEP_CHOOSE_PACIENT;
        }
        else if(DOCTOR != null){
          this.chatStep = STEP_FRECUENT_SPECIALTY;
        }
        else{
          this.chatStep = STEP_DOCTORS;
        }
        break;
      case STEP_CHOOSE_PACIENT:
        this.confirmCancel();
        break;
    }
    this.redrawView();
  }

  @Override
  public void kickout() {
    super.kickout();
    setResult(RESULT_CANCELED);
    finish();
  }

  @OnClick({R.id.cancelIcon, R.id.cancelText})
  public void confirmCancel() {
    // Only the positive button exits; the negative button just closes the dialog. Free-chat
    // statics are cleared before finish so they are not reused.
    DialogInterface.OnClickListener dialogListener =
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            if (which == DialogInterface.BUTTON_POSITIVE) {
              setResult(RESULT_CANCELED);
              FREE_CHAT_INFO = null;
              FREE_CHAT_TOKEN = "";
              finish();
            }
          }
        };
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setCancelable(false);
    builder.setMessage(R.string.r_u_sure_want_2_exit_consultation_form);
    builder.setPositiveButton(R.string.procced_modal, dialogListener);
    builder.setNegativeButton(R.string.dismiss_modal, dialogListener);
    AlertDialog dialog = builder.create();
    dialog.show();
  }

  private void reAddPcientsView() {
    // Unlike redrawView, which reuses pacientView, this always builds a fresh view from the
    // current user.
    this.pacientView = new ConsultationPacient(this, appointment,user, pacientSelected);
    this.pacientView.init();
    addView(pacientView);
  }

  private void redrawView() {
    redrawView(null);
  }

  /**
   * list is used only when the full specialty view is first created; later visits keep that view
   * with its earlier content.
   */
  private void redrawView(ArrayList<?> list) {
    if (chatStep == STEP_CHOOSE_PACIENT) {
      if (pacientView == null) {
        pacientView = new ConsultationPacient(this, appointment, user, pacientSelected);
        pacientView.init();
      }
      setStep(1);
      addView(pacientView);
      CommonApp.sendScreenToAnalytics(getApplication(), "New Chat Patient");
    } else if (chatStep == STEP_FRECUENT_SPECIALTY){
      // A preselected doctor with one specialty skips this screen: selectSpecialty fills the
      // appointment and calls nextStep, which moves on to STEP_DOCTORS if the current view
      // validates.
      if((DOCTOR != null) && (DOCTOR.specialties.size() == 1)){
        selectSpecialty(DOCTOR.specialties.get(0));
      }
        else {
        if (frecuentSpecialtiesView == null) {
          frecuentSpecialtiesView = new ConsultationFrecuentSpecialties(this, user, DOCTOR, appointment);
          frecuentSpecialtiesView.init();
        } else {
          frecuentSpecialtiesView.refresh();
        }
        setStep(2);
        addView(frecuentSpecialtiesView);
        CommonApp.sendScreenToAnalytics(getApplication(), "New Chat Specialty");
      }
    } else if (chatStep == STEP_SPECIALTY) {
      if (specialtyView == null) {
        specialtyView = new ConsultationSpecialty(this, appointment);
        specialtyView.init();
        specialtyView.refresh(list);
      }
      setStep(2);
      addView(specialtyView);
      CommonApp.sendScreenToAnalytics(getApplication(), "New Chat All Specialty");
    } else if (chatStep == STEP_DOCTORS) {
      // With a preselected doctor no list is shown; that doctor's chat room is fetched for the
      // chosen specialty, and ChatRoomCallback continues through selectAppointment.
      if(DOCTOR != null){
        Utils.DismissPreloader(preloader);
        preloader = Utils.Preloader(this, R.string.getting_chat);
        CommonApp.controller().getChatRoomById(user, DOCTOR.chatRoom.id, appointment.specialtyId, onChatRoomCallback);
      }
      else{
        if (doctorsView == null) {
          doctorsView = new ChatDoctors(this, appointment, user);
          doctorsView.init();
        } else {
          doctorsView.filter(1);
        }
        setStep(3);
        addView(doctorsView);
        CommonApp.sendScreenToAnalytics(getApplication(), "New Chat Doctor");
      }

    } else if (chatStep == STEP_CONFIRM) {
      if (confirmView == null) {
        confirmView = new ChatConfirm(this, appointment, user, confirmListener);
        confirmView.init();
      } else {
        confirmView.updateView();
      }
      setStep(4);
      addView(confirmView);
      CommonApp.sendScreenToAnalytics(getApplication(), "New Chat Confirm");

      // The free-chat info dialog appears on each redraw of the confirm step, resumes included.
      if(FREE_CHAT_INFO != null){
        Utils.showInfoDialog(FREE_CHAT_INFO.title, FREE_CHAT_INFO.subtitle, FREE_CHAT_INFO.message, this);
      }
    }
  }

  private void addView(PSBindableView view) {
    // Controls are reset to the next look on every swap and switched to the check look only for a
    // confirm view.
    nextIcon.beNext();
    nextText.setText(R.string.next);
    if (barRightIcon != null) {
      barRightIcon.beNext();
    }

    // Removing the previous view first leaves chatLayout holding a single step view, even when the
    // same view is added again.
    if (currentView != null) {
      chatLayout.removeView(currentView.view());
    }
    currentView = view;
    chatLayout.addView(view.view());
    if (view instanceof AppointmentConfirm) {
      nextIcon.beCheck();
      nextText.setText(R.string.confirm);
      barRightIcon.beCheck();
    }
  }

  private void insertSuccess(Chat chatConsultation) {
    // The callback may arrive after the user left; a finishing activity ignores it.
    if(isFinishing()){
      return;
    }

    if (preloader != null && preloader.isShowing()) {
      preloader.dismiss();
    }

    FREE_CHAT_TOKEN = "";
    FREE_CHAT_INFO = null;

    // Payment state A opens the chat detail, with the chat passed through a static field. Any
    // other state fills the appointment with the chat's ids and payment link and hands it to the
    // payment screen, also through a static field.
    if (chatConsultation.paymentState.equals(PAYMENT_STATE_APPROVED)) {
      Intent intent = new Intent(AddChatConsultationActivity.this, ChatConsultationDetailActivity.class);
      ChatConsultationDetailActivity.CHAT = chatConsultation;
      startActivity(intent);
      finish();
    } else {
      Intent intent = new Intent(this, ElectronicPaymentActivity.class);
      appointment.apppointmentId = chatConsultation.chatId;
      appointment.electronicLink = chatConsultation.electronicLink;
      appointment.id = chatConsultation.chatId;
      appointment.electronicReference = chatConsultation.electronicReference;
      appointment.type = "T";
      ElectronicPaymentActivity.CONSULTATION = appointment;
      intent.putExtra("callFromChat", true);
      setResult(RESULT_OK);
      finish();
      startActivity(intent);
    }
  }

  private void insertError(Exception exception) {
    if(isFinishing()){
      return;
    }

    if (preloader != null && preloader.isShowing()) {
      preloader.dismiss();
    }
    Log.e("AddChatConsultation ", String.valueOf(exception.getMessage()));
    Utils.Toast(AddChatConsultationActivity.this, R.string.error_generic);
    // An authentication failure also logs the user out through kickout, which closes this screen
    // with RESULT_CANCELED.
    if (exception instanceof MethodAuthException) {
      kickout();
    }
  }

  public void openSpecialtes(ArrayList<Specialty> list) {
    chatStep = STEP_SPECIALTY;
    redrawView(list);
  }

  public void selectSpecialty(Specialty specialty) {
    appointment.specialtyId = specialty.id;
    appointment.specialtyName = specialty.name;
    nextStep();
  }

  public void selectAppointment(Chat chat) {
    // A null chat sets the step back to frequent specialties without a redraw, so the screen
    // changes only on the next redraw, such as back or resume.
    if(chat == null){
      Utils.Toast(AddChatConsultationActivity.this, R.string.error_generic);
      chatStep = STEP_FRECUENT_SPECIALTY;
    }
    else {
      appointment.appointmentDate = chat.initDate;
      appointment.apppointmentId = chat.chatId;
      appointment.clinicId = chat.clinicId;
      appointment.clinicName = chat.clinicName;
      appointment.professionalPicture = chat.professionalPicture;
      appointment.picture = chat.professionalPicture;
      appointment.consultationCost = chat.consultationCost;
      nextStep();
    }
  }

  /**
   * Copies the person's identity into the appointment and keeps the User itself, which
   * addChatConsultation sends separately.
   */
  public void selectPacient(User pacient) {
    this.pacient = pacient;
    appointment.pacientId = pacient.id_persona;
    appointment.pacientName = pacient.nombre;
    appointment.pacientLastName = pacient.apellido;
    appointment.pacientAge = pacient.edad;
    appointment.pacientPicture = pacient.picUrl;
    nextStep();
  }

  public void newPacient() {
    this.startActivityForResult(new Intent(this, AddPersonActivity.class), INTENT_ADDPERSON);
  }

  public void nextStep() {
    // Every forward move, the select methods included, stops here when the current view reports
    // invalid input; currentView is first set by the redraw in onPostResume.
    if (!currentView.validate()) {
      return;
    }
    switch(this.chatStep){
      case STEP_CHOOSE_PACIENT:
        this.chatStep = STEP_FRECUENT_SPECIALTY;
        break;
      case STEP_FRECUENT_SPECIALTY:
        this.chatStep = STEP_DOCTORS;
        break;
      case  STEP_DOCTORS:
        this.chatStep = STEP_CONFIRM;
        break;
      // At confirm nothing is redrawn; submission starts and its callback decides what follows.
      case STEP_CONFIRM:
        this.addChatConsultation();
        return;
      case STEP_SPECIALTY:
        this.chatStep = STEP_DOCTORS;
        break;
    }
    redrawView();
  }

  public void addChatConsultation() {
    // Only one preloader is tracked; insertSuccess, insertError or onDestroy dismisses it.
    if (preloader != null) {
      preloader.dismiss();
    }
    preloader = Utils.Preloader(this, R.string.adding_chat_consultation);
    // Sends the logged-in user, the selected patient (prefilled for a free chat) and the
    // appointment; the result arrives in InsertCallback.
    CommonApp.controller().addChatConsultation(this.user, pacient, appointment, insertCallback);
  }

  /**
   * Routes the controller result: any exception goes to insertError, otherwise the object is cast
   * to Chat.
   */
  private class InsertCallback implements ObjectCallback {
    @Override
    public void done(Exception e, Object object) {
      if (e != null) {
        insertError(e);
      } else {
        insertSuccess((Chat) object);
      }
    }
  }

  private class PacientSelected implements ObjectSelected {
    @Override
    public void select(final Object object) {
      // A null selection stands for adding a new person; a person whose complete flag is 0 must
      // finish their data first; anyone else is selected.
      if (object == null) {
        newPacient();
      } else if(((User) object).complete == 0){
        // The dialog has only a confirm button and cannot be cancelled, so it closes only through
        // that button, which opens the person editor.
        DialogInterface.OnClickListener dialogListener =
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which == DialogInterface.BUTTON_POSITIVE) {
                  completeUserInfo((User) object);
                }
              }
            };
        AlertDialog.Builder builder = new AlertDialog.Builder(AddChatConsultationActivity.this);
        builder.setCancelable(false);
        builder.setMessage(R.string.complete_user_info);
        builder.setPositiveButton(R.string.confirm_data, dialogListener);
        AlertDialog dialog = builder.create();
        dialog.show();
      }
      else {
        selectPacient((User) object);
      }
    }
  }

  private class ChatRoomCallback implements ObjectCallback {

    @Override
    public void done(Exception e, Object object) {
      // The preloader shown for the doctor step closes on both outcomes; an error leaves chatStep
      // at STEP_DOCTORS.
      if (preloader != null && preloader.isShowing()) {
        preloader.dismiss();
      }

      if (e != null) {
        Log.e("AddChatConsultation ", String.valueOf(e.getMessage()));
        Utils.Toast(AddChatConsultationActivity.this, R.string.error_generic);
      } else {
        selectAppointment((Chat) object);
      }
    }
  }

  /**
   * Fills the patient and the appointment from FREE_CHAT_INFO so the confirm step can submit
   * without the earlier steps; Double.parseDouble throws NumberFormatException if the cost text is
   * not a number.
   */
  public void setupFreeChat(){
    if(pacient == null){
      pacient = new User();
    }
    pacient.id_persona = FREE_CHAT_INFO.personData.personId;
    pacient.nombre = FREE_CHAT_INFO.personData.firstName;
    pacient.apellido = FREE_CHAT_INFO.personData.lastName;
    if(appointment == null){
      appointment = new Appointment();
    }
    appointment.clinicId = FREE_CHAT_INFO.chatData.roomId;
    appointment.specialtyId = FREE_CHAT_INFO.chatData.specialtyId;
    appointment.clinicName = FREE_CHAT_INFO.medicareData.name;
    appointment.specialtyName = FREE_CHAT_INFO.medicareData.specialty;
    appointment.namePacient = FREE_CHAT_INFO.personData.firstName;
    appointment.lastNamePacient = FREE_CHAT_INFO.personData.lastName;
    appointment.picture = FREE_CHAT_INFO.medicareData.logo;
    appointment.consultationCost = Double.parseDouble(FREE_CHAT_INFO.cost);
    appointment.chatToken = FREE_CHAT_TOKEN;
  }

  private void completeUserInfo(User object) {
    // Nothing happens without a current user. Otherwise the account id and email are copied onto
    // the person, and main_person tells the editor whether the person ids of account holder and
    // person match.
    User currentUser = CommonApp.controller().getCurrentUser();
    if(currentUser != null){
      object.id_usuario  = currentUser.id_usuario;
      object.email = currentUser.email;
      Intent intent = new Intent(AddChatConsultationActivity.this, EditPersonActivity.class);
      EditPersonActivity.PACIENT = object;
      if(currentUser.id_persona == object.id_persona){
        intent.putExtra("main_person", true);
      }
      else{
        intent.putExtra("main_person", false);
      }
      startActivityForResult(intent, INTENT_COMPLETE_PERSON_DATA);
    }
  }
}
