package ar.com.dorravan.doc24commons.controllers;

import android.content.Context;
import android.graphics.Bitmap;
import ar.com.dorravan.doc24commons.exceptions.Error404Exception;
import ar.com.dorravan.doc24commons.exceptions.LoginException;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.exceptions.NoConnectivityException;
import ar.com.dorravan.doc24commons.exceptions.SignupException;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.model.AuthorizedPractice;
import ar.com.dorravan.doc24commons.model.Pet;
import ar.com.dorravan.doc24commons.model.PushUser;
import ar.com.dorravan.doc24commons.model.SharedConsultation;
import ar.com.dorravan.doc24commons.model.SharedVc;
import ar.com.dorravan.doc24commons.model.Specialty;
import ar.com.dorravan.doc24commons.model.Species;
import ar.com.dorravan.doc24commons.model.State;
import ar.com.dorravan.doc24commons.model.TermsAccepted;
import ar.com.dorravan.doc24commons.model.Token;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.model.UserLoginMedicus;
import ar.com.dorravan.doc24commons.model.VideoPollInfo;
import ar.com.dorravan.doc24commons.model.VideoPollInfoQuery;
import ar.com.dorravan.doc24commons.parser.StateParser;
import ar.com.dorravan.doc24commons.services.ApiService;
import ar.com.dorravan.doc24commons.services.StateService;
import ar.com.dorravan.doc24commons.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiController {

    private Context context;

    private ApiService service;

    private String WS_ENDPOINT;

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

    public void authorizePractice(final User user, int idPatient, String tipoConsulta, int idEspecialidad, final ObjectCallback callback){
        final Call<AuthorizedPractice> call;
        if(!Utils.isConnected(context)){
            callback.done(new NoConnectivityException(),null);
            return;
        }
        // a non-positive specialty id is sent as no specialty
        Integer especialidad = idEspecialidad > 0 ? Integer.valueOf(idEspecialidad) : null;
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

    public void previousConsultationLink(final User user, int idConsulta, final ObjectCallback callback){
        try{
            Call<String> call = service.previousConsultationGetLink(idConsulta, user.ps_token, user.id_usuario);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if(response.code() == 0){
                        callback.done(new MethodAuthException(), null);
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
        }
    }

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

    public void sendPoll(final User user , int attentionId, VideoPollInfoQuery pollInfoResponse, final ObjectCallback callback) {
        Call<State> call;
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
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

    public void checkPasswordStrength(String password, final int brand, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {
        Call<State> call;
        if (!Utils.isConnected(context)){
            callback.done(new NoConnectivityException());
            return;
        }
        call = service.checkPasswordStrength(brand, password);
        call.enqueue(new StateService(callback));
    }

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
                    callback.done(new Error404Exception());
                }
            }
        });

    }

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

    public void sendConfirmationCode(String profile, String email, int brand, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {
        Call<State> call;

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException());
            return;
        }
        call = service.sendConfirmationCode(profile, email, brand);
        call.enqueue(new StateService(callback));
    }

    public void confirmSmsActivationCode(String profile, String email, int brand, String code, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {
        Call<State> call;

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException());
            return;
        }
        call = service.confirmSmsActivationCode(profile, email, brand, code);
        call.enqueue(new StateService(callback));
    }

    public void userDiscount(User user, String actionToken, final ar.com.dorravan.doc24commons.interfaces.Callback callback){
        Call<State> call;

        call = service.userDiscount(actionToken, user.ps_token, user.id_usuario);
        call.enqueue(new StateService(callback));
    }
}
