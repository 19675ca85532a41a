/*
 * Runs a network check before a video consultation and then hands off to the call screen. Callers
 * put the consultation and attention in the static CONSULTATION and ATENTION fields before
 * starting the activity, and onCreate leaves at once if CONSULTATION is missing. After the toolbar
 * is set up, an access token is requested. Its reply leads to verifyConnection(), which chooses
 * video or audio-only from the network type, and startCall() asks the server to enter the
 * consultation. A nonzero entry state launches VideoCallActivity, while state 0 triggers a
 * consultation-state query that routes to the waiting room, poll or cancellation screens.
 */
package ar.com.dorravan.doc24commons.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSProgressBar;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.exceptions.NoConnectivityException;
import ar.com.dorravan.doc24commons.interfaces.Callback;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.model.Atention;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.model.ConsultationState;
import ar.com.dorravan.doc24commons.model.Session;
import ar.com.dorravan.doc24commons.model.State;
import ar.com.dorravan.doc24commons.model.Token;
import ar.com.dorravan.doc24commons.utils.Connectivity;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindDrawable;
import butterknife.BindView;

import java.util.concurrent.Callable;

/**
 * Class activity that contains the video call connection
 */
public class CallTestActivity extends AuthActivity {

  /**
   * consultation of the activity
   */
  public static Consultation CONSULTATION = null;
  /**
   * atention of the activity
   */
  public static Atention ATENTION = null;

  /**
   *  wifi image
   */
  @BindView(R.id.wifiBtt)
  ImageView wifi;
  /**
   *  wifi drawable
   */
  @BindDrawable(R.drawable.wifi)
  Drawable mWiFiDrawable;

  /**
   *  Loading bar
   */
  @BindView(R.id.progressBar)
  PSProgressBar progressBar;

  /**
   * Progress dialog shown during each server request. A new request replaces it, and the success,
   * error and destroy paths dismiss it.
   */
  private Dialog preloader;
  /**
   * The three callback objects are created once in onCreate and reused for every matching request.
   * They exist only when CONSULTATION was non-null at creation.
   */
  private AccessCallback accessCallback;
  private OnEnterCallback onEnterCallback;
  private OnConsultationCanceled onConsultationCanceled;


  /**
   * onCreate of the activity, build the view and set the videocall
   * @param savedInstanceState
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_call_test);

    // Without a consultation there is nothing to test, so the user is sent to the main screen and
    // the rest of setup is skipped.
    if (CONSULTATION == null) {
      Utils.Toast(this, R.string.error_getting_consultation_virtual_id);
      CommonApp.callMainActivity();
      finish();
      return;
    }

    onConsultationCanceled = new OnConsultationCanceled();
    accessCallback = new AccessCallback();
    onEnterCallback = new OnEnterCallback();
    // Paired with destroyLock() in onDestroy.
    keepScreenAwake();
  }




  /**
   * set the new title for the Call bar, get the steps and set the listener to the back button
   * @param savedInstanceState
   */
  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

    setBarStepsTitle(R.string.videocall);
    setSteps(5, 5);
    if (barRightIcon != null) {
      barRightIcon.beClose();
    }
    // The right toolbar icon works as a close button and leads to the same exit confirmation as
    // the system back key.
    barRightIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    // Indeterminate because the wait for the server has no known length.
    progressBar.setIndeterminate(true);
    // Tints the wifi icon with the primary color, or with the accent color when CommonApp.BRAND is
    // 13.
    if(CommonApp.BRAND != 13){
      mWiFiDrawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN));
    }else{
      mWiFiDrawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN));
    }

    wifi.setImageDrawable(mWiFiDrawable);
    // Any earlier preloader is dismissed first so that only one progress dialog is on screen.
    if(preloader != null) preloader.dismiss();
    preloader = Utils.Preloader(CallTestActivity.this, R.string.getting_connection_test_params);
    // Starts the request chain. The token reply comes back through AccessCallback into
    // accessSuccess or accessError.
    CommonApp.controller().accessToken(user, accessCallback);
  }



  /**
   * get analytics of the activity
   */
  @Override
  protected void onResume() {
    super.onResume();
    CommonApp.sendScreenToAnalytics(getApplication(), "Call Test");
  }

  /**
   * destroy the preloader and set the consultation to null
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if(preloader != null && preloader.isShowing()) preloader.dismiss();
    // Clears the static consultation, so a later launch without a new one falls into the onCreate
    // guard. A recreation (the activity is not finishing) keeps it.
    if (isFinishing()) CONSULTATION = null;
    destroyLock();
  }

  /**
   * set the behaviour of the back button, inform the user and cancel the call
   */
  @Override
  public void onBackPressed() {

    // Only the positive button cancels the consultation. The negative button just closes the
    // dialog and leaves the user on this screen.
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
          cancelConsultation();
        }
      }
    };

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    // Not cancelable, so the user must pick one of the two buttons.
    builder.setCancelable(false);
    builder.setMessage(R.string.r_u_sure_want_2_exit_consultation_form);
    builder.setPositiveButton(R.string.procced_modal, listener);
    builder.setNegativeButton(R.string.dismiss_modal, listener);
    builder.create().show();
  }

  private void accessError(Exception e) {
    // Ignores replies that arrive after the activity started finishing, so no dialog is attached
    // to a closing window.
    if (isFinishing()) return;

    if (preloader != null && preloader.isShowing())
      preloader.dismiss();

    // On a connectivity failure, or when offline, the retry choice runs verifyConnection and the
    // other choice returns to the main screen. Any other error shows a toast and still goes on to
    // verifyConnection.
    if (e instanceof NoConnectivityException || !Utils.isOnline()) {

      Utils.showNoConnectionDialog(CallTestActivity.this, new Callable<Void>() {
        @Override
        public Void call() throws Exception {
          verifyConnection();
          return null;
        }
      }, new Callable<Void>() {
        @Override
        public Void call() throws Exception {
          Intent main = new Intent(CallTestActivity.this, CommonApp.getMainActivityReference());
          CommonApp.callMainActivity();
          finish();
          return null;
        }
      });
      return;
    }

    e.printStackTrace();

    Utils.Toast(this, R.string.error_trying_2_get_access_token);
    verifyConnection();
  }

  private void accessSuccess(Token token) {
    if(preloader != null){
      preloader.dismiss();
    }
    // Checked after the dismissal so that the preloader is gone even when the activity is closing.
    if (isFinishing()) return;
    if (preloader != null && preloader.isShowing()) preloader.dismiss();
    // The token's session and token values are copied into a local Session before the network
    // check continues.
    Session session = new Session();
    session.session = token.session;
    session.token = token.token;

    verifyConnection();
  }

  /**
   * get the Error and set the message to the user when cancel the call
   * @param e
   */
  private void cancelError(Exception e) {
    if (isFinishing()) return;

    if(preloader != null && preloader.isShowing()) preloader.dismiss();

    if (e.getMessage() != null)
      Log.e("CallTestActivity ", e.getMessage());

    Utils.Toast(this, R.string.error_generic);

    // An auth failure also logs the user out through kickout(). In every case the activity then
    // closes.
    if (e instanceof MethodAuthException) {
      kickout();
    }

    finish();
  }

  /**
   * Stop the preloader and close the activity
   */
  private void cancelSuccess() {
    if (isFinishing()) return;


    if(preloader != null && preloader.isShowing()) preloader.dismiss();

    finish();
  }


  /**
   * Verify the conection or cancel the call whether hasn't internet connection
   */
  private void verifyConnection() {
    //Verify if there's an active connection
    if (!Utils.isOnline()) {
      // When offline, the dialog's retry calls verifyConnection again, so the check repeats until
      // a connection exists or the user chooses the main screen.
      Utils.showNoConnectionDialog(CallTestActivity.this, new Callable<Void>() {
        @Override
        public Void call() throws Exception {
          verifyConnection();
          return null;
        }
      }, new Callable<Void>() {
        @Override
        public Void call() throws Exception {
          CommonApp.callMainActivity();
          finish();
          return null;
        }
      });
      return;
    }

    //If your connection is 4g or wifi begins the call
    if (Connectivity.isConnection4gWifi(CallTestActivity.this)) {
      // A 4G or Wi-Fi link counts as good enough for video, so the call starts with audioOnly set
      // to false.
      startCall(false);

    } else if (Connectivity.isConnection3g(CallTestActivity.this)) {
      //If your connection is 3g ask you if want to go to the call without video
      DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
          if (which == DialogInterface.BUTTON_POSITIVE) {
            // For CommonApp.BRAND 20 the flag is set here, because startCall does not touch
            // isAudioOnly for that brand.
            if(CommonApp.BRAND == 20) {
              CONSULTATION.isAudioOnly = true;
            }
            startCall(true);
          }
          if (which == DialogInterface.BUTTON_NEUTRAL) {
            // Try again reruns the whole check, which may now find a faster network.
            verifyConnection();
          }
        }
      };

      AlertDialog.Builder builder = new AlertDialog.Builder(CallTestActivity.this);
      builder.setCancelable(false);
      builder.setMessage(R.string.connection_3g);
      builder.setPositiveButton(R.string.only_voice, listener);
      builder.setNeutralButton(R.string.try_again, listener);
      builder.create().show();
    } else {
      // The network is neither 4G/Wi-Fi nor 3G. Reconnect reruns the check, and the other button
      // closes the activity.
      DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
          if (which == DialogInterface.BUTTON_POSITIVE) {
            verifyConnection();
          } else {
            finish();
          }
        }
      };
      AlertDialog.Builder builder = new AlertDialog.Builder(CallTestActivity.this);
      builder.setCancelable(false);
      builder.setMessage(R.string.connection_destroyed2_generic);
      builder.setPositiveButton(R.string.reconnect, listener);
      builder.setNegativeButton(R.string.dismiss_modal, listener);
      builder.create().show();
    }
  }

  /**
   * Verify if the dates for call are current or send to the user a error message
   * @param state
   */
  private void enterSuccess(State state) {
    // A nonzero state goes straight to launchCall(). State 0 is logged and followed by either a
    // consultation-state request or an expiry dialog.
    if (preloader != null) preloader.dismiss();

    // If the state is equals to 0, log the error and check the consultation state
    if (state.state == 0) {
      CommonApp.controller().logError(user, "CallTestAcitivty: enterSuccess(). state == 0", new OnLogErrorCallback());
      if (CONSULTATION != null) {
        // The reply goes through OnStateConsultationCallback to consultationStateSuccess or
        // consultationStateError.
        CommonApp.controller().getConsultationState(user, CONSULTATION.id, new OnStateConsultationCallback());
      } else {
        CommonApp.controller().logError(user, "CallTestAcitivty: enterSuccess(). Null consultation", new OnLogErrorCallback());
        CommonApp.sendScreenToAnalytics(this, "enterSuccess() Null consultation");

        // CONSULTATION is checked again when the button is pressed. If it is still null, the main
        // screen is opened.
        DialogInterface.OnClickListener listener = (dialog, which) -> {
          dialog.dismiss();
            if (which == DialogInterface.BUTTON_POSITIVE) {
                if (CONSULTATION != null) {
                    Intent intent = new Intent(this, WaitingRoomActivity.class);
                    // atentionId is reset to 0 before the consultation is handed to the waiting
                    // room.
                    CONSULTATION.atentionId = 0;
                    WaitingRoomActivity.CONSULTATION = CONSULTATION;
                    startActivity(intent);
                    finish();
                } else {
                    CommonApp.callMainActivity();
                }
            }
        };
          AlertDialog.Builder builder = new AlertDialog.Builder(this);
          builder.setCancelable(false);
          builder.setMessage(R.string.this_consult_has_expired);
          builder.setPositiveButton(R.string.accept, listener);
          builder.create().show();
      }
    } else {
      launchCall();
    }
  }


  /**
   * Verify if you have connexion, else sent the error message to the user
   * Log the error on the server
   * @param e
   */
  private void enterError(Exception e) {
    // After the toast, an auth failure logs out and finishes. A connectivity failure shows the
    // no-connection dialog, whose second choice leads to the exit confirmation. Other errors are
    // reported to the server through logError.
    if (preloader != null) preloader.dismiss();
    if (e.getMessage() != null)
      Log.e("CallTestActivity ", e.getMessage());

    Utils.Toast(this, R.string.error_generic);

    if (e instanceof MethodAuthException) {
      kickout();
      finish();
      return;
    }

    if (e instanceof NoConnectivityException || !Utils.isOnline()) {

      Utils.showNoConnectionDialog(CallTestActivity.this, new Callable<Void>() {
        @Override
        public Void call() throws Exception {
          verifyConnection();
          return null;
        }
      }, new Callable<Void>() {
        @Override
        public Void call() throws Exception {
          onBackPressed();
          return null;
        }
      });
      return;
    }

    CommonApp.controller().logError(user, "CallTestAcitivty: enterError. " + e.getMessage(), new OnLogErrorCallback());
  }

  /**
   * Ignores the outcome of the error report and only makes sure the preloader is gone.
   */
  private class OnLogErrorCallback implements Callback {
    @Override
    public void done(Exception e) {
      if (preloader != null && preloader.isShowing()) preloader.dismiss();
    }
  }

  /**
   * Get the consultation state, if it is equals to 1 go to the Waitingroom, the poll or the canceled screen
   * @param consultationState
   */
  private void consultationStateSuccess(ConsultationState consultationState) {
    if (isFinishing()) return;

    // Only state 1 is routed by the attention and consultation codes. For example, atentionState
    // "C" with consultationState "A" returns to the waiting room with retries set to 2, and
    // atentionState "F" opens the poll.
    if (consultationState.state == 1) {
      switch (consultationState.atentionState) {
        case "C":
          switch (consultationState.consultationState) {
            case "C":
              // For CommonApp.BRAND 20, a long toast replaces the cancellation screen, and the
              // inner switch is left early.
              if(CommonApp.BRAND == 20) {
                Utils.Toast(this, getString(R.string.your_consultation_canceled) + System.lineSeparator() + getString(R.string.operator_will_communicate_steps), Toast.LENGTH_LONG);
                finish();
                break;
              }
              // A consultation from an invitation opens only the cancellation screen, with
              // FROM_INVITATION set. Otherwise the main activity is stacked beneath the
              // cancellation screen, so leaving that screen lands on the main screen.
              if (CONSULTATION != null && CONSULTATION.isFromInvitation == 1){
                Intent intent = new Intent(this, VcCanceledForRetriesActivity.class);
                intent.putExtra("FROM_INVITATION", true);
                startActivity(intent);
                finish();
              } else {
                startActivities(new Intent[]{new Intent(this, CommonApp.getMainActivityReference()), new Intent(this, VcCanceledForRetriesActivity.class)});
                finish();
              }
              break;
            case "A":
              Utils.Toast(this, R.string.go_to_waiting_room);
              Intent intent = new Intent(this, WaitingRoomActivity.class);
              CONSULTATION.atentionId = 0;
              CONSULTATION.retries = 2;
              WaitingRoomActivity.CONSULTATION = CONSULTATION;
              startActivity(intent);
              finish();
              break;
          }
          break;
        case "A":
          Intent intent = new Intent(this, WaitingRoomActivity.class);
          CONSULTATION.atentionId = 0;
          WaitingRoomActivity.CONSULTATION = CONSULTATION;
          startActivity(intent);
          finish();
          break;
        case "F":
          // Reuses the intent variable declared in the "A" case. The poll receives both the
          // consultation and the attention.
          intent = new Intent(this, VideoPollActivity.class);
          VideoPollActivity.CONSULTATION = CONSULTATION;
          VideoPollActivity.ATENTION = ATENTION;
          startActivity(intent);
          finish();
          break;
      }
    } else {
      // Any state other than 1 shows an error dialog. Its OK button restarts the main activity in
      // a new task.
      DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
          dialogInterface.dismiss();
          if (i == DialogInterface.BUTTON_POSITIVE) {
            Intent intent = new Intent(CallTestActivity.this, CommonApp.getMainActivityReference());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
          }
        }
      };

      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setCancelable(false);
      builder.setMessage(R.string.error_on_waitingroom);
      builder.setPositiveButton(R.string.ok, listener);
      builder.create().show();
    }
  }

  /**
   * Verify if there's no conection, the error message send to the user and send to analytics
   * @param e
   */
  private void consultationStateError(Exception e) {
    if (isFinishing()) return;

    if(preloader != null && preloader.isShowing()) preloader.dismiss();

    // An auth failure opens the main activity with CHANGE_DEVICE set and then logs the user out.
    if (e instanceof MethodAuthException) {
      Intent intent = new Intent(CallTestActivity.this, CommonApp.getMainActivityReference());
      intent.putExtra("CHANGE_DEVICE", true);
      startActivity(intent);
      kickout();
      finish();
      return;
    }

    // Other errors are logged when they carry a message and shown as a toast when they do not.
    // Either way the user is logged out and sent to the main activity.
    final String msg = e.getMessage();
    if (msg != null) {
      Log.e("VideoCallActivity ", msg);
    } else {
      Utils.Toast(this, R.string.error_generic);
    }

    Intent intent = new Intent(CallTestActivity.this, CommonApp.getMainActivityReference());
    kickout();
    startActivity(intent);
    finish();
  }

  /**
   * Method that launch the cancel of the call
   */
  public void cancelConsultation() {
    if (preloader != null) preloader.dismiss();
    preloader = Utils.Preloader(CallTestActivity.this, R.string.cancel_consultation);
    // The server's reply comes back through OnConsultationCanceled.
    CommonApp.controller().cancelConsultation(user, CONSULTATION, onConsultationCanceled);
  }

  private class OnConsultationCanceled implements Callback {
    @Override
    public void done(Exception e) {
      // A null exception means the cancellation succeeded.
      if (e != null) {
        cancelError(e);
        return;
      }
      cancelSuccess();
    }
  }

  /**
   * Put the call in progress
   */
  public void launchCall() {
      Intent intent = new Intent(this, VideoCallActivity.class);
      // Data reaches VideoCallActivity through its static fields, not intent extras, so these
      // fields must be set before startActivity.
      VideoCallActivity.CONSULTATION = CONSULTATION;
      VideoCallActivity.ATENTION = ATENTION;
      startActivity(intent);
      finish();
  }


  private class AccessCallback implements ObjectCallback {
    @Override
    public void done(Exception e, Object object) {
      if (e != null) {
        accessError(e);
        return;
      }
      // Casts the result to Token, so a reply of any other type would throw ClassCastException.
      accessSuccess((Token)object);
    }
  }

  private class OnStateConsultationCallback implements ObjectCallback {
    @Override
    public void done(Exception e, Object object) {
      if(e != null){
        consultationStateError(e);
        return;
      }
      consultationStateSuccess((ConsultationState)object);
    }
  }

  /**
   * Method for make the request from the server
   * @param audioOnly
   */
  public void startCall(Boolean audioOnly) {
    // With no consultation, nothing is sent and the user stays on this screen.
    if (CONSULTATION != null) {
      // Brand 20 keeps whatever isAudioOnly the 3G dialog set. Other brands take the argument.
      if(CommonApp.BRAND != 20) {
        CONSULTATION.isAudioOnly = audioOnly;
      }
      Utils.Toast(this, getResources().getString(R.string.entering));
      // The entry result comes back through OnEnterCallback into enterSuccess or enterError.
      CommonApp.controller().enterConsultation(user, CONSULTATION, ATENTION, onEnterCallback);
    }
  }

  private class OnEnterCallback implements ObjectCallback {
    @Override
    public void done(Exception e, Object object) {
      if (e != null) {
        enterError(e);
        return;
      }
      enterSuccess((State)object);
    }
  }
}
