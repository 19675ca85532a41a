package ar.com.dorravan.doc24commons.controllers;

import android.content.Context;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.exceptions.Error404Exception;
import ar.com.dorravan.doc24commons.exceptions.LoginException;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.exceptions.NoConnectivityException;
import ar.com.dorravan.doc24commons.exceptions.NullConsultationException;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.model.CaseAC;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.model.FoursquareResponse;
import ar.com.dorravan.doc24commons.model.GooglePlaceResult;
import ar.com.dorravan.doc24commons.model.HealthInsurance;
import ar.com.dorravan.doc24commons.model.LinkConsultationDataAC;
import ar.com.dorravan.doc24commons.model.News;
import ar.com.dorravan.doc24commons.model.PatientData;
import ar.com.dorravan.doc24commons.model.PushUser;
import ar.com.dorravan.doc24commons.model.SharedChat;
import ar.com.dorravan.doc24commons.model.SharedVc;
import ar.com.dorravan.doc24commons.model.State;
import ar.com.dorravan.doc24commons.model.Terms;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.model.UserInfo;
import ar.com.dorravan.doc24commons.model.VcOngoing;
import ar.com.dorravan.doc24commons.model.VersionApp;
import ar.com.dorravan.doc24commons.services.ApiService;
import ar.com.dorravan.doc24commons.services.StateService;
import ar.com.dorravan.doc24commons.utils.Utils;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends requests through the API service objects and passes the result or error
 * to a callback.
 */
public class ApiController {

  private Context context;

  private ApiService serviceFoursquare;

  private ApiService serviceGPlace;

  private ApiService service;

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

  public void getGooglePlaces(String latlong, String googleKey, final ObjectCallback callback) {
    serviceGPlace.getGooglePlaces(googleKey,
            latlong,
            "es",
            "street_address|locality|administrative_area_level_2|administrative_area_level_1|country")
            .enqueue(new Callback<GooglePlaceResult>() {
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
              user.ps_token, user.id_usuario).enqueue(new Callback<Consultation>() {
        @Override
        public void onResponse(Call<Consultation> call, Response<Consultation> response) {
          if (response.code() == 401) {
            callback.done(new MethodAuthException(), null);
          } else if (response.code() == 200) {
            callback.done(null, response.body());
          } else {
            callback.done(new Error404Exception(), null);
          }
        }

        @Override
        public void onFailure(Call<Consultation> call, Throwable t) {

          if (t != null) callback.done((Exception) t, null);
        }
      });
    }
  }

  public void resendActivationLink(String email, int brand,
                                   final ar.com.dorravan.doc24commons.interfaces.Callback callback) {
    if (!Utils.isConnected(context)) {
      callback.done(new NoConnectivityException());
    } else {
      service.resendActivationLink(email, brand
      ).enqueue(new StateService(callback));
    }
  }
}
