/*
 * Shows a tappable profile picture area where the user can supply a picture from the gallery or
 * the camera, and hands the result to a User on validation. A click on the selector opens a dialog
 * whose buttons pass the request to the hosting BaseActivity. The selectedFromGallery and
 * selectedFromCamera callbacks scale the image on a worker thread and post the display back to the
 * UI thread. The scaled bitmap stays in a field until validate copies it onto the User given to
 * the constructor, while fill only shows an existing remote picture.
 */
package ar.com.dorravan.doc24commons.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.activities.BaseActivity;
import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.doc24commons.interfaces.Bindable;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

public class UserProfilePic extends PSBindableView implements Bindable {

    @BindView(R2.id.profilePicSelector)     View profilePicSelector;
    @BindView(R2.id.userPic)                ImageView userPic;
    @BindView(R2.id.tvAddUserPic)           PSTextView tvAddUserPic;

    private User user;
    /**
     * Null until a scaled image is produced; validate copies it only when it is non-null.
     */
    private Bitmap picture;

    public UserProfilePic(Activity context, User user) {
        super(context, R.layout.content_signup_profilepic);
        this.user = user;
    }

    @Override
    public void init() {
        super.init();

        // For this brand value only the label colour changes; the rest of init is shared.
        if(CommonApp.BRAND == 13){
            tvAddUserPic.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }

        this.profilePicSelector.setOnClickListener(v -> {
            showPicDialog();
        });
    }

    @Override
    public boolean validate() {
       // Always reports valid, so the picture is optional; if no picture was chosen, the User
       // keeps whatever it already had.
       if(null != this.picture) this.user.setPicture(this.picture);

        return true;
    }

    private void showPicDialog(){
        final Dialog dialog = new Dialog(context, R.style.fullHeightDialogSlim);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View myView = inflater.inflate(R.layout.dialog_attach, null, false);
        // Each option closes the dialog first and then asks the hosting BaseActivity to start the
        // picker; a context that is not a BaseActivity would throw ClassCastException here.
        myView.findViewById(R.id.galleryBtt).setOnClickListener(v -> {
            dialog.dismiss();
            ((BaseActivity)context).selectPicsFromDocuments();
        });
        myView.findViewById(R.id.cameraBtt).setOnClickListener(v -> {
            dialog.dismiss();
            ((BaseActivity)context).selectPicFromCamera();
        });
        dialog.setContentView(myView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));
        dialog.show();
        myView.findViewById(R.id.closeBtt).setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    public void permissionsDenied(){
        Utils.Toast(context, R.string.pic_permissions_denied);
    }


    public void selectedFromGallery(Uri uri) {
        // Scaling runs on a new thread to keep the main thread free; each view change is sent back
        // through runOnUiThread or post.
        new Thread(()->{
            if (null != uri) {
                this.picture = Utils.ScaleBitmap(context, uri, 1600);
                // When ScaleBitmap returns null, the size message is shown with 10 formatted into
                // it and the image is cleared; picture stays null, so validate sets nothing.
                if (null == picture) {
                    context.runOnUiThread(() -> {
                        Utils.Toast(context, String.format(context.getResources().getString(R.string.msg_file_size), 10));
                        userPic.setImageBitmap(null);
                    });
                    return;
                }
                userPic.post(() -> {
                    userPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Padding is cleared so the picture fills the whole view under CENTER_CROP.
                    userPic.setPadding(0, 0, 0, 0);
                    userPic.setImageBitmap(picture);
                });
            }
        }).start();
    }

    public void selectedFromCamera(Bitmap takenPicture) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (null != takenPicture) {
                    picture = Utils.ScaleBitmap(context, takenPicture, 1600);
                    userPic.post(new Runnable() {
                        @Override
                        public void run() {
                            userPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            userPic.setPadding(0, 0, 0, 0);
                            userPic.setImageBitmap(takenPicture);
                        }
                    });
                }
            }
        }).start();
    }

    public void fill(User pacient) {
        if(Utils.isValid(pacient.picUrl)) {
            // Picasso loads asynchronously, and the scale type set just after still applies when
            // the image arrives. An invalid picUrl leaves the view as it is.
            Picasso.with(context).load(pacient.picUrl).into(userPic);
            userPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }
}
