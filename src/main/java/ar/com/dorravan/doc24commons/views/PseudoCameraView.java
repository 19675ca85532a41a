/*
 * Overlay for a video call with two buttons, switch camera and take picture, that forward to the
 * hosting activity. The casts mean the context must be a VideoCallActivity, or a click throws
 * ClassCastException.
 */
package ar.com.dorravan.doc24commons.views;

import android.app.Activity;
import android.view.View;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.activities.VideoCallActivity;
import ar.com.dorravan.doc24commons.elements.PSBindableView;
import ar.com.dorravan.doc24commons.interfaces.Bindable;

import butterknife.BindView;
import butterknife.OnClick;

public class PseudoCameraView extends PSBindableView implements Bindable {

    @BindView(R2.id.changeCamBtt)
    View changeCamBtt;

    /**
     * Bound to the retakeBtt id even though the field is named takeBtt.
     */
    @BindView(R2.id.retakeBtt)
    View takeBtt;

    public PseudoCameraView(Activity context) {
        super(context, R.layout.content_pseudo_camera);
    }

    @Override
    public void init() {
        super.init();
    }

    @OnClick(R2.id.changeCamBtt)
    public void changeCamera(){
        ((VideoCallActivity)context).changeCamera();

    }

    @OnClick(R2.id.retakeBtt)
    public void selectPic(){
        ((VideoCallActivity)context).takeCameraPicture();
    }
}
