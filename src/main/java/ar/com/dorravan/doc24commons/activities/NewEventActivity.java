/*
 * Shows a form for adding one health-journal event for the patient held in the static PACIENT. It
 * loads event types from the app controller into a spinner and sends the completed event back
 * through the controller. onPostCreate fills the patient header, opens a preloader and requests
 * the types. EventTypesCallback and InsertCallback take the controller's results and pass them to
 * methods that switch to the UI thread before touching views. All requests share the one preloader
 * field, so each request dismisses the old dialog first and every result path dismisses it.
 */
package ar.com.dorravan.doc24commons.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSDatePicker;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.interfaces.Callback;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.model.EventType;
import ar.com.dorravan.doc24commons.model.JournalEvent;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class NewEventActivity extends AuthActivity {

	/** The Pacient to create the new medical history */
	public static User PACIENT = null;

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

	@BindView(R2.id.typeSpinner)
	Spinner spinner;

	@BindView(R2.id.datePicker)
	PSDatePicker datePicker;

	@BindView(R2.id.eventDetail)
	PSEditText eventDetail;

	/**
	 * Starts empty and is filled once the types arrive; each label comes from the EventType's
	 * toString, and insertStudy matches on that text.
	 */
	public ArrayAdapter<EventType> adapter;

	/**
	 * Created once in onCreate and reused for every request, so onPostCreate can pass them
	 * straight to the controller.
	 */
	private EventTypesCallback eventTypesCallback;

	private InsertCallback insertCallback;

	/**
	 * <p>dialog to show while requesting a webservice</p>
	 */
	private Dialog preloader;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_new_event);

		eventTypesCallback = new EventTypesCallback();
		insertCallback = new InsertCallback();
	}

	@Override
	protected void onPostCreate(final Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// A PACIENT that is already set wins; the bundle is read only when the static was cleared,
		// and setting the class loader lets the Parcelable User be rebuilt.
		if (PACIENT == null && savedInstanceState != null) {
			savedInstanceState.setClassLoader(this.getClassLoader());
			PACIENT = savedInstanceState.getParcelable(getString(R.string.patient_key));
		}

		// UI
		setBarTitle(R.string.health_journal);
		nextText.setText(R.string.accept);
		nextIcon.beCheck();

		// Paciente data
		pacientName.setText(String.format(this.getResources().getString(R.string.name_lastname), PACIENT.nombre, PACIENT.apellido));
		pacientId.setText(String.format(this.getResources().getString(R.string.dummy_document), PACIENT.tipo_identificacion, PACIENT.valor_identificacion));
		pacientAge.setText(String.format(this.getResources().getString(R.string.pacient_age_years), PACIENT.edad));
		// The photo loads only when picUrl passes Utils.isValid; otherwise the ImageView keeps its
		// layout content.
		if (Utils.isValid(PACIENT.picUrl))
			Picasso.with(this).load(PACIENT.picUrl).into(pacientPic);

		/** Types of options */
		if (preloader != null)
			preloader.dismiss();
		// Any earlier dialog is dismissed first so only one preloader is tracked; this one stays
		// up until getTypesError or getTypesSuccess closes it.
		preloader = Utils.Preloader(this, R.string.getting_event_types);

		CommonApp.controller().getEventTypes(user, eventTypesCallback);

		// An empty adapter is bound now and filled later by addAll in getTypesSuccess; the
		// drop-down resource styles only the opened list.
		adapter = new ArrayAdapter(this, R.layout.element_psspinner, new ArrayList<EventType>());
		adapter.setDropDownViewResource(R.layout.element_psspinner_open);
		spinner.setAdapter(adapter);
		spinner.setSelection(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		CommonApp.sendScreenToAnalytics(getApplication(), "Personal Health New Journal");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Dialog
		if (preloader != null && preloader.isShowing())
			preloader.dismiss();
	}

	@Override
	public void kickout() {
		super.kickout();
		// Reached from the error handlers when the controller reports a MethodAuthException;
		// finish closes the form after the base kickout.
		finish();
	}

	@Override
	public void onBackPressed() {
		// One listener serves both buttons; only the positive one finishes, with RESULT_CANCELED.
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				dialog.dismiss();

				if (which == DialogInterface.BUTTON_POSITIVE) {
					setResult(RESULT_CANCELED);
					NewEventActivity.this.finish();
				}
			}
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so back or an outside touch cannot close the dialog; a button must be
		// chosen.
		builder.setCancelable(false);
		builder.setMessage(R.string.r_u_sure_want_2_exit_new_event);
		builder.setPositiveButton(R.string.procced_modal, click);
		builder.setNegativeButton(R.string.dismiss_modal, click);
		builder.create().show();
	}

	@Override
	protected void onSaveInstanceState(Bundle out) {
		// Stored under patient_key so onPostCreate can restore it when PACIENT is null after
		// re-creation.
		out.putParcelable(getString(R.string.patient_key), PACIENT);
		super.onSaveInstanceState(out);
	}

	@OnClick({R2.id.nextIcon, R2.id.nextText})
	public void insertStudy() {
		JournalEvent event = new JournalEvent();

		// Obligatorios
		if (eventDetail.getText().toString().equals("")) {
			// Only an exactly empty detail is rejected; text made only of spaces passes.
			Utils.Toast(this, R.string.must_have_detail);
			return;
		} else
			event.observations = eventDetail.getText().toString();

		// The English locale keeps any month or day names in the study_date_format pattern
		// independent of the device language.
		event.date = new SimpleDateFormat(this.getString(R.string.study_date_format), Locale.ENGLISH).format(datePicker.getDate().getTime());

		if (spinner.getSelectedItem() == null)
			return;

		// The selected label is mapped to a numeric id; a label matching none of the four cases
		// leaves typeId as the JournalEvent constructor left it, since there is no default branch.
		switch (spinner.getSelectedItem().toString()) {
			case "SINTOMAS":
				event.typeId = 5;
				break;
			case "CIRUGIAS":
				event.typeId = 6;
				break;
			case "INTERNACION":
				event.typeId = 4;
				break;
			case "OTROS":
				event.typeId = 7;
				break;
		}

		/** Saving... */
		if (preloader != null)
			preloader.dismiss();
		// It stays up until insertError or insertSuccess dismisses it.
		preloader = Utils.Preloader(this, R.string.saving_event);

		CommonApp.controller().insertEvent(user, PACIENT, event, insertCallback);
	}

	@OnClick({R2.id.cancelIcon, R2.id.cancelText})
	public void confirmCancel() {
		// Gives the on-screen cancel icon and text the same confirmation as onBackPressed;
		// Dialog.BUTTON_POSITIVE is the constant inherited from DialogInterface.
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				dialog.dismiss();
				if (which == Dialog.BUTTON_POSITIVE) {
					setResult(RESULT_CANCELED);
					NewEventActivity.this.finish();
				}
			}
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setMessage(R.string.r_u_sure_want_2_exit_new_event);
		builder.setPositiveButton(R.string.procced_modal, click);
		builder.setNegativeButton(R.string.dismiss_modal, click);
		builder.create().show();
	}

	/*************************************************
	 * RESULT CALLBACKS
	 *************************************************/

	private class EventTypesCallback implements ListCallback {

		@Override
		public void done(final Exception e, final ArrayList<?> list) {
			if (e != null) {
				getTypesError(e);
				return;
			}
			// An empty list becomes null, so getTypesSuccess skips addAll but still refreshes; a
			// non-empty list is cast unchecked to EventType.
			getTypesSuccess(list.size() > 0 ? (ArrayList<EventType>) list : null);
		}
	}

	private void getTypesError(final Exception e) {
		// The dialog, toast and kickout touch views, so they are posted to the UI thread whatever
		// thread the controller calls back on.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// No dialog or toast is shown once the activity is closing.
				if (isFinishing())
					return;

				// Cerramos el Preloader
				if (preloader != null && preloader.isShowing())
					preloader.dismiss();

				// Asincrónicamente, mostramos el error
				Log.e("NewEventActivity ", String.valueOf(e.getMessage()));
				Utils.Toast(NewEventActivity.this, R.string.error_generic);

				// Only an auth failure closes the form; other errors leave it open with an empty
				// spinner.
				if (e instanceof MethodAuthException)
					kickout();
			}
		});
	}

	private void getTypesSuccess(final ArrayList<EventType> types) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isFinishing())
					return;

				// Cerramos el Preloader
				if (preloader != null && preloader.isShowing())
					preloader.dismiss();

				// Añadimos los tipos al spinner (null cuando no hay tipos)
				if (types != null)
					adapter.addAll(types);
				// Runs even when types is null, so the spinner redraws either way.
				adapter.notifyDataSetChanged();
			}
		});
	}

	// Insercion de evento OK o error

	private class InsertCallback implements Callback {

		@Override
		public void done(final Exception e) {
			// Any non-null exception goes to insertError; only a null one counts as success.
			if (e != null) {
				insertError(e);
				return;
			}
			insertSuccess();
		}
	}

	private void insertError(final Exception e) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isFinishing())
					return;

				// Cerramos el Preloader
				if (preloader != null && preloader.isShowing())
					preloader.dismiss();

				// Asincrónicamente, mostramos el error
				Log.e("NewEventActivity ", String.valueOf(e.getMessage()));
				Utils.Toast(NewEventActivity.this, R.string.error_generic);

				// On auth failure the form closes through kickout; other errors keep the typed
				// detail so accept can be tapped again.
				if (e instanceof MethodAuthException)
					kickout();
			}
		});
	}

	private void insertSuccess() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isFinishing())
					return;

				// Cerramos el Preloader
				if (preloader != null && preloader.isShowing())
					preloader.dismiss();

				// Notificación!
				Utils.Toast(NewEventActivity.this, R.string.event_saved);
				// Reached only after the controller reports success, so a failed save never closes
				// the form.
				NewEventActivity.this.finish();
			}
		});
	}
}
