/*
 * Gives typed access to the children of the item_doctor_appointment_card layout, whose root is a
 * CardView. Either inflate overload creates the layout and passes its root to bind. bind finds
 * each child by ID and wraps the card_header child in its own ContentCardHeaderBinding, so that
 * nested layout is checked and exposed as a binding object rather than as a bare view. The private
 * constructor stores everything in public final fields that are set once. A missing child, here or
 * inside the header, fails bind with a NullPointerException naming the ID.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.FontAwesomeIconTextView;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ItemDoctorAppointmentCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final PSTextView bbtMore;

  @NonNull
  public final LinearLayout cardAppointmentSearch;

  /**
   * Holds a nested binding, not a view, so the header's own children are reached through it, for
   * example cardHeader followed by one of its fields.
   */
  @NonNull
  public final ContentCardHeaderBinding cardHeader;

  @NonNull
  public final View divisory;

  @NonNull
  public final FontAwesomeIconTextView ibLeft;

  @NonNull
  public final FontAwesomeIconTextView ibRight;

  @NonNull
  public final RecyclerView rvTimes;

  @NonNull
  public final PSTextView tvDate;

  @NonNull
  public final PSTextView tvDay;

  /**
   * Despite the tv prefix, this field is typed and looked up as a LinearLayout.
   */
  @NonNull
  public final LinearLayout tvNextTurn;

  private ItemDoctorAppointmentCardBinding(@NonNull CardView rootView,
      @NonNull PSTextView bbtMore, @NonNull LinearLayout cardAppointmentSearch,
      @NonNull ContentCardHeaderBinding cardHeader, @NonNull View divisory,
      @NonNull FontAwesomeIconTextView ibLeft, @NonNull FontAwesomeIconTextView ibRight,
      @NonNull RecyclerView rvTimes, @NonNull PSTextView tvDate, @NonNull PSTextView tvDay,
      @NonNull LinearLayout tvNextTurn) {
    this.rootView = rootView;
    this.bbtMore = bbtMore;
    this.cardAppointmentSearch = cardAppointmentSearch;
    this.cardHeader = cardHeader;
    this.divisory = divisory;
    this.ibLeft = ibLeft;
    this.ibRight = ibRight;
    this.rvTimes = rvTimes;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.tvNextTurn = tvNextTurn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoctorAppointmentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller is responsible for adding the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoctorAppointmentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the CardView root, not the parent;
    // parent is used only for layout parameters.
    View root = inflater.inflate(R.layout.item_doctor_appointment_card, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoctorAppointmentCardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is declared before the block so the ID of a failed lookup survives the break.
    missingId: {
      id = R.id.bbt_more;
      PSTextView bbtMore = rootView.findViewById(id);
      if (bbtMore == null) {
        break missingId;
      }

      id = R.id.card_appointment_search;
      LinearLayout cardAppointmentSearch = rootView.findViewById(id);
      if (cardAppointmentSearch == null) {
        break missingId;
      }

      id = R.id.card_header;
      // Looked up as a plain View, because its contents are checked by the nested binding on the
      // next step rather than here.
      View cardHeader = rootView.findViewById(id);
      if (cardHeader == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups and throws its own NullPointerException
      // for a view missing inside the header, so a header fault is reported ahead of any problem
      // with divisory or the later IDs.
      ContentCardHeaderBinding binding_cardHeader = ContentCardHeaderBinding.bind(cardHeader);

      id = R.id.divisory;
      View divisory = rootView.findViewById(id);
      if (divisory == null) {
        break missingId;
      }

      id = R.id.ib_left;
      FontAwesomeIconTextView ibLeft = rootView.findViewById(id);
      if (ibLeft == null) {
        break missingId;
      }

      id = R.id.ib_right;
      FontAwesomeIconTextView ibRight = rootView.findViewById(id);
      if (ibRight == null) {
        break missingId;
      }

      id = R.id.rv_times;
      RecyclerView rvTimes = rootView.findViewById(id);
      if (rvTimes == null) {
        break missingId;
      }

      id = R.id.tv_date;
      PSTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day;
      PSTextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_next_turn;
      LinearLayout tvNextTurn = rootView.findViewById(id);
      if (tvNextTurn == null) {
        break missingId;
      }

      // All lookups, including the header's, have succeeded by this point; the root must be a
      // CardView or the cast throws ClassCastException.
      return new ItemDoctorAppointmentCardBinding((CardView) rootView, bbtMore,
          cardAppointmentSearch, binding_cardHeader, divisory, ibLeft, ibRight, rvTimes, tvDate,
          tvDay, tvNextTurn);
    }
    // The failed numeric ID is turned into its full resource name, such as one ending in
    // id/tv_next_turn, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
