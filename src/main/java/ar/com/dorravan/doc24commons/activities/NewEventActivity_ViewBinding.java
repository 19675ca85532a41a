/*
 * Looks up the views of NewEventActivity's layout, stores them in the activity's bound fields and
 * attaches click listeners. nextIcon and nextText call insertStudy, and cancelIcon and cancelText
 * call confirmCancel. The four clickable views are also kept here so unbind can detach them.
 * unbind clears the activity fields and the listeners, then calls the base unbind, and it may run
 * only once per binding.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSDatePicker;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewEventActivity_ViewBinding extends BaseActivity_ViewBinding {
	private NewEventActivity target;

	private View nextIconView;
	private View nextTextView;
	private View cancelIconView;
	private View cancelTextView;

	/**
	 * Uses the window's decor view as the root, so lookups search the whole activity content.
	 */
	public NewEventActivity_ViewBinding(NewEventActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public NewEventActivity_ViewBinding(final NewEventActivity target, View source) {
		// The base binding runs first and binds whatever the parent class declares.
		super(target, source);

		this.target = target;

		// findRequiredViewAsType fails when the id is absent or the view has another type, so the
		// layout and the field types must match.
		target.pacientPic = Utils.findRequiredViewAsType(source, R.id.pacientPic, "field 'pacientPic'", ImageView.class);
		target.pacientName = Utils.findRequiredViewAsType(source, R.id.pacientName, "field 'pacientName'", PSTextView.class);
		target.pacientId = Utils.findRequiredViewAsType(source, R.id.pacientId, "field 'pacientId'", PSTextView.class);
		target.pacientAge = Utils.findRequiredViewAsType(source, R.id.pacientAge, "field 'pacientAge'", PSTextView.class);

		View view;
		// The description names both the field and the method and appears in the error if the view
		// is missing.
		view = Utils.findRequiredView(source, R.id.nextIcon, "field 'nextIcon' and method 'insertStudy'");
		target.nextIcon = Utils.castView(view, R.id.nextIcon, "field 'nextIcon'", PSBarIcon.class);
		nextIconView = view;
		// DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
		// does not call insertStudy twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.insertStudy();
			}
		});

		view = Utils.findRequiredView(source, R.id.nextText, "field 'nextText' and method 'insertStudy'");
		target.nextText = Utils.castView(view, R.id.nextText, "field 'nextText'", PSTextView.class);
		nextTextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.insertStudy();
			}
		});

		target.spinner = Utils.findRequiredViewAsType(source, R.id.typeSpinner, "field 'spinner'", Spinner.class);

		target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", PSDatePicker.class);
		target.eventDetail = Utils.findRequiredViewAsType(source, R.id.eventDetail, "field 'eventDetail'", PSEditText.class);

		// The cancel views have no fields in the activity, only this click binding.
		view = Utils.findRequiredView(source, R.id.cancelIcon, "method 'confirmCancel'");
		cancelIconView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.confirmCancel();
			}
		});

		view = Utils.findRequiredView(source, R.id.cancelText, "method 'confirmCancel'");
		cancelTextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.confirmCancel();
			}
		});
	}

	@Override
	public void unbind() {
		NewEventActivity target = this.target;
		// Nulling target right after the check makes a second unbind throw.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.pacientPic = null;
		target.pacientName = null;
		target.pacientId = null;
		target.pacientAge = null;
		target.nextIcon = null;
		target.nextText = null;
		target.spinner = null;

		target.datePicker = null;
		target.eventDetail = null;

		// Detaching the listeners drops the references from the views to this binding and its
		// activity.
		nextIconView.setOnClickListener(null);
		nextIconView = null;
		nextTextView.setOnClickListener(null);
		nextTextView = null;
		cancelIconView.setOnClickListener(null);
		cancelIconView = null;
		cancelTextView.setOnClickListener(null);
		cancelTextView = null;

		// The base unbind runs last, after this class's own fields are cleared.
		super.unbind();
	}
}
