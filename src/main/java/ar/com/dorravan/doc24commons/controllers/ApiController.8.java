package ar.com.dorravan.doc24commons.controllers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.exceptions.Error404Exception;
import ar.com.dorravan.doc24commons.exceptions.LoginException;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.exceptions.NoConnectivityException;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.model.Atention;
import ar.com.dorravan.doc24commons.model.CaseAC;
import ar.com.dorravan.doc24commons.model.ClientInfo;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.model.ConsultationState;
import ar.com.dorravan.doc24commons.model.Contact;
import ar.com.dorravan.doc24commons.model.MapUpcn;
import ar.com.dorravan.doc24commons.model.PushUser;
import ar.com.dorravan.doc24commons.model.State;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.model.UserInfo;
import ar.com.dorravan.doc24commons.services.ApiService;
import ar.com.dorravan.doc24commons.services.StateService;
import ar.com.dorravan.doc24commons.utils.Utils;
import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiController {

    private String WS_ENDPOINT;
    private ApiService service;
    private Context context;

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
                        callback.done(new LoginException(response.errorBody().string()), null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 200 && response.isSuccessful()) {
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

    public void lockConsultiationTraslator(final User user, int id_consulta, final ar.com.dorravan.doc24commons.interfaces.Callback callback){
        if(!Utils.isConnected(context)){
            callback.done(new NoConnectivityException());
            return;
        }

        service.lockConsultiationTraslator(id_consulta, user.ps_token, user.id_usuario).enqueue(new StateService(callback));
    }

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

    public void unlockConsultiationTraslator(final User user, int id_consulta, final ar.com.dorravan.doc24commons.interfaces.Callback callback){
        if(!Utils.isConnected(context)){
            callback.done(new NoConnectivityException());
            return;
        }

        service.unlockConsultiationTraslator(id_consulta, user.ps_token, user.id_usuario).enqueue(new StateService(callback));
    }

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
        String OsVersion = Build.VERSION.RELEASE;

        String AppVersion = CommonApp.getAppVersionName();

        PackageInfo pkgInfo = null;
        try {
            pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int appBuild = pkgInfo.versionCode;

        String deviceManufacturer = Build.MANUFACTURER;
        String deviceModel = Build.MODEL;

        TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String carrierName = manager.getNetworkOperatorName();

        // Environment label derived from the configured endpoint; brand 2 uses its own hosts
        String env = "unknown";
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

        App = brandName+" "+AppVersion+" b"+appBuild + " "+env;

        String osVersion= deviceManufacturer+" "+deviceModel+" "+OsName+" "+OsVersion+" "+carrierName;

        service.logError(App, osVersion, mensaje, user.id_usuario, user.ps_token).enqueue(new StateService(callback));
    }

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
}
