/*
 * Binds the activity_settings_emergency layout to typed fields: the contact picker text, contact
 * RecyclerView, two layouts, two element texts, an included footer and an included simple bar.
 * Both inflate overloads lead into bind. bind looks up each id in a fixed order and, for the two
 * include ids, builds a nested binding from the found view. The first id that cannot be found
 * stops the walk and is reported in a NullPointerException. Otherwise the private constructor
 * stores every result, so all public fields are non-null.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSTextView;

public final class ActivitySettingsEmergencyBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PSTextView btnPickContact;

  /**
   * Only the RecyclerView is bound here. Its adapter and layout manager are left to the caller.
   */
  @NonNull
  public final RecyclerView contactList;

  @NonNull
  public final LinearLayout contactsLayout;

  /**
   * Holds the footer's own binding rather than the include view, so the footer's children are
   * reached through it.
   */
  @NonNull
  public final ContentFooterNextBinding contentFooterNext;

  @NonNull
  public final PSTextView element1;

  @NonNull
  public final PSTextView element2;

  @NonNull
  public final LinearLayout notifyEmergencyLayout;

  /**
   * Nested binding for the included simple bar.
   */
  @NonNull
  public final BarSimpleBinding toolbarInclude;

  private ActivitySettingsEmergencyBinding(@NonNull RelativeLayout rootView,
      @NonNull PSTextView btnPickContact, @NonNull RecyclerView contactList,
      @NonNull LinearLayout contactsLayout, @NonNull ContentFooterNextBinding contentFooterNext,
      @NonNull PSTextView element1, @NonNull PSTextView element2,
      @NonNull LinearLayout notifyEmergencyLayout, @NonNull BarSimpleBinding toolbarInclude) {
    this.rootView = rootView;
    this.btnPickContact = btnPickContact;
    this.contactList = contactList;
    this.contactsLayout = contactsLayout;
    this.contentFooterNext = contentFooterNext;
    this.element1 = element1;
    this.element2 = element2;
    this.notifyEmergencyLayout = notifyEmergencyLayout;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsEmergencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsEmergencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_settings_emergency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsEmergencyBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // Lookups run in this order, and the first missing id ends the walk even if later ids are
    // missing too. Duplicate ids bind the first match that findViewById finds under rootView.
    missingId: {
      id = R.id.btn_pick_contact;
      PSTextView btnPickContact = rootView.findViewById(id);
      if (btnPickContact == null) {
        break missingId;
      }

      id = R.id.contactList;
      RecyclerView contactList = rootView.findViewById(id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.contactsLayout;
      LinearLayout contactsLayout = rootView.findViewById(id);
      if (contactsLayout == null) {
        break missingId;
      }

      id = R.id.content_footer_next;
      View contentFooterNext = rootView.findViewById(id);
      if (contentFooterNext == null) {
        break missingId;
      }
      // The footer is bound as soon as it is found, so a fault inside it is raised before element1
      // is looked up.
      ContentFooterNextBinding binding_contentFooterNext = ContentFooterNextBinding.bind(contentFooterNext);

      id = R.id.element1;
      PSTextView element1 = rootView.findViewById(id);
      if (element1 == null) {
        break missingId;
      }

      id = R.id.element2;
      PSTextView element2 = rootView.findViewById(id);
      if (element2 == null) {
        break missingId;
      }

      id = R.id.notify_emergency_layout;
      LinearLayout notifyEmergencyLayout = rootView.findViewById(id);
      if (notifyEmergencyLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = rootView.findViewById(id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The bar is bound last among the lookups, after every other view here has resolved.
      BarSimpleBinding binding_toolbarInclude = BarSimpleBinding.bind(toolbarInclude);

      return new ActivitySettingsEmergencyBinding((RelativeLayout) rootView, btnPickContact,
          contactList, contactsLayout, binding_contentFooterNext, element1, element2,
          notifyEmergencyLayout, binding_toolbarInclude);
    }
    // For example, if every view before notify_emergency_layout resolves and it does not, id is
    // R.id.notify_emergency_layout and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
