/*
 * Signup step that shows the terms text and records whether the user accepts it. Terms are fetched
 * once through the controller into a static field shared by every instance, so later instances
 * show the cached text without a request. Ticking the box sets the user's flag and moves to the
 * next step after 600 ms, but only if terms have loaded. Without loaded terms, the tick is
 * reverted and the fetch is retried. validate applies the same rule when the host asks.
 */
package ar.com.dorravan.doc24commons.views;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.activities.SignupActivity;
import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.interfaces.Bindable;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.interfaces.PSSteppedViews;
import ar.com.dorravan.doc24commons.model.Terms;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;

public class SignupTerms extends PSBindableView implements Bindable {

    private User user;
    private Dialog preloader;

    @BindView(R2.id.termesTextView)
    TextView termsTextView;

    @BindView(R2.id.termsCheckbox)
    CheckBox termsAccept;

    @BindView(R2.id.declareTextView)
    View declareView;

    /**
     * Static, so it stays loaded across screens. A successful load is never repeated while the
     * process lives.
     */
    private static String terms;
    private OnTermsCallback onTerms;

    public SignupTerms(Activity context, User user) {
        super(context, R.layout.content_signup_terms);
        this.user = user;
    }

    @Override
    public void init() {
        super.init();
        onTerms = new OnTermsCallback();

        // Tapping the declaration text toggles the checkbox, which goes through the same listener
        // as a direct tap.
        declareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                termsAccept.setChecked(!termsAccept.isChecked());
            }
        });

        termsAccept.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Calling setChecked(false) here re-enters this listener with b false, which only
                // clears the flag again.
                if (b && terms == null ){
                    user.setTermsAccepted(false);
                    termsAccept.setChecked(false);
                    toastMissingTerms();
                    loadTerms();
                }else if (b){
                    user.setTermsAccepted(true);
                    nextStep();
                }else{
                    user.setTermsAccepted(false);
                }
            }
        });


        termsTextView.setMovementMethod(new ScrollingMovementMethod());

        loadTerms();
    }

    /**
     * Unchecking fires the listener, so the user's terms flag is also cleared.
     */
    @Override
    public void clear(){

        if (termsAccept != null) termsAccept.setChecked(false);

    }

    /**
     * The 600 ms delay lets the checkmark show before advancing. SignupActivity is tried first,
     * then any PSSteppedViews host. Any other host does nothing.
     */
    private void nextStep(){
        Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (context instanceof SignupActivity){
                        ((SignupActivity)context).nextStep();
                    }else{
                        if (context instanceof PSSteppedViews){
                            ((PSSteppedViews)context).nextStep();
                        }
                    }
                }
            }, 600);

    }

    private void loadTerms(){

        if (terms == null) {

            // A previous preloader is dismissed before a new one is created, so repeated retries
            // do not stack dialogs.
            if (preloader != null) preloader.dismiss();
            preloader = Utils.Preloader(context, R.string.getting_terms);
            CommonApp.controller().getTerms( "ES", onTerms);
        }else{
            termsTextView.setText(terms);
        }
    }

    private boolean didAcceptTerms(){

        return ((terms != null) && (termsAccept != null) && (termsAccept.isChecked()));

    }
    private void toastMissingTerms(){
        Utils.Toast(context, R.string.wops_missing_tyc);
    }

    private void termsError( Exception exc ){
        if (context.isFinishing()) return;

        if (preloader != null && preloader.isShowing()) preloader.dismiss();

        if (exc != null && exc.getMessage() != null) Log.e( "SignupTerms ", exc.getMessage());
        toastMissingTerms();
    }

    private void termsSuccess(Terms t){

        if (context.isFinishing()) return;

        if (preloader != null && preloader.isShowing()) preloader.dismiss();

        // Stores into the static cache, so later instances and the checkbox listener see loaded
        // terms.
        terms = t.disclaimer;
        termsTextView.setText(terms);

    }

    private class OnTermsCallback implements ObjectCallback {
        @Override
        public void done(final Exception exc, final Object obj) {

            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null result with no exception is also treated as a failure and shows the
                    // missing-terms toast.
                    if ((exc != null) || (obj == null)) termsError( exc );
                    else termsSuccess((Terms) obj);
                }
            });

        }
    }

    public void dismissPreloader(){
        if (preloader != null && preloader.isShowing()) preloader.dismiss();
    }

    /**
     * The flag is reset first and set true only when terms are loaded and the box is checked. The
     * return value therefore always matches the user's flag.
     */
    @Override
    public boolean validate(){

        user.setTermsAccepted( false );
        if (terms == null) {

            toastMissingTerms();
            loadTerms();

        }else if (!didAcceptTerms()){

            Utils.Toast( context, R.string.must_accept_tyc );

        }else{

            user.setTermsAccepted( true );

        }
        return user.isTermsAccepted();

    }
}
