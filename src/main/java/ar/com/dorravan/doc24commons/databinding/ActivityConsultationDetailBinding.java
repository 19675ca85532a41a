/*
 * Collects typed references to the consultation-detail screen's views. These are entry views for
 * consultation fields, pdf entries for files, medications, practices and uploads, a download
 * button, a floating action button, a scroll container, web-version info, and three included
 * layouts. Either inflate overload inflates the layout and hands its root to bind. bind looks up
 * all twenty-two children in a fixed order and fails on the first one absent, so a returned
 * instance has every field non-null. The included footer, person-info and toolbar layouts are
 * stored as their own bindings, each built from the found view as soon as it is located.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSConsultationDetailEntry;
import ar.com.dorravan.doc24commons.elements.PSConsultationDetailPdfEntry;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityConsultationDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout. getRoot returns it, and every lookup in bind starts from it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PSConsultationDetailEntry alertSigns;

  @NonNull
  public final LinearLayout btnDownload;

  @NonNull
  public final PSConsultationDetailEntry caseid;

  /**
   * Nested binding of the included footer, so its children are reached through this object.
   */
  @NonNull
  public final ContentFooterNextBinding contentFooterNext;

  @NonNull
  public final PSConsultationDetailEntry diagnosis;

  @NonNull
  public final FloatingActionButton fabConsultationDetail;

  /**
   * files, medications, practices and uploads use the pdf entry type, while the other consultation
   * fields use the plain entry type. bind casts each lookup to the matching class.
   */
  @NonNull
  public final PSConsultationDetailPdfEntry files;

  @NonNull
  public final PSConsultationDetailEntry indications;

  @NonNull
  public final LinearLayout llScrollConsultations;

  @NonNull
  public final LinearLayout llVersionWebInfo;

  @NonNull
  public final PSConsultationDetailPdfEntry medications;

  /**
   * Nested binding of the included person-info layout.
   */
  @NonNull
  public final ContentPersonInfoBinding personInfo;

  @NonNull
  public final PSConsultationDetailPdfEntry practices;

  @NonNull
  public final PSConsultationDetailEntry profesional;

  @NonNull
  public final PSConsultationDetailEntry reason;

  @NonNull
  public final PSConsultationDetailEntry requiredPresence;

  @NonNull
  public final PSConsultationDetailEntry specialistDerivation;

  @NonNull
  public final ScrollView svConsultations;

  @NonNull
  public final PSConsultationDetailEntry times;

  /**
   * Nested binding of the included toolbar, bound with the same class the other screens use.
   */
  @NonNull
  public final BarSimpleBinding toolbarInclude;

  @NonNull
  public final PSTextView tvWebVersionInfo;

  @NonNull
  public final PSConsultationDetailPdfEntry uploads;

  /**
   * Private, so instances come only from bind, which has already checked every argument. The
   * argument order must match the call in bind exactly, because many parameters share a type and a
   * swap would still compile.
   */
  private ActivityConsultationDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull PSConsultationDetailEntry alertSigns, @NonNull LinearLayout btnDownload,
      @NonNull PSConsultationDetailEntry caseid,
      @NonNull ContentFooterNextBinding contentFooterNext,
      @NonNull PSConsultationDetailEntry diagnosis,
      @NonNull FloatingActionButton fabConsultationDetail,
      @NonNull PSConsultationDetailPdfEntry files, @NonNull PSConsultationDetailEntry indications,
      @NonNull LinearLayout llScrollConsultations, @NonNull LinearLayout llVersionWebInfo,
      @NonNull PSConsultationDetailPdfEntry medications, @NonNull ContentPersonInfoBinding personInfo,
      @NonNull PSConsultationDetailPdfEntry practices,
      @NonNull PSConsultationDetailEntry profesional, @NonNull PSConsultationDetailEntry reason,
      @NonNull PSConsultationDetailEntry requiredPresence,
      @NonNull PSConsultationDetailEntry specialistDerivation, @NonNull ScrollView svConsultations,
      @NonNull PSConsultationDetailEntry times, @NonNull BarSimpleBinding toolbarInclude,
      @NonNull PSTextView tvWebVersionInfo, @NonNull PSConsultationDetailPdfEntry uploads) {
    this.rootView = rootView;
    this.alertSigns = alertSigns;
    this.btnDownload = btnDownload;
    this.caseid = caseid;
    this.contentFooterNext = contentFooterNext;
    this.diagnosis = diagnosis;
    this.fabConsultationDetail = fabConsultationDetail;
    this.files = files;
    this.indications = indications;
    this.llScrollConsultations = llScrollConsultations;
    this.llVersionWebInfo = llVersionWebInfo;
    this.medications = medications;
    this.personInfo = personInfo;
    this.practices = practices;
    this.profesional = profesional;
    this.reason = reason;
    this.requiredPresence = requiredPresence;
    this.specialistDerivation = specialistDerivation;
    this.svConsultations = svConsultations;
    this.times = times;
    this.toolbarInclude = toolbarInclude;
    this.tvWebVersionInfo = tvWebVersionInfo;
    this.uploads = uploads;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsultationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root keeps default layout params until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsultationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params against it while attaching
    // stays manual. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_consultation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsultationDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in the fixed order below. When several views are absent, the exception reports
      // only the first one in this order.
      id = R.id.alertSigns;
      PSConsultationDetailEntry alertSigns = (PSConsultationDetailEntry) rootView.findViewById(id);
      if (alertSigns == null) {
        break missingId;
      }

      id = R.id.btn_download;
      LinearLayout btnDownload = (LinearLayout) rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.caseid;
      PSConsultationDetailEntry caseid = (PSConsultationDetailEntry) rootView.findViewById(id);
      if (caseid == null) {
        break missingId;
      }

      id = R.id.content_footer_next;
      View contentFooterNext = rootView.findViewById(id);
      if (contentFooterNext == null) {
        break missingId;
      }
      // The footer's binding is built right after the footer is found, before the remaining
      // lookups. A failure inside that nested bind therefore surfaces before any later missing
      // view is reported.
      ContentFooterNextBinding binding_contentFooterNext = ContentFooterNextBinding.bind(contentFooterNext);

      id = R.id.diagnosis;
      PSConsultationDetailEntry diagnosis = (PSConsultationDetailEntry) rootView.findViewById(id);
      if (diagnosis == null) {
        break missingId;
      }

      id = R.id.fabConsultationDetail;
      // Like every cast here, this throws ClassCastException if a view with this id exists but has
      // a different class.
      FloatingActionButton fabConsultationDetail = (FloatingActionButton) rootView.findViewById(id);
      if (fabConsultationDetail == null) {
        break missingId;
      }

      id = R.id.files;
      PSConsultationDetailPdfEntry files = (PSConsultationDetailPdfEntry) rootView.findViewById(id);
      if (files == null) {
        break missingId;
      }

      id = R.id.indications;
      PSConsultationDetailEntry indications = (PSConsultationDetailEntry) rootView.findViewById(id);
      if (indications == null) {
        break missingId;
      }

      id = R.id.llScrollConsultations;
      LinearLayout llScrollConsultations = (LinearLayout) rootView.findViewById(id);
      if (llScrollConsultations == null) {
        break missingId;
      }

      id = R.id.ll_version_web_info;
      LinearLayout llVersionWebInfo = (LinearLayout) rootView.findViewById(id);
      if (llVersionWebInfo == null) {
        break missingId;
      }

      id = R.id.medications;
      PSConsultationDetailPdfEntry medications = (PSConsultationDetailPdfEntry) rootView.findViewById(id);
      if (medications == null) {
        break missingId;
      }

      id = R.id.personInfo;
      View personInfo = rootView.findViewById(id);
      if (personInfo == null) {
        break missingId;
      }
      // Built immediately, like the footer. Its own bind can throw for views missing inside the
      // include.
      ContentPersonInfoBinding binding_personInfo = ContentPersonInfoBinding.bind(personInfo);

      id = R.id.practices;
      PSConsultationDetailPdfEntry practices = (PSConsultationDetailPdfEntry) rootView.findViewById(id);
      if (practices == null) {
        break missingId;
      }

      id = R.id.profesional;
      PSConsultationDetailEntry profesional = (PSConsultationDetailEntry) rootView.findViewById(id);
      if (profesional == null) {
        break missingId;
      }

      id = R.id.reason;
      PSConsultationDetailEntry reason = (PSConsultationDetailEntry) rootView.findViewById(id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.requiredPresence;
      PSConsultationDetailEntry requiredPresence = (PSConsultationDetailEntry) rootView.findViewById(id);
      if (requiredPresence == null) {
        break missingId;
      }

      id = R.id.specialistDerivation;
      PSConsultationDetailEntry specialistDerivation = (PSConsultationDetailEntry) rootView.findViewById(id);
      if (specialistDerivation == null) {
        break missingId;
      }

      id = R.id.svConsultations;
      ScrollView svConsultations = (ScrollView) rootView.findViewById(id);
      if (svConsultations == null) {
        break missingId;
      }

      id = R.id.times;
      PSConsultationDetailEntry times = (PSConsultationDetailEntry) rootView.findViewById(id);
      if (times == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = rootView.findViewById(id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The toolbar include is found under toolbar_include, the same id the other screens here
      // use.
      BarSimpleBinding binding_toolbarInclude = BarSimpleBinding.bind(toolbarInclude);

      id = R.id.tvWebVersionInfo;
      PSTextView tvWebVersionInfo = (PSTextView) rootView.findViewById(id);
      if (tvWebVersionInfo == null) {
        break missingId;
      }

      id = R.id.uploads;
      PSConsultationDetailPdfEntry uploads = (PSConsultationDetailPdfEntry) rootView.findViewById(id);
      if (uploads == null) {
        break missingId;
      }

      // Cast to RelativeLayout, so a root of another type throws ClassCastException even when
      // every child was found.
      return new ActivityConsultationDetailBinding((RelativeLayout) rootView, alertSigns, btnDownload,
          caseid, binding_contentFooterNext, diagnosis, fabConsultationDetail, files, indications,
          llScrollConsultations, llVersionWebInfo, medications, binding_personInfo, practices,
          profesional, reason, requiredPresence, specialistDerivation, svConsultations, times,
          binding_toolbarInclude, tvWebVersionInfo, uploads);
    }
    // Reached only via break, with id left at the failed lookup. For example, if diagnosis and
    // times are both missing, diagnosis is checked first, so its name is the one in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
