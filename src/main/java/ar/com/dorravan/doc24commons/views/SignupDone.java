/*
 * Final signup screen that fills its labels and picture from the registered user. Each null field
 * is skipped so the layout's defaults stay, and a null user leaves the whole layout untouched.
 * validate always passes because nothing here is editable.
 */
package ar.com.dorravan.doc24commons.views;

import android.app.Activity;
import android.widget.ImageView;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.interfaces.Bindable;
import ar.com.dorravan.doc24commons.model.User;

import butterknife.BindView;

public class SignupDone extends PSBindableView implements Bindable {

    @BindView(R2.id.userEmail)
    PSTextView userEmail;

    @BindView(R2.id.userLastname)
    PSTextView userLastname;

    @BindView(R2.id.userName)
    PSTextView userName;

    @BindView(R2.id.userPic)
    ImageView userPic;

    private User user;

    public SignupDone(Activity context, User user) {
        super(context, R.layout.content_signup_ok);
        this.user = user;
    }

    @Override
    public void init() {
        super.init();
        if (user ==null) return;
        if (user.email != null) userEmail.setText(user.email);
        if (user.apellido != null) userLastname.setText(user.apellido);
        if (user.nombre != null) userName.setText(user.nombre);

        // Padding is removed and center-crop applied only when a real bitmap exists, so the
        // picture fills the frame. Otherwise the layout's placeholder styling is kept.
        if (user.getPicture() != null){
            userPic.setPadding(0,0,0,0);
            userPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            userPic.setImageBitmap(user.getPicture());
        }
    }

    @Override
    public boolean validate() {
        return true;
    }
}
