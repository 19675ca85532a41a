/*
 * Connects ConsultationPayment's annotated fields to views looked up under a source view, and
 * routes the check button to checkVoucher; unbind undoes both. Every field is required except
 * scrollView, which may be absent, and this is why init tests it for null.
 */
package ar.com.dorravan.doc24commons.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSPHRInfo;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConsultationPayment_ViewBinding implements Unbinder {
  private ConsultationPayment target;

  private View checkVoucherView;

  /**
   * Each required lookup throws if the id is missing or the view has the wrong type; the optional
   * lookup for scrollView returns null instead.
   */
  public ConsultationPayment_ViewBinding(final ConsultationPayment target, View source) {
    this.target = target;

    View view;
    target.insuranceBtt = Utils.findRequiredViewAsType(source, R.id.type1, "field 'insuranceBtt'", PSPHRInfo.class);
    target.particularBtt = Utils.findRequiredViewAsType(source, R.id.type2, "field 'particularBtt'", PSPHRInfo.class);
    target.paymentTypeLayout = Utils.findRequiredView(source, R.id.paymentTypeLayout, "field 'paymentTypeLayout'");
    target.paymentInsuranceLayout = Utils.findRequiredView(source, R.id.paymentInsuranceLayout, "field 'paymentInsuranceLayout'");
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeInsuranceContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.insuranceList = Utils.findRequiredViewAsType(source, R.id.insuranceList, "field 'insuranceList'", RecyclerView.class);
    target.voucherLayout = Utils.findRequiredViewAsType(source, R.id.voucherLayout, "field 'voucherLayout'", LinearLayout.class);
    target.codeET = Utils.findRequiredViewAsType(source, R.id.codeET, "field 'codeET'", PSEditText.class);
    target.scrollView = Utils.findOptionalViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.checkBtt, "method 'checkVoucher'");
    checkVoucherView = view;
    // The debouncing listener drops clicks that arrive right after one another, so a quick double
    // tap does not start two voucher checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkVoucher();
      }
    });
  }

  /**
   * A second call throws, because target is cleared here. The fields are set to null and the click
   * listener is removed, so the views stop referring to the target.
   */
  @Override
  public void unbind() {
    ConsultationPayment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.insuranceBtt = null;
    target.particularBtt = null;
    target.paymentTypeLayout = null;
    target.paymentInsuranceLayout = null;
    target.swipeContainer = null;
    target.insuranceList = null;
    target.voucherLayout = null;
    target.codeET = null;
    target.scrollView = null;

    checkVoucherView.setOnClickListener(null);
    checkVoucherView = null;
  }
}
