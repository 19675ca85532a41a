/*
 * Runs a multi-step form that builds one Consultation and asks the server to create a video
 * consultation. The steps are patient, frequent specialties, full specialty list, cause, cause
 * questions, payment, confirm, and an optional payment web view. The integer consultationStep
 * holds the current step: nextStep and onBackPressed change it, then redrawView creates or reuses
 * that step's view and addView swaps it into consultationLayout. The step views and dialog
 * fragments call the public select/set methods, which fill the shared consultation and then
 * advance. When the static FREE_VC_INFO and FREE_VC_HASH are set before launch, a shorter link
 * flow (patient, payment, confirm) replaces the normal one. Server calls go through
 * CommonApp.controller(); inner callback classes dismiss the single preloader and route results to
 * the success and error handlers.
 */
package ar.com.dorravan.doc24commons.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.fragments.AvailableLanguagesDialogFragment;
import ar.com.dorravan.doc24commons.fragments.OpenConsultationNewDialogFragment;
import ar.com.dorravan.doc24commons.fragments.ScheduleAppointmentDialogFragment;
import ar.com.dorravan.doc24commons.interfaces.Callback;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.model.AuthorizedPractice;
import ar.com.dorravan.doc24commons.model.Cause;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.model.HealthInsurance;
import ar.com.dorravan.doc24commons.model.Language;
import ar.com.dorravan.doc24commons.model.LanguageAvailable;
import ar.com.dorravan.doc24commons.model.Payment;
import ar.com.dorravan.doc24commons.model.SharedVc;
import ar.com.dorravan.doc24commons.model.Specialty;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.services.Doc24Constants;
import ar.com.dorravan.doc24commons.utils.Utils;
import ar.com.dorravan.doc24commons.views.ConsultationCause;
import ar.com.dorravan.doc24commons.views.ConsultationCauseQuestion;
import ar.com.dorravan.doc24commons.views.ConsultationConfirm;
import ar.com.dorravan.doc24commons.views.ConsultationFrecuentSpecialties;
import ar.com.dorravan.doc24commons.views.ConsultationPacient;
import ar.com.dorravan.doc24commons.views.ConsultationPayment;
import ar.com.dorravan.doc24commons.views.ConsultationSpecialty;
import ar.com.dorravan.doc24commons.views.PaymentWebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;

import static ar.com.dorravan.doc24commons.CommonApp.sendScreenToAnalytics;
import static ar.com.dorravan.doc24commons.utils.Utils.isValid;

/**
 * user, barRightIcon, setSteps, setStep and kickout are used here but not declared, so they come
 * from the AuthActivity hierarchy.
 */
public class AddConsultationActivity extends AuthActivity {

    /**
     * Custom result codes that AddHealthInsuranceActivity can return. They are negative so they
     * differ from RESULT_OK (-1) and RESULT_CANCELED (0), and onActivityResult tells them apart by
     * value.
     */
    private static final int RESULT_NO_AGREEMENT = -2;
    private static final int RESULT_FREE_CONSULTATION = -3;
    /**
     * Request codes for startActivityForResult; onActivityResult matches on these values, so each
     * must stay unique.
     */
    private static final int INTENT_ADDPERSON = 17;
    private static final int INTENT_ADDHEALTHINSURANCE = 18;
    private static final int INTENT_COMPLETE_PERSON_DATA = 19;
    private static final int INTENT_ADDPERSON_FROM_LINK = 20;

    /**
     * Step ids stored in consultationStep. The numbers 6 and 8 are not used. The progress number
     * shown through setStep is a separate value: for example STEP_CAUSE_QUESTIONS (5) is shown as
     * step 3.
     */
    public static final int STEP_CHOOSE_PACIENT = 1;
    public static final int STEP_FRECUENT_SPECIALTY = 2;
    public static final int STEP_SPECIALTY = 3;
    public static final int STEP_CAUSE = 4;
    public static final int STEP_CAUSE_QUESTIONS = 5;
    public static final int STEP_PAYMENT = 7;
    public static final int STEP_CONFIRM = 9;

    /**
     * Private step, entered only through callPaymentWebView; back from it returns to STEP_CONFIRM.
     */
    private static final int STEP_PAYMENT_WEB_VIEW = 10;

    /**
     * Single source of truth for navigation: every transition assigns this first and then calls
     * redrawView, which reads it to pick the view.
     */
    private int consultationStep = STEP_CHOOSE_PACIENT;

    /**
     * Read from the "isInsurance" intent extra. When true, the payment is preset in onPostCreate,
     * and nextStep and causesSuccess go from the cause steps straight to confirm.
     */
    private boolean isInsurance = false;

    /**
     * One preloader dialog is shared by every request; each request method dismisses or drops the
     * previous one before creating a new one, and the callbacks dismiss it.
     */
    private Dialog preloader = null;

    private Consultation consultation;

    private ConsultationPacient pacientView;
    private ConsultationFrecuentSpecialties frecuentSpecialties;
    private ConsultationSpecialty specialtyView;
    private ConsultationCause causesView;
    private ConsultationCauseQuestion causeQuestionView;
    private ConsultationPayment paymentView;
    private ConsultationConfirm confirmView;

    private PaymentWebView paymentWebView;

    private Cause cause;
    private User pacient;

    /**
     * The step view now attached to consultationLayout. addView removes it before adding the next
     * one, and the normal flow of nextStep calls its validate() before moving on.
     */
    private PSBindableView currentView = null;

    private OnConsultationAdded addConsultationCallback;
    private CausesCallback causesCallback;
    private CancelCallback cancelCallback;
    private PacientSelected pacientSelected;

    @BindView(R2.id.cancel_icon)
    PSBarIcon cancelIcon;
    @BindView(R2.id.consultation_layout)
    LinearLayout consultationLayout;
    @BindView(R2.id.next_icon)
    PSBarIcon nextIcon;
    @BindView(R2.id.next_text)
    PSTextView nextText;

    private UserFreeConsultationCallback userFreeConsultationCallback;

    /**
     * Static link state that other code sets before starting this activity. onDestroy clears the
     * first two. HEALTH_INSURANCE_ID is read only by addConsultationSuccess when it reports a free
     * consultation.
     */
    public static SharedVc FREE_VC_INFO;
    public static String FREE_VC_HASH;
    public static int HEALTH_INSURANCE_ID;

    @Override protected void onCreate( Bundle savedInstanceState ){
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_add_consultation );
    }

    @Override
    protected void onPostCreate( @Nullable Bundle savedInstanceState ){
        super.onPostCreate( savedInstanceState );

        // Total of 5 progress steps, starting at 1; the insurance and brand 136 branches below
        // reduce the total to 4 because they skip the payment step.
        setBarStepsTitle( R.string.videocall );
        setSteps( 5, 1 );

        if( barRightIcon != null ){
            barRightIcon.setVisibility( View.INVISIBLE );
        }

        // INIT
        consultation = new Consultation();
        // The type "E" is later sent to authorizePractice in selectPacient.
        consultation.type = "E";

        isInsurance = getIntent().getBooleanExtra( "isInsurance", false );
        if( isInsurance ){
            setSteps( 4, 1 );
            // This id/type pair is what addConsultationSuccess checks before it calls
            // useFreeConsultation.
            consultation.paymentTypeId = 9999999;
            consultation.paymentType = "F";
        }

        // Brand 136 presets an electronic payment with cost -1 and skips the payment step. This
        // block runs after the insurance block, so if both apply its paymentTypeId and paymentType
        // win.
        if( CommonApp.BRAND == 136 ){
            setSteps( 4, 1 );
            consultation.paymentTypeId = Doc24Constants.Payment.MERCADO_PAGO;
            consultation.paymentType = "P";
            consultation.paymentName = getResources().getString( R.string.particular );
            consultation.consultationCost = -1d;
        }

        // The footer stays hidden until addView shows it, which it does only for the cause
        // questions view.
        nextIcon.setVisibility( View.INVISIBLE );
        nextText.setVisibility( View.INVISIBLE );

        // The callbacks are created once and reused for every request of their kind.
        addConsultationCallback = new OnConsultationAdded();
        causesCallback = new CausesCallback();
        cancelCallback = new CancelCallback();
        pacientSelected = new PacientSelected();
        userFreeConsultationCallback = new UserFreeConsultationCallback();

        // setupFreeVc must run before redrawView because it picks the starting step of the link
        // flow.
        if( FREE_VC_INFO != null && isValid( FREE_VC_HASH ) ){
            setupFreeVc();
        }

        redrawView();
    }

    /*********************************************************************
     * LIFE CYCLE
     *******************************/

    @Override
    protected void onPostResume(){
        super.onPostResume();
    }

    @Override
    protected void onPause(){
        super.onPause();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();

        // Dialogs still showing when the activity is destroyed would leak their window, so the
        // preloader and each step view's own preloader are closed here.
        if( preloader != null && preloader.isShowing() ){
            preloader.dismiss();
        }
        if( pacientView != null ){
            pacientView.dismissPreloader();
        }
        if( causeQuestionView != null ){
            causeQuestionView.dismissPreloader();
        }
        if( confirmView != null ){
            confirmView.dismissPreloader();
        }
        if( frecuentSpecialties != null ){
            frecuentSpecialties.dismissPreloader();
        }
        if( paymentView != null ){
            paymentView.dismissPreloader();
        }
        if( paymentWebView != null ){
            // Stops the web view's timer; redrawView restarts it with startTimer when the web view
            // step is shown again.
            paymentWebView.cancelTimer();
            paymentWebView.dismissPreloader();
        }

        // Clears the static link state so that a later launch does not inherit this link's data.
        FREE_VC_INFO = null;
        FREE_VC_HASH = "";
    }

    @Override
    public void kickout(){
        super.kickout();
        // kickout from the parent is followed by finish so that this form closes too.
        finish();
    }

    @Override
    public void onBackPressed(){

        // Link flow back navigation. On confirm without payment (askPayment 0) it asks to leave.
        // With payment, if the confirm view is in its payment stage it asks to cancel the created
        // consultation and returns without redrawing; otherwise it goes back to payment. On
        // payment it asks to leave. Any other step just redraws.
        if( FREE_VC_INFO != null && isValid( FREE_VC_HASH ) ){
            switch( consultationStep ){
                case STEP_CONFIRM:
                    if( FREE_VC_INFO.askPayment == 0 ){
                        confirmCancel();
                    } else{
                        if( confirmView.isOnPayment() ){
                            confirmCancelConsultation();
                            return;
                        } else{
                            consultationStep = STEP_PAYMENT;
                        }
                    }
                    break;

                case STEP_PAYMENT:
                    confirmCancel();
                    break;
            }
        } else{
            // Normal flow back navigation. Patient asks to leave; frequent specialties goes back
            // to patient; the full specialty list and the causes both go back to frequent
            // specialties; cause questions goes back to causes.
            switch( consultationStep ){
                case STEP_CHOOSE_PACIENT:
                    confirmCancel();
                    break;

                case STEP_FRECUENT_SPECIALTY:
                    consultationStep = STEP_CHOOSE_PACIENT;
                    break;

                case STEP_SPECIALTY:
                case STEP_CAUSE:
                    consultationStep = STEP_FRECUENT_SPECIALTY;
                    break;

                case STEP_CAUSE_QUESTIONS:
                    consultationStep = STEP_CAUSE;
                    break;

                // On payment, the first back press from a chosen option clears it and stays on the
                // step (paymentView.clear); only from the payment type list does it go back to
                // frequent specialties.
                case STEP_PAYMENT:
                    if( paymentView.isOnPaymentType() ){
                        consultationStep = STEP_FRECUENT_SPECIALTY;
                    } else{
                        paymentView.clear();
                    }
                    break;

                // On confirm, insurance users go back to frequent specialties. Once the confirm
                // view is in its payment stage, the consultation already exists, so back asks to
                // cancel it and returns without redrawing. Otherwise the cost is reset and the
                // step goes back to frequent specialties (brand 136) or payment.
                case STEP_CONFIRM:
                    if( isInsurance ){
                        consultationStep = STEP_FRECUENT_SPECIALTY;
                    } else{
                        if( confirmView.isOnPayment() ){
                            confirmCancelConsultation();
                            return;
                        } else{
                            confirmView.resetCost();
                            if( CommonApp.BRAND == 136 ){
                                consultationStep = STEP_FRECUENT_SPECIALTY;
                            } else{
                                consultationStep = STEP_PAYMENT;
                            }
                        }
                    }
                    break;

                // Stops the web view timer before going back to confirm, where it is not needed.
                case STEP_PAYMENT_WEB_VIEW:
                    if( paymentWebView != null ){
                        paymentWebView.cancelTimer();
                    }
                    consultationStep = STEP_CONFIRM;
                    break;
            }
        }

        // Shows whichever step is now current; when the step did not change (for example after
        // confirmCancel showed its dialog) the same view is shown again.
        redrawView();
    }

    /*****************************************
     * ACTIVITY RESULTS
     **********************************************************************/

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ){
        super.onActivityResult( requestCode, resultCode, data );
        // A new person was added: a fresh patient view replaces the cached one so the list is
        // rebuilt. consultationStep is not changed.
        if( requestCode == INTENT_ADDPERSON && resultCode == Activity.RESULT_OK ){
            reAddPcientsView();
        } else if( requestCode == INTENT_ADDHEALTHINSURANCE && resultCode == Activity.RESULT_OK ){
            reAddPaymentView();

        } else if( requestCode == INTENT_ADDHEALTHINSURANCE && resultCode == RESULT_NO_AGREEMENT ){
            if( paymentView != null ){
                paymentView.clear();
            } else{
                reAddPaymentView();
            }
        } else if( requestCode == INTENT_ADDHEALTHINSURANCE && resultCode == RESULT_FREE_CONSULTATION ){
            consultationStep = STEP_CONFIRM;
            consultation.paymentType = "F";
            consultation.paymentTypeId = 9999999;
            consultation.paymentName = getString( R.string.voucher );
            consultation.consultationCost = 0d;
            redrawView();
        } else if( requestCode == INTENT_COMPLETE_PERSON_DATA && resultCode == Activity.RESULT_OK ){
            // Stores the edited person that EditPersonActivity left in its static PACIENT, then
            // reloads user from the controller before rebuilding the patient list.
            CommonApp.controller().updateUser( EditPersonActivity.PACIENT );
            user = CommonApp.controller().getCurrentUser();
            reAddPcientsView();
        } else if( requestCode == INTENT_ADDPERSON_FROM_LINK ){
            if( resultCode == RESULT_OK ){
                if( data.hasExtra( "patientId" ) ){
                    FREE_VC_INFO.vcData.personId = data.getExtras().getInt( "patientId" );
                    FREE_VC_INFO.vcData.firstName = data.getExtras().getString( "patientName" );
                    FREE_VC_INFO.vcData.lastName = data.getExtras().getString( "patientLastName" );

                    nextStep();
                }
            } else{
                finish();
            }
        }
    }

    /**********************************************************************
     * BUTTONS
     *********************************************************/

    @OnClick( { R2.id.next_text, R2.id.next_icon } )
    public void footerNext( View v ){
        // Hides the soft keyboard before changing step. When nothing has focus, a new View stands
        // in so that getWindowToken is not called on null.
        InputMethodManager imm = (InputMethodManager)
                this.getSystemService( Context.INPUT_METHOD_SERVICE );
        View view = this.getCurrentFocus();
        view = view == null ? new View( this ) : view;
        imm.hideSoftInputFromWindow( view.getWindowToken(), 0 );

        nextStep();
    }

    /**
     * Bound to the cancel icon and the back text. In the payment stage of confirm, or in the web
     * view, the consultation already exists and is cancelled on the server through
     * confirmCancelConsultation; on other steps it asks to leave the form.
     */
    @OnClick( { R2.id.cancel_icon, R2.id.bar_left_back_text } )
    public void confirmCancel(){
        if( (currentView instanceof ConsultationConfirm
                && confirmView.isOnPayment()) || currentView instanceof PaymentWebView ){
            confirmCancelConsultation();
        } else{
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener(){
                @Override
                public void onClick( DialogInterface dialog, int which ){
                    dialog.dismiss();
                    // Only the positive button acts (finish); the negative button just closes the
                    // dialog.
                    switch( which ){
                        case DialogInterface.BUTTON_POSITIVE:
                            finish();
                            break;
                    }
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder( this );
            builder.setCancelable( false );
            builder.setMessage( R.string.r_u_sure_want_2_exit_consultation_form );
            builder.setPositiveButton( R.string.procced_modal, dialogClickListener );
            builder.setNegativeButton( R.string.dismiss_modal, dialogClickListener );
            builder.create().show();
        }
    }

    /*****************************************************************
     * VIEW
     ***********************************************/

    private void redrawView(){
        redrawView( null );
    }

    /**
     * list is used only by the full specialty step (refresh) and the cause step (setCauses); other
     * steps ignore it.
     */
    private void redrawView( ArrayList<?> list ){

        if( FREE_VC_INFO != null && isValid( FREE_VC_HASH ) ){

            // In the link flow the patient step adds no view: it starts AddPersonActivity
            // prefilled from the link data, and the flow continues in onActivityResult with
            // INTENT_ADDPERSON_FROM_LINK.
            if( consultationStep == STEP_CHOOSE_PACIENT ){
                setStep( 1 );

                User u = setUpSharedPacient();
                newPacientFromLink( u );

            } else if( consultationStep == STEP_PAYMENT ){
                // The link payment view is built with the patient taken from the link data; a
                // later visit passes the pacient field to selectPacient instead.
                if( paymentView == null ){
                    User u = setUpSharedPacient();
                    paymentView = new ConsultationPayment( this, consultation, null, user, u );
                    paymentView.init();
                } else{
                    paymentView.selectPacient( pacient );
                }

                setStep( 4 );
                addView( paymentView );
                sendScreenToAnalytics( getApplication(), "Spontaneous Payment" );
            } else if( consultationStep == STEP_CONFIRM ){
                if( confirmView == null ){
                    confirmView = new ConsultationConfirm( this, consultation, user );
                    confirmView.init();
                } else{
                    confirmView.updateView();
                }

                setStep( 5 );
                addView( confirmView );
                sendScreenToAnalytics( getApplication(), "Spontaneous Confirm" );
            }
        } else{
            // In the normal flow each step view is created on its first visit and kept in its
            // field, so going back reuses it with its earlier state; some views are refreshed when
            // visited again.
            if( consultationStep == STEP_CHOOSE_PACIENT ){
                if( pacientView == null ){
                    pacientView = new ConsultationPacient( this, consultation, user, pacientSelected );
                    pacientView.init();
                }
                setStep( 1 );
                addView( pacientView );
                sendScreenToAnalytics( getApplication(), "Spontaneous Patient" );
            } else if( consultationStep == STEP_FRECUENT_SPECIALTY ){
                if( frecuentSpecialties == null ){
                    frecuentSpecialties = new ConsultationFrecuentSpecialties( this, user, null, consultation );
                    frecuentSpecialties.init();
                } else{
                    frecuentSpecialties.refresh();
                }
                setStep( 2 );
                addView( frecuentSpecialties );
                sendScreenToAnalytics( getApplication(), "Spontaneous Specialty" );
            } else if( consultationStep == STEP_SPECIALTY ){
                // The list given to openSpecialtes is applied after the view is attached.
                if( specialtyView == null ){
                    specialtyView = new ConsultationSpecialty( this, consultation );
                    specialtyView.init();
                }
                setStep( 2 );
                addView( specialtyView );
                specialtyView.refresh( list );
                sendScreenToAnalytics( getApplication(), "Spontaneous All Specialty" );
            } else if( consultationStep == STEP_CAUSE ){
                // On first creation setCauses is called even with a null list. Later the causes
                // are replaced only when a new list arrives, so back navigation keeps the previous
                // causes.
                if( causesView == null ){
                    causesView = new ConsultationCause( this, consultation );
                    causesView.init();
                    causesView.setCauses( list );
                } else if( list != null ){
                    causesView.setCauses( list );
                }
                setStep( 3 );
                addView( causesView );
                sendScreenToAnalytics( getApplication(), "Spontaneous Cause" );
            } else if( consultationStep == STEP_CAUSE_QUESTIONS ){
                // On a later visit the cause is rebuilt from the consultation fields, so the view
                // reflects the latest selection, including the id set by selectOtherCause.
                if( causeQuestionView == null ){
                    causeQuestionView = new ConsultationCauseQuestion( this, consultation, user, cause );
                    causeQuestionView.init();
                } else{
                    Cause c = new Cause();
                    c.cause = consultation.causeName;
                    c.id = consultation.causeId;
                    causeQuestionView.setCause( c );
                }
                setStep( 3 );
                addView( causeQuestionView );
                sendScreenToAnalytics( getApplication(), "Spontaneous Cause Questions" );
            } else if( consultationStep == STEP_PAYMENT ){
                if( paymentView == null ){
                    paymentView = new ConsultationPayment( this, consultation, null, user, pacient );
                    paymentView.init();
                } else{
                    paymentView.selectPacient( pacient );
                }

                setStep( 4 );
                addView( paymentView );
                sendScreenToAnalytics( getApplication(), "Spontaneous Payment" );
            } else if( consultationStep == STEP_CONFIRM ){
                if( confirmView == null ){
                    confirmView = new ConsultationConfirm( this, consultation, user );
                    confirmView.init();
                } else{
                    confirmView.updateView();
                    // When the confirm view already has a positive cost, its payment area is
                    // rendered again on return.
                    if( confirmView.getCost() > 0 ){
                        confirmView.renderPayment( 0 );
                    }
                }

                // Shows 4 when the payment step is skipped, to match setSteps(4, 1) in
                // onPostCreate; otherwise 5.
                if( isInsurance || CommonApp.BRAND == 136 ){
                    setStep( 4 );
                } else{
                    setStep( 5 );
                }

                addView( confirmView );
                sendScreenToAnalytics( getApplication(), "Spontaneous Confirm" );
            } else if( consultationStep == STEP_PAYMENT_WEB_VIEW ){
                // The web view is created once; returning to it restarts its timer, which
                // onBackPressed and onDestroy cancel.
                if( paymentWebView == null ){
                    paymentWebView = new PaymentWebView( this, consultation, user );
                    paymentWebView.init();
                } else{
                    paymentWebView.startTimer();
                }
                addView( paymentWebView );
            }
        }
    }

    /**
     * Builds a new User from the link's vcData each time it is called, field by field, so changes
     * to the returned object do not touch FREE_VC_INFO.
     */
    private User setUpSharedPacient(){
        User u = new User();

        u.id_persona = FREE_VC_INFO.vcData.personId;
        u.nombre = FREE_VC_INFO.vcData.firstName;
        u.apellido = FREE_VC_INFO.vcData.lastName;
        u.fecha_nacimiento = FREE_VC_INFO.vcData.birthdate;
        u.id_tipo_identificacion = FREE_VC_INFO.vcData.idIdentificationType;
        u.valor_identificacion = FREE_VC_INFO.vcData.identificationValue;
        u.id_pais_iso = FREE_VC_INFO.vcData.idCountry;
        u.id_idioma = FREE_VC_INFO.vcData.idLanguage;
        u.sexo = FREE_VC_INFO.vcData.sexo;

        return u;
    }

    /**
     * Swaps the visible step: resets the footer and right icon to the "next" look, removes the old
     * root view, and adds the new one, so the layout holds one step at a time. The view must be
     * initialised before it is passed in.
     */
    private void addView( PSBindableView v ){
        nextIcon.beNext();
        nextText.setText( R.string.next );
        if( barRightIcon != null ) barRightIcon.beNext();

        if( currentView != null ){
            consultationLayout.removeView( currentView.view() );
        }
        currentView = v;

        // The footer is visible only on the cause questions step; on other steps it is hidden.
        if( currentView instanceof ConsultationCauseQuestion ){
            nextIcon.setVisibility( View.VISIBLE );
            nextText.setVisibility( View.VISIBLE );
        } else{
            nextIcon.setVisibility( View.INVISIBLE );
            nextText.setVisibility( View.INVISIBLE );
        }

        consultationLayout.addView( currentView.view() );

        // The confirm step turns the footer into a check/confirm button; nextStep on confirm then
        // sends the request.
        if( v instanceof ConsultationConfirm ){
            nextIcon.beCheck();
            nextText.setText( R.string.confirm );
            barRightIcon.beCheck();
        }
    }

    /*************************************************
     * PRIVATE
     ***************************************************/

    private void addConsultation(){
        // Dismisses any earlier preloader so only one dialog is shown. The result arrives in
        // OnConsultationAdded.
        if( preloader != null ){
            preloader.dismiss();
        }
        preloader = Utils.Preloader( this, R.string.creating_consultation );

        // Only brand 1 sends the consultation language chosen through the language check; every
        // other brand sends "ES".
        String specialtyLang = CommonApp.BRAND == 1
                ? consultation.consultationLanguageTag : "ES";
        CommonApp.controller().addConsultation( user, consultation, specialtyLang, addConsultationCallback );
    }

    /**
     * Link flow variant: sends the link hash and link data instead of the consultation built step
     * by step, and uses the same callback.
     */
    private void addSharedConsultation(){
        if( preloader != null ){
            preloader.dismiss();
        }
        preloader = Utils.Preloader( this, R.string.creating_consultation );
        CommonApp.controller().addSharedConsultation( user, FREE_VC_HASH, FREE_VC_INFO,
                addConsultationCallback );
    }

    /**
     * Cancels a consultation that has already been created. The positive button calls
     * closeConsultation, whose server result ends in cancelSuccess or cancelError, and both finish
     * the activity.
     */
    private void confirmCancelConsultation(){
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener(){
            @Override
            public void onClick( DialogInterface dialog, int which ){
                dialog.dismiss();
                switch( which ){
                    case DialogInterface.BUTTON_POSITIVE:
                        closeConsultation();
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder( this );
        builder.setCancelable( false );
        builder.setMessage( R.string.r_u_sure_want_2_exit );
        builder.setPositiveButton( R.string.procced_modal, dialogClickListener );
        builder.setNegativeButton( R.string.dismiss_modal, dialogClickListener );
        builder.create().show();
    }

    /**
     * Replaces the cached patient view with a fresh one, so the lazy check in redrawView does not
     * keep the old list.
     */
    private void reAddPcientsView(){
        pacientView = new ConsultationPacient( this, consultation, user, pacientSelected );
        pacientView.init();
        addView( pacientView );
    }

    /**
     * Replaces the cached payment view and reloads insurances; consultationStep is not changed.
     */
    private void reAddPaymentView(){
        paymentView = new ConsultationPayment( this, consultation, null, user, pacient );
        paymentView.init();
        paymentView.loadInsurances();
        addView( paymentView );
    }

    /**
     * Called after a specialty is chosen. CausesCallback passes the result to causesSuccess, which
     * picks the cause step or skips it.
     */
    private void loadCauses(){
        if( preloader != null ){
            preloader.dismiss();
        }
        preloader = Utils.Preloader( this, R.string.getting_cause_questions );

        CommonApp.controller().getCauses( consultation, user, consultation.consultationLanguageTag, causesCallback );
    }

    /**
     * Copies the account's id_usuario and email into the person, hands the person to
     * EditPersonActivity through its static PACIENT, and marks it as the main person when the
     * person ids match. Does nothing if there is no current user.
     */
    private void completeUserInfo( User u ){
        User me = CommonApp.controller().getCurrentUser();

        if( me != null ){
            u.id_usuario = me.id_usuario;
            u.email = me.email;

            Intent i = new Intent( this, EditPersonActivity.class );
            EditPersonActivity.PACIENT = u;
            i.putExtra( "main_person", me.id_persona == u.id_persona );
            startActivityForResult( i, INTENT_COMPLETE_PERSON_DATA );
        }
    }

    /**********************************************************************
     * INNER CLASS
     **********************************************************/

    private class OnConsultationAdded implements ObjectCallback{

        @Override
        public void done( Exception e, Object result ){
            if( preloader != null && preloader.isShowing() ){
                preloader.dismiss();
            }

            if( e != null ){
                addConsultationError( e );
            } else{
                addConsultationSuccess( new Gson().fromJson( result.toString(), Consultation.class ) );
            }
        }
    }

    /**
     * Sends errors to causesError and lists to causesSuccess.
     */
    private class CausesCallback implements ListCallback{

        @Override
        public void done( Exception e, ArrayList<?> causes ){
            if( e != null ){
                causesError( e );
            } else{
                causesSuccess( causes );
            }
        }
    }

    /**
     * Result of closeConsultation's server cancel.
     */
    private class CancelCallback implements Callback{

        @Override
        public void done( Exception e ){
            if( e != null ){
                cancelError( e );
            } else{
                cancelSuccess();
            }
        }
    }

    /**
     * Receives the patient choice from the patient view. A null object means the add person option
     * and leads to newPacient. A user with complete == 0 must complete their data first: the
     * dialog cannot be dismissed and has only the positive button, which leads to
     * completeUserInfo. Otherwise selectPacient runs.
     */
    private class PacientSelected implements ObjectSelected{

        @Override
        public void select( final Object o ){
            if( o != null ){
                final User selectedUser = (User) o;
                if( selectedUser.complete == 0 ){
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick( DialogInterface dialog, int which ){
                            dialog.dismiss();
                            switch( which ){
                                case DialogInterface.BUTTON_POSITIVE:
                                    completeUserInfo( (User) o );
                                    break;
                            }
                        }
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder( AddConsultationActivity.this );
                    builder.setCancelable( false );
                    builder.setMessage( R.string.complete_user_info );
                    builder.setPositiveButton( R.string.confirm_data, dialogClickListener );
                    builder.create().show();
                } else{
                    selectPacient( selectedUser );
                }
            } else{
                newPacient();
            }
        }
    }

    /**********************************************************************
     * METODOS PUBLICOS
     *******************************/

    public void setSpecialty( int id_specialty, String specialty_name ){
        consultation.specialtyId = id_specialty;
        consultation.specialtyName = specialty_name;
        loadCauses();
    }

    /**
     * Jumps to the full specialty list (3 is STEP_SPECIALTY) and passes the list for the view to
     * refresh.
     */
    public void openSpecialtes( ArrayList<Specialty> frecuentSpecialtes ){
        consultationStep = 3;
        redrawView( frecuentSpecialtes );
    }

    public void newPacient(){
        Intent i = new Intent( this, AddPersonActivity.class );
        startActivityForResult( i, INTENT_ADDPERSON );
    }

    /**
     * Prefills AddPersonActivity with the link patient and disables its identification fields; the
     * result uses INTENT_ADDPERSON_FROM_LINK.
     */
    public void newPacientFromLink( User u ){
        Intent i = new Intent( this, AddPersonActivity.class );
        i.putExtra( "patient", u );
        i.putExtra( "disable_identifications_fields", true );
        startActivityForResult( i, INTENT_ADDPERSON_FROM_LINK );
    }

    public void selectSpecialty( Specialty specialty ){
        Log.i( "specialty id", String.valueOf( specialty.id ) );
        consultation.specialtyId = specialty.id;
        consultation.specialtyName = specialty.name;

        loadCauses();
    }

    /**
     * Cancels the current consultation on the server; CancelCallback finishes the activity after
     * success or error.
     */
    public void closeConsultation(){
        if( preloader != null ){
            preloader.dismiss();
        }
        preloader = Utils.Preloader( this, R.string.closing_consultation );
        CommonApp.controller().cancelConsultation( user, consultation, cancelCallback );
    }

    /**
     * Copies the patient into the consultation and resets its language to "ES". It then does not
     * advance directly: the step changes only after authorizePractice succeeds, through
     * authorizeSuccess and getAvailableLanguageConsultation, which end in nextStep.
     */
    public void selectPacient( User pacient ){
        this.pacient = pacient;
        consultation.pacientId = pacient.id_persona;
        consultation.pacientName = pacient.nombre;
        consultation.pacientLastName = pacient.apellido;
        consultation.pacientAge = pacient.edad;
        consultation.pacientPicture = pacient.picUrl;
        consultation.consultationLanguageTag = "ES";

        if( preloader != null ){
            preloader = null;
        }
        preloader = Utils.Preloader( this, R.string.prevalidating_attention_request );
        // Sends the account user, the patient's person id, the consultation type set in
        // onPostCreate and 0.
        CommonApp.controller().authorizePractice( user, this.pacient.id_persona, consultation.type, 0,
                new OnAuthorizePractice() );
    }

    /**
     * Dismisses the preloader and casts the result to AuthorizedPractice before authorizeSuccess.
     */
    private class OnAuthorizePractice implements ObjectCallback{

        @Override
        public void done( Exception e, Object result ){
            if( preloader != null ){
                preloader.dismiss();
            }
            if( e != null ){
                authorizeError( e );
            } else{
                authorizeSuccess( (AuthorizedPractice) result );
            }
        }
    }

    /**
     * Result of the language check started in getAvailableLanguageConsultation.
     */
    private class OnGetAvailableLanguage implements ObjectCallback{

        @Override
        public void done( Exception e, Object result ){
            if( preloader != null ){
                preloader.dismiss();
            }
            if( e != null ){
                languageError( e );
            } else{
                languageSuccess( (LanguageAvailable) result );
            }
        }
    }

    /**
     * A null cause is the extra entry that causesSuccess adds to the list, and it goes through
     * selectOtherCause.
     */
    public void selectCause( Cause c ){
        if( c == null ){
            selectOtherCause();
        } else{
            cause = c;
            consultation.causeId = c.id;
            consultation.causeName = c.cause;
            nextStep();
        }
    }

    /**
     * Sets the cause id to 9999999 and the step to cause questions, then calls nextStep. nextStep
     * validates the causes view and moves on from cause questions, so this path goes from causes
     * (4) straight to payment (7) or confirm (9) without showing the questions view.
     */
    private void selectOtherCause(){
        consultation.causeId = 9999999;
        consultationStep = STEP_CAUSE_QUESTIONS;
        nextStep();
    }

    /**
     * Uses the plan id as the payment type id. Cost -1 differs from the 0 set on voucher and free
     * paths.
     */
    public void selectHealthInsurance( HealthInsurance ins ){
        consultation.paymentTypeId = ins.planId;
        consultation.paymentType = "F";
        consultation.paymentName = ins.name;
        consultation.consultationCost = -1d;
        nextStep();
    }

    /**
     * Uses the same "F"/9999999 pair as the free paths, so addConsultationSuccess also calls
     * useFreeConsultation for affiliates; the cost is the given minimum.
     */
    public void selectAffiliate( Double minCost ){
        consultation.paymentType = "F";
        consultation.paymentTypeId = 9999999;
        consultation.affiliate = 1;
        consultation.consultationCost = minCost;
        nextStep();
    }

    /**
     * Sets the same electronic payment preset that onPostCreate uses for brand 136.
     */
    public void selectElectronicPayment( Payment paymentMercadoPago ){
        consultation.paymentTypeId = Doc24Constants.Payment.MERCADO_PAGO;
        consultation.paymentType = "P";
        consultation.paymentName = this.getResources().getString( R.string.particular );
        consultation.consultationCost = -1d;
        nextStep();
    }

    /**
     * Passes the patient through the static AddHealthInsuranceActivity.PERSON. onActivityResult
     * handles RESULT_OK, RESULT_NO_AGREEMENT and RESULT_FREE_CONSULTATION for this request.
     */
    public void newHealthInsurance(){
        Intent healthPlans = new Intent( this, AddHealthInsuranceActivity.class );
        AddHealthInsuranceActivity.PERSON = pacient;
        startActivityForResult( healthPlans, INTENT_ADDHEALTHINSURANCE );
    }

    /**
     * Advances one step. The link flow does not validate the current view. In the normal flow the
     * move happens only if the current view's validate() passes. On confirm both flows send the
     * request and return without redrawing, so the confirm view stays up while the callback
     * decides what follows.
     */
    public void nextStep(){
        if( FREE_VC_INFO != null && isValid( FREE_VC_HASH ) ){
            switch( consultationStep ){
                case STEP_CHOOSE_PACIENT:
                    // askPayment 0 goes from patient straight to confirm; otherwise it goes to
                    // payment. The patient id and names come from the link data, which
                    // onActivityResult has just filled.
                    if( FREE_VC_INFO.askPayment == 0 ){
                        consultationStep = STEP_CONFIRM;
                    } else{
                        consultationStep = STEP_PAYMENT;
                    }

                    consultation.pacientId = FREE_VC_INFO.vcData.personId;
                    consultation.pacientName = FREE_VC_INFO.vcData.firstName;
                    consultation.pacientLastName = FREE_VC_INFO.vcData.lastName;
                    break;

                case STEP_PAYMENT:
                    // No patient linked yet
                    if( FREE_VC_INFO.vcData.personId == 0 ){
                        consultationStep = STEP_CHOOSE_PACIENT;
                    } else{
                        consultationStep = STEP_CONFIRM;
                    }
                    break;

                case STEP_CONFIRM:
                    addSharedConsultation();
                    return;
            }
        } else{
            // A failed validation leaves the step as it is; the view is not redrawn.
            if( !currentView.validate() ){
                return;
            }

            switch( consultationStep ){
                case STEP_CHOOSE_PACIENT:
                    consultationStep = STEP_FRECUENT_SPECIALTY;
                    break;

                case STEP_FRECUENT_SPECIALTY:
                    consultationStep = STEP_SPECIALTY;
                    break;

                case STEP_SPECIALTY:
                    consultationStep = STEP_CAUSE;
                    break;

                case STEP_CAUSE:
                    consultationStep = STEP_CAUSE_QUESTIONS;
                    break;

                // Insurance users and brand 136 skip payment, because their payment was preset in
                // onPostCreate.
                case STEP_CAUSE_QUESTIONS:
                    if( isInsurance || CommonApp.BRAND == 136 ){
                        consultationStep = STEP_CONFIRM;
                    } else{
                        consultationStep = STEP_PAYMENT;
                    }
                    break;

                case STEP_PAYMENT:
                    consultationStep = STEP_CONFIRM;
                    break;

                case STEP_CONFIRM:
                    addConsultation();
                    return;
            }
        }
        redrawView();
    }

    /**
     * Stores the chosen language tag and advances from the current step.
     */
    public void setLanguageConsultation( String lang ){
        consultation.consultationLanguageTag = lang;
        nextStep();
    }

    /**
     * The isFinishing check prevents a late callback from acting on an activity that is already
     * closing.
     */
    private void cancelSuccess(){
        if( isFinishing() ){
            return;
        }
        if( preloader != null && preloader.isShowing() ){
            preloader.dismiss();
        }
        finish();
    }

    /**
     * Finishes the activity even after an error; an auth error also triggers kickout first.
     */
    private void cancelError( Exception e ){
        if( isFinishing() ){
            return;
        }
        if( preloader != null && preloader.isShowing() ){
            preloader.dismiss();
        }
        Log.e( "AddConsultationAct ", String.valueOf(e.getMessage()) );
        Utils.Toast( this, R.string.error_generic );
        if( e instanceof MethodAuthException ){
            kickout();
        }
        finish();
    }

    /**********************************************************************
     * CONTROLLER CALLBACK ON'S
     *********************************************************************/

    private void addConsultationSuccess( Consultation c ){
        if( isFinishing() ){
            return;
        }
        if( preloader != null && preloader.isShowing() ){
            preloader.dismiss();
        }

        if( consultation.paymentTypeId == 9999999 &&
                consultation.paymentType.equalsIgnoreCase( "F" ) ){
            HealthInsurance hi = new HealthInsurance();
            hi.id = HEALTH_INSURANCE_ID;

            CommonApp.controller().useFreeConsultation( user, hi, userFreeConsultationCallback );
        }

        consultation.id = c.id;
        consultation.electronicId = c.electronicId;
        consultation.electronicLink = c.electronicLink;
        consultation.electronicReference = c.electronicReference;
        consultation.askContactConfirmation = c.askContactConfirmation;
        consultation.patientPhoneNumber = c.patientPhoneNumber;
        consultation.patientEmail = c.patientEmail;
        consultation.paymentMethodType = c.paymentMethodType;

        // Caso FREE
        if( confirmView.getCost() <= 0 ){
            Intent wait = new Intent( this, WaitingRoomActivity.class );
            WaitingRoomActivity.CONSULTATION = consultation;
            startActivity( wait );
            finish();
        } else{
            // Otherwise the confirm view switches to its payment stage. The footer and right icon
            // are hidden, so next cannot send the request a second time; back and cancel now lead
            // to confirmCancelConsultation.
            if( isValid( consultation.paymentMethodType ) ){
                confirmView.setPaymentMethodType( consultation.paymentMethodType );
            }

            confirmView.renderPayment( 8 );
            if( barRightIcon != null ){
                barRightIcon.setVisibility( View.INVISIBLE );
            }
            nextIcon.setVisibility( View.INVISIBLE );
            nextText.setVisibility( View.INVISIBLE );
        }
    }

    /**
     * OnConsultationAdded has already dismissed the preloader. The step stays on confirm, so the
     * user can retry with the confirm button; an auth error triggers kickout.
     */
    private void addConsultationError( Exception e ){
        if( isFinishing() ){
            return;
        }

        Log.e( "AddConsultationAct ", String.valueOf( e.getMessage() ) );
        Utils.Toast( this, R.string.error_generic );

        if( e instanceof MethodAuthException ){
            kickout();
        }
    }

    /**
     * On a non-auth error the step stays where it is; only an auth exception closes the form.
     */
    private void causesError( Exception e ){
        if( isFinishing() ){
            return;
        }
        if( preloader != null && preloader.isShowing() ){
            preloader.dismiss();
        }
        Log.e( "AddConsultationAct ", String.valueOf(e.getMessage()) );
        Utils.Toast( this, R.string.error_generic );
        if( e instanceof MethodAuthException ){
            kickout();
            finish();
        }
    }

    /**
     * With causes, a null entry is added to the end of the list as the other cause option. For
     * example, 3 causes give a list of 4 whose last entry leads to selectCause(null). With no
     * causes, both cause steps are skipped and the form goes to payment, or to confirm for
     * insurance users and brand 136.
     */
    private void causesSuccess( ArrayList<?> causes ){
        if( isFinishing() ){
            return;
        }
        if( preloader != null && preloader.isShowing() ){
            preloader.dismiss();
        }
        if( causes.size() > 0 ){
            consultationStep = STEP_CAUSE;
            causes.add( null );
            redrawView( causes );
        } else{
            if( isInsurance || CommonApp.BRAND == 136 ){
                consultationStep = STEP_CONFIRM;
            } else{
                consultationStep = STEP_PAYMENT;
            }
            redrawView();
        }
    }

    /**
     * The practice is allowed only when both state and authorized equal 1. If either previous
     * consultation field is not valid, it goes on to the language check. When both are valid, a
     * dialog is shown instead, with the authorization result and patient passed through the
     * dialog's static fields.
     */
    private void authorizeSuccess( AuthorizedPractice results ){
        if( results.state == 1 && results.authorized == 1 ){
            if( !isValid( results.previousConsultation ) || !isValid( results.previousConsultationLink ) ){
                getAvailableLanguageConsultation();
            } else{
                // Open previous Consultation
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment prev = fm.findFragmentByTag( "consultation_dialog" );
                if( prev != null ){
                    ft.remove( prev );
                }

                OpenConsultationNewDialogFragment newFragment =
                        OpenConsultationNewDialogFragment.newInstance( this );
                OpenConsultationNewDialogFragment.authorizedPractice = results;
                OpenConsultationNewDialogFragment.PACIENT = pacient;

                try{
                    // show commits its own transaction; ft carries only the removal of an older
                    // dialog with the same tag. An IllegalStateException, such as one from showing
                    // after the state was saved, is logged and the dialog is not shown.
                    newFragment.show( fm, "consultation_dialog" );
                    ft.addToBackStack( null );
                    ft.commitAllowingStateLoss();
                } catch( IllegalStateException ex ){
                    Log.e( "AddConsultation", ex.toString() );
                }
            }
        } else{
            if( results.message != null ){
                Utils.Toast( this, results.message );
            } else{
                Utils.Toast( this, R.string.practice_not_authorized );
            }
        }
    }

    /**
     * OnAuthorizePractice has already dismissed the preloader. An auth exception closes the form;
     * other errors leave the patient step in place.
     */
    private void authorizeError( Exception e ){
        if( isFinishing() ){
            return;
        }
        if( e instanceof MethodAuthException ){
            Utils.Toast( this, R.string.private_method_auth_exception );
            kickout();
            finish();
        } else{
            if( e.getMessage() != null ){
                Log.e( "AddConsultationAct ", e.getMessage() );
            }
            Utils.Toast( this, R.string.error_generic );
        }
    }

    /**
     * If a professional is available, the device language becomes the consultation language and
     * nextStep moves past the patient step. Otherwise the user picks from the available languages,
     * or sees the no professional dialog when the list is null or empty; in both cases the step
     * stays the same.
     */
    private void languageSuccess( LanguageAvailable result ){
        if( result.professionalAvailable ){
            consultation.consultationLanguageTag = Utils.getMobileLanguage();
            nextStep();
        } else{
            if( result.languagesAvailable != null && result.languagesAvailable.size() != 0 ){
                showAvailableLanguagesDialog( result.languagesAvailable );
            } else{
                showNoProfessionalsAvailableDialog();
            }
        }
    }

    /**
     * Same error handling as authorizeError, for the language check.
     */
    private void languageError( Exception e ){
        if( isFinishing() ){
            return;
        }
        if( e instanceof MethodAuthException ){
            Utils.Toast( this, R.string.private_method_auth_exception );
            kickout();
            finish();
        } else{
            if( e.getMessage() != null ){
                Log.e( "AddConsultationAct ", e.getMessage() );
            }
            Utils.Toast( this, R.string.error_generic );
        }
    }

    /**
     * Only errors are reported; on success nothing happens, because addConsultationSuccess has
     * already moved on.
     */
    private class UserFreeConsultationCallback implements Callback{

        @Override
        public void done( Exception e ){
            if( e != null ){
                Log.e( "AddConsultationAct ", String.valueOf( e.getMessage() ) );
                Utils.Toast( AddConsultationActivity.this, R.string.error_generic );
                if( e instanceof MethodAuthException ){
                    kickout();
                }
            }
        }
    }

    /**
     * The title joins two strings with a space; the only button closes the dialog and the step
     * stays the same.
     */
    public void showNoProfessionalsAvailableDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder( this );
        builder.setTitle( getString( R.string.translator_not_available ) + " "
                + getString( R.string.translator_not_available_subtitle ) );
        builder.setCancelable( false );
        builder.setNegativeButton( R.string.cancel,
                ( dialog,which ) -> dialog.dismiss() );
        builder.create().show();
    }

    /**
     * Removes any earlier dialog with the same tag, then shows the language list; the choice is
     * handled outside this class.
     */
    public void showAvailableLanguagesDialog( final ArrayList<Language> langs ){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag( "available_languages" );
        if( prev != null ){
            ft.remove( prev );
        }

        AvailableLanguagesDialogFragment newFragment =
                AvailableLanguagesDialogFragment.newInstance( this, langs);

        try{
            newFragment.show( fm, "available_languages" );
            ft.addToBackStack( null );
            ft.commitAllowingStateLoss();
        } catch( IllegalStateException e ){
            Log.e( "AddConsultation", e.toString() );
        }
    }

    /**
     * The authorization result is passed through the dialog's static field. The callback opens
     * scheduling and returns null because the callback type expects a value.
     */
    public void showScheduleAppointmentDialog( AuthorizedPractice authorized ){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag( "schedule_appointment" );
        if( prev != null ){
            ft.remove( prev );
        }

        ScheduleAppointmentDialogFragment newFragment =
                ScheduleAppointmentDialogFragment.newInstance( this, () -> {
                    openSchedule();
                    return null;
                } );
        ScheduleAppointmentDialogFragment.authorizedPractice = authorized;

        try{
            newFragment.show( fm, "schedule_appointment" );
            ft.addToBackStack( null );
            ft.commitAllowingStateLoss();
        } catch( IllegalStateException e ){
            Log.e( "AddConsultation", e.toString() );
        }
    }

    /**
     * Brand 1 opens AddAppointmentActivity2 without the patient; other brands open
     * AddAppointmentActivity in insurance mode with the patient. Both receive the chosen
     * specialty, and this form closes.
     */
    public void openSchedule(){
        Intent i;
        if( CommonApp.BRAND == 1 ){
            i = new Intent( this, AddAppointmentActivity2.class );
        } else{
            i = new Intent( this, AddAppointmentActivity.class );
            i.putExtra( "isInsurance", true );
            i.putExtra( "user", pacient );
        }
        i.putExtra( "from_add_consultation", true );
        i.putExtra( "id_specialty", consultation.specialtyId );
        i.putExtra( "specialty_name", consultation.specialtyName );
        startActivity( i );
        finish();
    }

    /**
     * Only brand 1 asks the server about languages; for other brands the patient step advances
     * straight away.
     */
    public void getAvailableLanguageConsultation(){
        if( CommonApp.BRAND == 1 ){
            if( preloader != null ){
                preloader = null;
            }
            preloader = Utils.Preloader( this, R.string.getting_languages );
            CommonApp.controller().getAvailableLanguage( user, pacient.id_persona,
                    Utils.getMobileLanguage(), new OnGetAvailableLanguage() );
        } else{
            nextStep();
        }
    }

    /**
     * Voucher payment: type "V" with cost 0. It does not set the "F"/9999999 pair, so
     * addConsultationSuccess does not call useFreeConsultation for it.
     */
    public void setVoucherOk( Consultation result ){
        this.consultation.paymentType = "V";
        this.consultation.voucher = result.voucher;
        this.consultation.paymentName = getString( R.string.voucher );
        this.consultation.consultationCost = 0d;

        nextStep();
    }

    /**
     * Prepares the link flow before the first redraw. A room id of 0 falls back to DEFAULT_CLINIC.
     * The starting step is confirm when askPayment is 0 and a person id exists; patient when the
     * person id is 0, whatever askPayment is; payment otherwise. pacient is set to an empty User
     * when it is null, so later calls get an object.
     */
    public void setupFreeVc(){
        if( pacient == null ){
            pacient = new User();
        }

        consultation.clinicId = FREE_VC_INFO.vcData.roomId == 0
                ? Doc24Constants.Mock.DEFAULT_CLINIC : FREE_VC_INFO.vcData.roomId;
        consultation.specialtyName = FREE_VC_INFO.vcData.specialty;
        consultation.paymentName = FREE_VC_INFO.vcData.paymentDescription;
        consultation.paymentType = FREE_VC_INFO.vcData.paymentType;

        if( FREE_VC_INFO.askPayment == 0
                && FREE_VC_INFO.vcData.personId != 0 ){
            consultationStep = STEP_CONFIRM;

            consultation.pacientName = FREE_VC_INFO.vcData.firstName;
            consultation.pacientLastName = FREE_VC_INFO.vcData.lastName;
        } else{
            if( FREE_VC_INFO.vcData.personId == 0 ){
                consultationStep = STEP_CHOOSE_PACIENT;
            } else{
                consultationStep = STEP_PAYMENT;
            }
        }
    }

    /**
     * The only entry into the web view step; onBackPressed returns from it to confirm.
     */
    public void callPaymentWebView(){
        consultationStep = STEP_PAYMENT_WEB_VIEW;
        redrawView();
    }
}
