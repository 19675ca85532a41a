package ar.com.dorravan.ospat.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.activities.AICheckActivity;
import ar.com.dorravan.doc24commons.activities.AddAppointmentActivity;
import ar.com.dorravan.doc24commons.activities.AddConsultationActivity;
import ar.com.dorravan.doc24commons.activities.AppointmentsAgendaActivity;
import ar.com.dorravan.doc24commons.activities.BaseActivity;
import ar.com.dorravan.doc24commons.activities.ChatConsultationsActivity;
import ar.com.dorravan.doc24commons.activities.ConsultationHistoryActivity;
import ar.com.dorravan.doc24commons.activities.DoctorActivity;
import ar.com.dorravan.doc24commons.activities.FaqActivity;
import ar.com.dorravan.doc24commons.activities.PersonalHealthActivity;
import ar.com.dorravan.doc24commons.activities.ProfileActivity;
import ar.com.dorravan.doc24commons.activities.WaitingRoomActivity;
import ar.com.dorravan.doc24commons.elements.PSAutocompleTextView;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSBigImageButton;
import ar.com.dorravan.doc24commons.elements.PSNotificationCount;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.elements.PSWhiteButton;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.fragments.DebugModeFragmentDialog;
import ar.com.dorravan.doc24commons.fragments.OpenConsultationDialogFragment;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.interfaces.PSMainActivity;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.model.News;
import ar.com.dorravan.doc24commons.model.Notification;
import ar.com.dorravan.doc24commons.model.SearchDocResults;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;
import ar.com.dorravan.ospat.BuildConfig;
import ar.com.dorravan.ospat.R;
import ar.com.dorravan.ospat.adapters.SearchDoctorAdapter;
import ar.com.dorravan.ospat.fragments.NotificationFragment;

import java.util.ArrayList;

/**
 * Home screen. Logged out it offers sign up and login; logged in it greets the user and opens the services the
 * user's modules allow (on-demand video consultation, appointments, chats, history, health record, health check),
 * the doctor search and the notifications drawer. The news fetched by the splash (or here, when there are none)
 * are shown once on arrival, and an ongoing consultation is offered to be resumed.
 */
public class MainActivity extends BaseActivity implements PSMainActivity {

    /** News from the server, set by the splash screen */
    public static ArrayList<News> LIST_NEWS;
    /** 1 when the logged user has an active consultation (set by the splash screen and refreshed here) */
    public static int ACTIVE_CONSULTATION_STATE;

    private static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";
    private static final int SEARCH_MIN_CHARS = 4;

    /** News are shown once per run of the app */
    private static boolean newsShown;

    // Bound by MainActivity_ViewBinding
    View loginBar;
    PSBigImageButton callBtt;
    PSNotificationCount iconNotification;
    View scheduleBtt;
    View sendConsultationBtt;
    View historyBtt;
    View userBtt;
    View faqBtt;
    View signupBtt;
    TextView barHello;
    PSWhiteButton agendaBtt;
    PSTextView versionName;
    DrawerLayout drawer;
    FrameLayout notificationFrame;
    PSAutocompleTextView searchDoctorAutocomplete;
    LinearLayout searchDocContainer;
    PSBarIcon shareBtt;
    PSWhiteButton btnHealthCheck;

    /** Page(s) of local notifications shown by {@link NotificationFragment} */
    public ArrayList<Notification> listNotification = new ArrayList<>();

    private User user;
    private Consultation activeConsultation;
    private boolean openConsultationOffered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (backBtt != null)
            backBtt.setVisibility(View.GONE);

        versionName.setText(getString(R.string.app_name) + " v" + BuildConfig.VERSION_NAME);

        searchDoctorAutocomplete.setThreshold(SEARCH_MIN_CHARS);
        searchDoctorAutocomplete.setOnItemClickListener((parent, view, position, id) -> {
            SearchDocResults.Result doctor = (SearchDocResults.Result) parent.getItemAtPosition(position);
            searchDoctorAutocomplete.setText("");
            if (doctor != null)
                openDoctor(doctor);
        });

        if (LIST_NEWS == null || LIST_NEWS.isEmpty())
            getNews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonApp.setCurrentActivity(this);

        user = CommonApp.controller().getCurrentUser();
        showUserState();
        updateNotificationCount();

        if (user != null)
            getActiveConsultations();

        showNews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (CommonApp.getCurrentActivity() == this)
            CommonApp.setCurrentActivity(null);
    }

    @Override
    public void onBackPressed() {
        if (drawer != null && (drawer.isDrawerOpen(GravityCompat.END) || drawer.isDrawerOpen(GravityCompat.START))) {
            drawer.closeDrawers();
            return;
        }
        super.onBackPressed();
    }

    // ----------------------------------------------------------------------------------------
    // ------------------------------------ STATE ---------------------------------------------
    // ----------------------------------------------------------------------------------------

    private boolean isLogged() {
        return user != null;
    }

    /** Shows the greeting and the services of the logged user, or the login and sign up entries */
    private void showUserState() {
        boolean logged = isLogged();

        if (logged) {
            barHello.setText(String.format(getString(R.string.hello_my_name_is), user.nombre));
        } else {
            barHello.setText(R.string.login);
        }

        signupBtt.setVisibility(logged ? View.GONE : View.VISIBLE);
        searchDocContainer.setVisibility(logged ? View.VISIBLE : View.GONE);
        iconNotification.setVisibility(logged ? View.VISIBLE : View.GONE);

        // Logged out every service is offered (it leads to the login); logged in, the user's modules decide
        callBtt.setVisibility(!logged || user.getGuardia() == 1 ? View.VISIBLE : View.GONE);
        scheduleBtt.setVisibility(!logged || user.getProgramada() == 1 ? View.VISIBLE : View.GONE);
        agendaBtt.setVisibility(!logged || user.getProgramada() == 1 ? View.VISIBLE : View.GONE);
        sendConsultationBtt.setVisibility(!logged || user.getTexto() == 1 ? View.VISIBLE : View.GONE);
        historyBtt.setVisibility(!logged || user.getHistorial() == 1 ? View.VISIBLE : View.GONE);
        userBtt.setVisibility(!logged || user.getMicrositio() == 1 ? View.VISIBLE : View.GONE);
        btnHealthCheck.setVisibility(!logged || user.getHealthcheck() == 1 ? View.VISIBLE : View.GONE);

        if (logged) {
            searchDoctorAutocomplete.setAdapter(new SearchDoctorAdapter(this, R.layout.adapter_doctor_autocomplete, user));
        } else {
            activeConsultation = null;
            ACTIVE_CONSULTATION_STATE = 0;
            drawer.closeDrawers();
        }
    }

    private void updateNotificationCount() {
        int unread = isLogged() ? CommonApp.controller().getTotalNotificationUnread() : 0;
        if (unread > 0)
            iconNotification.setNotificationCount(unread);
        else
            iconNotification.hideNotificationCount();
    }

    /** Local session closed by the server (401): the home goes back to its logged out state */
    private void kickout() {
        CommonApp.controller().clearSession();
        CommonApp.controller().deleteAllNotifications();
        Utils.Toast(this, R.string.loggedout);
        user = null;
        showUserState();
        updateNotificationCount();
    }

    // ----------------------------------------------------------------------------------------
    // ------------------------------------ NEWS ----------------------------------------------
    // ----------------------------------------------------------------------------------------

    private void getNews() {
        CommonApp.controller().getNews("P", new OnNewsCallback());
    }

    private class OnNewsCallback implements ListCallback {
        @Override
        @SuppressWarnings("unchecked")
        public void done(Exception e, ArrayList<?> list) {
            if (e != null || list == null || list.isEmpty() || isFinishing())
                return;

            LIST_NEWS = (ArrayList<News>) list;
            showNews();
        }
    }

    /** The news of the server, once, in a dialog over the home */
    private void showNews() {
        if (newsShown || LIST_NEWS == null || LIST_NEWS.isEmpty() || isFinishing())
            return;
        if (!CommonApp.sp().getPopUpMain())
            return;

        StringBuilder text = new StringBuilder();
        for (News news : LIST_NEWS) {
            if (news == null)
                continue;
            if (text.length() > 0)
                text.append("\n\n");
            if (!TextUtils.isEmpty(news.title))
                text.append(news.title).append('\n');
            if (!TextUtils.isEmpty(news.description))
                text.append(news.description);
        }
        if (text.length() == 0)
            return;

        newsShown = true;
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(text.toString().trim())
                .setPositiveButton(R.string.accept, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    // ----------------------------------------------------------------------------------------
    // ---------------------------------- ACTIVE CONSULTATION ---------------------------------
    // ----------------------------------------------------------------------------------------

    private void getActiveConsultations() {
        CommonApp.controller().getActiveConsultations(user, new OnActiveConsultationsCallback());
    }

    private class OnActiveConsultationsCallback implements ListCallback {
        @Override
        public void done(Exception e, ArrayList<?> list) {
            if (isFinishing())
                return;

            if (e instanceof MethodAuthException) {
                kickout();
                return;
            }
            if (e != null || list == null)
                return;

            if (list.isEmpty()) {
                ACTIVE_CONSULTATION_STATE = 0;
                activeConsultation = null;
            } else {
                ACTIVE_CONSULTATION_STATE = 1;
                activeConsultation = (Consultation) list.get(0);
                offerOpenConsultation();
            }
        }
    }

    /** Offers, once, to go back to the consultation that is still waiting for a doctor */
    private void offerOpenConsultation() {
        if (openConsultationOffered || activeConsultation == null || getSupportFragmentManager().isStateSaved())
            return;

        openConsultationOffered = true;
        OpenConsultationDialogFragment.CONSULTATION = activeConsultation;
        new OpenConsultationDialogFragment().show(getSupportFragmentManager(), "open_consultation");
    }

    // ----------------------------------------------------------------------------------------
    // ---------------------------------- NOTIFICATIONS ---------------------------------------
    // ----------------------------------------------------------------------------------------

    /**
     * Adds the given page of local notifications to {@link #listNotification}; page 0 starts the list again
     * @param page page of {@link Notification#PAGE_SIZE} notifications, newest first
     */
    public void fillNotifications(int page) {
        if (page == 0)
            listNotification.clear();

        listNotification.addAll(CommonApp.controller().getAllNotification(page));
        updateNotificationCount();
    }

    // ----------------------------------------------------------------------------------------
    // ------------------------------------ HANDLERS ------------------------------------------
    // ----------------------------------------------------------------------------------------

    /** Login bar: the brand's login (membership check, then the login screen), or the profile of the logged user */
    public void enter() {
        if (isLogged())
            startActivity(new Intent(this, ProfileActivity.class));
        else
            startActivity(new Intent(this, SignupActivity.class).putExtra("from_signup", false));
    }

    /** On-demand video consultation: back to the waiting room of the active one, or a new one */
    @Override
    public void call() {
        if (!requireLogin())
            return;

        if (ACTIVE_CONSULTATION_STATE == 1) {
            // Without the consultation at hand the waiting room looks up the active one itself
            WaitingRoomActivity.CONSULTATION = activeConsultation;
            startActivity(new Intent(this, WaitingRoomActivity.class));
        } else {
            startActivity(new Intent(this, AddConsultationActivity.class));
        }
    }

    /** The bell: the local notifications in the side drawer */
    public void showNotifications() {
        if (!requireLogin())
            return;

        NotificationFragment fragment = new NotificationFragment();
        fragment.totalNotification = CommonApp.controller().getTotalNotification();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.notificationFrame, fragment)
                .commitAllowingStateLoss();

        drawer.openDrawer(notificationFrame);
    }

    public void openSchedule(View view) {
        open(AddAppointmentActivity.class);
    }

    public void openChats() {
        open(ChatConsultationsActivity.class);
    }

    public void openHistory() {
        open(ConsultationHistoryActivity.class);
    }

    public void registerHealth() {
        open(PersonalHealthActivity.class);
    }

    public void openFaq() {
        startActivity(new Intent(this, FaqActivity.class));
    }

    public void openSignup() {
        startActivity(new Intent(this, SignupActivity.class).putExtra("from_signup", true));
    }

    public void openAgenda(View view) {
        open(AppointmentsAgendaActivity.class);
    }

    public void openAICheck() {
        open(AICheckActivity.class);
    }

    /** Shares the app's store page */
    public void shareApp() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " " + PLAY_STORE_URL + getPackageName());
        startActivity(Intent.createChooser(share, getString(R.string.app_name)));
    }

    /** Version label: debug mode (choice of server) */
    public void versionCode() {
        showDebugMode();
    }

    private void showDebugMode() {
        DebugModeFragmentDialog.newInstance().show(getFragmentManager(), "debug_mode");
    }

    private void openDoctor(SearchDocResults.Result doctor) {
        if (!requireLogin())
            return;

        DoctorActivity.DOCTOR_ID = doctor.id;
        startActivity(new Intent(this, DoctorActivity.class));
    }

    /** Opens a screen of the logged user, or the login screen */
    private void open(Class<? extends Activity> screen) {
        if (requireLogin())
            startActivity(new Intent(this, screen));
    }

    /** @return true when there is a logged user; otherwise the brand's login is opened */
    private boolean requireLogin() {
        if (isLogged())
            return true;

        startActivity(new Intent(this, SignupActivity.class).putExtra("from_signup", false));
        return false;
    }
}
