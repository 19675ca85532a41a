package ar.com.dorravan.doc24commons.controllers;

import android.content.Context;
import android.graphics.Bitmap;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.exceptions.Error404Exception;
import ar.com.dorravan.doc24commons.exceptions.LoginException;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.exceptions.NoConnectivityException;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.interfaces.SimpleCallback;
import ar.com.dorravan.doc24commons.model.Clinic;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.model.Country;
import ar.com.dorravan.doc24commons.model.IdentificationType;
import ar.com.dorravan.doc24commons.model.News;
import ar.com.dorravan.doc24commons.model.PatientAdded;
import ar.com.dorravan.doc24commons.model.Pet;
import ar.com.dorravan.doc24commons.model.PushUser;
import ar.com.dorravan.doc24commons.model.Question;
import ar.com.dorravan.doc24commons.model.Session;
import ar.com.dorravan.doc24commons.model.Terms;
import ar.com.dorravan.doc24commons.model.Token;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.model.Video;
import ar.com.dorravan.doc24commons.model.anura.InfoConfigAnura;
import ar.com.dorravan.doc24commons.parser.PatientAddedParser;
import ar.com.dorravan.doc24commons.services.ApiService;
import ar.com.dorravan.doc24commons.services.Doc24Constants;
import ar.com.dorravan.doc24commons.utils.Utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.exceptions.NullCauseException;
import ar.com.dorravan.doc24commons.exceptions.NullConsultationException;
import ar.com.dorravan.doc24commons.exceptions.SignupException;
import ar.com.dorravan.doc24commons.exceptions.StateException;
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
import ar.com.dorravan.doc24commons.model.ConsultationDetail;
import ar.com.dorravan.doc24commons.model.ConsultationState;
import ar.com.dorravan.doc24commons.model.Contact;
import ar.com.dorravan.doc24commons.model.Cost;
import ar.com.dorravan.doc24commons.model.CountryCodes;
import ar.com.dorravan.doc24commons.model.Doctor;
import ar.com.dorravan.doc24commons.model.EventType;
import ar.com.dorravan.doc24commons.model.FoursquareResponse;
import ar.com.dorravan.doc24commons.model.GooglePlaceResult;
import ar.com.dorravan.doc24commons.model.HealthInsurance;
import ar.com.dorravan.doc24commons.model.HealthInsurancePlan;
import ar.com.dorravan.doc24commons.model.HealthInsuranceSituation;
import ar.com.dorravan.doc24commons.model.InfoCancelConsultation;
import ar.com.dorravan.doc24commons.model.InsuranceType;
import ar.com.dorravan.doc24commons.model.JournalEvent;
import ar.com.dorravan.doc24commons.model.Language;
import ar.com.dorravan.doc24commons.model.LanguageAvailable;
import ar.com.dorravan.doc24commons.model.LinkConsultationDataAC;
import ar.com.dorravan.doc24commons.model.MapUpcn;
import ar.com.dorravan.doc24commons.model.OfflineConsultation;
import ar.com.dorravan.doc24commons.model.PatientConsultations;
import ar.com.dorravan.doc24commons.model.PatientData;
import ar.com.dorravan.doc24commons.model.Payment;
import ar.com.dorravan.doc24commons.model.PersonInfo;
import ar.com.dorravan.doc24commons.model.PersonInsurance;
import ar.com.dorravan.doc24commons.model.PhoneValidationState;
import ar.com.dorravan.doc24commons.model.Place;
import ar.com.dorravan.doc24commons.model.Post;
import ar.com.dorravan.doc24commons.model.SearchDocResults;
import ar.com.dorravan.doc24commons.model.SearchFilter;
import ar.com.dorravan.doc24commons.model.SharedChat;
import ar.com.dorravan.doc24commons.model.SharedConsultation;
import ar.com.dorravan.doc24commons.model.SharedVc;
import ar.com.dorravan.doc24commons.model.Specialty;
import ar.com.dorravan.doc24commons.model.SpecialtyProfessional;
import ar.com.dorravan.doc24commons.model.Species;
import ar.com.dorravan.doc24commons.model.State;
import ar.com.dorravan.doc24commons.model.Study;
import ar.com.dorravan.doc24commons.model.StudyType;
import ar.com.dorravan.doc24commons.model.TermsAccepted;
import ar.com.dorravan.doc24commons.model.Upload;
import ar.com.dorravan.doc24commons.model.UserInfo;
import ar.com.dorravan.doc24commons.model.UserLoginMedicus;
import ar.com.dorravan.doc24commons.model.UserNotification;
import ar.com.dorravan.doc24commons.model.VcOngoing;
import ar.com.dorravan.doc24commons.model.VersionApp;
import ar.com.dorravan.doc24commons.model.VideoPollInfo;
import ar.com.dorravan.doc24commons.model.VideoPollInfoQuery;
import ar.com.dorravan.doc24commons.model.anura.ExternalStudyResponse;
import ar.com.dorravan.doc24commons.model.anura.ExternalStudyResultQuery;
import ar.com.dorravan.doc24commons.parser.StateParser;
import ar.com.dorravan.doc24commons.parser.UserParser;
import ar.com.dorravan.doc24commons.services.StateService;
import com.google.gson.JsonElement;

/**
 * Sends requests through the API service objects and passes the result or error
 * to a callback.
 */
public class ApiController {

    // doc24 environment urls
    public static final String PROD_ENDPOINT = "https://api.doc24.com.ar";
    public static final String DEMO_ENDPOINT = "https://demoapi.doc24.com.ar";
    public static final String TEST_ENDPOINT = "https://tapi.doc24.com.ar";
    public static final String DEV_ENDPOINT = "https://dapi.doc24.com.ar";

    /**
     * Second group of host constants next to the group above. Nothing in this class reads either
     * group: every request is built from WS_ENDPOINT, which comes only from the constructor
     * argument.
     */
    public static final String DEV_ENDPOINT_AC = "https://dapiaws.doc24.com.ar";
    public static final String TEST_ENDPOINT_AC = "https://tapiaws.doc24.com.ar";
    public static final String DEMO_ENDPOINT_AC = "https://demoapiaws.doc24.com.ar";
    public static final String PROD_ENDPOINT_AC = "https://apiaws.doc24.com.ar";


    /**
     * Created on first use by client() and reused afterwards, so the three Retrofit services and
     * every raw multipart upload share one connection pool and the same timeouts.
     */
    private OkHttpClient rest;
    /**
     * Used for connectivity checks, for the cache directory that holds temporary picture files,
     * for string resources and for package information; it is held for the controller's whole
     * life.
     */
    private Context context;
    /**
     * Base URL of the main backend. Retrofit uses it as the service base, and the multipart
     * methods append a path and query string to it by plain string concatenation, so the value
     * must not end in a slash for those URLs to come out with a single separator. logError also
     * compares it by exact string match.
     */
    private String WS_ENDPOINT;
    /**
     * Main Retrofit proxy; every backend call except the place lookups and the raw multipart
     * uploads goes through it.
     */
    private ApiService service;
    /**
     * Proxy bound to the Foursquare host; only getPlaces calls it.
     */
    private ApiService serviceFoursquare;
    /**
     * Proxy bound to the Google Maps host; only getGooglePlaces and getGooglePlacesReverse call
     * it.
     */
    private ApiService serviceGPlace;

    /**
     * Builds all three services eagerly, so a malformed WS_ENDPOINT makes Retrofit.Builder.baseUrl
     * throw here rather than on the first request. The context must be non-null, because nearly
     * every method reads it before doing anything else.
     */
    public ApiController(Context context, String WS_ENDPOINT) {
        this.context = context;
        this.WS_ENDPOINT = WS_ENDPOINT;

        // One Gson instance feeds all three converters. Timestamps must match the pattern with a
        // numeric zone offset such as -0300 after the seconds; a field in another layout makes
        // conversion fail, and Retrofit then reports the whole response through onFailure instead
        // of onResponse.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();

        // client() is called once per service, but only the first call builds an OkHttpClient; the
        // second and third get the cached instance.
        service = new Retrofit.Builder()
                .baseUrl(this.WS_ENDPOINT)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client())
                .build()
                .create(ApiService.class);

        // Same converter and client as the main service, only the base URL differs; the relative
        // paths declared in ApiService resolve against this host.
        serviceFoursquare = new Retrofit.Builder()
                .baseUrl("https://api.foursquare.com/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client())
                .build()
                .create(ApiService.class);

        // Same set-up again, bound to the Google Maps host.
        serviceGPlace = new Retrofit.Builder()
                .baseUrl("https://maps.googleapis.com/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client())
                .build()
                .create(ApiService.class);
    }

    /**
     * Returns the shared client, building it on the first call. There is no locking; uniqueness
     * holds because the constructor calls this method itself before any other method can run, so
     * every later call finds rest already set.
     */
    private OkHttpClient client() {
        if (rest == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Read timeout 30 seconds and write timeout 60 seconds; the longer write limit gives
            // picture and file uploads more time to send their bodies. The connect timeout keeps
            // the OkHttp default.
            builder.readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS);

            // Cached in the field so later calls skip the builder entirely.
            rest = builder.build();
        }
        return rest;
    }


    /**
     * Logs in with an identification type and value plus device and push metadata, and delivers
     * the logged-in User. Failures arrive as LoginException for rejected credentials,
     * Error404Exception for any other non-200 status, NoConnectivityException when offline, or the
     * raw Throwable on a transport or conversion failure.
     */
    public void login(String identificationType, String identificationValue, String appVersion, String build, String operatingSystem, String os_version, String manufacturer, String model, String mobile_carrier, PushUser pushUser, int id_app, final ObjectCallback callback) {
        // The offline check runs before anything is built, so no request is made and the callback
        // runs synchronously on the caller's thread, before login returns.
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        // Missing device fields are replaced with fixed placeholder texts, so the backend always
        // receives a value for manufacturer, model and carrier.
        if (manufacturer == null) {
            manufacturer = "Manufacturer Unknown";
        }

        if (model == null) {
            model = "Model Unknown";
        }

        if (mobile_carrier == null) {
            mobile_carrier = "Carrier Unknown";
        }

        // The push identifiers default to empty strings, so they stay "" when there is no PushUser
        // or when its field is null.
        String deviceId = "";
        String pushNotificationRecipe = "";
        String firebaseToken = "";

        if (pushUser != null) {
            if (pushUser.userId != null) {
                deviceId = pushUser.userId;
            }
            if (pushUser.registrationId != null) {
                pushNotificationRecipe = pushUser.registrationId;
            }
            // Copied as is, so firebaseToken becomes null when a PushUser exists but holds no
            // token, unlike the two fields above, which keep their "" default in that case.
            firebaseToken = pushUser.firebaseToken;
        }
        String language = "";
        // Only brand 1 sends the device language; every other brand sends an empty string in that
        // slot.
        if (CommonApp.BRAND == 1) {
            language = Utils.getMobileLanguage();
        }
        // Every argument is positional, so this order must match ApiService.login exactly; id_app
        // is passed through untouched.
        service.login(identificationType, identificationValue, appVersion, build, operatingSystem, os_version, manufacturer, model, mobile_carrier, deviceId, pushNotificationRecipe, firebaseToken, id_app, language)
                .enqueue(new Callback<User>() {
                    @Override
                    public void onResponse(Call<User> call, Response<User> response) {

                        // A 401 carries a JSON error body that decides which LoginException is
                        // built. Worked cases: {"reset":1,"mensaje":"m"} gives
                        // LoginException("error","m") because error is absent and defaults to
                        // "error"; {"error":"e"} gives LoginException("e", null); a body with
                        // neither key, such as {"x":1}, gives LoginException carrying the whole
                        // body text.
                        if (response.code() == 401) { // Unauthorized
                            try {
                                // A 401 with no error body produces a plain LoginException without
                                // any detail.
                                if (response.errorBody() != null) {
                                    // the error body can only be read once
                                    String errorBody = response.errorBody().string();
                                    // A body that is not a JSON object throws JSONException here,
                                    // which the catch below turns into a plain LoginException.
                                    JSONObject errorResponse = new JSONObject(errorBody);
                                    // getInt also throws JSONException when reset holds something
                                    // that is not a number. A reset of 0 or 2 does not match and
                                    // falls through to the error-key and raw-body cases.
                                    if (errorResponse.has("reset") && errorResponse.getInt("reset") == 1) {
                                        // With reset 1 the description falls back to "error" when
                                        // the key is missing, whereas the branch below only reads
                                        // error after checking it is present.
                                        String errorDesc = errorResponse.optString("error", "error");
                                        String messageRaw = errorResponse.optString("mensaje", null);
                                        callback.done(new LoginException(errorDesc, messageRaw), null);
                                        return;
                                    } else {
                                        if (errorResponse.has("error")) {
                                            String errorDesc = errorResponse.optString("error", null);
                                            String messageRaw = errorResponse.optString("mensaje", null);
                                            callback.done(new LoginException(errorDesc, messageRaw), null);
                                        } else {
                                            // Without an error key the complete body string
                                            // becomes the exception's single argument, so the
                                            // caller can still show what the backend sent.
                                            callback.done(new LoginException(errorBody), null);
                                        }
                                    }
                                } else {
                                    // No body to read: the caller only learns that the login was
                                    // refused.
                                    callback.done(new LoginException(), null);
                                }
                            } catch (IOException e) {
                                // Reading the body (IOException) or parsing it (JSONException)
                                // both degrade to a plain LoginException, so every 401 path ends
                                // with exactly one callback.
                                e.printStackTrace();
                                callback.done(new LoginException(), null);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.done(new LoginException(), null);
                            }
                            // Stops the 401 case from reaching the 200 handling; each 401 path
                            // above has already called the callback.
                            return;
                        } else if (response.code() != 200) {
                            // Any status that is neither 401 nor 200, server errors included, is
                            // reported as Error404Exception, so the caller cannot tell a missing
                            // endpoint from a failing server.
                            callback.done(new Error404Exception(), null);
                            return;
                        } else {
                            // Backend responds 200 even if the login fails
                            User loggedUser = response.body();
                            // An id_usuario of 0 marks the failed login inside the 200 response;
                            // any other id is taken as a valid session and the User is handed over
                            // whole.
                            if (loggedUser.id_usuario == 0) {
                                callback.done(new LoginException(), null);
                            } else {
                                callback.done(null, loggedUser);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<User> call, Throwable t) {
                        // Transport errors and body-conversion errors arrive here. The Throwable
                        // is passed on cast to Exception, and a null throwable produces no
                        // callback at all.
                        if (t != null) {
                            callback.done((Exception) t, null);
                        }
                    }
                });
    }
    /**
     * Fetches a Session for the user's token pair. The null-user check runs before the
     * connectivity check, so a missing user is reported as MethodAuthException even while offline.
     */
    public void getPrecallToken(User user, final ObjectCallback callback) {
        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.precall(user.ps_token, user.id_usuario)
                .enqueue(new Callback<Session>() {
                    @Override
                    public void onResponse(Call<Session> call, Response<Session> response) {

                        // A 401 means the token pair was rejected and becomes MethodAuthException;
                        // every other non-200 status becomes Error404Exception.
                        if (response.code() == 401) { // Unauthorized
                            callback.done(new MethodAuthException(), null);
                            return;
                        } else if (response.code() != 200) {
                            callback.done(new Error404Exception(), null);
                            return;
                        }
                        // The Session body is handed over without any field check; interpreting it
                        // is left to the caller.
                        callback.done(null, response.body());

                    }

                    @Override
                    public void onFailure(Call<Session> call, Throwable t) {
                        if (t != null) {
                            callback.done((Exception) t, null);
                        }
                    }
                });
    }
    /**
     * Loads FAQ questions for an app id and a language. The call needs no User, so there is no 401
     * branch: a 401 would be reported as Error404Exception like any other non-200.
     */
    public void getFAQ(int appID, String language, final ListCallback callback) {
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.faq(appID, language)
                .enqueue(new Callback<ArrayList<Question>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Question>> call, Response<ArrayList<Question>> response) {

                        if (response.code() != 200) {
                            callback.done(new Error404Exception(), null);
                            return;
                        }

                        // The list reaches the callback exactly as returned, without sorting or
                        // filtering.
                        callback.done(null, response.body());
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Question>> call, Throwable t) {
                        if (t != null) {
                            callback.done((Exception) t, null);
                        }
                    }
                });
    }

    /**
     * Loads news items for the given app identifier; being a public call, it checks only
     * connectivity.
     */
    public void getNews(String app, final ListCallback callback) {   //novedades
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.news(app)
                .enqueue(new Callback<ArrayList<News>>() {
                    @Override
                    public void onResponse(Call<ArrayList<News>> call, Response<ArrayList<News>> response) {

                        // Same status rule as getFAQ: only 200 counts as success and anything else
                        // is Error404Exception.
                        if (response.code() != 200) {
                            callback.done(new Error404Exception(), null);
                            return;
                        }

                        callback.done(null, response.body());
                    }

                    @Override
                    public void onFailure(Call<ArrayList<News>> call, Throwable t) {
                        if (t != null) {
                            callback.done((Exception) t, null);
                        }
                    }
                });
    }
    /**
     * Lists clinics for the logged-in user without any search criteria, unlike getClinics, which
     * filters by consultation and pages the result.
     */
    public void getClinics2(User user, final ListCallback callback) {
        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
        service.clinics2(user.ps_token, user.id_usuario)
                .enqueue(new Callback<ArrayList<Clinic>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Clinic>> call, Response<ArrayList<Clinic>> response) {

                        // Token rejection and other statuses are split so the caller can send the
                        // user back to login only on a 401.
                        if (response.code() == 401) { // Unauthorized
                            callback.done(new MethodAuthException(), null);
                            return;
                        } else if (response.code() != 200) {
                            callback.done(new Error404Exception(), null);
                            return;
                        }
                        callback.done(null, response.body());

                    }

                    @Override
                    public void onFailure(Call<ArrayList<Clinic>> call, Throwable t) {
                        if (t != null) {
                            callback.done((Exception) t, null);
                        }
                    }
                });
    }
    /**
     * Requests a Token for the user's session, with the same guard order as getPrecallToken: user
     * first, then connectivity.
     */
    public void getAccessToken(User user, final ObjectCallback callback) {
        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.accessToken(user.ps_token, user.id_usuario)
                .enqueue(new Callback<Token>() {
                    @Override
                    public void onResponse(Call<Token> call, Response<Token> response) {

                        if (response.code() == 401) { // Unauthorized
                            callback.done(new MethodAuthException(), null);
                            return;
                        } else if (response.code() != 200) {
                            callback.done(new Error404Exception(), null);
                            return;
                        }

                        // The Token is passed on as the callback's object; no field of it is
                        // checked here.
                        callback.done(null, response.body());

                    }

                    @Override
                    public void onFailure(Call<Token> call, Throwable t) {
                        if (t != null) {
                            callback.done((Exception) t, null);
                        }
                    }
                });
    }
    /**
     * Searches clinics for a consultation, one page at a time. consultation is read without a null
     * check, so it must be non-null; order is passed through unchanged.
     */
    public void getClinics(User user, int order, int page, Consultation consultation, final ListCallback callback) {
        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        String insurance = null;
        // A healthId of 0 means no insurance was chosen, so insurance stays null instead of
        // becoming "0". Example: healthId 0 sends null, healthId 35 sends "35".
        if (consultation.healthId != 0) {
            insurance = String.valueOf(consultation.healthId);
        }

        // paymentTypeId is sent as is, including 0.
        int id_tipo_pago = consultation.paymentTypeId;
        // Page size and offset both come from Doc24Constants.Pager, so this search pages the same
        // way as healthAppointments, voucherAppointments, electronicAppointments and chatDoctors.
        int limit = Doc24Constants.Pager.LIMIT;
        int offset = Doc24Constants.Pager.OFFSET(page);

        // Patient age and specialty come from consultation; the token pair goes last, matching the
        // ApiService.clinics signature.
        service.clinics(consultation.pacientAge, consultation.specialtyId, insurance, id_tipo_pago, order, limit, offset, user.ps_token, user.id_usuario)
                .enqueue(new Callback<ArrayList<Clinic>>() {

                    @Override
                    public void onResponse(Call<ArrayList<Clinic>> call, Response<ArrayList<Clinic>> response) {

                        if (response.code() == 401) { // Unauthorized
                            callback.done(new MethodAuthException(), null);
                            return;
                        } else if (response.code() != 200) {
                            callback.done(new Error404Exception(), null);
                            return;
                        }

                        callback.done(null, response.body());

                    }

                    @Override
                    public void onFailure(Call<ArrayList<Clinic>> call, Throwable t) {
                        if (t != null) {
                            callback.done((Exception) t, null);
                        }
                    }
                });
    }
    /**
     * Fetches the terms text for the configured brand and the given language; no login is needed.
     */
    public void getTerms(String language, final ObjectCallback callback) {
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        // The brand is read from the global CommonApp.BRAND rather than a parameter, so the result
        // depends on how the app was set up at startup.
        service.disclaimer(CommonApp.BRAND, language)
                .enqueue(new Callback<Terms>() {
                    @Override
                    public void onResponse(Call<Terms> call, Response<Terms> response) {

                        if (response.code() != 200) {
                            callback.done(new Error404Exception(), null);
                            return;
                        }

                        callback.done(null, response.body());
                    }

                    @Override
                    public void onFailure(Call<Terms> call, Throwable t) {
                        if (t != null) {
                            callback.done((Exception) t, null);
                        }
                    }
                });
    }
    /**
     * Fetches InfoConfigAnura for a language. Here connectivity is checked before the null user,
     * the reverse of most authenticated calls in this class.
     */
    public void getInfoConfigAnura(String idLanguage, User user, final ObjectCallback callback) {
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        service.getInfoConfigAnura(idLanguage, user.ps_token, user.id_usuario)
                .enqueue(new Callback<InfoConfigAnura>() {
                    @Override
                    public void onResponse(Call<InfoConfigAnura> call, Response<InfoConfigAnura> response) {

                        // There is no 401 branch, so a rejected token is reported as
                        // Error404Exception rather than MethodAuthException.
                        if (response.code() != 200) {
                            callback.done(new Error404Exception(), null);
                            return;
                        }

                        callback.done(null, response.body());
                    }

                    @Override
                    public void onFailure(Call<InfoConfigAnura> call, Throwable t) {
                        if (t != null) {
                            callback.done((Exception) t, null);
                        }
                    }
                });
    }
    /**
     * Loads the country list; no login is needed and only 200 counts as success.
     */
    public void getCountries(final ListCallback callback) {       //SOLICITA LISTA PAISES
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.countries()
                .enqueue(new Callback<ArrayList<Country>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Country>> call, Response<ArrayList<Country>> response) {

                        if (response.code() != 200) {
                            callback.done(new Error404Exception(), null);
                            return;
                        }

                        callback.done(null, response.body());
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Country>> call, Throwable t) {
                        if (t != null) {
                            callback.done((Exception) t, null);
                        }
                    }
                });
    }
    /**
     * Loads identification types for one country; country and its id_pais must be non-null.
     */
    public void getIdentificationTypes(Country country, final ListCallback callback) {          //tipo documento
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        // The country id is upper-cased before sending, so "ab" and "AB" produce the same request.
        service.identificationTypes(country.id_pais.toUpperCase())
                .enqueue(new Callback<ArrayList<IdentificationType>>() {
                    @Override
                    public void onResponse(Call<ArrayList<IdentificationType>> call, Response<ArrayList<IdentificationType>> response) {

                        if (response.code() != 200) {
                            callback.done(new Error404Exception(), null);
                            return;
                        }

                        callback.done(null, response.body());
                    }

                    @Override
                    public void onFailure(Call<ArrayList<IdentificationType>> call, Throwable t) {
                        if (t != null) {
                            callback.done((Exception) t, null);
                        }
                    }
                });
    }
    /**
     * Same lookup as getIdentificationTypes, through the identificationTypesAll endpoint with a
     * fixed second argument of 1.
     */
    public void getIdentificationTypesAll(Country country, final ListCallback callback) {
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.identificationTypesAll(country.id_pais.toUpperCase(), 1)
                .enqueue(new Callback<ArrayList<IdentificationType>>() {
                    @Override
                    public void onResponse(Call<ArrayList<IdentificationType>> call, Response<ArrayList<IdentificationType>> response) {

                        if (response.code() != 200) {
                            callback.done(new Error404Exception(), null);
                            return;
                        }

                        callback.done(null, response.body());
                    }

                    @Override
                    public void onFailure(Call<ArrayList<IdentificationType>> call, Throwable t) {
                        if (t != null) {
                            callback.done((Exception) t, null);
                        }
                    }
                });
    }
    /**
     * Delivers only the first Video of the returned list, not the list itself.
     */
    public void getHomeVideo(final ObjectCallback callback) {
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
        service.homeVideo()
                .enqueue(new Callback<ArrayList<Video>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Video>> call, Response<ArrayList<Video>> response) {

                        if (response.code() != 200) {
                            callback.done(new Error404Exception(), null);
                            return;
                        }

                        ArrayList<Video> videos = response.body();
                        // A null or empty list is reported as Error404Exception, so the success
                        // path always has an element to hand over.
                        if (videos == null || videos.isEmpty()) {
                            callback.done(new Error404Exception(), null);
                            return;
                        }
                        callback.done(null, videos.get(0));
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Video>> call, Throwable t) {
                        if (t != null) {
                            callback.done((Exception) t, null);
                        }
                    }
                });
    }

    /**
     * Adds an associated person by posting a multipart form, optionally with a picture, and
     * reports the new patient id. user is not null-checked and is dereferenced when the URL is
     * built, so it must be non-null.
     */
    public void addPerson(User user, User person, Bitmap picture, final SimpleCallback callback) {
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException());
            return;
        }
        // The multipart body is built by hand because the request can carry a file part; the form
        // field names are the backend's and must stay exactly as written.
        MultipartBody.Builder mpbuilder = new MultipartBody.Builder();
        mpbuilder.setType(MultipartBody.FORM);

        // Every value here must be non-null: OkHttp's addFormDataPart does not accept a null value
        // and throws before any request is sent. Numeric ids become text through String.valueOf.
        mpbuilder
                .addFormDataPart("apellido", person.apellido)
                .addFormDataPart("nombre", person.nombre)
                .addFormDataPart("id_tipo_identificacion", String.valueOf(person.id_tipo_identificacion))
                .addFormDataPart("valor_identificacion", person.valor_identificacion)
                .addFormDataPart("id_pais", person.id_pais)
                .addFormDataPart("fecha_nacimiento", person.fecha_nacimiento)
                .addFormDataPart("sexo", person.sexo)
                .addFormDataPart("p_id_idioma", String.valueOf(person.id_idioma));

        // status is optional and is only added when Utils.isValid accepts it.
        if (Utils.isValid(person.status)) {
            mpbuilder.addFormDataPart("status", person.status);
        }

        // The bitmap is written to a file in the app's cache directory as JPEG at quality 60, and
        // that file is streamed as the attachment. Math.random() makes the file name differ
        // between uploads.
        if (picture != null) {
            try {
                String filepath = context.getCacheDir().getAbsolutePath() +
                        File.separator + "file_" + String.valueOf(Math.random());
                FileOutputStream fos = new FileOutputStream(filepath);
                picture.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                fos.close();
                File file1 = new File(filepath);
                mpbuilder.addFormDataPart("contenido_adjunto", "user_picture.jpg",
                        RequestBody.create(MediaType.parse("image/jpg"), file1));
            } catch (Exception e) {
                // Any failure while writing the picture ends the method here: no request is sent
                // and the exception itself reaches the callback.
                callback.done(e);
                return;
            }
        }

        // Parametro
        Request.Builder builder = new Request.Builder();
        // The session token pair travels in the query string because the body is multipart form
        // data rather than Retrofit fields.
        String params = "?psToken=" + user.ps_token + "&psIdUsuario=" + user.id_usuario;

        builder.url(WS_ENDPOINT + "/ws/pte/personas-asociadas/agregar" + params);
        builder.post(mpbuilder.build());
        // OkHttp runs these callbacks on one of its background threads, unlike Retrofit on
        // Android, which posts to the main thread, so the callback must not touch views directly.
        client().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                if (e != null) {
                    callback.done(e);
                }
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                // Closing the response on each error path releases the connection back to the
                // pool, since the body is not read there.
                if (response.code() == 401) { // Unauthorized
                    response.close();
                    callback.done(new MethodAuthException());
                    return;
                } else if (response.code() != 200) {
                    response.close();
                    callback.done(new Error404Exception());
                    return;
                }

                // string() reads the whole body and closes it. PatientAddedParser turns it into a
                // PatientAdded; state 1 means success, and patientId becomes the single callback
                // value.
                PatientAdded patientAdded = PatientAddedParser.Parse(response.body().string());

                if (patientAdded.state == 1) {
                    callback.done(patientAdded.patientId);
                } else {
                    // A failed add reports the backend's message as a plain Exception when one is
                    // present, otherwise a StateException.
                    if (patientAdded.message != null) {
                        callback.done(new Exception(patientAdded.message));
                    } else {
                        callback.done(new StateException());
                    }
                }
            }
        });
    }
    /**
     * Adds an associated pet with the same multipart flow as addPerson. The form carries nombre,
     * fecha_nacimiento, sexo, id_especie, raza and otros_datos, and the picture part is named
     * pet_picture.jpg.
     */
    public void addPet(User user, Pet pet, Bitmap picture, final SimpleCallback callback) { //MASCOTA
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException());
            return;
        }
        MultipartBody.Builder mpbuilder = new MultipartBody.Builder();
        mpbuilder.setType(MultipartBody.FORM);

        mpbuilder
                .addFormDataPart("nombre", pet.nombre)
                .addFormDataPart("fecha_nacimiento", pet.fecha_nacimiento)
                .addFormDataPart("sexo", pet.sexo)
                .addFormDataPart("id_especie", String.valueOf(pet.idEspecie))
                .addFormDataPart("raza", pet.raza)
                .addFormDataPart("otros_datos", pet.otrosDatos);

        if (picture != null) {
            try {
                String filepath = context.getCacheDir().getAbsolutePath() +
                        File.separator + "file_" + String.valueOf(Math.random());
                FileOutputStream fos = new FileOutputStream(filepath);
                picture.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                fos.close();
                File file1 = new File(filepath);
                mpbuilder.addFormDataPart("contenido_adjunto", "pet_picture.jpg",
                        RequestBody.create(MediaType.parse("image/jpg"), file1));
            } catch (Exception e) {
                callback.done(e);
                return;
            }
        }

        // Parametro
        Request.Builder builder = new Request.Builder();
        String params = "?psToken=" + user.ps_token + "&psIdUsuario=" + user.id_usuario;

        // Same query-string authentication as addPerson, on the pet path.
        builder.url(WS_ENDPOINT + "/ws/pte/mascotas-asociadas/agregar" + params);
        builder.post(mpbuilder.build());
        client().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                if (e != null) {
                    callback.done(e);
                }
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                if (response.code() == 401) { // Unauthorized
                    response.close();
                    callback.done(new MethodAuthException());
                    return;
                } else if (response.code() != 200) {
                    response.close();
                    callback.done(new Error404Exception());
                    return;
                }

                // Pet additions reuse PatientAddedParser, so success is again state 1 and the new
                // id comes from patientId.
                PatientAdded patientAdded = PatientAddedParser.Parse(response.body().string());

                if (patientAdded.state == 1) {
                    callback.done(patientAdded.patientId);
                } else {
                    if (patientAdded.message != null) {
                        callback.done(new Exception(patientAdded.message));
                    } else {
                        callback.done(new StateException());
                    }
                }
            }
        });
    }

    /**
     * Registers a new user with a multipart form and delivers the created User. No session token
     * is needed, and any status other than 200, 401 included, becomes Error404Exception.
     */
    public void signup(User nuevoUsuario, Bitmap bitmap, String id_brand, String app_version, String platform, String platform_version, String manufacturer, String model, String carrier, PushUser pushUser, final ObjectCallback callback) {

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        // Same device placeholders as login, so the backend gets a value for each device field.
        if (manufacturer == null)
            manufacturer = "Manufacturer Unknown";
        if (model == null)
            model = "Model Unknown";
        if (carrier == null)
            carrier = "Carrier Unknown";

        // The push ids default to "" when pushUser or the field is null; no Firebase token is sent
        // on this path.
        String push_user_id = (pushUser != null && pushUser.userId != null) ? pushUser.userId : "";
        String push_registration_id = (pushUser != null && pushUser.registrationId != null) ? pushUser.registrationId : "";

        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
        // The password comes from nuevoUsuario.getPass(); forzar_reset_password,
        // id_tipo_identificacion and id_idioma go through String.valueOf. All values here must be
        // non-null for the form builder.
        multipartBodyBuilder
                .addFormDataPart("apellido", nuevoUsuario.apellido)
                .addFormDataPart("nombre", nuevoUsuario.nombre)
                .addFormDataPart("id_tipo_identificacion", String.valueOf(nuevoUsuario.id_tipo_identificacion))
                .addFormDataPart("valor_identificacion", nuevoUsuario.valor_identificacion)
                .addFormDataPart("id_pais", nuevoUsuario.id_pais)
                .addFormDataPart("fecha_nacimiento", nuevoUsuario.fecha_nacimiento)
                .addFormDataPart("forzar_reset_password", String.valueOf(nuevoUsuario.forzar_reset_password))
                .addFormDataPart("sexo", nuevoUsuario.sexo)
                .addFormDataPart("p_id_idioma", String.valueOf(nuevoUsuario.id_idioma))
                .addFormDataPart("email", nuevoUsuario.email)
                .addFormDataPart("password", nuevoUsuario.getPass())
                .addFormDataPart("brand", id_brand)
                .addFormDataPart("app_version", app_version)
                .addFormDataPart("platform", platform)
                .addFormDataPart("platform_version", platform_version)
                .addFormDataPart("manufacturer", manufacturer)
                .addFormDataPart("model", model)
                .addFormDataPart("carrier", carrier)
                .addFormDataPart("push_user_id", push_user_id)
                .addFormDataPart("push_registration_id", push_registration_id);

        // Brand-specific parts are chosen by comparing id_brand as text, so "1" matches brand 1
        // but "01" or " 1" do not. Brand 1 adds the device language as tag_idioma.
        if (String.valueOf(1).equals(id_brand))
            multipartBodyBuilder.addFormDataPart("tag_idioma", Utils.getMobileLanguage());

        // Brands 7, 17 and 22 send numeroAfiliado under brand_id; other brands omit the part.
        if (String.valueOf(7).equals(id_brand) || String.valueOf(17).equals(id_brand) || String.valueOf(22).equals(id_brand))
            multipartBodyBuilder.addFormDataPart("brand_id", nuevoUsuario.numeroAfiliado);

        // Brand 19 adds the phone number. Each of these three tests compares a different value, so
        // one id_brand matches at most one of them.
        if (String.valueOf(19).equals(id_brand))
            multipartBodyBuilder.addFormDataPart("telefono", nuevoUsuario.numero_telefono);

        // Picture handling mirrors addPerson: JPEG at quality 60 in a randomly named cache file,
        // and a write failure ends the call with that exception.
        if (bitmap != null) {
            try {
                final String fileName = context.getCacheDir().getAbsolutePath() + File.separator + "file_" + String.valueOf(Math.random());
                FileOutputStream fileOutputStream = new FileOutputStream(fileName);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fileOutputStream);
                fileOutputStream.close();

                File file = new File(fileName);

                RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                multipartBodyBuilder.addFormDataPart("contenido_adjunto", "user_picture.jpg", fileBody);
            } catch (Exception e) {
                callback.done(e, null);
                return;
            }
        }


        Request.Builder builder = new Request.Builder();
        // No query string here: registration runs without a session.
        builder.url(WS_ENDPOINT + "/ws/usr/register-user");
        builder.post(multipartBodyBuilder.build());

        Request request = builder.build();

        okhttp3.Call call = client().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                if (e != null)
                    callback.done(e, null);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                // Every non-200 status collapses to Error404Exception, and the unread body is
                // closed.
                if (response.code() != 200) {
                    response.close();
                    callback.done(new Error404Exception(), null);
                    return;
                }
                // UserParser yields null for a body it cannot turn into a User; the HTTP reason
                // phrase from response.message() then becomes the SignupException text.
                User usuario = UserParser.Parse(response.body().string());
                if (usuario == null) {
                    callback.done(new SignupException(response.message()), null);
                    return;
                }
                // state 1 means the account was created and the parsed User is delivered;
                // otherwise the backend message is wrapped in a SignupException.
                if (usuario.state == 1)
                    callback.done(null, usuario);
                else
                    callback.done(new SignupException(usuario.message), null);
            }
        });
    }

    /**
     * Loads the list of languages; no login is required and only a 200 counts as success.
     */
    public void getLanguages(final ListCallback callback) {
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        Call<ArrayList<Language>> call = service.languages();
        call.enqueue(new Callback<ArrayList<Language>>() {
            @Override
            public void onResponse(Call<ArrayList<Language>> call, Response<ArrayList<Language>> response) {
                if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                    return;
                }
                callback.done(null, response.body());
            }

            @Override
            public void onFailure(Call<ArrayList<Language>> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });
    }

    /**
     * Asks whether a language tag is available for a patient. user is dereferenced without a null
     * check, and there is no 401 branch, so a rejected token reads as Error404Exception.
     */
    public void getAvailableLanguage(User user, int idPatient, String languageTag, final ObjectCallback callback) {
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
        Call<LanguageAvailable> call = service.patientAvailableLanguage(idPatient, languageTag, user.ps_token, user.id_usuario);
        call.enqueue(new Callback<LanguageAvailable>() {
            @Override
            public void onResponse(Call<LanguageAvailable> call, Response<LanguageAvailable> response) {
                if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                    return;
                }
                callback.done(null, response.body());
            }

            @Override
            public void onFailure(Call<LanguageAvailable> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });
    }

    /**
     * Lists the people associated with the user; connectivity is checked first, then the user.
     */
    public void getPeopleAssociated(User user, final ListCallback callback) {
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        Call<ArrayList<User>> call = service.associated(user.ps_token, user.id_usuario);
        call.enqueue(new Callback<ArrayList<User>>() {
            @Override
            public void onResponse(Call<ArrayList<User>> call, Response<ArrayList<User>> response) {
                // A 401 is reported before the generic status check so the caller can tell a lost
                // session from other failures.
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                    return;
                }
                if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                    return;
                }
                callback.done(null, response.body());
            }

            @Override
            public void onFailure(Call<ArrayList<User>> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });
    }

    /**
     * Same flow as getPeopleAssociated against a different endpoint that returns the same list of
     * User.
     */
    public void getSimplePeopleAssociated(User user, final ListCallback callback) {
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        Call<ArrayList<User>> call = service.getSimplePeopleAssociated(user.ps_token, user.id_usuario);
        call.enqueue(new Callback<ArrayList<User>>() {
            @Override
            public void onResponse(Call<ArrayList<User>> call, Response<ArrayList<User>> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                    return;
                }
                if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                    return;
                }
                callback.done(null, response.body());
            }

            @Override
            public void onFailure(Call<ArrayList<User>> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });
    }

    /**
     * Searches the associated people by free text; search is sent unchanged, with no local check
     * for null or empty text.
     */
    public void findPeopleAssociated(User user, String search, final ListCallback callback) {
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        Call<ArrayList<User>> call = service.findAssociated(user.ps_token, user.id_usuario, search);
        call.enqueue(new Callback<ArrayList<User>>() {
            @Override
            public void onResponse(Call<ArrayList<User>> call, Response<ArrayList<User>> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                    return;
                }
                if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                    return;
                }
                callback.done(null, response.body());
            }

            @Override
            public void onFailure(Call<ArrayList<User>> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });
    }

    /**
     * Loads consultation causes for the consultation's specialty in the given language.
     */
    public void getCauses(Consultation consultation, User user, String mlanguage, final ListCallback callback) {
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        // A missing consultation and a specialtyId of 0 both end with a plain Exception, so
        // callers cannot tell the two cases apart by type.
        if (consultation == null) {
            callback.done(new Exception(), null);
            return;
        }

        if (consultation.specialtyId == 0) {
            callback.done(new Exception(), null);
            return;
        }

        // Only specialtyId is read from consultation; the language string is passed through as
        // given.
        Call<ArrayList<Cause>> call = service.causes(consultation.specialtyId, mlanguage, user.ps_token, user.id_usuario);
        call.enqueue(new Callback<ArrayList<Cause>>() {
            @Override
            public void onResponse(Call<ArrayList<Cause>> call, Response<ArrayList<Cause>> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                    return;
                }

                if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                    return;
                }
                callback.done(null, response.body());
            }

            @Override
            public void onFailure(Call<ArrayList<Cause>> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });
    }

    /**
     * Loads the questions attached to the consultation's chosen cause, in the given language.
     */
    public void getCauseQuestions(User user, Consultation consultation, String language, final ListCallback callback) {
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        // A missing consultation gives NullCauseException; a causeId of 0 is not checked here and
        // is sent as is.
        if (consultation == null) {
            callback.done(new NullCauseException(), null);
            return;
        }

        Call<ArrayList<CauseQuestion>> call = service.causeQuestions(consultation.causeId, language, user.ps_token, user.id_usuario);
        call.enqueue(new Callback<ArrayList<CauseQuestion>>() {
            @Override
            public void onResponse(Call<ArrayList<CauseQuestion>> call, Response<ArrayList<CauseQuestion>> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                    return;
                }

                if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                    return;
                }
                callback.done(null, response.body());
            }

            @Override
            public void onFailure(Call<ArrayList<CauseQuestion>> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }

        });
    }

    /**
     * Lists a patient's insurances and returns the enqueued Call so the caller can cancel it. When
     * a precondition fails the callback has already run and null is returned, so callers must
     * check before cancelling.
     */
    public Call<ArrayList<HealthInsurance>> getHealthInsurance(User pacient, User user, final ListCallback callback) {
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return null;
        }

        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return null;
        }

        // pacient is not null-checked; its id_persona selects whose insurances are listed, while
        // the token pair comes from user.
        Call<ArrayList<HealthInsurance>> call = service.insurances(pacient.id_persona, user.ps_token, user.id_usuario);
        call.enqueue(new Callback<ArrayList<HealthInsurance>>() {
            @Override
            public void onResponse(Call<ArrayList<HealthInsurance>> call, Response<ArrayList<HealthInsurance>> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                    return;
                }

                if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                    return;
                }
                callback.done(null, response.body());
            }

            @Override
            public void onFailure(Call<ArrayList<HealthInsurance>> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });
        // The same Call instance that was enqueued; cancelling it makes Retrofit deliver onFailure
        // with an IOException.
        return call;
    }

    /**
     * Checks whether a plan covers a consultation type and specialty; consultation and insurance
     * must both be non-null.
     */
    public void checkCoverage(User user, Consultation consultation, HealthInsurance insurance, final ObjectCallback callback) {
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        // The plan id is read from the HealthInsurance itself, not from a separate plan object.
        Call<CheckCoveragePlanResponse> call = service.checkCoverage(consultation.type, insurance.planId, consultation.specialtyId, user.ps_token, user.id_usuario);
        call.enqueue(new Callback<CheckCoveragePlanResponse>() {
            @Override
            public void onResponse(Call<CheckCoveragePlanResponse> call, Response<CheckCoveragePlanResponse> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                    return;
                }
                if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                    return;
                }
                callback.done(null, response.body());
            }

            @Override
            public void onFailure(Call<CheckCoveragePlanResponse> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });
    }

    /**
     * Gets the Cost of a consultation for an affiliate identified by the patient's identification
     * value, specialty and consultation type.
     */
    public void getAffiliatedValue(final User pacient, User user, final Consultation consultation, final ObjectCallback callback) {
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;

        }

        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        // Unlike most calls here, id_usuario is passed before ps_token; this follows the
        // ApiService.affiliatedValues signature, and swapping them would put each value in the
        // other's slot.
        Call<Cost> call = service.affiliatedValues(pacient.valor_identificacion, consultation.specialtyId, consultation.type, user.id_usuario, user.ps_token);
        call.enqueue(new Callback<Cost>() {
            @Override
            public void onResponse(Call<Cost> call, Response<Cost> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                    return;
                }

                if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                    return;
                }

                // A 200 response whose state is 0 is still a failure and becomes StateException;
                // any other state passes the Cost on.
                if (response.body().state == 0) {
                    callback.done(new StateException(), null);
                    return;
                }
                callback.done(null, response.body());
            }

            @Override
            public void onFailure(Call<Cost> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }

        });
    }

    /**
     * Lists insurance types; the null user is checked before connectivity.
     */
    public void getInsuranceTypes(User user, final ListCallback callback) {
        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        Call<ArrayList<InsuranceType>> call = service.insurancesTypes(user.ps_token, user.id_usuario);
        call.enqueue(new Callback<ArrayList<InsuranceType>>() {
            @Override
            public void onResponse(Call<ArrayList<InsuranceType>> call, Response<ArrayList<InsuranceType>> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                    return;
                }

                if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                    return;
                }
                callback.done(null, response.body());
            }

            @Override
            public void onFailure(Call<ArrayList<InsuranceType>> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });
    }

    /**
     * Lists insurances without naming a patient, unlike getHealthInsurance, which filters by the
     * patient's id_persona.
     */
    public void getInsurances(User user, final ListCallback callback) {
        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        Call<ArrayList<HealthInsurance>> call = service.getInsurances(user.ps_token, user.id_usuario);
        call.enqueue(new Callback<ArrayList<HealthInsurance>>() {
            @Override
            public void onResponse(Call<ArrayList<HealthInsurance>> call, Response<ArrayList<HealthInsurance>> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                    return;
                }

                if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                    return;
                }
                callback.done(null, response.body());
            }

            @Override
            public void onFailure(Call<ArrayList<HealthInsurance>> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });

    }

    /**
     * Lists the plans of one insurance, selected by item.id; item must be non-null.
     */
    public void getHealthPlans(User user, HealthInsurance item, final ListCallback callback) {
        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        Call<ArrayList<HealthInsurancePlan>> call = service.insurancesPlans(item.id, user.ps_token, user.id_usuario);
        call.enqueue(new Callback<ArrayList<HealthInsurancePlan>>() {
            @Override
            public void onResponse(Call<ArrayList<HealthInsurancePlan>> call, Response<ArrayList<HealthInsurancePlan>> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                    return;
                }

                if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                    return;
                }
                callback.done(null, response.body());
            }

            @Override
            public void onFailure(Call<ArrayList<HealthInsurancePlan>> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });
    }

    /**
     * Lists the insurance situations offered for the user's session; same status mapping as the
     * other catalog lookups.
     */
    public void getInsuranceSituations(User user, final ListCallback callback) {
        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        Call<ArrayList<HealthInsuranceSituation>> call = service.insuranceSituation(user.ps_token, user.id_usuario);
        call.enqueue(new Callback<ArrayList<HealthInsuranceSituation>>() {
            @Override
            public void onResponse(Call<ArrayList<HealthInsuranceSituation>> call, Response<ArrayList<HealthInsuranceSituation>> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                    return;
                }

                if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                    return;
                }
                callback.done(null, response.body());
            }

            @Override
            public void onFailure(Call<ArrayList<HealthInsuranceSituation>> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });

    }

    /**
     * Lists affiliation types; the result feeds the affiliationType of a PersonInsurance used by
     * addHealthInsurance.
     */
    public void getAffiliationTypes(User user, final ListCallback callback) {
        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        Call<ArrayList<AffiliationType>> call = service.insuranceAfilitation(user.ps_token, user.id_usuario);
        call.enqueue(new Callback<ArrayList<AffiliationType>>() {
            @Override
            public void onResponse(Call<ArrayList<AffiliationType>> call, Response<ArrayList<AffiliationType>> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                    return;
                }

                if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                    return;
                }
                callback.done(null, response.body());
            }

            @Override
            public void onFailure(Call<ArrayList<AffiliationType>> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });
    }

    /**
     * Links an insurance to a person. Every nested part of personInsurance (person,
     * healthInsurance, plan, situation, affiliationType) must be non-null, since each is
     * dereferenced to read its id.
     */
    public void addHealthInsurance(User user, PersonInsurance personInsurance, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {
        if (user == null) {
            callback.done(new MethodAuthException());
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException());
            return;
        }

        Call<State> call = service.addHealthInsurance(personInsurance.person.id_persona, personInsurance.healthInsurance.id, personInsurance.affiliateNumber, personInsurance.plan.id,
                personInsurance.situation.id, personInsurance.affiliationType.id, user.ps_token, user.id_usuario);
        // StateService adapts the State response to the single-argument callback, so success and
        // failure are decided there rather than here.
        call.enqueue(new StateService(callback));
    }

    /**
     * Reads the PersonInfo entries of selectedUser using actualUser's session; selectedUser must
     * be non-null.
     */
    public void getPersonInfo(User actualUser, User selectedUser, final ListCallback callback) {
        if (actualUser == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.personInfo(selectedUser.id_persona, actualUser.ps_token, actualUser.id_usuario)
                .enqueue(new Callback<ArrayList<PersonInfo>>() {
                    @Override
                    public void onResponse(Call<ArrayList<PersonInfo>> call, Response<ArrayList<PersonInfo>> response) {
                        if (response.code() == 401) {
                            callback.done(new MethodAuthException(), null);
                            return;
                        }
                        if (response.code() != 200) {
                            callback.done(new Error404Exception(), null);
                            return;
                        }

                        callback.done(null, response.body());
                    }

                    @Override
                    public void onFailure(Call<ArrayList<PersonInfo>> call, Throwable t) {
                        if (t != null) {
                            callback.done((Exception) t, null);
                        }
                    }
                });
    }

    /**
     * Same shape as getPersonInfo through the getFullPersonInfo endpoint; the result type is the
     * same list of PersonInfo.
     */
    public void getFullPersonInfo(User actualUser, User selectedUser, final ListCallback callback) {
        if (actualUser == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.getFullPersonInfo(selectedUser.id_persona, actualUser.ps_token, actualUser.id_usuario)
                .enqueue(new Callback<ArrayList<PersonInfo>>() {
                    @Override
                    public void onResponse(Call<ArrayList<PersonInfo>> call, Response<ArrayList<PersonInfo>> response) {
                        if (response.code() == 401) {
                            callback.done(new MethodAuthException(), null);
                            return;
                        }
                        if (response.code() != 200) {
                            callback.done(new Error404Exception(), null);
                            return;
                        }

                        callback.done(null, response.body());
                    }

                    @Override
                    public void onFailure(Call<ArrayList<PersonInfo>> call, Throwable t) {
                        if (t != null) {
                            callback.done((Exception) t, null);
                        }
                    }
                });
    }

    /**
     * Lists the image studies of selectedUser; this and the two study lookups below differ only in
     * the endpoint they call.
     */
    public void getImageStudies(User actualUser, User selectedUser, final ListCallback callback) {
        if (actualUser == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.getImageStudies(selectedUser.id_persona, actualUser.ps_token, actualUser.id_usuario)
                .enqueue(new Callback<ArrayList<Study>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Study>> call, Response<ArrayList<Study>> response) {
                        if (response.code() == 401) {
                            callback.done(new MethodAuthException(), null);
                            return;
                        }
                        if (response.code() != 200) {
                            callback.done(new Error404Exception(), null);
                            return;
                        }

                        callback.done(null, response.body());
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Study>> call, Throwable t) {
                        if (t != null) {
                            callback.done((Exception) t, null);
                        }
                    }
                });
    }

    /**
     * Lists laboratory studies through getLabStudies, with the same guards and status mapping as
     * getImageStudies.
     */
    public void getLabStudies(User actualUser, User selectedUser, final ListCallback callback) {
        if (actualUser == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.getLabStudies(selectedUser.id_persona, actualUser.ps_token, actualUser.id_usuario)
                .enqueue(new Callback<ArrayList<Study>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Study>> call, Response<ArrayList<Study>> response) {
                        if (response.code() == 401) {
                            callback.done(new MethodAuthException(), null);
                            return;
                        }
                        if (response.code() != 200) {
                            callback.done(new Error404Exception(), null);
                            return;
                        }

                        callback.done(null, response.body());
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Study>> call, Throwable t) {
                        if (t != null) {
                            callback.done((Exception) t, null);
                        }
                    }
                });
    }

    /**
     * Lists the remaining studies through getOtherStudies; the result is again a list of Study.
     */
    public void getOtherStudies(User actualUser, User selectedUser, final ListCallback callback) {
        if (actualUser == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.getOtherStudies(selectedUser.id_persona, actualUser.ps_token, actualUser.id_usuario)
                .enqueue(new Callback<ArrayList<Study>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Study>> call, Response<ArrayList<Study>> response) {
                        if (response.code() == 401) {
                            callback.done(new MethodAuthException(), null);
                            return;
                        }
                        if (response.code() != 200) {
                            callback.done(new Error404Exception(), null);
                            return;
                        }

                        callback.done(null, response.body());
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Study>> call, Throwable t) {
                        if (t != null) {
                            callback.done((Exception) t, null);
                        }
                    }
                });
    }

    /**
     * Lists consultation history entries for selectedUser; the result is a list of
     * PatientConsultations.
     */
    public void getConsultationsHistory(User actualUser, User selectedUser, final ListCallback callback) {
        if (actualUser == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.getConsultationsHistory(selectedUser.id_persona, actualUser.ps_token, actualUser.id_usuario)
                .enqueue(new Callback<ArrayList<PatientConsultations>>() {
                    @Override
                    public void onResponse(Call<ArrayList<PatientConsultations>> call, Response<ArrayList<PatientConsultations>> response) {
                        if (response.code() == 401) {
                            callback.done(new MethodAuthException(), null);
                            return;
                        }
                        if (response.code() != 200) {
                            callback.done(new Error404Exception(), null);
                            return;
                        }

                        callback.done(null, response.body());
                    }

                    @Override
                    public void onFailure(Call<ArrayList<PatientConsultations>> call, Throwable t) {
                        if (t != null) {
                            callback.done((Exception) t, null);
                        }
                    }
                });
    }

    /**
     * Same inputs as getConsultationsHistory, but the endpoint returns a single
     * PatientConsultations object, so the result goes through an ObjectCallback.
     */
    public void getPreviousConsultations(User actualUser, User selectedUser, final ObjectCallback callback) {
        if (actualUser == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.getPreviousConsultations(selectedUser.id_persona, actualUser.ps_token, actualUser.id_usuario)
                .enqueue(new Callback<PatientConsultations>() {
                    @Override
                    public void onResponse(Call<PatientConsultations> call, Response<PatientConsultations> response) {
                        if (response.code() == 401) {
                            callback.done(new MethodAuthException(), null);
                            return;
                        }
                        if (response.code() != 200) {
                            callback.done(new Error404Exception(), null);
                            return;
                        }

                        callback.done(null, response.body());
                    }

                    @Override
                    public void onFailure(Call<PatientConsultations> call, Throwable t) {
                        if (t != null) {
                            callback.done((Exception) t, null);
                        }
                    }
                });
    }

    /**
     * Fetches one ConsultationDetail by id; only actualUser is checked, the id is sent as is.
     */
    public void getConsultationDetail(User actualUser, int consultationId, final ObjectCallback callback) {
        if (actualUser == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.getConsultationDetail(consultationId, actualUser.ps_token, actualUser.id_usuario)
                .enqueue(new Callback<ConsultationDetail>() {
                    @Override
                    public void onResponse(Call<ConsultationDetail> call, Response<ConsultationDetail> response) {
                        if (response.code() == 401) {
                            callback.done(new MethodAuthException(), null);
                            return;
                        }
                        if (response.code() != 200) {
                            callback.done(new Error404Exception(), null);
                            return;
                        }

                        callback.done(null, response.body());
                    }

                    @Override
                    public void onFailure(Call<ConsultationDetail> call, Throwable t) {
                        if (t != null) {
                            callback.done((Exception) t, null);
                        }
                    }
                });
    }

    /**
     * Uploads a study with an optional picture or file and returns the OkHttp Call so the caller
     * can cancel the upload; null is returned after a precondition failure has been reported.
     * actualUser is not null-checked and must be non-null.
     */
    public okhttp3.Call insertImageStudy(User actualUser, User selectedUser, Study study, Bitmap bitmap, File file, String type, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException());
            return null;
        }

        MultipartBody.Builder builder = new MultipartBody.Builder();

        builder.setType(MultipartBody.FORM);

        // description and date must be non-null; id_persona names whose record receives the study.
        builder.addFormDataPart("detalle", study.description)
                .addFormDataPart("fecha_practica", study.date)
                .addFormDataPart("id_persona", String.valueOf(selectedUser.id_persona));

        // A bitmap takes priority over a file. Bitmaps are stored as PNG, and Android ignores the
        // quality argument for PNG, so the 60 has no effect here.
        if (bitmap != null) {
            try {
                String path = context.getCacheDir().getAbsolutePath() + File.separator + "file_" + String.valueOf(Math.random());
                FileOutputStream out = new FileOutputStream(path);
                bitmap.compress(Bitmap.CompressFormat.PNG, 60, out);
                out.close();

                File picture = new File(path);
                builder.addFormDataPart("contenido_adjunto", "study_picture.png", RequestBody.create(MediaType.parse("image/png"), picture));
            } catch (Exception e) {
                callback.done(e);
                return null;
            }
        } else if (file != null) {
            // The file keeps its own name and is sent with the media type given by the caller.
            // When neither bitmap nor file is given the form has no attachment part at all.
            builder.addFormDataPart("contenido_adjunto", file.getName(), RequestBody.create(MediaType.parse(type), file));
        }

        // The URL is built by string concatenation: base, then a path chosen by study type, then
        // the query string.
        String url = WS_ENDPOINT;

        // The upload endpoint depends on the study type
        switch (study.type) {
            case 4:
                url += "/ws/pte/insertar-phr-upload-laboratorio";
                break;
            case 5:
                url += "/ws/pte/insertar-phr-upload-imagenes";
                break;
            case 6:
                url += "/ws/pte/insertar-phr-upload-otros";
                break;
            // Any study type other than 4, 5 or 6 appends no path, so only the query string
            // follows the base endpoint.
            default:
                break;
        }

        // Token pair in the query string, as in the other multipart uploads.
        url += "?psToken=" + actualUser.ps_token + "&psIdUsuario=" + actualUser.id_usuario;

        Request.Builder requestBuilder = new Request.Builder();

        requestBuilder.url(url);

        requestBuilder.post(builder.build());

        okhttp3.Call call = client().newCall(requestBuilder.build());

        // Runs on an OkHttp background thread, like the other raw uploads.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                if (e != null) {
                    callback.done(e);
                }
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                if (response.code() == 401) {
                    response.close();
                    callback.done(new MethodAuthException());
                    return;
                }
                if (response.code() != 200) {
                    response.close();
                    callback.done(new Error404Exception());
                    return;
                }

                // StateParser reads the body into a State; state 1 reports success with null,
                // anything else wraps state.message, which may itself be null.
                State state = StateParser.Parse(response.body().string());

                if (state.state == 1) {
                    callback.done(null);
                } else {
                    callback.done(new Exception(state.message));
                }
            }
        });

        return call;
    }

    /**
     * Lists the specialties offered for spontaneous consultations in the given language; the
     * language is not validated here.
     */
    public void getSpontaneousSpecialties(User user, String language, final ListCallback callback) {
        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.spontaneousSpecialties(language, user.ps_token, user.id_usuario)
                .enqueue(new Callback<ArrayList<Specialty>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Specialty>> call, Response<ArrayList<Specialty>> response) {
                        if (response.code() == 401) {
                            callback.done(new MethodAuthException(), null);
                            return;
                        }
                        if (response.code() != 200) {
                            callback.done(new Error404Exception(), null);
                            return;
                        }

                        callback.done(null, response.body());
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Specialty>> call, Throwable t) {
                        if (t != null) {
                            callback.done((Exception) t, null);
                        }
                    }
                });
    }

    /**
     * Lists specialties of a given type in a language, falling back to the device language.
     */
    public void getSpecialties(User user, String type, String language, final ListCallback callback) {
        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        // A language that Utils.isValid rejects is replaced by the device language before sending.
        if (!Utils.isValid(language)) {
            language = Utils.getMobileLanguage();
        }

        service.specialties(type, language, user.ps_token, user.id_usuario)
                .enqueue(new Callback<ArrayList<Specialty>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Specialty>> call, Response<ArrayList<Specialty>> response) {
                        if (response.code() == 401) {
                            callback.done(new MethodAuthException(), null);
                            return;
                        }
                        if (response.code() != 200) {
                            callback.done(new Error404Exception(), null);
                            return;
                        }

                        callback.done(null, response.body());
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Specialty>> call, Throwable t) {
                        if (t != null) {
                            callback.done((Exception) t, null);
                        }
                    }
                });
    }

    /**
     * Sends the allergy, disease and medication flags with their texts for selectedUser. The State
     * reaches the callback without checking its state field, so a refused update still arrives as
     * success.
     */
    public void updatePacientInfo(User actualUser, User selectedUser, PersonInfo personInfo, final ObjectCallback callback) {
        if (actualUser == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.updatePacientInfo(selectedUser.id_persona,
                personInfo.hasAlergies,
                personInfo.alergies,
                personInfo.hasDeseases,
                personInfo.deseases,
                personInfo.hasMedication,
                personInfo.medication,
                actualUser.ps_token,
                actualUser.id_usuario
        ).enqueue(new Callback<State>() {
            @Override
            public void onResponse(Call<State> call, Response<State> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                    return;
                }
                if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                    return;
                }

                callback.done(null, response.body());
            }

            @Override
            public void onFailure(Call<State> call, Throwable t) {
                if (t != null) {
                    callback.done((Exception) t, null);
                }
            }
        });
    }

    /**
     * Asks whether an insurance has an agreement; the Boolean body is passed on as the result
     * object, so the caller must unbox it.
     */
    public void checkInsuranceAgreement(User actualUser, HealthInsurance insurance, final ObjectCallback callback) {
        if (actualUser == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.checkInsuranceAgreement(insurance.id, actualUser.ps_token, actualUser.id_usuario)
                .enqueue(new Callback<Boolean>() {
                    @Override
                    public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                        if (response.code() == 401) {
                            callback.done(new MethodAuthException(), null);
                            return;
                        }
                        if (response.code() != 200) {
                            callback.done(new Error404Exception(), null);
                            return;
                        }

                        callback.done(null, response.body());
                    }

                    @Override
                    public void onFailure(Call<Boolean> call, Throwable t) {
                        if (t != null) {
                            callback.done((Exception) t, null);
                        }
                    }
                });
    }

    /**
     * Asks whether the user has a free consultation available; the answer is again a Boolean body
     * passed through unchecked.
     */
    public void checkFreeConsultation(User actualUser, final ObjectCallback callback) {
        if (actualUser == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.checkFreeConsultation(actualUser.ps_token, actualUser.id_usuario)
                .enqueue(new Callback<Boolean>() {
                    @Override
                    public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                        if (response.code() == 401) {
                            callback.done(new MethodAuthException(), null);
                            return;
                        }
                        if (response.code() != 200) {
                            callback.done(new Error404Exception(), null);
                            return;
                        }

                        callback.done(null, response.body());
                    }

                    @Override
                    public void onFailure(Call<Boolean> call, Throwable t) {
                        if (t != null) {
                            callback.done((Exception) t, null);
                        }
                    }
                });
    }

    /**
     * Claims a free consultation against an insurance; insurance must be non-null, and
     * StateService decides success.
     */
    public void useFreeConsultation(User user, HealthInsurance insurance, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {
        if (user == null) {
            callback.done(new MethodAuthException());
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException());
            return;
        }

        service.useFreeConsultation(insurance.id, user.ps_token, user.id_usuario)
                .enqueue(new StateService(callback));
    }

    /**
     * Creates a consultation and passes the raw JSON response on success. There are three request
     * variants: voucher payment, a consultation carrying assistCardInfo, and the default affiliate
     * consultation.
     */
    public void addConsultation(User actualUser, Consultation consultation, String consultationLanguage, final ObjectCallback callback) {
        if (actualUser == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        // These four stay null unless filled below, so optional values are sent as null rather
        // than as empty text.
        String issueCost = null;
        String causeId = null;
        String causeComment = null;
        String answers = null;

        // A cost of -1 means that no cost is sent
        if (consultation.consultationCost != -1) {
            // Example: a cost of 150 is sent as "150", while -1 leaves issueCost null.
            issueCost = String.valueOf(consultation.consultationCost);
        }

        // Answers are only built when a cause was chosen; a causeId of 0 leaves causeId,
        // causeComment and answers null.
        if (consultation.causeId != 0) {
            ArrayList<CauseQuestion> questions = consultation.getQuestions();

            // One formatted string per question, in list order; getQuestions() must return a
            // non-null list.
            String[] questionsArray = new String[questions.size()];

            for (int i = 0; i < questions.size(); i++) {
                CauseQuestion question = questions.get(i);
                // The string resource consultation_question_post formats each question's id and
                // answer; with two questions the joined result is the first string, "&", then the
                // second.
                questionsArray[i] = String.format(context.getResources().getString(R.string.consultation_question_post), question.id, question.answer);
            }

            causeId = String.valueOf(consultation.causeId);
            causeComment = consultation.causeComment;
            answers = Utils.Join(questionsArray, "&");
        }

        // Assigned only in the non-voucher branch; the voucher branch enqueues its call directly.
        Call<JsonElement> call;

        // paymentType must be non-null. "V" selects the voucher request, which sends the voucher
        // code and drops payment type, answers, comment and cost.
        if (consultation.paymentType.equals("V")) {

            // The clinic is always Doc24Constants.Mock.DEFAULT_CLINIC, and the literal "M" goes in
            // the same slot in all three variants.
            service.addVoucherConsultation(consultation.pacientId,
                    Doc24Constants.Mock.DEFAULT_CLINIC,
                    causeId,
                    consultation.specialtyId,
                    consultation.voucher,
                    "M",
                    actualUser.ps_token,
                    actualUser.id_usuario
            ).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    if (response.code() == 401) {
                        callback.done(new MethodAuthException(), null);
                        return;
                    }
                    if (response.code() != 200) {
                        callback.done(new Error404Exception(), null);
                        return;
                    }

                    // The body must be a JSON object; without an estado key the consultation is
                    // treated as not created.
                    JsonElement json = response.body();

                    if (!json.getAsJsonObject().has("estado")) {
                        callback.done(new NullConsultationException(), null);
                        return;
                    }

                    // Gson maps the JSON onto State so its state field can be read; 0 means the
                    // backend refused the consultation.
                    State state = new Gson().fromJson(json.toString(), State.class);

                    if (state.state == 0) {
                        callback.done(new NullConsultationException(), null);
                        return;
                    }

                    // On success the whole JsonElement, not the State, reaches the callback, so
                    // callers read the created consultation's data themselves.
                    callback.done(null, response.body());
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    if (t != null) {
                        callback.done((Exception) t, null);
                    }
                }
            });
        } else {
            // With assistCardInfo present the request also carries idCountry, the assistCardInfo
            // value and translatorRequired, and uses whatever consultationLanguageTag the
            // consultation already holds.
            if (consultation.assistCardInfo != null) {
                call = service.addConsultation(consultation.pacientId,
                        Doc24Constants.Mock.DEFAULT_CLINIC,
                        consultation.paymentType,
                        consultation.paymentTypeId,
                        causeId,
                        answers,
                        causeComment,
                        issueCost,
                        consultation.specialtyId,
                        consultation.idCountry,
                        consultation.assistCardInfo,
                        "M",
                        consultation.consultationLanguageTag,
                        consultation.translatorRequired,
                        actualUser.ps_token,
                        actualUser.id_usuario
                );
            } else {
                // In the default variant the caller's consultation object is changed: its language
                // tag is overwritten with consultationLanguage before sending.
                consultation.consultationLanguageTag = consultationLanguage;

                // This variant leads with consultation.affiliate and carries no country or
                // translator fields.
                call = service.addConsultation(consultation.affiliate,
                        consultation.pacientId,
                        Doc24Constants.Mock.DEFAULT_CLINIC,
                        consultation.paymentType,
                        consultation.paymentTypeId,
                        causeId,
                        answers,
                        causeComment,
                        issueCost,
                        consultation.specialtyId,
                        "M",
                        consultation.consultationLanguageTag,
                        actualUser.ps_token,
                        actualUser.id_usuario
                );
            }

            // Same response checks as the voucher branch: 401, non-200, missing estado and state 0
            // are all reported as errors.
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    if (response.code() == 401) {
                        callback.done(new MethodAuthException(), null);
                        return;
                    }
                    if (response.code() != 200) {
                        callback.done(new Error404Exception(), null);
                        return;
                    }

                    JsonElement json = response.body();

                    if (!json.getAsJsonObject().has("estado")) {
                        callback.done(new NullConsultationException(), null);
                        return;
                    }

                    State state = new Gson().fromJson(json.toString(), State.class);

                    if (state.state == 0) {
                        callback.done(new NullConsultationException(), null);
                        return;
                    }

                    callback.done(null, response.body());
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    if (t != null) {
                        callback.done((Exception) t, null);
                    }
                }
            });
        }
    }

    /**
     * Sends where the patient will be for a consultation; consultation and place must be non-null.
     */
    public void validateConsultation(User user, Consultation consultation, Place place, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {
        if (user == null) {
            callback.done(new MethodAuthException());
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException());
            return;
        }

        // Coordinates become text through string concatenation, so a latitude of -34.5 is sent as
        // "-34.5" in Java's default double formatting.
        service.validateConsultation(consultation.pacientId, place.endDate, place.startDate,
                place.lat+"", place.lng+"", place.idCountry, place.state, place.city,
                place.address, place.phone, user.ps_token, user.id_usuario).enqueue(new StateService(callback));
    }

    /**
     * Lists active consultations. The status checks are written as nested if/else but map 401, 200
     * and other codes exactly like the early-return style used elsewhere.
     */
    public void getActiveConsultations(User user, final ListCallback callback) {
        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.activeConsultations(user.ps_token, user.id_usuario).enqueue(new Callback<ArrayList<Consultation>>() {
            @Override
            public void onResponse(Call<ArrayList<Consultation>> call, Response<ArrayList<Consultation>> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                }
                else {
                    if (response.code() == 200) {
                        callback.done(null, response.body());
                    } else {
                        callback.done(new Error404Exception(), null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Consultation>> call, Throwable t) {
                if (t != null) {
                    callback.done((Exception)t, null);
                }
            }
        });
    }

    /**
     * Loads the Ad banners for the waiting room; same nested status mapping as
     * getActiveConsultations.
     */
    public void getWaitingRoomAds(User user, final ListCallback callback) {
        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.waitingRoomBanners(user.ps_token, user.id_usuario).enqueue(new Callback<ArrayList<Ad>>() {
            @Override
            public void onResponse(Call<ArrayList<Ad>> call, Response<ArrayList<Ad>> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                }
                else {
                    if (response.code() == 200) {
                        callback.done(null, response.body());
                    } else {
                        callback.done(new Error404Exception(), null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Ad>> call, Throwable t) {
                if (t != null) {
                    callback.done((Exception)t, null);
                }
            }
        });
    }

    /**
     * Cancels a consultation with its id, patient, clinic and waitingTime. Connectivity is checked
     * before the null consultation, so an offline call with no consultation reports
     * NoConnectivityException.
     */
    public void cancelConsultation(User user, Consultation consultation, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {
        if (user == null) {
            callback.done(new MethodAuthException());
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException());
            return;
        }

        if (consultation == null) {
            callback.done(new NullConsultationException());
            return;
        }

        service.cancelConsultation(consultation.id, consultation.pacientId,
                consultation.clinicId, consultation.waitingTime, user.ps_token, user.id_usuario)
                .enqueue(new StateService(callback));
    }

    /**
     * Overload that also sends a cancellation cause id, its text and a rating.
     */
    public void cancelConsultation(User user, Consultation consultation, int idCause, String cause, double rate, ar.com.dorravan.doc24commons.interfaces.Callback callback) {

        if (user == null) {
            callback.done(new MethodAuthException());
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException());
            return;
        }

        if (consultation == null) {
            callback.done(new NullConsultationException());
            return;
        }

        // The rating is truncated, not rounded: 4.9 is sent as 4.
        service.cancelConsultation(consultation.id, consultation.pacientId, consultation.clinicId,
                consultation.waitingTime, idCause, cause, (int)rate, user.ps_token, user.id_usuario)
                .enqueue(new StateService(callback));
    }

    /**
     * Lists the Atention entries that give access to a consultation; consultation must be
     * non-null.
     */
    public void getConsultationAccess(User user, Consultation consultation, final ListCallback callback) {
        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.getConsultationAccess(consultation.id, user.ps_token, user.id_usuario).enqueue(new Callback<ArrayList<Atention>>() {
            @Override
            public void onResponse(Call<ArrayList<Atention>> call, Response<ArrayList<Atention>> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                }
                else {
                    if (response.code() == 200) {
                        callback.done(null, response.body());
                    } else {
                        callback.done(new Error404Exception(), null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Atention>> call, Throwable t) {
                if (t != null) {
                    callback.done((Exception)t, null);
                }
            }
        });
    }

    /**
     * Sends the user's pushUserId with the consultation id. Both callbacks report null, so the
     * caller learns only that the call finished, not whether it succeeded or which status came
     * back.
     */
    public void mockConsultationAccess(User user, Consultation consultation, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {
        if (user == null) {
            callback.done(new MethodAuthException());
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException());
            return;
        }

        service.mockConsultationAccess(consultation.id, user.pushUserId, user.ps_token, user.id_usuario).enqueue(new Callback<Consultation>() {
            @Override
            public void onResponse(Call<Consultation> call, Response<Consultation> response) {
                callback.done(null);
            }

            @Override
            public void onFailure(Call<Consultation> call, Throwable t) {
                callback.done(null);
            }
        });
    }

    /**
     * Rates an attention. atention must be non-null even when consultation is null, because its
     * detail fields are read before the consultation check.
     */
    public void rateConsultation(User user, Consultation consultation, Atention atention, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {
        if (user == null) {
            callback.done(new MethodAuthException());
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException());
            return;
        }

        // Null detail texts become "" so both are present in the request.
        String pDetail = "", plDetail = "";
        if (atention.professionalDetail != null) pDetail = atention.professionalDetail;
        if (atention.platformDetail != null) plDetail = atention.platformDetail;

        // Both rates are truncated to int; clinic comes from consultation, finish date and
        // professional from atention.
        if (consultation != null) {
            service.rateConsultation(atention.id,
                    consultation.clinicId, atention.finishDate, (int)atention.professionalRate,
                    (int)atention.platformRate, pDetail, plDetail, atention.professionalId, user.ps_token,
                    user.id_usuario).enqueue(new StateService(callback));
        } else callback.done(new NullConsultationException());
    }

    /**
     * Expires a consultation by patient and attention id; consultation must be non-null.
     */
    public void expireConsultation(User user, Consultation consultation, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {
        if (user == null) {
            callback.done(new MethodAuthException());
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException());
            return;
        }

        service.expireConsultation(consultation.pacientId, consultation.atentionId, user.ps_token, user.id_usuario).enqueue(new StateService(callback));
    }

    /**
     * Records entry into a consultation. The professional id comes from atention, and the State is
     * delivered without checking its state field.
     */
    public void enterConsultation(User user, Consultation consultation, Atention atention, final ObjectCallback callback) {
        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        if (consultation != null) {
            service.enterConsultation(consultation.clinicId, atention.professionalId, consultation.atentionId,
                    consultation.waitingTime, user.ps_token, user.id_usuario).enqueue(new Callback<State>() {
                @Override
                public void onResponse(Call<State> call, Response<State> response) {
                    if (response.code() == 401) {
                        callback.done(new MethodAuthException(), null);
                    } else {
                        if (response.code() == 200) {
                            callback.done(null, response.body());
                        } else {
                            callback.done(new Error404Exception(), null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<State> call, Throwable t) {
                    if (t != null) {
                        callback.done((Exception)t, null);
                    }
                }
            });
        } else callback.done(new NullConsultationException(), null);
    }

    /**
     * Like enterConsultation but sends callTime instead of waitingTime, and success is judged by
     * StateService.
     */
    public void endConsultation(User user, Consultation consultation, Atention atention, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {
        if (user == null) {
            callback.done(new MethodAuthException());
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException());
            return;
        }

        service.endConsultation(consultation.clinicId, atention.professionalId, consultation.atentionId,
                consultation.callTime, user.ps_token, user.id_usuario).enqueue(new StateService(callback));
    }

    /**
     * Uploads an attachment for a video-call attention and returns the OkHttp Call for
     * cancellation, or null after a precondition failure has been reported.
     */
    public okhttp3.Call attachVideoCallImage(User user, Consultation consultation, String message, Bitmap picture, final String filePath, final File file, String type, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {
        if (user == null) {
            callback.done(new MethodAuthException());
            return null;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException());
            return null;
        }

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        // message must be non-null; the attention id becomes text by concatenation.
        builder
                .addFormDataPart("descripcion", message)
                .addFormDataPart("id_atencion", consultation.atentionId+"");

        // At least one of picture, filePath or file is required; with none the call ends with a
        // StateException before any file work.
        if (picture == null && file == null && filePath == null) {
            callback.done(new StateException());
            return null;
        }

        try {
            // One random id names both the cache file and the uploaded attachment, so a value of
            // 0.42 gives cache file file_0.42 and attachment attach_0.42.jpg.
            String fileId = String.valueOf(Math.random());
            String filePathPicture = context.getCacheDir().getAbsolutePath() + File.separator + "file_" + fileId;
            // Priority is picture, then filePath, then file. Pictures are compressed as JPEG at
            // quality 70, above the 60 used for profile pictures.
            if (picture != null) {
                FileOutputStream out = new FileOutputStream(filePathPicture);
                picture.compress(Bitmap.CompressFormat.JPEG, 70, out);
                out.close();
                File f = new File(filePathPicture);
                builder.addFormDataPart("contenido_adjunto", "attach_" + fileId + ".jpg", RequestBody.create(okhttp3.MediaType.parse("image/jpg"), f));
            } else {
                // A path is uploaded as its file with a .jpg name and image/jpg type, whatever its
                // actual content.
                if (filePath != null) {
                    Log.i("here", filePathPicture + "");
                    File f = new File (filePath);
                    builder.addFormDataPart("contenido_adjunto", "attach_" + fileId + ".jpg", RequestBody.create(okhttp3.MediaType.parse("image/jpg"), f));
                } else {
                    Log.i("here", filePathPicture + "");
                    // Only the plain file keeps its own name and the caller's media type.
                    builder.addFormDataPart("contenido_adjunto", file.getName(), RequestBody.create(okhttp3.MediaType.parse(type), file));
                }
            }
        } catch (Exception e) {
            // Any failure while preparing the attachment is printed and reported, and no request
            // is made.
            e.printStackTrace();
            callback.done(e);
            return null;
        }

        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        String queryString = "?psToken=" + user.ps_token + "&psIdUsuario=" + user.id_usuario;
        String url = WS_ENDPOINT + "/ws/pte/adjuntar-contenido" + queryString;

        requestBuilder.url(url);

        okhttp3.RequestBody body = builder.build();
        requestBuilder.post(body);

        okhttp3.Call call = client().newCall(requestBuilder.build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                if (e != null) {
                    callback.done(e);
                }
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                // A 401 closes the unread body and reports MethodAuthException.
                if (response.code() == 401) {
                    response.close();
                    callback.done(new MethodAuthException());
                } else {
                    if (response.code() == 200) {
                        // On 200 the State decides: 1 is success, otherwise a StateException
                        // carrying the backend message when there is one.
                        State state = StateParser.Parse(response.body().string());
                        if (state.state == 1) {
                            callback.done(null);
                        } else {
                            if (state.message != null) callback.done(new StateException(state.message));
                            else callback.done(new StateException());
                        }
                    } else {
                        // Any other status closes the body and reports Error404Exception.
                        response.close();
                        callback.done(new Error404Exception());
                    }
                }
            }
        });

        return call;
    }

    /**
     * Same upload flow as attachVideoCallImage for a chat post: the form carries chat.chatId and a
     * tipo_usuario of "P" instead of the attention id, and posts to the chat attachment path.
     */
    public okhttp3.Call attachPostChatImage(User user, Chat chat, String message, Bitmap picture, final String filePath, final File file, String type, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {
        if (user == null) {
            callback.done(new MethodAuthException());
            return null;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException());
            return null;
        }

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        builder
                .addFormDataPart("descripcion", message)
                .addFormDataPart("id_consulta_chat", chat.chatId+"")
                .addFormDataPart("tipo_usuario", "P");

        // Same rule as the video-call upload: one of the three attachment sources is required.
        if (picture == null && file == null && filePath == null) {
            callback.done(new StateException());
            return null;
        }

        try {
            String fileId = String.valueOf(Math.random());
            String filePathPicture = context.getCacheDir().getAbsolutePath() + File.separator + "file_" + fileId;
            if (picture != null) {
                FileOutputStream out = new FileOutputStream(filePathPicture);
                picture.compress(Bitmap.CompressFormat.JPEG, 70, out);
                out.close();
                File f = new File(filePathPicture);
                builder.addFormDataPart("contenido_adjunto", "attach_" + fileId + ".jpg", RequestBody.create(okhttp3.MediaType.parse("image/jpg"), f));
            } else {
                if (filePath != null) {
                    Log.i("here", filePathPicture + "");
                    File f = new File (filePath);
                    builder.addFormDataPart("contenido_adjunto", "attach_" + fileId + ".jpg", RequestBody.create(okhttp3.MediaType.parse("image/jpg"), f));
                } else {
                    Log.i("here", filePathPicture + "");
                    builder.addFormDataPart("contenido_adjunto", file.getName(), RequestBody.create(okhttp3.MediaType.parse(type), file));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.done(e);
            return null;
        }

        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        String queryString = "?psToken=" + user.ps_token + "&psIdUsuario=" + user.id_usuario;
        // Chat uploads use their own path; the query string is built the same way.
        String url = WS_ENDPOINT + "/ws/cht/adjuntar-contenido-chat-paciente" + queryString;

        requestBuilder.url(url);

        okhttp3.RequestBody body = builder.build();
        requestBuilder.post(body);

        okhttp3.Call call = client().newCall(requestBuilder.build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                if (e != null) {
                    callback.done(e);
                }
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                if (response.code() == 401) {
                    response.close();
                    callback.done(new MethodAuthException());
                } else {
                    if (response.code() == 200) {
                        State state = StateParser.Parse(response.body().string());
                        if (state.state == 1) {
                            callback.done(null);
                        } else {
                            if (state.message != null) callback.done(new StateException(state.message));
                            else callback.done(new StateException());
                        }
                    } else {
                        response.close();
                        callback.done(new Error404Exception());
                    }
                }
            }
        });

        return call;
    }

    /**
     * Ends the session; the third argument is a fixed 1 and StateService decides success.
     */
    public void logout(User user, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {
        if (user == null) {
            callback.done(new MethodAuthException());
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException());
            return;
        }

        service.logout(user.ps_token, user.id_usuario, 1).enqueue(new StateService(callback));
    }

    /**
     * Lists the uploads of the consultation's attention, selected by atentionId.
     */
    public void getUploads(User user, Consultation consultation, final ListCallback callback) {
        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.uploadsAtention(consultation.atentionId, user.ps_token, user.id_usuario).enqueue(new Callback<ArrayList<Upload>>() {
            @Override
            public void onResponse(Call<ArrayList<Upload>> call, Response<ArrayList<Upload>> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                }
                else {
                    if (response.code() == 200) {
                        callback.done(null, response.body());
                    } else {
                        callback.done(new Error404Exception(), null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Upload>> call, Throwable t) {
                if (t != null) {
                    callback.done((Exception)t, null);
                }
            }
        });
    }

    /**
     * Starts password recovery for an email. The endpoint depends on the brand argument while the
     * language depends on the global CommonApp.BRAND, so the two are decided independently.
     */
    public void recover(int brand, String email, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException());
            return;
        }

        String language = "";
        if (CommonApp.BRAND == 1) {
            language = Utils.getMobileLanguage();
        }

        // Brand 2 uses the recover endpoint without a language; every other brand uses
        // recoverRequest, which also sends the language ("" unless BRAND is 1). The literal "P" is
        // sent in both.
        if (brand == 2) {
            service.recover(brand, "P", email).enqueue(new StateService(callback));
        } else {
            service.recoverRequest(brand, "P", email, language).enqueue(new StateService(callback));
        }
    }

    /**
     * Searches professionals by free text; the query is sent unchanged.
     */
    public void searchDocs(User user, String query, final ListCallback callback) {
        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.searchDocs(user.ps_token, user.id_usuario, query).enqueue(new Callback<ArrayList<Doctor>>() {
            @Override
            public void onResponse(Call<ArrayList<Doctor>> call, Response<ArrayList<Doctor>> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                }
                else {
                    if (response.code() == 200) {
                        callback.done(null, response.body());
                    } else {
                        callback.done(new Error404Exception(), null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Doctor>> call, Throwable t) {
                if (t != null) {
                    callback.done((Exception)t, null);
                }
            }
        });
    }

    /**
     * Lists Cost options for a consultation in a locale.
     */
    public void getConsultationCost(User user, Consultation consultation, String locale, final ListCallback callback) {
        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        int paymentType = consultation.paymentTypeId;

        // Both the payment type text and paymentTypeId are sent, with clinic, type and specialty
        // taken from consultation.
        service.consultationCost(consultation.clinicId, consultation.paymentType, consultation.type, paymentType, 
                locale, consultation.specialtyId, user.ps_token, user.id_usuario)
                .enqueue(new Callback<ArrayList<Cost>>() {
            @Override
            public void onResponse(Call<ArrayList<Cost>> call, Response<ArrayList<Cost>> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                }
                else {
                    if (response.code() == 200) {
                        callback.done(null, response.body());
                    } else {
                        callback.done(new Error404Exception(), null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Cost>> call, Throwable t) {
                if (t != null) {
                    callback.done((Exception)t, null);
                }
            }
        });
    }
    
    /**
     * Gets an OfflineConsultation cost for a patient; patient and consultation must be non-null.
     */
    public void getOfflineConsultationCost(User user, User patient, Consultation consultation, String locale, final ObjectCallback callback) {
        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }
        
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
        
        int paymentType = consultation.paymentTypeId;
        
        service.offlineConsultationCost(consultation.paymentType, paymentType, patient.id_persona,
                locale, user.ps_token, user.id_usuario).enqueue(new Callback<OfflineConsultation>() {
            @Override
            public void onResponse(Call<OfflineConsultation> call, Response<OfflineConsultation> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                }
                else {
                    if (response.code() == 200) {
                        callback.done(null, response.body());
                    } else {
                        callback.done(new Error404Exception(), null);
                    }
                }
            }

            @Override
            public void onFailure(Call<OfflineConsultation> call, Throwable t) {
                if (t != null) {
                    callback.done((Exception)t, null);
                }
            }
        });
    }

    /**
     * Checks a payment by the consultation's electronicReference and id, delivering the Payment
     * unchecked.
     */
    public void checkPayment(User user, Consultation consultation, final ObjectCallback callback) {

        if(user == null) {
            callback.done(new MethodAuthException(),null);
            return;
        }

        if(!Utils.isConnected(context))
        {
            callback.done(new NoConnectivityException(),null);
            return;
        }

        service.checkPayment(consultation.electronicReference, consultation.id, user.ps_token, user.id_usuario).enqueue(new Callback<Payment>() {
            @Override
            public void onResponse(Call<Payment> call, Response<Payment> response) {

                if(response.code() == 401) {
                    callback.done(new MethodAuthException(),null);
                    return;
                }

                if(response.code() != 200) {
                    callback.done(new Error404Exception(),null);
                    return;
                }

                callback.done(null,response.body());
            }

            @Override
            public void onFailure(Call<Payment> call, Throwable t) {

                if(t != null)
                    callback.done((Exception)t,null);
            }
        });
    }

    /**
     * Chat variant of checkPayment that also sends a language.
     */
    public void checkChatPayment(User user, Consultation consultation, final ObjectCallback callback) {

        if(user == null) {
            callback.done(new MethodAuthException(),null);
            return;
        }

        if(!Utils.isConnected(context))
        {
            callback.done(new NoConnectivityException(),null);
            return;
        }

        // Language rule: brand 1 sends the device language unless it is "EN" in any case, brand 2
        // always sends the device language, other brands send "ES". Examples: brand 1 with "en"
        // gives "ES", brand 1 with "PT" gives "PT", brand 5 gives "ES".
        String language = (CommonApp.BRAND == 1 &&  !Utils.getMobileLanguage().equalsIgnoreCase("EN")) || CommonApp.BRAND == 2 ? Utils.getMobileLanguage() : "ES";

        service.checkChatPayment(consultation.electronicReference, consultation.id, language, user.ps_token, user.id_usuario).enqueue(new Callback<Payment>() {
            @Override
            public void onResponse(Call<Payment> call, Response<Payment> response) {

                if(response.code() == 401) {
                    callback.done(new MethodAuthException(),null);
                    return;
                }

                if(response.code() != 200) {
                    callback.done(new Error404Exception(),null);
                    return;
                }

                callback.done(null,response.body());
            }

            @Override
            public void onFailure(Call<Payment> call, Throwable t) {

                if(t != null)
                    callback.done((Exception)t,null);
            }
        });
    }

    /**
     * Lists the user's booked Appointment entries.
     */
    public void getAgenda(User user, final ListCallback callback)
    {
        if(user == null) {
            callback.done(new MethodAuthException(),null);
            return;
        }

        if(!Utils.isConnected(context))
        {
            callback.done(new NoConnectivityException(),null);
            return;
        }

        service.getAgenda(user.ps_token, user.id_usuario).enqueue(new Callback<ArrayList<Appointment>>() {
            @Override
            public void onResponse(Call<ArrayList<Appointment>> call, Response<ArrayList<Appointment>> response) {

                if(response.code() == 401) {
                    callback.done(new MethodAuthException(),null);
                    return;
                }

                if(response.code() != 200) {
                    callback.done(new Error404Exception(),null);
                    return;
                }

                callback.done(null,response.body());
            }

            @Override
            public void onFailure(Call<ArrayList<Appointment>> call, Throwable t) {

                if(t != null)
                    callback.done((Exception)t,null);
            }
        });


    }
    /**
     * Searches bookable appointments one page at a time and hands over to one of three private
     * searches depending on brand and payment type.
     */
    public void searchDoctors(final int page, User user, Appointment appointment, SearchFilter filter, final ListCallback callback) {

        if(user == null) {
            callback.done(new MethodAuthException(),null);
            return;
        }

        if(!Utils.isConnected(context))
        {
            callback.done(new NoConnectivityException(),null);
            return;
        }

        // filter and its paymentType are required; without them the search ends with
        // StateException before any request.
        if(filter == null || filter.paymentType == null) {
            callback.done(new StateException(), null);
            return;
        }

        // These brand ids always use healthAppointments, whatever the payment type.
        if(CommonApp.BRAND == 17 || CommonApp.BRAND == 19 || CommonApp.BRAND == 22 || CommonApp.BRAND == 18 || CommonApp.BRAND == 13 || CommonApp.BRAND == 29 || CommonApp.BRAND == 84)
        {
            healthAppointments(page, user, appointment, filter, callback);
            return;
        }

        // Payment type comparisons ignore case; "P" selects electronicAppointments.
        if(filter.paymentType.equalsIgnoreCase("P"))
        {
            electronicAppointments(page, user, appointment, filter, callback);
        }
        else
        {
            // "F" together with paymentTypeId 9999999, or any "V", selects voucherAppointments;
            // everything else goes to healthAppointments. Example: "f" with 9999999 goes to the
            // voucher search, "F" with 12 to healthAppointments.
            if((filter.paymentType.equalsIgnoreCase("F") && appointment.paymentTypeId == 9999999) || (filter.paymentType.equalsIgnoreCase("V")))
                voucherAppointments(page, user, appointment, filter, callback);
            else
                healthAppointments(page, user, appointment, filter, callback);
        }
    }

    /**
     * Appointment search that sends paymentTypeId; shared filter handling with the two searches
     * below.
     */
    private void healthAppointments(int page, User user, Appointment appointment, SearchFilter filter, final ListCallback callback) {

        // A preferedDay of -1 means no preference and leaves day null; 3 is sent as "3".
        String day = null;
        if(filter.preferedDay != -1)
            day = String.valueOf(filter.preferedDay);

        // pId is sent only when positive; 0 or a negative value leaves it null.
        String pId = null;
        if(filter.pId > 0)
            pId = String.valueOf(filter.pId);

        // Offset comes from the page number through Pager.OFFSET, so page numbering is whatever
        // that helper expects.
        int limit = Doc24Constants.Pager.LIMIT;
        int offset = Doc24Constants.Pager.OFFSET(page);

        // Writes the chosen language tag into the caller's appointment object, using the same rule
        // as checkChatPayment.
        appointment.consultationLanguageTag = (CommonApp.BRAND == 1 &&  !Utils.getMobileLanguage().equalsIgnoreCase("EN")) || CommonApp.BRAND == 2 ? Utils.getMobileLanguage() : "ES";

        // filter.fromDate passes through Utils.DateFormatter with the pattern shown; the fifth
        // argument is a fixed 0.
        service.healthAppointment(appointment.pacientAge, appointment.specialtyId, pId, appointment.paymentTypeId, 0, limit, offset,
                day, Utils.DateFormatter(filter.fromDate,"yyyy-mm-dd"), filter.fromTime, filter.toTime, filter.docCode,appointment.consultationLanguageTag, user.ps_token, user.id_usuario).enqueue(new Callback<ArrayList<Appointment>>() {
            @Override
            public void onResponse(Call<ArrayList<Appointment>> call, Response<ArrayList<Appointment>> response) {

                if(response.code() == 401) {
                    callback.done(new MethodAuthException(),null);
                    return;
                }

                if(response.code() != 200) {
                    callback.done(new Error404Exception(),null);
                    return;
                }

                callback.done(null,response.body());
            }

            @Override
            public void onFailure(Call<ArrayList<Appointment>> call, Throwable t) {

                if(t != null)
                    callback.done((Exception)t,null);


            }
        });

    }

    /**
     * Same filter handling as healthAppointments, but the voucher request takes no paymentTypeId.
     */
    private void voucherAppointments(int page, User user, Appointment appointment, SearchFilter filter, final ListCallback callback) {

        String day = null;
        if(filter.preferedDay != -1)
            day = String.valueOf(filter.preferedDay);

        String pId = null;
        if(filter.pId > 0)
            pId = String.valueOf(filter.pId);

        int limit = Doc24Constants.Pager.LIMIT;
        int offset = Doc24Constants.Pager.OFFSET(page);

        appointment.consultationLanguageTag = (CommonApp.BRAND == 1 &&  !Utils.getMobileLanguage().equalsIgnoreCase("EN")) || CommonApp.BRAND == 2 ? Utils.getMobileLanguage() : "ES";

        service.voucherAppointment(appointment.pacientAge, appointment.specialtyId, pId, 0, limit, offset,
                day, Utils.DateFormatter(filter.fromDate,"yyyy-mm-dd"), filter.fromTime, filter.toTime, filter.docCode,appointment.consultationLanguageTag, user.ps_token, user.id_usuario).enqueue(new Callback<ArrayList<Appointment>>() {
            @Override
            public void onResponse(Call<ArrayList<Appointment>> call, Response<ArrayList<Appointment>> response) {

                if(response.code() == 401) {
                    callback.done(new MethodAuthException(),null);
                    return;
                }

                if(response.code() != 200) {
                    callback.done(new Error404Exception(),null);
                    return;
                }

                callback.done(null,response.body());
            }

            @Override
            public void onFailure(Call<ArrayList<Appointment>> call, Throwable t) {

                if(t != null)
                    callback.done((Exception)t,null);


            }
        });

    }

    /**
     * Same filter handling; the request has fixed 1 and 0 arguments where the health search sends
     * paymentTypeId and 0.
     */
    private void electronicAppointments(int page, User user, Appointment appointment, SearchFilter filter, final ListCallback callback) {

        String day = null;
        if(filter.preferedDay != -1)
            day = String.valueOf(filter.preferedDay);

        String pId = null;
        if(filter.pId > 0)
            pId = String.valueOf(filter.pId);

        int limit = Doc24Constants.Pager.LIMIT;
        int offset = Doc24Constants.Pager.OFFSET(page);

        appointment.consultationLanguageTag = (CommonApp.BRAND == 1 &&  !Utils.getMobileLanguage().equalsIgnoreCase("EN")) || CommonApp.BRAND == 2 ? Utils.getMobileLanguage() : "ES";

        service.electronicAppointment(appointment.pacientAge, appointment.specialtyId, pId, 1,0, limit, offset,
                day, Utils.DateFormatter(filter.fromDate,"yyyy-mm-dd"), filter.fromTime, filter.toTime, filter.docCode,appointment.consultationLanguageTag, user.ps_token, user.id_usuario).enqueue(new Callback<ArrayList<Appointment>>() {
            @Override
            public void onResponse(Call<ArrayList<Appointment>> call, Response<ArrayList<Appointment>> response) {

                if(response.code() == 401) {
                    callback.done(new MethodAuthException(),null);
                    return;
                }

                if(response.code() != 200) {
                    callback.done(new Error404Exception(),null);
                    return;
                }

                callback.done(null,response.body());
            }

            @Override
            public void onFailure(Call<ArrayList<Appointment>> call, Throwable t) {

                if(t != null)
                    callback.done((Exception)t,null);


            }
        });

    }

    /**
     * Searches professionals by the patient's age and a specialty code. It checks neither the user
     * nor connectivity, and sends the raw page number instead of an offset from Pager.OFFSET.
     */
    public void searchDoctor(final int page, User user, User patient, Integer insuranceId, SearchFilter filter, final ObjectCallback callback) {

        String day = null;
        if(filter.preferedDay != -1)
            day = String.valueOf(filter.preferedDay);

        int limit = Doc24Constants.Pager.LIMIT;

        // insuranceId may be null; the language tag comes from user.idioma_tag rather than the
        // device.
        service.searchDoctor(patient.edad, filter.specialtyCode,filter.docCode, limit, page, insuranceId, day, Utils.DateFormatter(filter.fromDate,"yyyy-mm-dd"), filter.fromTime, filter.toTime, user.idioma_tag, user.ps_token, user.id_usuario).enqueue(new Callback<SpecialtyProfessional>() {
            @Override
            public void onResponse(Call<SpecialtyProfessional> call, Response<SpecialtyProfessional> response) {

                if(response.code() == 401) {
                    callback.done(new MethodAuthException(),null);
                    return;
                }

                if(response.code() != 200) {
                    callback.done(new Error404Exception(),null);
                    return;
                }

                callback.done(null,response.body());
            }

            @Override
            public void onFailure(Call<SpecialtyProfessional> call, Throwable t) {

                if(t != null)
                    callback.done((Exception)t,null);
            }
        });
    }

    /**
     * Books an appointment. "V" matches case-sensitively here, unlike searchDoctors, and sends the
     * voucher code; any other type sends paymentTypeId.
     */
    public void addAppointment(User user, Appointment appointment, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {

        if(user == null) {
            callback.done(new MethodAuthException());
            return;
        }

        if(!Utils.isConnected(context))
        {
            callback.done(new NoConnectivityException());
            return;
        }

        if(appointment.paymentType.equals("V"))
            service.addAppointmentVoucher(appointment.apppointmentId, appointment.pacientId, appointment.paymentType, appointment.voucher, appointment.specialtyId, user.ps_token, user.id_usuario).enqueue(new StateService(callback));
        else
            service.addAppointment(appointment.apppointmentId, appointment.pacientId, appointment.paymentType, appointment.paymentTypeId, appointment.specialtyId, user.ps_token, user.id_usuario).enqueue(new StateService(callback));

    }


    /**
     * Sends weight and height from personInfo for the patient; pacient and personInfo must be
     * non-null.
     */
    public void insertParams(User user, User pacient, PersonInfo personInfo, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {

        if(user == null) {
            callback.done(new MethodAuthException());
            return;
        }

        if(!Utils.isConnected(context))
        {
            callback.done(new NoConnectivityException());
            return;
        }

        service.insertParams(pacient.id_persona, personInfo.weight, personInfo.height, user.ps_token, user.id_usuario).enqueue(new StateService(callback));
    }

    /**
     * Cancels an appointment by its id; StateService decides success.
     */
    public void cancelAppointment(User user, Appointment appointment, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {


        if(user == null) {
            callback.done(new MethodAuthException());
            return;
        }

        if(!Utils.isConnected(context))
        {
            callback.done(new NoConnectivityException());
            return;
        }

        service.cancelAppointment(appointment.apppointmentId, user.ps_token, user.id_usuario).enqueue(new StateService(callback));
    }

    /**
     * Asks whether an appointment slot is still free, delivering the Available body.
     */
    public void isAppointmentAvailable(User user, Appointment appointment, final ObjectCallback callback) {

        if(user == null) {
            callback.done(new MethodAuthException(),null);
            return;
        }

        if(!Utils.isConnected(context))
        {
            callback.done(new NoConnectivityException(),null);
            return;
        }

        service.isAppointmentAvailable(appointment.apppointmentId, user.ps_token, user.id_usuario).enqueue(new Callback<Available>() {
            @Override
            public void onResponse(Call<Available> call, Response<Available> response) {

                if(response.code() == 401) {
                    callback.done(new MethodAuthException(),null);
                    return;
                }

                if(response.code() != 200) {
                    callback.done(new Error404Exception(),null);
                    return;
                }

                callback.done(null,response.body());
            }

            @Override
            public void onFailure(Call<Available> call, Throwable t) {

                if(t != null)
                    callback.done((Exception)t,null);
            }
        });
    }

    /**
     * Moves a booking from old to newAppointment. Only the new appointment's id is used; patient,
     * payment type and specialty come from old.
     */
    public void reprogramCallback(Appointment old, Appointment newAppointment, User user, ar.com.dorravan.doc24commons.interfaces.Callback callback)
    {
        if(user == null) {
            callback.done(new MethodAuthException());
            return;
        }

        if(!Utils.isConnected(context))
        {
            callback.done(new NoConnectivityException());
            return;
        }

        service.reprogramAppointment(old.apppointmentId, newAppointment.apppointmentId,old.idPacient, old.paymentType, old.paymentTypeId, old.specialtyId, user.ps_token, user.id_usuario).enqueue(new StateService(callback));

    }

    /**
     * Creates a consultation for a booked appointment and delivers the returned Appointment; the
     * literal "M" is sent as in addConsultation.
     */
    public void addAppointmentConsultation(User user, Appointment appointment, final ObjectCallback callback) {

        if(user == null) {
            callback.done(new MethodAuthException(),null);
            return;
        }

        if(!Utils.isConnected(context))
        {
            callback.done(new NoConnectivityException(),null);
            return;
        }


        service.addScheduledConsultation(appointment.affiliate, appointment.idPacient, appointment.clinicId, appointment.paymentType, appointment.paymentTypeId, appointment.apppointmentId, appointment.consultationCost, appointment.specialtyId, "M", user.ps_token, user.id_usuario).enqueue(new Callback<Appointment>() {
            @Override
            public void onResponse(Call<Appointment> call, Response<Appointment> response) {

                if(response.code() == 401) {
                    callback.done(new MethodAuthException(),null);
                    return;
                }

                if(response.code() != 200) {
                    callback.done(new Error404Exception(),null);
                    return;
                }

                callback.done(null,response.body());
            }

            @Override
            public void onFailure(Call<Appointment> call, Throwable t) {

                if(t != null)
                    callback.done((Exception)t,null);
            }
        });

    }

    /**
     * Lists the user's active chats.
     */
    public void activeChats(User user, final ListCallback callback)
    {
        if(user == null) {
            callback.done(new MethodAuthException(),null);
            return;
        }

        if(!Utils.isConnected(context))
        {
            callback.done(new NoConnectivityException(),null);
            return;
        }

        service.activeChats(user.ps_token, user.id_usuario).enqueue(new Callback<ArrayList<Chat>>() {
            @Override
            public void onResponse(Call<ArrayList<Chat>> call, Response<ArrayList<Chat>> response) {

                if(response.code() == 401) {
                    callback.done(new MethodAuthException(),null);
                    return;
                }

                if(response.code() != 200) {
                    callback.done(new Error404Exception(),null);
                    return;
                }

                callback.done(null,response.body());
            }

            @Override
            public void onFailure(Call<ArrayList<Chat>> call, Throwable t) {

                if(t != null)
                    callback.done((Exception)t,null);


            }
        });
    }

    /**
     * Lists professionals available for chat; filter and appointment must be non-null. It sends
     * waitTime instead of a day and a date range.
     */
    public void chatDoctors(final int page, User user, Appointment appointment, SearchFilter filter, final ListCallback callback) {

        if(user == null) {
            callback.done(new MethodAuthException(),null);
            return;
        }

        if(!Utils.isConnected(context))
        {
            callback.done(new NoConnectivityException(),null);
            return;
        }

        String pId = null;
        if(filter.pId > 0)
            pId = String.valueOf(filter.pId);

        int limit = Doc24Constants.Pager.LIMIT;
        int offset = Doc24Constants.Pager.OFFSET(page);

        // Overwrites the appointment's language tag with the same rule as the appointment
        // searches.
        appointment.consultationLanguageTag = (CommonApp.BRAND == 1 &&  !Utils.getMobileLanguage().equalsIgnoreCase("EN")) || CommonApp.BRAND == 2 ? Utils.getMobileLanguage() : "ES";


        service.chatDoctors(appointment.pacientAge, appointment.specialtyId, pId, appointment.paymentTypeId,
                0, limit, offset,
                filter.waitTime, filter.docCode,appointment.consultationLanguageTag, user.ps_token, user.id_usuario).enqueue(new Callback<ArrayList<Chat>>() {
            @Override
            public void onResponse(Call<ArrayList<Chat>> call, Response<ArrayList<Chat>> response) {

                if(response.code() == 401) {
                    callback.done(new MethodAuthException(),null);
                    return;
                }

                if(response.code() != 200) {
                    callback.done(new Error404Exception(),null);
                    return;
                }

                callback.done(null,response.body());
            }

            @Override
            public void onFailure(Call<ArrayList<Chat>> call, Throwable t) {

                if(t != null)
                    callback.done((Exception)t,null);


            }
        });

    }

    /**
     * Sends the new password for the session user; StateService decides success.
     */
    public void updateCredentials(String pass, User user, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {

        if(user == null) {
            callback.done(new MethodAuthException());
            return;
        }

        if(!Utils.isConnected(context))
        {
            callback.done(new NoConnectivityException());
            return;
        }

        service.updateCredentials(pass, user.ps_token, user.id_usuario).enqueue(new StateService(callback));
    }


    /**
     * Updates a patient with a multipart form. The language field is id_idioma here, whereas
     * addPerson and signup send p_id_idioma.
     */
    public void updatePacient(User pacient, User user, Bitmap picture, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {

        if(user == null) {
            callback.done(new MethodAuthException());
            return;
        }

        if(!Utils.isConnected(context))
        {
            callback.done(new NoConnectivityException());
            return;
        }

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        //fill data
        builder.addFormDataPart("apellido", pacient.apellido)
                .addFormDataPart("nombre",pacient.nombre)
                .addFormDataPart("id_tipo_identificacion",String.valueOf(pacient.id_tipo_identificacion))
                .addFormDataPart("valor_identificacion",pacient.valor_identificacion)
                .addFormDataPart("id_pais",pacient.id_pais)
                .addFormDataPart("fecha_nacimiento", pacient.fecha_nacimiento)
                .addFormDataPart("sexo", pacient.sexo)
                .addFormDataPart("id_idioma", String.valueOf(pacient.id_idioma));

        // write the picture to a cache file and attach it as JPEG
        if(picture != null) try {
            // Same JPEG-at-60 cache file as the other profile uploads; the try block is the whole
            // body of the if.
            String dir = context.getCacheDir().getAbsolutePath() + File.separator + "file_" + String.valueOf(Math.random());
            FileOutputStream fout = new FileOutputStream(dir);
            picture.compress(Bitmap.CompressFormat.JPEG, 60, fout);
            fout.close();

            File picFile = new File(dir);
            builder.addFormDataPart("contenido_adjunto", "user_picture.jpg",
                    RequestBody.create(MediaType.parse("image/jpg"), picFile));

        } catch (Exception e) {
            callback.done(e);
            return;
        }

        // The {pid} placeholder receives the patient's id_persona, so id 812 gives a path ending
        // in update-persona/812.
        String endpoint = WS_ENDPOINT + "/ws/pte/update-persona/{pid}";
        endpoint = endpoint.replace("{pid}", String.valueOf(pacient.id_persona));

        endpoint += "?psToken=" + user.ps_token + "&psIdUsuario=" + user.id_usuario;

        Request.Builder bwb = new Request.Builder();
        bwb.url(endpoint);
        bwb.post(builder.build());

        client().newCall(bwb.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {

                if(e != null)
                    callback.done(e);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {

                // No 401 branch: a rejected token is reported as Error404Exception.
                if(response.code() != 200) {
                    response.close();
                    callback.done(new Error404Exception());
                    return;
                }

                String responseStr = response.body().string();

                // Failure states are reported as SignupException, with the backend message when
                // present.
                State state = StateParser.Parse(responseStr);

                if(state.state == 1)
                    callback.done(null);
                else if(state.message != null)
                    callback.done(new SignupException(state.message));
                else
                    callback.done(new SignupException());
            }
        });
    }

    /**
     * Removes an associated patient by id_persona; pacient must be non-null.
     */
    public void removePacient(User pacient, User user, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {

        if (user == null) {
            callback.done(new MethodAuthException());
            return;
        }
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException());
            return;
        }
        service.removePacient(pacient.id_persona, user.ps_token, user.id_usuario).enqueue(new StateService(callback));
    }

    /**
     * Deletes the session user's own account; StateService decides success.
     */
    public void removeUser(User user, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {

        if (user == null) {
            callback.done(new MethodAuthException());
            return;
        }
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException());
            return;
        }
        service.removeUser(user.ps_token, user.id_usuario).enqueue(new StateService(callback));
    }

    /**
     * Updates the profile and delivers the pacient object itself, changed in place with picture
     * URLs from the response.
     */
    public void updateProfile(final User pacient, User user, final Bitmap picture, final ObjectCallback callback) {

        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("apellido", pacient.apellido)
                .addFormDataPart("nombre", pacient.nombre)
                .addFormDataPart("id_tipo_identificacion", String.valueOf(pacient.id_tipo_identificacion))
                .addFormDataPart("valor_identificacion", pacient.valor_identificacion)
                .addFormDataPart("id_pais", pacient.id_pais)
                .addFormDataPart("fecha_nacimiento", pacient.fecha_nacimiento)
                .addFormDataPart("sexo", pacient.sexo)
                .addFormDataPart("id_idioma", String.valueOf(pacient.id_idioma));
        if (picture != null) {
            try {
                String path = context.getCacheDir().getAbsolutePath() + File.separator + "file_" + String.valueOf(Math.random());
                FileOutputStream fOut = new FileOutputStream(path);
                picture.compress(Bitmap.CompressFormat.JPEG, 60, fOut);
                fOut.close();
                File file = new File(path);
                builder.addFormDataPart("contenido_adjunto", "user_picture.jpg", RequestBody.create(MediaType.parse("image/jpg"), file));
            } catch (Exception e) {
                callback.done(e, null);
                return;
            }
        }
        // Token pair appended as query string, as in the other multipart requests.
        String requestURL = (WS_ENDPOINT + "/ws/pte/update-perfil-paciente").replace("{pid}", String.valueOf(pacient.id_persona)) + "?psToken=" + user.ps_token + "&psIdUsuario=" + user.id_usuario;
        Request.Builder request = new Request.Builder();
        request.url(requestURL);
        request.post(builder.build());
        client().newCall(request.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                if (e != null)
                    callback.done(e, null);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                if (response.code() != 200) {
                    response.close();
                    callback.done(new Error404Exception(), null);
                    return;
                }
                // The body is read once into a string so it can be inspected as JSON and also
                // handed to StateParser.
                String stringResponse = response.body().string();
                try {
                    JSONObject json = new JSONObject(stringResponse);
                    // A reply with estado is a status reply: state 1 delivers pacient, otherwise
                    // SignupException.
                    if (json.has("estado")) {
                        State state = StateParser.Parse(stringResponse);
                        if (state.state == 1) callback.done(null, pacient);
                        else if (state.message != null)
                            callback.done(new SignupException(state.message), null);
                        else callback.done(new SignupException(), null);
                        return;
                    }
                    // Otherwise the reply carries picture URLs and each key present is copied into
                    // pacient. Example: {"thumbnail":"t"} sets thumbnailUrl and leaves picUrl as
                    // it was.
                    if (json.has("link_foto")) pacient.picUrl = json.getString("link_foto");
                    if (json.has("thumbnail")) pacient.thumbnailUrl = json.getString("thumbnail");
                    callback.done(null, pacient);
                } catch (Exception e) {
                    // Invalid JSON ends here, with the JSONException passed to the callback.
                    callback.done(e, null);
                }
            }
        });
    }

    /**
     * Posts a chat message text to chat.chatId; StateService decides success.
     */
    public void sendPostChat(User user, Chat chat, String text, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {

        if (user == null) {
            callback.done(new MethodAuthException());
            return;
        }
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException());
            return;
        }
        service.sendPostChat(chat.chatId, text, user.ps_token, user.id_usuario).enqueue(new StateService(callback));
    }

    /**
     * Reads the posts of one chat by chat.chatId.
     */
    public void getPostChatPacient(User user, Chat chat, final ListCallback callback) {

        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
        service.getPostChatPacient(chat.chatId, user.ps_token, user.id_usuario).enqueue(new Callback<ArrayList<Post>>() {
            public void onResponse(Call<ArrayList<Post>> call, Response<ArrayList<Post>> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                    return;
                }
                if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                    return;
                }
                callback.done(null, response.body());
            }

            public void onFailure(Call<ArrayList<Post>> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });
    }

    /**
     * Creates a chat consultation with the chat token from the appointment for pacient's
     * id_persona.
     */
    public void addChatConsultation(User user, User pacient, Appointment appointment, final ObjectCallback callback) {

        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
        // Writes the language tag into appointment with the same rule as checkChatPayment before
        // sending it.
        appointment.consultationLanguageTag = (CommonApp.BRAND == 1 && !Utils.getMobileLanguage().equalsIgnoreCase("EN")) || CommonApp.BRAND == 2 ? Utils.getMobileLanguage() : "ES";
        service.addChatConsultation(pacient.id_persona, appointment.clinicId, appointment.specialtyId, appointment.chatToken, appointment.consultationLanguageTag, user.ps_token, user.id_usuario).enqueue(new Callback<Chat>() {
            public void onResponse(Call<Chat> call, Response<Chat> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                    return;
                }
                if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                    return;
                }
                callback.done(null, response.body());
            }

            public void onFailure(Call<Chat> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });
    }


    /**
     * Looks a chat up by id but delivers a list of Chat, as the endpoint returns.
     */
    public void getChatById(User user, int chatId, final ListCallback callback) {

        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
        service.getChatById(chatId, user.ps_token, user.id_usuario).enqueue(new Callback<ArrayList<Chat>>() {

            public void onResponse(Call<ArrayList<Chat>> call, Response<ArrayList<Chat>> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                    return;
                }
                if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                    return;
                }
                callback.done(null, response.body());
            }

            public void onFailure(Call<ArrayList<Chat>> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });
    }

    /**
     * Cancels a chat consultation by consultation id.
     */
    public void cancelChatConsultation(User user, Consultation consultation, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {

        if (user == null) {
            callback.done(new MethodAuthException());
            return;
        }
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException());
            return;
        }
        service.cancelChatConsultation(consultation.id, user.ps_token, user.id_usuario).enqueue(new StateService(callback));
    }

    /**
     * Lists study types for the study upload forms.
     */
    public void getStudiesTypes(User user, final ListCallback callback) {

        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
        service.getStudiesTypes(user.ps_token, user.id_usuario).enqueue(new Callback<ArrayList<StudyType>>() {

            public void onResponse(Call<ArrayList<StudyType>> call, Response<ArrayList<StudyType>> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                    return;
                }
                if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                    return;
                }
                callback.done(null, response.body());
            }

            public void onFailure(Call<ArrayList<StudyType>> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });
    }

    /**
     * Lists journal events of pacient, read by id_persona.
     */
    public void getJournalEvents(User user, User pacient, final ListCallback callback) {

        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
        service.getJournalEvents(pacient.id_persona, user.ps_token, user.id_usuario).enqueue(new Callback<ArrayList<JournalEvent>>() {

            public void onResponse(Call<ArrayList<JournalEvent>> call, Response<ArrayList<JournalEvent>> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                    return;
                }
                if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                    return;
                }
                callback.done(null, response.body());
            }

            public void onFailure(Call<ArrayList<JournalEvent>> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });
    }

    /**
     * Lists the event types that insertEvent accepts in event.typeId.
     */
    public void getEventTypes(User user, final ListCallback callback) {

        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
        service.getEventTypes(user.ps_token, user.id_usuario).enqueue(new Callback<ArrayList<EventType>>() {

            public void onResponse(Call<ArrayList<EventType>> call, Response<ArrayList<EventType>> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                    return;
                }
                if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                    return;
                }
                callback.done(null, response.body());
            }

            public void onFailure(Call<ArrayList<EventType>> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });
    }

    /**
     * Adds a journal event of event.typeId for the patient with its date and observations.
     */
    public void insertEvent(User user, User pacient, JournalEvent event, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {

        if (user == null) {
            callback.done(new MethodAuthException());
            return;
        }
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException());
            return;
        }
        service.insertEvent(event.typeId, event.date, pacient.id_persona, event.observations, user.ps_token, user.id_usuario).enqueue(new StateService(callback));
    }

    /**
     * Checks a voucher code; the State is delivered unchecked, so the caller inspects its state
     * field.
     */
    public void checkVoucher(String voucherCode, User user, final ObjectCallback callback) {

        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
        service.checkVoucher(voucherCode, user.ps_token, user.id_usuario).enqueue(new Callback<State>() {

            public void onResponse(Call<State> call, Response<State> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                    return;
                }
                if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                    return;
                }
                callback.done(null, response.body());
            }

            public void onFailure(Call<State> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });
    }

    /**
     * Reads the ConsultationState of a consultation by id.
     */
    public void getConsultationState(User user, int idConsultation, final ObjectCallback callback) {

        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
        service.getConsultationState(idConsultation, user.ps_token, user.id_usuario).enqueue(new Callback<ConsultationState>() {

            public void onResponse(Call<ConsultationState> call, Response<ConsultationState> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                    return;
                }
                if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                    return;
                }
                callback.done(null, response.body());
            }

            public void onFailure(Call<ConsultationState> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });
    }

    /**
     * Reads one appointment by id, delivered as AppointmentResponse.
     */
    public void getAppointmentById(User user, int appointmentId, final ObjectCallback callback) {

        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
        service.getAppointmentById(appointmentId, user.ps_token, user.id_usuario).enqueue(new Callback<AppointmentResponse>() {

            public void onResponse(Call<AppointmentResponse> call, Response<AppointmentResponse> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                    return;
                }
                if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                    return;
                }
                callback.done(null, response.body());
            }

            public void onFailure(Call<AppointmentResponse> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });
    }

    /**
     * Reads one Doctor by id.
     */
    public void getDoctorById(User user, int idDoctor, final ObjectCallback callback) {

        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
        service.getDoctorById(idDoctor, user.ps_token, user.id_usuario).enqueue(new Callback<Doctor>() {

            public void onResponse(Call<Doctor> call, Response<Doctor> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                    return;
                }
                if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                    return;
                }
                callback.done(null, response.body());
            }

            public void onFailure(Call<Doctor> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });
    }

    /**
     * Autocompletes professional names from searchQuery, which is sent unchanged.
     */
    public void searchDoctorsAutocomplete(User user, String searchQuery, final ObjectCallback callback) {

        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
        service.searchDoctorAutocomplete(searchQuery, user.ps_token, user.id_usuario).enqueue(new Callback<SearchDocResults>() {

            public void onResponse(Call<SearchDocResults> call, Response<SearchDocResults> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                    return;
                }
                if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                    return;
                }
                callback.done(null, response.body());
            }

            public void onFailure(Call<SearchDocResults> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });
    }

    /**
     * Lists professionals grouped by specialty.
     */
    public void searchDoctorBySpecialty(User user, final ObjectCallback callback) {

        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
        // Language rule differs from checkChatPayment: brand 1 sends the device language even when
        // it is "EN", and brand 2 sends "ES".
        String languageTag = (CommonApp.BRAND == 1) ? Utils.getMobileLanguage() : "ES";
        service.searchDoctorBySpecialty(languageTag, user.ps_token, user.id_usuario).enqueue(new Callback<SpecialtyProfessional>() {

            public void onResponse(Call<SpecialtyProfessional> call, Response<SpecialtyProfessional> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                    return;
                }
                if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                    return;
                }
                callback.done(null, response.body());
            }

            public void onFailure(Call<SpecialtyProfessional> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });
    }

    /**
     * Reads a chat room for a room id and specialty.
     */
    public void getChatRoomById(User user, int chatRoom, int specialtyId, final ObjectCallback callback) {

        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
        service.getChatRoomById(chatRoom, specialtyId, user.ps_token, user.id_usuario).enqueue(new Callback<Chat>() {

            public void onResponse(Call<Chat> call, Response<Chat> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                    return;
                }
                if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                    return;
                }
                callback.done(null, response.body());
            }

            public void onFailure(Call<Chat> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });
    }

    /**
     * Looks up UserInfo by access code and country without any session.
     */
    public void getUserInfoAC(String accessCode, String countryId, final ObjectCallback callback) {

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
        service.getUserInfoAC(accessCode, countryId).enqueue(new Callback<UserInfo>() {
            public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                    return;
                }
                if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                    return;
                }
                callback.done(null, response.body());
            }

            public void onFailure(Call<UserInfo> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });
    }

    /**
     * Prevalidates a patient by identification and country, delivering PatientData.
     */
    public void prevalidatePatient(User user, String identification, String countryCode, final ObjectCallback callback) {

        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
        service.prevalidatePatient(identification, countryCode, user.ps_token, user.id_usuario).enqueue(new Callback<PatientData>() {

            public void onResponse(Call<PatientData> call, Response<PatientData> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                    return;
                }
                if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                    return;
                }
                callback.done(null, response.body());
            }

            public void onFailure(Call<PatientData> call, Throwable t) {
                if (t != null)
                    callback.done((Exception) t, null);
            }
        });
    }

  /**
   * Written as one if/else-if chain, so exactly one of the three outcomes runs and no early return
   * is needed.
   */
  public void getPatientInfo(User user, String cms, String country, final ObjectCallback callback) {
    if (user == null) {
      callback.done(new MethodAuthException(), null);
    } else if (!Utils.isConnected(context)) {
      callback.done(new NoConnectivityException(), null);
    } else {

      service.getPatientInfo(cms, country, user.ps_token, user.id_usuario).enqueue(new Callback<PatientData>() {
        @Override
        public void onResponse(Call<PatientData> call, Response<PatientData> response) {
          if (response.code() == 401) {
            callback.done(new MethodAuthException(), null);
          } else if (response.code() == 200) {
            callback.done(null, response.body());
          } else {
            callback.done(new Error404Exception(), null);
          }
        }

        @Override
        public void onFailure(Call<PatientData> call, Throwable t) {

          if (t != null) callback.done((Exception) t, null);
        }
      });
    }
  }

  /**
   * Fetches the disclaimer without a session; only 200 counts as success.
   */
  public void getDisclaimer(final ObjectCallback callback) {
    if (!Utils.isConnected(context)) {
      callback.done(new NoConnectivityException(), null);
    } else {
      service.getDisclaimerAC().enqueue(new Callback<Terms>() {
        @Override
        public void onResponse(Call<Terms> call, Response<Terms> response) {
          if (response.code() == 200) {
            callback.done(null, response.body());
          } else {
            callback.done(new Error404Exception(), null);
          }
        }

        @Override
        public void onFailure(Call<Terms> call, Throwable t) {
          if (t != null) callback.done((Exception) t, null);
        }
      });
    }
  }

  /**
   * Fetches the news list without a session.
   */
  public void getNewsAC(final ListCallback callback) {
    if (!Utils.isConnected(context)) {
      callback.done(new NoConnectivityException(), null);
    } else {
      service.getNewsAC().enqueue(new Callback<ArrayList<News>>() {
        @Override
        public void onResponse(Call<ArrayList<News>> call, Response<ArrayList<News>> response) {
          if (response.code() == 200) {
            callback.done(null, response.body());
          } else {
            callback.done(new Error404Exception(), null);
          }
        }

        @Override
        public void onFailure(Call<ArrayList<News>> call, Throwable t) {
          if (t != null) callback.done((Exception) t, null);
        }
      });
    }
  }

  /**
   * Queries nearby venues from the Foursquare service for the caller's latlong text. There is no
   * connectivity check, so an offline attempt comes back through onFailure, and a 401 is reported
   * as LoginException.
   */
  public void getPlaces(String latlong, final ObjectCallback callback) {
    serviceFoursquare.getLocation("4bf58dd8d48988d1fa931735", "YOUR_FOURSQUARE_CLIENT_ID",
            "YOUR_FOURSQUARE_CLIENT_SECRET",
            latlong, 30, 20161228).enqueue(new Callback<FoursquareResponse>() {
      @Override
      public void onResponse(Call<FoursquareResponse> call, Response<FoursquareResponse> response) {
        if (response.code() == 401) {
          callback.done(new LoginException(), null);
        } else if (response.code() == 200) {
          callback.done(null, response.body());
        } else {
          callback.done(new Error404Exception(), null);
        }
      }

      @Override
      public void onFailure(Call<FoursquareResponse> call, Throwable t) {
        if (t != null) callback.done((Exception) t, null);
      }
    });

  }

  /**
   * Queries the Google Maps service with the caller's key and latlong, asking for "es" results
   * limited to the address types listed, joined by "|".
   */
  public void getGooglePlaces(String latlong, String googleKey, final ObjectCallback callback) {
    serviceGPlace.getGooglePlaces(googleKey,
            latlong,
            "es",
            "street_address|locality|administrative_area_level_2|administrative_area_level_1|country")
            .enqueue(new Callback<GooglePlaceResult>() {
              @Override
              public void onResponse(Call<GooglePlaceResult> call, Response<GooglePlaceResult> response) {
                // The status mapping matches getPlaces: 401 is LoginException, other non-200 codes
                // Error404Exception.
                if (response.code() == 401) {
                  callback.done(new LoginException(), null);
                } else if (response.code() == 200) {
                  callback.done(null, response.body());
                } else {
                  callback.done(new Error404Exception(), null);
                }
              }

              @Override
              public void onFailure(Call<GooglePlaceResult> call, Throwable t) {
                if (t != null) callback.done((Exception) t, null);
              }
            });

  }

  /**
   * Looks up an address text with the caller's key; same status mapping as getGooglePlaces.
   */
  public void getGooglePlacesReverse(String address, String googleMapKey, final ObjectCallback callback) {
    serviceGPlace.getGooglePlacesReverse(googleMapKey,
            address).enqueue(new Callback<GooglePlaceResult>() {
      @Override
      public void onResponse(Call<GooglePlaceResult> call, Response<GooglePlaceResult> response) {
        if (response.code() == 401) {
          callback.done(new LoginException(), null);
        } else if (response.code() == 200) {
          callback.done(null, response.body());
        } else {
          callback.done(new Error404Exception(), null);
        }
      }

      @Override
      public void onFailure(Call<GooglePlaceResult> call, Throwable t) {
        if (t != null) callback.done((Exception) t, null);
      }
    });

  }

  /**
   * Resolves an app link into LinkConsultationDataAC, sending device and push metadata together
   * with the brand.
   */
  public void checkAppLinkAC(String link, String lang, String country, String uId,
                             String app_version, String app_build,
                             String platform, String platform_version,
                             String manufacturer, String model, String carrier,
                             PushUser pushUser, int brand,
                             final ObjectCallback callback) {
    if (!Utils.isConnected(context)) {
      callback.done(new NoConnectivityException(), null);
    } else {
      if (manufacturer == null) manufacturer = "Manufacturer Unknown";
      if (model == null) model = "Model Unknown";
      if (carrier == null) carrier = "Carrier Unknown";

      String userId = "";
      String registrationId = "";

      if (pushUser != null && pushUser.userId != null) {
        userId = pushUser.userId;
      }

      if (pushUser != null && pushUser.registrationId != null) {
        registrationId = pushUser.registrationId;
      }
      // When both country and uId are known they are sent; if either is null the shorter overload
      // is used and neither is sent.
      if (country != null && uId != null) {
        service.checkAppLinkAC(link, country, uId, lang, "M",
                app_version,
                app_build,
                platform,
                platform_version,
                manufacturer,
                model,
                carrier,
                userId,
                registrationId,
                brand
        ).enqueue(new Callback<LinkConsultationDataAC>() {
          @Override
          public void onResponse(Call<LinkConsultationDataAC> call, Response<LinkConsultationDataAC> response) {
            // No 401 branch here: any non-200 is Error404Exception.
            if (response.code() == 200) {
              callback.done(null, response.body());
            } else {
              callback.done(new Error404Exception(), null);
            }
          }

          @Override
          public void onFailure(Call<LinkConsultationDataAC> call, Throwable t) {
            if (t != null) callback.done((Exception) t, null);
          }
        });
      } else {
        service.checkAppLinkAC(link,
                lang,
                "M",
                app_version,
                app_build,
                platform,
                platform_version,
                manufacturer,
                model,
                carrier,
                userId,
                registrationId,
                brand
        ).enqueue(new Callback<LinkConsultationDataAC>() {
          @Override
          public void onResponse(Call<LinkConsultationDataAC> call, Response<LinkConsultationDataAC> response) {
            if (response.code() == 200) {
              callback.done(null, response.body());
            } else {
              callback.done(new Error404Exception(), null);
            }
          }

          @Override
          public void onFailure(Call<LinkConsultationDataAC> call, Throwable t) {
            if (t != null) callback.done((Exception) t, null);
          }
        });
      }
    }
  }

  /**
   * Logs in through a social network account. There is no connectivity check, so offline attempts
   * reach onFailure instead.
   */
  public void socialLogin(String email, String uid, int idBrand,
                          String appVersion, String buildVersion, String platform, String platformVersion,
                          String manufacturer, String model, String carrier,
                          PushUser pushUser, String socialNetwork, String socialNetworkId, String socialNetworkUserId,
                          final ObjectCallback callback) {

    String userId = pushUser != null && pushUser.userId != null ? pushUser.userId : "";
    String registrationId = pushUser != null && pushUser.registrationId != null ? pushUser.registrationId : "";
    if (manufacturer == null) manufacturer = "Manufacturer Unknown";
    if (model == null) model = "Model Unknown";
    if (carrier == null) carrier = "Carrier Unknown";
    String language = (CommonApp.BRAND == 1) ? Utils.getMobileLanguage() : "";
    service.socialLogin(email, uid,
            idBrand,
            appVersion,
            buildVersion,
            platform,
            platformVersion,
            manufacturer,
            model,
            carrier,
            userId,
            registrationId,
            socialNetwork,
            socialNetworkId,
            socialNetworkUserId,
            language
    ).enqueue(new Callback<User>() {
      @Override
      public void onResponse(Call<User> call, Response<User> response) {
        if (response.code() == 401) {
          callback.done(new LoginException(), null);
        } else if (response.code() == 200) {
          callback.done(null, response.body());
        } else {
          callback.done(new Error404Exception(), null);
        }
      }

      @Override
      public void onFailure(Call<User> call, Throwable t) {

        if (t != null) callback.done((Exception) t, null);
      }
    });
  }

  public void socialRegister(String email, String firstName, String lastName,
                             String birthday, String countryId, int languageId,
                             int idType, String idValue,
                             String socialNetwork, String register, String uidSocialNetwork,
                             PushUser pushUser, final ObjectCallback callback) {

    String userId = pushUser != null && pushUser.userId != null ? pushUser.userId : "";
    String registrationId = pushUser != null && pushUser.registrationId != null ? pushUser.registrationId : "";
    String language = (CommonApp.BRAND == 1) ? Utils.getMobileLanguage() : "";

    // CommonApp.BRAND is sent first, and lastName goes before firstName, following the ApiService
    // signature rather than this method's parameter order.
    service.socialRegister(CommonApp.BRAND, email,
            lastName,
            firstName,
            birthday,
            countryId,
            languageId,
            idType,
            idValue,
            socialNetwork,
            register,
            uidSocialNetwork,
            userId,
            registrationId,
            language
    ).enqueue(new Callback<User>() {
      @Override
      public void onResponse(Call<User> call, Response<User> response) {
        if (response.code() == 401) {
          callback.done(new LoginException(), null);
        } else if (response.code() == 200) {
          callback.done(null, response.body());
        } else {
          callback.done(new Error404Exception(), null);
        }
      }

      @Override
      public void onFailure(Call<User> call, Throwable t) {
        if (t != null) callback.done((Exception) t, null);
      }
    });
  }

  /**
   * Checks a user by identification type, number and brand, without a session.
   */
  public void checkUser(String idType, String idNumber, int brand, final ObjectCallback callback) {
    service.checkUser(idType, idNumber, brand
    ).enqueue(new Callback<UserInfo>() {
      @Override
      public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
        if (response.code() == 401) {
          callback.done(new LoginException(), null);
        } else if (response.code() == 200) {
          callback.done(null, response.body());
        } else {
          callback.done(new Error404Exception(), null);
        }
      }

      @Override
      public void onFailure(Call<UserInfo> call, Throwable t) {
        if (t != null) callback.done((Exception) t, null);
      }
    });
  }

  /**
   * Links a social network to an existing account by email and password; the global brand is sent
   * in the third slot.
   */
  public void associateSocialNetwork(String email, String password, final String socialNetwork, String socialNetworkToken, String socialNetworkId, String mail, final ObjectCallback callback) {
    service.associateSocialNetwork(email, password, CommonApp.BRAND, socialNetwork, socialNetworkToken, socialNetworkId, mail
    ).enqueue(new Callback<User>() {
      @Override
      public void onResponse(Call<User> call, Response<User> response) {
        if (response.code() == 401) {
          callback.done(new LoginException(), null);
        } else if (response.code() == 200) {
          callback.done(null, response.body());
        } else {
          callback.done(new Error404Exception(), null);
        }
      }

      @Override
      public void onFailure(Call<User> call, Throwable t) {
        if (t != null) callback.done((Exception) t, null);
      }
    });
  }

  /**
   * Reads shared chat data for an action token. user is dereferenced without a null check; a 401
   * is reported as LoginException.
   */
  public void sharedChatInfo(User user, String actionToken, final ObjectCallback callback) {
    service.sharedChatInfo(actionToken, user.ps_token, user.id_usuario).enqueue(new Callback<SharedChat>() {
      @Override
      public void onResponse(Call<SharedChat> call, Response<SharedChat> response) {
        if (response.code() == 401) {
          callback.done(new LoginException(), null);
        } else if (response.code() == 200) {
          callback.done(null, response.body());
        } else {
          callback.done(new Error404Exception(), null);
        }
      }

      @Override
      public void onFailure(Call<SharedChat> call, Throwable t) {
        if (t != null) callback.done((Exception) t, null);
      }
    });
  }

  /**
   * Shared video-call counterpart of sharedChatInfo, with the same status mapping.
   */
  public void sharedVcInfo(User user, String actionToken, final ObjectCallback callback) {
    service.sharedVcInfo(actionToken, user.ps_token, user.id_usuario).enqueue(new Callback<SharedVc>() {
      @Override
      public void onResponse(Call<SharedVc> call, Response<SharedVc> response) {
        if (response.code() == 401) {
          callback.done(new LoginException(), null);
        } else if (response.code() == 200) {
          callback.done(null, response.body());
        } else {
          callback.done(new Error404Exception(), null);
        }
      }

      @Override
      public void onFailure(Call<SharedVc> call, Throwable t) {
        if (t != null) callback.done((Exception) t, null);
      }
    });
  }

  /**
   * Sends an invitation email. Unlike its neighbours, a 401 here is reported as
   * MethodAuthException.
   */
  public void shareInvitation(User user, String email, final ObjectCallback callback) {
    service.shareInvitation(email, user.ps_token, user.id_usuario).enqueue(new Callback<State>() {
      @Override
      public void onResponse(Call<State> call, Response<State> response) {
        if (response.code() == 401) {
          callback.done(new MethodAuthException(), null);
        } else if (response.code() == 200) {
          callback.done(null, response.body());
        } else {
          callback.done(new Error404Exception(), null);
        }
      }

      @Override
      public void onFailure(Call<State> call, Throwable t) {
        if (t != null) callback.done((Exception) t, null);
      }
    });
  }

  /**
   * Checks a code against an id; StateService decides success.
   */
  public void checkDoc24Code(User user, String doc24code, int idDoc24,
                             final ar.com.dorravan.doc24commons.interfaces.Callback callback) {
    if (user == null) {
      callback.done(new MethodAuthException());
    } else if (!Utils.isConnected(context)) {
      callback.done(new NoConnectivityException());
    } else {

      service.checkDoc24Code(doc24code, idDoc24, user.ps_token, user.id_usuario).enqueue(new StateService(callback));
    }
  }

  /**
   * Checks a case id for a user, country and language, delivering CaseAC.
   */
  public void checkCaseId(User user, String uId, String country, String caseId, String tagLanguage, final ObjectCallback callback) {
    if (user == null) {
      callback.done(new MethodAuthException(), null);
    } else if (!Utils.isConnected(context)) {
      callback.done(new NoConnectivityException(), null);
    } else {
      service.checkCaseId(uId, country, caseId, tagLanguage, user.ps_token, user.id_usuario
      ).enqueue(new Callback<CaseAC>() {
        @Override
        public void onResponse(Call<CaseAC> call, Response<CaseAC> response) {
          if (response.code() == 401) {
            callback.done(new MethodAuthException(), null);
          } else if (response.code() == 200) {
            callback.done(null, response.body());
          } else {
            callback.done(new Error404Exception(), null);
          }
        }

        @Override
        public void onFailure(Call<CaseAC> call, Throwable t) {
          if (t != null) callback.done((Exception) t, null);
        }
      });
    }
  }

  /**
   * Registers an ongoing video call for a case. A 200 whose state is 0 is reported as
   * NullConsultationException.
   */
  public void insertVcOnGoing(User user, String uId, String country, String caseId, String language, final ObjectCallback callback) {
    if (user == null) {
      callback.done(new MethodAuthException(), null);
    } else if (!Utils.isConnected(context)) {
      callback.done(new NoConnectivityException(), null);
    } else {
      service.insertVcOnGoing(uId, country, caseId,
              "M", language, user.ps_token, user.id_usuario
      ).enqueue(new Callback<VcOngoing>() {
        @Override
        public void onResponse(Call<VcOngoing> call, Response<VcOngoing> response) {
          if (response.code() == 401) {
            callback.done(new MethodAuthException(), null);
          } else if (response.code() == 200) {
            if (response.body().state == 0) {
              callback.done(new NullConsultationException(), null);
            } else {
              callback.done(null, response.body());
            }
          } else {
            callback.done(new Error404Exception(), null);
          }
        }

        @Override
        public void onFailure(Call<VcOngoing> call, Throwable t) {
          if (t != null) callback.done((Exception) t, null);
        }
      });
    }
  }

  /**
   * Checks the app version. app_target is passed before platform, the reverse of this method's
   * parameter order.
   */
  public void checkVersion(String platform, String app_target, final ObjectCallback callback) {
    if (!Utils.isConnected(context)) {
      callback.done(new NoConnectivityException(), null);
    } else {
      service.checkVersion(
              app_target,
              platform
      ).enqueue(new Callback<VersionApp>() {
        @Override
        public void onResponse(Call<VersionApp> call, Response<VersionApp> response) {
          if (response.code() == 401) {
            callback.done(new MethodAuthException(), null);
          } else if (response.code() == 200) {
            callback.done(null, response.body());
          } else {
            callback.done(new Error404Exception(), null);
          }
        }

        @Override
        public void onFailure(Call<VersionApp> call, Throwable t) {

          if (t != null) callback.done((Exception) t, null);
        }
      });
    }
  }

  /**
   * Autocompletes insurance names; name is sent unchanged.
   */
  public void searchInsuranceAutocomplete(User user, String name, final ListCallback callback) {
    if (user == null) {
      callback.done(new MethodAuthException(), null);
    } else if (!Utils.isConnected(context)) {
      callback.done(new NoConnectivityException(), null);
    } else {
      service.searchInsuranceAutocomplete(
              name, user.ps_token, user.id_usuario
      ).enqueue(new Callback<ArrayList<HealthInsurance>>() {
        @Override
        public void onResponse(Call<ArrayList<HealthInsurance>> call,
                               Response<ArrayList<HealthInsurance>> response) {
          if (response.code() == 401) {
            callback.done(new MethodAuthException(), null);
          } else if (response.code() == 200) {
            callback.done(null, response.body());
          } else {
            callback.done(new Error404Exception(), null);
          }
        }

        @Override
        public void onFailure(Call<ArrayList<HealthInsurance>> call, Throwable t) {
          if (t != null) callback.done((Exception) t, null);
        }
      });
    }
  }

  /**
   * Links an insurance to a person by ids only, without plan, situation or affiliation type.
   */
  public void addHealthInsuranceMinimal(User user, int personId,
                                        int insuranceId, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {
    if (user == null) {
      callback.done(new MethodAuthException());
    } else if (!Utils.isConnected(context)) {
      callback.done(new NoConnectivityException());
    } else {
      service.addHealthInsuranceMinimal(
              personId, insuranceId, user.ps_token, user.id_usuario
      ).enqueue(new StateService(callback));
    }
  }

  /**
   * Creates a consultation from shared video-call data; vcData and its nested vcData must be
   * non-null. The raw JsonElement is delivered without the estado check used by addConsultation.
   */
  public void addSharedConsultation(User user, String code, SharedVc vcData,
                                    final ObjectCallback callback) {
    if (user == null) {
      callback.done(new MethodAuthException(), null);
    } else if (!Utils.isConnected(context)) {
      callback.done(new NoConnectivityException(), null);
    } else {
      service.addSharedConsultation(
              code, vcData.vcData.personId, vcData.vcData.idPaymentType,
              vcData.vcData.paymentType, "M",
              user.ps_token, user.id_usuario).enqueue(new Callback<JsonElement>() {
        @Override
        public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
          if (response.code() == 401) {
            callback.done(new MethodAuthException(), null);
          } else if (response.code() == 200) {
            callback.done(null, response.body());
          } else {
            callback.done(new Error404Exception(), null);
          }
        }

        @Override
        public void onFailure(Call<JsonElement> call, Throwable t) {

          if (t != null) callback.done((Exception) t, null);
        }
      });
    }
  }

  /**
   * Resends an activation link for an email and brand; no session is needed.
   */
  public void resendActivationLink(String email, int brand,
                                   final ar.com.dorravan.doc24commons.interfaces.Callback callback) {
    if (!Utils.isConnected(context)) {
      callback.done(new NoConnectivityException());
    } else {
      service.resendActivationLink(email, brand
      ).enqueue(new StateService(callback));
    }
  }

    /**
     * Looks up an open case for a beneficiary and country code.
     */
    public void searchOpenCase(final User user, int idBeneficiary, String countryCode, final ObjectCallback callback){
        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        } else if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.searchOpenCase(idBeneficiary, countryCode, user.ps_token, user.id_usuario).enqueue(new Callback<CaseAC>() {
            @Override
            public void onResponse(Call<CaseAC> call, Response<CaseAC> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                } else if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                } else {
                    callback.done(null, response.body());
                }
            }

            @Override
            public void onFailure(Call<CaseAC> call, Throwable t) {
                if (t != null) {
                    callback.done((Exception) t, null);
                }
            }
        });
    }

    /**
     * Changes the session user's email; StateService decides success.
     */
    public void updateEmail(final User user, String newEmail, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {
        if (user == null) {
            callback.done(new MethodAuthException());
            return;
        } else if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException());
            return;
        }

        service.updateEmail(newEmail, user.ps_token, user.id_usuario).enqueue(new StateService(callback));
    }

    /**
     * Logs a translator in with email and password and push ids.
     */
    public void loginTranslator(String email, String password, PushUser push, int brand, final ObjectCallback callback){
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
        String registrationId = push != null && push.registrationId != null ? push.registrationId : "";
        String userId = push != null && push.userId != null ? push.userId : "";
        service.loginTraslator(email, password, userId, registrationId, brand).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response.code() == 401) {
                    try {
                        // The raw error body text becomes the LoginException message.
                        callback.done(new LoginException(response.errorBody().string()), null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 200 && response.isSuccessful()) {
                    // As in login, an id_usuario of 0 inside a 200 means the login failed.
                    if (response.body().id_usuario == 0)
                        callback.done(new LoginException(), null);
                    else
                        callback.done(null, response.body());
                } else
                    callback.done(new Error404Exception(), null);
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                if (t != null) {
                    callback.done((Exception) t, null);
                }
            }
        });
    }

    /**
     * Lists the consultations waiting for a translator.
     */
    public void getConsultationGuardTraslate(final User user, final ListCallback callback){
        if(user == null){
            callback.done(new MethodAuthException(), null);
            return;
        } else if (!Utils.isConnected(context)){
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.getConsultationGuardTraslate(user.ps_token, user.id_usuario).enqueue(new Callback<ArrayList<Consultation>>() {
            @Override
            public void onResponse(Call<ArrayList<Consultation>> call, Response<ArrayList<Consultation>> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                } else if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                } else {
                    callback.done(null, response.body());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Consultation>> call, Throwable t) {
                if(t != null)
                    callback.done((Exception) t, null);
            }
        });
    }

    /**
     * Ends a translator session; same guards as logout.
     */
    public void logoutTranslator(final User user, final ar.com.dorravan.doc24commons.interfaces.Callback callback){
        if(user == null){
            callback.done(new MethodAuthException());
            return;
        } else if (!Utils.isConnected(context)){
            callback.done(new NoConnectivityException());
            return;
        }

        service.logoutTraslator(user.ps_token, user.id_usuario).enqueue(new StateService(callback));
    }

    /**
     * Locks a consultation for the translator. user is not null-checked here and must be non-null.
     */
    public void lockConsultiationTraslator(final User user, int id_consulta, final ar.com.dorravan.doc24commons.interfaces.Callback callback){
        if(!Utils.isConnected(context)){
            callback.done(new NoConnectivityException());
            return;
        }

        service.lockConsultiationTraslator(id_consulta, user.ps_token, user.id_usuario).enqueue(new StateService(callback));
    }

    /**
     * Enters an attention by consultation id; StateService decides success.
     */
    public void enterAttention(final User user, int id_consulta, final ar.com.dorravan.doc24commons.interfaces.Callback callback){
        if(user == null){
            callback.done(new MethodAuthException());
            return;
        } else if (!Utils.isConnected(context)){
            callback.done(new NoConnectivityException());
            return;
        }

        service.enterAttention(id_consulta, user.ps_token, user.id_usuario).enqueue(new StateService(callback));
    }

    /**
     * Lists the Atention entries for a consultation id.
     */
    public void getAttentionAccess(final User user, int id_consulta, final ListCallback callback){
        if(user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        } else if (!Utils.isConnected(context)){
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.getAttentionAccess(id_consulta, user.ps_token, user.id_usuario).enqueue(new Callback<ArrayList<Atention>>() {
            @Override
            public void onResponse(Call<ArrayList<Atention>> call, Response<ArrayList<Atention>> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                } else if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                } else {
                    callback.done(null, response.body());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Atention>> call, Throwable t) {
                if(t != null)
                    callback.done((Exception) t, null);
            }
        });
    }

    /**
     * Releases a lock taken by lockConsultiationTraslator; user must be non-null.
     */
    public void unlockConsultiationTraslator(final User user, int id_consulta, final ar.com.dorravan.doc24commons.interfaces.Callback callback){
        if(!Utils.isConnected(context)){
            callback.done(new NoConnectivityException());
            return;
        }

        service.unlockConsultiationTraslator(id_consulta, user.ps_token, user.id_usuario).enqueue(new StateService(callback));
    }

    /**
     * Reads the ConsultationState for a translator by consultation id.
     */
    public void getConsultationStateTranslator(final User user, int id_consulta, final ObjectCallback callback){
        if(user == null){
            callback.done(new MethodAuthException(), null);
            return;
        } else if (!Utils.isConnected(context)){
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.getConsultationStateTranslator(id_consulta, user.ps_token, user.id_usuario).enqueue(new Callback<ConsultationState>() {
            @Override
            public void onResponse(Call<ConsultationState> call, Response<ConsultationState> response) {
                if(response.code() == 401){
                    callback.done(new MethodAuthException(), null);
                } else if(response.code() != 200){
                    callback.done(new Error404Exception(), null);
                } else {
                    callback.done(null, response.body());
                }
            }

            @Override
            public void onFailure(Call<ConsultationState> call, Throwable t) {
                if(t != null)
                    callback.done((Exception) t, null);
            }
        });
    }

    /**
     * Finishes a translator's attention; StateService decides success.
     */
    public void finishAttentionTranslator(final User user, int id_consulta, final ar.com.dorravan.doc24commons.interfaces.Callback callback){
        if(user == null){
            callback.done(new MethodAuthException());
            return;
        } else if (!Utils.isConnected(context)){
            callback.done(new NoConnectivityException());
            return;
        }

        service.finishAttentionTranslator(id_consulta, user.ps_token, user.id_usuario).enqueue(new StateService(callback));
    }

    /**
     * Sends a client error message with an app label and a device description built here.
     */
    public void logError(final User user, String mensaje, final ar.com.dorravan.doc24commons.interfaces.Callback callback){
        if(user == null) {
            callback.done(new MethodAuthException());
            return;
        } else if (!Utils.isConnected(context)){
            callback.done(new NoConnectivityException());
            return;
        }

        String App;

        String OsName = "Android";
        // OS version is the Android release string from Build.VERSION.
        String OsVersion = Build.VERSION.RELEASE;

        // Version name from CommonApp; the build number comes from the package below.
        String AppVersion = CommonApp.getAppVersionName();

        PackageInfo pkgInfo = null;
        try {
            // Reads the versionCode of this app's own package.
            pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int appBuild = pkgInfo.versionCode;

        String deviceManufacturer = Build.MANUFACTURER;
        String deviceModel = Build.MODEL;

        TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // getNetworkOperatorName returns an empty string when no operator is known, which leaves a
        // trailing space in the device description.
        String carrierName = manager.getNetworkOperatorName();

        // Environment label derived from the configured endpoint; brand 2 uses its own hosts
        String env = "unknown";
        // The endpoint is compared by exact string, so a value with a trailing slash or any
        // unlisted host keeps "unknown".
        if (CommonApp.BRAND != 2){
            switch (WS_ENDPOINT){
                case "https://api.healthapp.example":
                    env = "(PROD)";
                    break;
                case "https://tapi.healthapp.example":
                    env = "(TEST)";
                    break;
                case "https://dapi.healthapp.example":
                    env = "(DEV)";
                    break;
                case "https://demoapi.healthapp.example":
                    env = "(DEMO)";
                    break;
            }
        }else{
            switch (WS_ENDPOINT){
                case "https://tapiaws.healthapp.example":
                    env = "(TEST)";
                    break;
                case "https://dapiaws.healthapp.example":
                    env = "(DEV)";
                    break;
                case "https://apiaws.healthapp.example":
                    env = "(PROD)";
                    break;
                case "https://demoapiaws.healthapp.example":
                    env = "(DEMO)";
                    break;
            }
        }

        String brandName = "";
        // Brand ids 1, 2, 4, 7, 8 and 12 get fixed labels; any other id becomes "BRAND: " followed
        // by the number.
        switch (CommonApp.BRAND) {
            case 1:
                brandName = "TELEMED";
                break;
            case 2:
                brandName = "AC";
                break;
            case 4:
                brandName = "RESCUECARE";
                break;
            case 7:
                brandName = "UNIONCARE";
                break;
            case 8:
                brandName = "MEDIPLAN";
                break;
            case 12:
                brandName = "SN";
                break;
            default:
                brandName = "BRAND: " + CommonApp.BRAND;
                break;
        }

        // Example: brand 99, version "3.1", build 42 and an unmatched endpoint give "BRAND: 99 3.1
        // b42 unknown".
        App = brandName+" "+AppVersion+" b"+appBuild + " "+env;

        // Layout: manufacturer, model, "Android", release and carrier, separated by single spaces.
        String osVersion= deviceManufacturer+" "+deviceModel+" "+OsName+" "+OsVersion+" "+carrierName;

        // Argument order is label, device description, message, id, then token, as in
        // ApiService.logError.
        service.logError(App, osVersion, mensaje, user.id_usuario, user.ps_token).enqueue(new StateService(callback));
    }

    /**
     * Looks up membership UserInfo by option, membership and document, without a session.
     */
    public void getUserMembership(int optionMembership, String membership, String document, final ObjectCallback callback){
        if (!Utils.isConnected(context)){
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.getUserMembership(optionMembership, membership, document).enqueue(new Callback<UserInfo>() {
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
                if (t != null) {
                    callback.done((Exception) t, null);
                }
            }
        });
    }

    /**
     * Looks up membership for a person with the session; user is not null-checked, and id is
     * passed before token.
     */
    public void getPersonMembership(final User user, String membership, String document, final ObjectCallback callback){
        if (!Utils.isConnected(context)){
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.getPersonMembership(membership, document, user.id_usuario, user.ps_token).enqueue(new Callback<UserInfo>() {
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
                if(t != null)
                    callback.done((Exception) t, null);
            }
        });
    }

    /**
     * Lists the user's alert Contact entries.
     */
    public void getAlertContacts(final User user, final ListCallback callback){
        if(user == null){
            callback.done(new MethodAuthException(), null);
            return;
        } else if(!Utils.isConnected(context)){
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.getContactAlerts(user.id_usuario, user.ps_token).enqueue(new Callback<ArrayList<Contact>>() {
            @Override
            public void onResponse(Call<ArrayList<Contact>> call, Response<ArrayList<Contact>> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                } else if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                } else {
                    callback.done(null, response.body());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Contact>> call, Throwable t) {
                if (t != null) {
                    callback.done((Exception) t, null);
                }
            }
        });
    }

    /**
     * Adds an alert contact with phone number and name; the State is delivered unchecked.
     */
    public void addUserContact(final User user, String phoneNumber, String contactName, final ObjectCallback callback){
        if(user == null){
            callback.done(new MethodAuthException(), null);
            return;
        } else if(!Utils.isConnected(context)){
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.addUserContact(phoneNumber, contactName, user.id_usuario, user.ps_token).enqueue(new Callback<State>() {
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
                if (t != null) {
                    callback.done((Exception) t, null);
                }
            }
        });
    }

    /**
     * Updates one alert contact by idAlertContact; StateService decides success.
     */
    public void updateUserContact(final User user, String phoneNumber, String contactName, int idAlertContact, final ar.com.dorravan.doc24commons.interfaces.Callback callback){
        if(user == null){
            callback.done(new MethodAuthException());
            return;
        } else if(!Utils.isConnected(context)){
            callback.done(new NoConnectivityException());
            return;
        }

        service.updateUserContact(phoneNumber, contactName, idAlertContact, user.id_usuario, user.ps_token).enqueue(new StateService(callback));
    }

    /**
     * Lists map points of the given tipoPoi.
     */
    public void getObtainPoints(final User user, int tipoPoi, final ListCallback callback){
        if(user == null){
            callback.done(new MethodAuthException(), null);
            return;
        } else if(!Utils.isConnected(context)){
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.getObtainPoints(tipoPoi, user.id_usuario, user.ps_token).enqueue(new Callback<ArrayList<MapUpcn>>() {
            @Override
            public void onResponse(Call<ArrayList<MapUpcn>> call, Response<ArrayList<MapUpcn>> response) {
                if(response.code() == 401){
                    callback.done(new MethodAuthException(), null);
                } else if(response.code() != 200){
                    callback.done(new Error404Exception(), null);
                } else {
                    callback.done(null, response.body());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<MapUpcn>> call, Throwable t) {
                if (t != null) {
                    callback.done((Exception) t, null);
                }
            }
        });
    }

    /**
     * Deletes one alert contact; the State is delivered unchecked.
     */
    public void deleteUserContact(final User user, int idAlertContact, final ObjectCallback callback){
        if(user == null){
            callback.done(new MethodAuthException(), null);
            return;
        } else if(!Utils.isConnected(context)){
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.deleteUserContact(idAlertContact, user.id_usuario, user.ps_token).enqueue(new Callback<State>() {
            @Override
            public void onResponse(Call<State> call, Response<State> response) {
                if(response.code() == 401){
                    callback.done(new MethodAuthException(), null);
                } else if(response.code() != 200){
                    callback.done(new Error404Exception(), null);
                } else {
                    callback.done(null, response.body());
                }
            }

            @Override
            public void onFailure(Call<State> call, Throwable t) {
                if (t != null) {
                    callback.done((Exception) t, null);
                }
            }
        });
    }

    /**
     * Sends an alert with coordinates and address; lat and lng are passed as doubles.
     */
    public void sendUserAlert(final User user, double lat, double lng, String address, final ObjectCallback callback){
        if(user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        } else if(!Utils.isConnected(context)){
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.sendUserAlert(lat, lng, address, user.id_usuario, user.ps_token).enqueue(new Callback<State>() {
            @Override
            public void onResponse(Call<State> call, Response<State> response) {
                if(response.code() == 401){
                    callback.done(new MethodAuthException(), null);
                } else if(response.code() != 200){
                    callback.done(new Error404Exception(), null);
                } else {
                    callback.done(null, response.body());
                }
            }

            @Override
            public void onFailure(Call<State> call, Throwable t) {
                if (t != null) {
                    callback.done((Exception) t, null);
                }
            }
        });
    }

    /**
     * Fetches the ClientInfo login parameters for a brand, without a session.
     */
    public void getLoginParams(int brand, final ObjectCallback callback) {
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.getLoginParams(brand).enqueue(new Callback<ClientInfo>() {
            @Override
            public void onResponse(Call<ClientInfo> call, Response<ClientInfo> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                } else if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                } else {
                    callback.done(null, response.body());
                }
            }

            @Override
            public void onFailure(Call<ClientInfo> call, Throwable t) {
                if (t != null) {
                    callback.done((Exception) t, null);
                }
            }
        });
    }

    /**
     * Logs in with a brand and an external token; same status mapping as the session calls.
     */
    public void externalLogin(int brand, String facebookToken, final ObjectCallback callback){
        if (!Utils.isConnected(context)){
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.externalLogin(brand, facebookToken).enqueue(new Callback<User>() {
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
                if (t != null) {
                    callback.done((Exception) t, null);
                }
            }
        });
    }

    /**
     * Overload that logs in with a hash and device metadata. Both tests check connectivity, so the
     * second branch repeats the first.
     */
    public void externalLogin(String hash,
                              String app_version,
                              String app_build,
                              String platform,
                              String platform_version,
                              String manufacturer,
                              String model,
                              String carrier,
                              PushUser pushUser,
                              String email,
                              int brand,
                              final ObjectCallback callback) {
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        } else if(!Utils.isConnected(context)){
            callback.done(new NoConnectivityException(), null);
            return;
        }
        if(manufacturer == null){
            manufacturer = "Manufacturer Unknown";
        }
        if(model == null){
            model = "Model Unknown";
        }
        if(carrier == null){
            carrier = "Carrier Unknown";
        }
        String registrationId = pushUser != null && pushUser.registrationId != null ? pushUser.registrationId : "";
        String userId = pushUser != null && pushUser.userId != null ? pushUser.userId : "";
        // firebaseToken is null when pushUser exists without a token, unlike the two ids above.
        String firebaseToken = pushUser == null ? "" : pushUser.firebaseToken;


        service.externalLogin(hash, app_version, app_build, platform, platform_version, manufacturer, model, carrier,
                userId, registrationId, firebaseToken, email, brand).enqueue(new Callback<User>() {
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
                if (t != null) {
                    callback.done((Exception) t, null);
                }
            }
        });
    }

    /**
     * Lists the user's family group; connectivity first, then the user.
     */
    public void getFamilyGroup(final User user, final ListCallback callback){
        final Call<ArrayList<User>> call;
        if (!Utils.isConnected(context)){
            callback.done(new NoConnectivityException(), null);
            return;
        }

        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        call = service.familyGroup(user.ps_token, user.id_usuario);
        call.enqueue(new Callback<ArrayList<User>>() {
            @Override
            public void onResponse(Call<ArrayList<User>> call, Response<ArrayList<User>> response) {
                if(response.code() == 401){
                    callback.done(new MethodAuthException(), null);
                    return;
                }
                if(response.code() != 200){
                    callback.done(new Error404Exception(), null);
                    return;
                }

                callback.done(null, response.body());
            }

            @Override
            public void onFailure(Call<ArrayList<User>> call, Throwable t) {
                if(t != null){
                    callback.done((Exception) t, null);
                }
            }
        });
    }

    /**
     * Asks whether a practice is authorized for a patient, consultation type and specialty. user
     * is not null-checked.
     */
    public void authorizePractice(final User user, int idPatient, String tipoConsulta, int idEspecialidad, final ObjectCallback callback){
        final Call<AuthorizedPractice> call;
        if(!Utils.isConnected(context)){
            callback.done(new NoConnectivityException(),null);
            return;
        }
        // a non-positive specialty id is sent as no specialty
        Integer especialidad = idEspecialidad > 0 ? Integer.valueOf(idEspecialidad) : null;
        // A specialty of 0 or below is sent as null; 12 is sent as 12.
        call = service.authorizePractice(idPatient, tipoConsulta, especialidad, user.ps_token, user.id_usuario);

        call.enqueue(new Callback<AuthorizedPractice>() {
            @Override
            public void onResponse(Call<AuthorizedPractice> call, Response<AuthorizedPractice> response) {
                if(response.code() == 401){
                    callback.done(new MethodAuthException(), null);
                    return;
                }
                if(response.code() != 200){
                    callback.done(new Error404Exception(), null);
                    return;
                }

                callback.done(null, response.body());
            }

            @Override
            public void onFailure(Call<AuthorizedPractice> call, Throwable t) {
                if(t != null){
                    callback.done((Exception) t, null);
                }
            }
        });
    }

    /**
     * Requests a link for a previous consultation; the body is read as a String.
     */
    public void previousConsultationLink(final User user, int idConsulta, final ObjectCallback callback){
        try{
            // A null user throws inside the try, so the exception reaches the callback instead of
            // the caller.
            Call<String> call = service.previousConsultationGetLink(idConsulta, user.ps_token, user.id_usuario);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if(response.code() == 401){
                        callback.done(new MethodAuthException(), null);
                        return;
                    }
                    if(response.code() != 200){
                        callback.done(new Error404Exception(), null);
                        return;
                    }

                    callback.done(null,response.body());
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if(t != null){
                        callback.done((Exception) t, null);
                    }
                }
            });
        }
        catch (Exception ex){
            ex.printStackTrace();
            callback.done(ex, null);
        }
    }

    /**
     * Logs in with user and password for a brand and profile, delivering UserLoginMedicus.
     */
    public void loginMedicus(String user, String pass, final int brand, String profile, final ObjectCallback callback) {

        Call<UserLoginMedicus> call;
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
        call = service.loginMedicus(brand, profile, user, pass);
        call.enqueue(new Callback<UserLoginMedicus>() {
            @Override
            public void onResponse(Call<UserLoginMedicus> call, Response<UserLoginMedicus> response) {
                if (response.code() == 401) {
                    try {
                        // The raw error body becomes the LoginException message.
                        callback.done(new LoginException(response.errorBody().string()), null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 200 && response.isSuccessful()) {
                    callback.done(null, response.body());
                } else {
                    callback.done(new Error404Exception(),null);
                }
            }

            @Override
            public void onFailure(Call<UserLoginMedicus> call, Throwable t) {
                if (t != null) {
                    callback.done((Exception) t, null);
                }

            }
        });
    }

    /**
     * Records acceptance of the terms; 401 returns the error body text inside LoginException.
     */
    public void acceptTyC(final User user, final ObjectCallback callback){
        Call<TermsAccepted> call;
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
        call = service.acceptTyC(user.id_usuario, user.ps_token);
        call.enqueue(new Callback<TermsAccepted>() {
            @Override
            public void onResponse(Call<TermsAccepted> call, Response<TermsAccepted> response) {
                if (response.code() == 401) {
                    try {
                        callback.done(new LoginException(response.errorBody().string()), null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 200 && response.isSuccessful()) {
                    callback.done(null, response.body());
                } else {
                    callback.done(new Error404Exception(),null);
                }
            }

            @Override
            public void onFailure(Call<TermsAccepted> call, Throwable t) {
                if (t != null) {
                    callback.done((Exception) t, null);
                }

            }
        });
    }

    /**
     * Updates the device and push data of the session; same placeholders as login. No Firebase
     * token is sent.
     */
    public void updatePushData(final User user , String app_version, String app_build, String platform, String platform_version, String manufacturer, String model, String carrier, PushUser pushUser, final ObjectCallback callback){
        Call<User> call;
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
        //por si acaso si es inválido, le mando valores por defecto
        if (manufacturer == null){
            manufacturer = "Manufacturer Unknown";
        }
        if (model == null){
            model = "Model Unknown";
        }
        if (carrier == null){
            carrier = "Carrier Unknown";
        }
        String userId = "";
        String registrationId = "";
        if (pushUser!=null){
            if (pushUser.userId != null)
                userId = pushUser.userId;
            if (pushUser.registrationId != null)
                registrationId = pushUser.registrationId;
        }
        call = service.updatePushData(app_version, app_build,  platform, platform_version, manufacturer, model, carrier, userId, registrationId, user.ps_token, user.id_usuario);
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response.code() == 401) {
                    try {
                        callback.done(new LoginException(response.errorBody().string()), null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 200 && response.isSuccessful()) {
                    callback.done(null, response.body());
                } else {
                    callback.done(new Error404Exception(),null);
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                if (t != null) {
                    callback.done((Exception) t, null);
                }

            }
        });
    }

    /**
     * Pre-login with user and password or an external token; all values are sent unchanged.
     */
    public void preLoginExternal(int brand, String user, String pass, String googleIdToken, String facebookAuthResponse, final ObjectCallback callback){
        Call<Token> call;
        if(!Utils.isConnected(context)){
            callback.done(new NoConnectivityException(), null);
            return;
        }
        call = service.preLoginExternal(brand, user, pass, googleIdToken, facebookAuthResponse);
        call.enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                if (response.code() == 401) {
                    callback.done(new LoginException(), null);
                } else if (response.code() == 200 && response.isSuccessful()) {
                    callback.done(null, response.body());
                } else {
                    callback.done(new Error404Exception(),null);
                }
            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                if (t != null) {
                    callback.done((Exception) t, null);
                }

            }
        });
    }

    /**
     * Polls the status of an external login for the last written user.
     */
    public void checkLoginExternalStatus(final User lastWrittenUser, final ObjectCallback callback){
        Call<State> call;

        if (lastWrittenUser == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        call = service.checkLoginExternalStatus(lastWrittenUser.id_usuario, lastWrittenUser.ps_token);
        call.enqueue(new Callback<State>() {
            @Override
            public void onResponse(Call<State> call, Response<State> response) {
                if (response.code() == 401) {
                    callback.done(new MethodAuthException(), null);
                } else if (response.code() == 200 && response.isSuccessful()) {
                    callback.done(null,response.body());
                } else {
                    callback.done(new Error404Exception(),null);
                }
            }

            @Override
            public void onFailure(Call<State> call, Throwable t) {
                if (t != null) {
                    callback.done((Exception) t, null);
                }

            }
        });
    }

    /**
     * Fetches the on-duty Specialty for a patient in a language; a 401 is reported as
     * LoginException.
     */
    public void getSpecialtyGuard(final User user , int patientId, String userLanguageTag, final ObjectCallback callback) {
        Call<Specialty> call;
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
        call = service.getSpecialtyGuard(patientId,userLanguageTag ,user.ps_token, user.id_usuario);
        call.enqueue(new Callback<Specialty>() {
            @Override
            public void onResponse(Call<Specialty> call, Response<Specialty> response) {
                if (response.code() == 401) {
                    callback.done(new LoginException(), null);
                } else if (response.code() == 200 && response.isSuccessful()) {
                    callback.done(null, response.body());
                } else {
                    callback.done(new Error404Exception(),null);
                }
            }

            @Override
            public void onFailure(Call<Specialty> call, Throwable t) {
                if (t != null) {
                    callback.done((Exception) t, null);
                }

            }
        });
    }

    /**
     * Fetches the general consultation Specialty; same status mapping as getSpecialtyGuard.
     */
    public void getSpecialtyGeneralConsultation(final User user , int patientId, String languageTag, final ObjectCallback callback) {
        Call<Specialty> call;
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
        call = service.getSpecialtyGeneralConsultation(patientId,languageTag ,user.ps_token, user.id_usuario);
        call.enqueue(new Callback<Specialty>() {
            @Override
            public void onResponse(Call<Specialty> call, Response<Specialty> response) {
                if (response.code() == 401) {
                    callback.done(new LoginException(), null);
                } else if (response.code() == 200 && response.isSuccessful()) {
                    callback.done(null, response.body());
                } else {
                    callback.done(new Error404Exception(),null);
                }
            }

            @Override
            public void onFailure(Call<Specialty> call, Throwable t) {
                if (t != null) {
                    callback.done((Exception) t, null);
                }

            }
        });
    }

    /**
     * Fetches the poll options for a consultation after a video call.
     */
    public void getVideoPollOptions(final User user , int consultationId, final ObjectCallback callback) {
        Call<VideoPollInfo> call;
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
        call = service.getVideoPollOptions(consultationId,user.ps_token, user.id_usuario);
        call.enqueue(new Callback<VideoPollInfo>() {
            @Override
            public void onResponse(Call<VideoPollInfo> call, Response<VideoPollInfo> response) {
                if (response.code() == 401) {
                    callback.done(new LoginException(), null);
                } else if (response.code() == 200 && response.isSuccessful()) {
                    callback.done(null, response.body());
                } else {
                    callback.done(new Error404Exception(),null);
                }
            }

            @Override
            public void onFailure(Call<VideoPollInfo> call, Throwable t) {
                if (t != null) {
                    callback.done((Exception) t, null);
                }

            }
        });
    }

    /**
     * Sends a poll answer for an attention.
     */
    public void sendPoll(final User user , int attentionId, VideoPollInfoQuery pollInfoResponse, final ObjectCallback callback) {
        Call<State> call;
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
        // The caller's query object is changed: its idAttention is set to attentionId before it is
        // sent as the request body.
        pollInfoResponse.idAttention = attentionId;
        call = service.sendPoll(user.ps_token, user.id_usuario, pollInfoResponse);
        call.enqueue(new Callback<State>() {
            @Override
            public void onResponse(Call<State> call, Response<State> response) {
                if (response.code() == 401) {
                    callback.done(new LoginException(), null);
                } else if (response.code() == 200 && response.isSuccessful()) {
                    callback.done(null, response.body());
                } else {
                    callback.done(new Error404Exception(),null);
                }
            }

            @Override
            public void onFailure(Call<State> call, Throwable t) {
                if (t != null) {
                    callback.done((Exception) t, null);
                }

            }
        });
    }

    /**
     * Checks password strength for a logged-in user; StateService decides success.
     */
    public void checkPasswordStrengthUpdate(final User user,  final int brand, String password, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {
        Call<State> call;
        if (user == null){
            callback.done(new MethodAuthException());
            return;
        }
        if (!Utils.isConnected(context)){
            callback.done(new NoConnectivityException());
            return;
        }
        call = service.checkPasswordStrengthUpdate( password, brand, user.ps_token, user.id_usuario);
        call.enqueue(new StateService(callback));
    }

    /**
     * Checks password strength without a session.
     */
    public void checkPasswordStrength(String password, final int brand, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {
        Call<State> call;
        if (!Utils.isConnected(context)){
            callback.done(new NoConnectivityException());
            return;
        }
        call = service.checkPasswordStrength(brand, password);
        call.enqueue(new StateService(callback));
    }

    /**
     * Lists the user's pets in the given language.
     */
    public void getPetAssociated(final User user , String userLanguageTag, final ListCallback callback){
        final Call<ArrayList<Pet>> call;

        if (!Utils.isConnected(context)){
            callback.done(new NoConnectivityException(), null);
            return;
        }

        if (user == null){
            callback.done(new MethodAuthException(), null);
            return;
        }
        call = service.petAssociated(userLanguageTag ,user.ps_token, user.id_usuario);
        call.enqueue(new Callback<ArrayList<Pet>>() {
            @Override
            public void onResponse(Call<ArrayList<Pet>> call, Response<ArrayList<Pet>> response) {
                if(response.code() == 401){
                    callback.done(new MethodAuthException(), null);
                    return;
                }
                if(response.code() != 200){
                    callback.done(new Error404Exception(), null);
                    return;
                }

                callback.done(null, response.body());
            }

            @Override
            public void onFailure(Call<ArrayList<Pet>> call, Throwable t) {
                if(t != null){
                    callback.done((Exception) t, null);
                }
            }
        });

    }

    /**
     * Lists species in a language; user is not null-checked and there is no 401 branch.
     */
    public void getSpecies(final User user , String userLanguageTag, final ListCallback callback){
        final Call<ArrayList<Species>> call;

        if (!Utils.isConnected(context)){
            callback.done(new NoConnectivityException(), null);
            return;
        }

        call = service.species(userLanguageTag, user.ps_token, user.id_usuario);
        call.enqueue(new Callback<ArrayList<Species>>() {
            @Override
            public void onResponse(Call<ArrayList<Species>> call, Response<ArrayList<Species>> response) {
                if(response.code() == 200 && response.isSuccessful()){
                    callback.done(null, response.body());
                }else {
                    callback.done(new Error404Exception(), null);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Species>> call, Throwable t) {
                if(t != null){
                    callback.done((Exception) t, null);
                }
            }
        });
    }

    /**
     * Updates a pet with a multipart form, like updatePacient.
     */
    public void updatePet(Pet pacient, User user, Bitmap picture, final ar.com.dorravan.doc24commons.interfaces.Callback callback){
        if (user == null){
            callback.done(new MethodAuthException());
            return;
        }

        if (!Utils.isConnected(context)){
            callback.done(new NoConnectivityException());
            return;
        }

        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);

        multipartBuilder
                .addFormDataPart("nombre", pacient.nombre)
                .addFormDataPart("id_especie", String.valueOf(pacient.idEspecie))
                .addFormDataPart("fecha_nacimiento", pacient.fecha_nacimiento)
                .addFormDataPart("raza", pacient.raza)
                .addFormDataPart("sexo", pacient.sexo)
                .addFormDataPart("otros_datos", pacient.otrosDatos);

        if (picture != null) {
            try {
                String filePath = context.getCacheDir().getAbsolutePath() + File.separator + "file_" + String.valueOf(Math.random());

                FileOutputStream fileOutputStream = new FileOutputStream(filePath);
                picture.compress(Bitmap.CompressFormat.JPEG, 60, fileOutputStream);
                fileOutputStream.close();

                File file = new File(filePath);

                multipartBuilder.addFormDataPart("contenido_adjunto", "user_picture.jpg",
                        RequestBody.create(MediaType.parse("image/jpg"), file));
            } catch (Exception ex) {
                callback.done(ex);
                return;
            }
        }


        String URL = WS_ENDPOINT + "/ws/pte/update-mascota/{pid}";

        // The path placeholder is filled from the pet's id_persona.
        URL = URL.replace("{pid}", String.valueOf(pacient.id_persona));
        URL = URL + "?psToken=" + user.ps_token
                + "&psIdUsuario=" + user.id_usuario;


        Request.Builder builder = new Request.Builder();
        builder.url(URL);
        builder.post(multipartBuilder.build());


        client().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                if(e != null){
                    callback.done(e);
                }
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                // Only a 200 reads the State; failure states become SignupException.
                if (response.code() == 200 && response.isSuccessful()) {
                    State state = StateParser.Parse(response.body().string());
                    if (state.state == 1)
                        callback.done(null);
                    else if (state.message != null) {
                        callback.done(new SignupException(state.message));

                    } else {
                        callback.done(new SignupException());
                    }
                } else {
                    response.close();
                    callback.done(new Error404Exception());
                }
            }
        });

    }

    /**
     * Reads shared video-call data by channel, token and brand, without a connectivity check.
     */
    public void getInfoSharedVc(int channel, String token, int brand, final ObjectCallback callback){
        Call<SharedVc> call;
        call = service.sharedVcInfo(channel, token, brand);
        call.enqueue(new Callback<SharedVc>() {
            @Override
            public void onResponse(Call<SharedVc> call, Response<SharedVc> response) {
                if (response.code() == 401) {
                    callback.done(new LoginException(), null);
                } else if (response.code() == 200 && response.isSuccessful()) {
                    callback.done(null, response.body());
                } else {
                    callback.done(new Error404Exception(), null);
                }
            }

            @Override
            public void onFailure(Call<SharedVc> call, Throwable t) {
                if (t != null) {
                    callback.done((Exception) t, null);
                }

            }
        });
    }

    /**
     * Confirms a shared video call with patient data and device metadata.
     */
    public void confirmSharedVc(SharedVc sharedVc, PushUser pushUser, String app_version, String app_build, String platform, String platform_version, String manufacturer, String model, String carrier, final ObjectCallback callback){
        Call<SharedConsultation> call;
        String gender = "M";
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
        //por si acaso si es inválido, le mando valores por defecto
        if (manufacturer == null){
            manufacturer = "Manufacturer Unknown";
        }
        if (model == null){
            model = "Model Unknown";
        }
        if (carrier == null){
            carrier = "Carrier Unknown";
        }
        String userId = "";
        String registrationId = "";
        if (pushUser!=null){
            if (pushUser.userId != null)
                userId = pushUser.userId;
            if (pushUser.registrationId != null)
                registrationId = pushUser.registrationId;
        }
        // gender is fixed to "M"; names and birthdate come from sharedVc.vcData, which must be
        // non-null.
        call = service.confirmSharedVc(sharedVc.vcToken, sharedVc.brand, gender, sharedVc.vcData.lastName, sharedVc.vcData.firstName, sharedVc.vcData.birthdate, sharedVc.channel, userId, registrationId, app_version, app_build, platform, platform_version, manufacturer, model, carrier);

        call.enqueue(new Callback<SharedConsultation>() {
            @Override
            public void onResponse(Call<SharedConsultation> call, Response<SharedConsultation> response) {
                if(response.code() == 401){
                    callback.done(new MethodAuthException(), null);
                    return;
                }
                if(response.code() != 200){
                    callback.done(new Error404Exception(), null);
                    return;
                }
                callback.done(null, response.body());
            }

            @Override
            public void onFailure(Call<SharedConsultation> call, Throwable t) {
                if(t != null){
                    callback.done((Exception) t, null);
                }
            }
        });
    }

    /**
     * Sends a confirmation code for a profile, email and brand.
     */
    public void sendConfirmationCode(String profile, String email, int brand, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {
        Call<State> call;

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException());
            return;
        }
        call = service.sendConfirmationCode(profile, email, brand);
        call.enqueue(new StateService(callback));
    }

    /**
     * Confirms an SMS activation code; StateService decides success.
     */
    public void confirmSmsActivationCode(String profile, String email, int brand, String code, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {
        Call<State> call;

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException());
            return;
        }
        call = service.confirmSmsActivationCode(profile, email, brand, code);
        call.enqueue(new StateService(callback));
    }

    /**
     * Applies a discount token. There are no null or connectivity checks.
     */
    public void userDiscount(User user, String actionToken, final ar.com.dorravan.doc24commons.interfaces.Callback callback){
        Call<State> call;

        call = service.userDiscount(actionToken, user.ps_token, user.id_usuario);
        call.enqueue(new StateService(callback));
    }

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

        // Offline detection happens before the lookup; no session token is sent.
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        // All six values are passed unchanged.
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

        // No connectivity check; StateService reports the outcome.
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

        // The null-user test runs before connectivity.
        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        // Only the electronic reference identifies the payment here.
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

        // currentUser and consultation.patientPhoneNumber are dereferenced without checks, so they
        // must be non-null.
        if (patient == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        // The phone code and number come from the consultation; the session comes from patient.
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
                    // state 0 becomes StateException; a null body is passed on as success.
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

        // No session is needed.
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        Call<ArrayList<UserNotification>> call = service.getUserNotifications(screen, language, brandId);
        call.enqueue(new Callback<ArrayList<UserNotification>>() {
            @Override
            public void onResponse(Call<ArrayList<UserNotification>> call, Response<ArrayList<UserNotification>> response) {
                // Any non-200 status is Error404Exception; there is no 401 branch.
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

        // patient supplies the session.
        if (patient == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        // id is passed before token here.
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

        // patient is not null-checked and must be non-null.
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        // The result is delivered as a ConsultationState.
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

        // patient is not null-checked; its User body carries the modules.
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

        // The parameter named service shadows the field, so this.service is required;
        // service.label supplies the text sent.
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

        // Token is passed before id here, unlike the neighbouring calls.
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

        // The caller supplies the id and token directly, not a User.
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

        // patient supplies the session; idPatient names whose data is read.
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
                // Any non-200 status is Error404Exception; no session is needed.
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

        // patient supplies the session; idPatient names whose data is read.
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

        // Each flag goes through String.valueOf, so a boolean true is sent as "true" and an int 1
        // as "1".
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

        // Identification, contact and body data come from patient; language, country and session
        // from currentUser.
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

        // The study kind is the literal "anura".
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

        // The query object is sent as the request body.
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

        // Phone number and language tag come from patient; the session comes from idUser and
        // psToken.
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
                    // state 0 becomes StateException with the message when present; a null body
                    // passes as success.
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

        // patient.user_phone must be non-null; its code is sent as text.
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
                    // Same state-0 rule as sendVerificationCode, applied to PhoneValidationState.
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
