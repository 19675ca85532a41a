/*
 * A form section that shows a person's name and lastname in two edit fields, loads them from a
 * User, checks them and copies them back into the User given to the constructor. init, validate,
 * fill, changeTitle and setReadOnly use the bound views without null checks, so they must run only
 * while the views are bound; clear checks each view for null first. validate is the only method
 * that changes the User object.
 */
package ar.com.dorravan.doc24commons.views;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.activities.EditPersonActivity;
import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.interfaces.Bindable;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;

public class UserNameInfo extends PSBindableView implements Bindable {

    @BindView(R2.id.tvUserLastname)
    EditText userLastname;
    @BindView(R2.id.tvUserName)
    EditText userName;
    @BindView(R2.id.tvBusiness)
    PSTextView business;
    @BindView(R2.id.etBusinessName)
    EditText etBusinessName;
    @BindView(R2.id.tvTitle)
    PSTextView title;

    /**
     * The User that validate writes into and init reads. It is set once in the constructor, and
     * validate treats a null value as missing person data.
     */
    private User user;

    public UserNameInfo(Activity context, User user) {
        super(context, R.layout.content_user_nameinfo);
        this.user = user;
    }

    @Override
    public void init() {
        super.init();

        // For brand 12, outside the person-editing screen, the business label and field are shown
        // and filled from user.razonSocialCobertura. In that case init dereferences user, so the
        // constructor must receive a non-null user.
        if (CommonApp.BRAND == 12 && !(context instanceof EditPersonActivity)) {
            business.setVisibility(View.VISIBLE);
            etBusinessName.setVisibility(View.VISIBLE);
            etBusinessName.setText(user.razonSocialCobertura);
        }
    }

    @Override
    public void clear() {
        super.clear();
        // The null checks let clear run even when the views are not bound.
        if (userLastname != null)
            userLastname.setText("");
        if (userName != null)
            userName.setText("");
    }

    @Override
    public boolean validate() {
        // A missing user ends the whole screen: it shows a toast, finishes the activity and
        // returns false.
        if (user == null) {
            Utils.Toast(context, R.string.missing_person_info);
            context.finish();
            return false;
        }
        String lastname = userLastname.getText().toString();
        String name = userName.getText().toString();

        // Only a truly empty string fails this check. A name made only of spaces passes here and
        // also passes the loop below, because every character in it is a space character.
        if (name.equalsIgnoreCase("")) {
            userName.setError(context.getString(R.string.please_fill_generic));
            userName.requestFocus();
            return false;
        }

        // Each character must be a letter or a space character. For example, "Ana María" passes
        // because accented letters count as alphabetic, while "Ana2" fails at the '2' and its
        // error is shown on the name field.
        for (char l : name.toCharArray()) {
            if (!Character.isAlphabetic(l)) {
                if (!Character.isAlphabetic(l) && !Character.isSpaceChar(l)) {
                    userName.setError(context.getString(R.string.invalid_characters_field));
                    userName.requestFocus();
                    return false;
                }
            }
        }

        // The lastname is checked only after the name has passed, so each call shows at most one
        // field error.
        if (lastname.equalsIgnoreCase("")) {
            userLastname.setError(context.getString(R.string.please_fill_generic));
            userLastname.requestFocus();
            return false;
        }

        for (char l : lastname.toCharArray()) {
            if (!Character.isAlphabetic(l)) {
                if (!Character.isAlphabetic(l) && !Character.isSpaceChar(l)) {
                    userLastname.setError(context.getString(R.string.invalid_characters_field));
                    userLastname.requestFocus();
                    return false;
                }
            }
        }

        // The user is written only after both fields pass, so a failed validate leaves the user
        // unchanged.
        user.apellido = lastname;
        user.nombre = name;

        return true;
    }

    /**
     * A null user, or a null field in it, leaves the matching edit text as it is.
     */
    public void fill(User user) {
        if (user != null) {
            if (user.apellido != null)
                userLastname.setText(user.apellido);
            if (user.nombre != null)
                userName.setText(user.nombre);
        }
    }

    public void changeTitle(String titleText) {
        title.setText(titleText);
    }

    /**
     * Passing true disables both name fields, and passing false enables them again.
     */
    public void setReadOnly(boolean value) {
        userLastname.setEnabled(!value);
        userName.setEnabled(!value);
    }
}
