/*
 * Shows a patient's header data along with their weight, height and BMI, and lets the user edit
 * and save weight and height. The patient comes from the static PACIENT, which must be non-null by
 * onPostCreate. onPostCreate fills the header and starts getPersonInfo, and PersonInfoCallback
 * then fills the fields. The next controls switch between read mode and edit mode through
 * editData; a second tap validates the input and calls insertParams, after which InsertCallback
 * either finishes the screen or returns it to read mode. A single preloader field tracks the
 * progress dialog, and every callback path dismisses it.
 */
package ar.com.dorravan.doc24commons.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSParams;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.interfaces.Callback;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.model.PersonInfo;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ParamsActivity extends AuthActivity {
	public Context context;
	/**
	 * Static, so it is shared with whatever code sets it before this screen starts and it outlives
	 * single instances. It is saved in onSaveInstanceState and restored in onPostCreate only when
	 * it has been lost.
	 */
	public static User PACIENT;
	/**
	 * Starts empty in onCreate and is replaced by the loaded record in personSuccess. It then
	 * receives the edited weight and height before insertParams sends it.
	 */
	public PersonInfo pacientInfo;
    /**
     * Holds at most one progress dialog; each new request dismisses the previous dialog before
     * assigning a new one.
     */
    private Dialog preloader;

	@BindView(R2.id.pacientPic) ImageView pacientPic;
	@BindView(R2.id.pacientName) PSTextView pacientName;
	@BindView(R2.id.pacientAge) PSTextView pacientAge;
	@BindView(R2.id.pacientId) PSTextView pacientId;

	@BindView(R2.id.nextText) PSTextView nextText;
	@BindView(R2.id.nextIcon) PSBarIcon nextIcon;

	@BindView(R2.id.cancelText) PSTextView cancelText;
	@BindView(R2.id.cancelIcon) PSBarIcon cancelIcon;

    @BindView(R2.id.pacientWeight) PSParams weight;
    @BindView(R2.id.pacientHeight) PSParams height;
    @BindView(R2.id.pacientBMI) PSParams bmi;

    private PersonInfoCallback personInfoCallback;
    private InsertCallback insertCallback;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_params);

        personInfoCallback = new PersonInfoCallback();
        insertCallback = new InsertCallback();

        pacientInfo = new PersonInfo();

    }

	@Override protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

        // The saved bundle is read only when the static is null, as after the process was
        // recreated; a static that is still set takes priority over the saved copy. setClassLoader
        // lets the bundle rebuild the User parcelable with this app's classes.
        if (PACIENT == null && savedInstanceState != null){
            savedInstanceState.setClassLoader(getClassLoader());
            PACIENT = savedInstanceState.getParcelable(getString(R.string.patient_key));
        }

        if (simpleRightIcon != null) simpleRightIcon.setVisibility(View.GONE);

		setBarTitle(R.string.params);

		// The screen opens in read mode: a pencil icon with the edit label, and the cancel
		// controls hidden until editData enters edit mode.
		nextText.setText(R.string.edit);
		nextIcon.bePencil();

		cancelText.setVisibility(View.INVISIBLE);
		cancelIcon.setVisibility(View.INVISIBLE);

		pacientName.setText(String.format(getResources().getString(R.string.name_lastname), PACIENT.nombre, PACIENT.apellido));
		pacientId.setText(String.format(getResources().getString(R.string.dummy_document),
			PACIENT.tipo_identificacion, PACIENT.valor_identificacion));
		pacientAge.setText(String.format(getResources().getString(R.string.pacient_age_years), PACIENT.edad));

		if (Utils.isValid(PACIENT.picUrl))
			Picasso.with(this).load(PACIENT.picUrl).into(pacientPic);

        weight.setParamTitle(R.string.weight);
        // The resource color is an ARGB int, so for an opaque color such as 0xFF333333 the title
        // color string becomes "#ff333333".
        weight.setTitleColor("#" + Integer.toHexString(ContextCompat.getColor(this, R.color.colorTextPatientHistory)));
        height.setParamTitle(R.string.height);
        height.setTitleColor("#" + Integer.toHexString(ContextCompat.getColor(this, R.color.colorTextPatientHistory)));
        bmi.setParamTitle(R.string.bmi);
        bmi.setTitleColor("#" + Integer.toHexString(ContextCompat.getColor(this, R.color.colorTextPatientHistory)));
        if (preloader != null)
            preloader.dismiss();
        preloader = Utils.Preloader(this, R.string.getting_personal_info);
        // The answer arrives in personInfoCallback, which dismisses the preloader and then fills
        // the fields or reports the error.
        CommonApp.controller().getPersonInfo(user, PACIENT, personInfoCallback);
	}

	@Override protected void onResume() {
		super.onResume();
		CommonApp.sendScreenToAnalytics(getApplication(), "Personal Health Params");
	}

	@Override protected void onDestroy() {
		super.onDestroy();
        // Dismissing here keeps a dialog from staying attached to a window that is being
        // destroyed.
        if (preloader != null && preloader.isShowing())
            preloader.dismiss();
	}

	@Override public void kickout() {
		super.kickout();
		finish();
	}

    @Override protected void onSaveInstanceState(Bundle outState) {
        // Stores the static patient so that onPostCreate can recover it if the static has been
        // cleared by the time the activity is recreated.
        outState.putParcelable(getString(R.string.patient_key), PACIENT);
        super.onSaveInstanceState(outState);
    }

	@Override public void onBackPressed() {
		// Back behaves like the cancel controls and asks for confirmation instead of closing at
		// once.
		confirmCancel(); // no llamar a finish()
	}

	// dialog ok: return 0
	@OnClick({R2.id.cancelText, R2.id.cancelIcon, R2.id.backBtt})
	public void confirmCancel() {
		// Both buttons share this listener. Only the positive button sets RESULT_CANCELED and
		// closes the screen; the negative button just closes the dialog and leaves the editing
		// state untouched.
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
		// Not cancelable, so touching outside the dialog or pressing back cannot close it without
		// a choice.
		builder.setCancelable(false);
		builder.setMessage(R.string.r_u_sure_want_2_exit_health_info);
		builder.setPositiveButton(R.string.procced_modal, dialogListener);
		builder.setNegativeButton(R.string.dismiss_modal, dialogListener);
		builder.create().show();
	}

    @OnClick({R2.id.nextText, R2.id.nextIcon})
    public void editData() {
        // Whether the weight field is editable serves as the mode flag. False means read mode, so
        // this tap enters edit mode; true means the user is saving.
        Boolean paramStatus = weight.isParamEnabled();
        if (paramStatus) {
            // Checks run in order and stop at the first failure, each with its own toast: empty
            // weight, empty height, weight outside 0.5 to 400, height outside 40 to 250. For
            // example, weight "72" with height "1.75" passes the empty checks but fails the height
            // range, because 1.75 < 40.
            if (weight.getParamValue().isEmpty()) {
                Utils.Toast(this, R.string.must_have_weight);
            } else if (height.getParamValue().isEmpty()) {
                Utils.Toast(this, R.string.must_have_height);
            } else {
                // Values are stored in pacientInfo before the range checks, so a rejected value
                // stays in the object until the next attempt overwrites it.
                try {
                    pacientInfo.weight = Double.valueOf(weight.getParamValue());
                } catch (NumberFormatException nfe) {
                    Utils.Toast(this, R.string.weight_between_max_min_values);
                    return;
                }
                try {
                    pacientInfo.height = Double.valueOf(height.getParamValue());
                } catch (NumberFormatException nfe) {
                    Utils.Toast(this, R.string.height_between_max_min_values);
                    return;
                }
                if (pacientInfo.weight < 0.5 || pacientInfo.weight > 400) {
                    Utils.Toast(this, R.string.weight_between_max_min_values);
                } else if (pacientInfo.height < 40 || pacientInfo.height > 250) {
                    Utils.Toast(this, R.string.height_between_max_min_values);
                } else {
                    cancelText.setVisibility(View.INVISIBLE);
                    cancelIcon.setVisibility(View.INVISIBLE);
                    // The BMI is shown at once from the edited values, before the save finishes;
                    // the cancel controls are hidden while the save is pending.
                    bmi.setParamValue(String.format("%s", pacientInfo.getBMI()));
                    if (preloader != null)
                        preloader.dismiss();
                    preloader = Utils.Preloader(this, R.string.saving_params);
                    CommonApp.controller().insertParams(user, PACIENT, pacientInfo, insertCallback);
                }
            }
        } else {
            // Enters edit mode: check icon and save label, cancel controls shown, both fields
            // enabled, and focus and keyboard on weight. Height gets the done IME action because
            // it is the last field.
            nextIcon.beCheck();
            nextText.setText(R.string.save_changes);
            cancelText.setVisibility(View.VISIBLE);
            cancelIcon.setVisibility(View.VISIBLE);
            weight.setParamEnabled(true);
            height.setParamEnabled(true);
            weight.getParamET().requestFocus();
            height.getParamET().setImeOptions(EditorInfo.IME_ACTION_DONE);

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(weight.getParamET(), 0);
        }
    }

    private class PersonInfoCallback implements ListCallback {
        /**
         * An error goes to personError. Otherwise the first item goes to personSuccess, or null
         * when the list is empty.
         */
        public void done(Exception e, final ArrayList<?> items) {
            if (e != null)
                personError(e);
            else {
                personSuccess(items.size() > 0 ? (PersonInfo) items.get(0) : null);
            }
        }
    }

    private void personSuccess(final PersonInfo personInfo) {
        // Callbacks can arrive after the user has left the screen; returning here avoids touching
        // a finishing activity.
        if (isFinishing()) {
            return;
        }
        if (preloader != null && preloader.isShowing())
            preloader.dismiss();
        // With no record, the preloader is closed and the fields stay blank.
        if (personInfo == null)
            return;

        pacientInfo = personInfo;
        // Zero counts as "no value": that field is left blank, and the BMI is shown only when both
        // weight and height are non-zero.
        if (pacientInfo.weight != 0)
            weight.setParamValue(String.format("%s", pacientInfo.weight));
        if (pacientInfo.height != 0)
            height.setParamValue(String.format("%s", pacientInfo.height));
        if (pacientInfo.weight != 0 && pacientInfo.height != 0)
            bmi.setParamValue(String.format("%s", pacientInfo.getBMI()));
    }

    private void personError(final Exception e) {
        if (isFinishing()) {
            return;
        }
        if (preloader != null && preloader.isShowing())
            preloader.dismiss();
        Log.e("ParamsActivity ", String.valueOf(e.getMessage()));
        Utils.Toast(this, R.string.error_generic);
        // A MethodAuthException is treated as a lost session. After the toast the user is kicked
        // out, and the kickout override also finishes this screen.
        if (e instanceof MethodAuthException)
            kickout();
    }


    private class InsertCallback implements Callback {
        public void done(Exception e) {
            if (e != null)
                insertError(e);
            else
                insertSuccess();
        }
    }


    private void insertSuccess() {
        if (isFinishing()) {
            return;
        }
        if (preloader != null && preloader.isShowing())
            preloader.dismiss();
        Utils.Toast(this, getString(R.string.data_updated_ok));
        // Returns the controls to read mode and then finishes; no result code is set on this path.
        weight.setParamEnabled(false);
        height.setParamEnabled(false);
        nextText.setText(R.string.edit);
        nextIcon.bePencil();
        finish();
    }
    private void insertError(final Exception e) {
        if (isFinishing()) {
            return;
        }
        if (preloader != null && preloader.isShowing())
            preloader.dismiss();
        Log.e("ParamsActivity ", String.valueOf(e.getMessage()));
        Utils.Toast(this, R.string.error_generic);
        if (e instanceof MethodAuthException)
            kickout();
        // After a failed save the screen goes back to read mode but keeps the typed values in the
        // fields. The cancel controls stay hidden, as editData left them before saving.
        weight.setParamEnabled(false);
        height.setParamEnabled(false);
        nextText.setText(R.string.edit);
        nextIcon.bePencil();
    }
}
