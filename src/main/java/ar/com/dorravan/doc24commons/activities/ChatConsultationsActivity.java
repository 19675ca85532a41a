/*
 * Shows the signed-in user's active chat consultations in a list that reloads on every resume and
 * on pull-to-refresh. refresh() opens a preloader and asks the shared controller for active chats.
 * The single ChatsCallback then routes the answer to chatsSuccess or chatsError, and each of those
 * closes the preloader, stops the swipe spinner and either fills the adapter or shows the empty
 * view. A tap on a row reaches gotoChat through ChatSelected. gotoChat opens the detail screen or
 * builds an Appointment for the payment screen, and it passes data through static fields. The
 * @BindView fields are used in onPostCreate, so they must already be bound by then.
 */
package ar.com.dorravan.doc24commons.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.adapters.ChatAdapter;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.model.Appointment;
import ar.com.dorravan.doc24commons.model.Chat;
import ar.com.dorravan.doc24commons.services.Doc24Constants;
import ar.com.dorravan.doc24commons.utils.AppRate;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

public class ChatConsultationsActivity extends AuthActivity{
    /**
     * Request code for AddChatConsultationActivity. The list is current again on return because
     * onResume always calls refresh.
     */
    private static final int INTENT_ADD_CHAT = 2;

    @BindView(R2.id.chatList)
    RecyclerView chatList;
    @BindView(R2.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    @BindView(R2.id.noChats)
    View noChats;

    /**
     * Created once in onCreate and handed to the adapter, so row taps end up in gotoChat.
     */
    private ChatSelected chatSelected;
    private ChatAdapter adapter;
    /**
     * One callback instance is reused for every load. It holds no state, so overlapping loads
     * share it without conflict.
     */
    private ChatsCallback chatsCallback;
    /**
     * Progress dialog for the load in flight. It is replaced on each refresh and dismissed when a
     * result arrives or in onDestroy.
     */
    private Dialog preloader;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chat_consultation);
        // Both helpers must exist before onPostCreate passes chatSelected to the adapter; creating
        // them later would give the adapter null.
        chatSelected = new ChatSelected();
        chatsCallback = new ChatsCallback();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

        // simpleRightIcon is inherited and may be absent from this layout, so it is hidden only
        // when present.
        if(simpleRightIcon != null) {
            simpleRightIcon.setVisibility(View.GONE);
        }
        setBarTitle(R.string.my_chats);

        // Tells RecyclerView that adapter changes never resize the list view itself, so it can
        // skip a full relayout on updates.
        chatList.setHasFixedSize(true);

        // Stays hidden until a load returns an empty list.
        noChats.setVisibility(View.GONE);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        swipeContainer.setEnabled(true);
        // A swipe runs the same load as onResume. The spinner is stopped in chatsSuccess or
        // chatsError, never here.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        chatList.setLayoutManager(manager);

        // Starts with an empty list; rows arrive only through chatsSuccess.
        adapter = new ChatAdapter(this, R.layout.adapter_chat_appointment, new ArrayList<>(), chatSelected, null);
        chatList.setAdapter(adapter);
    }

    @Override
    protected void onResume()
    {
        // Runs on first start and on every return from the detail, payment or add-chat screens, so
        // the list is reloaded each time.
        refresh();
        CommonApp.sendScreenToAnalytics(getApplication(), "Chats");
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // A load may still be pending when the screen is destroyed, so its dialog is closed here
        // to avoid leaking its window.
        if(preloader != null && preloader.isShowing()){
            preloader.dismiss();
        }
    }

    @Override
    public void kickout()
    {
        // finish() follows the inherited sign-out handling, so this screen never stays open
        // without a session.
        super.kickout();
        finish();
    }

    @OnClick(R2.id.chatBtt)
    public void openChat(View view){
        startActivityForResult(new Intent(this, AddChatConsultationActivity.class), INTENT_ADD_CHAT);
    }

    //
    // Private
    //

    private void refresh()
    {
        // A swipe during a pending load would otherwise replace the field and leave the old dialog
        // on screen with no reference to close it.
        if(preloader != null){
            preloader.dismiss();
        }

        preloader = Utils.Preloader(this, R.string.getting_active_consultations);

        // The result comes back through chatsCallback; user is the session user inherited from
        // AuthActivity.
        CommonApp.controller().activeChats(user, chatsCallback);
    }

    private void chatsSuccess(ArrayList<?> pendingChats)
    {
        // Results that arrive after the screen started finishing are ignored, and onDestroy closes
        // the dialog instead.
        if (isFinishing()) return;
        if(preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }
        // Always stops the spinner, even when the load came from onResume rather than a swipe.
        swipeContainer.setRefreshing(false);
        // Clearing first keeps repeated loads from stacking duplicate rows.
        adapter.clear();
        if(pendingChats.size() == 0){
            noChats.setVisibility(View.VISIBLE);
        } else {
            noChats.setVisibility(View.GONE);
            adapter.addAll(pendingChats);
            adapter.notifyDataSetChanged();

            // Counts finalized chats and shows the rate dialog once the count reaches
            // AppRate.closedChats. With closedChats 2 and states finalized, open, finalized, the
            // dialog opens at the third item and the break ends the loop, so it appears at most
            // once per load.
            if (AppRate.with(this).shouldShowRateDialog()){
                int closed_counter = 0;
                for (int i = 0; i < pendingChats.size(); i++){
                    // Every element is cast to Chat, so the list must hold only Chat objects.
                    Chat chat = (Chat)pendingChats.get(i);
                    // equals is called on chat.state, so state must be non-null here.
                    if (chat.state.equals(Chat.CHAT_FINALIZED)) {
                        closed_counter++;
                        if (closed_counter >= AppRate.closedChats) {
                            AppRate.with(this).showRateDialog(this);
                            break;
                        }
                    }
                }
            }
        }
    }

    private void chatsError(Exception error)
    {
        // Unlike chatsSuccess, the spinner is stopped before the finishing check.
        swipeContainer.setRefreshing(false);
        if (isFinishing()) return;
        if(preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }
        Log.e("ChatConsultationsAct ", String.valueOf(error.getMessage()));
        Utils.Toast(this, R.string.no_connection);
        // On an auth failure the toast still shows, and kickout then also finishes this screen.
        if (error instanceof MethodAuthException) {
            kickout();
        }
    }

    //
    // View events
    //

    public void gotoChat(Chat chat){
        // paymentState is compared case-insensitively with "A" and must be non-null. Any other
        // value goes to the payment screen.
        if(chat.paymentState.equalsIgnoreCase("A")) {
            Intent intent = new Intent(this, ChatConsultationDetailActivity.class);
            // The chat is handed over through a static field, which must be set before
            // startActivity so the detail screen can read it.
            ChatConsultationDetailActivity.CHAT = chat;
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ElectronicPaymentActivity.class);
            // The chat's fields are copied into a new Appointment so the payment screen can treat
            // the chat like an appointment. chatId fills both apppointmentId and id.
            Appointment aux = new Appointment();
            aux.apppointmentId = chat.chatId;
            aux.id = chat.chatId;
            aux.electronicLink = chat.electronicLink;
            aux.electronicReference = chat.electronicReference;
            aux.clinicId = chat.clinicId;
            aux.pacientName = Utils.getPacientName(chat);
            aux.pacientId = chat.pacientId;
            aux.pacientLastName = Utils.getPacientLastName(chat);
            // The payment type, type id, name and the "T" type are fixed values here, not taken
            // from the chat.
            aux.paymentType = "P";
            aux.paymentTypeId = Doc24Constants.Payment.MERCADO_PAGO;
            aux.paymentName = getResources().getString(R.string.particular);
            aux.specialtyName = chat.specialtyName;
            aux.professionalPicture = chat.professionalPicture;
            aux.type = "T";
            aux.paymentState = chat.paymentState;
            aux.consultationCost = chat.consultationCost;

            // The static field is set before the start; the extra tells the payment screen that
            // the call came from a chat.
            ElectronicPaymentActivity.CONSULTATION = aux;
            intent.putExtra("callFromChat", true);

            startActivity(intent);
        }
    }

    //
    // Inner classes
    //
    private class ChatSelected implements ObjectSelected {
        @Override
        public void select(Object obj)
        {
            // Null selections are ignored; only an actual Chat opens a screen.
            if(obj != null) {
                gotoChat((Chat)obj);
            }
        }
    }

    private class ChatsCallback implements ListCallback {
        @Override
        public void done(Exception error, ArrayList<?> chats)
        {
            // An error takes precedence, so chats is read only when error is null.
            if (error != null) {
                chatsError(error);
            }
            else {
                chatsSuccess(chats);
            }
        }
    }
}
