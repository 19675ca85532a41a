/*
 * Lists the people linked to the current user through a ConsultationPacient view and routes each
 * selection. A null selection starts adding a person. A person with incomplete data gets a prompt
 * to complete it, and anyone else opens the editor. Every return from a launched activity rebuilds
 * the list view. A successful completion first updates the session user. Adding a person is a
 * dialog fragment or a separate activity depending on CommonApp.BRAND.
 */
package ar.com.dorravan.doc24commons.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.fragments.AddPersonFragment;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.views.ConsultationPacient;

import butterknife.BindView;

public class PacientsListActivity extends AuthActivity {

    /**
     * Of the three request codes, onActivityResult compares only INTENT_COMPLETE_PERSON_DATA; the
     * other two just label their launches.
     */
    private static final int INTENT_ADDPERSON = 2;
    private static final int INTENT_EDIT_PERSON = 3;
    private static final int INTENT_COMPLETE_PERSON_DATA = 19;

    // vistas
    @BindView(R2.id.pacientsLayout)
    LinearLayout pacientsLayout;


    // misc
    private ConsultationPacient pacientsView;
    private PacientSelected pacientSelected;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pacients_list);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);


        // ocultar boton de la derecha
        if (simpleRightIcon!=null)
            simpleRightIcon.setVisibility(View.GONE);


        // añadir titulo a la barra
        setBarTitle(R.string.people_asoc);


        // Created before addPacientsView, which hands it to the list view.
        pacientSelected = new PacientSelected();

        addPacientsView();


    }






    @Override
    protected void onResume() {
        super.onResume();

        // analytics
        CommonApp.sendScreenToAnalytics(getApplication(), "Patient List");

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list view may be showing its own preloader, which is dismissed here so it does not
        // stay on a destroyed activity.
        if (pacientsView != null)
            pacientsView.dismissPreloader();
    }


    @Override
    public void kickout() {
        super.kickout();
        finish();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // el paciente actualizó sus datos? entonces actualizar la sesión
        if (requestCode==INTENT_COMPLETE_PERSON_DATA && resultCode == Activity.RESULT_OK) {
            CommonApp.controller().updateUser(EditPersonActivity.PACIENT);
            user = CommonApp.controller().getCurrentUser();
        }

        // Runs for every result, including cancelled ones, so the list is always rebuilt after
        // returning.
        reAddPacientsView();
    }





    private void addPacientsView() {

        // Built with the inherited user field, which is why onActivityResult refreshes user before
        // rebuilding.
        pacientsView = new ConsultationPacient(this, null, user, pacientSelected);
        pacientsView.init();
        pacientsView.disableRefresh(true); // desabilitar refresh desde esta activity

        pacientsLayout.addView(pacientsView.view());

    }




    // cuando el usuario (paciente) aún no ha completado sus datos se presentará un diálogo
    // para que pueda editarlos
    private void completeUserInfo(User object) {
        // Without a current user nothing is launched and the prompt simply ends.
        User currentUser = CommonApp.controller().getCurrentUser();

        if (currentUser != null ) {

            // The person gets the account's id and email copied in before being handed to the
            // editor.
            object.id_usuario = currentUser.id_usuario;
            object.email = currentUser.email;

            Intent intent = new Intent(this, EditPersonActivity.class);

            EditPersonActivity.PACIENT = object;

            // main_person tells EditPersonActivity whether the person being completed is the
            // account's own person.
            if (currentUser.id_persona == object.id_persona)
                intent.putExtra("main_person", true);
            else
                intent.putExtra("main_person", false);


            startActivityForResult(intent, INTENT_COMPLETE_PERSON_DATA);
        }
    }





   /**
    * For brand 2 the person is added in a dialog fragment. No activity result comes back from it,
    * so onActivityResult does not rebuild the list on that path.
    */
   public void newPacient() {

       Intent intent;

       // para la marca 2 el alta de persona se hace en un diálogo
       if (CommonApp.BRAND == 2) {


           FragmentManager fm = getSupportFragmentManager();
           AddPersonFragment addPersonFragment = new AddPersonFragment();
           addPersonFragment.show(fm, "");

       } else {
           intent = new Intent(this, AddPersonActivity.class);
           startActivityForResult(intent, INTENT_ADDPERSON);
       }

   }




    public void selectPacient(User patience) {

        Intent intent = new Intent(this, EditPersonActivity.class);
        EditPersonActivity.PACIENT = patience;
        startActivityForResult(intent, INTENT_EDIT_PERSON);

    }







    // cuando la escuchadora de la lista de pacientes recibe un click
    private class PacientSelected implements ObjectSelected {
        @Override
        public void select(final Object object) {


            // The list reports null to mean "add a new person".
            if (object==null) {
                newPacient();
                return;
            }


            User user = (User) object;
            // complete equal to 0 marks missing data. The prompt cannot be cancelled and has only
            // a positive button, so closing it always leads to completeUserInfo.
            if (user.complete == 0){

                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which==DialogInterface.BUTTON_POSITIVE) {
                            completeUserInfo((User) object );
                        }
                    }
                };


                AlertDialog.Builder builder = new AlertDialog.Builder(PacientsListActivity.this);
                builder.setCancelable(false);
                builder.setMessage(R.string.complete_user_info);
                builder.setPositiveButton(R.string.confirm_data, listener);
                builder.create().show();


            }
            else selectPacient(user);
        }
    }





    /**
     * The old view is removed before a new one is added, so the layout never holds two lists.
     */
    public void reAddPacientsView() {
        if (pacientsView != null)
            pacientsLayout.removeView(pacientsView.view());
        addPacientsView();
    }



}
