/*
 * Fills ConsultationDetailActivity's view fields from its layout, attaches click handlers for
 * cancel, web-version info and PDF download, and detaches them on unbind. Every lookup is required
 * and type-checked, so a missing id or a wrong view class fails at bind time with a message naming
 * the field, not later as a null. Two views, cancelIcon and cancelText, both lead to
 * confirmCancel. unbind nulls exactly the fields set here, removes the four listeners, and then
 * lets the base class clear its own bindings.
 */
package ar.com.dorravan.doc24commons.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSConsultationDetailEntry;
import ar.com.dorravan.doc24commons.elements.PSConsultationDetailPdfEntry;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ConsultationDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ConsultationDetailActivity target;

    /**
     * The four clickable views are kept only so unbind can remove their listeners; they are not
     * fields of the activity.
     */
    private View viewCancelIcon;
    private View viewCancelText;
    private View viewWebInfo;
    private View viewDownload;

    public ConsultationDetailActivity_ViewBinding(ConsultationDetailActivity target) {
        // With no source given, the whole window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public ConsultationDetailActivity_ViewBinding(final ConsultationDetailActivity target, View source) {
        // The base class binds the shared views before the ones specific to this screen.
        super(target, source);

        this.target = target;

        View view;
        // The outer scroll view, its inner container and the floating button are bound as their
        // exact widget types.
        target.scrollViewConsultations = Utils.findRequiredViewAsType(source, R.id.svConsultations, "field 'scrollViewConsultations'", ScrollView.class);
        target.llScrollConsultations = Utils.findRequiredViewAsType(source, R.id.llScrollConsultations, "field 'llScrollConsultations'", LinearLayout.class);
        target.fabConsultationDetail = Utils.findRequiredViewAsType(source, R.id.fabConsultationDetail, "field 'fabConsultationDetail'", FloatingActionButton.class);
        target.tvWebVersionInfo = Utils.findRequiredViewAsType(source, R.id.tvWebVersionInfo, "field 'tvWebVersionInfo'", TextView.class);
        // Patient header views: picture, name, id and age.
        target.pacientPic = Utils.findRequiredViewAsType(source, R.id.pacientPic, "field 'pacientPic'", ImageView.class);
        target.pacientName = Utils.findRequiredViewAsType(source, R.id.pacientName, "field 'pacientName'", PSTextView.class);
        target.pacientId = Utils.findRequiredViewAsType(source, R.id.pacientId, "field 'pacientId'", PSTextView.class);
        target.pacientAge = Utils.findRequiredViewAsType(source, R.id.pacientAge, "field 'pacientAge'", PSTextView.class);
        // The bar's nextIcon and nextText use the custom PSBarIcon and PSTextView types, so the
        // layout must use those classes.
        target.nextIcon = Utils.findRequiredViewAsType(source, R.id.nextIcon, "field 'nextIcon'", PSBarIcon.class);
        target.nextText = Utils.findRequiredViewAsType(source, R.id.nextText, "field 'nextText'", PSTextView.class);
        // The text sections of the detail are PSConsultationDetailEntry views; a plain view with
        // the same id would fail the type check.
        target.profesional = Utils.findRequiredViewAsType(source, R.id.profesional, "field 'profesional'", PSConsultationDetailEntry.class);
        target.times = Utils.findRequiredViewAsType(source, R.id.times, "field 'times'", PSConsultationDetailEntry.class);
        target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", PSConsultationDetailEntry.class);
        target.indications = Utils.findRequiredViewAsType(source, R.id.indications, "field 'indications'", PSConsultationDetailEntry.class);
        target.alertSigns = Utils.findRequiredViewAsType(source, R.id.alertSigns, "field 'alertSigns'", PSConsultationDetailEntry.class);
        target.diagnosis = Utils.findRequiredViewAsType(source, R.id.diagnosis, "field 'diagnosis'", PSConsultationDetailEntry.class);
        target.requiredPresence = Utils.findRequiredViewAsType(source, R.id.requiredPresence, "field 'requiredPresence'", PSConsultationDetailEntry.class);
        // These four use the PDF entry type. Several ids differ from their field names
        // (medications to medication, files to filesView, uploads to uploadsView), so renaming
        // must keep both in step.
        target.practices = Utils.findRequiredViewAsType(source, R.id.practices, "field 'practices'", PSConsultationDetailPdfEntry.class);
        target.medication = Utils.findRequiredViewAsType(source, R.id.medications, "field 'medication'", PSConsultationDetailPdfEntry.class);
        target.specialistDerivation = Utils.findRequiredViewAsType(source, R.id.specialistDerivation, "field 'specialistDerivation'", PSConsultationDetailEntry.class);
        target.filesView = Utils.findRequiredViewAsType(source, R.id.files, "field 'filesView'", PSConsultationDetailPdfEntry.class);
        target.uploadsView = Utils.findRequiredViewAsType(source, R.id.uploads, "field 'uploadsView'", PSConsultationDetailPdfEntry.class);
        // caseid is the last field bound here and is cleared last in unbind.
        target.caseid = Utils.findRequiredViewAsType(source, R.id.caseid, "field 'caseid'", PSConsultationDetailEntry.class);
        // cancelIcon and cancelText each get their own listener but call the same confirmCancel,
        // so tapping either one starts the same cancel flow.
        view = Utils.findRequiredView(source, R.id.cancelIcon, "method 'confirmCancel'");
        viewCancelIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancelText, "method 'confirmCancel'");
        viewCancelText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmCancel();
            }
        });
        // The click is on the ll_version_web_info container, not on the tvWebVersionInfo text
        // bound above.
        view = Utils.findRequiredView(source, R.id.ll_version_web_info, "method 'clickWebConsultation'");
        viewWebInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickWebConsultation();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_download, "method 'downloadConsultationPdf'");
        viewDownload = view;
        // Debouncing keeps a quick double tap from starting two downloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.downloadConsultationPdf();
            }
        });
    }

    @Override
    public void unbind()
    {
        ConsultationDetailActivity target = this.target;
        // A second unbind throws instead of running on an already cleared activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields releases the activity's references into a layout that is being
        // torn down.
        target.scrollViewConsultations = null;
        target.llScrollConsultations = null;
        target.fabConsultationDetail = null;
        target.tvWebVersionInfo = null;
        target.pacientPic = null;
        target.pacientName = null;
        target.pacientId = null;
        target.pacientAge = null;
        target.nextIcon = null;
        target.nextText = null;
        target.profesional = null;
        target.times = null;
        target.reason = null;
        target.indications = null;
        target.alertSigns = null;
        target.diagnosis = null;
        target.requiredPresence = null;
        target.practices = null;
        target.medication = null;
        target.specialistDerivation = null;
        target.filesView = null;
        target.uploadsView = null;
        target.caseid = null;

        // Each listener is removed before its view reference is dropped, so no view keeps calling
        // into the activity.
        viewCancelIcon.setOnClickListener(null);
        viewCancelIcon = null;
        viewCancelText.setOnClickListener(null);
        viewCancelText = null;
        viewWebInfo.setOnClickListener(null);
        viewWebInfo = null;
        viewDownload.setOnClickListener(null);
        viewDownload = null;

        // The base class is unbound last, after this class's own state is cleared.
        super.unbind();
    }
}
