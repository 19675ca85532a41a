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
import ar.com.dorravan.doc24commons.model.Available;
import ar.com.dorravan.doc24commons.model.Chat;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.model.Payment;
import ar.com.dorravan.doc24commons.model.PersonInfo;
import ar.com.dorravan.doc24commons.model.SearchFilter;
import ar.com.dorravan.doc24commons.model.SpecialtyProfessional;
import ar.com.dorravan.doc24commons.model.State;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.parser.StateParser;
import ar.com.dorravan.doc24commons.services.ApiService;
import ar.com.dorravan.doc24commons.services.Doc24Constants;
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

    private String WS_ENDPOINT;
    private ApiService service;

    private Context context;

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

        if(filter == null || filter.paymentType == null)
            return;

        if(CommonApp.BRAND == 17 || CommonApp.BRAND == 19 || CommonApp.BRAND == 22 || CommonApp.BRAND == 18 || CommonApp.BRAND == 13 || CommonApp.BRAND == 29 || CommonApp.BRAND == 84)
        {
            healthAppointments(page, user, appointment, filter, callback);
            return;
        }

        if(filter.paymentType.equalsIgnoreCase("P"))
        {
            electronicAppointments(page, user, appointment, filter, callback);
        }
        else
        {
            if((filter.paymentType.equalsIgnoreCase("F") && appointment.paymentTypeId == 9999999) || (filter.paymentType.equalsIgnoreCase("V")))
                voucherAppointments(page, user, appointment, filter, callback);
            else
                healthAppointments(page, user, appointment, filter, callback);
        }
    }

    private void healthAppointments(int page, User user, Appointment appointment, SearchFilter filter, final ListCallback callback) {

        String day = null;
        if(filter.preferedDay != -1)
            day = String.valueOf(filter.preferedDay);

        String pId = null;
        if(filter.pId > 0)
            pId = String.valueOf(filter.pId);

        int limit = Doc24Constants.Pager.LIMIT;
        int offset = Doc24Constants.Pager.OFFSET(page);

        appointment.consultationLanguageTag = (CommonApp.BRAND == 1 &&  !Utils.getMobileLanguage().equalsIgnoreCase("EN")) || CommonApp.BRAND == 2 ? Utils.getMobileLanguage() : "ES";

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

    public void searchDoctor(final int page, User user, User patient, Integer insuranceId, SearchFilter filter, final ObjectCallback callback) {

        String day = null;
        if(filter.preferedDay != -1)
            day = String.valueOf(filter.preferedDay);

        int limit = Doc24Constants.Pager.LIMIT;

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
            String dir = context.getCacheDir().getAbsolutePath() + "file_" + String.valueOf(Math.random());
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

                if(response.code() != 200) {
                    callback.done(new Error404Exception());
                    return;
                }

                String responseStr = response.body().string();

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

}
