/*
 * The last step of the video-call flow, with a single accept button. When started with
 * FROM_INVITATION true, accept moves on to EndConsultationActivity and back is ignored. Otherwise,
 * both back and accept return to the main activity and close this screen.
 */
package ar.com.dorravan.doc24commons.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;

import butterknife.OnClick;

public class VcCanceledForRetriesActivity extends BaseActivity {
    private boolean isFromInvitation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vc_canceled_for_retries);
        isFromInvitation = getIntent().getBooleanExtra("FROM_INVITATION", false);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setBarStepsTitle(R.string.videocall);
        setSteps(5,5);
        if (barRightIcon != null) barRightIcon.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing in the invitation case, so the user has to use the accept button.
        if (isFromInvitation) return;
        CommonApp.callMainActivity();
        finish();
    }

    @OnClick(2969)
    public void AcceptBtn(View view) {
        if (isFromInvitation) {
            startActivity(new Intent(this, EndConsultationActivity.class));
            finish();
        } else {
            // Outside the invitation case, accept reuses the back behaviour.
            onBackPressed();
        }
    }
}
