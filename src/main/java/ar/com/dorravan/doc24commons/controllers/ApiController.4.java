package ar.com.dorravan.doc24commons.controllers;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.exceptions.Error404Exception;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.exceptions.NoConnectivityException;
import ar.com.dorravan.doc24commons.exceptions.NullConsultationException;
import ar.com.dorravan.doc24commons.exceptions.StateException;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.model.Ad;
import ar.com.dorravan.doc24commons.model.Atention;
import ar.com.dorravan.doc24commons.model.Chat;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.model.Cost;
import ar.com.dorravan.doc24commons.model.Doctor;
import ar.com.dorravan.doc24commons.model.OfflineConsultation;
import ar.com.dorravan.doc24commons.model.Place;
import ar.com.dorravan.doc24commons.model.State;
import ar.com.dorravan.doc24commons.model.Upload;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.parser.StateParser;
import ar.com.dorravan.doc24commons.services.ApiService;
import ar.com.dorravan.doc24commons.services.StateService;
import ar.com.dorravan.doc24commons.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiController {

    private Context context;
    private ApiService service;
    private String WS_ENDPOINT;

    public void validateConsultation(User user, Consultation consultation, Place place, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {
        if (user == null) {
            callback.done(new MethodAuthException());
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException());
            return;
        }

        service.validateConsultation(consultation.pacientId, place.endDate, place.startDate,
                place.lat+"", place.lng+"", place.idCountry, place.state, place.city,
                place.address, place.phone, user.ps_token, user.id_usuario).enqueue(new StateService(callback));
    }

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

        service.cancelConsultation(consultation.id, consultation.pacientId, consultation.clinicId,
                consultation.waitingTime, idCause, cause, (int)rate, user.ps_token, user.id_usuario)
                .enqueue(new StateService(callback));
    }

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

    public void rateConsultation(User user, Consultation consultation, Atention atention, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {
        if (user == null) {
            callback.done(new MethodAuthException());
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException());
            return;
        }

        String pDetail = "", plDetail = "";
        if (atention.professionalDetail != null) pDetail = atention.professionalDetail;
        if (atention.platformDetail != null) plDetail = atention.platformDetail;

        if (consultation != null) {
            service.rateConsultation(atention.id,
                    consultation.clinicId, atention.finishDate, (int)atention.professionalRate,
                    (int)atention.platformRate, pDetail, plDetail, atention.professionalId, user.ps_token,
                    user.id_usuario).enqueue(new StateService(callback));
        } else callback.done(new NullConsultationException());
    }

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

    public void enterConsultation(User user, Consultation consultation, Atention atention, final ObjectCallback callback) {
        if (user == null) {
            callback.done(null, new MethodAuthException());
            return;
        }

        if (!Utils.isConnected(context)) {
            callback.done(null, new NoConnectivityException());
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

        builder
                .addFormDataPart("descripcion", message)
                .addFormDataPart("id_atencion", consultation.atentionId+"");

        if (picture == null && file == null && filePath == null) {
            callback.done(new StateException());
            return null;
        }

        try {
            String fileId = String.valueOf(Math.random());
            String filePathPicture = context.getCacheDir().getAbsolutePath() + "file_" + fileId;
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
                if (response.code() == 401) {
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
                        callback.done(new Error404Exception());
                    }
                }
            }
        });

        return call;
    }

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

        if (picture == null && file == null && filePath == null) {
            callback.done(new StateException());
            return null;
        }

        try {
            String fileId = String.valueOf(Math.random());
            String filePathPicture = context.getCacheDir().getAbsolutePath() + "file_" + fileId;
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
                        callback.done(new Error404Exception());
                    }
                }
            }
        });

        return call;
    }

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

    public void recover(int brand, String email, final ar.com.dorravan.doc24commons.interfaces.Callback callback) {
        if (!Utils.isConnected(context)) {
            callback.done(new NoConnectivityException());
            return;
        }

        String language = "";
        if (CommonApp.BRAND == 1) {
            language = Utils.getMobileLanguage();
        }

        if (brand == 2) {
            service.recover(brand, "P", email).enqueue(new StateService(callback));
        } else {
            service.recoverRequest(brand, "P", email, language).enqueue(new StateService(callback));
        }
    }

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
}
