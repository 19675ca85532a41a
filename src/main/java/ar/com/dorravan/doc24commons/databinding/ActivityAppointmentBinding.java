/*
 * Binds the activity_appointment layout to typed fields covering appointment details, doctor and
 * patient text, payment rows, a waiting area and several action buttons. inflate creates the views
 * from the layout resource and passes the root to bind. bind resolves each id in turn and builds
 * the instance only when all eighteen views are found. The toolbar is an included layout held as a
 * nested BarSimpleBinding. The text fields and buttons use the library's PSTextView and
 * PSIconifyTextButton types, so the layout must declare those exact classes for the typed lookups
 * to succeed.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSIconifyTextButton;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ActivityAppointmentBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot and typically handed to setContentView by the
   * caller.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PSTextView appointmentCost;

  @NonNull
  public final PSTextView appointmentDate;

  @NonNull
  public final PSIconifyTextButton cancelBtt;

  @NonNull
  public final PSTextView docName;

  /**
   * The only plain ImageView field; all other text and button views here are the library's own
   * widget types.
   */
  @NonNull
  public final ImageView docPicture;

  @NonNull
  public final PSIconifyTextButton enterBtt;

  @NonNull
  public final PSTextView pacientName;

  @NonNull
  public final LinearLayout paymentCostLayout;

  @NonNull
  public final PSTextView paymentCostValue;

  @NonNull
  public final LinearLayout paymentLayout;

  @NonNull
  public final PSTextView paymentName;

  @NonNull
  public final LinearLayout paymentNameLayout;

  @NonNull
  public final PSTextView paymentType;

  @NonNull
  public final PSIconifyTextButton reprogramBtt;

  @NonNull
  public final PSTextView specialtyName;

  @NonNull
  public final PSIconifyTextButton startBtt;

  /**
   * An included toolbar layout, exposed as its own binding rather than a bare View.
   */
  @NonNull
  public final BarSimpleBinding toolbarInclude;

  @NonNull
  public final LinearLayout waitingLayout;

  /**
   * Private and called only from bind, after every argument has been checked for null.
   */
  private ActivityAppointmentBinding(@NonNull RelativeLayout rootView,
      @NonNull PSTextView appointmentCost, @NonNull PSTextView appointmentDate,
      @NonNull PSIconifyTextButton cancelBtt, @NonNull PSTextView docName,
      @NonNull ImageView docPicture, @NonNull PSIconifyTextButton enterBtt,
      @NonNull PSTextView pacientName, @NonNull LinearLayout paymentCostLayout,
      @NonNull PSTextView paymentCostValue, @NonNull LinearLayout paymentLayout,
      @NonNull PSTextView paymentName, @NonNull LinearLayout paymentNameLayout,
      @NonNull PSTextView paymentType, @NonNull PSIconifyTextButton reprogramBtt,
      @NonNull PSTextView specialtyName, @NonNull PSIconifyTextButton startBtt,
      @NonNull BarSimpleBinding toolbarInclude, @NonNull LinearLayout waitingLayout) {
    this.rootView = rootView;
    this.appointmentCost = appointmentCost;
    this.appointmentDate = appointmentDate;
    this.cancelBtt = cancelBtt;
    this.docName = docName;
    this.docPicture = docPicture;
    this.enterBtt = enterBtt;
    this.pacientName = pacientName;
    this.paymentCostLayout = paymentCostLayout;
    this.paymentCostValue = paymentCostValue;
    this.paymentLayout = paymentLayout;
    this.paymentName = paymentName;
    this.paymentNameLayout = paymentNameLayout;
    this.paymentType = paymentType;
    this.reprogramBtt = reprogramBtt;
    this.specialtyName = specialtyName;
    this.startBtt = startBtt;
    this.toolbarInclude = toolbarInclude;
    this.waitingLayout = waitingLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView separately keeps the returned root
    // equal to the inflated layout. Letting the inflater attach would return the parent instead.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null, breaking out to the throw below
    // with id set to the missing view.
    missingId: {
      id = R.id.appointmentCost;
      // findViewById is generic, so the result is cast to PSTextView. A view with this id but a
      // different class would throw ClassCastException rather than break out.
      PSTextView appointmentCost = rootView.findViewById(id);
      if (appointmentCost == null) {
        break missingId;
      }

      id = R.id.appointmentDate;
      PSTextView appointmentDate = rootView.findViewById(id);
      if (appointmentDate == null) {
        break missingId;
      }

      id = R.id.cancelBtt;
      PSIconifyTextButton cancelBtt = rootView.findViewById(id);
      if (cancelBtt == null) {
        break missingId;
      }

      id = R.id.docName;
      PSTextView docName = rootView.findViewById(id);
      if (docName == null) {
        break missingId;
      }

      id = R.id.docPicture;
      ImageView docPicture = rootView.findViewById(id);
      if (docPicture == null) {
        break missingId;
      }

      id = R.id.enterBtt;
      PSIconifyTextButton enterBtt = rootView.findViewById(id);
      if (enterBtt == null) {
        break missingId;
      }

      id = R.id.pacientName;
      PSTextView pacientName = rootView.findViewById(id);
      if (pacientName == null) {
        break missingId;
      }

      id = R.id.paymentCostLayout;
      LinearLayout paymentCostLayout = rootView.findViewById(id);
      if (paymentCostLayout == null) {
        break missingId;
      }

      id = R.id.paymentCostValue;
      PSTextView paymentCostValue = rootView.findViewById(id);
      if (paymentCostValue == null) {
        break missingId;
      }

      id = R.id.paymentLayout;
      LinearLayout paymentLayout = rootView.findViewById(id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.paymentName;
      PSTextView paymentName = rootView.findViewById(id);
      if (paymentName == null) {
        break missingId;
      }

      id = R.id.paymentNameLayout;
      LinearLayout paymentNameLayout = rootView.findViewById(id);
      if (paymentNameLayout == null) {
        break missingId;
      }

      id = R.id.paymentType;
      PSTextView paymentType = rootView.findViewById(id);
      if (paymentType == null) {
        break missingId;
      }

      id = R.id.reprogramBtt;
      PSIconifyTextButton reprogramBtt = rootView.findViewById(id);
      if (reprogramBtt == null) {
        break missingId;
      }

      id = R.id.specialtyName;
      PSTextView specialtyName = rootView.findViewById(id);
      if (specialtyName == null) {
        break missingId;
      }

      id = R.id.startBtt;
      PSIconifyTextButton startBtt = rootView.findViewById(id);
      if (startBtt == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      // The include is found by the id set on the include tag and is looked up as a plain View.
      // BarSimpleBinding then binds the included layout's own children.
      View toolbarInclude = rootView.findViewById(id);
      if (toolbarInclude == null) {
        break missingId;
      }
      BarSimpleBinding binding_toolbarInclude = BarSimpleBinding.bind(toolbarInclude);

      // Checked after the toolbar include, so if both are missing the error names toolbar_include.
      id = R.id.waitingLayout;
      LinearLayout waitingLayout = rootView.findViewById(id);
      if (waitingLayout == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout requires the layout's root element to be one. Every
      // argument has passed its null check by this point.
      return new ActivityAppointmentBinding((RelativeLayout) rootView, appointmentCost,
          appointmentDate, cancelBtt, docName, docPicture, enterBtt, pacientName, paymentCostLayout,
          paymentCostValue, paymentLayout, paymentName, paymentNameLayout, paymentType,
          reprogramBtt, specialtyName, startBtt, binding_toolbarInclude, waitingLayout);
    }
    // For example, if cancelBtt is absent, the first three lookups succeed, the fourth breaks out
    // with id equal to R.id.cancelBtt, and the message ends with id/cancelBtt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
