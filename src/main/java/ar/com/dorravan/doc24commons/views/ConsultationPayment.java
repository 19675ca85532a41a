/*
 * Runs the payment step of a consultation flow: the user picks insurance, private electronic
 * payment or a voucher code, and each choice goes to the hosting AddConsultationActivity,
 * AddAppointmentActivity or OfflinePrescriptionActivity. init wires the buttons, the insurance
 * adapter and four callbacks, and it must run before loadInsurances, checkAffiliateValue or
 * checkVoucher, because each of these hands one of those callbacks to CommonApp.controller().
 * Those three request methods share one preloader dialog: each closes any earlier one before
 * opening its own, and the result handlers close it again. CommonApp.BRAND changes the insurance
 * button's labels and click action, and whether the type chooser is shown at all. paymentType
 * records the latest choice for getPaymentType.
 */
package ar.com.dorravan.doc24commons.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.activities.AddAppointmentActivity;
import ar.com.dorravan.doc24commons.activities.AddConsultationActivity;
import ar.com.dorravan.doc24commons.activities.OfflinePrescriptionActivity;
import ar.com.dorravan.doc24commons.adapters.InsurancesTupleAdapter;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSPHRInfo;
import ar.com.dorravan.doc24commons.exceptions.MethodAuthException;
import ar.com.dorravan.doc24commons.interfaces.ListCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectCallback;
import ar.com.dorravan.doc24commons.interfaces.ObjectSelected;
import ar.com.dorravan.doc24commons.model.CheckCoveragePlanResponse;
import ar.com.dorravan.doc24commons.model.Consultation;
import ar.com.dorravan.doc24commons.model.Cost;
import ar.com.dorravan.doc24commons.model.Doctor;
import ar.com.dorravan.doc24commons.model.HealthInsurance;
import ar.com.dorravan.doc24commons.model.HealthInsuranceTuple;
import ar.com.dorravan.doc24commons.model.Payment;
import ar.com.dorravan.doc24commons.model.State;
import ar.com.dorravan.doc24commons.model.User;
import ar.com.dorravan.doc24commons.services.Doc24Constants;
import ar.com.dorravan.doc24commons.utils.Utils;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

public class ConsultationPayment extends ConsultationView {

    @BindView(R.id.type1)
    PSPHRInfo insuranceBtt;
    @BindView(R.id.type2)
    PSPHRInfo particularBtt;

    @BindView(R.id.paymentTypeLayout)
    View paymentTypeLayout;
    @BindView(R.id.paymentInsuranceLayout)
    View paymentInsuranceLayout;

    @BindView(R.id.swipeInsuranceContainer)
    SwipeRefreshLayout swipeContainer;
    @BindView(R.id.insuranceList)
    RecyclerView insuranceList;

    /**
     * Starts as "V". setPaymentElectronic changes it to "P", and picking a non-null insurance row
     * changes it to "F"; nothing in this class sets it back.
     */
    private String paymentType = "V";

    private InsurancesTupleAdapter adapter;

    private ArrayList<HealthInsurance> insurances = new ArrayList<>();

    private Doctor.Doc doctor;
    private User pacient;
    /**
     * Holds the row picked under brand 1 while its coverage check runs, because
     * CheckCoverageCallback receives only the response and coverageCheckSuccess forwards this
     * field.
     */
    private HealthInsurance insurance;

    /**
     * Final; every controller request is made on behalf of this user.
     */
    private final User user;

    @BindView(R.id.voucherLayout)
    LinearLayout voucherLayout;
    @BindView(R.id.codeET)
    PSEditText codeET;

    private OnHealthInsuranceSelected insuranceSelected;
    private ObjectCallback checkCoverageCallback;
    private ListCallback listInsuranceCallback;
    private ObjectCallback affiliatedCallback;
    private ObjectCallback checkVoucherCallback;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * The one progress dialog shared by all requests. Each request method dismisses the previous
     * one before replacing it, so only the newest dialog is tracked.
     */
    private Dialog preloader;

    public ConsultationPayment(Activity context, Consultation consultation, Doctor.Doc doctor, User user, User pacient) {
        super(context, consultation, R.layout.content_consultation_payment);

        this.user = user;
        this.pacient = pacient;
        this.doctor = doctor;
    }

    @Override
    public void init() {
        super.init();

        // Resets the layout visibilities before anything else is configured; for brand 18, clear
        // leaves them as they are.
        clear();

        insuranceList.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        insuranceList.setLayoutManager(linearLayoutManager);

        insuranceSelected = new OnHealthInsuranceSelected();
        // The adapter starts with no rows; listSuccess fills it once insurances arrive.
        adapter = new InsurancesTupleAdapter(context, R.layout.content_pacient_tuple, new ArrayList<>(), insuranceSelected);
        insuranceList.setAdapter(adapter);

        // Pull-to-refresh reruns loadInsurances; listSuccess and listError both stop the refresh
        // spinner.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadInsurances();
            }
        });

        // Each callback is created once here and reused by every later request, so calling a
        // request method before init would pass null to the controller.
        listInsuranceCallback = new OnListHealthInsuranceCallback();
        checkCoverageCallback = new CheckCoverageCallback();
        affiliatedCallback = new OnAffiliatedCallback();
        checkVoucherCallback = new CheckVoucherCallback();

        // The voucher entry is visible by default; brand 18 hides it further down, and listSuccess
        // hides it when the list opens.
        voucherLayout.setVisibility(View.VISIBLE);

        insuranceBtt.getBarIcon().beHospital();
        insuranceBtt.setInfoDescColor(R.color.colorText);

        // Brand 189 offers an affiliate check instead of the insurance list
        if (CommonApp.BRAND != 189) {
            insuranceBtt.setInfoTitle(R.string.my_insurance);
            insuranceBtt.setDescription(R.string.my_insurance_desc);
        } else {
            insuranceBtt.setInfoTitle(R.string.affiliate_title);
            insuranceBtt.setDescription(R.string.affiliate_subtitle);
        }

        particularBtt.getBarIcon().beCreditCard();
        particularBtt.setInfoTitle(R.string.particular);
        particularBtt.setDescription(R.string.particular_desc);
        particularBtt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPaymentElectronic();
            }
        });
        particularBtt.setInfoDescColor(R.color.colorText);

        // The same button either loads the insurance list or asks for the affiliate value,
        // depending on the brand.
        if (CommonApp.BRAND != 189) {
            insuranceBtt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadInsurances();
                }
            });
        } else {
            insuranceBtt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkAffiliateValue();
                }
            });
        }

        // Scroll to the bottom when the soft keyboard is shown
        if (scrollView != null)
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // scrollView is bound as optional, hence the null check above. A gap between
                    // the root height and the scroll view height larger than 150dp is taken as the
                    // keyboard being open. For example, a 2000px root and a 1200px scroll view
                    // leave 800px, which is more than the 450px that 150dp gives at density 3, so
                    // the view jumps to the bottom. This runs on every layout pass.
                    if (scrollView.getRootView().getHeight() - scrollView.getHeight() > Utils.dpToPx(context, 150))
                        scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });

        // Brand 18 goes straight to the insurance list
        if (CommonApp.BRAND == 18) {
            // Brand 18 skips the type chooser and the voucher, and it fetches the list at once.
            // clear skips this brand, so these stay hidden.
            paymentTypeLayout.setVisibility(View.GONE);
            voucherLayout.setVisibility(View.GONE);

            loadInsurances();
        }
    }

    @Override
    public void clear() {
        super.clear();

        // The insurance panel is hidden only here and shown only by listSuccess, so for brand 18
        // the list keeps showing after a clear.
        if (CommonApp.BRAND != 18) {
            paymentTypeLayout.setVisibility(View.VISIBLE);
            voucherLayout.setVisibility(View.VISIBLE);
            paymentInsuranceLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean validate() {
        // This step never blocks moving on.
        return true;
    }

    @OnClick(R.id.checkBtt)
    public void checkVoucher() {

        // The text is not trimmed, so a code made only of spaces passes the empty check.
        String code = codeET.getText().toString();

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = context.getCurrentFocus();

        // With nothing focused, a new View stands in so that hideSoftInputFromWindow still has a
        // view to read a window token from.
        if (view == null) {
            view = new View(context);
        }

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        if (code.isEmpty()) {
            Utils.Toast(context, R.string.must_write_code);
        } else {
            // The code is stored on the consultation before the server answers. voucherSuccess
            // passes this consultation to setVoucherOk, and on a rejected code it clears only the
            // text field, not this value.
            consultation.voucher = code;

            if (preloader != null) {
                preloader.dismiss();
            }

            preloader = Utils.Preloader(context, R.string.checking_voucher);
            CommonApp.controller().checkVoucher(code, user, checkVoucherCallback);
        }
    }

    /**
     * Closes the preloader and hands the amount from the affiliate lookup to the host's
     * selectAffiliate.
     */
    private void setAffiliate(Double import_amount) {

        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }

        // If the host is none of the three activities, the amount is dropped without notice.
        if (context instanceof AddConsultationActivity) {
            ((AddConsultationActivity) context).selectAffiliate(import_amount);
        } else if (context instanceof AddAppointmentActivity) {
            ((AddAppointmentActivity) context).selectAffiliate(import_amount);
        } else if (context instanceof OfflinePrescriptionActivity) {
            ((OfflinePrescriptionActivity) context).selectAffiliate(import_amount);
        }
    }

    private void setPaymentElectronic() {
        // The Payment object is used only by AddConsultationActivity; the other two hosts get the
        // call without arguments. paymentType changes for every host.
        Payment payment = new Payment();
        payment.type = "P";
        payment.id = Doc24Constants.Payment.MERCADO_PAGO;

        paymentType = "P";

        if (context instanceof AddConsultationActivity) {
            ((AddConsultationActivity) context).selectElectronicPayment(payment);
        } else if (context instanceof AddAppointmentActivity) {
            ((AddAppointmentActivity) context).selectElectronicPayment();
        } else if (context instanceof OfflinePrescriptionActivity) {
            ((OfflinePrescriptionActivity) context).selectElectronicPayment();
        }
    }

    /**
     * A null object is handled as a request to add a new insurance. Any other object is treated as
     * the chosen HealthInsurance and cast to it.
     */
    private class OnHealthInsuranceSelected implements ObjectSelected {

        @Override
        public void select(Object object) {
            if (object == null) {
                if (context instanceof AddConsultationActivity) {
                    ((AddConsultationActivity) context).newHealthInsurance();
                }
                if (context instanceof AddAppointmentActivity) {
                    ((AddAppointmentActivity) context).newHealthInsurance();
                }
                if (context instanceof OfflinePrescriptionActivity) {
                    ((OfflinePrescriptionActivity) context).newHealthInsurance();
                }
            } else {
                // Set before any coverage check, so paymentType stays "F" even if the check later
                // fails.
                paymentType = "F";

                HealthInsurance insurance = (HealthInsurance) object;

                // Brand 1 checks the coverage before selecting the insurance
                if (CommonApp.BRAND == 1) {
                    // Stored on the outer instance, not in the local variable, so that
                    // coverageCheckSuccess can read it once the callback returns.
                    ConsultationPayment.this.insurance = insurance;
                    CommonApp.controller().checkCoverage(user, consultation, insurance, checkCoverageCallback);
                } else {
                    if (context instanceof AddConsultationActivity) {
                        ((AddConsultationActivity) context).selectHealthInsurance(insurance);
                    } else if (context instanceof AddAppointmentActivity) {
                        ((AddAppointmentActivity) context).selectHealthInsurance(insurance);
                    } else if (context instanceof OfflinePrescriptionActivity) {
                        ((OfflinePrescriptionActivity) context).selectHealthInsurance(insurance);
                    }
                }
            }
        }
    }

    private class OnListHealthInsuranceCallback implements ListCallback {

        @Override
        public void done(Exception e, ArrayList<?> healthInsurances) {
            if (e != null) {
                listError(e);
            } else {
                listSuccess(healthInsurances);
            }
        }
    }

    /**
     * True while the type chooser is shown. listSuccess hides it, and clear shows it again for
     * every brand except 18.
     */
    public boolean isOnPaymentType() {
        return paymentTypeLayout.getVisibility() == View.VISIBLE;
    }

    public void selectPacient(User pacient) {
        // Replaces the patient only when id_persona differs; the next loadInsurances or
        // checkAffiliateValue uses this patient. The current pacient must not be null.
        if (this.pacient.id_persona != pacient.id_persona) {
            this.pacient = pacient;
        }
    }

    private class CheckCoverageCallback implements ObjectCallback {

        @Override
        public void done(Exception e, Object object) {
            if (e != null) {
                // Shows a toast only; the coverage request opens no preloader of its own, so there
                // is nothing to close.
                Utils.Toast(context, R.string.error_generic);
            } else {
                coverageCheckSuccess((CheckCoveragePlanResponse) object);
            }
        }
    }

    private class CheckVoucherCallback implements ObjectCallback {

        @Override
        public void done(Exception e, Object object) {
            if (e != null) {
                voucherError(e);
            } else {
                voucherSuccess((State) object);
            }
        }
    }

    public void listError(Exception e) {
        // Returns early while the activity is finishing, so no dialog or toast is touched on a
        // closing screen.
        if (context.isFinishing()) return;

        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }

        // Stops the spinner if the request came from pull-to-refresh.
        swipeContainer.setRefreshing(false);

        if (e.getMessage() != null)
            Log.e("ConsultationPayment ", e.getMessage());

        Utils.Toast(context, R.string.error_generic);

        // On an auth failure only AddConsultationActivity is kicked out here, while voucherError
        // does the same for all three hosts.
        if (e instanceof MethodAuthException) {
            if (context instanceof AddConsultationActivity) {
                ((AddConsultationActivity) context).kickout();
            }
        }
    }

    /**
     * Follows the same pattern as listError, with the affiliate message. There is no refresh
     * spinner to stop in this flow.
     */
    public void AffiliateError(Exception e) {
        if (context.isFinishing()) return;

        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }

        if (e.getMessage() != null)
            Log.e("ConsultationPayment ", e.getMessage());

        Utils.Toast(context, R.string.affiliate_error);

        if (e instanceof MethodAuthException) {
            if (context instanceof AddConsultationActivity) {
                ((AddConsultationActivity) context).kickout();
            }
        }
    }

    /**
     * Packs the insurances two to a row and always leaves at least one free slot. With 3 items the
     * rows are (0,1) and (2,empty), and 3 % 2 = 1 adds nothing. With 4 items the rows are (0,1)
     * and (2,3), then an all-empty row. With 0 items there is a single empty row.
     */
    public void listSuccess(ArrayList<?> healthInsurances) {
        if (context.isFinishing()) return;

        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }
        swipeContainer.setRefreshing(false);

        // Old rows are removed first so that a refresh does not duplicate them.
        adapter.clear();

        // Switches from the type chooser to the insurance list.
        paymentTypeLayout.setVisibility(View.GONE);
        voucherLayout.setVisibility(View.GONE);
        paymentInsuranceLayout.setVisibility(View.VISIBLE);

        final Integer elementsPerRow = 2;

        final Integer amount = healthInsurances.size();

        ArrayList<HealthInsuranceTuple> tuples = new ArrayList<>();

        if (amount > 0) {

            int position = 0;
            while (position < amount) {
                int secondPosition = position + 1;

                HealthInsuranceTuple tuple = new HealthInsuranceTuple();

                // Each element must be a HealthInsurance; any other type throws ClassCastException
                // here.
                tuple.insurance1 = (HealthInsurance) healthInsurances.get(position);

                // Fills the second slot only when one more element exists; otherwise insurance2
                // stays unset.
                if (secondPosition <= amount - 1)
                    tuple.insurance2 = (HealthInsurance) healthInsurances.get(secondPosition);

                tuples.add(tuple);

                position = position + elementsPerRow;
            }

            // A full last row leaves no free slot, so an empty row is appended
            if (amount % elementsPerRow == 0) {
                HealthInsuranceTuple tuple = new HealthInsuranceTuple();
                tuples.add(tuple);
            }

        } else {
            // An empty result still gives one empty row.
            HealthInsuranceTuple tuple = new HealthInsuranceTuple();
            tuples.add(tuple);
        }

        adapter.addTuples(tuples);
        adapter.notifyDataSetChanged();
    }

    /**
     * Closes the preloader, logs the message and shows a generic toast. On MethodAuthException it
     * kicks out whichever of the three hosts is active.
     */
    private void voucherError(Exception e) {
        if (context.isFinishing()) return;

        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }

        if (e.getMessage() != null)
            Log.e("ConsultationPayment ", e.getMessage());

        Utils.Toast(context, R.string.error_generic);

        if (e instanceof MethodAuthException) {
            if (context instanceof AddConsultationActivity) {
                ((AddConsultationActivity) context).kickout();
            } else if (context instanceof AddAppointmentActivity) {
                ((AddAppointmentActivity) context).kickout();
            } else if (context instanceof OfflinePrescriptionActivity) {
                ((OfflinePrescriptionActivity) context).kickout();
            }
        }
    }

    private void coverageCheckSuccess(CheckCoveragePlanResponse response) {
        // Status 1 forwards the stored insurance to the host; any other status shows a message
        // built from the response's error key.
        if (response.getStatus() == 1) {

            if (context instanceof AddConsultationActivity) {
                ((AddConsultationActivity) context).selectHealthInsurance(insurance);
            } else if (context instanceof AddAppointmentActivity) {
                ((AddAppointmentActivity) context).selectHealthInsurance(insurance);
            } else if (context instanceof OfflinePrescriptionActivity) {
                ((OfflinePrescriptionActivity) context).selectHealthInsurance(insurance);
            }
        } else {
            // The error key names a string resource
            try {
                // Looks up a field of R.string by the key's name through reflection. A key that is
                // null or names no field throws, and the catch falls back to the generic error
                // toast.
                int stringid = R.string.class.getField(response.getErrorKey()).getInt(null);
                Utils.Toast(context, context.getResources().getString(stringid));
            } catch (Exception e) {
                Utils.Toast(context, R.string.error_generic);
            }
        }
    }

    private void voucherSuccess(State state) {
        if (context.isFinishing()) return;

        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }

        // State 1 accepts the voucher. Any other state empties the field and focuses it so the
        // user can retry.
        if (state.state == 1) {
            if (context instanceof AddConsultationActivity) {
                ((AddConsultationActivity) context).setVoucherOk(consultation);
            } else if (context instanceof AddAppointmentActivity) {
                ((AddAppointmentActivity) context).setVoucherOk(consultation);
            } else if (context instanceof OfflinePrescriptionActivity) {
                ((OfflinePrescriptionActivity) context).setVoucherOk(consultation);
            }
        } else {
            Utils.Toast(context, R.string.wrong_voucher);
            codeET.setText("");
            codeET.requestFocus();
        }
    }

    /**
     * Closes any earlier dialog, then requests the insurances for the current pacient; the reply
     * goes to listSuccess or listError.
     */
    public void loadInsurances() {
        if (preloader != null) {
            preloader.dismiss();
        }

        preloader = Utils.Preloader(context, R.string.getting_insurances);

        CommonApp.controller().getHealthInsurance(pacient, user, listInsuranceCallback);
    }

    public String getPaymentType() {
        return paymentType;
    }

    private class OnAffiliatedCallback implements ObjectCallback {

        @Override
        public void done(Exception e, Object object) {
            if (e != null) {
                AffiliateError(e);
            } else {
                // The result is cast to Cost, and its value is handed on as a Double.
                Cost cost = (Cost) object;
                setAffiliate(cost.value);
            }
        }
    }

    /**
     * Used instead of loadInsurances when the brand is 189. The result goes to setAffiliate or
     * AffiliateError.
     */
    public void checkAffiliateValue() {
        if (preloader != null) {
            preloader.dismiss();
        }

        preloader = Utils.Preloader(context, R.string.verifying_membership);

        CommonApp.controller().getAffiliatedValue(pacient, user, consultation, affiliatedCallback);
    }

    /**
     * Public so the host can close a dialog that is still open, for example when a result handler
     * left it showing.
     */
    public void dismissPreloader() {
        if (preloader != null && preloader.isShowing()) {
            preloader.dismiss();
        }
    }
}
