package ar.com.dorravan.doc24commons.controllers;

import android.content.Context;
import android.graphics.Bitmap;
import ar.com.dorravan.doc24commons.exceptions.Error404Exception;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.exceptions.NoConnectivityException;
import ar.com.dorravan.doc24commons.exceptions.NullCauseException;
import ar.com.dorravan.doc24commons.exceptions.SignupException;
import ar.com.dorravan.doc24commons.exceptions.StateException;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.model.AffiliationType;
import ar.com.dorravan.doc24commons.model.Cause;
import ar.com.dorravan.doc24commons.model.CauseQuestion;
import ar.com.dorravan.doc24commons.model.CheckCoveragePlanResponse;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.model.Cost;
import ar.com.dorravan.doc24commons.model.HealthInsurance;
import ar.com.dorravan.doc24commons.model.HealthInsurancePlan;
import ar.com.dorravan.doc24commons.model.HealthInsuranceSituation;
import ar.com.dorravan.doc24commons.model.InsuranceType;
import ar.com.dorravan.doc24commons.model.Language;
import ar.com.dorravan.doc24commons.model.LanguageAvailable;
import ar.com.dorravan.doc24commons.model.PersonInsurance;
import ar.com.dorravan.doc24commons.model.PushUser;
import ar.com.dorravan.doc24commons.model.State;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.parser.UserParser;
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

    public void signup(User nuevoUsuario, Bitmap bitmap, String id_brand, String app_version, String platform, String platform_version, String manufacturer, String model, String carrier, PushUser pushUser, final ObjectCallback callback) {

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        if (manufacturer == null)
            manufacturer = "Manufacturer Unknown";
        if (model == null)
            model = "Model Unknown";
        if (carrier == null)
            carrier = "Carrier Unknown";

        String push_user_id = (pushUser != null && pushUser.userId != null) ? pushUser.userId : "";
        String push_registration_id = (pushUser != null && pushUser.registrationId != null) ? pushUser.registrationId : "";

        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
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

        if (String.valueOf(1).equals(id_brand))
            multipartBodyBuilder.addFormDataPart("tag_idioma", Utils.getMobileLanguage());

        if (String.valueOf(7).equals(id_brand) || String.valueOf(17).equals(id_brand) || String.valueOf(22).equals(id_brand))
            multipartBodyBuilder.addFormDataPart("brand_id", nuevoUsuario.numeroAfiliado);

        if (String.valueOf(19).equals(id_brand))
            multipartBodyBuilder.addFormDataPart("telefono", nuevoUsuario.numero_telefono);

        if (bitmap != null) {
            try {
                final String fileName = context.getCacheDir().getAbsolutePath() + "file_" + String.valueOf(Math.random());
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
                if (response.code() != 200) {
                    callback.done(new Error404Exception(), null);
                    return;
                }
                User usuario = UserParser.Parse(response.body().string());
                if (usuario == null) {
                    callback.done(new SignupException(response.message()), null);
                    return;
                }
                if (usuario.state == 1)
                    callback.done(null, usuario);
                else
                    callback.done(new SignupException(usuario.message), null);
            }
        });
    }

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

    public void getCauses(Consultation consultation, User user, String mlanguage, final ListCallback callback) {
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (consultation == null) {
            callback.done(new Exception(), null);
            return;
        }

        if (consultation.specialtyId == 0) {
            callback.done(new Exception(), null);
            return;
        }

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

    public void getCauseQuestions(User user, Consultation consultation, String language, final ListCallback callback) {
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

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

    public Call<ArrayList<HealthInsurance>> getHealthInsurance(User pacient, User user, final ListCallback callback) {
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return null;
        }

        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return null;
        }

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
        return call;
    }

    public void checkCoverage(User user, Consultation consultation, HealthInsurance insurance, final ObjectCallback callback) {
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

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

    public void getAffiliatedValue(final User pacient, User user, final Consultation consultation, final ObjectCallback callback) {
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;

        }

        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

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
        call.enqueue(new StateService(callback));
    }

}
