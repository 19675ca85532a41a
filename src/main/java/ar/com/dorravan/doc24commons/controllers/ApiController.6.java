package ar.com.dorravan.doc24commons.controllers;

import android.content.Context;
import android.graphics.Bitmap;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.exceptions.Error404Exception;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.exceptions.NoConnectivityException;
import ar.com.dorravan.doc24commons.exceptions.SignupException;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.model.Appointment;
import ar.com.dorravan.doc24commons.model.AppointmentResponse;
import ar.com.dorravan.doc24commons.model.Chat;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.model.ConsultationState;
import ar.com.dorravan.doc24commons.model.Doctor;
import ar.com.dorravan.doc24commons.model.EventType;
import ar.com.dorravan.doc24commons.model.JournalEvent;
import ar.com.dorravan.doc24commons.model.PatientData;
import ar.com.dorravan.doc24commons.model.Post;
import ar.com.dorravan.doc24commons.model.SearchDocResults;
import ar.com.dorravan.doc24commons.model.SpecialtyProfessional;
import ar.com.dorravan.doc24commons.model.State;
import ar.com.dorravan.doc24commons.model.StudyType;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.model.UserInfo;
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
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiController {

    private ApiService service;
    private Context context;
    private String WS_ENDPOINT;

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
                .addFormDataPart("id_tipo_identificacion", String.valueOf(user.id_tipo_identificacion))
                .addFormDataPart("valor_identificacion", pacient.valor_identificacion)
                .addFormDataPart("id_pais", pacient.id_pais)
                .addFormDataPart("fecha_nacimiento", pacient.fecha_nacimiento)
                .addFormDataPart("sexo", pacient.sexo)
                .addFormDataPart("id_idioma", String.valueOf(pacient.id_idioma));
        if (picture != null) {
            try {
                String path = context.getCacheDir().getAbsolutePath() + "file_" + String.valueOf(Math.random());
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
                    callback.done(new Error404Exception(), null);
                    return;
                }
                String stringResponse = response.body().string();
                try {
                    JSONObject json = new JSONObject(stringResponse);
                    if (json.has("estado")) {
                        State state = StateParser.Parse(stringResponse);
                        if (state.state == 1) callback.done(null, pacient);
                        else if (state.message != null)
                            callback.done(new SignupException(state.message), null);
                        else callback.done(new SignupException(), null);
                        return;
                    }
                    if (json.has("link_foto")) pacient.picUrl = json.getString("link_foto");
                    if (json.has("thumbnail")) pacient.thumbnailUrl = json.getString("thumbnail");
                    callback.done(null, pacient);
                } catch (Exception e) {
                    callback.done(e, null);
                }
            }
        });
    }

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

    public void addChatConsultation(User user, User pacient, Appointment appointment, final ObjectCallback callback) {

        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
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

    public void searchDoctorBySpecialty(User user, final ObjectCallback callback) {

        if (user == null) {
            callback.done(new MethodAuthException(), null);
            return;
        }
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException(), null);
            return;
        }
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
}
