/*
 * Connects SignupActivity's annotated fields and click handlers to the views under a root, using
 * ButterKnife helpers that find each required id and cast it to the field's type. The next icon
 * and text both call footerNext, the cancel icon and text both call confirmCancel, and the scan
 * button calls cancelScan, each through a debouncing listener. The clicked views are kept so that
 * unbind can remove their listeners and clear the activity's fields before releasing the base
 * binding.
 */
package ar.com.dorravan.ospat.activities;

import android.view.View;
import android.widget.LinearLayout;

import ar.com.dorravan.doc24commons.activities.BaseActivity_ViewBinding;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.utils.CameraSourcePreview;
import ar.com.dorravan.doc24commons.utils.GraphicOverlay;
import ar.com.dorravan.ospat.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignupActivity_ViewBinding extends BaseActivity_ViewBinding {
	/**
	 * Set to null by unbind, so a second unbind throws.
	 */
	private SignupActivity target;

	/**
	 * Kept only so unbind can remove the click listeners.
	 */
	private View nextIconView;
	private View nextTextView;
	private View cancelIconView;
	private View cancelTextView;
	private View cancelScanView;
	
	public SignupActivity_ViewBinding(SignupActivity target) {
		// Uses the window's decor view as the root, so ids anywhere in the activity layout are
		// found.
		this(target, target.getWindow().getDecorView());
	}

	public SignupActivity_ViewBinding(final SignupActivity target, View source) {
		super(target, source);
		
		this.target = target;

		// findRequiredView throws with the quoted description when the id is missing from the
		// layout.
		target.signupLayout = Utils.findRequiredViewAsType(source, R.id.signupLayout, "field 'signupLayout'", LinearLayout.class);

		View nextIcon = Utils.findRequiredView(source, R.id.nextIcon, "field 'nextIcon' and method 'footerNext'");
		target.nextIcon = Utils.castView(nextIcon, R.id.nextIcon, "field 'nextIcon'", PSBarIcon.class);
		nextIconView = nextIcon;

		// The debouncing listener suppresses repeated clicks in quick succession, so a double tap
		// does not call footerNext twice.
		nextIcon.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.footerNext(p0);
			}
		});

		View nextText = Utils.findRequiredView(source, R.id.nextText, "field 'nextText' and method 'footerNext'");
		target.nextText = Utils.castView(nextText, R.id.nextText, "field 'nextText'", PSTextView.class);
		nextTextView = nextText;

		nextText.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.footerNext(p0);
			}
		});

		View cancelIcon = Utils.findRequiredView(source, R.id.cancelIcon, "field 'cancelIcon' and method 'confirmCancel'");
		// No cast is needed because the field is declared as a plain View.
		target.cancelIcon = cancelIcon;
		cancelIconView = cancelIcon;

		cancelIcon.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.confirmCancel();
			}
		});

		View cancelText = Utils.findRequiredView(source, R.id.cancelText, "field 'cancelText' and method 'confirmCancel'");
		target.cancelText = cancelText;
		cancelTextView = cancelText;

		cancelText.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.confirmCancel();
			}
		});

		target.mPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreview'", CameraSourcePreview.class);
		target.mGraphicOverlay = Utils.findRequiredViewAsType(source, R.id.faceOverlay, "field 'mGraphicOverlay'", GraphicOverlay.class);

		View cancelScan = Utils.findRequiredView(source, R.id.cancelScan, "field 'cancelScan' and method 'cancelScan'");
		target.cancelScan = Utils.castView(cancelScan, R.id.cancelScan, "field 'cancelScan'", PSBarIcon.class);
		cancelScanView = cancelScan;

		cancelScan.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.cancelScan();
			}
		});

		target.codeBorder = Utils.findRequiredView(source, R.id.codeBorder, "field 'codeBorder'");
	}

	@Override
	public void unbind() {
		SignupActivity target = this.target;
		// Clearing target first makes any later unbind fail fast.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.signupLayout = null;
		target.nextIcon = null;
		target.nextText = null;
		target.cancelIcon = null;
		target.cancelText = null;
		target.mPreview = null;
		target.mGraphicOverlay = null;
		target.cancelScan = null;
		target.codeBorder = null;

		nextIconView.setOnClickListener(null);
		nextIconView = null;

		nextTextView.setOnClickListener(null);
		nextTextView = null;

		cancelIconView.setOnClickListener(null);
		cancelIconView = null;

		cancelTextView.setOnClickListener(null);
		cancelTextView = null;

		cancelScanView.setOnClickListener(null);
		cancelScanView = null;

		// The base binding is released last, after this class has cleared its own fields and
		// listeners.
		super.unbind();
	}
}
