/*
 * Shows a patient's health-journal events in a swipe-to-refresh list, and lets the user add an
 * event or open one. The patient is passed in through the static PACIENT field, which callers set
 * before starting the activity. If it is null, onPostCreate sends the user to the main activity
 * and finishes. Each load (first display, return from a child activity, or swipe) shows a
 * preloader and calls the controller's getJournalEvents with the shared OnEventsCallback. That
 * callback routes to eventsSuccess or eventsError, and both of those dismiss the preloader and
 * stop the swipe spinner. Row taps go through EventSelected to openEvent, which hands data to
 * detail screens through their static fields.
 */
package ar.com.dorravan.doc24commons.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.adapters.JournalEventsAdapter;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.model.Chat;
import ar.com.dorravan.doc24commons.model.JournalEvent;
import ar.com.dorravan.doc24commons.model.PatientConsultations;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PacientHealthJournalActivity extends AuthActivity
{

    /**
     * Request code for NewEventActivity. onActivityResult ignores it, so any returning child
     * triggers a reload.
     */
    private static final int INTENT_NEW_EVENT = 2;

    /**
     * Static hand-off shared by every instance. It is not written to the instance state here, so a
     * recreated activity can find it null and leave through the guard in onPostCreate.
     */
    public static User PACIENT = null;

    @BindView(R2.id.nextIcon)
    PSBarIcon nextIcon;
    @BindView(R2.id.nextText)
    PSTextView nextText;
    @BindView(R2.id.cancelIcon)
    PSBarIcon cancelIcon;
    @BindView(R2.id.cancelText)
    PSTextView cancelText;

    @BindView(R2.id.eventsList)
    RecyclerView recyclerView;
    @BindView(R2.id.noEvents)
    PSTextView noEvents;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeContainer;

    @BindView(R2.id.pacientPic)
    ImageView pacientPic;
    @BindView(R2.id.pacientName)
    PSTextView pacientName;
    @BindView(R2.id.pacientId)
    PSTextView pacientId;
    @BindView(R2.id.pacientAge)
    PSTextView pacientAge;

    private JournalEventsAdapter adapter;

    private Dialog preloader;

    private OnEventsCallback onEventsCallback;
    private EventSelected eventSelected;

    /**
     * Gates the swipe listener: refresh runs only while this is true.
     */
    private boolean isRefreshEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pacient_health_journal);

        // Created once, so onPostCreate, onActivityResult and refresh all pass the same callback
        // and selection instances to the controller and the adapter.
        onEventsCallback = new OnEventsCallback();
        eventSelected = new EventSelected();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

        // Every line below dereferences PACIENT, so without a patient the screen cannot be built.
        if(PACIENT == null)
        {
            CommonApp.callMainActivity();
            this.finish();
            return;
        }

        setBarTitle(R.string.health_journal);
        // simpleRightIcon comes from the base class and is checked for null before use, since not
        // every layout provides it.
        if(simpleRightIcon != null) simpleRightIcon.setVisibility(View.GONE);
        nextIcon.bePlus();
        nextText.setText(R.string.new_event);

        // INVISIBLE rather than GONE keeps the cancel slot's space in the bar while hiding it.
        cancelIcon.setVisibility(View.INVISIBLE);
        cancelText.setVisibility(View.INVISIBLE);

        recyclerView.setHasFixedSize(true);
        // The adapter starts empty and is filled only by eventsSuccess. The EventSelected instance
        // receives row taps.
        adapter = new JournalEventsAdapter(this, R.layout.adapter_journal_events, new ArrayList<>(), eventSelected);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        pacientName.setText(String.format(getResources().getString(R.string.name_lastname), PACIENT.nombre, PACIENT.apellido));
        pacientId.setText(String.format(getResources().getString(R.string.dummy_document), PACIENT.tipo_identificacion, PACIENT.valor_identificacion));
        pacientAge.setText(String.format(getResources().getString(R.string.pacient_age_years), PACIENT.edad));
        // The picture is requested only when Utils.isValid accepts the URL. Otherwise the image
        // view keeps its layout default.
        if(Utils.isValid(PACIENT.picUrl)) Picasso.with(this).load(PACIENT.picUrl).into(pacientPic);

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                if(isRefreshEnabled) refresh();
            }
        });

        // Any previous preloader is dismissed before a new one replaces the reference, so no
        // dialog is left showing without a handle.
        if(preloader != null) preloader.dismiss();
        preloader = Utils.Preloader(this, R.string.getting_journal_events);
        //noinspection ConstantConditions
        CommonApp.controller().getJournalEvents(user, PACIENT, onEventsCallback);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        CommonApp.sendScreenToAnalytics(getApplication(), "Personal Health Journal");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(preloader != null && preloader.isShowing()) preloader.dismiss();
    }

    @Override
    public void kickout()
    {
        super.kickout();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads after any child result, including a cancel, because neither the request code nor
        // the result code is checked.
        if(preloader != null) preloader.dismiss();
        preloader = Utils.Preloader(this, R.string.getting_journal_events);

        CommonApp.controller().getJournalEvents(user, PACIENT, onEventsCallback);
    }

    @OnClick({R2.id.nextIcon, R2.id.nextText})
    public void launchNewEvent()
    {
        Intent intent = new Intent(this, NewEventActivity.class);
        // The static field must be set before the intent starts, because NewEventActivity reads
        // the patient from it.
        NewEventActivity.PACIENT = PACIENT;
        startActivityForResult(intent, INTENT_NEW_EVENT);
    }

    private class OnEventsCallback implements ListCallback
    {
        @Override
        public void done(Exception e, ArrayList<?> arrayList)
        {
            if(e != null) {
                eventsError(e);
                return;
            }

            // An empty list is turned into null so eventsSuccess shows the empty-state label. With
            // no error, arrayList is dereferenced and must not be null.
            eventsSuccess(arrayList.size() <= 0 ? null : arrayList);
        }
    }

    private void eventsSuccess(ArrayList<?> arrayList)
    {
        // The reply can arrive after the activity started finishing. Views are then left
        // untouched.
        if(isFinishing()) return;

        if(preloader != null && preloader.isShowing()) preloader.dismiss();
        swipeContainer.setRefreshing(false);

        if(arrayList == null)
        {
            noEvents.setVisibility(View.VISIBLE);
            // Clearing and notifying removes rows from an earlier load when the new result is
            // empty.
            adapter.clear();
            adapter.notifyDataSetChanged();
            return;
        }

        noEvents.setVisibility(View.GONE);
        adapter.clear();
        adapter.addEvents(arrayList);
        adapter.notifyDataSetChanged();
    }

    private void eventsError(Exception e)
    {
        if(isFinishing()) return;

        if(preloader != null && preloader.isShowing()) preloader.dismiss();
        swipeContainer.setRefreshing(false);

        // The message is logged only when present, since an exception may carry none.
        if(e.getMessage() != null) Log.e("PacientHealthJournal ", e.getMessage());
        Utils.Toast(this, R.string.error_generic);
        // An auth failure triggers kickout, which this class overrides to also finish the screen.
        if(e instanceof MethodAuthException) kickout();
    }

    private class EventSelected implements ObjectSelected
    {
        @Override
        public void select(Object object)
        {
            // The cast assumes the adapter only hands back JournalEvent items. A null selection is
            // ignored.
            if(object != null) openEvent((JournalEvent) object);
        }
    }


    private void openEvent(JournalEvent event)
    {
        // Non-text consultations open the consultation detail; text ones open the chat detail
        if(!event.type.equalsIgnoreCase("CONSULTA DE TEXTO"))
        {
            PatientConsultations details = new PatientConsultations();
            details.consultationId = event.consultationId;
            // Only the first ten characters of event.date are formatted. A shorter string throws
            // StringIndexOutOfBoundsException.
            details.date = Utils.DateFormatter(event.date.substring(0,10),"dd/mm/yyyy");
            Intent intent = new Intent(this, ConsultationDetailActivity.class);
            ConsultationDetailActivity.PACIENT = PACIENT;
            ConsultationDetailActivity.CONSULTATION = details;
            startActivity(intent);
            return;
        }
        Chat chat = new Chat();
        chat.chatId = event.consultationId;
        chat.date = Utils.DateFormatter(event.date.substring(0,10), "dd/mm/yyyy");
        Intent intent = new Intent(this, ChatConsultationDetailActivity.class);
        // The boolean extra from_events is set for the chat detail screen. PACIENT is not handed
        // to ChatConsultationDetailActivity on this path.
        intent.putExtra("from_events", true);
        ChatConsultationDetailActivity.CHAT = chat;
        startActivity(intent);
    }


    /**
     * Used by the swipe listener. It clears the adapter at once and shows both the preloader and
     * the spinner, and the callback later resets both and repopulates the list.
     */
    public void refresh()
    {
        if(preloader != null) preloader.dismiss();
        preloader = Utils.Preloader(this, R.string.getting_journal_events);

        adapter.clear();
        swipeContainer.setRefreshing(true);

        //noinspection ConstantConditions
        CommonApp.controller().getJournalEvents(user, PACIENT, onEventsCallback);
    }
}
