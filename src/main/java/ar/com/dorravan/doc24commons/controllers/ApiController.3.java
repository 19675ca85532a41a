package ar.com.dorravan.doc24commons.controllers;

import android.content.Context;
import android.graphics.Bitmap;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.exceptions.Error404Exception;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.exceptions.NoConnectivityException;
import ar.com.dorravan.doc24commons.exceptions.NullConsultationException;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.model.CauseQuestion;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.model.ConsultationDetail;
import ar.com.dorravan.doc24commons.model.HealthInsurance;
import ar.com.dorravan.doc24commons.model.PatientConsultations;
import ar.com.dorravan.doc24commons.model.PersonInfo;
import ar.com.dorravan.doc24commons.model.Specialty;
import ar.com.dorravan.doc24commons.model.State;
import ar.com.dorravan.doc24commons.model.Study;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.parser.StateParser;
import ar.com.dorravan.doc24commons.services.ApiService;
import ar.com.dorravan.doc24commons.services.Doc24Constants;
import ar.com.dorravan.doc24commons.services.StateService;
import ar.com.dorravan.doc24commons.utils.Utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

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
    private String WS_ENDPOINT;
    private ApiService service;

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

    public okhttp3.Call insertImageStudy(User actualUser, User selectedUser, Study study, Bitmap bitmap, File file, String type, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException());
            return null;
        }

        MultipartBody.Builder builder = new MultipartBody.Builder();

        builder.setType(MultipartBody.FORM);

        builder.addFormDataPart("detalle", study.description)
                .addFormDataPart("fecha_practica", study.date)
                .addFormDataPart("id_persona", String.valueOf(selectedUser.id_persona));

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
            builder.addFormDataPart("contenido_adjunto", file.getName(), RequestBody.create(MediaType.parse(type), file));
        }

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
            default:
                break;
        }

        url += "?psToken=" + actualUser.ps_token + "&psIdUsuario=" + actualUser.id_usuario;

        Request.Builder requestBuilder = new Request.Builder();

        requestBuilder.url(url);

        requestBuilder.post(builder.build());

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
                    callback.done(new MethodAuthException());
                    return;
                }
                if (response.code() != 200) {
                    callback.done(new Error404Exception());
                    return;
                }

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

    public void getSpecialties(User user, String type, String language, final ListCallback callback) {
        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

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

    public void addConsultation(User actualUser, Consultation consultation, String consultationLanguage, final ObjectCallback callback) {
        if (actualUser == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }

        String issueCost = null;
        String causeId = null;
        String causeComment = null;
        String answers = null;

        // A cost of -1 means that no cost is sent
        if (consultation.consultationCost != -1) {
            issueCost = String.valueOf(consultation.consultationCost);
        }

        if (consultation.causeId != 0) {
            ArrayList<CauseQuestion> questions = consultation.getQuestions();

            String[] questionsArray = new String[questions.size()];

            for (int i = 0; i < questions.size(); i++) {
                CauseQuestion question = questions.get(i);
                questionsArray[i] = String.format(context.getResources().getString(R.string.consultation_question_post), question.id, question.answer);
            }

            causeId = String.valueOf(consultation.causeId);
            causeComment = consultation.causeComment;
            answers = Utils.Join(questionsArray, "&");
        }

        Call<JsonElement> call;

        if (consultation.paymentType.equals("V")) {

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
        } else {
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
                consultation.consultationLanguageTag = consultationLanguage;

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
}
