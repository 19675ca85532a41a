/*
 * Shows one chat consultation: it loads the chat named by the static CHAT, shows its posts in a
 * list anchored to the bottom, and lets the user send text messages or stage photo and document
 * attachments through a side drawer. onCreate asks the controller for the chat, and ChatCallback
 * passes it to successChat, which sets up the toolbar, locks a finalized chat to read-only and
 * calls refresh. refresh's PostCallback fills the adapter and starts the auto-refresh timer. Two
 * handlers share that timer: handlerTouch waits TOUCH_TIME, then runnableTouch schedules refresh
 * on handlerRefresh after REFRESH_TIME, and any touch or typing restarts the wait.
 */
package ar.com.dorravan.doc24commons.activities;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.adapters.PostAdapter;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.fragments.PostAttachFragment;
import ar.com.dorravan.doc24commons.interfaces.Callback;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.model.Chat;
import ar.com.dorravan.doc24commons.model.Post;
import ar.com.dorravan.doc24commons.utils.StorageUtils;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import java.io.File;
import java.util.ArrayList;

import pl.aprilapps.easyphotopicker.MediaFile;

public class ChatConsultationDetailActivity extends AuthActivity {

    /**
     * Delay in milliseconds between the end of the idle wait and the next automatic refresh.
     */
    private static final int REFRESH_TIME = 60000;

    @BindView(R2.id.drawerLayout)
    DrawerLayout drawer;

    @BindView(R2.id.attachFrame)
    FrameLayout attachFrame;
    private PostAttachFragment attachFragment;

    @BindView(R2.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;

    @BindView(R2.id.txt_message)
    PSEditText txtMessage;

    @BindView(R2.id.sendBtt)
    PSBarIcon sendBtt;

    @BindView(R2.id.postList)
    RecyclerView postList;
    private PostAdapter adapter;

    @BindView(R2.id.rl_message_container)
    RelativeLayout messageContainer;

    @BindView(R2.id.chat_content)
    View chatContent;

    @BindView(R2.id.rightBarIcon)
    PSBarIcon attachBtt;

    private final int FILE_EXPLORER = 5;

    /**
     * Idle wait in milliseconds before runnableTouch schedules the refresh. Together with
     * REFRESH_TIME, a list left untouched after a load is reloaded about 65000 ms later (5000 +
     * 60000).
     */
    private static int TOUCH_TIME = 5000;

    //ui
    private Dialog preloader;

    //callbacks
    private PostCallback postsCallback;

    //model
    public static Chat CHAT;
    public Bitmap imagePhoto;
    /**
     * MIME type of the last picked document, set to application/pdf when StorageUtils cannot
     * detect one.
     */
    private String type;

    //event listeners
    private PostSelected postSelected;
    private OnSendMessage onSendMessageCallback;

    // Refresh Chat
    private Handler handlerRefresh = new Handler();        // Handler for refresh chat
    private Handler handlerTouch = new Handler();        // Handler for touch event
    /**
     * Only runnableTouch posts this on handlerRefresh, and it removes any pending copy first, so
     * at most one timed refresh is ever queued.
     */
    private Runnable runnableRefresh = this::refresh;
    /**
     * Runs after the idle wait and replaces any pending refresh with a fresh one REFRESH_TIME
     * away, so the countdown always starts from the last interaction.
     */
    private Runnable runnableTouch = () -> {
        handlerRefresh.removeCallbacks(runnableRefresh);
        handlerRefresh.postDelayed(runnableRefresh, REFRESH_TIME);
    };

    // Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_consultation_detail);

        //init callbacks
        postsCallback       = new PostCallback();
        postSelected        = new PostSelected();
        onSendMessageCallback = new OnSendMessage();
        ChatCallback chatCallback = new ChatCallback();

        //checking for valid chat
        if (CHAT == null) {
            // CHAT is a static that the caller must set before starting this screen; without it
            // there is nothing to load, so the activity ends at once.
            Utils.Toast(this, R.string.error_on_waitingroom);
            finish();
            return;
        }

        if (preloader != null) {
            preloader.dismiss();
        }

        // When opened with from_events set to true, the footer is shown and the chat is fetched
        // without a preloader. Otherwise a preloader is created first. Both paths deliver to the
        // same ChatCallback.
        if( getIntent().hasExtra("from_events") && getIntent().getBooleanExtra("from_events", false) ){

            //Si tiene el parámetro, se muestran los TextView de la parte inferior
            findViewById(R.id.footer_chat_event).setVisibility(View.VISIBLE);

            CommonApp.controller().getChatById(user, CHAT.chatId, chatCallback);

        } else {

            // Posting to the main looper delays creating the dialog until onCreate has returned
            // and the window can host it.
            new Handler(getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    preloader = Utils.Preloader(ChatConsultationDetailActivity.this, R.string.getting_chat);
                }
            });

            //not retrieving messages yet
            CommonApp.controller().getChatById(user, CHAT.chatId, chatCallback);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        CommonApp.setCurrentActivity(this);
        CommonApp.sendScreenToAnalytics(this.getApplication(), "Chat Detail");

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        //initializing components
        postList.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short conversation next to the input bar, and new posts
        // appear at the bottom, as in a chat.
        mLayoutManager.setStackFromEnd(true);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);

        swipeContainer.setEnabled(true);
        // Pull-to-refresh reloads posts through the same refresh path that the timer uses.
        swipeContainer.setOnRefreshListener(this::refresh);
        postList.setLayoutManager(mLayoutManager);

        //creo la lista con el adapter
        adapter = new PostAdapter(this, new ArrayList<Post>(), postSelected);
        postList.setAdapter(adapter);

        //adding the fragment for attaching photos to posts
        FragmentManager fm = getSupportFragmentManager();
        attachFragment     = new PostAttachFragment();

        // The attachment fragment goes into the drawer's attachFrame. attachImage and attachFile
        // call into it, so it has to exist before any picker result arrives.
        fm.beginTransaction().replace(R.id.attachFrame, attachFragment).commit();

        //al tocar la lista se reinicia la cuenta regresiva del refresh automático
        postList.setOnTouchListener((view, motionEvent) -> {
            restartRunnables();
            return false;
        });
    }

    @Override
    protected void onDestroy() {
        // Pending runnables are removed before teardown so that no timed refresh fires on a
        // destroyed screen.
        handlerRefresh.removeCallbacks(runnableRefresh);
        handlerTouch.removeCallbacks(runnableTouch);
        super.onDestroy();
        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the attachment drawer at the END edge if it is open; only a second
        // back leaves the screen.
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPhotosReturned(MediaFile[] returnedPhotos) {
        // Only the first returned photo is used.
        File userPhoto = returnedPhotos[0].getFile();
        Uri imageUri = Uri.fromFile(userPhoto);
        if (imageUri == null) {
            Utils.Toast(this, R.string.error_attach_file);
            return;
        }
        // When Utils.getMemorySize is below 1014091776 the limit is 2097152 bytes, otherwise
        // 10485760, and the toast shows 2 or 10 by the same test. Example: a 3000000-byte photo is
        // rejected with 2 on the lower branch and accepted on the other; a 12000000-byte photo is
        // rejected on both.
        if ((Utils.getMemorySize(this) < 1014091776 && userPhoto.length() > 2097152) || userPhoto.length() > 10485760) {
            if (Utils.getMemorySize(this) < 1014091776) {
                Utils.Toast(this, String.format(getResources().getString(R.string.msg_file_size), 2));
            } else {
                Utils.Toast(this, String.format(getResources().getString(R.string.msg_file_size), 10));
            }
            return;
        }

        //updating image for preview
        attachImage(imageUri);
    }

    @Override
    protected void onDocumentsReturned(Uri documentsResponse) {
        if (documentsResponse == null) {
            Utils.Toast(this, R.string.error_attach_file);
            return;
        }
        long memorySize = Utils.getMemorySize(this);
        //sets the file type
        type = StorageUtils.getMimeType(documentsResponse,this);
        if(null == type){
            type = "application/pdf";
        }
        ContentResolver cR = this.getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        // If the content resolver yields no extension the file is saved as pdf, matching the MIME
        // fallback above, so an unknown type is copied and previewed as a PDF.
        String file_name = (null == mime.getExtensionFromMimeType(cR.getType(documentsResponse)))?"pdf":mime.getExtensionFromMimeType(cR.getType(documentsResponse));
        File file = Utils.getFile(this,documentsResponse, file_name, type);
        // A null result from Utils.getFile is reported with the file-size message, choosing 2 or
        // 10 by the same memory test used for photos.
        if (file == null) {
            if (memorySize < 1014091776) {
                Utils.Toast(this, String.format(getResources().getString(R.string.msg_file_size), 2));
            } else {
                Utils.Toast(this, String.format(getResources().getString(R.string.msg_file_size), 10));
            }
            return;
        }

        //updating image for preview
        attachFile(file,type);
    }

    @OnClick(R2.id.rightBarIcon)
    public void showAttach(View view) {
        //showing the drawer with the attaching posts options
        drawer.openDrawer(GravityCompat.END);
    }

    @OnTextChanged(R2.id.txt_message)
    public void textChanged() {
        // Typing counts as activity and pushes the next automatic refresh back.
        restartRunnables();
    }

    @OnClick(R2.id.sendBtt)
    public void sendMessage(View view) {
        //reading the message text
        String msg = txtMessage.getText().toString().trim();
        // Blank or whitespace-only text sends nothing.
        if (!msg.isEmpty()) {
            //sending message to the user
            CommonApp.controller().sendPostChat(user, CHAT, msg, onSendMessageCallback);
            // Send stays disabled until OnSendMessage.done enables it again, which keeps repeated
            // taps from sending again while the request is pending.
            sendBtt.setEnabled(false);
            return;
        }
    }

    @OnClick({R2.id.cancelIcon, R2.id.cancelText})
    public void confirmCancel() {
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            dialog.dismiss();
            if (which == DialogInterface.BUTTON_POSITIVE) {
                setResult(RESULT_CANCELED);
                finish();
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(ChatConsultationDetailActivity.this);
        // Not cancelable, so only the two buttons close it; only the positive one finishes with
        // RESULT_CANCELED.
        builder.setCancelable(false);
        builder.setMessage(R.string.r_u_sure_want_2_exit_consultation_detail);
        builder.setPositiveButton(R.string.procced_modal, dialogClickListener);
        builder.setNegativeButton(R.string.dismiss_modal, dialogClickListener);
        builder.create().show();
    }

    /**
     * Receives the chat lookup from onCreate. An error, or an empty list, goes to chatError;
     * otherwise successChat runs once for each returned chat.
     */
    private class ChatCallback implements ListCallback {

        @Override
        public void done(Exception error, ArrayList<?> model) {

            if (error != null) {
                chatError(error);

            } else {

                if (model.isEmpty()) {
                    chatError(new Exception(getResources().getString(R.string.error_getting_chat)));

                } else {

                    for (int i = 0; i < model.size(); i++) {
                        successChat((Chat) model.get(i));
                    }

                }
            }
        }
    }

    /**
     * Receives the posts that refresh requests and casts the list to Post for postsSuccess.
     */
    private class PostCallback implements ListCallback {

        @Override
        public void done(Exception e, ArrayList<?> result) {
            //checking for errors
            if (e != null) {
                postsError(e);
                return;
            }

            //dismissing the preloader
            postsSuccess((ArrayList<Post>) result);
        }
    }

    /**
     * Passes the tapped post and the clinic name to PostAttachmentActivity through its static
     * fields, which are set before startActivity.
     */
    private class PostSelected implements ObjectSelected {

        @Override
        public void select(Object position) {
            //opening the atachments activity
            Intent showAttachments = new Intent(ChatConsultationDetailActivity.this, PostAttachmentActivity.class);
            PostAttachmentActivity.POST = (Post) position;
            PostAttachmentActivity.MEDIC_NAME = CHAT.clinicName;
            startActivity(showAttachments);
        }
    }

    private class OnSendMessage implements Callback {

        @Override
        public void done(Exception error) {
            // A reply may arrive after the screen has begun closing; its views are no longer
            // updated then.
            if (isFinishing()) {
                return;
            }

            sendBtt.setEnabled(true);
            //checking for progress dialog
            if (preloader != null && preloader.isShowing()) {
                preloader.dismiss();
            }

            if (error != null) {
                // An error whose message equals the wrong_user2 string, ignoring case, is treated
                // as an inactive consultation: the chat becomes read-only instead of showing the
                // send error.
                if (getResources().getString(R.string.wrong_user2).equalsIgnoreCase(error.getMessage())) {
                    Utils.Toast(ChatConsultationDetailActivity.this, R.string.consultation_not_active);
                    setChatReadOnly();
                } else {
                    sendMessageError(error);
                }
            } else {
                sendMessageOK();
            }
        }
    }

    /**
     * Stops the pull spinner even while finishing. Then auth errors end the session through
     * kickout. Any other error calls onBackPressed, which closes an open drawer or otherwise
     * leaves, since there is no chat to show.
     */
    private void chatError(Exception e){
        //resolviendo
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(false);
        }

        //checking
        if (isFinishing()) {
            return;
        }

        //dismissing the preloader
        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }

        if (e.getMessage() != null) {
            Log.e("ChatConsultationDetail ", e.getMessage());
        } else {
            Log.e("ChatConsultationDetail ", String.valueOf(R.string.error_generic));
        }

        Utils.Toast(ChatConsultationDetailActivity.this, R.string.error_generic);

        if (e instanceof MethodAuthException) { //user auth error
            kickout();
        } else {
            onBackPressed();
        }
    }

    /**
     * Replaces CHAT with the server's copy so later calls use current state. A chat whose state
     * equals CHAT_FINALIZED, ignoring case, is made read-only before its posts load.
     */
    private void successChat(Chat chat){

        if (isFinishing()) {
            return;
        }

        //dismissing the preloader
        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }

        //initializing
        CHAT = chat;
        initToolBar();
        if (CHAT.state.equalsIgnoreCase(Chat.CHAT_FINALIZED)) { //el chat ya fue finalizado
            setChatReadOnly();
        }

        refresh();
    }


    private void initToolBar(){

        //anexando barra de herramientas
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        PSTextView barTitle = toolbar.findViewById(R.id.barTitle);
        barTitle.setText(CHAT.clinicName);

        // simpleRightIcon is inherited and is shown only when it exists.
        if (simpleRightIcon != null) {
            simpleRightIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Example: a touch at t=0 cancels any queued refresh and queues runnableTouch for t=5000,
     * which queues refresh for t=65000. Another touch at t=3000 cancels both and moves the refresh
     * to t=68000.
     */
    private void restartRunnables(){
        //interrumpo la ejecución del refresh
        handlerRefresh.removeCallbacks(runnableRefresh);

        //interrumpo el action, sea lo que sea, si tiene demasiados seguidos, lo cuento solo la primera vez, y lo relanzo al agotarse el tiempo establecido
        handlerTouch.removeCallbacks(runnableTouch);
        handlerTouch.postDelayed(runnableTouch,ChatConsultationDetailActivity.TOUCH_TIME);
    }

    private void postsSuccess(ArrayList<Post> posts) {
        //checking
        if (isFinishing()) {
            return;
        }

        //dismissing the preloader
        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }

        //resolving the refresh
        swipeContainer.setRefreshing(false);

        //updating adapter
        adapter.clear();
        // An empty result still starts the timer, so the screen keeps polling for the first posts.
        if (posts.size() == 0) {
            handlerTouch.postDelayed(runnableTouch,TOUCH_TIME);
            return;
        }

        adapter.addAll(posts);
        adapter.notifyDataSetChanged();
        // Jumps to the newest post, which is the last item in the list.
        postList.getLayoutManager().scrollToPosition(posts.size() - 1);    //scrolling al final del últim elemento de la lista

        //iniciando al cuenta regresiva para hacer el próximo refresh
        handlerTouch.postDelayed(runnableTouch,TOUCH_TIME);
    }

    /**
     * Unlike chatError, a failed post load keeps the screen open; it leaves only through kickout
     * on an auth error.
     */
    private void postsError(Exception e){
        //resolving
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(false);
        }

        //checking
        if (isFinishing()) {
            return;
        }

        //dismissing the preloader
        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }
        //it's an application error
        if (e.getMessage() != null) {
            Log.e("ChatConsultationDetail ", e.getMessage());
        } else {
            Log.e("ChatConsultationDetail ", String.valueOf(R.string.error_generic));
        }
        Utils.Toast(ChatConsultationDetailActivity.this, R.string.error_get_chat);
        if (e instanceof MethodAuthException) { //user auth error
            kickout();
        }
    }

    /**
     * On Android versions above 9 decoding goes through StorageUtils with this context. Any
     * exception from path lookup or decoding becomes a toast instead of propagating.
     */
    private void attachImage(Uri intentData) {
        try {
            Bitmap photo;
            if(StorageUtils.hasSdkHigherThanAndroid9()){
                photo = StorageUtils.decodeFile(Utils.getRealPathFromURI(this, intentData),this);
            }else{
                photo = Utils.decodeFile(Utils.getRealPathFromURI(this, intentData));
            }
            attachFile(photo);

        } catch (Exception e) {
            Utils.Toast(ChatConsultationDetailActivity.this, R.string.error_attach_image_gallery);
        }
    }

    private void attachFile(Bitmap photo) {
        attachFragment.previewCamera(photo);
    }

    private void attachFile(File file, String type) {
        attachFragment.previewFile(file,type);
    }

    /**
     * INVISIBLE hides the input but keeps its layout space. The drawer is locked closed so it
     * cannot be swiped open, and the attach icon is removed.
     */
    public void setChatReadOnly() {
        //ocultando campos de mensaje
        messageContainer.setVisibility(View.INVISIBLE);
        //evitando que se opene el menu
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, findViewById(R.id.attachFrame));
        //remover icono de adjuntar
        attachBtt.setVisibility(View.GONE);
    }

    public void sendMessageError(Exception error) {
        //it's an application error
        if (error.getMessage() != null) {
            Log.e("ChatConsultationDetail ", error.getMessage());
        } else {
            Log.e("ChatConsultationDetail ", String.valueOf(R.string.error_generic));
        }
        Utils.Toast(ChatConsultationDetailActivity.this, R.string.error_send_msg);
        // Auth errors end the session and close this screen; other errors only show the toast.
        if (error instanceof MethodAuthException) { //user auth error
            super.kickout();
            finish();
        }
    }

    public void sendMessageOK(){

        //checking
        if (isFinishing()) {
            return;
        }

        //dismissing the preloader
        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }

        //el mensaje se enviló correctamente
        txtMessage.setText("");
        //eliminando el teclado
        InputMethodManager imm = (InputMethodManager) ChatConsultationDetailActivity.this.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(txtMessage.getWindowToken(), 0);

        //actualizando los mensajes
        refresh();
    }

    /**
     * Called from pull-to-refresh, the timer, successChat and sendMessageOK. It dismisses any
     * current preloader, queues a new one on the main looper and requests the posts. PostCallback
     * ends in postsSuccess or postsError, and both dismiss that preloader.
     */
    public void refresh(){

        if( preloader != null ){
            preloader.dismiss();
        }

        //refreshing chat
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                preloader = Utils.Preloader(ChatConsultationDetailActivity.this, R.string.getting_chat_messages);
            }
        });
        CommonApp.controller().getPostChatPacient(user, CHAT, postsCallback);
    }

}
