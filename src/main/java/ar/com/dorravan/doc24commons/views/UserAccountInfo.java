/*
 * Signup step that collects an email and password, each typed twice. Only validate writes them to
 * the shared User, and only after every check passes, so a failed attempt leaves the user
 * unchanged.
 */
package ar.com.dorravan.doc24commons.views;

import android.app.Activity;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.interfaces.Bindable;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;

public class UserAccountInfo extends PSBindableView implements Bindable {

    private User user;

    @BindView(R2.id.userEmail)
    PSEditText userEmail;

    @BindView(R2.id.userEmailRepeat)
    PSEditText userEmailRepeat;

    @BindView(R2.id.userPass)
    PSEditText userPass;

    @BindView(R2.id.userPassRepeat)
    PSEditText userPassRepeat;

    public UserAccountInfo(Activity context, User user) {
        super(context, R.layout.content_signup_userinfo);
        this.user = user;
    }

    /**
     * Each field is null-checked because clear may run before the views are bound.
     */
    @Override
    public void clear(){

        if (userEmail != null) userEmail.setText("");
        if (userEmailRepeat != null) userEmailRepeat.setText("");
        if (userPass != null) userPass.setText("");
        if (userPassRepeat != null) userPassRepeat.setText("");

    }

    @Override
    public boolean validate() {
        String userMail = userEmail.getText().toString();
        if (userMail.equalsIgnoreCase("")){
            userEmail.setError( context.getString(R.string.please_fill_generic) ) ;
            userEmail.requestFocus();
            return false;
        }

        if (!Utils.IsValidEmail( userEmail.getText() )){
            userEmail.setError( context.getString(R.string.wrong_email_value) ) ;
            userEmail.requestFocus();
            return false;
        }

        if (!userEmailRepeat.getText().toString().equalsIgnoreCase( userEmail.getText().toString() ) ) {
            userEmailRepeat.setError( context.getString(R.string.wrong_email_repeat) ) ;
            userEmailRepeat.requestFocus();
            return false;
        }

        String pass = userPass.getText().toString();

        if (pass.equalsIgnoreCase("")){
            userPass.setError( context.getString(R.string.please_fill_generic) ) ;
            userPass.requestFocus();
            return false;
        }
        // Seven characters fail before isValidPassword is consulted. Eight or more must also pass
        // isValidPassword.
        if ((pass.length() < 8) || !Utils.isValidPassword(pass)){
            userPass.setError( context.getString(R.string.password_strenght) ) ;
            userPass.requestFocus();
            return false;
        }

        if (!userPassRepeat.getText().toString().equals(userPass.getText().toString()) ) {
            userPassRepeat.setError(context.getString(R.string.wrong_pass_repeat));
            userPassRepeat.setText("");
            userPassRepeat.requestFocus();
            return false;
        }
        user.email = userMail;
        user.setPass(pass);
        return true;
    }
}
