/*
 * Lets the user pick a patient whose consultation history should open, using a ConsultationPacient
 * list placed inside historyLayout. Choices come back through PacientSelected: null means "add a
 * person", and a User opens PacientHistoryActivity. onActivityResult rebuilds the patient list
 * after a person is added or completed. It can also close this screen when the history screen
 * returns cancelled. Patients are passed to the next screens through static PACIENT fields that
 * are set just before each start.
 */
package ar.com.dorravan.doc24commons.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.views.ConsultationPacient;

import butterknife.BindView;
import butterknife.OnClick;

public class ConsultationHistoryActivity extends AuthActivity
{
    /**
     * Request codes that onActivityResult uses to tell the three child screens apart.
     */
    private static final int INTENT_COMPLETE_PERSON_DATA = 19;
    private static final int INTENT_ADDPERSON = 2;
    private static final int INTENT_PERSONHISTORY = 3;
    
    @BindView(R2.id.nextIcon)
    PSBarIcon nextIcon;
    @BindView(R2.id.nextText)
    PSTextView nextText;

    @BindView(R2.id.historyLayout)
    LinearLayout historyLayout;

    @BindView(R2.id.selectPersonTitle)
    public TextView selectPersonTitle;

    /**
     * Created in onCreate so it exists when onPostCreate gives it to ConsultationPacient.
     */
    private PacientSelected pacientSelected;
    /**
     * The current patient list; reAddPcientsView replaces it as a whole instead of updating it.
     */
    private ConsultationPacient pacientsView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_consultation_history);
        pacientSelected = new PacientSelected();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

        setBarTitle(R.string.consultation_history);

        if(simpleRightIcon != null) {
            simpleRightIcon.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the space these items take in the bar.
        nextIcon.setVisibility(View.INVISIBLE);
        nextText.setVisibility(View.INVISIBLE);

        // init must run before view() is added to the layout.
        pacientsView = new ConsultationPacient(this, null, user, pacientSelected);
        pacientsView.init();
        historyLayout.addView(pacientsView.view());
        // findViewById searches the newly added list too, so this must come after addView; the
        // list's own title is hidden in favour of selectPersonTitle.
        View layoutSelector = historyLayout.findViewById(R.id.pacientsListTitle);
        layoutSelector.setVisibility(View.GONE);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        CommonApp.sendScreenToAnalytics(getApplication(), "Consultation History");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Closes the list's preloader so its dialog is not leaked. The null check covers a destroy
        // before onPostCreate ran.
        if(pacientsView != null) {
            pacientsView.dismissPreloader();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK rebuilds the list; a cancelled add leaves it as it is.
        if(requestCode == INTENT_ADDPERSON && resultCode == Activity.RESULT_OK) {
            reAddPcientsView();
        }  else if (requestCode == INTENT_COMPLETE_PERSON_DATA && resultCode == Activity.RESULT_OK) {
            // The edited person is stored through the controller first, and the user is read again
            // afterwards so the rebuilt list shows the changes.
            CommonApp.controller().updateUser(EditPersonActivity.PACIENT);
            user = CommonApp.controller().getCurrentUser();
            reAddPcientsView();
        } else if(requestCode == INTENT_PERSONHISTORY && resultCode == Activity.RESULT_CANCELED && CommonApp.BRAND == 20) {
            finish();
        }
    }

    @OnClick({R2.id.cancelIcon, R2.id.cancelText})
    public void confirmCancel()
    {
        // One listener serves both buttons. It always dismisses the dialog, and only the positive
        // button finishes with RESULT_CANCELED.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();

                if(which == DialogInterface.BUTTON_POSITIVE) {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Not cancelable, so the user must pick one of the two buttons.
        builder.setCancelable(false);
        builder.setMessage(R.string.r_u_sure_want_2_exit_consultation_history);
        builder.setPositiveButton(R.string.procced_modal, listener);
        builder.setNegativeButton(R.string.dismiss_modal, listener);
        builder.create().show();
    }

    private void reAddPcientsView() {
        // The old list is removed before the new one is added; otherwise two lists would stack in
        // historyLayout.
        historyLayout.removeView(pacientsView.view());
        pacientsView = new ConsultationPacient(this, null, user, pacientSelected);
        pacientsView.init();
        historyLayout.addView(pacientsView.view());
        View layoutSelector = historyLayout.findViewById(R.id.pacientsListTitle);
        layoutSelector.setVisibility(View.GONE);
    }

    /**
     * Copies id_usuario and email from the current user into the patient and hands it to
     * EditPersonActivity for completion. Nothing happens when there is no current user.
     */
    private void completeUserInfo(User pacient)
    {
        User user = CommonApp.controller().getCurrentUser();
        if (user != null) {
            pacient.id_usuario = user.id_usuario;
            pacient.email = user.email;
            Intent intent = new Intent(ConsultationHistoryActivity.this, EditPersonActivity.class);
            EditPersonActivity.PACIENT = pacient;
            // main_person is true only when the patient is the account's own person.
            if (user.id_persona == pacient.id_persona)
                intent.putExtra("main_person", true);
            else
                intent.putExtra("main_person", false);
            startActivityForResult(intent, INTENT_COMPLETE_PERSON_DATA);
        }
    }

    //
    // View events
    //
    public void newPacient()
    {
        Intent intent = new Intent(this, AddPersonActivity.class);
        startActivityForResult(intent, INTENT_ADDPERSON);
    }

    public void selectPacient(User pacient)
    {
        Intent intent = new Intent(ConsultationHistoryActivity.this, PacientHistoryActivity.class);
        // Must be set before the start, because the history screen reads the patient from this
        // static field.
        PacientHistoryActivity.PACIENT = pacient;
        startActivityForResult(intent, INTENT_PERSONHISTORY);
    }

    private class PacientSelected implements ObjectSelected
    {
        @Override
        public void select(Object pacient)
        {
            // A null selection stands for the add-person entry in the list.
            if(pacient == null) {
                newPacient();
            }
            else {
                selectPacient((User) pacient);
            }
        }
    }
}
