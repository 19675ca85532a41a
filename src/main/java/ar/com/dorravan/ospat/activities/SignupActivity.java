/*
 * Runs a multi-step signup wizard. The first screen checks affiliation through a membership
 * lookup. The terms, name, personal-data, account and profile-picture screens then fill one shared
 * User, and a final step hands off to LoginActivity. The integer signupStep picks the screen:
 * nextStep validates the visible view and moves forward, onBackPressed moves back, and redrawView
 * lazily builds and attaches the matching view. Network results come back through two
 * ObjectCallback inner classes, whose handlers dismiss the preloader dialog and either change the
 * step or show a toast.
 */
package ar.com.dorravan.ospat.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.activities.BaseActivity;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.errors.SignupErrors;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.model.PushUser;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.model.UserInfo;
import ar.com.dorravan.doc24commons.utils.CameraSourcePreview;
import ar.com.dorravan.doc24commons.utils.GraphicOverlay;
import ar.com.dorravan.doc24commons.utils.Utils;
import ar.com.dorravan.doc24commons.views.SignupDone;
import ar.com.dorravan.doc24commons.views.SignupTerms;
import ar.com.dorravan.doc24commons.views.UserAccountInfo;
import ar.com.dorravan.doc24commons.views.UserNameInfo;
import ar.com.dorravan.doc24commons.views.UserPersonalInfo;
import ar.com.dorravan.doc24commons.views.UserProfilePic;
import ar.com.dorravan.ospat.R;
import ar.com.dorravan.ospat.fragments.InvalidAffiliateDialogFragment;
import ar.com.dorravan.ospat.views.AffiliateInfo;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.vision.CameraSource;
import com.onesignal.OneSignal;

import pl.aprilapps.easyphotopicker.MediaFile;

public class SignupActivity extends BaseActivity {
	private static final String TAG = "MultiTracker";
	private static final int RC_HANDLE_GMS = 9001;
	/**
	 * Permission results for this request code are consumed by onRequestPermissionsResult without
	 * being passed to the superclass.
	 */
	private static final int RC_HANDLE_CAMERA_PERM = 2;

	@BindView(R.id.signupLayout)
	LinearLayout signupLayout;
	@BindView(R.id.nextIcon)
	PSBarIcon nextIcon;
	@BindView(R.id.nextText)
	PSTextView nextText;
	@BindView(R.id.cancelIcon)
	View cancelIcon;
	@BindView(R.id.cancelText)
	View cancelText;
	@BindView(R.id.preview)
	CameraSourcePreview mPreview;
	@BindView(R.id.faceOverlay)
	GraphicOverlay mGraphicOverlay;
	@BindView(R.id.cancelScan)
	PSBarIcon cancelScan;
	@BindView(R.id.codeBorder)
	View codeBorder;

	/**
	 * Values held in signupStep. nextStep advances steps 1 through 4 by one each, steps 0 and 5
	 * move on only through a network callback, and step 6 leaves the activity.
	 */
	public static final int STEP_OSPAT_MEMBERSHIP = 0;
	public static final int STEP_TERMS = 1;
	public static final int STEP_PERSON_NAME = 2;
	public static final int STEP_PERSONAL_INFO = 3;
	public static final int STEP_DOC24_USER = 4;
	public static final int STEP_PROFILE_PIC = 5;
	public static final int STEP_FINAL = 6;

	/**
	 * Starts at the membership step; redrawView reads it to decide which view to attach.
	 */
	private int signupStep = 0;

	/**
	 * Every step view is constructed with this same object, so data entered on one screen is
	 * visible to later screens and to the signup request.
	 */
	private User user;
	private SignupCallback signupListener;
	private Dialog preloader;
	/**
	 * Push-notification ids sent with the signup request; filled in onCreate and refreshed by the
	 * signup thread.
	 */
	private PushUser mPushUser;
	/**
	 * Counts the one-second waits in the signup thread; it is reset to 0 after the loop so a later
	 * signup attempt gets all three waits again.
	 */
	private int retriesPushUser;

	private AffiliateInfo affiliateInfoView;
	private SignupTerms termsView;
	private UserNameInfo personNameView;
	private UserPersonalInfo personalInfoView;
	private UserAccountInfo userInfoView;
	private UserProfilePic profilePicView;
	/**
	 * The view currently attached to signupLayout; addView detaches it before attaching the next
	 * one, and nextStep validates it.
	 */
	private PSBindableView currentView = null;

	private CameraSource mCameraSource = null;
	/**
	 * Read from the launching intent; it only changes the title shown on the membership screen.
	 */
	private boolean fromSignup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signup);

		user = new User();
		signupListener = new SignupCallback();
		
		mPushUser = new PushUser();
		// Device state can be null before push registration has finished, in which case empty ids
		// are stored and the signup thread reads them again later.
		mPushUser.userId = OneSignal.getDeviceState() != null ? OneSignal.getDeviceState().getUserId() : "";
		mPushUser.registrationId = OneSignal.getDeviceState() != null ? OneSignal.getDeviceState().getPushToken() : "";
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		
		// The bar icon comes from the base activity and may be absent; when present it advances
		// exactly like the footer button.
		if (barRightIcon != null) {
			barRightIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					nextStep();
				}
			});
		}
		
		fromSignup = getIntent().getBooleanExtra("from_signup", false);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPostResume() {
		super.onPostResume();
		// The view for the current step is attached after resume, so returning to the activity
		// rebuilds the screen that matches signupStep.
		redrawView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mPreview.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Any dialog still showing is dismissed so it is not left attached to a destroyed
		// activity.
		if (preloader != null && preloader.isShowing()) {
			preloader.dismiss();
		}
		
		if (termsView != null) {
			termsView.dismissPreloader();
		}
		
		if (mCameraSource != null) {
			mCameraSource.release();
		}
	}

	@Override
	public void onBackPressed() {
		// Example: on STEP_PERSONAL_INFO (3), Back sets the step to STEP_PERSON_NAME (2) and
		// redrawView shows the name screen. On the terms screen it asks for confirmation instead,
		// and on the first or final step it closes the activity.
		switch (signupStep) {
			case STEP_OSPAT_MEMBERSHIP:
			case STEP_FINAL:
				finish();
				break;
			case STEP_TERMS:
				confirmCancel();
				break;
			case STEP_PERSON_NAME:
				signupStep = STEP_TERMS;
				break;
			case STEP_PERSONAL_INFO:
				signupStep = STEP_PERSON_NAME;
				break;
			case STEP_DOC24_USER:
				signupStep = STEP_PERSONAL_INFO;
				break;
			case STEP_PROFILE_PIC:
				signupStep = STEP_DOC24_USER;
				break;
		}

		redrawView();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode != RC_HANDLE_CAMERA_PERM) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	protected void onPhotosReturned(MediaFile[] returnedPhotos) {
		// Only the first returned photo is used.
		Uri uri = Uri.fromFile(returnedPhotos[0].getFile());
		if (uri == null) {
			Utils.Toast(this, R.string.error_attach_file);
			return;
		}

		if (profilePicView != null) {
			// The picture is forwarded only if the profile-picture view has already been built;
			// otherwise it is dropped.
			profilePicView.selectedFromGallery(uri);
		}
	}

	@Override
	protected void onDocumentsReturned(Uri returnedDocument) {
		if (returnedDocument == null) {
			Utils.Toast(this, R.string.error_attach_file);
			return;
		}

		if (profilePicView != null) {
			profilePicView.selectedFromGallery(returnedDocument);
		}
	}

	@OnClick({R.id.nextIcon, R.id.nextText})
	public void footerNext(View v) {
		nextStep();
	}

	@OnClick({R.id.cancelIcon, R.id.cancelText})
	public void confirmCancel() {
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				switch (which) {
					case AlertDialog.BUTTON_POSITIVE:
						finish();
						break;
					case AlertDialog.BUTTON_NEGATIVE:
						break;
				}
			}
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setMessage(R.string.r_u_sure_want_2_exit_signup_form);
		builder.setPositiveButton(R.string.yes, listener);
		builder.setNegativeButton(R.string.cancel, listener);
		builder.create().show();
	}

	@OnClick(R.id.cancelScan)
	public void cancelScan() {
		// The preview, its cancel button and the border are hidden together, and the camera
		// preview is stopped.
		mPreview.setVisibility(View.GONE);
		cancelScan.setVisibility(View.GONE);
		codeBorder.setVisibility(View.GONE);
		mPreview.stop();
	}

	private void redrawView() {
		// A leftover progress dialog is dismissed so it never covers the newly shown screen.
		if (preloader != null && preloader.isShowing()) {
			preloader.dismiss();
		}

		// Each view is built only once and then kept, so input survives moving back and forth; the
		// name and personal-info views are also refilled from user on every redraw. The progress
		// indicator shows 1 of 1 on the membership screen and 1 to 5 of 5 from terms through
		// profile picture.
		switch (signupStep) {
			case STEP_OSPAT_MEMBERSHIP:
				if (affiliateInfoView == null) {
					affiliateInfoView = new AffiliateInfo(this, user);
					affiliateInfoView.init();
				}

				if (fromSignup) {
					setBarStepsTitle(R.string.signup);
				} else {
					setBarStepsTitle(R.string.login);
				}
				setSteps(1, 1);
				setStep(1);
				addView(affiliateInfoView);

				CommonApp.sendScreenToAnalytics(getApplication(), "Registration Personal Data 1");
				break;
			case STEP_TERMS:
				if (termsView == null) {
					termsView = new SignupTerms(this, user);
					termsView.init();
				}

				setBarStepsTitle(R.string.signup);
				setSteps(5, 1);
				setStep(1);
				addView(termsView);

				CommonApp.sendScreenToAnalytics(getApplication(), "Terms of Service");
				break;
			case STEP_PERSON_NAME:
				if (personNameView == null) {
					personNameView = new UserNameInfo(this, user);
					personNameView.init();
				}
				personNameView.fill(user);
				setStep(2);

				addView(personNameView);

				CommonApp.sendScreenToAnalytics(getApplication(), "Registration Personal Data 2");
				break;
			case STEP_PERSONAL_INFO:
				if (personalInfoView == null) {
					personalInfoView = new UserPersonalInfo(this, user);
					personalInfoView.init();
				}
				personalInfoView.fill(user);
				setStep(3);
				addView(personalInfoView);

				CommonApp.sendScreenToAnalytics(getApplication(), "Registration Personal Data 3");
				break;
			case STEP_DOC24_USER:
				if (userInfoView == null) {
					userInfoView = new UserAccountInfo(this, user);
					userInfoView.init();
				}
				setStep(4);
				addView(userInfoView);

				CommonApp.sendScreenToAnalytics(getApplication(), "Registration Personal Data 4");
				break;
			case STEP_PROFILE_PIC:
				if (profilePicView == null) {
					profilePicView = new UserProfilePic(this, user);
					profilePicView.init();
				}
				setStep(5);
				addView(profilePicView);

				CommonApp.sendScreenToAnalytics(getApplication(), "Registration Personal Data 5");
				break;
			case STEP_FINAL:
				// The final step has no view of its own. It calls nextStep at once, which
				// validates the still-attached profile-picture view and, if that passes, opens
				// LoginActivity with from_signup set.
				setStep(6);

				nextStep();
				break;
		}
	}
	
	private void addView(PSBindableView view) {
		// Footer and bar buttons are reset to the "next" look before each swap. A profile-picture
		// view then turns them into "confirm", and a SignupDone view turns them into "close/exit"
		// and hides cancel.
		nextIcon.beNext();
		nextText.setText(R.string.next);
		if (barRightIcon != null) {
			barRightIcon.beNext();
		}
	
		if (currentView != null) {
			signupLayout.removeView(currentView.view());
		}
		currentView = view;
		signupLayout.addView(currentView.view());
	
		if (currentView instanceof UserProfilePic) {
			nextIcon.beCheck();
			nextText.setText(R.string.confirm);
			barRightIcon.beCheck();
		} else if (currentView instanceof SignupDone) {
			nextIcon.beClose();
			nextText.setText(R.string.exit);
			barRightIcon.beClose();
			cancelIcon.setVisibility(View.INVISIBLE);
			cancelText.setVisibility(View.INVISIBLE);
		}
	}
	
	private void showInvalidAffiliateDialog() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		InvalidAffiliateDialogFragment dialog = new InvalidAffiliateDialogFragment();
		
		// If the fragment manager refuses to show the dialog, for example after the activity state
		// has been saved, the IllegalStateException is logged instead of crashing.
		try {
			dialog.show(fm, "");
			ft.addToBackStack(null);
			ft.commitAllowingStateLoss();
		} catch (IllegalStateException e) {
			Log.e("SignupActivity", e.getMessage());
		}
	}
	
	private void signupFailed(Exception e) {
		// Results that arrive while the activity is finishing are ignored.
		if (isFinishing()) return;

		if (preloader != null && preloader.isShowing()) {
			preloader.dismiss();
		}

		String message = e.getMessage();
		// Messages recognised by SignupErrors carry the step that caused them. Example: an error
		// mapped to STEP_DOC24_USER shows its mapped text and returns the user to the account
		// screen. Unrecognised messages are toasted as they are.
		if (SignupErrors.hasError(message)) {
			int view = SignupErrors.getView(message);

			Utils.Toast(this, SignupErrors.getMessage(message));
			signupStep = view;
			redrawView();
		} else {
			Utils.Toast(this, message);
		}
	}

	private void signupSuccess(User user) {
		if (isFinishing()) return;

		if (preloader != null && preloader.isShowing()) {
			preloader.dismiss();
		}
		
		// The push ids are copied onto the activity's own user, while the phone number goes the
		// other way, from it onto the returned user.
		this.user.pushUserId = (mPushUser != null && mPushUser.userId != null) ? mPushUser.userId : "";
		this.user.pushRegistrationId = (mPushUser != null && mPushUser.registrationId != null) ? mPushUser.registrationId : "";
		user.numero_telefono = this.user.numero_telefono;

		// Redrawing STEP_FINAL immediately forwards to LoginActivity through nextStep.
		signupStep = STEP_FINAL;
		redrawView();
	}
	
	private void validMembership() {
		// Checks the affiliate form, replaces any open preloader with a verifying dialog, and
		// requests the membership for the entered phone and identification; the answer comes back
		// through UserMembershipCallback.
		if (!affiliateInfoView.validate()) return;

		if (preloader != null && preloader.isShowing()) {
			preloader.dismiss();
		}

		preloader = Utils.Preloader(this, R.string.verifying_membership);

		CommonApp.controller().getUserMembership(19, user.numero_telefono,
				user.valor_identificacion, new UserMembershipCallback());
	}

	private void userMembershipSuccess(UserInfo userInfo) {
		if (isFinishing()) return;

		if (preloader != null && preloader.isShowing()) {
			preloader.dismiss();
		}

		// A null result is handled the same way as a missing affiliation.
		if (userInfo == null) {
			showInvalidAffiliateDialog();
			return;
		}

		// For state 1, name, birth date and sex are copied into user; the phone is copied only
		// when the server did not send the literal "false". If isUser is 0 the wizard continues to
		// terms; otherwise the email is added and the user is sent to LoginActivity. For any other
		// state, only the two message codes checked below produce feedback, and any other message
		// leaves the screen unchanged.
		if (userInfo.state == 1) {
			user.nombre = userInfo.user.nombre;
			user.apellido = userInfo.user.apellido;
			user.fecha_nacimiento = userInfo.user.fecha_nacimiento;
			user.sexo = userInfo.user.sexo;
			if (!userInfo.user.numero_telefono.equalsIgnoreCase("false")) {
				user.numero_telefono = userInfo.user.numero_telefono;
			}

			if (userInfo.isUser == 0) {
				signupStep = STEP_TERMS;
				redrawView();
			} else {
				user.email = userInfo.user.email;
				Intent gotoLogin = new Intent(this, LoginActivity.class);
				gotoLogin.putExtra("user", user);
				startActivity(gotoLogin);
				finish();
			}
		} else if (userInfo.message.contains("NOAFFILIATION")) {
			showInvalidAffiliateDialog();
		} else if (userInfo.message.contains("WRONGTELEFONO")) {
			Utils.Toast(this, R.string.wrong_phone_number);
		}
	}

	private void userMembershipFailed(Exception e) {
		// Uses the same handling as signupFailed: a recognised error jumps to its step, and
		// anything else is toasted as it is.
		if (isFinishing()) return;

		if (preloader != null && preloader.isShowing()) {
			preloader.dismiss();
		}

		String message = e.getMessage();
		if (SignupErrors.hasError(message)) {
			int view = SignupErrors.getView(message);

			Utils.Toast(this, SignupErrors.getMessage(message));
			signupStep = view;
			redrawView();
		} else {
			Utils.Toast(this, message);
		}
	}

	public void nextStep() {
		// The soft keyboard is hidden before validating so it does not stay open over the next
		// screen.
		View view =  getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}

		// Nothing advances while the visible view reports invalid input.
		if (!currentView.validate()) return;

		// The middle steps simply move forward and redraw. The membership and profile-picture
		// steps return early, because their callbacks set the next step themselves.
		switch (signupStep) {
			case STEP_OSPAT_MEMBERSHIP:
				validMembership();
				return;
			case STEP_TERMS:
				signupStep = STEP_PERSON_NAME;
				break;
			case STEP_PERSON_NAME:
				signupStep = STEP_PERSONAL_INFO;
				break;
			case STEP_PERSONAL_INFO:
				signupStep = STEP_DOC24_USER;
				break;
			case STEP_DOC24_USER:
				signupStep = STEP_PROFILE_PIC;
				break;
			case STEP_PROFILE_PIC:
				signup();
				return;
			case STEP_FINAL:
				Intent gotoLogin = new Intent(this, LoginActivity.class);
				gotoLogin.putExtra("user", user);
				gotoLogin.putExtra("from_signup", true);
				startActivity(gotoLogin);
				finish();
				return;
		}

		redrawView();
	}

	/**
	 * Revalidates all earlier views in a fixed order and jumps back to the first one that fails,
	 * so it assumes each of those views has already been created.
	 */
	public void signup() {
		if (!termsView.validate()) {
			signupStep = STEP_TERMS;
			redrawView();

			return;
		}

		if (!affiliateInfoView.validate()) {
			signupStep = STEP_OSPAT_MEMBERSHIP;
			redrawView();

			return;
		}

		if (!personNameView.validate()) {
			signupStep = STEP_PERSON_NAME;
			redrawView();

			return;
		}

		if (!personalInfoView.validate()) {
			signupStep = STEP_PERSONAL_INFO;
			redrawView();

			return;
		}

		if (!userInfoView.validate()) {
			signupStep = STEP_DOC24_USER;
			redrawView();

			return;
		}

		// Any earlier preloader is replaced by the signing-up dialog, which signupSuccess or
		// signupFailed later dismisses.
		if (preloader != null) {
			preloader.dismiss();
		}

		preloader = Utils.Preloader(this, R.string.signin_up);

		// Runs on a worker thread because it blocks while waiting for push ids; the controller
		// reports back through signupListener, which switches to the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Give the push registration up to three seconds to provide its ids
				while (retriesPushUser < 3) {
					// wait needs the monitor of the object it is called on, here the Runnable, and
					// is used only as a one-second pause.
					synchronized (this) {
						try {
							wait(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

					if (mPushUser != null && OneSignal.getDeviceState() != null) {
						mPushUser.userId = OneSignal.getDeviceState().getUserId();
						mPushUser.registrationId = OneSignal.getDeviceState().getPushToken();
					}

					// Example: if both ids are present after the second wait, the loop breaks with
					// retriesPushUser at 1. If they never arrive, the loop ends after three waits
					// and the signup is sent with whatever ids are stored.
					if (mPushUser != null && mPushUser.userId != null && mPushUser.registrationId != null) {
						break;
					}

					retriesPushUser++;
				}

				retriesPushUser = 0;

				String androidVer = Build.VERSION.RELEASE;
				String appVersionName =  CommonApp.getAppVersionName();
				String brand = Build.MANUFACTURER;
				String model = Build.MODEL;
				// Carrier, device and version details are sent together with the signup request.
				TelephonyManager manager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
				String carrier =  manager.getNetworkOperatorName();
				CommonApp.controller().signup(user, user.getPicture(), String.valueOf(19), appVersionName,
						"android", androidVer, brand, model, carrier, mPushUser,  signupListener);
			}
		}).start();
	}

	/**
	 * Routes a membership result to the failure or success handler. Unlike SignupCallback, it
	 * calls them on whatever thread invokes done.
	 */
	private class UserMembershipCallback implements ObjectCallback {
		@Override
		public void done(Exception e, Object object) {
			if (e != null) {
				userMembershipFailed(e);
				return;
			}

			userMembershipSuccess((UserInfo)object);
		}
	}

	private class SignupCallback implements ObjectCallback {
		@Override
		public void done(final Exception e, final Object object) {
			// The handlers touch views, so they are posted to the UI thread rather than run on the
			// thread that delivers the result.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (e != null) {
						signupFailed(e);
					} else {
						signupSuccess((User) object);
					}
				}
			});
		}
	}
}
