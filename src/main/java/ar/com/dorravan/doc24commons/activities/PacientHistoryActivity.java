/*
 * Lists a patient's past consultations with swipe-to-refresh, and opens a consultation's detail
 * screen when one is tapped. The patient arrives through the static PACIENT field and is also
 * saved to and restored from the instance-state bundle under the patient_key string. Loading
 * depends on CommonApp.BRAND: brand 8 calls getConsultationsHistory with ConsultationsCallback,
 * and other brands call getPreviousConsultations with a lambda. The two consultationsSuccess
 * overloads handle a list result and a PatientConsultations result. A back press returns
 * RESULT_OK, a confirmed exit returns RESULT_CANCELED, and for brand 20 a canceled detail screen
 * closes this one too.
 */
package ar.com.dorravan.doc24commons.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.adapters.PacientConsultationsAdapter;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.model.PatientConsultations;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PacientHistoryActivity extends AuthActivity
{
    /**
     * Request code for the detail screen. onActivityResult compares against it to spot a canceled
     * detail.
     */
    private static final int INTENT_CONSULTATION_DETAIL = 2;

    @BindView(R2.id.nextIcon)
    PSBarIcon nextIcon;
    @BindView(R2.id.nextText)
    PSTextView nextText;
    @BindView(R2.id.consultsList)
    RecyclerView recyclerView;
    @BindView(R2.id.noConsults)
    PSTextView noConsults;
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

    /**
     * Static hand-off, shared by every instance and backed up in onSaveInstanceState.
     */
    public static User PACIENT = null;

    private PacientConsultationsAdapter adapter;

    private ConsultationsCallback consultationsCallback;
    private ConsultSelected consultSelected;

    private Dialog preloader = null;

    private boolean isRefreshEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pacient_history);

        consultationsCallback = new ConsultationsCallback();
        consultSelected = new ConsultSelected();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

        // The bundle is read only when the static value is gone and a saved state exists. Setting
        // the class loader lets the parcelable User class be resolved. Past this block PACIENT
        // must be non-null, because the lines below dereference it.
        if(PACIENT == null && savedInstanceState != null)
        {
            savedInstanceState.setClassLoader(this.getClassLoader());
            PACIENT = savedInstanceState.getParcelable(getString(R.string.patient_key));
        }

        setBarTitle(R.string.consultation_history);
        if(simpleRightIcon != null) simpleRightIcon.setVisibility(View.GONE);
        // The bar's next action is hidden because this screen adds nothing.
        nextIcon.setVisibility(View.INVISIBLE);
        nextText.setVisibility(View.INVISIBLE);

        pacientName.setText(String.format(getResources().getString(R.string.name_lastname), PACIENT.nombre, PACIENT.apellido));
        pacientId.setText(String.format(getResources().getString(R.string.dummy_document), PACIENT.tipo_identificacion, PACIENT.valor_identificacion));
        pacientAge.setText(String.format(getResources().getString(R.string.pacient_age_years), PACIENT.edad));
        if(Utils.isValid(PACIENT.picUrl)) Picasso.with(this).load(PACIENT.picUrl).into(pacientPic);

        // The adapter starts empty and reports taps to ConsultSelected.
        adapter = new PacientConsultationsAdapter(this, R.layout.adapter_pacient_exams, new ArrayList<>(), consultSelected);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        swipeContainer.setOnRefreshListener(() -> {
            // Same gate as in the journal screen: the swipe reloads only while isRefreshEnabled
            // holds.
            if(isRefreshEnabled) refresh();
        });

        if(preloader != null) preloader.dismiss();
        preloader = Utils.Preloader(this, R.string.getting_consultation_history);

        // The brand decides the endpoint and the result shape: brand 8 returns a list through
        // ConsultationsCallback, and any other brand returns through the lambda.
        if(CommonApp.BRAND == 8) CommonApp.controller().getConsultationsHistory(user, PACIENT, consultationsCallback);
        else CommonApp.controller().getPreviousConsultations(user, PACIENT, (e, object) -> {
            if(e!=null){
                consultationsError(e);
            } else {
                consultationsSuccess(object);
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        CommonApp.sendScreenToAnalytics(getApplication(), "Consultation History Patient");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(preloader != null && preloader.isShowing()) preloader.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only brand 20 passes a canceled detail result upward, closing this list with
        // RESULT_CANCELED. Other brands stay on the list.
        if(requestCode == INTENT_CONSULTATION_DETAIL && resultCode == RESULT_CANCELED && CommonApp.BRAND == 20)
        {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void kickout()
    {
        super.kickout();
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // The patient is stored before super so it is in the bundle that onPostCreate later reads
        // back.
        outState.putParcelable(getString(R.string.patient_key), PACIENT);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed()
    {
        // Back always reports RESULT_OK and finishes directly, without the exit confirmation used
        // by the cancel buttons.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Bound to cancelIcon and cancelText. Only the positive button finishes with RESULT_CANCELED,
     * and the negative button just dismisses the dialog.
     */
    @OnClick({R2.id.cancelIcon, R2.id.cancelText})
    public void confirmCancel()
    {
        // Opciones del dialogo de salida.
        DialogInterface.OnClickListener onAlert = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int which)
            {
                dialogInterface.dismiss();
                switch (which)
                {
                    case AlertDialog.BUTTON_POSITIVE: {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                    break;
                }
            }
        };

        // Alerta de salida.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A non-cancelable dialog forces the user to pick one of the two buttons.
        builder.setCancelable(false);
        builder.setMessage(R.string.r_u_sure_want_2_exit_pacient_consultation_history);
        builder.setPositiveButton(R.string.procced_modal, onAlert);
        builder.setNegativeButton(R.string.dismiss_modal, onAlert);
        AlertDialog alert = builder.create();
        alert.show();
    }


    // Callback de getConsultationsHistory (BRAND 8); los demas brands usan getPreviousConsultations.
    private class ConsultationsCallback implements ListCallback
    {
        @Override
        public void done(Exception e, ArrayList<?> arrayList)
        {
            if(e != null) {
                consultationsError(e);
                return;
            }

            // An empty list is passed as null so the list overload shows the empty-state label.
            // arrayList must not be null when there is no error.
            consultationsSuccess(arrayList.size() <= 0 ? null : arrayList);
        }
    }

    private class ConsultSelected implements ObjectSelected
    {
        @Override
        public void select(Object object)
        {
            // The cast assumes the adapter only hands back PatientConsultations items.
            if(object == null) return;
            PatientConsultations consultation = (PatientConsultations) object;

            Intent intent = new Intent(PacientHistoryActivity.this, ConsultationDetailActivity.class);
            ConsultationDetailActivity.PACIENT = PACIENT;
            ConsultationDetailActivity.CONSULTATION = consultation;
            // Started for result so onActivityResult can react to a canceled detail screen.
            startActivityForResult(intent, INTENT_CONSULTATION_DETAIL);
        }
    }

    private void consultationsError(Exception e)
    {
        // Replies that arrive after finishing are ignored, so views are not touched.
        if(isFinishing()) return;

        if(preloader != null && preloader.isShowing()) preloader.dismiss();
        swipeContainer.setRefreshing(false);

        if(e.getMessage() != null) Log.e("PacientHistoryActivity ", e.getMessage());
        Utils.Toast(this, R.string.error_generic);
        // An auth failure triggers kickout, which also finishes this screen.
        if(e instanceof MethodAuthException) kickout();
    }

    private void consultationsSuccess(ArrayList<?> arrayList)
    {
        if(isFinishing()) return;

        if(preloader != null && preloader.isShowing()) preloader.dismiss();
        swipeContainer.setRefreshing(false);

        // Only the label is shown; the adapter is not cleared here, so existing rows remain unless
        // refresh already emptied it.
        if(arrayList == null)
        {
            noConsults.setVisibility(View.VISIBLE);
            return;
        }

        noConsults.setVisibility(View.GONE);
        adapter.clear();
        adapter.addConsults((ArrayList) arrayList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Overload for a single PatientConsultations result. A null object, a null history and an
     * empty history all count as no consultations.
     */
    private void consultationsSuccess(Object obj) {
        if (isFinishing()) return;

        if(preloader != null && preloader.isShowing()) preloader.dismiss();
        swipeContainer.setRefreshing(false);

        PatientConsultations patientConsultations = (PatientConsultations) obj;

        if(patientConsultations == null || patientConsultations.history ==null||patientConsultations.history.size()==0)
        {
            noConsults.setVisibility(View.VISIBLE);
            return;
        }

        noConsults.setVisibility(View.GONE);
        adapter.clear();
        // The whole object is handed to the adapter rather than its history list.
        adapter.addConsults(patientConsultations);
        adapter.notifyDataSetChanged();
    }

    /**
     * Swipe handler. It repeats onPostCreate's brand branch after clearing the adapter and showing
     * both the preloader and the spinner, and the success and error paths reset both.
     */
    public void refresh()
    {
        if(preloader != null) preloader.dismiss();
        preloader = Utils.Preloader(this, R.string.getting_consultation_history);

        adapter.clear();
        swipeContainer.setRefreshing(true);

        if(CommonApp.BRAND == 8) CommonApp.controller().getConsultationsHistory(user, PACIENT, consultationsCallback);
        else CommonApp.controller().getPreviousConsultations(user, PACIENT, (e, object) -> {
                if(e!=null){
                    consultationsError(e);
                } else {
                    consultationsSuccess(object);
                }
            });
    }
}
