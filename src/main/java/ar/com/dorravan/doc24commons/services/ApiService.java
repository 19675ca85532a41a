/*
 * Declares, as a Retrofit interface, the HTTP requests the app sends to its own backend and to two
 * outside location services; a Retrofit instance turns each method into a request. Each method
 * describes its request through its relative path, its verb and how each argument is sent: as a
 * URL query parameter for GET, as a form-encoded body field for @FormUrlEncoded POST, or as a JSON
 * body produced by the converter for the two @Body POSTs. Calls made for a signed-in user carry
 * the session pair, mostly as ps_token and id_usuario but as psToken and idUser in a few account
 * calls, so a session obtained earlier must be in hand first. A returned Call does nothing until
 * it is executed or enqueued, and the instance's converter turns each reply into the declared
 * type.
 */
package ar.com.dorravan.doc24commons.services;

import ar.com.dorravan.doc24commons.model.Ad;
import ar.com.dorravan.doc24commons.model.AffiliationType;
import ar.com.dorravan.doc24commons.model.Appointment;
import ar.com.dorravan.doc24commons.model.AppointmentResponse;
import ar.com.dorravan.doc24commons.model.Atention;
import ar.com.dorravan.doc24commons.model.AuthorizedPractice;
import ar.com.dorravan.doc24commons.model.Available;
import ar.com.dorravan.doc24commons.model.CaseAC;
import ar.com.dorravan.doc24commons.model.Cause;
import ar.com.dorravan.doc24commons.model.CauseQuestion;
import ar.com.dorravan.doc24commons.model.Chat;
import ar.com.dorravan.doc24commons.model.CheckCoveragePlanResponse;
import ar.com.dorravan.doc24commons.model.ClientInfo;
import ar.com.dorravan.doc24commons.model.Clinic;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.model.ConsultationDetail;
import ar.com.dorravan.doc24commons.model.ConsultationState;
import ar.com.dorravan.doc24commons.model.Contact;
import ar.com.dorravan.doc24commons.model.Cost;
import ar.com.dorravan.doc24commons.model.Country;
import ar.com.dorravan.doc24commons.model.CountryCodes;
import ar.com.dorravan.doc24commons.model.Doctor;
import ar.com.dorravan.doc24commons.model.EventType;
import ar.com.dorravan.doc24commons.model.anura.ExternalStudyResponse;
import ar.com.dorravan.doc24commons.model.anura.ExternalStudyResultQuery;
import ar.com.dorravan.doc24commons.model.FoursquareResponse;
import ar.com.dorravan.doc24commons.model.GooglePlaceResult;
import ar.com.dorravan.doc24commons.model.HealthInsurance;
import ar.com.dorravan.doc24commons.model.HealthInsurancePlan;
import ar.com.dorravan.doc24commons.model.HealthInsuranceSituation;
import ar.com.dorravan.doc24commons.model.IdentificationType;
import ar.com.dorravan.doc24commons.model.InfoCancelConsultation;
import ar.com.dorravan.doc24commons.model.anura.InfoConfigAnura;
import ar.com.dorravan.doc24commons.model.InsuranceType;
import ar.com.dorravan.doc24commons.model.JournalEvent;
import ar.com.dorravan.doc24commons.model.Language;
import ar.com.dorravan.doc24commons.model.LanguageAvailable;
import ar.com.dorravan.doc24commons.model.LinkConsultationDataAC;
import ar.com.dorravan.doc24commons.model.MapUpcn;
import ar.com.dorravan.doc24commons.model.News;
import ar.com.dorravan.doc24commons.model.OfflineConsultation;
import ar.com.dorravan.doc24commons.model.PatientConsultations;
import ar.com.dorravan.doc24commons.model.PatientData;
import ar.com.dorravan.doc24commons.model.Payment;
import ar.com.dorravan.doc24commons.model.PersonInfo;
import ar.com.dorravan.doc24commons.model.Pet;
import ar.com.dorravan.doc24commons.model.PhoneValidationState;
import ar.com.dorravan.doc24commons.model.Post;
import ar.com.dorravan.doc24commons.model.Question;
import ar.com.dorravan.doc24commons.model.SearchDocResults;
import ar.com.dorravan.doc24commons.model.Session;
import ar.com.dorravan.doc24commons.model.SharedChat;
import ar.com.dorravan.doc24commons.model.SharedConsultation;
import ar.com.dorravan.doc24commons.model.SharedVc;
import ar.com.dorravan.doc24commons.model.Specialty;
import ar.com.dorravan.doc24commons.model.SpecialtyProfessional;
import ar.com.dorravan.doc24commons.model.Species;
import ar.com.dorravan.doc24commons.model.State;
import ar.com.dorravan.doc24commons.model.Study;
import ar.com.dorravan.doc24commons.model.StudyType;
import ar.com.dorravan.doc24commons.model.Terms;
import ar.com.dorravan.doc24commons.model.TermsAccepted;
import ar.com.dorravan.doc24commons.model.Token;
import ar.com.dorravan.doc24commons.model.Upload;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.model.UserInfo;
import ar.com.dorravan.doc24commons.model.UserLoginMedicus;
import ar.com.dorravan.doc24commons.model.UserNotification;
import ar.com.dorravan.doc24commons.model.VcOngoing;
import ar.com.dorravan.doc24commons.model.VersionApp;
import ar.com.dorravan.doc24commons.model.Video;
import ar.com.dorravan.doc24commons.model.VideoPollInfo;
import ar.com.dorravan.doc24commons.model.VideoPollInfoQuery;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The server's calls as ApiController makes them through Retrofit (base url: the app's endpoint
 * setting). Paths: ws/usr/... for the user's account and session, ws/pte/... for the patient's
 * calls, named after the method; parameters keep the names of the arguments ApiController passes
 * (the session goes as ps_token and id_usuario). Reads are GET with query parameters, changes are
 * form POSTs (a JSON body and the session in the query where a query object is sent).
 * serviceFoursquare and serviceGPlace use getLocation and getGooglePlaces(Reverse) against those
 * outside APIs with their own parameter names.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("ws/usr/login")
    Call<User> login(@Field("identificationType") String identificationType, @Field("identificationValue") String identificationValue, @Field("appVersion") String appVersion, @Field("build") String build, @Field("operatingSystem") String operatingSystem, @Field("os_version") String os_version, @Field("manufacturer") String manufacturer, @Field("model") String model, @Field("mobile_carrier") String mobile_carrier, @Field("deviceId") String deviceId, @Field("pushNotificationRecipe") String pushNotificationRecipe, @Field("firebaseToken") String firebaseToken, @Field("id_app") int id_app, @Field("language") String language);

    /**
     * The first of the many GETs that put the session pair in the query string, where the token
     * becomes part of the request URL. Because id_usuario is a primitive int it can never be left
     * out, so a caller with no user sends id_usuario=0 instead of dropping the parameter.
     */
    @GET("ws/pte/precall")
    Call<Session> precall(@Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Needs no session. appID is an int and always reaches the server, while a null language drops
     * that parameter, leaving only appID in the query.
     */
    @GET("ws/pte/faq")
    Call<ArrayList<Question>> faq(@Query("appID") int appID, @Query("language") String language);

    /**
     * The app is identified by a String here, while other calls send an int brand or appID; a null
     * argument leaves a bare ws/pte/news request with no query at all.
     */
    @GET("ws/pte/news")
    Call<ArrayList<News>> news(@Query("app") String app);

    /**
     * Takes only the session pair, unlike clinics below, which filters and pages the same Clinic
     * list through nine query parameters.
     */
    @GET("ws/pte/clinics2")
    Call<ArrayList<Clinic>> clinics2(@Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Lives under ws/usr like the other account calls, yet reads the session pair from the query
     * just as the patient GETs do.
     */
    @GET("ws/usr/access-token")
    Call<Token> accessToken(@Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * The interface does no paging math: limit and offset are sent exactly as the caller computes
     * them, and every int here, id_tipo_pago and order included, is always present in the query,
     * so "no filter" has to be expressed as some int value. A null insurance drops that one
     * parameter.
     */
    @GET("ws/pte/clinics")
    Call<ArrayList<Clinic>> clinics(@Query("pacientAge") int pacientAge, @Query("specialtyId") int specialtyId, @Query("insurance") String insurance, @Query("id_tipo_pago") int id_tipo_pago, @Query("order") int order, @Query("limit") int limit, @Query("offset") int offset, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Carries no session pair, so it can be called with only a brand number and a language tag.
     */
    @GET("ws/pte/disclaimer")
    Call<Terms> disclaimer(@Query("brand") int brand, @Query("language") String language);

    /**
     * The language goes out as idLanguage. Other calls name the same kind of value language,
     * mlanguage, languageTag, userLanguageTag, tagLanguage, idioma_tag or lang, and each string
     * must stay as written because the server reads that exact key.
     */
    @GET("ws/pte/get-info-config-anura")
    Call<InfoConfigAnura> getInfoConfigAnura(@Query("idLanguage") String idLanguage, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * A GET with nothing but the path, so every call returns the same request and is the simplest
     * to reuse in tests.
     */
    @GET("ws/pte/countries")
    Call<ArrayList<Country>> countries();

    /**
     * The country id is sent as a String under id_pais; a null country drops the parameter
     * entirely instead of sending an empty value.
     */
    @GET("ws/pte/identification-types")
    Call<ArrayList<IdentificationType>> identificationTypes(@Query("id_pais") String id_pais);

    /**
     * Same country parameter as identificationTypes, plus an int all that is always sent, so the
     * server sees all=0 when the caller passes 0.
     */
    @GET("ws/pte/identification-types-all")
    Call<ArrayList<IdentificationType>> identificationTypesAll(@Query("id_pais") String id_pais, @Query("all") int all);

    /**
     * Takes no parameters and no session.
     */
    @GET("ws/pte/home-video")
    Call<ArrayList<Video>> homeVideo();

    /**
     * Takes no parameters and no session, like countries and homeVideo.
     */
    @GET("ws/pte/languages")
    Call<ArrayList<Language>> languages();

    /**
     * Returns a single LanguageAvailable for one patient and one language tag, not a list.
     */
    @GET("ws/pte/patient-available-language")
    Call<LanguageAvailable> patientAvailableLanguage(@Query("idPatient") int idPatient, @Query("languageTag") String languageTag, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * One of three calls that return people tied to the session as ArrayList<User>; this one sends
     * nothing but the session pair.
     */
    @GET("ws/pte/associated")
    Call<ArrayList<User>> associated(@Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Same query and element type as associated; only the path differs, so any difference in
     * content comes from the server.
     */
    @GET("ws/pte/get-simple-people-associated")
    Call<ArrayList<User>> getSimplePeopleAssociated(@Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Adds a search text that Retrofit URL-encodes, so spaces and accented letters are escaped on
     * the wire; a null search drops the parameter.
     */
    @GET("ws/pte/find-associated")
    Call<ArrayList<User>> findAssociated(@Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario, @Query("search") String search);

    /**
     * The language key here is mlanguage, which differs from the language key used by
     * causeQuestions below.
     */
    @GET("ws/pte/causes")
    Call<ArrayList<Cause>> causes(@Query("specialtyId") int specialtyId, @Query("mlanguage") String mlanguage, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * The causeId comes from a Cause returned by causes; it is sent as a plain int.
     */
    @GET("ws/pte/cause-questions")
    Call<ArrayList<CauseQuestion>> causeQuestions(@Query("causeId") int causeId, @Query("language") String language, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Lists insurances for one person (id_persona), while getInsurances below sends only the
     * session pair.
     */
    @GET("ws/pte/insurances")
    Call<ArrayList<HealthInsurance>> insurances(@Query("id_persona") int id_persona, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * All three ids are ints and always sent. type is a String and is omitted when null.
     */
    @GET("ws/pte/check-coverage")
    Call<CheckCoveragePlanResponse> checkCoverage(@Query("type") String type, @Query("planId") int planId, @Query("specialtyId") int specialtyId, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * id_usuario comes before ps_token here; query parameters are matched by name, so their order
     * in the signature does not matter to the server.
     */
    @GET("ws/pte/affiliated-values")
    Call<Cost> affiliatedValues(@Query("valor_identificacion") String valor_identificacion, @Query("specialtyId") int specialtyId, @Query("type") String type, @Query("id_usuario") int id_usuario, @Query("ps_token") String ps_token);

    /**
     * Catalog-style lookup that needs only the session pair.
     */
    @GET("ws/pte/insurances-types")
    Call<ArrayList<InsuranceType>> insurancesTypes(@Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Shares the element type HealthInsurance with insurances and searchInsuranceAutocomplete, but
     * carries no person id.
     */
    @GET("ws/pte/get-insurances")
    Call<ArrayList<HealthInsurance>> getInsurances(@Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * The id is a health insurance id whose plans are listed; it is sent as a plain int.
     */
    @GET("ws/pte/insurances-plans")
    Call<ArrayList<HealthInsurancePlan>> insurancesPlans(@Query("id") int id, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Catalog lookup for the situation ids that addHealthInsurance sends as situationId.
     */
    @GET("ws/pte/insurance-situation")
    Call<ArrayList<HealthInsuranceSituation>> insuranceSituation(@Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Catalog lookup for the ids that addHealthInsurance sends as affiliationTypeId; the path
     * spelling must stay as written.
     */
    @GET("ws/pte/insurance-afilitation")
    Call<ArrayList<AffiliationType>> insuranceAfilitation(@Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * planId, situationId and affiliationTypeId are primitive ints, so each is always sent and a
     * missing choice has to be passed as some int; only affiliateNumber can be left out, by
     * passing null.
     */
    @FormUrlEncoded
    @POST("ws/pte/add-health-insurance")
    Call<State> addHealthInsurance(@Field("id_persona") int id_persona, @Field("healthInsuranceId") int healthInsuranceId, @Field("affiliateNumber") String affiliateNumber, @Field("planId") int planId, @Field("situationId") int situationId, @Field("affiliationTypeId") int affiliationTypeId, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * Same parameters and return type as getFullPersonInfo; the paths differ, and the reply is a
     * list even though one person id is sent.
     */
    @GET("ws/pte/person-info")
    Call<ArrayList<PersonInfo>> personInfo(@Query("id_persona") int id_persona, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Differs from personInfo only in path.
     */
    @GET("ws/pte/get-full-person-info")
    Call<ArrayList<PersonInfo>> getFullPersonInfo(@Query("id_persona") int id_persona, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * The three study calls share their parameters and return ArrayList<Study>; only the path
     * picks the kind of study.
     */
    @GET("ws/pte/get-image-studies")
    Call<ArrayList<Study>> getImageStudies(@Query("id_persona") int id_persona, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Identical to getImageStudies except for the path.
     */
    @GET("ws/pte/get-lab-studies")
    Call<ArrayList<Study>> getLabStudies(@Query("id_persona") int id_persona, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Identical to the other two study calls except for the path.
     */
    @GET("ws/pte/get-other-studies")
    Call<ArrayList<Study>> getOtherStudies(@Query("id_persona") int id_persona, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Returns a list of PatientConsultations, while getPreviousConsultations below returns a
     * single object of the same type.
     */
    @GET("ws/pte/get-consultations-history")
    Call<ArrayList<PatientConsultations>> getConsultationsHistory(@Query("id_persona") int id_persona, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Same parameters as the history call, but the reply is one PatientConsultations object rather
     * than a list.
     */
    @GET("ws/pte/get-previous-consultations")
    Call<PatientConsultations> getPreviousConsultations(@Query("id_persona") int id_persona, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * consultationId is the key sent; the same kind of id is sent as idConsultation, id_consulta
     * or id in other calls.
     */
    @GET("ws/pte/get-consultation-detail")
    Call<ConsultationDetail> getConsultationDetail(@Query("consultationId") int consultationId, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * The same Specialty list as specialties, without a type filter.
     */
    @GET("ws/pte/spontaneous-specialties")
    Call<ArrayList<Specialty>> spontaneousSpecialties(@Query("language") String language, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * A null type drops the filter parameter and sends only the language and session.
     */
    @GET("ws/pte/specialties")
    Call<ArrayList<Specialty>> specialties(@Query("type") String type, @Query("language") String language, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Each has* flag is an int paired with a text field. The interface does not tie them together,
     * so the caller keeps them consistent, for example hasAlergies=0 with a null alergies, which
     * leaves the text field out.
     */
    @FormUrlEncoded
    @POST("ws/pte/update-pacient-info")
    Call<State> updatePacientInfo(@Field("id_persona") int id_persona, @Field("hasAlergies") int hasAlergies, @Field("alergies") String alergies, @Field("hasDeseases") int hasDeseases, @Field("deseases") String deseases, @Field("hasMedication") int hasMedication, @Field("medication") String medication, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * Declared as Boolean, so the result comes back boxed. Retrofit's Response.body() is null for
     * a non-2xx reply, and unboxing it without a check would throw.
     */
    @GET("ws/pte/check-insurance-agreement")
    Call<Boolean> checkInsuranceAgreement(@Query("id") int id, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Same Boolean caveat as checkInsuranceAgreement; the request carries only the session pair.
     */
    @GET("ws/pte/check-free-consultation")
    Call<Boolean> checkFreeConsultation(@Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    @FormUrlEncoded
    @POST("ws/pte/use-free-consultation")
    Call<State> useFreeConsultation(@Field("id") int id, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * The coordinates are Strings and are sent exactly as passed, while sendUserAlert sends
     * doubles that Retrofit formats with String.valueOf. A null phone or address drops that field.
     */
    @FormUrlEncoded
    @POST("ws/pte/validate-consultation")
    Call<State> validateConsultation(@Field("pacientId") int pacientId, @Field("endDate") String endDate, @Field("startDate") String startDate, @Field("lat") String lat, @Field("lng") String lng, @Field("idCountry") String idCountry, @Field("state") String state, @Field("city") String city, @Field("address") String address, @Field("phone") String phone, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * Lists the session user's consultations using only the session pair.
     */
    @GET("ws/pte/active-consultations")
    Call<ArrayList<Consultation>> activeConsultations(@Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Returns Ad objects and sends only the session pair.
     */
    @GET("ws/pte/waiting-room-banners")
    Call<ArrayList<Ad>> waitingRoomBanners(@Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Two overloads post to the same path. Retrofit parses each method on its own, so this shorter
     * form never sends idCause, cause or rate, and the server sees them absent rather than zero.
     */
    @FormUrlEncoded
    @POST("ws/pte/cancel-consultation")
    Call<State> cancelConsultation(@Field("id") int id, @Field("pacientId") int pacientId, @Field("clinicId") int clinicId, @Field("waitingTime") int waitingTime, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * The longer overload adds idCause, cause and rate. Both ints are always sent, and cause is
     * dropped only when null.
     */
    @FormUrlEncoded
    @POST("ws/pte/cancel-consultation")
    Call<State> cancelConsultation(@Field("id") int id, @Field("pacientId") int pacientId, @Field("clinicId") int clinicId, @Field("waitingTime") int waitingTime, @Field("idCause") int idCause, @Field("cause") String cause, @Field("rate") int rate, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * Keyed by a field named id, while getAttentionAccess returns the same Atention list keyed by
     * id_consulta.
     */
    @GET("ws/pte/get-consultation-access")
    Call<ArrayList<Atention>> getConsultationAccess(@Query("id") int id, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Returns a Consultation built from the id and a push user id and takes the session pair in
     * the form body.
     */
    @FormUrlEncoded
    @POST("ws/pte/mock-consultation-access")
    Call<Consultation> mockConsultationAccess(@Field("id") int id, @Field("pushUserId") String pushUserId, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * The professional and the platform get separate int rates and separate texts (pDetail,
     * plDetail). finishDate is a String passed through unformatted, so its format is whatever the
     * caller builds.
     */
    @FormUrlEncoded
    @POST("ws/pte/rate-consultation")
    Call<State> rateConsultation(@Field("id") int id, @Field("clinicId") int clinicId, @Field("finishDate") String finishDate, @Field("professionalRate") int professionalRate, @Field("platformRate") int platformRate, @Field("pDetail") String pDetail, @Field("plDetail") String plDetail, @Field("professionalId") int professionalId, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * expireConsultation, enterConsultation and endConsultation all key on atentionId. This one
     * pairs it with the patient rather than with the clinic and professional.
     */
    @FormUrlEncoded
    @POST("ws/pte/expire-consultation")
    Call<State> expireConsultation(@Field("pacientId") int pacientId, @Field("atentionId") int atentionId, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * waitingTime is an int sent as given; nothing here converts or checks its unit.
     */
    @FormUrlEncoded
    @POST("ws/pte/enter-consultation")
    Call<State> enterConsultation(@Field("clinicId") int clinicId, @Field("professionalId") int professionalId, @Field("atentionId") int atentionId, @Field("waitingTime") int waitingTime, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * Mirrors enterConsultation but sends callTime instead of waitingTime.
     */
    @FormUrlEncoded
    @POST("ws/pte/end-consultation")
    Call<State> endConsultation(@Field("clinicId") int clinicId, @Field("professionalId") int professionalId, @Field("atentionId") int atentionId, @Field("callTime") int callTime, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * Sends id_app alongside the session pair, matching the id_app field sent by login.
     */
    @FormUrlEncoded
    @POST("ws/usr/logout")
    Call<State> logout(@Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario, @Field("id_app") int id_app);

    /**
     * Lists the Upload objects for one attention id.
     */
    @GET("ws/pte/uploads-atention")
    Call<ArrayList<Upload>> uploadsAtention(@Query("atentionId") int atentionId, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * No session; the account is named by brand, profile and email.
     */
    @FormUrlEncoded
    @POST("ws/usr/recover")
    Call<State> recover(@Field("brand") int brand, @Field("profile") String profile, @Field("email") String email);

    /**
     * Same fields as recover plus a language, posted to a different path.
     */
    @FormUrlEncoded
    @POST("ws/usr/recover-request")
    Call<State> recoverRequest(@Field("brand") int brand, @Field("profile") String profile, @Field("email") String email, @Field("language") String language);

    /**
     * The query text goes under the key query; Retrofit URL-encodes it.
     */
    @GET("ws/pte/search-docs")
    Call<ArrayList<Doctor>> searchDocs(@Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario, @Query("query") String query);

    /**
     * Returns a list of Cost, while affiliatedValues returns a single Cost. Each int, including
     * paymentTypeId and specialtyId, is always sent.
     */
    @GET("ws/pte/consultation-cost")
    Call<ArrayList<Cost>> consultationCost(@Query("clinicId") int clinicId, @Query("paymentType") String paymentType, @Query("type") String type, @Query("paymentTypeId") int paymentTypeId, @Query("locale") String locale, @Query("specialtyId") int specialtyId, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Has no clinic or specialty parameter, unlike consultationCost; it prices for one person
     * (id_persona).
     */
    @GET("ws/pte/offline-consultation-cost")
    Call<OfflineConsultation> offlineConsultationCost(@Query("paymentType") String paymentType, @Query("paymentTypeId") int paymentTypeId, @Query("id_persona") int id_persona, @Query("locale") String locale, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * electronicReference is a String that Retrofit escapes for the URL, so characters such as &
     * or = inside it cannot split the query.
     */
    @GET("ws/pte/check-payment")
    Call<Payment> checkPayment(@Query("electronicReference") String electronicReference, @Query("id") int id, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Same as checkPayment with a language parameter added, under a chat-specific path.
     */
    @GET("ws/pte/check-chat-payment")
    Call<Payment> checkChatPayment(@Query("electronicReference") String electronicReference, @Query("id") int id, @Query("language") String language, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Returns the session user's appointments using only the session pair.
     */
    @GET("ws/pte/get-agenda")
    Call<ArrayList<Appointment>> getAgenda(@Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * One of three appointment searches; it and electronicAppointment share the same fifteen
     * parameters, and the day and time values are Strings passed through unformatted. Paging again
     * uses limit and offset as the caller computes them.
     */
    @GET("ws/pte/health-appointment")
    Call<ArrayList<Appointment>> healthAppointment(@Query("pacientAge") int pacientAge, @Query("specialtyId") int specialtyId, @Query("pId") String pId, @Query("paymentTypeId") int paymentTypeId, @Query("order") int order, @Query("limit") int limit, @Query("offset") int offset, @Query("day") String day, @Query("fromDate") String fromDate, @Query("fromTime") String fromTime, @Query("toTime") String toTime, @Query("docCode") String docCode, @Query("consultationLanguageTag") String consultationLanguageTag, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * The voucher search omits paymentTypeId and is otherwise identical to healthAppointment.
     */
    @GET("ws/pte/voucher-appointment")
    Call<ArrayList<Appointment>> voucherAppointment(@Query("pacientAge") int pacientAge, @Query("specialtyId") int specialtyId, @Query("pId") String pId, @Query("order") int order, @Query("limit") int limit, @Query("offset") int offset, @Query("day") String day, @Query("fromDate") String fromDate, @Query("fromTime") String fromTime, @Query("toTime") String toTime, @Query("docCode") String docCode, @Query("consultationLanguageTag") String consultationLanguageTag, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Same parameters as healthAppointment under another path.
     */
    @GET("ws/pte/electronic-appointment")
    Call<ArrayList<Appointment>> electronicAppointment(@Query("pacientAge") int pacientAge, @Query("specialtyId") int specialtyId, @Query("pId") String pId, @Query("paymentTypeId") int paymentTypeId, @Query("order") int order, @Query("limit") int limit, @Query("offset") int offset, @Query("day") String day, @Query("fromDate") String fromDate, @Query("fromTime") String fromTime, @Query("toTime") String toTime, @Query("docCode") String docCode, @Query("consultationLanguageTag") String consultationLanguageTag, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * insuranceId is a boxed Integer, so null omits it from the query, while edad, limit and page
     * are primitive ints and always sent. This search pages by page number rather than offset.
     */
    @GET("ws/pte/search-doctor")
    Call<SpecialtyProfessional> searchDoctor(@Query("edad") int edad, @Query("specialtyCode") String specialtyCode, @Query("docCode") String docCode, @Query("limit") int limit, @Query("page") int page, @Query("insuranceId") Integer insuranceId, @Query("day") String day, @Query("fromDate") String fromDate, @Query("fromTime") String fromTime, @Query("toTime") String toTime, @Query("idioma_tag") String idioma_tag, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * The appointment id goes out under the key apppointmentId, spelled as the server reads it.
     * This form carries a voucher String where addAppointment carries paymentTypeId.
     */
    @FormUrlEncoded
    @POST("ws/pte/add-appointment-voucher")
    Call<State> addAppointmentVoucher(@Field("apppointmentId") int apppointmentId, @Field("pacientId") int pacientId, @Field("paymentType") String paymentType, @Field("voucher") String voucher, @Field("specialtyId") int specialtyId, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * Same fields as addAppointmentVoucher except that the int paymentTypeId takes the voucher's
     * place.
     */
    @FormUrlEncoded
    @POST("ws/pte/add-appointment")
    Call<State> addAppointment(@Field("apppointmentId") int apppointmentId, @Field("pacientId") int pacientId, @Field("paymentType") String paymentType, @Field("paymentTypeId") int paymentTypeId, @Field("specialtyId") int specialtyId, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * weight and height are doubles that Retrofit turns into text with String.valueOf, so 72.5 is
     * sent as "72.5" and 70 as "70.0", and any value of 10,000,000 or more is written in exponent
     * form, such as "1.0E7".
     */
    @FormUrlEncoded
    @POST("ws/pte/insert-params")
    Call<State> insertParams(@Field("id_persona") int id_persona, @Field("weight") double weight, @Field("height") double height, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * Needs only the appointment id and the session pair.
     */
    @FormUrlEncoded
    @POST("ws/pte/cancel-appointment")
    Call<State> cancelAppointment(@Field("apppointmentId") int apppointmentId, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * Returns an Available object for one appointment id, sent as apppointmentId.
     */
    @GET("ws/pte/is-appointment-available")
    Call<Available> isAppointmentAvailable(@Query("apppointmentId") int apppointmentId, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Sends the old id as apppointmentId and the new one as newApppointmentId; swapping the two
     * arguments would send the ids under the wrong keys with no compile-time error, since both are
     * ints.
     */
    @FormUrlEncoded
    @POST("ws/pte/reprogram-appointment")
    Call<State> reprogramAppointment(@Field("apppointmentId") int apppointmentId, @Field("newApppointmentId") int newApppointmentId, @Field("idPacient") int idPacient, @Field("paymentType") String paymentType, @Field("paymentTypeId") int paymentTypeId, @Field("specialtyId") int specialtyId, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * consultationCost is a double, so 1500 is sent as "1500.0". The reply is parsed as an
     * Appointment, not a State.
     */
    @FormUrlEncoded
    @POST("ws/pte/add-scheduled-consultation")
    Call<Appointment> addScheduledConsultation(@Field("affiliate") int affiliate, @Field("idPacient") int idPacient, @Field("clinicId") int clinicId, @Field("paymentType") String paymentType, @Field("paymentTypeId") int paymentTypeId, @Field("apppointmentId") int apppointmentId, @Field("consultationCost") double consultationCost, @Field("specialtyId") int specialtyId, @Field("origin") String origin, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * Lists the session user's chats using only the session pair.
     */
    @GET("ws/pte/active-chats")
    Call<ArrayList<Chat>> activeChats(@Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Like the appointment searches, but waitTime replaces the day and time filters.
     */
    @GET("ws/pte/chat-doctors")
    Call<ArrayList<Chat>> chatDoctors(@Query("pacientAge") int pacientAge, @Query("specialtyId") int specialtyId, @Query("pId") String pId, @Query("paymentTypeId") int paymentTypeId, @Query("order") int order, @Query("limit") int limit, @Query("offset") int offset, @Query("waitTime") int waitTime, @Query("docCode") String docCode, @Query("consultationLanguageTag") String consultationLanguageTag, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * The new password travels in the form body rather than in the URL.
     */
    @FormUrlEncoded
    @POST("ws/usr/update-credentials")
    Call<State> updateCredentials(@Field("pass") String pass, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * Targets one person by id_persona while removeUser below acts on the session user itself.
     */
    @FormUrlEncoded
    @POST("ws/pte/remove-pacient")
    Call<State> removePacient(@Field("id_persona") int id_persona, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * Sends only the session pair in the form body.
     */
    @FormUrlEncoded
    @POST("ws/usr/remove-user")
    Call<State> removeUser(@Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * A null text drops the field, so the server receives only the chat id and session.
     */
    @FormUrlEncoded
    @POST("ws/pte/send-post-chat")
    Call<State> sendPostChat(@Field("chatId") int chatId, @Field("text") String text, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * Lists the Post objects for one chat id.
     */
    @GET("ws/pte/get-post-chat-pacient")
    Call<ArrayList<Post>> getPostChatPacient(@Query("chatId") int chatId, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Returns the created Chat. chatToken and consultationLanguageTag are Strings and are dropped
     * when null.
     */
    @FormUrlEncoded
    @POST("ws/pte/add-chat-consultation")
    Call<Chat> addChatConsultation(@Field("id_persona") int id_persona, @Field("clinicId") int clinicId, @Field("specialtyId") int specialtyId, @Field("chatToken") String chatToken, @Field("consultationLanguageTag") String consultationLanguageTag, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * Returns a list even though a single chat id is sent.
     */
    @GET("ws/pte/get-chat-by-id")
    Call<ArrayList<Chat>> getChatById(@Query("chatId") int chatId, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * The chat is identified by a field named id.
     */
    @FormUrlEncoded
    @POST("ws/pte/cancel-chat-consultation")
    Call<State> cancelChatConsultation(@Field("id") int id, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * Catalog lookup that needs only the session pair.
     */
    @GET("ws/pte/get-studies-types")
    Call<ArrayList<StudyType>> getStudiesTypes(@Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Lists the JournalEvent entries for one person.
     */
    @GET("ws/pte/get-journal-events")
    Call<ArrayList<JournalEvent>> getJournalEvents(@Query("id_persona") int id_persona, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Lists the event types whose ids insertEvent sends as typeId.
     */
    @GET("ws/pte/get-event-types")
    Call<ArrayList<EventType>> getEventTypes(@Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * typeId should come from getEventTypes. date is a String sent as formatted by the caller.
     */
    @FormUrlEncoded
    @POST("ws/pte/insert-event")
    Call<State> insertEvent(@Field("typeId") int typeId, @Field("date") String date, @Field("id_persona") int id_persona, @Field("observations") String observations, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * A GET that returns State; the voucher code is escaped into the query string.
     */
    @GET("ws/pte/check-voucher")
    Call<State> checkVoucher(@Query("voucherCode") String voucherCode, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Returns ConsultationState, the same type returned by getConsultationStateTranslator and
     * getEstimatedWaitingTime.
     */
    @GET("ws/pte/get-consultation-state")
    Call<ConsultationState> getConsultationState(@Query("idConsultation") int idConsultation, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Returns an AppointmentResponse rather than an Appointment.
     */
    @GET("ws/pte/get-appointment-by-id")
    Call<AppointmentResponse> getAppointmentById(@Query("appointmentId") int appointmentId, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Fetches one Doctor by its id, sent as idDoctor.
     */
    @GET("ws/pte/get-doctor-by-id")
    Call<Doctor> getDoctorById(@Query("idDoctor") int idDoctor, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * searchQuery is URL-encoded by Retrofit; a null value drops it.
     */
    @GET("ws/pte/search-doctor-autocomplete")
    Call<SearchDocResults> searchDoctorAutocomplete(@Query("searchQuery") String searchQuery, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Returns a SpecialtyProfessional, the same type searchDoctor returns.
     */
    @GET("ws/pte/search-doctor-by-specialty")
    Call<SpecialtyProfessional> searchDoctorBySpecialty(@Query("languageTag") String languageTag, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Both chatRoom and specialtyId are ints and always sent.
     */
    @GET("ws/pte/get-chat-room-by-id")
    Call<Chat> getChatRoomById(@Query("chatRoom") int chatRoom, @Query("specialtyId") int specialtyId, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * No session pair; an access code and a country id are the only inputs.
     */
    @GET("ws/usr/get-user-info-ac")
    Call<UserInfo> getUserInfoAC(@Query("accessCode") String accessCode, @Query("countryId") String countryId);

    /**
     * Returns PatientData, as getPatientInfo and getInfoPatientAnura also do.
     */
    @GET("ws/pte/prevalidate-patient")
    Call<PatientData> prevalidatePatient(@Query("identification") String identification, @Query("countryCode") String countryCode, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * The person is named by a cms String and a country String here.
     */
    @GET("ws/pte/get-patient-info")
    Call<PatientData> getPatientInfo(@Query("cms") String cms, @Query("country") String country, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Takes no parameters and no session.
     */
    @GET("ws/pte/get-disclaimer-ac")
    Call<Terms> getDisclaimerAC();

    /**
     * Takes no parameters and no session, like getDisclaimerAC.
     */
    @GET("ws/pte/get-news-ac")
    Call<ArrayList<News>> getNewsAC();

    /**
     * This path lies outside ws/, so it only works on a Retrofit instance whose base URL is the
     * venue search service. One interface serves several hosts, and each built instance is
     * meaningful for just its own subset of methods. limit and the version v are ints and always
     * sent.
     */
    @GET("v2/venues/search")
    Call<FoursquareResponse> getLocation(@Query("categoryId") String categoryId, @Query("client_id") String client_id, @Query("client_secret") String client_secret, @Query("ll") String ll, @Query("limit") int limit, @Query("v") int v);

    /**
     * Uses the geocode path with coordinates in latlng, plus a language and a result_type filter;
     * each null String is dropped.
     */
    @GET("maps/api/geocode/json")
    Call<GooglePlaceResult> getGooglePlaces(@Query("key") String key, @Query("latlng") String latlng, @Query("language") String language, @Query("result_type") String result_type);

    /**
     * Shares the geocode path with getGooglePlaces but sends a text address instead of
     * coordinates, and no language or result_type.
     */
    @GET("maps/api/geocode/json")
    Call<GooglePlaceResult> getGooglePlacesReverse(@Query("key") String key, @Query("address") String address);

    /**
     * Two overloads hit the same path. This one sends country and uId, and the next one leaves
     * those keys out entirely.
     */
    @GET("ws/pte/check-app-link-ac")
    Call<LinkConsultationDataAC> checkAppLinkAC(@Query("link") String link, @Query("country") String country, @Query("uId") String uId, @Query("lang") String lang, @Query("origin") String origin, @Query("app_version") String app_version, @Query("app_build") String app_build, @Query("platform") String platform, @Query("platform_version") String platform_version, @Query("manufacturer") String manufacturer, @Query("model") String model, @Query("carrier") String carrier, @Query("userId") String userId, @Query("registrationId") String registrationId, @Query("brand") int brand);

    /**
     * Identical to the previous overload without country and uId; brand remains an always-sent
     * int.
     */
    @GET("ws/pte/check-app-link-ac")
    Call<LinkConsultationDataAC> checkAppLinkAC(@Query("link") String link, @Query("lang") String lang, @Query("origin") String origin, @Query("app_version") String app_version, @Query("app_build") String app_build, @Query("platform") String platform, @Query("platform_version") String platform_version, @Query("manufacturer") String manufacturer, @Query("model") String model, @Query("carrier") String carrier, @Query("userId") String userId, @Query("registrationId") String registrationId, @Query("brand") int brand);

    /**
     * The social account is given by socialNetwork, socialNetworkId and socialNetworkUserId, next
     * to the same device fields other logins send. No session pair is sent.
     */
    @FormUrlEncoded
    @POST("ws/usr/social-login")
    Call<User> socialLogin(@Field("email") String email, @Field("uid") String uid, @Field("idBrand") int idBrand, @Field("appVersion") String appVersion, @Field("buildVersion") String buildVersion, @Field("platform") String platform, @Field("platformVersion") String platformVersion, @Field("manufacturer") String manufacturer, @Field("model") String model, @Field("carrier") String carrier, @Field("userId") String userId, @Field("registrationId") String registrationId, @Field("socialNetwork") String socialNetwork, @Field("socialNetworkId") String socialNetworkId, @Field("socialNetworkUserId") String socialNetworkUserId, @Field("language") String language);

    /**
     * languageId and idType are ints and always sent, while every String left null is dropped from
     * the form.
     */
    @FormUrlEncoded
    @POST("ws/usr/social-register")
    Call<User> socialRegister(@Field("brand") int brand, @Field("email") String email, @Field("lastName") String lastName, @Field("firstName") String firstName, @Field("birthday") String birthday, @Field("countryId") String countryId, @Field("languageId") int languageId, @Field("idType") int idType, @Field("idValue") String idValue, @Field("socialNetwork") String socialNetwork, @Field("register") String register, @Field("uidSocialNetwork") String uidSocialNetwork, @Field("userId") String userId, @Field("registrationId") String registrationId, @Field("language") String language);

    /**
     * Needs no session; idType is a String here, unlike the int idType in socialRegister.
     */
    @GET("ws/usr/check-user")
    Call<UserInfo> checkUser(@Query("idType") String idType, @Query("idNumber") String idNumber, @Query("brand") int brand);

    /**
     * Sends both email and mail as separate fields, and the server sees two distinct keys.
     */
    @FormUrlEncoded
    @POST("ws/usr/associate-social-network")
    Call<User> associateSocialNetwork(@Field("email") String email, @Field("password") String password, @Field("brand") int brand, @Field("socialNetwork") String socialNetwork, @Field("socialNetworkToken") String socialNetworkToken, @Field("socialNetworkId") String socialNetworkId, @Field("mail") String mail);

    /**
     * An actionToken selects the shared chat, and the session pair goes alongside it.
     */
    @GET("ws/pte/shared-chat-info")
    Call<SharedChat> sharedChatInfo(@Query("actionToken") String actionToken, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Same shape as sharedChatInfo but returns SharedVc; a second sharedVcInfo overload uses
     * channel and token instead.
     */
    @GET("ws/pte/shared-vc-info")
    Call<SharedVc> sharedVcInfo(@Query("actionToken") String actionToken, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Posts one email address with the session pair.
     */
    @FormUrlEncoded
    @POST("ws/pte/share-invitation")
    Call<State> shareInvitation(@Field("email") String email, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * Sends a code String and an int id together with the session pair and returns State.
     */
    @GET("ws/pte/check-doc24-code")
    Call<State> checkDoc24Code(@Query("doc24code") String doc24code, @Query("idDoc24") int idDoc24, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * The case is looked up by uId, country and caseId, with the language sent as tagLanguage.
     */
    @GET("ws/pte/check-case-id")
    Call<CaseAC> checkCaseId(@Query("uId") String uId, @Query("country") String country, @Query("caseId") String caseId, @Query("tagLanguage") String tagLanguage, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Sends the same uId, country and caseId trio as checkCaseId, plus origin and language, and
     * returns VcOngoing.
     */
    @FormUrlEncoded
    @POST("ws/pte/insert-vc-on-going")
    Call<VcOngoing> insertVcOnGoing(@Field("uId") String uId, @Field("country") String country, @Field("caseId") String caseId, @Field("origin") String origin, @Field("language") String language, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * Needs no session; app_target and platform are the only inputs.
     */
    @GET("ws/usr/check-version")
    Call<VersionApp> checkVersion(@Query("app_target") String app_target, @Query("platform") String platform);

    /**
     * Partial names are escaped into the query; the reply uses the same HealthInsurance type as
     * insurances.
     */
    @GET("ws/pte/search-insurance-autocomplete")
    Call<ArrayList<HealthInsurance>> searchInsuranceAutocomplete(@Query("name") String name, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Only two ids are needed, sent as personId and insuranceId, compared with the six values
     * addHealthInsurance sends.
     */
    @FormUrlEncoded
    @POST("ws/pte/add-health-insurance-minimal")
    Call<State> addHealthInsuranceMinimal(@Field("personId") int personId, @Field("insuranceId") int insuranceId, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * Returns a raw Gson JsonElement, so the caller reads the reply's fields itself instead of
     * relying on a model class.
     */
    @FormUrlEncoded
    @POST("ws/pte/add-shared-consultation")
    Call<JsonElement> addSharedConsultation(@Field("code") String code, @Field("personId") int personId, @Field("idPaymentType") int idPaymentType, @Field("paymentType") String paymentType, @Field("origin") String origin, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * No session; an email and a brand select the account.
     */
    @FormUrlEncoded
    @POST("ws/usr/resend-activation-link")
    Call<State> resendActivationLink(@Field("email") String email, @Field("brand") int brand);

    /**
     * idBeneficiary is an int and always sent, and countryCode is dropped when null.
     */
    @GET("ws/pte/search-open-case")
    Call<CaseAC> searchOpenCase(@Query("idBeneficiary") int idBeneficiary, @Query("countryCode") String countryCode, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * The new address travels in the form body as newEmail.
     */
    @FormUrlEncoded
    @POST("ws/usr/update-email")
    Call<State> updateEmail(@Field("newEmail") String newEmail, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * A separate login under ws/usr that takes email and password plus push ids and returns User.
     */
    @FormUrlEncoded
    @POST("ws/usr/login-traslator")
    Call<User> loginTraslator(@Field("email") String email, @Field("password") String password, @Field("userId") String userId, @Field("registrationId") String registrationId, @Field("brand") int brand);

    /**
     * Returns the Consultation list for the session user.
     */
    @GET("ws/pte/get-consultation-guard-traslate")
    Call<ArrayList<Consultation>> getConsultationGuardTraslate(@Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Sends only the session pair, with no id_app field, unlike logout.
     */
    @FormUrlEncoded
    @POST("ws/usr/logout-traslator")
    Call<State> logoutTraslator(@Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * This call, enterAttention, getAttentionAccess, getConsultationStateTranslator,
     * finishAttentionTranslator and unlockConsultiationTraslator all key the consultation as
     * id_consulta.
     */
    @FormUrlEncoded
    @POST("ws/pte/lock-consultiation-traslator")
    Call<State> lockConsultiationTraslator(@Field("id_consulta") int id_consulta, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * Posts id_consulta and the session pair.
     */
    @FormUrlEncoded
    @POST("ws/pte/enter-attention")
    Call<State> enterAttention(@Field("id_consulta") int id_consulta, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * Returns the same Atention list as getConsultationAccess, keyed by id_consulta instead of id.
     */
    @GET("ws/pte/get-attention-access")
    Call<ArrayList<Atention>> getAttentionAccess(@Query("id_consulta") int id_consulta, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Takes the same fields as lockConsultiationTraslator under its own path.
     */
    @FormUrlEncoded
    @POST("ws/pte/unlock-consultiation-traslator")
    Call<State> unlockConsultiationTraslator(@Field("id_consulta") int id_consulta, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * Returns ConsultationState like getConsultationState, but keyed by id_consulta.
     */
    @GET("ws/pte/get-consultation-state-translator")
    Call<ConsultationState> getConsultationStateTranslator(@Query("id_consulta") int id_consulta, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Posts id_consulta with the session pair.
     */
    @FormUrlEncoded
    @POST("ws/pte/finish-attention-translator")
    Call<State> finishAttentionTranslator(@Field("id_consulta") int id_consulta, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * The field names are App, osVersion and mensaje exactly as written, case included. A null
     * session token drops ps_token, but id_usuario is always sent.
     */
    @FormUrlEncoded
    @POST("ws/pte/log-error")
    Call<State> logError(@Field("App") String App, @Field("osVersion") String osVersion, @Field("mensaje") String mensaje, @Field("id_usuario") int id_usuario, @Field("ps_token") String ps_token);

    /**
     * No session; optionMembership is an int and always sent.
     */
    @GET("ws/usr/get-user-membership")
    Call<UserInfo> getUserMembership(@Query("optionMembership") int optionMembership, @Query("membership") String membership, @Query("document") String document);

    /**
     * Same membership and document inputs as getUserMembership, with the session pair in place of
     * optionMembership.
     */
    @GET("ws/pte/get-person-membership")
    Call<UserInfo> getPersonMembership(@Query("membership") String membership, @Query("document") String document, @Query("id_usuario") int id_usuario, @Query("ps_token") String ps_token);

    /**
     * Lists the Contact entries for the session user.
     */
    @GET("ws/pte/get-contact-alerts")
    Call<ArrayList<Contact>> getContactAlerts(@Query("id_usuario") int id_usuario, @Query("ps_token") String ps_token);

    /**
     * Adds a contact by phone number and name; a null name drops that field.
     */
    @FormUrlEncoded
    @POST("ws/pte/add-user-contact")
    Call<State> addUserContact(@Field("phoneNumber") String phoneNumber, @Field("contactName") String contactName, @Field("id_usuario") int id_usuario, @Field("ps_token") String ps_token);

    /**
     * idAlertContact picks the contact to change and is always sent as an int.
     */
    @FormUrlEncoded
    @POST("ws/pte/update-user-contact")
    Call<State> updateUserContact(@Field("phoneNumber") String phoneNumber, @Field("contactName") String contactName, @Field("idAlertContact") int idAlertContact, @Field("id_usuario") int id_usuario, @Field("ps_token") String ps_token);

    /**
     * tipoPoi is an int filter, always present in the query.
     */
    @GET("ws/pte/get-obtain-points")
    Call<ArrayList<MapUpcn>> getObtainPoints(@Query("tipoPoi") int tipoPoi, @Query("id_usuario") int id_usuario, @Query("ps_token") String ps_token);

    /**
     * Deletes by idAlertContact, the same key updateUserContact uses.
     */
    @FormUrlEncoded
    @POST("ws/pte/delete-user-contact")
    Call<State> deleteUserContact(@Field("idAlertContact") int idAlertContact, @Field("id_usuario") int id_usuario, @Field("ps_token") String ps_token);

    /**
     * lat and lng are doubles formatted by String.valueOf, so -34.6 is sent as "-34.6"; address is
     * dropped when null.
     */
    @FormUrlEncoded
    @POST("ws/pte/send-user-alert")
    Call<State> sendUserAlert(@Field("lat") double lat, @Field("lng") double lng, @Field("address") String address, @Field("id_usuario") int id_usuario, @Field("ps_token") String ps_token);

    /**
     * Needs only the int brand and returns ClientInfo.
     */
    @GET("ws/usr/get-login-params")
    Call<ClientInfo> getLoginParams(@Query("brand") int brand);

    /**
     * Overloaded with the next externalLogin, which posts to a different path. Java tells the two
     * apart by their parameter lists, and this one sends just brand and a token.
     */
    @FormUrlEncoded
    @POST("ws/usr/external-login-facebook")
    Call<User> externalLogin(@Field("brand") int brand, @Field("facebookToken") String facebookToken);

    /**
     * Identifies the user by a hash together with the usual device and push fields, plus email and
     * brand.
     */
    @FormUrlEncoded
    @POST("ws/usr/external-login")
    Call<User> externalLogin(@Field("hash") String hash, @Field("app_version") String app_version, @Field("app_build") String app_build, @Field("platform") String platform, @Field("platform_version") String platform_version, @Field("manufacturer") String manufacturer, @Field("model") String model, @Field("carrier") String carrier, @Field("userId") String userId, @Field("registrationId") String registrationId, @Field("firebaseToken") String firebaseToken, @Field("email") String email, @Field("brand") int brand);

    /**
     * Returns a User list using only the session pair, like associated.
     */
    @GET("ws/pte/family-group")
    Call<ArrayList<User>> familyGroup(@Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * especialidad is a boxed Integer, so null omits it, while idPatient is always sent.
     */
    @GET("ws/pte/authorize-practice")
    Call<AuthorizedPractice> authorizePractice(@Query("idPatient") int idPatient, @Query("tipoConsulta") String tipoConsulta, @Query("especialidad") Integer especialidad, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * The reply is declared as String, so how its body is read depends on the converters
     * registered on the Retrofit instance.
     */
    @GET("ws/pte/previous-consultation-get-link")
    Call<String> previousConsultationGetLink(@Query("idConsulta") int idConsulta, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * No session; brand, profile, user and pass go in the form body.
     */
    @FormUrlEncoded
    @POST("ws/usr/login-medicus")
    Call<UserLoginMedicus> loginMedicus(@Field("brand") int brand, @Field("profile") String profile, @Field("user") String user, @Field("pass") String pass);

    /**
     * Sends only the session pair and returns TermsAccepted.
     */
    @FormUrlEncoded
    @POST("ws/usr/accept-ty-c")
    Call<TermsAccepted> acceptTyC(@Field("id_usuario") int id_usuario, @Field("ps_token") String ps_token);

    /**
     * Resends the device and push fields for an existing session and returns User.
     */
    @FormUrlEncoded
    @POST("ws/usr/update-push-data")
    Call<User> updatePushData(@Field("app_version") String app_version, @Field("app_build") String app_build, @Field("platform") String platform, @Field("platform_version") String platform_version, @Field("manufacturer") String manufacturer, @Field("model") String model, @Field("carrier") String carrier, @Field("userId") String userId, @Field("registrationId") String registrationId, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * Every String left null is dropped, so one request can carry user and pass, a googleIdToken,
     * a facebookAuthResponse, or any mix of them; the reply is a Token.
     */
    @FormUrlEncoded
    @POST("ws/usr/pre-login-external")
    Call<Token> preLoginExternal(@Field("brand") int brand, @Field("user") String user, @Field("pass") String pass, @Field("googleIdToken") String googleIdToken, @Field("facebookAuthResponse") String facebookAuthResponse);

    /**
     * Polls with only the session pair; the reply is a State.
     */
    @GET("ws/usr/check-login-external-status")
    Call<State> checkLoginExternalStatus(@Query("id_usuario") int id_usuario, @Query("ps_token") String ps_token);

    /**
     * Returns one Specialty for a patient, with the language sent as userLanguageTag.
     */
    @GET("ws/pte/get-specialty-guard")
    Call<Specialty> getSpecialtyGuard(@Query("patientId") int patientId, @Query("userLanguageTag") String userLanguageTag, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Same as getSpecialtyGuard, except the language key is languageTag.
     */
    @GET("ws/pte/get-specialty-general-consultation")
    Call<Specialty> getSpecialtyGeneralConsultation(@Query("patientId") int patientId, @Query("languageTag") String languageTag, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Returns VideoPollInfo for one consultation.
     */
    @GET("ws/pte/get-video-poll-options")
    Call<VideoPollInfo> getVideoPollOptions(@Query("consultationId") int consultationId, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    @POST("ws/pte/send-poll")
    Call<State> sendPoll(@Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario, @Body VideoPollInfoQuery pollInfoResponse);

    /**
     * Sends the password with brand and the session pair; checkPasswordStrength below does the
     * same without a session.
     */
    @FormUrlEncoded
    @POST("ws/usr/check-password-strength-update")
    Call<State> checkPasswordStrengthUpdate(@Field("password") String password, @Field("brand") int brand, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * No session; brand and password are the only fields.
     */
    @FormUrlEncoded
    @POST("ws/usr/check-password-strength")
    Call<State> checkPasswordStrength(@Field("brand") int brand, @Field("password") String password);

    /**
     * Lists Pet objects for the session user, with the language sent as userLanguageTag.
     */
    @GET("ws/pte/pet-associated")
    Call<ArrayList<Pet>> petAssociated(@Query("userLanguageTag") String userLanguageTag, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Catalog of Species under the same language key as petAssociated.
     */
    @GET("ws/pte/species")
    Call<ArrayList<Species>> species(@Query("userLanguageTag") String userLanguageTag, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * Shares its name with the earlier sharedVcInfo but has a different path and different
     * parameters; channel and brand are ints and always sent, and no session pair is included.
     */
    @GET("ws/pte/shared-vc-info-channel")
    Call<SharedVc> sharedVcInfo(@Query("channel") int channel, @Query("token") String token, @Query("brand") int brand);

    /**
     * Posts vcToken with the person's name, gender, birthdate and the usual device fields, with no
     * session, and returns SharedConsultation.
     */
    @FormUrlEncoded
    @POST("ws/pte/confirm-shared-vc")
    Call<SharedConsultation> confirmSharedVc(@Field("vcToken") String vcToken, @Field("brand") int brand, @Field("gender") String gender, @Field("lastName") String lastName, @Field("firstName") String firstName, @Field("birthdate") String birthdate, @Field("channel") int channel, @Field("userId") String userId, @Field("registrationId") String registrationId, @Field("app_version") String app_version, @Field("app_build") String app_build, @Field("platform") String platform, @Field("platform_version") String platform_version, @Field("manufacturer") String manufacturer, @Field("model") String model, @Field("carrier") String carrier);

    /**
     * No session; profile, email and brand identify the account.
     */
    @FormUrlEncoded
    @POST("ws/usr/send-confirmation-code")
    Call<State> sendConfirmationCode(@Field("profile") String profile, @Field("email") String email, @Field("brand") int brand);

    /**
     * Same account fields as sendConfirmationCode plus the code received.
     */
    @FormUrlEncoded
    @POST("ws/usr/confirm-sms-activation-code")
    Call<State> confirmSmsActivationCode(@Field("profile") String profile, @Field("email") String email, @Field("brand") int brand, @Field("code") String code);

    /**
     * A GET keyed by actionToken plus the session pair that returns State.
     */
    @GET("ws/pte/user-discount")
    Call<State> userDiscount(@Query("actionToken") String actionToken, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * No session pair; the family member and the titular are each given as uid and country
     * Strings.
     */
    @GET("ws/pte/get-voucher-family")
    Call<UserInfo> getVoucherFamily(@Query("uIdFamilyMember") String uIdFamilyMember, @Query("country") String country, @Query("name") String name, @Query("lastName") String lastName, @Query("titular_uid") String titular_uid, @Query("titular_country") String titular_country);

    /**
     * No session and no user id are sent; the three Strings are the whole form.
     */
    @FormUrlEncoded
    @POST("ws/pte/set-relationship-user-ac")
    Call<State> setRelationshipUserAC(@Field("idFamilyMember") String idFamilyMember, @Field("idVoucher") String idVoucher, @Field("relationship") String relationship);

    /**
     * Like checkPayment without the int id.
     */
    @GET("ws/pte/check-offline-payment")
    Call<Payment> checkOfflinePayment(@Query("electronicReference") String electronicReference, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * code is an int here, while verifyCode sends code as a String.
     */
    @FormUrlEncoded
    @POST("ws/pte/add-instant-monitoring")
    Call<State> addInstantMonitoring(@Field("id_persona") int id_persona, @Field("code") int code, @Field("phoneNumber") String phoneNumber, @Field("monitoringType") String monitoringType, @Field("id_usuario") int id_usuario, @Field("ps_token") String ps_token);

    /**
     * No session; screen, language and brandId select the notifications.
     */
    @GET("ws/pte/get-user-notifications")
    Call<ArrayList<UserNotification>> getUserNotifications(@Query("screen") String screen, @Query("language") String language, @Query("brandId") int brandId);

    /**
     * Returns the InfoCancelConsultation data for one language tag.
     */
    @GET("ws/pte/get-info-cancel-consultation")
    Call<InfoCancelConsultation> getInfoCancelConsultation(@Query("languageTag") String languageTag, @Query("id_usuario") int id_usuario, @Query("ps_token") String ps_token);

    /**
     * Returns ConsultationState for one specialty id rather than for one consultation.
     */
    @GET("ws/pte/get-estimated-waiting-time")
    Call<ConsultationState> getEstimatedWaitingTime(@Query("specialty") int specialty, @Query("id_usuario") int id_usuario, @Query("ps_token") String ps_token);

    /**
     * Returns a User built from the session pair alone.
     */
    @GET("ws/pte/get-user-home-modules")
    Call<User> getUserHomeModules(@Query("id_usuario") int id_usuario, @Query("ps_token") String ps_token);

    /**
     * Returns AuthorizedPractice, the type authorizePractice also returns; payment is a String and
     * is dropped when null.
     */
    @GET("ws/pte/get-options-select-specialty")
    Call<AuthorizedPractice> getOptionsSelectSpecialty(@Query("specialty") int specialty, @Query("language") String language, @Query("payment") String payment, @Query("ps_token") String ps_token, @Query("id_usuario") int id_usuario);

    /**
     * The session travels as idUser and psToken here, not as id_usuario and ps_token; sending the
     * usual names would leave the server without these keys.
     */
    @FormUrlEncoded
    @POST("ws/usr/update-contact-info")
    Call<State> updateContactInfo(@Field("phone") String phone, @Field("email") String email, @Field("idUser") int idUser, @Field("psToken") String psToken);

    /**
     * Fetches one person by idPatient and returns User.
     */
    @GET("ws/pte/get-person-by-id")
    Call<User> getPersonById(@Query("idPatient") int idPatient, @Query("id_usuario") int id_usuario, @Query("ps_token") String ps_token);

    /**
     * Takes no parameters and no session.
     */
    @GET("ws/pte/get-country-codes")
    Call<ArrayList<CountryCodes>> getCountryCodes();

    /**
     * Returns PatientData for one patient id.
     */
    @GET("ws/pte/get-info-patient-anura")
    Call<PatientData> getInfoPatientAnura(@Query("idPatient") int idPatient, @Query("id_usuario") int id_usuario, @Query("ps_token") String ps_token);

    /**
     * Height, weight and the yes/no answers all go as Strings sent as given, with no number
     * formatting here.
     */
    @FormUrlEncoded
    @POST("ws/pte/update-info-patient-anura")
    Call<State> updateInfoPatientAnura(@Field("id_persona") int id_persona, @Field("altura") String altura, @Field("peso") String peso, @Field("fumador") String fumador, @Field("diabetico") String diabetico, @Field("hipertenso") String hipertenso, @Field("hiperenso_medicacion") String hiperenso_medicacion, @Field("id_usuario") int id_usuario, @Field("ps_token") String ps_token);

    /**
     * Sends the identification pair, phone, email, height and weight for one person, and returns
     * ExternalStudyResponse.
     */
    @FormUrlEncoded
    @POST("ws/pte/new-bio-params-study")
    Call<ExternalStudyResponse> newBioParamsStudy(@Field("id_persona") int id_persona, @Field("id_usuario") int id_usuario, @Field("id_tipo_identificacion") int id_tipo_identificacion, @Field("valor_identificacion") String valor_identificacion, @Field("numero_telefono") String numero_telefono, @Field("email") String email, @Field("altura") String altura, @Field("peso") String peso, @Field("idioma_tag") String idioma_tag, @Field("id_pais") String id_pais, @Field("ps_token") String ps_token);

    /**
     * Returns the same ExternalStudyResponse type as newBioParamsStudy from only a patient id and
     * a provider String.
     */
    @FormUrlEncoded
    @POST("ws/pte/new-external-study")
    Call<ExternalStudyResponse> newExternalStudy(@Field("idPatient") int idPatient, @Field("provider") String provider, @Field("id_usuario") int id_usuario, @Field("ps_token") String ps_token);

    @POST("ws/pte/external-study-result")
    Call<State> externalStudyResult(@Query("id_usuario") int id_usuario, @Query("ps_token") String ps_token, @Body ExternalStudyResultQuery externalStudyResult);

    /**
     * Uses idUser and psToken for the session, like updateContactInfo.
     */
    @FormUrlEncoded
    @POST("ws/usr/send-verification-code")
    Call<State> sendVerificationCode(@Field("numero_telefono") String numero_telefono, @Field("idioma_tag") String idioma_tag, @Field("idUser") int idUser, @Field("psToken") String psToken);

    /**
     * Sends both verificationCode and code as Strings, plus id_persona and phoneNumber, under the
     * idUser and psToken session keys.
     */
    @FormUrlEncoded
    @POST("ws/usr/verify-code")
    Call<State> verifyCode(@Field("verificationCode") String verificationCode, @Field("code") String code, @Field("id_persona") int id_persona, @Field("phoneNumber") String phoneNumber, @Field("idUser") int idUser, @Field("psToken") String psToken);

    /**
     * Returns PhoneValidationState rather than State, with the session under idUser and psToken.
     */
    @FormUrlEncoded
    @POST("ws/usr/validate-phone-number")
    Call<PhoneValidationState> validatePhoneNumber(@Field("phoneNumber") String phoneNumber, @Field("idUser") int idUser, @Field("psToken") String psToken);

    /**
     * causeId is a String here, while causeQuestions sends an int causeId. The reply is a raw
     * JsonElement.
     */
    @FormUrlEncoded
    @POST("ws/pte/add-voucher-consultation")
    Call<JsonElement> addVoucherConsultation(@Field("pacientId") int pacientId, @Field("clinicId") int clinicId, @Field("causeId") String causeId, @Field("specialtyId") int specialtyId, @Field("voucher") String voucher, @Field("origin") String origin, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * Two overloads share this path. Every entry of the assistCardInfo map becomes its own form
     * field; Retrofit throws IllegalArgumentException if the map itself, any key, or any value is
     * null. A key that matches a named field, such as origin, would be sent twice.
     */
    @FormUrlEncoded
    @POST("ws/pte/add-consultation")
    Call<JsonElement> addConsultation(@Field("pacientId") int pacientId, @Field("clinicId") int clinicId, @Field("paymentType") String paymentType, @Field("paymentTypeId") int paymentTypeId, @Field("causeId") String causeId, @Field("answers") String answers, @Field("causeComment") String causeComment, @Field("issueCost") String issueCost, @Field("specialtyId") int specialtyId, @Field("idCountry") String idCountry, @FieldMap HashMap<String, Object> assistCardInfo, @Field("origin") String origin, @Field("consultationLanguageTag") String consultationLanguageTag, @Field("translatorRequired") int translatorRequired, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * The overload that adds an int affiliate field and has no country, extra map or
     * translatorRequired, so none of those keys are sent.
     */
    @FormUrlEncoded
    @POST("ws/pte/add-consultation")
    Call<JsonElement> addConsultation(@Field("affiliate") int affiliate, @Field("pacientId") int pacientId, @Field("clinicId") int clinicId, @Field("paymentType") String paymentType, @Field("paymentTypeId") int paymentTypeId, @Field("causeId") String causeId, @Field("answers") String answers, @Field("causeComment") String causeComment, @Field("issueCost") String issueCost, @Field("specialtyId") int specialtyId, @Field("origin") String origin, @Field("consultationLanguageTag") String consultationLanguageTag, @Field("ps_token") String ps_token, @Field("id_usuario") int id_usuario);

    /**
     * No session is sent; a notification id plus device details form the whole request.
     */
    @FormUrlEncoded
    @POST("ws/pte/notify-push-reception")
    Call<State> notifyPushReception(@Field("idNotification") int idNotification, @Field("platform") String platform, @Field("osVersion") String osVersion, @Field("deviceName") String deviceName, @Field("label") String label);
}
