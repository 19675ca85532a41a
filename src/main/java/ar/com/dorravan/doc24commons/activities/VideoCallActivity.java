/*
 * Runs a video consultation over an OpenTok session, with text chat, file attachments, camera
 * snapshots and audio routing alongside the call. The consultation and attention records arrive
 * through the static CONSULTATION and ATENTION fields, and onPostCreate builds the session
 * credentials from them and mounts the video and attach fragments. Once every permission is
 * granted, connect() opens the session, and its callbacks attach the publisher and then the
 * subscriber. While the activity is resumed, a main-thread Handler polls the consultation state
 * every GET_TIME ms. Each reply either keeps the call going or sends the user to a waiting room, a
 * cancellation screen, a poll or the main screen. Hanging up reports the end of the consultation
 * through the controller and then follows the same poll flow.
 */
package ar.com.dorravan.doc24commons.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.adapters.ChatMessageAdapter;
import ar.com.dorravan.doc24commons.audio.CustomAudioDevice;
import ar.com.dorravan.doc24commons.elements.PSAudioPick;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.exceptions.NoConnectivityException;
import ar.com.dorravan.doc24commons.exceptions.NullConsultationException;
import ar.com.dorravan.doc24commons.fragments.AttachFragment;
import ar.com.dorravan.doc24commons.fragments.ImageFragment;
import ar.com.dorravan.doc24commons.fragments.VideoCallFragment;
import ar.com.dorravan.doc24commons.interfaces.AudioChangeListener;
import ar.com.dorravan.doc24commons.interfaces.AuthSessionClosed;
import ar.com.dorravan.doc24commons.interfaces.Callback;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.model.Atention;
import ar.com.dorravan.doc24commons.model.ChatMessage;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.model.ConsultationState;
import ar.com.dorravan.doc24commons.model.Upload;
import ar.com.dorravan.doc24commons.model.VideoPollInfo;
import ar.com.dorravan.doc24commons.utils.StorageUtils;
import ar.com.dorravan.doc24commons.utils.Utils;
import ar.com.dorravan.doc24commons.views.PseudoCameraView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.joanzapata.iconify.widget.IconTextView;
import com.opentok.android.AudioDeviceManager;
import com.opentok.android.BaseAudioDevice;
import com.opentok.android.Connection;
import com.opentok.android.OpentokError;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import pl.aprilapps.easyphotopicker.MediaFile;

/**
 * Listens to its own OpenTok session for connection, stream, error and signal events. The
 * AuthSessionClosed contract supplies kickout(), which the auth-failure branches further down call
 * before leaving.
 */
public class VideoCallActivity extends AuthActivity implements Session.SessionListener, AuthSessionClosed, Session.SignalListener {
    /**
     * Type string for chat signals. sendMessage sends with it, and onSignalReceived drops any
     * signal whose type differs.
     */
    public static final String SIGNAL_TYPE_CHAT = "chat";
    /**
     * isPublisherReady gates the camera and mute buttons in showButtons. audioOnly is copied from
     * the consultation. isFirstStreamDropped gives the first stream drop one extra poll before
     * moving to the waiting room. flashStatus mirrors the torch state that the fragment last
     * returned.
     */
    private boolean isPublisherReady = false, receiverRegistered = false, audioOnly = false, isFirstStreamDropped=true, flashStatus = false;
    /**
     * The screen that launches this activity sets both records. They are handed on the same way to
     * the waiting room, poll and call-test screens. onPostCreate needs both, and onResume leaves
     * when CONSULTATION is null.
     */
    public  static Atention ATENTION;
    public static Consultation CONSULTATION;
    @BindView(R2.id.attachFrame)    FrameLayout attachFrame;
    @BindView(R2.id.videoCallFrame)    FrameLayout videoCallFrame;
    @BindView(R2.id.buttonsContainer)    View buttonsContainer;
    @BindView(R2.id.callView)   View callView;
    @BindView(R2.id.videoBarDoc)    TextView videoBarDoc;
    @BindView(R2.id.videoBarMN)    TextView videoBarMN;
    @BindView(R2.id.videoBar)    View videoBar;
    private VideoCallFragment videoCallFragment;
    private AttachFragment attachFragment;
    @BindView(R2.id.drawer_layout)  DrawerLayout drawer;
    @BindView(R2.id.btnSend)    PSBarIcon btnSend;
    @BindView(R2.id.txtMessage) PSEditText txtMessage;
    @BindView(R2.id.listMessages)   ListView listMessages;
    @BindView(R2.id.pseudoCameraView)   LinearLayout pseudoCameraView;
    @BindView(R2.id.attachBttLandscape) ImageButton attachBttLandscape;
    @BindView(R2.id.btnMore)     ImageButton btnMore;
    @BindView(R2.id.btnChat)  ImageButton btnChat;
    @BindView(R2.id.rlChatContainer)    RelativeLayout rlChatContainer;
    @BindView(R2.id.rlMessageContainer)    RelativeLayout rlMessageContainer;
    private ChatMessageAdapter chatAdapter;
    @BindView(R2.id.chatExpand) IconTextView chatExpand;
    /**
     * Created once by connect() and reused while non-null. callSession holds the session id and
     * token copied from ATENTION, and connect() reads them.
     */
    private Session session;
    private ar.com.dorravan.doc24commons.model.Session callSession;
    /**
     * Set when setup succeeds. closeConsultation subtracts it from the end time to get callTime in
     * seconds.
     */
    private Calendar startCall;
    private Dialog preloader;
    private OnCancelConsultationCallback onCancelConsultation;
    private RunnableConsultationStateCallback onRunnableConsultationStateCallback;
    private OnAudioModeChange onAudioChange;
    private static final long ANIMATION_MS = 300;
    private static final int REQUEST_PERMISSIONS = 1;
    private static final int REQUEST_EXTERNAL_PERMISSION = 2;
    private static final int IMAGE_GALLERY = 0;
    private static final int CAMERA_INTENT = 3;
    /**
     * Delays before the call buttons slide away: 3000 ms after ordinary interaction, and 500 ms
     * once the chat text field is clicked or focused.
     */
    private static final long INACTIVE_TIMER_MS = 3000L;
    private static final long INACTIVE_TIMER_CHAT_MS = 500L;
    private DownloadManager dm;
    /**
     * Id returned by DownloadManager.enqueue. onComplete uses it on newer SDKs, while older SDKs
     * open the file at path instead. type keeps the MIME type of the last picked document.
     */
    private long downloadId;
    private Timer timer;
    private static final int FILE_EXPLORER = 4;
    private String path, type;
    /**
     * Set to true when the user picks handset or Bluetooth. While it stays true, the state poll
     * stops forcing speakerphone back on.
     */
    private boolean audioManuallyChange;
    public Bitmap imagePhoto;

    boolean isCaptureEnabled = true;
    @BindView(R2.id.btnHang)   ImageButton hangupBtt;
    @BindView(R2.id.btnHide)   ImageButton hideCameraBtt;
    @BindView(R2.id.btnMute)   ImageButton mutePublisherBtt;

    /**
     * Created while the activity is constructed, so it posts to the main thread. It carries only
     * the state-poll runnable.
     */
    private Handler hndConsultationState = new Handler();
    /**
     * 5 * 1000 = 5000 ms between consultation-state polls.
     */
    private static int  GET_TIME= 5 * 1000;
    /**
     * Set by onStreamDropped and read by the "A" branch of rnaConsultationStateOk to decide when
     * to move to the waiting room.
     */
    private boolean streamDropped = false;
    /**
     * One poll step. It asks the controller for the consultation state, and the reply reaches
     * rnaConsultationStateOk or consultationStateError, which post this runnable again. The loop
     * therefore lasts only as long as replies keep rescheduling it.
     */
    private Runnable rnaGetConsultationSate = new Runnable() {
        @Override
        public void run() {
            // Replies can repost this runnable after finish() has been called, so this check keeps
            // those late runs from doing anything.
            if (!isFinishing()) {
                if (CONSULTATION == null) {
                    Utils.Toast(VideoCallActivity.this, R.string.error_getting_consultation_virtual_id);
                    CommonApp.callMainActivity();
                    disconnect();
                    finish();
                } else {
                    CommonApp.controller().getConsultationState(user, CONSULTATION.id, onRunnableConsultationStateCallback);
                }
            }
        }
    };

    /**
     * Requested together in onPostCreate. onRequestPermissionsResult stops the call at the first
     * one still denied.
     */
    private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS};

    /**
     * Fires when a download started by openFile completes. It unregisters itself, so each openFile
     * download registers it again, and onStop removes it if no completion arrived.
     */
    private BroadcastReceiver onComplete=new BroadcastReceiver() {
        public void onReceive(Context ctxt, Intent intent) {
            // When StorageUtils reports an SDK above Android 9, the file is opened through the
            // download id. Otherwise it is opened from the path that openFile computed.
            if (StorageUtils.hasSdkHigherThanAndroid9()) {
                StorageUtils.openDownloadedAttachment(ctxt, downloadId);
            } else {
                Utils.openPdfFile(ctxt, path);
            }
            unregisterReceiver(onComplete);
            receiverRegistered = false;
        }
    };

    private OnErrorTokboxCallback onErrorTokboxCallback;
    /**
     * Toggled by expandChat. While it is true, onUserInteraction does not bring the buttons back
     * and toggleCapture does nothing.
     */
    private boolean isChatInFullScreen = false;
    /**
     * Set when the user confirms hang-up or the server reports the attention finished or
     * cancelled. Once set, onError stops logging OpenTok errors.
     */
    public boolean didUserFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);
        // keepScreenAwake comes from AuthActivity, and onDestroy calls its counterpart
        // destroyLock.
        keepScreenAwake();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        chatAdapter = new ChatMessageAdapter(VideoCallActivity.this);
        listMessages.setAdapter(chatAdapter);
        // The call controls start disabled. onStreamReceived enables them once the remote stream
        // arrives, so they cannot act on a half-built call.
        hideCameraBtt.setEnabled(false);
        mutePublisherBtt.setEnabled(false);
        hangupBtt.setEnabled(false);
        btnChat.setEnabled(false);
        btnMore.setEnabled(false);
        //Adding nav bar icon
        Picasso.with(this).load(CommonApp.getIconNavBar()).into((ImageView)backBtt);
        // The attach drawer takes the short screen side minus 56 px, leaving a strip of the call
        // visible. For example, a 1080 x 2340 phone gives a 1024 px wide drawer in portrait, and
        // in landscape heightPixels is that same 1080 side.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            videoBar.setVisibility(View.GONE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            attachBttLandscape.setVisibility(View.VISIBLE);
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int widthRendererAttach =
                    displayMetrics.heightPixels - 56;

            DrawerLayout.LayoutParams drwlp =
                    (DrawerLayout.LayoutParams)attachFrame.getLayoutParams();

            drwlp.width = widthRendererAttach;
            attachFrame.setLayoutParams(drwlp);
            RelativeLayout.LayoutParams rlyp = (RelativeLayout.LayoutParams)videoCallFrame.getLayoutParams();
            // In landscape the video bar is hidden and the window is fullscreen, so the video
            // frame has no top margin.
            rlyp.setMargins(0, 0, 0,0);
        }else{
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int widthRendererAttach =
                    displayMetrics.widthPixels - 56;

            DrawerLayout.LayoutParams drwlp =
                    (DrawerLayout.LayoutParams)attachFrame.getLayoutParams();

            drwlp.width = widthRendererAttach;
            attachFrame.setLayoutParams(drwlp);
            //ACTION BAR SIZE

            float actionBarSize = 0;
            TypedValue typedValue = new TypedValue();
            // In portrait the video frame is pushed below the action bar. If the theme does not
            // resolve actionBarSize, the margin stays 0.
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true))
                actionBarSize =TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
            RelativeLayout.LayoutParams rlyp = (RelativeLayout.LayoutParams)videoCallFrame.getLayoutParams();
            rlyp.setMargins(0, (int)actionBarSize, 0,0);
        }

        if (CONSULTATION != null && ATENTION != null) {
            try {
                // Any exception while reading isAudioOnly falls back to a video call.
                audioOnly = CONSULTATION.isAudioOnly;
            } catch (Exception ignored) {
                audioOnly = false;
            }
            onCancelConsultation = new OnCancelConsultationCallback();
            onRunnableConsultationStateCallback = new RunnableConsultationStateCallback();
            startCall = Calendar.getInstance();
            callSession = new ar.com.dorravan.doc24commons.model.Session();
            // connect() later joins the session using this session id and token together with
            // ATENTION.tokboxApiKey.
            callSession.session = ATENTION.sessionToken;
            callSession.token = ATENTION.accessToken;
            onErrorTokboxCallback = new OnErrorTokboxCallback();
            // Preview
            PseudoCameraView renderer = new PseudoCameraView(VideoCallActivity.this);
            // This preview renderer sits in pseudoCameraView, which is shown only while
            // selectCameraPic has the call in capture mode.
            renderer.init();
            onAudioChange = new OnAudioModeChange();
            videoCallFragment =  new VideoCallFragment();
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            // commit() is asynchronous. The fragment is driven only later, from session callbacks
            // and button handlers.
            fragmentManager.beginTransaction().replace(R.id.videoCallFrame, videoCallFragment).commit();

            String drname = String.format(getResources().getString(R.string.name_lastname),
                    ATENTION.profressionalName, ATENTION.professionalLastname);

            // "F", compared without regard to case, picks the dra title string; any other value
            // picks dr.
            String doc = ATENTION.professsionalSex.equalsIgnoreCase("F") ?
                    getResources().getString(R.string.dra) : getResources().getString(R.string.dr);

            videoBarDoc.setText(String.format(getResources().getString(R.string.video_bar_doc), doc, drname));
            videoBarMN.setText(String.format(getResources().getString(R.string.video_bar_mn),
                    ATENTION.professionalMatType, ATENTION.professionalMatId));

            attachFragment = new AttachFragment();
            fragmentManager.beginTransaction().replace(R.id.attachFrame, attachFragment).commit();

            // Hides the soft keyboard whenever the drawer gains focus, so the keyboard does not
            // stay over the attach panel.
            drawer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            });

            pseudoCameraView.addView(renderer.view());

            // granted stays true only if every entry in permissions is already held.
            boolean granted = true;
            for (String permission : permissions) {
                if (!Utils.PermissionGranted(permission, this)) granted = false;
            }

            // With any permission missing, the call is started later from
            // onRequestPermissionsResult. Only the else branch shows the five buttons here and
            // wires the text field click.
            if (!granted) {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
            } else {
                connect();
                hideCameraBtt.setVisibility(View.VISIBLE);
                mutePublisherBtt.setVisibility(View.VISIBLE);
                hangupBtt.setVisibility(View.VISIBLE);
                btnChat.setVisibility(View.VISIBLE);
                btnMore.setVisibility(View.VISIBLE);
                showButtons();
                txtMessage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking the text field shortens the hide delay to 500 ms, so the
                        // buttons clear away from the keyboard quickly.
                        setInactiveTimerChat();
                    }
                });
            }
        } else {
            // Without both records there is nothing to join, so the user gets a toast and goes
            // back to the main screen.
            disconnect();
            Utils.Toast(this, R.string.error_getting_consultation_virtual_id);
            CommonApp.callMainActivity();
            finish();
        }
    }

    @Override
    @OnClick(R2.id.btnBack)
    @Optional
    public void back() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonApp.sendScreenToAnalytics(this.getApplication(), "Video Call");
        // Removing before posting keeps repeated resumes from stacking a second polling loop.
        hndConsultationState.removeCallbacks(rnaGetConsultationSate);
        hndConsultationState.postDelayed(rnaGetConsultationSate, GET_TIME);
        // The poll was posted just above. Its own null and isFinishing checks cover the case where
        // this branch closes the activity.
        if (CONSULTATION == null) {
            disconnect();
            Utils.Toast(this, R.string.error_getting_consultation_virtual_id);
            CommonApp.callMainActivity();
            finish();
        }
    }

    @Override
    protected void onPhotosReturned(MediaFile[] mediaFiles) {
        // Only the first returned file is used.
        File file = mediaFiles [0].getFile ( );
        Uri uri   = Uri.fromFile (file);
        long imageSize = Utils.getMemorySize(this);
        if (uri == null) {
            Utils.Toast(this, R.string.error_attach_file);
            return;
        }else{
            // On devices where Utils.getMemorySize is under the fixed threshold, files over
            // 2,097,152 bytes (2 MiB) are refused. Everywhere else the limit is 10,485,760 bytes
            // (10 MiB). For example, a 3,000,000-byte photo is refused with "2" on a smaller
            // device and accepted on a larger one.
            if(imageSize < 1014091776L && file.length() > 2097152L){
                Utils.Toast(VideoCallActivity.this, String.format(getResources().getString(R.string.msg_file_size), 2));
                return;
            }else if(file.length() > 10485760L){
                Utils.Toast(VideoCallActivity.this, String.format(getResources().getString(R.string.msg_file_size), 10));
                return;
            }
        }
        attachImage(uri);
    }

    @Override
    protected void onDocumentsReturned(Uri uri) {
        if (uri == null) {
            Utils.Toast(this, R.string.error_attach_file);
            return;
        }
        long docSize = Utils.getMemorySize(this);
        // If the MIME type cannot be resolved, it falls back to application/pdf. If the extension
        // cannot be resolved, it falls back to pdf.
        type = StorageUtils.getMimeType(uri, VideoCallActivity.this);
        type = type == null ? "application/pdf" : type;
        ContentResolver cR = getContentResolver();
        MimeTypeMap singleton = MimeTypeMap.getSingleton();
        String extension = singleton.getExtensionFromMimeType(cR.getType(uri));
        if(extension == null){
            extension = "pdf";
        }
        // A null from Utils.getFile is reported as a size refusal. The 2 or 10 in the message is
        // chosen by the same memory threshold as for photos.
        File finalFile = Utils.getFile(this, uri, extension, type);
        if(finalFile != null){
            attachFile(finalFile, type);
        }else{
            if(docSize<1014091776L){
                Utils.Toast(VideoCallActivity.this, String.format(getResources().getString(R.string.msg_file_size), 2));
                return;
            }else{
                Utils.Toast(VideoCallActivity.this, String.format(getResources().getString(R.string.msg_file_size), 10));
                return;
            }
        }
    }


    @Override
    public void kickout() {
        // After the superclass logout, the toast is shown and the OpenTok session is torn down.
        super.kickout();
        Utils.Toast(this, R.string.loggedout);
        disconnect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The download receiver is still registered if a download never completed while the
        // activity was visible.
        if (receiverRegistered) {
            unregisterReceiver(onComplete);
            receiverRegistered = false;
        }
        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }
        // Polling stops while the activity is not visible, and onResume starts it again.
        if(hndConsultationState != null && rnaGetConsultationSate != null){
            hndConsultationState.removeCallbacks(rnaGetConsultationSate);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only tears down the call if connect() got as far as creating a session.
        if (session != null) {
            disconnect();
        }
        destroyLock();
        // Restores speaker output and normal audio mode for the next user of the audio device. Any
        // exception, such as no audio device having been set, is only printed.
        try {
            AudioDeviceManager.getAudioDevice().setOutputMode(BaseAudioDevice.OutputMode.SpeakerPhone);
            AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Returns at the first permission still not granted, which ends the call through
        // permissionDenied.
        if (requestCode == REQUEST_PERMISSIONS) {
            for (String permission : permissions) {
                if (!Utils.PermissionGranted(permission, this)) {
                    permissionDenied(permission);
                    return;
                }
            }
            // Reached only when every requested permission is granted.
            connect();
        } else if (requestCode == REQUEST_EXTERNAL_PERMISSION) {
            if (!Utils.PermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE, this)) {
                Utils.Toast(this, R.string.read_external_permission_denied);
            }
        }
    }
    @Override
    public void onBackPressed() {
        // Back closes the innermost layer first: capture mode, then the attach drawer, then
        // full-height chat, then open chat. Only when none of these applies does it ask whether to
        // end the consultation.
        if (videoCallFragment.isCaptureMode()) {
            setVideoMode();
        } else if (drawer.isDrawerOpen(Gravity.END)) {
            drawer.closeDrawer(Gravity.END);
        } else if (rlChatContainer.getLayoutParams().height==ViewGroup.LayoutParams.MATCH_PARENT) {
            expandChat();
        } else if (rlChatContainer.getVisibility() == View.VISIBLE) {
            openChat(null);
        } else {
            DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    // Confirming sets didUserFinish so teardown errors are not logged, then
                    // closeConsultation reports the end to the server. The negative button only
                    // dismisses.
                    if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                        didUserFinish = true;
                        disconnect();
                        closeConsultation();
                    }
                }
            };
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(VideoCallActivity.this);
            alertDialog.setCancelable(false);
            alertDialog.setMessage(R.string.r_u_sure_want_2_exit);
            alertDialog.setPositiveButton(R.string.procced_modal, onClick);
            alertDialog.setNegativeButton(R.string.dismiss_modal, onClick);
            alertDialog.create().show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
            // Orientation changes are handled here. Both branches put all five buttons back on
            // screen and restart the 3 s hide timer. Landscape hides the video bar and closes the
            // drawer, while portrait restores the bar and the action-bar margin.
            if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
                videoBar.setVisibility(View.GONE);
                // The drawer is closed on rotation because its width was sized for the previous
                // orientation.
                if(drawer.isDrawerOpen(Gravity.END)) drawer.closeDrawer(attachFrame);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                CommonApp.sendScreenToAnalytics(this.getApplication(), "Video Call Landscape");
                hideCameraBtt.setTranslationY(0);
                mutePublisherBtt.setTranslationY(0);
                hangupBtt.setTranslationY(0);
                btnChat.setTranslationY(0);
                btnMore.setTranslationY(0);
                hideCameraBtt.setVisibility(View.VISIBLE);
                mutePublisherBtt.setVisibility(View.VISIBLE);
                hangupBtt.setVisibility(View.VISIBLE);
                btnChat.setVisibility(View.VISIBLE);
                btnMore.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams rlyp = (RelativeLayout.LayoutParams)videoCallFrame.getLayoutParams();
                rlyp.setMargins(0, 0, 0,0);
                setInactiveTimer();
            }
            else{
                videoBar.setVisibility(View.VISIBLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                CommonApp.sendScreenToAnalytics(this.getApplication(), "Video Call Portrait");
                hideCameraBtt.setTranslationY(0);
                mutePublisherBtt.setTranslationY(0);
                hangupBtt.setTranslationY(0);
                btnChat.setTranslationY(0);
                btnMore.setTranslationY(0);
                hideCameraBtt.setVisibility(View.VISIBLE);
                mutePublisherBtt.setVisibility(View.VISIBLE);
                hangupBtt.setVisibility(View.VISIBLE);
                btnChat.setVisibility(View.VISIBLE);
                btnMore.setVisibility(View.VISIBLE);
                //ACTION BAR SIZE
                float actionBarSize = 0;
                TypedValue typedValue = new TypedValue();
                if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true))
                    actionBarSize = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
                RelativeLayout.LayoutParams rlyp = (RelativeLayout.LayoutParams)videoCallFrame.getLayoutParams();
                rlyp.setMargins(0, (int)actionBarSize, 0,0);
                setInactiveTimer();
            }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onConnected(Session session) {
        // The local publisher is attached only once the session is connected, and chat input is
        // enabled at the same point.
        if (session != null) {
            videoCallFragment.connectPublisher(session, audioOnly);
        }
        enableDisableMessageViews(true);

    }

    public void onDisconnected(Session session) {
        // Tears down the fragments and audio receiver through the session held in the field.
        if (session != null) {
            disconnect();
        }
    }

    public void onStreamReceived(Session session, Stream stream) {
        // A preloader left by an earlier drop is dismissed now that a stream is back.
        if(preloader != null && preloader.isShowing()) preloader.dismiss();
        Utils.Toast(this, R.string.connecting_stream);
        videoCallFragment.connectSubscriber(session, stream, audioOnly);
        setInactiveTimer();
        hideCameraBtt.setEnabled(true);
        mutePublisherBtt.setEnabled(true);
        hangupBtt.setEnabled(true);
        btnChat.setEnabled(true);
        btnMore.setEnabled(true);

        // Audio goes to the speakerphone unless wired headphones or a headset are plugged in.
        AudioManager audioManager = ((AudioManager)getSystemService(Context.AUDIO_SERVICE));
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(!isHeadphonesPlugged(audioManager));
        }

    }

    @Override
    public void onStreamDropped(Session session, Stream stream) {
        // Streams named "translator" do not count as a drop. Any other drop shows a preloader, and
        // the next polls decide what happens, in the "A" case of rnaConsultationStateOk.
        if(!stream.getName().equalsIgnoreCase("translator")) {
            if(preloader != null && preloader.isShowing()) preloader.dismiss();
            streamDropped = true;
            preloader = Utils.Preloader(this, R.string.get_consultation_state);
        }
    }

    @Override
    public void onError(Session session, OpentokError opentokError) {
        // Errors raised after the call has been ended on purpose are not logged.
        if(!didUserFinish){
            logTokboxError(opentokError.getMessage());
        }
    }

    public void logTokboxError(String error) {
        // Logging an OpenTok error stops the state poll, which restarts only on the next onResume.
        // When offline, the preloader is closed and nothing is sent.
        hndConsultationState.removeCallbacks(rnaGetConsultationSate);
        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }
        if (!Utils.isConnected(this)) {
            return;
        }
        CommonApp.controller().logError(user, error, onErrorTokboxCallback);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Any touch brings the buttons back and restarts the 3 s hide timer, except while the chat
        // fills the screen.
        if(!isChatInFullScreen) {
            setInactiveTimer();
            showButtons();
        }
    }

    @Override
    public void onSignalReceived(Session session, String type, String data, Connection connection) {
        if (connection != null) {
            // Messages whose sender connection equals this session's own connection are shown as
            // local, and all others as remote.
            boolean isRemote = !connection.equals(session.getConnection());
            if (type.equals(SIGNAL_TYPE_CHAT)) {
                // Incoming chat opens the panel if it is hidden, so the message is visible.
                if (rlChatContainer.getVisibility() == View.GONE)
                    openChat(null);
                showMessage(data, isRemote);
            }
        }
    }

    @OnClick(R2.id.btnHang)
    public void hangup(View v) {
        // Hang-up reuses the back logic, so with the drawer or chat open the first press closes
        // those instead of ending the call.
        onBackPressed();
    }

    @OnClick(R2.id.attachBttLandscape)
    public void showAttachLandscape(View v) {
        drawer.openDrawer(Gravity.END);
    }

    @OnClick(R2.id.btnHide)
    public void toggleCapture(View v) {
        int iconToggleCamera = 0;
        // Ignored while the chat is full height. The icon follows the capture state that the
        // fragment returns.
        if (videoCallFragment != null && !isChatInFullScreen) {
            isCaptureEnabled = videoCallFragment.toggleCapture(true);
            if (isCaptureEnabled) {
                iconToggleCamera = R.drawable.videoon;
            } else {
                iconToggleCamera = R.drawable.videoff;
            }
            hideCameraBtt.setImageResource(iconToggleCamera);
        }
    }

    @OnClick(R2.id.btnMute)
    public void toogleAudioCapture(View v) {
        int resIdToggleMute = 0;
        if (videoCallFragment != null) {
            // The mic icon follows whatever audio state toggleAudioCapture returns.
            if (videoCallFragment.toggleAudioCapture()) {
                resIdToggleMute = R.drawable.micon;
            } else {
                resIdToggleMute = R.drawable.micoff;
            }
            mutePublisherBtt.setImageResource(resIdToggleMute);
        }
    }

    @OnClick(R2.id.btnSend)
    public void sendMessage(View v) {
        // Uses session without a null check, so it relies on connect() having built it. The text
        // is trimmed before sending and the field is cleared afterwards.
        enableDisableMessageViews(false);
        session.sendSignal(SIGNAL_TYPE_CHAT, txtMessage.getText().toString().trim());
        txtMessage.setText("");
        enableDisableMessageViews(true);
        txtMessage.clearFocus();
    }

    @OnClick(R2.id.btnChat)
    public void openChat(View v) {
        if (videoCallFragment != null) {
            // The listener is replaced on every call. Focusing the text field hides the buttons
            // after 500 ms.
            txtMessage.setOnFocusChangeListener (new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasfocus) {
                    if (hasfocus) {
                        setInactiveTimerChat();
                    }
                }
            });
            // Free rotation is allowed first. Opening the chat then locks the screen to portrait,
            // while closing it leaves rotation free.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            if (rlChatContainer.getVisibility() == View.VISIBLE) {
                videoCallFragment.hideShowPreview(false);
                reorderConferenceButtons(false);
                btnChat.setImageResource(R.drawable.ic_vc_chat_on);
                rlChatContainer.setVisibility(View.GONE);
                rlMessageContainer.setVisibility(View.GONE);
            } else {
                // Opening the chat hides the self-preview and moves the buttons under the video
                // bar via reorderConferenceButtons(true).
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                videoCallFragment.hideShowPreview(true);
                reorderConferenceButtons(true);
                btnChat.setImageResource(R.drawable.ic_vc_chat_off);
                rlChatContainer.setVisibility(View.VISIBLE);
                rlMessageContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R2.id.btnMore)
    public void openMoreOptions() {
        String flahsOptionText = flashStatus ?
                getResources().getString(R.string.flashlight_turn_off) : getResources().getString(R.string.flashlight_turn_on);
        // The flashlight entry is added only when CommonApp.BRAND is 20, so index 3 in the handler
        // below can be picked only then.
        CharSequence[] options = (CommonApp.BRAND != 20 )?
                new CharSequence[]{
                        getResources().getString(R.string.sound_modes),
                        getResources().getString(R.string.attach_files),
                        getResources().getString(R.string.change_camera)
                } :
                new CharSequence[]{
                        getResources().getString(R.string.sound_modes),
                        getResources().getString(R.string.attach_files),
                        getResources().getString(R.string.change_camera),
                        flahsOptionText
                };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        // Items are handled by index, so the order of options must match the case numbers.
        builder.setItems(options, (dialog, item) -> {
            switch (item) {
                //Sound Mode
                case 0:
                    openAudioModeDialog();
                    break;
                //Attach files
                case 1:
                    // Closes an open chat the same way openChat does before sliding in the attach
                    // drawer.
                    if(rlChatContainer.getVisibility() == View.VISIBLE) {
                        videoCallFragment.hideShowPreview(false);
                        reorderConferenceButtons(false);
                        btnChat.setImageResource(R.drawable.ic_vc_chat_on);
                        rlChatContainer.setVisibility(View.GONE);
                        rlMessageContainer.setVisibility(View.GONE);
                    }
                    drawer.openDrawer(Gravity.END);
                    break;
                //Change Camera
                case 2:
                    if (videoCallFragment != null) {
                        // Switching cameras needs the camera enabled and a video call. The flash
                        // is reset because the new camera starts without it.
                        if (videoCallFragment.isCameraEnabled()) {
                            if (!audioOnly) {
                                flashStatus = false;
                                videoCallFragment.changeCamera();
                            }else{
                                Utils.Toast(this, R.string.only_audio_vc);
                            }
                        }else{
                            Utils.Toast(this, R.string.must_enable_camera);
                        }
                    }
                    break;
                //Toggle Flash
                case 3:
                    if (videoCallFragment != null) {
                        if (videoCallFragment.isCameraEnabled()) {
                            if (!audioOnly) {
                                // flashStatus takes the value the fragment returns rather than the
                                // requested one.
                                flashStatus = videoCallFragment.toggleFlash(!flashStatus);
                            } else {
                                Utils.Toast(this, R.string.only_audio_vc);
                            }
                        }else{
                            Utils.Toast(this, R.string.must_enable_camera);
                        }
                    }
                    break;
            }
        });
        builder.show();
    }

    @OnClick(R2.id.chatExpand)
    public void expandChat() {
        // Buttons are hidden first. The chat then toggles between 250 dp and full height, and the
        // background, icon text and isChatInFullScreen follow. onBackPressed detects the full
        // state by the MATCH_PARENT height.
        hideButtons();
        RelativeLayout.LayoutParams rlyp = (RelativeLayout.LayoutParams)rlChatContainer.getLayoutParams();
        if (rlyp.height==ViewGroup.LayoutParams.MATCH_PARENT) {
            rlyp.height = Utils.dpToPx(this, 250);
            rlChatContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.blackTransparent));
            isChatInFullScreen= false;
            chatExpand.setText("{fa-expand}");
        } else {
            rlyp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rlChatContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSecondaryDark));
            isChatInFullScreen= true;
            chatExpand.setText("{fa-compress}");
        }
        rlChatContainer.setLayoutParams(rlyp);
    }

    private void setVideoMode() {
        // Undoes what selectCameraPic set for capture mode: the call view returns, the preview is
        // hidden and the drawer is unlocked.
        callView.setVisibility(View.VISIBLE);
        pseudoCameraView.setVisibility(View.GONE);
        videoCallFragment.setVideoMode();
        drawer.setEnabled(true);
    }

    private boolean isHeadphonesPlugged(AudioManager am) {
        // On API 23 and later, the attached devices are scanned for wired headphones or a wired
        // headset. Earlier versions ask isWiredHeadsetOn. Bluetooth devices never count here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioDeviceInfo[] audioDevices = am.getDevices(AudioManager.GET_DEVICES_ALL);
            for (AudioDeviceInfo deviceInfo : audioDevices) {
                if (deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                    return true;
                }
            }
            return false;

        } else {
            return am.isWiredHeadsetOn();
        }
    }

    public void selectCameraPic() {
        // Checks run in order: camera on, camera permission, then legacy storage permission. Each
        // failing check stops the flow with its own prompt. Only when all pass does the call
        // switch to capture mode with the drawer closed and locked.
        if (!videoCallFragment.isCameraEnabled()) {
            Utils.Toast(this, R.string.must_enable_camera);
        } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissionCamera();
        } else if (isLegacyExternalStoragePermissionRequired()) {
            requestLegacyWriteExternalStoragePermission();
        } else {
            videoCallFragment.setCaptureMode();
            callView.setVisibility(View.GONE);
            pseudoCameraView.setVisibility(View.VISIBLE);
            drawer.closeDrawer(Gravity.END);
            drawer.setEnabled(false);
        }
    }

    public void changeCamera() {
        videoCallFragment.changeCamera();
    }

    public void takeCameraPicture() {
        // The call view is restored before capturing. The fragment's callback may run off the UI
        // thread, hence runOnUiThread.
        setVideoMode();
        drawer.setEnabled(true);
        Utils.Toast(this, R.string.taking_picture);
        videoCallFragment.takePicture((error, bmp) -> {
            runOnUiThread(() -> {
                if (error != null) {
                    screenshotError();
                } else {
                    screenshotSuccess(bmp);
                }
            });
        });
    }

    private void screenshotError() {
        Utils.Toast(this, R.string.error_trying_2_get_screenshot);
    }

    /**
     * The path is parsed as a Uri and shown through the gallery preview of the attach fragment.
     */
    private void screenshotSuccess(String path) {
        drawer.openDrawer(Gravity.END);
        attachFile(Uri.parse(path));
    }

    /**
     * Opens the drawer so the captured frame is seen in the camera preview of the attach fragment.
     */
    private void screenshotSuccess(Bitmap bmp) {
        drawer.openDrawer(Gravity.END);
        attachFile(bmp);
    }

    private void attachImage(Uri selectedImage) {
        try {
            // The decoder is picked by SDK level. Any exception, including a path that cannot be
            // resolved, ends in a toast.
            Bitmap bitmap = StorageUtils.hasSdkHigherThanAndroid9() ? StorageUtils.decodeFile(Utils.getRealPathFromURI(this, selectedImage), this) :
                    Utils.decodeFile(Utils.getRealPathFromURI(this, selectedImage));
            attachFile(bitmap);
        } catch (Exception e) {
            Utils.Toast(VideoCallActivity.this, R.string.error_attach_image_gallery);
        }
    }

    private Session connect() {
        Utils.Toast(this, R.string.trying_2_login);
        // Does nothing while a session exists, so repeated calls return the same one. Offline, it
        // returns null and nothing is created.
        if (session == null) {
            if (!Utils.isConnected(this)) {
                Utils.Toast(this, R.string.no_connection);
                return null;
            }
            // A CustomAudioDevice is installed only if no device is set yet. The cast that follows
            // expects the installed device to be that class.
            if(AudioDeviceManager.getAudioDevice() == null) AudioDeviceManager.setAudioDevice(new CustomAudioDevice(this));
            CustomAudioDevice customAudioDevice = (CustomAudioDevice) AudioDeviceManager.getAudioDevice();
            customAudioDevice.setRendererMute(false);
            customAudioDevice.registerHeadsetReceiver();
            // Listeners are attached before connect so no early connection or signal event is
            // missed.
            session = new Session.Builder(this, ATENTION.tokboxApiKey, callSession.session).build();
            session.setSessionListener(VideoCallActivity.this);
            session.setSignalListener(this);
            session.connect(callSession.token);
        }
        return session;
    }

    private void setInactiveTimer() {
        // Both timers share the one field. Cancelling the old one means only the latest schedule
        // hides the buttons. TimerTask runs on the timer's own thread, which is why hideButtons
        // posts to the main looper.
        if (timer != null) timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                hideButtons();
            }
        }, INACTIVE_TIMER_MS);
    }

    private void setInactiveTimerChat() {
        if (timer != null) timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                hideButtons();
            }
        }, INACTIVE_TIMER_CHAT_MS);
    }

    private void showButtons() {
        Handler showButtonsHandler = new Handler(Looper.getMainLooper());
        // Camera and mute buttons come back only after publisherReady, and the camera button stays
        // hidden in audio-only calls.
        showButtonsHandler.post(() -> {
            if (isPublisherReady) {
                if(!audioOnly) hideCameraBtt.animate().translationY(0).setStartDelay(100).setDuration(ANIMATION_MS);
                mutePublisherBtt.animate().translationY(0).setStartDelay(100).setDuration(ANIMATION_MS);
            }
            hangupBtt.animate().translationY(0).setStartDelay(100).setDuration(ANIMATION_MS);
            attachBttLandscape.animate().translationY(0).setStartDelay(100).setDuration(ANIMATION_MS);
            btnChat.animate().translationY(0).setStartDelay(100).setDuration(ANIMATION_MS);
            btnMore.animate().translationY(0).setStartDelay(100).setDuration(ANIMATION_MS);
        });
    }

    private void hideButtons() {
        Handler hideButtonsHandler = new Handler(Looper.getMainLooper());
        hideButtonsHandler.post(() -> {
            // Slides every button 2500 px down without changing its visibility, so showButtons can
            // animate it back to 0.
            hideCameraBtt.animate().translationY(2500).setStartDelay(100).setDuration(ANIMATION_MS);
            mutePublisherBtt.animate().translationY(2500).setStartDelay(100).setDuration(ANIMATION_MS);
            hangupBtt.animate().translationY(2500).setStartDelay(100).setDuration(ANIMATION_MS);
            attachBttLandscape.animate().translationY(2500).setStartDelay(100).setDuration(ANIMATION_MS);
            btnChat.animate().translationY(2500).setStartDelay(100).setDuration(ANIMATION_MS);
            btnMore.animate().translationY(2500).setStartDelay(100).setDuration(ANIMATION_MS);
        });
    }

    private void permissionDenied(String permission) {
        // The toast names the permission in readable form, then closeSession from the superclass
        // ends the screen.
        Utils.Toast(this, String.format(getResources().getString(R.string.permission_denied),
                getResources().getString(Utils.ReadablePermission(permission))));
        closeSession();
    }

    private void attachFile(Bitmap used) {
        // The three attachFile overloads only forward to the attach fragment: bitmaps go to the
        // camera preview, Uris to the gallery preview and files with their MIME type to the file
        // preview.
        attachFragment.previewCamera(used);
    }

    private void attachFile(Uri used) {
        attachFragment.previewGallery(used);
    }

    private void attachFile(final File file, final String type) {
        attachFragment.previewFile(file, type);
    }

    private void closeConsultation() {
        // Any open preloader is replaced by the closing one. The call time is sent in whole
        // seconds, and the reply reaches OnCancelConsultationCallback.
        if (CONSULTATION != null && ATENTION != null) {
            if (preloader != null) preloader.dismiss();
            preloader = Utils.Preloader(this, R.string.closing_consultation);
            disconnect();
            Calendar endCall = Calendar.getInstance();
            // Example: start at 10:00:00.000 and end at 10:12:30.500 gives 750500 ms, and dividing
            // by 1000 stores 750 s.
            long diff = endCall.getTime().getTime() - startCall.getTime().getTime();
            CONSULTATION.callTime = (int) (diff / 1000);
            ATENTION.finishDate = Utils.DateFormatter(endCall, "yyyy-mm-dd");
            CommonApp.controller().endConsultation(user, CONSULTATION, ATENTION, onCancelConsultation);
        } else {
            Utils.Toast(this, R.string.error_getting_consultation_virtual_id);
            finish();
        }
    }

    private void enableDisableMessageViews(boolean enabled) {
        btnSend.setEnabled(enabled);
        txtMessage.setEnabled(enabled);
    }

    private void showMessage(String message, boolean isReceived) {
        // The signal text is parsed into a ChatMessage, and the remote flag decides which side it
        // is drawn on.
        ChatMessage chatMessage = ChatMessage.fromData(message);
        chatMessage.setRemote(isReceived);
        chatAdapter.add(chatMessage);
    }

    private void reorderConferenceButtons(boolean top) {
        // New params are built each time, so a previous BELOW or ALIGN_PARENT_BOTTOM rule does not
        // carry over. top=true places the buttons under the video bar with a 16 dp margin.
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (top) {
            params.addRule(RelativeLayout.BELOW, R.id.videoBar);
            params.topMargin = Utils.dpToPx(VideoCallActivity.this, 16);
            buttonsContainer.setLayoutParams(params);
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            buttonsContainer.setLayoutParams(params);
        }
    }

    private void openAudioModeDialog() {
        // The Bluetooth entry is offered only when the feature exists and a headset profile is
        // connected, so index 2 can be picked only then.
        boolean withBluetooth = getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH);
        CharSequence[] options = new CharSequence[]{
                getResources().getString(R.string.speaker),
                getResources().getString(R.string.headset)
        };

        if (withBluetooth && BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothAdapter.STATE_CONNECTED) {
            options = new CharSequence[]{
                    getResources().getString(R.string.speaker),
                    getResources().getString(R.string.headset),
                    getResources().getString(R.string.bluetooth)
            };
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        // Indices map to speaker, handset and Bluetooth in the order the options were built.
        builder.setItems(options, (dialog, item) -> {
            switch (item) {
                case 0:
                    onAudioChange.select(PSAudioPick.AudioMode.SPEAKER);
                    break;
                case 1:
                    onAudioChange.select(PSAudioPick.AudioMode.IN_COMUNICATION);
                    break;
                case 2:
                    onAudioChange.select(PSAudioPick.AudioMode.BLUETOOTH);
                    break;
            }
            dialog.dismiss();
        });
        builder.show();
    }

    public void disconnect() {
        // Subscriber and publisher are detached before the headset receiver is unregistered and
        // the session is closed.
        if (session != null) {
            videoCallFragment.disconnectSubscriber(session);
            videoCallFragment.disconnectPublisher(session);
            ((CustomAudioDevice)AudioDeviceManager.getAudioDevice()).unregisterHeadsetReceiver();
            session.disconnect();
        }
    }

    public void reconnect() {
        // Hands both records to CallTestActivity through its static fields before closing this
        // screen.
        Intent intent = new Intent(this, CallTestActivity.class);
        CallTestActivity.ATENTION = ATENTION;
        CallTestActivity.CONSULTATION = CONSULTATION;
        finish();
        startActivity(intent);
    }

    public void subscriberReady() {
    }

    public void publisherReady() {
        // Marks the publisher ready so showButtons includes the camera and mute buttons. It also
        // resets all translations and starts the hide timer, and the landscape attach button is
        // shown only in landscape.
        isPublisherReady = true;
        if(!audioOnly) hideCameraBtt.setVisibility(View.VISIBLE);
        mutePublisherBtt.setVisibility(View.VISIBLE);
        setInactiveTimer();
        hideCameraBtt.setTranslationY(0);
        mutePublisherBtt.setTranslationY(0);
        hangupBtt.setTranslationY(0);
        btnMore.setTranslationY(0);
        btnChat.setTranslationY(0);
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            attachBttLandscape.setVisibility(View.VISIBLE);
            attachBttLandscape.setTranslationY(0);
        }

    }

    public void openFile(Upload upload) {
        // Uploads of type TYPEFILE are downloaded as PDF and opened when done. Anything else is
        // shown in an ImageFragment dialog.
        if(upload.fileType.equalsIgnoreCase(Upload.TYPEFILE)) {
            // Spaces are stripped from the description. For example, "Lab result" becomes
            // "upload_Labresult" followed by the timestamp and ".pdf".
            String name = "upload_" + upload.description.replace(" ", "") + StorageUtils.getTimestampString() + ".pdf";
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(upload.fileUrl));
            // On SDKs at or below Android 9, a file already at the public Downloads path is opened
            // at once and nothing is downloaded.
            if(!StorageUtils.hasSdkHigherThanAndroid9()){
                path = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + name;
                File notesFile = new File(path);
                if (notesFile.exists()) {
                    Utils.openPdfFile(VideoCallActivity.this, path);
                    return;
                }

                request.allowScanningByMediaScanner();
            }
            // Before Android 10 the download goes to the public Downloads folder. From Android 10
            // it goes to a Downloads folder in the app-specific external files directory, again
            // reusing an existing file.
            if(!StorageUtils.hasAndroid10()){
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,name);
            }else{
                path = getExternalFilesDir(null).getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + name;
                File notesFile = new File(path);
                if (notesFile.exists()) {
                    Uri u = Uri.fromFile(notesFile);
                    StorageUtils.openDownloadedAttachment(VideoCallActivity.this, u, "application/pdf");
                    return;
                }
                Uri uriFile = Uri.fromFile(new File(path));
                request.setDestinationUri(uriFile);
            }
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setTitle(name);
            request.setMimeType("application/pdf");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            // Registered just before enqueueing so the completion broadcast is not missed.
            // receiverRegistered lets onStop unregister it if needed.
            registerReceiver(onComplete,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            receiverRegistered = true;
            downloadId = dm.enqueue(request);
        }else{
            // Any earlier image dialog is removed in the same transaction, so only one is shown
            // under the "image_dialog" tag.
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment prev = fm.findFragmentByTag("image_dialog");
            if(prev != null) {
                ft.remove(prev);
            }
            ImageFragment upDialog = ImageFragment.newInstance(upload);
            upDialog.show(ft,"image_dialog");
        }
    }

    public void getExitConsultationState() {
        // Asks for the state once, outside the polling loop. OnExitConsultationStateCallback
        // decides where to go.
        if (CONSULTATION != null) {
            CommonApp.controller().getConsultationState(user, CONSULTATION.id, new OnExitConsultationStateCallback());
        }
    }

    public void showNoConnectionDialog() {
        // The first callback restarts through the call test screen, and the second checks the
        // consultation state before leaving.
        Utils.showNoConnectionDialog(this,
                new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        reconnect();
                        return null;
                    }
                },
                new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        getExitConsultationState();
                        return null;
                    }
                });
    }

    public void hideDrawer() {
        // Closes the attach drawer on the END side.
        drawer.closeDrawer(Gravity.END);
    }

    /// Escucha los cambios de audio
    private class OnAudioModeChange implements AudioChangeListener {
        /**
         * Applies the chosen route to AudioManager and to the fragment's output mode. Speaker
         * clears audioManuallyChange, while handset and Bluetooth leave it true. Bluetooth uses
         * Handset output with the speaker off, and falls back to the speaker with a toast when the
         * feature is missing or no headset is connected.
         */
        @Override
        public void select(PSAudioPick.AudioMode audioMode) {
            AudioManager audioManager = (AudioManager) VideoCallActivity.this.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 100, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            audioManuallyChange = true;
            if (audioMode == PSAudioPick.AudioMode.SPEAKER) { // Se cambia a speaker
                audioManager.setSpeakerphoneOn(true);
                videoCallFragment.setAudioMode(BaseAudioDevice.OutputMode.SpeakerPhone);
                audioManuallyChange = false;
            } else if (audioMode == PSAudioPick.AudioMode.IN_COMUNICATION) { // Se cambia a auricular
                audioManager.setSpeakerphoneOn(false);
                videoCallFragment.setAudioMode(BaseAudioDevice.OutputMode.Handset);
            } else {
                if (!VideoCallActivity.this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
                    Utils.Toast(VideoCallActivity.this, R.string.error_connecting_bluetooth);
                    audioManager.setSpeakerphoneOn(true);
                    videoCallFragment.setAudioMode(BaseAudioDevice.OutputMode.SpeakerPhone);
                } else {
                    if (BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothAdapter.STATE_CONNECTED) {
                        audioManager.setSpeakerphoneOn(false);
                        videoCallFragment.setAudioMode(BaseAudioDevice.OutputMode.Handset);
                    } else {
                        Utils.Toast(VideoCallActivity.this, R.string.error_connecting_bluetooth);
                        audioManager.setSpeakerphoneOn(true);
                        videoCallFragment.setAudioMode(BaseAudioDevice.OutputMode.SpeakerPhone);
                    }
                }
            }
        }
    }
    private class RunnableConsultationStateCallback implements ObjectCallback{
        public void done(Exception e, Object data) {
            // The preloader is dismissed before branching, so success and error handlers start
            // with none shown.
            if(preloader != null && preloader.isShowing()) preloader.dismiss();
            if (e != null) {
                consultationStateError(e);
            } else {
                rnaConsultationStateOk((ConsultationState) data);
            }
        }
    }
    private void rnaConsultationStateOk(ConsultationState consultationState){
        if (isFinishing()) return;
        AudioManager  audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The fragment's mode text is compared with "SpeakerPhone". When it matches, the user has
        // not picked a route, the speaker is off and no wired headphones are plugged in,
        // speakerphone is turned back on.
        if (videoCallFragment != null && videoCallFragment.getAudioMode().toString() == "SpeakerPhone") {
            if (!audioManuallyChange && !audioManager.isSpeakerphoneOn()) {
                if (!isHeadphonesPlugged(audioManager)) {
                    videoCallFragment.setAudioMode(BaseAudioDevice.OutputMode.SpeakerPhone);
                    audioManager.setSpeakerphoneOn(true);
                }
            }
        }
        // Only state 1 is dispatched on atentionState. Any other state shows an error dialog whose
        // OK leaves for the main screen.
        if (consultationState.state == 1) {
            switch (consultationState.atentionState) {
                // The attention has finished. The call is torn down, then the poll screens are
                // reached through getVideoPollOptions, except when BRAND is 20 or the consultation
                // is gone.
                case "F":
                    if(preloader != null && preloader.isShowing()) preloader.dismiss();
                    didUserFinish = true;
                    disconnect();
                    if(CommonApp.BRAND == 20){
                        finish();
                    }
                    else if (CONSULTATION != null) {
                        preloader = Utils.Preloader(this, R.string.loading);
                        CommonApp.controller().getVideoPollOptions(user, CONSULTATION.id, new OnGetVideoPollOptionsCallback());
                    } else {
                        finish();
                    }
                    break;
                // Cancelled attention. Consultation state "A" returns to the waiting room with
                // atentionId cleared and retries set to 2. "C" goes to the cancellation screen, or
                // only shows a long toast when BRAND is 20.
                case "C":
                    didUserFinish = true;
                    if(preloader != null && preloader.isShowing()) preloader.dismiss();
                    switch (consultationState.consultationState) {
                        case "A":
                            Utils.Toast(this, R.string.go_to_waiting_room);
                            disconnect();
                            Intent intent = new Intent(this, WaitingRoomActivity.class);
                            CONSULTATION.atentionId = 0;
                            CONSULTATION.retries = 2;
                            WaitingRoomActivity.CONSULTATION = CONSULTATION;
                            startActivity(intent);
                            finish();
                            break;
                        case "C":
                            disconnect();
                            if(CommonApp.BRAND == 20){
                                Utils.Toast(this, getString(R.string.your_consultation_canceled) + System.lineSeparator() + getString(R.string.operator_will_communicate_steps), Toast.LENGTH_LONG);
                                finish();
                            }else{
                                Intent cancelIntent = new Intent(this, VcCanceledForRetriesActivity.class);
                                // The FROM_INVITATION extra is added only when the consultation
                                // came from an invitation, that is isFromInvitation == 1.
                                if (CONSULTATION != null && CONSULTATION.isFromInvitation == 1) {
                                    cancelIntent.putExtra("FROM_INVITATION", true);
                                }
                                startActivity(cancelIntent);
                                finish();
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case "A":
                    if(streamDropped) {
                        if(preloader != null && preloader.isShowing()) preloader.dismiss();
                        // The first drop only clears isFirstStreamDropped and keeps streamDropped
                        // set, so the next poll still in "A" moves to the waiting room. At 5 s
                        // polls, the first drop waits about two polls, while later drops move on
                        // the first poll that follows.
                        if(isFirstStreamDropped){
                            isFirstStreamDropped = false;
                        }else{
                            streamDropped = false;
                            Utils.Toast(this, R.string.go_to_waiting_room);
                            disconnect();
                            Intent intent = new Intent(this, WaitingRoomActivity.class);
                            CONSULTATION.atentionId = 0;
                            WaitingRoomActivity.CONSULTATION = CONSULTATION;
                            startActivity(intent);
                            finish();
                            // Returns before the repost below, since the activity is leaving for
                            // the waiting room.
                            return;
                        }
                    }
                    break;
                default:
                    break;
            }
        } else {
            DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                        disconnect();
                        CommonApp.callMainActivity();
                        finish();
                    }
                }
            };
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(VideoCallActivity.this);
            alertDialog.setCancelable(false);
            alertDialog.setMessage(R.string.error_on_waitingroom);
            alertDialog.setPositiveButton(R.string.ok, onClick);
            AlertDialog dlgError = alertDialog.create();
            dlgError.show();
        }
        // The next poll is posted for every other outcome, including ones that just called
        // finish(). The runnable's isFinishing check keeps those runs idle.
        hndConsultationState.postDelayed(rnaGetConsultationSate, GET_TIME);
    }
    private class OnExitConsultationStateCallback implements ObjectCallback {
        public void done(Exception e, Object data) {
            if (e != null) {
                exitConsultationStateError(e);
            } else {
                consultationStateSuccess((ConsultationState) data);
            }
        }
    }
    private void consultationStateError(Exception e){
        if (isFinishing()) return;
        if(preloader != null && preloader.isShowing()) preloader.dismiss();
        // Connectivity failures keep polling behind a preloader.
        if (e instanceof NoConnectivityException || !Utils.isOnline()) {
            preloader = Utils.Preloader(this, R.string.connecting_stream);
            hndConsultationState.postDelayed(rnaGetConsultationSate, GET_TIME);
        } else {
            // An auth failure logs out and returns to the main activity. Other errors are only
            // logged, and since nothing reposts in that case, polling stops.
            if (e instanceof MethodAuthException) {
                kickout();
                startActivity(new Intent(this, CommonApp.getMainActivityReference()));
                finish();

            } else {
                if (e.getMessage() != null) {
                    Log.e("VideoCallActivity ", e.getMessage());
                } else {
                    Log.e("VideoCallActivity ", String.valueOf(R.string.error_generic));
                }
            }
        }
    }
    private void consultationStateSuccess(ConsultationState consultationState){
        if (isFinishing()) return;
        // State 1 returns to the main activity as a new task. Any other state shows an error
        // dialog that does the same on OK.
        if (consultationState.state == 1) {
            disconnect();
            Intent intent = new Intent(this, CommonApp.getMainActivityReference());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                        disconnect();
                        Intent intent = new Intent(VideoCallActivity.this, CommonApp.getMainActivityReference());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                }
            };
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(VideoCallActivity.this);
            alertDialog.setCancelable(false);
            alertDialog.setMessage(R.string.error_on_waitingroom);
            alertDialog.setPositiveButton(R.string.ok, onClick);
            AlertDialog dlgError = alertDialog.create();
            dlgError.show();
        }
    }
    private void exitConsultationStateError(Exception e){
        if (isFinishing()) return;
        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }
        // Any failure of the exit check also leaves for the main screen. disconnect still runs
        // after finish() in the same call.
        Intent intent = new Intent(VideoCallActivity.this, CommonApp.getMainActivityReference());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        disconnect();
    }
    private class OnCancelConsultationCallback implements Callback {
        public void done(Exception e) {
            if (e != null) {
                cancelError(e);
            } else {
                cancelSuccess();
            }
        }
    }
    private void cancelError(Exception e){
        if (isFinishing()) return;
        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }
        // A missing message is logged as the generic error resource instead.
        if (e.getMessage() != null) {
            Log.e("VideoCallActivity ", e.getMessage());
        } else {
            Log.e("VideoCallActivity ", String.valueOf(R.string.error_generic));
        }
        Utils.Toast(this, R.string.error_generic);
        // Auth failures log out and close. Every other error still continues through
        // cancelSuccess, so the poll screens are reached even when ending failed.
        if (e instanceof MethodAuthException) {
            kickout();
            finish();
        } else {
            cancelSuccess();
        }
    }
    private void cancelSuccess(){
        if (isFinishing()) return;
        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }

        // When BRAND is 20, the activity closes without a poll. Otherwise the poll options are
        // fetched while a loading preloader shows.
        if(CommonApp.BRAND == 20){
            finish();
        }else  if (CONSULTATION != null) {
            preloader = Utils.Preloader(this, R.string.loading);
            CommonApp.controller().getVideoPollOptions(user, CONSULTATION.id, new OnGetVideoPollOptionsCallback());
        } else {
            finish();
        }
    }
    private class OnGetVideoPollOptionsCallback implements ObjectCallback{
        public void done(Exception e, Object data) {
            // A reply arriving after the activity began finishing is dropped.
            if (isFinishing()) return;
            if (preloader != null && preloader.isShowing()) {
                preloader.dismiss();
            }
            if (e != null) {
                videoPollOptionsError(e);
            } else {
                videoPollOptionsuccess(data);
            }
        }
    }
    private void videoPollOptionsError(Exception e){
        // Log tag differs from the rest of the class.
        if (e.getMessage() != null) {
            Log.e("VideoPollActivity ", e.getMessage());
        }
        Utils.Toast(this, R.string.error_generic);
        if (e instanceof MethodAuthException) {
            kickout();
        }
        // Only NullConsultationException closes the activity. Other errors leave it open after the
        // toast, with auth failures also logging out.
        if (e instanceof NullConsultationException) {
            finish();
        }
    }

    private void videoPollOptionsuccess(Object data){
        // With rate 1, a non-empty poll opens VideoPollOptionsActivity and an empty one opens
        // VideoPollActivity. With any other rate, a non-empty poll opens VideoPollOptionsActivity
        // and an empty one goes to the main screen. A null reply shows a toast and closes.
        if (data != null) {
            VideoPollInfo videoPollInfo = (VideoPollInfo) data;
            if (videoPollInfo.rate == 1) {
                if (videoPollInfo.poll != null && videoPollInfo.poll.size() > 0) {
                    Intent intent = new Intent(this, VideoPollOptionsActivity.class);
                    VideoPollOptionsActivity.CONSULTATION = CONSULTATION;
                    VideoPollOptionsActivity.ATENTION = ATENTION;
                    VideoPollOptionsActivity.POLL_INFO = videoPollInfo;
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(this, VideoPollActivity.class);
                    VideoPollActivity.CONSULTATION = CONSULTATION;
                    VideoPollActivity.ATENTION = ATENTION;
                    startActivity(intent);
                    finish();
                }
            } else {
                if (videoPollInfo.poll != null && videoPollInfo.poll.size()!= 0) {
                    Intent intent = new Intent(this, VideoPollOptionsActivity.class);
                        VideoPollOptionsActivity.CONSULTATION = CONSULTATION;
                        VideoPollOptionsActivity.ATENTION = ATENTION;
                        VideoPollOptionsActivity.POLL_INFO = videoPollInfo;
                    startActivity(intent);
                    finish();

                    } else {
                        CommonApp.callMainActivity();
                        finish();
                    }
            }
        } else {
            Utils.Toast(this, R.string.error_generic);
            finish();
        }
    }

    private class OnErrorTokboxCallback implements Callback {
        public void done(Exception e) {
            // Reply to logTokboxError. Both outcomes dismiss any preloader.
            if (e != null) {
                tokboxError(e);
            } else {
                tokboxErrorSuccess();
            }
        }
    }

    private void tokboxErrorSuccess(){
        if(preloader != null && preloader.isShowing()) preloader.dismiss();
    }

    private void tokboxError(Exception e) {
        // Failures are only logged when they carry a message, and otherwise surface as a generic
        // toast.
        if(preloader != null && preloader.isShowing()) preloader.dismiss();
        if (e.getMessage() != null) {
            Log.e("VideoCallActivityTokBox", e.getMessage());
        } else {
            Utils.Toast(this, R.string.error_generic);
        }
    }
}
