/*
 * Shows one patient's header and a refreshable list of that patient's studies of a single kind.
 * From here the user can open a study or start a new one. Callers must set the static PACIENT and
 * STUDIES_TYPE before launching. The patient is also written to the instance-state bundle and read
 * back after recreation. onCreate only inflates the layout and builds the two callbacks.
 * onPostCreate, refresh and onActivityResult each show a preloader and ask the controller for the
 * studies matching STUDIES_TYPE. GetStudiesCallback sends the answer to studiesSuccess or
 * studiesError, which both stop the preloader and the swipe spinner.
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
import ar.com.dorravan.doc24commons.adapters.StudiesAdapter;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.model.Study;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PacientTestsActivity extends AuthActivity {


    /**
     * Request code for NewStudyActivity. onActivityResult reloads whatever the request or result
     * code is, so this value is never compared.
     */
    public static final int INTENT_NEW_STUDY = 3;

    // el paciente en cuestión
    public static User PACIENT;

    // entero, indica el tipo de estudios que se muestran en la activity:
    // 4 análisis de laboratorio, 5 imágenes, 6 otros
    public static int STUDIES_TYPE;

    // clave con la que se guarda el tipo de estudios en el estado de la instancia
    private static final String STUDIES_TYPE_KEY = "PacientTestsActivity.STUDIES_TYPE";


    /**
     * The swipe listener checks this before calling refresh. It starts true and nothing in this
     * class sets it false, so every swipe reloads.
     */
    private boolean isRefreshEnabled=true;



    // vistas
    @BindView(R2.id.pacientPic)
    ImageView pacientPic;

    @BindView(R2.id.pacientName)
    PSTextView pacientName;

    @BindView(R2.id.pacientId)
    PSTextView pacientId;

    @BindView(R2.id.pacientAge)
    PSTextView pacientAge;

    @BindView(R2.id.nextIcon)
    PSBarIcon nextIcon;

    @BindView(R2.id.nextText)
    PSTextView nextText;

    @BindView(R2.id.cancelIcon)
    PSBarIcon cancelIcon;

    @BindView(R2.id.cancelText)
    PSTextView cancelText;

    @BindView(R2.id.studiesList)
    RecyclerView studiesList;

    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeContainer;

    /**
     * Visible after a load that returned no studies, and hidden after a load that returned at
     * least one.
     */
    @BindView(R2.id.noRegisteredStudies)
    PSTextView noRegisteredStudies;


    // misc
    private StudiesAdapter adapter;
    /**
     * One instance is shared by all three loading paths, so every answer goes through the same
     * success and error handling.
     */
    private GetStudiesCallback getStudiesCallback;
    private StudySelected studySelected;
    /**
     * Each load dismisses the previous dialog before creating a new one, so only the latest is
     * referenced and can be dismissed later.
     */
    private Dialog preloader;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pacient_tests);

        // callbacks que se van a usar a lo largo de esta activity
        getStudiesCallback = new GetStudiesCallback();
        // Both callbacks must exist before onPostCreate, which hands studySelected to the adapter
        // and getStudiesCallback to the controller.
        studySelected = new StudySelected();

    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // check variables
        if (PACIENT==null && savedInstanceState!=null) {
            // The activity's class loader is set so the bundle can rebuild the Parcelable User it
            // holds.
            savedInstanceState.setClassLoader(getClassLoader());
            PACIENT = savedInstanceState.getParcelable(getString(R.string.patient_key));
        }
        if (STUDIES_TYPE==0 && savedInstanceState!=null)
            STUDIES_TYPE = savedInstanceState.getInt(STUDIES_TYPE_KEY, STUDIES_TYPE);


        // ocultar los botones que no se usan
        if (simpleRightIcon!=null)
            simpleRightIcon.setVisibility(View.GONE);



        studiesList.setHasFixedSize(true);
        // The adapter starts empty and is filled by studiesSuccess once the controller answers.
        adapter = new StudiesAdapter(this, R.layout.adapter_pacient_exams, new ArrayList<>(), studySelected);
        adapter.STUDIES_TYPE = STUDIES_TYPE;

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        studiesList.setLayoutManager(layoutManager);
        studiesList.setAdapter(adapter);


        // paciente
        pacientName.setText(String.format(
                getResources().getString(R.string.name_lastname), PACIENT.nombre, PACIENT.apellido));

        pacientAge.setText(String.format(
                getResources().getString(R.string.pacient_age_years), (int) PACIENT.edad));


        pacientId.setText(String.format(
                getResources().getString(R.string.dummy_document), PACIENT.tipo_identificacion, PACIENT.valor_identificacion));


        // The photo is loaded only when Utils.isValid accepts the URL; otherwise pacientPic keeps
        // what the layout gives it.
        if (Utils.isValid(PACIENT.picUrl))
            Picasso.with(PacientTestsActivity.this).load(PACIENT.picUrl).into(pacientPic);


        // boton de regreso y de siguiente paso
        nextText.setText(R.string.new_exam);
        // The next button becomes "new exam" and opens NewStudyActivity. The cancel controls are
        // made invisible but keep their place in the layout.
        nextIcon.bePlus();

        cancelText.setVisibility(View.INVISIBLE);
        cancelIcon.setVisibility(View.INVISIBLE);



        // refresh listener
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isRefreshEnabled)
                    refresh();
            }
        });


        // preloader
        if (preloader != null)
            preloader.dismiss();
        // The preloader stays up until studiesSuccess or studiesError dismisses it.
        preloader = Utils.Preloader(this, R.string.getting_studies);



        // obtener los estudios
        switch (STUDIES_TYPE) {

            case 4:
                setBarTitle(R.string.lab_tests);
                CommonApp.controller().getLabStudies(user, PACIENT, getStudiesCallback);
                break;

            case 5:
                setBarTitle(R.string.image_exams);
                CommonApp.controller().getImageStudies(user, PACIENT, getStudiesCallback);
                break;

            case 6:
                setBarTitle(R.string.other_exams);
                CommonApp.controller().getOtherStudies(user, PACIENT, getStudiesCallback);
                break;

        }



    }




    @Override
    protected void onResume() {
        super.onResume();
        // analytics
        CommonApp.sendScreenToAnalytics(getApplication(), "Personal Health Test");
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a dialog that is still showing is dismissed, so it is not left on a window that is
        // being destroyed.
        if (preloader != null && preloader.isShowing())
            preloader.dismiss();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Runs after any activity launched from here returns, so a study created in
        // NewStudyActivity shows up on return.
        if (preloader != null)
            preloader.dismiss();

        preloader = Utils.Preloader(this, R.string.getting_studies);

        // obtener los estudios
        switch (STUDIES_TYPE) {

            case 4:
                setBarTitle(R.string.lab_tests);
                CommonApp.controller().getLabStudies(user, PACIENT, getStudiesCallback);
                break;

            case 5:
                setBarTitle(R.string.image_exams);
                CommonApp.controller().getImageStudies(user, PACIENT, getStudiesCallback);
                break;

            case 6:
                setBarTitle(R.string.other_exams);
                CommonApp.controller().getOtherStudies(user, PACIENT, getStudiesCallback);
                break;

        }


    }


    @Override
    public void kickout() {
        super.kickout();
        // After the base class handles the session end, this screen also closes.
        finish();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved under the same key that onPostCreate reads back after recreation.
        outState.putParcelable(getString(R.string.patient_key), PACIENT);
        outState.putInt(STUDIES_TYPE_KEY, STUDIES_TYPE);
        super.onSaveInstanceState(outState);
    }




    /**
     * The dialog cannot be cancelled, so it closes only through its buttons. Only the positive
     * button finishes the screen with RESULT_CANCELED.
     */
    @OnClick({R2.id.cancelIcon, R2.id.cancelText})
    public void confirmCancel() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which==DialogInterface.BUTTON_POSITIVE) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        };


        AlertDialog.Builder builder = new AlertDialog.Builder(PacientTestsActivity.this);
        builder.setCancelable(false);
        builder.setMessage(R.string.r_u_sure_want_2_exit_health_info);
        builder.setPositiveButton(R.string.procced_modal, listener);
        builder.setNegativeButton(R.string.dismiss_modal, listener);
        builder.create().show();
    }



    @OnClick({R2.id.nextIcon, R2.id.nextText})
    public void launchNewStudyActivity() {
        Intent intent = new Intent(PacientTestsActivity.this, NewStudyActivity.class);

        // NewStudyActivity reads the type and patient from its static fields, so they are set
        // before the launch.
        NewStudyActivity.STUDIES_TYPE = STUDIES_TYPE;
        NewStudyActivity.PACIENT = PACIENT;

        startActivityForResult(intent, INTENT_NEW_STUDY);

    }




    // callback para obtener los estudios
    private class GetStudiesCallback implements ListCallback {
        @Override
        public void done(Exception e, ArrayList<?> list) {
            if (e != null) {
                studiesError(e);
            } else {
                // An empty list is passed on as null, which studiesSuccess takes to mean "no
                // studies".
                studiesSuccess(list.size()>0 ? list : null);
            }
        }
    }




    private void studiesSuccess(ArrayList<?> studies) {

        // The answer can arrive after the user has left, so a finishing activity's views are not
        // touched.
        if (isFinishing()) return;


        if (preloader != null && preloader.isShowing())
            preloader.dismiss();

        swipeContainer.setRefreshing(false);

        // On no studies only the label changes. The adapter is left as it is, so old rows
        // disappear only when refresh has already cleared them.
        if (studies == null) {
            noRegisteredStudies.setVisibility(View.VISIBLE);

        } else {

            noRegisteredStudies.setVisibility(View.GONE);

            // The rows are cleared before adding, so a repeated load replaces the list instead of
            // appending to it.
            adapter.clear();
            adapter.addStudies(studies);
            adapter.notifyDataSetChanged();
        }


    }




    private void studiesError(Exception e) {
        if (isFinishing()) return;

        if (preloader != null && preloader.isShowing())
            preloader.dismiss();

        swipeContainer.setRefreshing(false);

        // String.valueOf keeps a null exception message from reaching Log.e as null.
        Log.e("PacientTestsActivity ", String.valueOf(e.getMessage()));
        Utils.Toast(this, R.string.error_generic);

        // An auth failure also ends the session through kickout, which finishes this activity.
        if (e instanceof MethodAuthException)
            kickout();
    }






    /**
     * Called by the swipe listener. It clears the rows and shows both the preloader and the swipe
     * spinner until the callback stops them.
     */
    public void refresh() {
        if (preloader != null)
            preloader.dismiss();
        preloader = Utils.Preloader(this, R.string.getting_studies);

        adapter.clear();
        swipeContainer.setRefreshing(true);


        // obtener los estudios
        switch (STUDIES_TYPE) {

            case 4:
                setBarTitle(R.string.lab_tests);
                CommonApp.controller().getLabStudies(user, PACIENT, getStudiesCallback);
                break;

            case 5:
                setBarTitle(R.string.image_exams);
                CommonApp.controller().getImageStudies(user, PACIENT, getStudiesCallback);
                break;

            case 6:
                setBarTitle(R.string.other_exams);
                CommonApp.controller().getOtherStudies(user, PACIENT, getStudiesCallback);
                break;

        }

    }





    /**
     * Handed to the adapter. A null selection is ignored; anything else is cast to Study and
     * passed to StudyActivity through its static field before the launch.
     */
    private class StudySelected implements ObjectSelected {

        @Override
        public void select(Object object) {

            if (object==null)
                return;

            Study study = (Study) object;

            Intent intent = new Intent(PacientTestsActivity.this, StudyActivity.class);

            StudyActivity.PACIENT_STUDY = study;
            startActivity(intent);

        }


    }



}
