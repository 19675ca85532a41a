/*
 * Shows a measurement web page in a WebView and reports RESULT_CANCELED to its caller when the
 * user confirms leaving. Callers go through Companion.callWebView, which stores the link under
 * EXTRA_LINK and starts this screen for a result. onCreate reads the link back and closes at once
 * if it is absent. Back first walks the page's own history and asks for confirmation only when
 * there is none left. onDestroy releases the WebView.
 */
package ar.com.dorravan.doc24commons.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.databinding.ActivityMeasurementWebviewBinding;

/**
 * Shows the web page of a health check measurement (the link the server gives for a new bio-parameters study).
 * The page uses the camera, so its permission requests are granted to it.
 */
public class MeasurementWebViewActivity extends BaseActivity {

    /**
     * Key of the page URL in the starting intent; callWebView writes it and onCreate reads it.
     */
    public static final String EXTRA_LINK = "link";

    /** Kept as Kotlin callers see it: {@code MeasurementWebViewActivity.Companion.callWebView(...)}. */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Opens the measurement page
         * @param activity the screen that waits for the measurement to end
         * @param link url of the measurement page
         * @param requestCode code the result comes back with
         */
        public void callWebView(Activity activity, String link, int requestCode) {
            Intent intent = new Intent(activity, MeasurementWebViewActivity.class);
            intent.putExtra(EXTRA_LINK, link);
            // The caller's onActivityResult receives requestCode once this screen finishes.
            activity.startActivityForResult(intent, requestCode);
        }
    }

    private ActivityMeasurementWebviewBinding binding;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMeasurementWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Reuses the step toolbar with only its title and back arrow. Back goes through
        // onBackPressed, so it shares the history walk and the confirmation.
        binding.toolbarInclude.barStepsTitle.setText(R.string.anura_wellness_test);
        binding.toolbarInclude.steps.setVisibility(View.GONE);
        binding.toolbarInclude.ivNextStep.setVisibility(View.GONE);
        binding.toolbarInclude.ivBackStep.setOnClickListener(v -> onBackPressed());

        WebSettings settings = binding.wbWellness.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lets the page start media without a tap inside the WebView.
        settings.setMediaPlaybackRequiresUserGesture(false);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        binding.wbWellness.setWebViewClient(new WebViewClient());
        binding.wbWellness.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // The grant is posted to the UI thread and covers every resource the page asked
                // for, with no prompt to the user.
                runOnUiThread(() -> request.grant(request.getResources()));
            }
        });

        String link = getIntent().getStringExtra(EXTRA_LINK);
        // With no link there is nothing to load, so the screen closes without setting a result,
        // which the caller receives as RESULT_CANCELED.
        if (link == null) {
            finish();
            return;
        }
        binding.wbWellness.loadUrl(link);
    }

    @Override
    public void onBackPressed() {
        // binding may still be null if back arrives before onCreate sets it; the dialog is then
        // shown directly.
        WebView webView = binding != null ? binding.wbWellness : null;
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }

        // One listener serves both buttons. It always dismisses, and only the positive button sets
        // RESULT_CANCELED and closes the screen; the negative one keeps the measurement open.
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            dialog.dismiss();
            if (which == DialogInterface.BUTTON_POSITIVE) {
                setResult(RESULT_CANCELED);
                finish();
            }
        };

        // Not cancelable, so the user has to pick one of the two buttons.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(R.string.anura_exit_measurement)
                .setPositiveButton(R.string.procced_modal, listener)
                .setNegativeButton(R.string.dismiss_modal, listener)
                .create()
                .show();
    }

    @Override
    protected void onDestroy() {
        if (binding != null) binding.wbWellness.destroy();
        super.onDestroy();
    }
}
