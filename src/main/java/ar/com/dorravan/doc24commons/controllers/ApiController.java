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

public class ApiController {

    // doc24 environment urls
    public static final String PROD_ENDPOINT = "https://api.doc24.com.ar";
    public static final String DEMO_ENDPOINT = "https://demoapi.doc24.com.ar";
    public static final String TEST_ENDPOINT = "https://tapi.doc24.com.ar";
    public static final String DEV_ENDPOINT = "https://dapi.doc24.com.ar";

    public static final String DEV_ENDPOINT_AC = "https://dapiaws.doc24.com.ar";
    public static final String TEST_ENDPOINT_AC = "https://tapiaws.doc24.com.ar";
    public static final String DEMO_ENDPOINT_AC = "https://demoapiaws.doc24.com.ar";
    public static final String PROD_ENDPOINT_AC = "https://apiaws.doc24.com.ar";


    private OkHttpClient rest;
    private Context context;
    private String WS_ENDPOINT;
    private ApiService service;
    private ApiService serviceFoursquare;
    private ApiService serviceGPlace;

    public ApiController(Context context, String WS_ENDPOINT) {
        this.context = context;
        this.WS_ENDPOINT = WS_ENDPOINT;

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();

        service = new Retrofit.Builder()
                .baseUrl(this.WS_ENDPOINT)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client())
                .build()
                .create(ApiService.class);

        serviceFoursquare = new Retrofit.Builder()
                .baseUrl("https://api.foursquare.com/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client())
                .build()
                .create(ApiService.class);

        serviceGPlace = new Retrofit.Builder()
                .baseUrl("https://maps.googleapis.com/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client())
                .build()
                .create(ApiService.class);
    }

    private OkHttpClient client() {
        if (rest == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS);

            rest = builder.build();
        }
        return rest;
    }


    public void login(String identificationType, String identificationValue, String appVersion, String build, String operatingSystem, String os_version, String manufacturer, String model, String mobile_carrier, PushUser pushUser, int id_app, final ObjectCallback callback) {
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        if (manufacturer == null) {
            manufacturer = "Manufacturer Unknown";
        }

        if (model == null) {
            model = "Model Unknown";
        }

        if (mobile_carrier == null) {
            mobile_carrier = "Carrier Unknown";
        }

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
            firebaseToken = pushUser.firebaseToken;
        }
        String language = "";
        if (CommonApp.BRAND == 1) {
            language = Utils.getMobileLanguage();
        }
        service.login(identificationType, identificationValue, appVersion, build, operatingSystem, os_version, manufacturer, model, mobile_carrier, deviceId, pushNotificationRecipe, firebaseToken, id_app, language)
                .enqueue(new Callback<User>() {
                    @Override
                    public void onResponse(Call<User> call, Response<User> response) {

                        if (response.code() == 401) { // Unauthorized
                            try {
                                if (response.errorBody() != null) {
                                    // the error body can only be read once
                                    String errorBody = response.errorBody().string();
                                    JSONObject errorResponse = new JSONObject(errorBody);
                                    if (errorResponse.has("reset") && errorResponse.getInt("reset") == 1) {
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
                                            callback.done(new LoginException(errorBody), null);
                                        }
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            return;
                        } else if (response.code() != 200) {
                            callback.done(new Error404Exception(), null);
                            return;
                        } else {
                            // Backend responds 200 even if the login fails
                            User loggedUser = response.body();
                            if (loggedUser.id_usuario == 0) {
                                callback.done(new LoginException(), null);
                            } else {
                                callback.done(null, loggedUser);
                            }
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
                    public void onFailure(Call<Session> call, Throwable t) {
                        if (t != null) {
                            callback.done((Exception) t, null);
                        }
                    }
                });
    }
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

    public void getNews(String app, final ListCallback callback) {   //novedades
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        service.news(app)
                .enqueue(new Callback<ArrayList<News>>() {
                    @Override
                    public void onResponse(Call<ArrayList<News>> call, Response<ArrayList<News>> response) {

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
        if (consultation.healthId != 0) {
            insurance = String.valueOf(consultation.healthId);
        }

        int id_tipo_pago = consultation.paymentTypeId;
        int limit = Doc24Constants.Pager.LIMIT;
        int offset = Doc24Constants.Pager.OFFSET(page);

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
    public void getTerms(String language, final ObjectCallback callback) {
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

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
    public void getIdentificationTypes(Country country, final ListCallback callback) {          //tipo documento
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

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

    public void addPerson(User user, User person, Bitmap picture, final SimpleCallback callback) {
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException());
            return;
        }
        MultipartBody.Builder mpbuilder = new MultipartBody.Builder();
        mpbuilder.setType(MultipartBody.FORM);

        mpbuilder
                .addFormDataPart("apellido", person.apellido)
                .addFormDataPart("nombre", person.nombre)
                .addFormDataPart("id_tipo_identificacion", String.valueOf(person.id_tipo_identificacion))
                .addFormDataPart("valor_identificacion", person.valor_identificacion)
                .addFormDataPart("id_pais", person.id_pais)
                .addFormDataPart("fecha_nacimiento", person.fecha_nacimiento)
                .addFormDataPart("sexo", person.sexo)
                .addFormDataPart("p_id_idioma", String.valueOf(person.id_idioma));

        if (Utils.isValid(person.status)) {
            mpbuilder.addFormDataPart("status", person.status);
        }

        if (picture != null) {
            try {
                String filepath = context.getCacheDir().getAbsolutePath() +
                        "file_" + String.valueOf(Math.random());
                FileOutputStream fos = new FileOutputStream(filepath);
                picture.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                fos.close();
                File file1 = new File(filepath);
                mpbuilder.addFormDataPart("contenido_adjunto", "user_picture.jpg",
                        RequestBody.create(MediaType.parse("image/jpg"), file1));
            } catch (Exception e) {
                callback.done(e);
                return;
            }
        }

        // Parametro
        Request.Builder builder = new Request.Builder();
        String params = "?psToken=" + user.ps_token + "&psIdUsuario=" + user.id_usuario;

        builder.url(WS_ENDPOINT + "/ws/pte/personas-asociadas/agregar" + params);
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
                    callback.done(new MethodAuthException());
                    return;
                } else if (response.code() != 200) {
                    callback.done(new Error404Exception());
                    return;
                }

                PatientAdded patientAdded = PatientAddedParser.Parse(response.body().string());

                if (patientAdded.state == 1) {
                    callback.done(patientAdded.patientId);
                } else {
                    if (patientAdded.message != null) {
                        callback.done(new Exception(patientAdded.message));
                    }
                }
            }
        });
    }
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
                        "file_" + String.valueOf(Math.random());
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
                    callback.done(new MethodAuthException());
                    return;
                } else if (response.code() != 200) {
                    callback.done(new Error404Exception());
                    return;
                }

                PatientAdded patientAdded = PatientAddedParser.Parse(response.body().string());

                if (patientAdded.state == 1) {
                    callback.done(patientAdded.patientId);
                } else {
                    if (patientAdded.message != null) {
                        callback.done(new Exception(patientAdded.message));
                    }
                }
            }
        });
    }
}
