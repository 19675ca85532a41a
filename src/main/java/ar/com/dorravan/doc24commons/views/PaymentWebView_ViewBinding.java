package ar.com.dorravan.doc24commons.views;

import android.view.View;
import android.webkit.WebView;

import ar.com.dorravan.doc24commons.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * ButterKnife binding of PaymentWebView (not in the first commit): its web view, by the id of its layout
 * content_payment_web_view (see ContentPaymentWebViewBinding).
 */
public class PaymentWebView_ViewBinding implements Unbinder {
  private PaymentWebView target;

  public PaymentWebView_ViewBinding(PaymentWebView target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    PaymentWebView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
