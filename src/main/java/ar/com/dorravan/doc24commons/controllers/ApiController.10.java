package ar.com.dorravan.doc24commons.controllers;

import android.content.Context;
import ar.com.dorravan.doc24commons.exceptions.Error404Exception;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.exceptions.NoConnectivityException;
import ar.com.dorravan.doc24commons.exceptions.StateException;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.model.AuthorizedPractice;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.model.ConsultationState;
import ar.com.dorravan.doc24commons.model.CountryCodes;
import ar.com.dorravan.doc24commons.model.InfoCancelConsultation;
import ar.com.dorravan.doc24commons.model.PatientData;
import ar.com.dorravan.doc24commons.model.Payment;
import ar.com.dorravan.doc24commons.model.PhoneValidationState;
import ar.com.dorravan.doc24commons.model.State;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.model.UserInfo;
import ar.com.dorravan.doc24commons.model.UserNotification;
import ar.com.dorravan.doc24commons.model.anura.ExternalStudyResponse;
import ar.com.dorravan.doc24commons.model.anura.ExternalStudyResultQuery;
import ar.com.dorravan.doc24commons.services.ApiService;
import ar.com.dorravan.doc24commons.services.Doc24Constants;
import ar.com.dorravan.doc24commons.services.StateService;
import ar.com.dorravan.doc24commons.utils.Utils;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiController {

    private Context context;
    private ApiService service;

    /**
     * This method gets the vouchers that are associated to the family member who must be get his info
     *
     * @param uIdFamilyMember VOUCHER   family member uid
     * @param country        VOUCHER    family member country
     * @param name           VOUCHER    family member name
     * @param lastName       VOUCHER    family member last name
     * @param titular_uid    VOUCHER    titular uid
     * @param titular_country VOUCHER titular country
     * @param callback       VOUCHERS   callback of type objectCallback
     */
    public void getVoucherFamily(String uIdFamilyMember, String country, String name, String lastName, String titular_uid, String  titular_country, final ObjectCallback callback) {

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        Call<UserInfo> call = service.getVoucherFamily(uIdFamilyMember, country, name, lastName,titular_uid,titular_country);
        call.enqueue(new Callback<UserInfo>() {
            @Override
            public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                } else if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                } else {
                    callback.done(null, response.body());
                }

            }

            @Override
            public void onFailure(Call<UserInfo> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });

    }

    /**
     *
     * This method set the relationship of the family member to a new value
     *
     * @param idFamilyMember     VOUCHERS     family member uid
     * @param idVoucher          VOUCHERS   voucher id
     * @param relationship       VOUCHERS     new value of relationship
     * @param callback           VOUCHERS     callback wrapped in a StateService
     */
    public void setRelationshipUserAC(String idFamilyMember, String idVoucher, String relationship, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {

        Call<State> call = service.setRelationshipUserAC(idFamilyMember, idVoucher, relationship);
        call.enqueue(new StateService(callback));

    }


    /**
     * Check if offline payment is done
     *
     * @param consultation A [Consultation] object
     * @param user         Autor of the request [User] object
     * @param callback     A [ObjectCallback] object
     */
    public void checkOfflinePayment(Consultation consultation, User user, final ObjectCallback callback) {

        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        Call<Payment> call = service.checkOfflinePayment(consultation.electronicReference, user.ps_token, user.id_usuario);
        call.enqueue(new Callback<Payment>() {
            @Override
            public void onResponse(Call<Payment> call, Response<Payment> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                } else if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                } else {
                    callback.done(null, response.body());
                }

            }

            @Override
            public void onFailure(Call<Payment> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });

    }


    /**
     * Instant monitoring a consultation [Consultation]
     *
     * @param patient         Autor of the request [User] object
     * @param currentUser     Patient who made the request [User] object
     * @param consultation    A [Consultation] object
     * @param monitoringType  Type of monitoring
     * @param callback        A [ObjectCallback] object
     */
    public void addInstantMonitoring(User patient, User currentUser, Consultation consultation, String monitoringType, final ObjectCallback callback) {

        if (patient == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        Call<State> call = service.addInstantMonitoring(currentUser.id_persona, consultation.patientPhoneNumber.code, consultation.patientPhoneNumber.phoneNumber, monitoringType, patient.id_usuario, patient.ps_token);
        call.enqueue(new Callback<State>() {
            @Override
            public void onResponse(Call<State> call, Response<State> response) {

                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                } else if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                } else {
                    State s = response.body();
                    if (s != null && s.state == 0) {
                        callback.done(new StateException(), null);
                    } else {
                        callback.done(null, response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<State> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });


    }

    /**
     * Get [UserNotification] of screen
     *
     * @param screen     Name of screen for get notification
     * @param language   language
     * @param brandId    id of the brand
     * @param callback   ListCallback
     */
    public void getUserNotifications(String screen, String language, int brandId, final ListCallback callback) {

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        Call<ArrayList<UserNotification>> call = service.getUserNotifications(screen, language, brandId);
        call.enqueue(new Callback<ArrayList<UserNotification>>() {
            @Override
            public void onResponse(Call<ArrayList<UserNotification>> call, Response<ArrayList<UserNotification>> response) {
                if (response.code() != 200 || !response.isSuccessful()) {
                    callback.done(new Error404Exception(), null);
                } else {
                    callback.done(null, response.body());
                }

            }

            @Override
            public void onFailure(Call<ArrayList<UserNotification>> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });


    }


    /**
     *
     * This method returns connection parameters and information to allow the patient to cancel the consultation.
     *
     * @param patient          CANCEL CONSULTATION     patient who is getting info about cancel consultation
     * @param languageTag      CANCEL CONSULTATION     language tag code
     * @param callback         CANCEL CONSULTATION     callback of type ObjectCallback
     */
    public void getInfoCancelConsultation(User patient, String languageTag, final ObjectCallback callback) {

        if (patient == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        Call<InfoCancelConsultation> call = service.getInfoCancelConsultation(languageTag, patient.id_usuario, patient.ps_token);
        call.enqueue(new Callback<InfoCancelConsultation>() {
            @Override
            public void onResponse(Call<InfoCancelConsultation> call, Response<InfoCancelConsultation> response) {

                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                } else if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                } else {
                    callback.done(null, response.body());
                }
            }

            @Override
            public void onFailure(Call<InfoCancelConsultation> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });


    }


    /**
     *
     * This method gets the estimated waiting time in minutes for the consult.
     *
     * @param patient          WAITING TIME   patient who is getting estimated waiting time
     * @param specialty        WAITING TIME   specialty of the patient to get the estimated time
     * @param callback         WAITING TIME   callback of type ObjectCallback
     */
    public void getEstimatedWaitingTime(User patient, int specialty, final ObjectCallback callback){

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        Call<ConsultationState> call = service.getEstimatedWaitingTime(specialty,patient.id_usuario, patient.ps_token);
        call.enqueue(new Callback<ConsultationState>() {
            @Override
            public void onResponse(Call<ConsultationState> call, Response<ConsultationState> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                } else if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                } else {
                    callback.done(null, response.body());
                }

            }

            @Override
            public void onFailure(Call<ConsultationState> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });


    }


    /**
     *
     * This method gets the modules that should be viewed on the user's home page.
     *
     * @param patient          HOME MODULES    patient who is getting info about home modules
     * @param callback         HOME MODULES    callback of type ObjectCallback
     */
    public void getUserHomeModules(User patient,  final ObjectCallback callback){

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        Call<User> call = service.getUserHomeModules(patient.id_usuario, patient.ps_token);
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {

                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                } else if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                } else {
                    callback.done(null, response.body());
                }

            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });


    }


    /**
     *
     * This method warns the API server that the notifications have been received successfully by the devices.
     *
     * @param idNotification      NOTIFY PUSH   id of notification
     * @param platform            NOTIFY PUSH   platform
     * @param osVersion           NOTIFY PUSH   os version
     * @param deviceName          NOTIFY PUSH   device name
     * @param service             NOTIFY PUSH   service
     * @param callback            Callback of type ObjectCallback
     */
    public void notifyPushReception(int idNotification, String platform, String osVersion, String deviceName,
                                    Doc24Constants.NotificationServiceType service, final ObjectCallback callback){

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        Call<State> call = this.service.notifyPushReception(idNotification,platform,osVersion,deviceName,service.label);
        call.enqueue(new Callback<State>() {
            @Override
            public void onResponse(Call<State> call, Response<State> response) {

                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                } else if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                } else {
                    callback.done(null, response.body());
                }

            }

            @Override
            public void onFailure(Call<State> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });


    }


    /**
     *
     * This method get the information about specialty.
     *
     * @param patient          Specialty   patient, the actual user get the info about the operations on specialty
     * @param specialty        Specialty   specialty id refered for info
     * @param language         Specialty   language tag code
     * @param payment          Specialty   payment option
     * @param callback         Specialty   callback of type ObjectCallback
     */
    public void getOptionsSelectSpecialty(User patient, int specialty, String language, String payment, final ObjectCallback callback) {

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        Call<AuthorizedPractice> call = service.getOptionsSelectSpecialty(specialty, language, payment, patient.ps_token, patient.id_usuario);
        call.enqueue(new Callback<AuthorizedPractice>() {
            @Override
            public void onResponse(Call<AuthorizedPractice> call, Response<AuthorizedPractice> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                } else if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                } else {
                    callback.done(null, response.body());
                }

            }

            @Override
            public void onFailure(Call<AuthorizedPractice> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });


    }


    /**
     *
     * This method updates the contact info (phone and email)
     *
     * @param phone             CONTACT INFO   phone of the contact
     * @param email             CONTACT INFO   email of the contact
     * @param idUser            CONTACT INFO   id of the updater user
     * @param psToken           CONTACT INFO   token of the updater user
     * @param callback          CONTACT INFO   callback of type ObjectCallback
     */
    public void updateContactInfo(String phone, String email, int idUser, String psToken, final ObjectCallback callback){

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        Call<State> call = service.updateContactInfo(phone, email, idUser, psToken);
        call.enqueue(new Callback<State>() {
            @Override
            public void onResponse(Call<State> call, Response<State> response) {

                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                } else if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                } else {
                    callback.done(null, response.body());
                }

            }

            @Override
            public void onFailure(Call<State> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });

    }


    /**
     * This method makes an api call to get the person.
     *
     * @param patient          GET USER PATIENT DATA   patient who is getting the info
     * @param idPatient        GET USER PATIENT DATA   patient id
     * @param callback         GET USER PATIENT DATA   callback of type ObjectCallback
     */
    public void getPersonById(User patient, int idPatient, final ObjectCallback callback) {

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        Call<User> call = service.getPersonById(idPatient, patient.id_usuario, patient.ps_token);
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                } else if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                } else {

                    callback.done(null, response.body());
                }

            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });

    }

    /**
     *
     * This method get the codes of the countries.
     *
     * @param callback                a  callback of type call of the countryCodes values
     */
    public void getCountryCodes(final ListCallback callback) {

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        Call<ArrayList<CountryCodes>> call = service.getCountryCodes();
        call.enqueue(new Callback<ArrayList<CountryCodes>>() {
            @Override
            public void onResponse(Call<ArrayList<CountryCodes>> call, Response<ArrayList<CountryCodes>> response) {
                if (response.code() != 200 || !response.isSuccessful()) {
                    callback.done(new Error404Exception(), null);
                } else {
                    callback.done(null, response.body());
                }

            }

            @Override
            public void onFailure(Call<ArrayList<CountryCodes>> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });

    }

    /**
     *
     * This method get body details of the patient.
     *
     * @param patient          ANURA   patient who is getting the details
     * @param idPatient        ANURA   id from the patient who is getting the details
     * @param callback         ANURA   callback of type ObjectCallback
     */
    public void getInfoPatientAnura(User patient, int idPatient, final ObjectCallback callback) {

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        Call<PatientData> call = service.getInfoPatientAnura(idPatient, patient.id_usuario, patient.ps_token);
        call.enqueue(new Callback<PatientData>() {
            @Override
            public void onResponse(Call<PatientData> call, Response<PatientData> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                } else if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                } else {
                    callback.done(null, response.body());
                }

            }

            @Override
            public void onFailure(Call<PatientData> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });


    }

    /**
     *
     * This method update info  patient anura.
     *
     * @param patient           PATIENT ANURA   patient who will be inform
     * @param patientAnura      PATIENT ANURA   patient value anura
     * @param callback          PATIENT ANURA   callback of type ObjectCallback
     */
    public void updateInfoPatientAnura(User patient, User patientAnura, final ObjectCallback callback) {

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        Call<State> call = service.updateInfoPatientAnura(patientAnura.id_persona, patientAnura.altura, patientAnura.peso, String.valueOf(patientAnura.fumador), String.valueOf(patientAnura.diabetico), String.valueOf(patientAnura.hipertenso), String.valueOf(patientAnura.hiperenso_medicacion), patient.id_usuario, patient.ps_token);
        call.enqueue(new Callback<State>() {
            @Override
            public void onResponse(Call<State> call, Response<State> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                } else if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                } else {
                    callback.done(null, response.body());
                }

            }

            @Override
            public void onFailure(Call<State> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });

    }

    /**
     * This method creates a new anura external study.
     *
     * @param currentUser      NEW EXTERNAL STUDY   user who requests to create a study
     * @param patient          NEW EXTERNAL STUDY   patient who is getting the study
     * @param callback         NEW EXTERNAL STUDY   callback of type ObjectCallback
     */
    public void newBioParamsStudy(User currentUser, final User patient, final ObjectCallback callback) {

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        Call<ExternalStudyResponse> call = service.newBioParamsStudy(patient.id_persona, currentUser.id_usuario, patient.id_tipo_identificacion, patient.valor_identificacion, patient.numero_telefono, patient.email, patient.altura, patient.peso, currentUser.idioma_tag, currentUser.id_pais, currentUser.ps_token);
        call.enqueue(new Callback<ExternalStudyResponse>() {
            @Override
            public void onResponse(Call<ExternalStudyResponse> call, Response<ExternalStudyResponse> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                } else if (response.code() != 200 || !response.isSuccessful()) {
                    callback.done(new Error404Exception(), null);
                } else {
                    callback.done(null, response.body());
                }

            }

            @Override
            public void onFailure(Call<ExternalStudyResponse> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });


    }

    /**
     * This method creates a new anura external study.
     *
     * @param patient          NEW STUDY   who will do the study
     * @param idPatient        NEW STUDY   patient id
     * @param callback         NEW STUDY   callback of type ObjectCallback
     */
    public void newExternalStudy(User patient, int idPatient, final ObjectCallback callback) {

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        Call<ExternalStudyResponse> call = service.newExternalStudy(idPatient, "anura", patient.id_usuario, patient.ps_token);
        call.enqueue(new Callback<ExternalStudyResponse>() {
            @Override
            public void onResponse(Call<ExternalStudyResponse> call, Response<ExternalStudyResponse> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                } else if (response.code() != 200 || !response.isSuccessful()) {
                    callback.done(new Error404Exception(), null);
                } else {
                    callback.done(null, response.body());
                }

            }

            @Override
            public void onFailure(Call<ExternalStudyResponse> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });


    }

    /**
     * This method update result from an external study.
     *
     * @param patient               EXTERNAL RESULT STUDY   patient who get the externals results studies
     * @param externalStudyResult   EXTERNAL RESULT STUDY   param results of external studies
     * @param callback              EXTERNAL RESULT STUDY   callback of type ObjectCallback
     */
    public void externalStudyResult(User patient, ExternalStudyResultQuery externalStudyResult, final ObjectCallback callback) {

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        Call<State> call = service.externalStudyResult(patient.id_usuario, patient.ps_token, externalStudyResult);
        call.enqueue(new Callback<State>() {
            @Override
            public void onResponse(Call<State> call, Response<State> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                } else if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                } else {
                    callback.done(null, response.body());
                }

            }

            @Override
            public void onFailure(Call<State> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });

    }

    /**
     *
     * This method sends a SMS to verify the phone number.
     *
     * @param patient        CODE VERIFY     patient whose phone number receives the code
     * @param idUser          CODE VERIFY     user id
     * @param psToken         CODE VERIFY     user token
     * @param callback        CODE VERIFY     callback of type ObjectCallback
     */
    public void sendVerificationCode(User patient, int idUser, String psToken,  final ObjectCallback callback) {

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        Call<State> call = service.sendVerificationCode(patient.numero_telefono, patient.idioma_tag, idUser,psToken);
        call.enqueue(new Callback<State>() {
            @Override
            public void onResponse(Call<State> call, Response<State> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                } else if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                } else {
                    //verificar si response es 0
                    State resp = response.body();
                    if(resp != null && resp.state == 0) {
                        if(resp.message!=null) {
                            callback.done(new StateException(resp.message), null);
                        }
                        else
                            callback.done(new StateException(), null);
                    }else
                        callback.done(null, response.body());
                }

            }

            @Override
            public void onFailure(Call<State> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });

    }

    /**
     * This method verifies the code received by SMS.
     *
     * @param verificationCode      CODE VERIFY    code received by the patient
     * @param patient               CODE VERIFY    patient
     * @param idUser                CODE VERIFY    user id
     * @param psToken               CODE VERIFY    user token
     * @param callback              CODE VERIFY    callback of type ObjectCallback
     */
    public void verifyCode(String verificationCode, User patient, int idUser, String psToken, final ObjectCallback callback){

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        Call<State> call = service.verifyCode(verificationCode,String.valueOf(patient.user_phone.code), patient.id_persona, patient.user_phone.phoneNumber,idUser,psToken);
        call.enqueue(new Callback<State>() {
            @Override
            public void onResponse(Call<State> call, Response<State> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                } else if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                } else {
                    //verificar si response es 0
                    State resp = response.body();
                    if(resp != null && resp.state == 0) {
                        if(resp.message!=null) {
                            callback.done(new StateException(resp.message), null);
                        }
                        else
                            callback.done(new StateException(), null);
                    }else
                        callback.done(null, response.body());
                }
            }

            @Override
            public void onFailure(Call<State> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });
    }

    /**
     * This method validates the phone number.
     *
     * @param phoneNumber            VALIDATION PHONE     phone number
     * @param idUser                 VALIDATION PHONE     user id
     * @param psToken                VALIDATION PHONE     user token
     * @param callback               VALIDATION PHONE     callback of type ObjectCallback
     */
    public void validatePhoneNumber(String phoneNumber, int idUser, String psToken, final ObjectCallback callback) {

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        Call<PhoneValidationState> call = service.validatePhoneNumber(phoneNumber,idUser, psToken);
        call.enqueue(new Callback<PhoneValidationState>() {
            @Override
            public void onResponse(Call<PhoneValidationState> call, Response<PhoneValidationState> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                } else if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                } else {
                    //verificar si response es 0
                    PhoneValidationState resp = response.body();
                    if(resp != null && resp.state == 0) {
                        if(resp.message!=null) {
                            callback.done(new StateException(resp.message), null);
                        }
                        else
                            callback.done(new StateException(), null);
                    }else
                        callback.done(null, response.body());
                }

            }

            @Override
            public void onFailure(Call<PhoneValidationState> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });


    }



}
