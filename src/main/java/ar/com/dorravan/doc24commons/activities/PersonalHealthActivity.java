/*
 * Lists the user's patients through a ConsultationPacient view placed inside personalHealthLayout,
 * and routes a selection either to adding a person or to opening that patient's health
 * information. PacientSelected receives each selection: null means add, and any other value is a
 * User. Successful returns from adding a person or completing person data rebuild the list so that
 * it reflects the change. The next controls are hidden, leaving cancel and back, which both ask
 * for confirmation.
 */
package ar.com.dorravan.doc24commons.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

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

public class PersonalHealthActivity extends AuthActivity {
	/**
	 * Request codes for startActivityForResult. onActivityResult reacts only to INTENT_ADDPERSON
	 * and INTENT_COMPLETE_PERSON_DATA with RESULT_OK; a result for INTENT_UPDATEINFO leaves the
	 * list as it is.
	 */
	private final static int INTENT_ADDPERSON = 17;
	private final static int INTENT_UPDATEINFO = 18;
    private final static int INTENT_COMPLETE_PERSON_DATA= 19;


    private ConsultationPacient pacientsView;

    @BindView(R2.id.personalHealthLayout) LinearLayout personalHealth;

    @BindView(R2.id.nextIcon) PSBarIcon nextIcon;
    @BindView(R2.id.cancelIcon) PSBarIcon cancelIcon;
    @BindView(R2.id.nextText) PSTextView nextText;
    @BindView(R2.id.cancelText) PSTextView cancelText;

	private PacientSelected pacientSelected;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_health);
        pacientSelected = new PacientSelected();
	}

	@Override protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (simpleRightIcon != null) simpleRightIcon.setVisibility(View.GONE);
		setBarTitle(R.string.personal_health_reg);
        // The list receives the current user and the shared selection callback, so its clicks
        // reach PacientSelected.
        pacientsView = new ConsultationPacient(this, null, user, pacientSelected);
        pacientsView.init();
        personalHealth.addView(pacientsView.view());
        // The list's own title row is looked up after addView, because it is found through
        // personalHealth only once the list view is attached; it is then hidden on this screen.
        View pacientsViewHeader = personalHealth.findViewById(R.id.pacientsListTitle);
        pacientsViewHeader.setVisibility(View.GONE);
        nextIcon.setVisibility(View.INVISIBLE);
        nextText.setVisibility(View.INVISIBLE);

	}

	@Override protected void onResume() {
		super.onResume();
		CommonApp.sendScreenToAnalytics(getApplication(), "Personal Health Patient");
	}

	@Override protected void onDestroy() {
		super.onDestroy();
        // The list view owns its own progress dialog, which must be closed along with the screen.
        if (pacientsView != null)
            pacientsView.dismissPreloader();
	}

	@Override protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == INTENT_ADDPERSON && resultCode == RESULT_OK)
			reAddPcientsView();
		else if (requestCode == INTENT_COMPLETE_PERSON_DATA && resultCode == RESULT_OK) {
			// The patient edited by EditPersonActivity is written back through the controller.
			// user is then re-read so that the rebuilt list uses the updated data.
			CommonApp.controller().updateUser(EditPersonActivity.PACIENT);
            user = CommonApp.controller().getCurrentUser();
            reAddPcientsView();
        }

	}

	@Override public void onBackPressed() {
        confirmCancel(); // no llamar a finish()
	}

    // dialog ok: return 0
    @OnClick({R2.id.cancelText, R2.id.cancelIcon, R2.id.backBtt})
    public void confirmCancel() {
        DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(R.string.r_u_sure_want_2_exit_phr);
        builder.setPositiveButton(R.string.procced_modal, dialogListener);
        builder.setNegativeButton(R.string.dismiss_modal, dialogListener);
        builder.create().show();
    }

	/**
	 * Replaces the list instead of updating it. The old view is removed, and a new
	 * ConsultationPacient is built with the current user and the same callback. Removing first
	 * means findViewById can find only the new title row, which is hidden again.
	 */
	private void reAddPcientsView(){
        personalHealth.removeView(pacientsView.view());
        pacientsView = new ConsultationPacient(this, null, user, pacientSelected);
        pacientsView.init();
        personalHealth.addView(pacientsView.view());
        View pacientsViewHeader = personalHealth.findViewById(R.id.pacientsListTitle);
        pacientsViewHeader.setVisibility(View.GONE);
	}

	public void newPacient() {
		startActivityForResult(new Intent(this, AddPersonActivity.class), INTENT_ADDPERSON);
	}

	public void selectPacient(final User patient) {
        Intent callIntent = new Intent(PersonalHealthActivity.this, HealthInformationActivity.class);
        // The patient travels through a static field rather than the intent, so it is set before
        // the activity is started.
        HealthInformationActivity.PACIENT = patient;
		startActivityForResult(callIntent,INTENT_UPDATEINFO);

	}

    private class PacientSelected implements ObjectSelected {
        public void select(final Object pacient) {
            // A null selection means the add-person entry; anything else is cast to User and
            // opened.
            if (pacient == null)
                newPacient();
            else
                selectPacient((User) pacient);
        }
    }
}
