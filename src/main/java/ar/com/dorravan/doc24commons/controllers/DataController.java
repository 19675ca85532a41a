/*
 * Gives app code one place to reach two backends it gets from Controller: the remote API through
 * api() and the local store through db(). Most methods pass their arguments, unchanged and in the
 * same order, to an api() method with the same or a close name, and hand over the caller's
 * callback. Their results come back through that callback, not a return value. A smaller group
 * reads or writes the local store directly: the stored user and saved notifications. Session
 * methods tie the two sides together: startSession stores a user, clearSession removes it, and
 * both logout variants clear local state before calling the server.
 */
package ar.com.dorravan.doc24commons.controllers;

import android.content.Context;
import android.graphics.Bitmap;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.interfaces.Callback;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.interfaces.SimpleCallback;
import ar.com.dorravan.doc24commons.model.Appointment;
import ar.com.dorravan.doc24commons.model.Atention;
import ar.com.dorravan.doc24commons.model.Chat;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.model.Country;
import ar.com.dorravan.doc24commons.model.HealthInsurance;
import ar.com.dorravan.doc24commons.model.JournalEvent;
import ar.com.dorravan.doc24commons.model.Notification;
import ar.com.dorravan.doc24commons.model.PersonInfo;
import ar.com.dorravan.doc24commons.model.PersonInsurance;
import ar.com.dorravan.doc24commons.model.Pet;
import ar.com.dorravan.doc24commons.model.Place;
import ar.com.dorravan.doc24commons.model.PushUser;
import ar.com.dorravan.doc24commons.model.SearchFilter;
import ar.com.dorravan.doc24commons.model.SharedVc;
import ar.com.dorravan.doc24commons.model.Study;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.model.VideoPollInfoQuery;
import ar.com.dorravan.doc24commons.model.anura.ExternalStudyResultQuery;
import ar.com.dorravan.doc24commons.services.Doc24Constants;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;

/**
 * Declares no fields. It keeps no state between calls beyond what the superclass holds, so each
 * call goes straight to api(), db() or CommonApp.
 */
public class DataController extends Controller {

    /**
     * Both values go unchanged to Controller. This class never reads server itself, so which
     * endpoint the api() calls reach is settled by the superclass.
     */
    public DataController(Context ctx, String server) {
        super(ctx, server);
    }

    /**
     * Reads the local store, not the server. Within this class the stored user is written only by
     * startSession and updateUser, and removed by clearSession and the two logout methods.
     */
    public User getCurrentUser() {
        return db().getCurrentUser();
    }

    /**
     * Takes no User, so it can be called before anyone has signed in. The list arrives only
     * through the ListCallback.
     */
    public void getCountries(ListCallback callback) {
        api().getCountries(callback);
    }

    /**
     * Passes the eleven values and the callback to api().login in the same order. Nothing is
     * written locally here: within this class only startSession and updateUser store a user, so a
     * successful login leaves getCurrentUser unchanged until one of them runs.
     */
    public void login(String user, String pass, String app_version, String app_build,
                      String platform, String platform_version, String manufacturer, String model, String carrier, PushUser pushUser, int brand, ObjectCallback callback) {
        api().login(user, pass, app_version, app_build, platform, platform_version, manufacturer, model, carrier, pushUser, brand, callback);
    }

    /**
     * Does two steps that don't depend on each other: a static color reset on CommonApp, then
     * removal of the stored user. No server call is made, so ending the session on the server
     * needs logout or logoutTranslator.
     */
    public void clearSession() {
        CommonApp.resetColors();
        db().removeUser();
    }

    /**
     * Returns db().saveUser's boolean unchanged, so the caller can tell whether storing worked. No
     * API call is made; this only records a user object the caller already has.
     */
    public boolean startSession(User experto) {
        return db().saveUser(experto);
    }

    /**
     * The public name differs from the api() method it calls, getPrecallToken. The result reaches
     * the caller only through the ObjectCallback.
     */
    public void getPrecallSession(User user, ObjectCallback callback) {
        api().getPrecallToken(user, callback);
    }

    /**
     * Both brand and languageTag are forwarded as given, with no default applied here for a null
     * or empty tag.
     */
    public void getFAQ(int brand, String languageTag, ListCallback callback) {
        api().getFAQ(brand, languageTag, callback);
    }

    public void getNews(String appType, ListCallback callback) {
        api().getNews(appType, callback);
    }

    public void getTerms(String languageTag, ObjectCallback callback) {
        api().getTerms(languageTag, callback);
    }

    /**
     * The language tag comes before the user here, unlike most user-scoped calls in this class,
     * which put the User first.
     */
    public void getInfoConfigAnura(String languageTag, User user, ObjectCallback callback) {
        api().getInfoConfigAnura(languageTag, user, callback);
    }

    public void getHomeVideo(ObjectCallback callback) {
        api().getHomeVideo(callback);
    }

    /**
     * Unlike login, brand is a String here and comes third, before app_version, and there is no
     * app_build argument. The Bitmap is handed to the API layer as is; no resizing or encoding
     * happens in this class.
     */
    public void signup(User usuario, Bitmap picture, String brand, String app_version, String platform, String platform_version,
                       String manufacturer, String model, String carrier, PushUser pushUser, ObjectCallback callback) {
        api().signup(usuario, picture, brand, app_version, platform, platform_version, manufacturer, model, carrier, pushUser, callback);
    }

    /**
     * Uses the same Country argument as getIdentificationTypesAll but a different api() method.
     * Callers pick the variant by which method they call, not by a flag.
     */
    public void getIdentificationTypes(Country country, ListCallback callback) {
        api().getIdentificationTypes(country, callback);
    }

    public void getIdentificationTypesAll(Country country, ListCallback callback) {
        api().getIdentificationTypesAll(country, callback);
    }

    public void getLanguages(ListCallback callback) {
        api().getLanguages(callback);
    }

    /**
     * The full and simple variants of this lookup take identical arguments and differ only in the
     * api() method they reach.
     */
    public void getPeopleAssociated(User user, ListCallback callback) {
        api().getPeopleAssociated(user, callback);
    }

    public void getSimplePeopleAssociated(User user, ListCallback callback) {
        api().getSimplePeopleAssociated(user, callback);
    }

    /**
     * Marking callback final changes nothing at run time, because no inner class here captures it.
     */
    public void findPeopleAssociated(User user, String condition, final ListCallback callback) {
        api().findPeopleAssociated(user, condition, callback);
    }

    /**
     * The consultation comes first and the user second, while getCauseQuestions takes them the
     * other way round. Keep this order in mind when swapping calls.
     */
    public void getCauses(Consultation consultation, User user, String languageTag, ListCallback callback) {
        api().getCauses(consultation, user, languageTag, callback);
    }

    public void getCauseQuestions(User user, Consultation cause, String languageTag, ListCallback callback) {
        api().getCauseQuestions(user, cause, languageTag, callback);
    }

    /**
     * start and quantity are forwarded as given for paging. No bounds check is done here, so a
     * zero or negative quantity reaches the API layer unchanged.
     */
    public void getClinics(User patient, int start, int quantity, Consultation consultation, ListCallback callback) {
        api().getClinics(patient, start, quantity, consultation, callback);
    }

    /**
     * One of the few methods with a return value: the retrofit2 Call from api() is returned, so
     * the caller can cancel it with Call.cancel(). The parsed list still goes to the ListCallback.
     */
    public Call<ArrayList<HealthInsurance>> getHealthInsurance(User user, User patient, ListCallback callback) {
        return api().getHealthInsurance(user, patient, callback);
    }

    public void checkCoverage(User patient, Consultation consultation, HealthInsurance healthInsurance, ObjectCallback callback) {
        api().checkCoverage(patient, consultation, healthInsurance, callback);
    }

    public void getAffiliatedValue(User user, User patient, Consultation consultation, ObjectCallback callback) {
        api().getAffiliatedValue(user, patient, consultation, callback);
    }

    public void checkVoucher(String voucher, User user, ObjectCallback callback) {
        api().checkVoucher(voucher, user, callback);
    }

    /**
     * Reports through a SimpleCallback, a different callback type from the Callback and
     * ObjectCallback used by most write calls here. Callers must supply that interface.
     */
    public void addPerson(User user, User person, Bitmap pict, SimpleCallback callback) {
        api().addPerson(user, person, pict, callback);
    }

    /**
     * Mirrors addPerson: a Pet and a Bitmap go to a separate api() method, with the same
     * SimpleCallback reporting.
     */
    public void addPet(User user, Pet pet, Bitmap pict, SimpleCallback callback) {
        api().addPet(user, pet, pict, callback);
    }

    public void getInsuranceTypes(User user, ListCallback callback) {
        api().getInsuranceTypes(user, callback);
    }

    public void getInsurances(User user, ListCallback callback) {
        api().getInsurances(user, callback);
    }

    /**
     * The public name differs from the api() target, getHealthPlans. The chosen HealthInsurance is
     * passed so plans can be listed for that one insurer.
     */
    public void getInsurancePlans(User user, HealthInsurance insurance, ListCallback callback) {
        api().getHealthPlans(user, insurance, callback);
    }

    public void getInsuranceSituations(User user, ListCallback callback) {
        api().getInsuranceSituations(user, callback);
    }

    public void getAffiliationTypes(User user, ListCallback callback) {
        api().getAffiliationTypes(user, callback);
    }

    /**
     * The PersonInsurance object is passed through as is. Only a plain Callback reports the
     * outcome, so no saved object comes back.
     */
    public void addHealthInsurance(User user, PersonInsurance ui, Callback callback) {
        api().addHealthInsurance(user, ui, callback);
    }

    /**
     * The full variant below takes the same two users and reaches a different api() method. Both
     * report a list, not a single object.
     */
    public void getPersonInfo(User user, User pacient, ListCallback callback) {
        api().getPersonInfo(user, pacient, callback);
    }

    public void getFullPersonInfo(User user, User pacient, ListCallback callback) {
        api().getFullPersonInfo(user, pacient, callback);
    }

    public void getImageStudies(User user, User pacient, ListCallback callback) {
        api().getImageStudies(user, pacient, callback);
    }

    public void getLabStudies(User user, User pacient, ListCallback callback) {
        api().getLabStudies(user, pacient, callback);
    }

    public void getOtherStudies(User user, User pacient, ListCallback callback) {
        api().getOtherStudies(user, pacient, callback);
    }

    /**
     * Returns the okhttp3 Call from the API layer, not a retrofit2 Call as getHealthInsurance
     * does. Callers abort an upload through okhttp's cancel(). The thumbnail Bitmap and the image
     * File are passed separately, along with a type string.
     */
    public okhttp3.Call insertImageStudy(User user, User pacient, Study study, Bitmap thumb, File image, String type, Callback callback) {
        return api().insertImageStudy(user, pacient, study, thumb, image, type, callback);
    }

    public void getConsultationsHistory(User user, User pacient, ListCallback callback) {
        api().getConsultationsHistory(user, pacient, callback);
    }

    /**
     * Reports through an ObjectCallback, while getConsultationsHistory above reports through a
     * ListCallback for the same pair of users.
     */
    public void getPreviousConsultations(User user, User pacient, ObjectCallback callback) {
        api().getPreviousConsultations(user, pacient, callback);
    }

    /**
     * Only the numeric id names the consultation, so the caller needs no Consultation object.
     */
    public void getConsultationDetail(User user, int id, ObjectCallback callback) {
        api().getConsultationDetail(user, id, callback);
    }

    public void getJournalEvents(User user, User pacient, ListCallback callback) {
        api().getJournalEvents(user, pacient, callback);
    }

    public void getEventTypes(User user, ListCallback callback) {
        api().getEventTypes(user, callback);
    }

    /**
     * Pairs with getEventTypes, which lists the event types a JournalEvent can use before it is
     * inserted here.
     */
    public void insertEvent(User user, User pacient, JournalEvent event, Callback callback) {
        api().insertEvent(user, pacient, event, callback);
    }


    public void getStudiesTypes(User user, ListCallback callback) {
        api().getStudiesTypes(user, callback);
    }

    /**
     * consultationTypeUrl is a plain string forwarded untouched. No check is made that it matches
     * any known consultation type.
     */
    public void getSpecialties(User user, String language, String consultationTypeUrl, ListCallback callback) {
        api().getSpecialties(user, language, consultationTypeUrl, callback);
    }

    public void checkInsuranceAgreement(User user, HealthInsurance insurance, ObjectCallback callback) {
        api().checkInsuranceAgreement(user, insurance, callback);
    }

    public void checkFreeConsultation(User user, ObjectCallback callback) {
        api().checkFreeConsultation(user, callback);
    }

    /**
     * Pairs with checkFreeConsultation above. This call passes the chosen insurance and reports
     * only success or failure through a plain Callback.
     */
    public void useFreeConsultation(User user, HealthInsurance insurance, Callback callback) {
        api().useFreeConsultation(user, insurance, callback);
    }

    /**
     * Forwards to updatePacientInfo, not updatePacient. Overload resolution tells it apart from
     * the other updatePacient, which takes the patient first, a Bitmap third and a plain Callback.
     */
    public void updatePacient(User user, User pacient, PersonInfo personInfo, ObjectCallback callback) {
        api().updatePacientInfo(user, pacient, personInfo, callback);
    }

    public void insertParams(User user, User pacient, PersonInfo personInfo, Callback callback) {
        api().insertParams(user, pacient, personInfo, callback);
    }

    /**
     * insuranceId is a String here, while addHealthInsuranceMinimal takes insurance ids as ints.
     */
    public void addConsultation(User patient, Consultation consultation, String insuranceId, ObjectCallback callback) {
        api().addConsultation(patient, consultation, insuranceId, callback);
    }

    /**
     * Needs a Place next to the consultation, and reports only success or failure, with no object.
     */
    public void validateConsultation(User patient, Consultation consultation, Place place, Callback callback) {
        api().validateConsultation(patient, consultation, place, callback);
    }

    public void getActiveConsultations(User user, ListCallback callback) {
        api().getActiveConsultations(user, callback);
    }

    public void getWaitingRoomAds(User user, ListCallback callback) {
        api().getWaitingRoomAds(user, callback);
    }

    /**
     * The short overload sends no cancellation concept, details or cost. The longer overload below
     * carries those to a separate api() method with the same name.
     */
    public void cancelConsultation(User user, Consultation consultation, Callback callback) {
        api().cancelConsultation(user, consultation, callback);
    }

    /**
     * cost is forwarded as a double with no rounding, and concept and details are not checked
     * here.
     */
    public void cancelConsultation(User user, Consultation consultation, int concept, String details, double cost, Callback callback) {
        api().cancelConsultation(user, consultation, concept, details, cost, callback);
    }

    public void getConsultationAccess(User user, Consultation consultation, ListCallback callback) {
        api().getConsultationAccess(user, consultation, callback);
    }

    /**
     * Reaches a separate api() method from getConsultationAccess and reports through a plain
     * Callback rather than a ListCallback.
     */
    public void mockConsultationAccess(User user, Consultation consultation, Callback callback) {
        api().mockConsultationAccess(user, consultation, callback);
    }

    public void rateConsultation(User user, Consultation consultation, Atention atention, Callback callback) {
        api().rateConsultation(user, consultation, atention, callback);
    }

    public void expireConsultation(User user, Consultation consultation, Callback callback) {
        api().expireConsultation(user, consultation, callback);
    }

    /**
     * Enter and end use different callback types: entering returns an object through
     * ObjectCallback, ending only success or failure.
     */
    public void enterConsultation(User user, Consultation consultation, Atention atention, ObjectCallback callback) {
        api().enterConsultation(user, consultation, atention, callback);
    }

    public void endConsultation(User user, Consultation consult, Atention atention, Callback callback) {
        api().endConsultation(user, consult, atention, callback);
    }

    /**
     * Both imageUrl and image are passed on. This method does not choose between them or check
     * that one is present. Returns the okhttp3 Call so an upload can be cancelled.
     */
    public okhttp3.Call attachVideoCallImage(User user, Consultation consultation, String title, Bitmap thumb,
                                     String imageUrl, File image, String privacy, Callback callback) {
        return api().attachVideoCallImage(user, consultation, title, thumb, imageUrl, image, privacy, callback);
    }

    /**
     * The local session is cleared first, whatever the server later reports. The caller must pass
     * in the user, because after clearSession db() no longer holds it.
     */
    public void logout(User user, Callback callback) {
        clearSession();
        api().logout(user, callback);
    }

    public void getUploads(User user, Consultation consultation, ListCallback callback) {
        api().getUploads(user, consultation, callback);
    }

    public void getAlertInfo() {
    }

    /**
     * Takes a brand and an email but no User, so it can be called without a stored session.
     */
    public void recover(int brand, String email, Callback callback) {
        api().recover(brand, email, callback);
    }

    public void searchDocs(User user, String filter, ListCallback callback) {
        api().searchDocs(user, filter, callback);
    }

    /**
     * Reports through a ListCallback, while getOfflineConsultationCost below reports one object
     * and also takes the patient.
     */
    public void getConsultationCost(User user, Consultation consultation, String languageTag, ListCallback callback) {
        api().getConsultationCost(user, consultation, languageTag, callback);
    }

    public void getOfflineConsultationCost(User user, User pacient, Consultation consultation, String languageTag, ObjectCallback callback) {
        api().getOfflineConsultationCost(user, pacient, consultation, languageTag, callback);
    }

    public void checkPayment(User user, Consultation consultation, ObjectCallback callback) {
        api().checkPayment(user, consultation, callback);
    }

    /**
     * Reaches a separate api() method from checkPayment with the same arguments, so chat and video
     * payments are checked by different calls.
     */
    public void checkChatPayment(User user, Consultation consultation, ObjectCallback callback) {
        api().checkChatPayment(user, consultation, callback);
    }

    public void getAgenda(User user, ListCallback callback) {
        api().getAgenda(user, callback);
    }

    /**
     * offset is forwarded for paging with no bounds check. Appointment and SearchFilter go through
     * as given.
     */
    public void searchDoctors(int offset, User pacient, Appointment appointment, SearchFilter filter, ListCallback callback) {
        api().searchDoctors(offset, pacient, appointment, filter, callback);
    }

    /**
     * fromWeb is a boxed Integer, so null can be passed, and it reaches the API layer unchanged.
     */
    public void searchDoctor(int offset, User pacient, User expert, Integer fromWeb, SearchFilter filter, ObjectCallback callback) {
        api().searchDoctor(offset, pacient, expert, fromWeb, filter, callback);
    }

    public void addAppointment(User patient, Appointment appointment, Callback callback) {
        api().addAppointment(patient, appointment, callback);
    }

    public void cancelAppointment(User patient, Appointment appointment, Callback callback) {
        api().cancelAppointment(patient, appointment, callback);
    }

    public void isAppointmentAvailable(User patient, Appointment appointment, ObjectCallback callback) {
        api().isAppointmentAvailable(patient, appointment, callback);
    }

    /**
     * Forwards to the api() method named reprogramCallback. The order is old appointment, new
     * appointment, patient, unlike most appointment calls, which put the patient first.
     */
    public void reprogramAppointment(Appointment oldAppointment, Appointment newAppointment, User patient, Callback callback) {
        api().reprogramCallback(oldAppointment, newAppointment, patient, callback);
    }

    /**
     * Forwards to getSpontaneousSpecialties. The public name drops the get prefix.
     */
    public void spontaneousSpecialties(User user, String languageTag, ListCallback callback) {
        api().getSpontaneousSpecialties(user, languageTag, callback);
    }

    public void addAppointmentConsultation(User patient, Appointment appointment, ObjectCallback callback) {
        api().addAppointmentConsultation(patient, appointment, callback);
    }

    public void activeChats(User user, ListCallback callback) {
        api().activeChats(user, callback);
    }

    /**
     * Takes the same argument list as searchDoctors but reaches a separate api() method for chat
     * doctors.
     */
    public void chatDoctors(int offset, User pacient, Appointment appointment, SearchFilter filter, ListCallback callback) {
        api().chatDoctors(offset, pacient, appointment, filter, callback);
    }

    public void updateCredentials(String email, User user, Callback callback) {
        api().updateCredentials(email, user, callback);
    }

    /**
     * This overload takes the patient first and the acting user second, the reverse of the
     * PersonInfo overload above.
     */
    public void updatePacient(User pacient, User user, Bitmap avatar, Callback callback) {
        api().updatePacient(pacient, user, avatar, callback);
    }

    public void removePacient(User pacient, User user, Callback callback) {
        api().removePacient(pacient, user, callback);
    }

    /**
     * Changes only the local copy and makes no server call. Server-side profile changes go through
     * updateProfile or updatePacient.
     */
    public void updateUser(User usuario) {
        db().updateUser(usuario);
    }

    /**
     * Forwards to getAccessToken. The public name drops the get prefix.
     */
    public void accessToken(User user, ObjectCallback callback) {
        api().getAccessToken(user, callback);
    }

    /**
     * A server call only: it does not touch the local store, unlike db().removeUser in
     * clearSession.
     */
    public void removeUser(User user, Callback callback) {
        api().removeUser(user, callback);
    }

    public void updateProfile(User user, User patient, Bitmap avatar, ObjectCallback callback) {
        api().updateProfile(user, patient, avatar, callback);
    }

    public void addChatConsultation(User user, User pacient, Appointment appointment, ObjectCallback callback) {
        api().addChatConsultation(user, pacient, appointment, callback);
    }

    /**
     * The int is forwarded as idPacient, whatever chat it selects on the server.
     */
    public void getChatById(User user, int idPacient, ListCallback callback) {
        api().getChatById(user, idPacient, callback);
    }

    public void getPostChatPacient(User paciente, Chat chat, ListCallback callback) {
        api().getPostChatPacient(paciente, chat, callback);
    }

    /**
     * Like attachVideoCallImage, but keyed by a Chat instead of a Consultation. It returns the
     * okhttp3 Call for cancelling.
     */
    public okhttp3.Call attachPostChatImage(User user, Chat chat, String title, Bitmap thumb, String imageUrl, File image, String privacy, Callback callback) {
        return api().attachPostChatImage(user, chat, title, thumb, imageUrl, image, privacy, callback);
    }

    public void sendPostChat(User user, Chat chat, String body, final Callback callback) {
        api().sendPostChat(user, chat, body, callback);

    }

    public void cancelChatConsultation(User user, Consultation consultation, Callback callback) {
        api().cancelChatConsultation(user, consultation, callback);
    }

    /**
     * The consultation is named only by its int id, and its state arrives through the
     * ObjectCallback.
     */
    public void getConsultationState(User paciente, int idConsultation, final ObjectCallback callback) {
        api().getConsultationState(paciente, idConsultation, callback);
    }

    public void getAppointmentById(User paciente, int idAppointment, final ObjectCallback callback) {
        api().getAppointmentById(paciente, idAppointment, callback);
    }

    /**
     * Needs both the chat room id and the specialty id. Neither is checked here.
     */
    public void getChatRoomById(User user, int idChatRoom, int idSpecialty, ObjectCallback callback) {
        api().getChatRoomById(user, idChatRoom, idSpecialty, callback);
    }

    public void getDoctorById(User user, int idExpert, final ObjectCallback callback) {
        api().getDoctorById(user, idExpert, callback);
    }

    /**
     * Forwards to searchDoctorsAutocomplete, in the plural, on the API side.
     */
    public void searchDoctorAutocomplete(User user, String filter, final ObjectCallback callback) {
        api().searchDoctorsAutocomplete(user, filter, callback);
    }

    public void searchDoctorBySpecialty(User user, final ObjectCallback callback) {
        api().searchDoctorBySpecialty(user, callback);
    }

    /**
     * A synchronous lookup in the local store. What comes back for an id that isn't stored is
     * decided by db(), since no check is made here.
     */
    public Notification getNotificatiobById(int id) {
        return db().getNotificatiobById(id);
    }

    /**
     * The no-argument form and the offset form below reach two different db() methods, so paging
     * through stored notifications uses the second.
     */
    public ArrayList<Notification> getAllNotification() {
        return db().getAllNotification();
    }

    public ArrayList<Notification> getAllNotification(int offset) {
        return db().getAllNotification(offset);
    }

    /**
     * Returns db()'s boolean directly. No server call is made, so the notification exists only on
     * this device.
     */
    public boolean createNotification(Notification notif) {
        return db().createNotification(notif);
    }

    public void deleteAllNotifications() {
        db().deleteAllNotifications();
    }

    public void deleteNotificationById(int id) {
        db().deleteNotificationById(id);
    }

    /**
     * read is an int flag, not a boolean, and is stored as given.
     */
    public void setNotificationRead(int id, int read) {
        db().setNotificationRead(id, read);
    }

    /**
     * Returns db()'s int result as is. This class gives it no meaning, so callers must know how
     * db() encodes a missing chat.
     */
    public int getChatIfExist(int chatId) {
        return db().getChatIfExist(chatId);
    }

    /**
     * Same pattern as getChatIfExist, but keyed by a video-consultation id instead of a chat id.
     */
    public int getNotifVcIfExist(int vcId) {
        return db().getNotifVcIfExist(vcId);
    }

    /**
     * The total and unread counts come from the local store only, so they reflect notifications
     * saved with createNotification.
     */
    public int getTotalNotification() {
        return db().getTotalNotification();
    }

    public int getTotalNotificationUnread() {
        return db().getTotalNotificationUnread();
    }

    public void getAvailableLanguage(User user, int consultationId, String languageIds, ObjectCallback callback) {
        api().getAvailableLanguage(user, consultationId, languageIds, callback);
    }

    /**
     * Takes a user id string and a country instead of a User, so it can run before any user is
     * stored.
     */
    public void getUserInfoAC(String userId, String country, ObjectCallback callback) {
        api().getUserInfoAC(userId, country, callback);
    }

    public void getPatientInfo(User user, String uId, String country, final ObjectCallback callback) {
        api().getPatientInfo(user, uId, country, callback);
    }

    public void prevalidatePatient(User user, String uId, String country, ObjectCallback callback) {
        api().prevalidatePatient(user, uId, country, callback);
    }

    public void getDisclaimer(ObjectCallback callback) {
        api().getDisclaimer(callback);
    }

    public void getNewsAC(ListCallback callback) {
        api().getNewsAC(callback);
    }

    public void getPlaces(String user, ObjectCallback callback) {
        api().getPlaces(user, callback);
    }

    /**
     * The caller supplies the Google key on each call, because this class stores no configuration.
     * The reverse variant below takes the same two strings.
     */
    public void getGooglePlaces(String ubication, String googleKey, ObjectCallback callback) {
        api().getGooglePlaces(ubication, googleKey, callback);
    }

    public void getGooglePlacesReverse(String ubication, String googleKey, ObjectCallback callback) {
        api().getGooglePlacesReverse(ubication, googleKey, callback);
    }

    /**
     * The long argument list is forwarded in the same order. Any change to the api() signature
     * must keep both lists in step, since all the device fields are Strings and a swap would not
     * be caught at compile time.
     */
    public void checkAppLinkAC(String token, String languageTag, String countryTag, String userId,
                               String app_version, String app_build, String platform,
                               String platform_version, String manufacturer, String model,
                               String carrier, PushUser pushUser, int brand, ObjectCallback callback) {
        api().checkAppLinkAC(token, languageTag, countryTag, userId, app_version, app_build, platform,
                platform_version, manufacturer, model, carrier, pushUser, brand, callback);
    }

    /**
     * brand is an int in third position here, unlike login, where it comes near the end. The three
     * social-network strings are passed in the order network, network id, user id.
     */
    public void socialLogin(String user, String pass, int brand, String app_version, String app_build,
                            String platform, String platform_version, String manufacturer,
                            String model, String carrier, PushUser pushUser, String socialNetwork, String socialNetworkId,
                            String socialNetworkUserId, ObjectCallback callback) {
        api().socialLogin(user, pass, brand, app_version, app_build, platform, platform_version, manufacturer,
                model, carrier, pushUser, socialNetwork, socialNetworkId, socialNetworkUserId, callback);
    }

    /**
     * Carries no device fields and no password. The birthdate is a String, and the language and id
     * type are ints.
     */
    public void socialRegister(String email, String firstName, String lastName, String birthdate, String countryId, int languageId,
                               int idTypeid, String idValue, String socialNetwork, String socialNetworkToken, String socialNetworkId,
                               PushUser pushUser, ObjectCallback callback) {
        api().socialRegister(email, firstName, lastName, birthdate, countryId, languageId, idTypeid, idValue, socialNetwork, socialNetworkToken, socialNetworkId, pushUser, callback);
    }

    /**
     * Checks a user by country and email, with no User object, so it fits flows before sign-in.
     */
    public void checkUser(String country, String email, int brand, ObjectCallback callback) {
        api().checkUser(country, email, brand, callback);
    }

    public void associateSocialNetwork(String app, String version, String method, String provider, String token, String email, ObjectCallback callback) {
        api().associateSocialNetwork(app, version, method, provider, token, email, callback);
    }

    public void sharedChatInfo(User user, String countryTag, ObjectCallback callback) {
        api().sharedChatInfo(user, countryTag, callback);
    }

    public void sharedVcInfo(User user, String profile, ObjectCallback callback) {
        api().sharedVcInfo(user, profile, callback);
    }

    public void shareInvitation(User user, String languageTag, ObjectCallback callback) {
        api().shareInvitation(user, languageTag, callback);
    }

    public void checkDoc24Code(User user, String consultationTypeUrl, int countryId, Callback callback) {
        api().checkDoc24Code(user, consultationTypeUrl, countryId, callback);
    }

    /**
     * checkCaseId and insertVcOnGoing take the same five values and differ only in the api()
     * method they reach.
     */
    public void checkCaseId(User user, String context_id, String country, String case_id, String platform, ObjectCallback callback) {
        api().checkCaseId(user, context_id, country, case_id, platform, callback);
    }

    public void insertVcOnGoing(User user, String context_id, String country, String case_id, String platform, ObjectCallback callback) {
        api().insertVcOnGoing(user, context_id, country, case_id, platform, callback);
    }

    public void checkVersion(String platform, String version, ObjectCallback callback) {
        api().checkVersion(platform, version, callback);
    }

    public void searchInsuranceAutocomplete(User user, String filter, final ListCallback callback) {
        api().searchInsuranceAutocomplete(user, filter, callback);
    }

    public void addHealthInsuranceMinimal(User user, int insuranceId, int insuranceIdPerson, Callback callback) {
        api().addHealthInsuranceMinimal(user, insuranceId, insuranceIdPerson, callback);
    }

    public void addSharedConsultation(User user, String countryTag, SharedVc sharedVc, ObjectCallback callback) {
        api().addSharedConsultation(user, countryTag, sharedVc, callback);
    }

    /**
     * Identifies the account by an access token string, not a User.
     */
    public void resendActivationLink(String accessToken, int brand, Callback callback) {
        api().resendActivationLink(accessToken, brand, callback);
    }

    public void searchOpenCase(User user, int member, String platform, ObjectCallback callback) {
        api().searchOpenCase(user, member, platform, callback);
    }

    public void updateEmail(User user, String password, Callback callback) {
        api().updateEmail(user, password, callback);
    }

    /**
     * The translator login takes an app, a version, a PushUser and a brand, and no credentials.
     * Its logout counterpart below also clears the local session first.
     */
    public void loginTranslator(String app, String version, PushUser pushUser, int brand, ObjectCallback callback) {
        api().loginTranslator(app, version, pushUser, brand, callback);
    }

    public void getConsultationGuardTraslate(User user, ListCallback callback) {
        api().getConsultationGuardTraslate(user, callback);
    }

    /**
     * Same order as logout: local state is cleared before the server call, so the caller must
     * still hold the user object.
     */
    public void logoutTranslator(User user, Callback callback) {
        clearSession();
        api().logoutTranslator(user, callback);
    }

    /**
     * Pairs with unlockConsultiationTraslator below: both take the same user and int id.
     */
    public void lockConsultiationTraslator(User user, int id, Callback callback) {
        api().lockConsultiationTraslator(user, id, callback);
    }

    public void getAttentionAccess(User user, int consultationReservationId, ListCallback callback) {
        api().getAttentionAccess(user, consultationReservationId, callback);
    }

    /**
     * The attention is named by an int id. Only success or failure is reported.
     */
    public void enterAttention(User user, int id, Callback callback) {
        api().enterAttention(user, id, callback);
    }

    public void unlockConsultiationTraslator(User user, int id, Callback callback) {
        api().unlockConsultiationTraslator(user, id, callback);
    }

    public void getConsultationStateTranslator(User paciente, int idConsultation, final ObjectCallback callback) {
        api().getConsultationStateTranslator(paciente, idConsultation, callback);
    }

    public void finishAttentionTranslator(User user, int id, Callback callback) {
        api().finishAttentionTranslator(user, id, callback);
    }

    /**
     * The user-level variant takes a brand and no User. The person-level variant below takes a
     * User instead, with the same member and area keys.
     */
    public void getUserMembership(int brand, String memberKey, String areaKey, ObjectCallback callback) {
        api().getUserMembership(brand, memberKey, areaKey, callback);
    }

    public void getPersonMembership(User user, String memberKey, String areaKey, ObjectCallback callback) {
        api().getPersonMembership(user, memberKey, areaKey, callback);
    }

    public void getAlertContacts(User user, ListCallback callback) {
        api().getAlertContacts(user, callback);
    }

    public void addUserContact(User user, String phoneNumber, String contactId, ObjectCallback callback) {
        api().addUserContact(user, phoneNumber, contactId, callback);
    }

    /**
     * Update reports through a plain Callback, while delete below reports an object through
     * ObjectCallback, though both take the contact's int id.
     */
    public void updateUserContact(User user, String phoneNumber, String contactId, int id, Callback callback) {
        api().updateUserContact(user, phoneNumber, contactId, id, callback);
    }

    public void deleteUserContact(User user, int id, ObjectCallback callback) {
        api().deleteUserContact(user, id, callback);
    }

    /**
     * Latitude and longitude are forwarded as raw doubles, and the contacts travel as one String.
     * No format is built or checked here.
     */
    public void sendUserAlert(User user, double latitude, double longitude, String contacts, ObjectCallback callback) {
        api().sendUserAlert(user, latitude, longitude, contacts, callback);
    }

    /**
     * The long overload carries device data and a source. The short overload at externalLogin(int,
     * String, ObjectCallback) sends only brand and token.
     */
    public void externalLogin(String token, String app_version, String app_build, String platform,
                              String platform_version, String manufacturer, String model, String carrier, PushUser instance, String source, int brand, ObjectCallback callback) {
        api().externalLogin(token, app_version, app_build, platform, platform_version, manufacturer, model, carrier, instance, source, brand, callback);
    }

    /**
     * Forwards both password strings. Which one the server checks is decided outside this class.
     */
    public void loginMedicus(String alias, String password, int brand, String password2, ObjectCallback callback) {
        api().loginMedicus(alias, password, brand, password2, callback);
    }

    public void logError(User user, String errorSource, Callback callback) {
        api().logError(user, errorSource, callback);
    }

    /**
     * The int filter is forwarded unchanged, and the matching points arrive as a list.
     */
    public void getObtainPoints(User user, int tipoPoi, ListCallback callback) {
        api().getObtainPoints(user, tipoPoi, callback);
    }

    public void acceptTyC(User user, ObjectCallback callback) {
        api().acceptTyC(user, callback);
    }

    public void externalLogin(int brand, String token, ObjectCallback callback) {
        api().externalLogin(brand, token, callback);
    }

    public void getFamilyGroup(User user, ListCallback callback) {
        api().getFamilyGroup(user, callback);
    }

    /**
     * The int policy id, the type url and the int specialty id are forwarded unchecked.
     */
    public void authorizePractice(User user, int policyAffiliateId, String consultationTypeUrl, int specialtyId, ObjectCallback callback) {
        api().authorizePractice(user, policyAffiliateId, consultationTypeUrl, specialtyId, callback);
    }

    public void previousConsultationLink(User user, int policyAffiliateId, ObjectCallback callback) {
        api().previousConsultationLink(user, policyAffiliateId, callback);
    }

    /**
     * Carries the same device fields as login, but for a user who is already signed in, so the
     * push registration can be refreshed without logging in again.
     */
    public void updatePushData(User user, String app_version, String app_build, String platform,
                               String platform_version, String manufacturer, String model, String carrier, PushUser instance, ObjectCallback callback) {
        api().updatePushData(user, app_version, app_build, platform, platform_version, manufacturer, model, carrier, instance, callback);
    }

    public void getLoginParams(int brand, ObjectCallback callback) {
        api().getLoginParams(brand, callback);
    }

    /**
     * The pre-login and status-check pair: the first needs no User, the second takes the User
     * returned by an earlier step.
     */
    public void preLoginExternal(int brand, String source, String sourceToken, String gender, String provider, ObjectCallback callback) {
        api().preLoginExternal(brand, source, sourceToken, gender, provider, callback);
    }

    public void checkLoginExternalStatus(User user, ObjectCallback callback) {
        api().checkLoginExternalStatus(user, callback);
    }

    /**
     * The guard and general-consultation variants take identical arguments and differ only in the
     * api() method they reach.
     */
    public void getSpecialtyGuard(User user, int kindExperts, String countryTag, ObjectCallback callback) {
        api().getSpecialtyGuard(user, kindExperts, countryTag, callback);
    }

    public void getSpecialtyGeneralConsultation(User user, int kindExperts, String countryTag, ObjectCallback callback) {
        api().getSpecialtyGeneralConsultation(user, kindExperts, countryTag, callback);
    }

    /**
     * The options fetched here and the later sendPoll both use the same attentionReservationId.
     */
    public void getVideoPollOptions(User user, int attentionReservationId, ObjectCallback callback) {
        api().getVideoPollOptions(user, attentionReservationId, callback);
    }

    public void sendPoll(User user, int attentionReservationId, VideoPollInfoQuery id, ObjectCallback callback) {
        api().sendPoll(user, attentionReservationId, id, callback);
    }

    public void checkPasswordStrengthUpdate(User user, int app, String password, Callback callback) {
        api().checkPasswordStrengthUpdate(user, app, password, callback);
    }

    public void checkPasswordStrength(String email, int password, Callback callback) {
        api().checkPasswordStrength(email, password, callback);
    }

    public void getPetAssociated(User user, String countryTag, ListCallback callback) {
        api().getPetAssociated(user, countryTag, callback);
    }

    public void getSpecies(User user, String countryTag, ListCallback callback) {
        api().getSpecies(user, countryTag, callback);
    }

    /**
     * The order is pet, user, thumbnail, unlike addPet, which takes the user first.
     */
    public void updatePet(Pet petData, User user, Bitmap thumb, Callback callback) {
        api().updatePet(petData, user, thumb, callback);
    }

    public void getInfoSharedVc(int channel, String token, int brand, ObjectCallback callback) {
        api().getInfoSharedVc(channel, token, brand, callback);
    }

    /**
     * The PushUser is passed in the parameter named user, while the separate userId String
     * identifies the account.
     */
    public void confirmSharedVc(SharedVc sharedConsultation, PushUser user, String userId, String token, String platform,
                                String languageTag, String deviceModel, String platformVersion, String deviceCarrier, ObjectCallback callback) {
        api().confirmSharedVc(sharedConsultation, user, userId, token, platform, languageTag, deviceModel, platformVersion, deviceCarrier, callback);
    }

    /**
     * Needs no User. The shared consultation is named only by its int id.
     */
    public void sendConfirmationCode(String languageTag, String platform, int sharedId, Callback callback) {
        api().sendConfirmationCode(languageTag, platform, sharedId, callback);
    }

    public void confirmSmsActivationCode(String languageTag, String platform, int brand, String password, Callback callback) {
        api().confirmSmsActivationCode(languageTag, platform, brand, password, callback);
    }

    public void userDiscount(User user, String brandName, Callback callback) {
        api().userDiscount(user, brandName, callback);
    }

    /**
     * All six values are Strings, including uId and email, forwarded in the order shown.
     */
    public void getVoucherFamily(String country, String languageTag, String version, String uId, String brandName, String email, ObjectCallback callback) {
        api().getVoucherFamily(country, languageTag, version, uId, brandName, email, callback);
    }

    public void setRelationshipUserAC(String source, String sourceToken, String gender, Callback callback) {
        api().setRelationshipUserAC(source, sourceToken, gender, callback);
    }

    /**
     * The Consultation comes before the User here, unlike checkPayment, which takes the user
     * first.
     */
    public void checkOfflinePayment(Consultation data, User user, ObjectCallback callback) {
        api().checkOfflinePayment(data, user, callback);
    }

    public void addInstantMonitoring(User user, User userMonitoring, Consultation data, String languageTag, ObjectCallback callback) {
        api().addInstantMonitoring(user, userMonitoring, data, languageTag, callback);
    }

    public void getUserNotifications(String languageTag, String countryTag, int app, ListCallback callback) {
        api().getUserNotifications(languageTag, countryTag, app, callback);
    }

    public void getInfoCancelConsultation(User user, String reasons, ObjectCallback callback) {
        api().getInfoCancelConsultation(user, reasons, callback);
    }

    public void getEstimatedWaitingTime(User user, int waitingTimeId, ObjectCallback callback) {
        api().getEstimatedWaitingTime(user, waitingTimeId, callback);
    }

    public void getUserHomeModules(User user, ObjectCallback callback) {
        api().getUserHomeModules(user, callback);
    }

    /**
     * Takes the NotificationServiceType enum from Doc24Constants, so callers pick from its fixed
     * set of values. No User is sent.
     */
    public void notifyPushReception(int os, String platformVersion, String platform, String deviceModel,
                                    Doc24Constants.NotificationServiceType type, ObjectCallback callback) {
        api().notifyPushReception(os, platformVersion, platform, deviceModel, type, callback);
    }

    /**
     * action is a free string forwarded as is, and idService is an int.
     */
    public void getOptionsSelectSpecialty(User user, int idService, String languageTag, String action, ObjectCallback callback) {
        api().getOptionsSelectSpecialty(user, idService, languageTag, action, callback);
    }

    public void updateContactInfo(String languageTag, String email, int os, String platformVersion, ObjectCallback callback) {
        api().updateContactInfo(languageTag, email, os, platformVersion, callback);
    }

    public void getPersonById(User user, int userId, ObjectCallback callback) {
        api().getPersonById(user, userId, callback);
    }

    public void getCountryCodes(ListCallback callback) {
        api().getCountryCodes(callback);
    }

    /**
     * The get and update calls for this patient info differ in scope: get takes a country id,
     * update takes a second User.
     */
    public void getInfoPatientAnura(User user, int countryId, ObjectCallback callback) {
        api().getInfoPatientAnura(user, countryId, callback);
    }

    public void updateInfoPatientAnura(User user, User patient, ObjectCallback callback) {
        api().updateInfoPatientAnura(user, patient, callback);
    }

    public void newBioParamsStudy(User user, User patient, ObjectCallback callback) {
        api().newBioParamsStudy(user, patient, callback);
    }

    public void newExternalStudy(User user, int countryId, ObjectCallback callback) {
        api().newExternalStudy(user, countryId, callback);
    }

    /**
     * The whole ExternalStudyResultQuery object is forwarded, so every field it carries goes to
     * the API layer.
     */
    public void externalStudyResult(User user, ExternalStudyResultQuery externalStudyResultQuery, ObjectCallback callback) {
        api().externalStudyResult(user, externalStudyResultQuery, callback);
    }

    /**
     * A two-step flow: this call sends a code, and verifyCode below takes the same action and how
     * values plus the phone number to check it.
     */
    public void sendVerificationCode(User user, int action, String how, ObjectCallback callback) {
        api().sendVerificationCode(user,action, how, callback);
    }

    public void verifyCode(String phoneNumber, User user, int action, String how, ObjectCallback callback) {
        api().verifyCode(phoneNumber, user, action, how, callback);
    }

    /**
     * Takes no User, so a phone number can be checked by id and country code alone.
     */
    public void validatePhoneNumber(String phoneNumber, int id, String countryCode, ObjectCallback callback) {
        api().validatePhoneNumber(phoneNumber, id, countryCode, callback);
    }


}
