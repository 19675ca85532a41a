/*
 * Gives typed access to the views of the activity_profile layout. The inflate methods build the
 * view tree, bind looks up 25 views inside it by id, and the private constructor stores them in
 * public final fields. Control always runs inflate, then bind, then the constructor, though bind
 * can also be called on a tree that was inflated elsewhere. Lookups run in a fixed order and stop
 * at the first id that is not found, which is then reported by name in a NullPointerException. No
 * state is kept beyond the root and the found references.
 */
package ar.com.dorravan.ospat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.databinding.BarSimpleBinding;
import ar.com.dorravan.doc24commons.elements.PSButton;
import ar.com.dorravan.doc24commons.elements.PSTextView;
import ar.com.dorravan.ospat.R;

/**
 * Each instance wraps one inflated tree, so a second inflate produces a separate instance whose
 * fields point at different view objects.
 */
public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the view it is given to RelativeLayout
   * before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PSButton bttConfigEmergencyContacts;

  @NonNull
  public final CheckBox callCheckbox;

  @NonNull
  public final PSButton changeEmailBtt;

  @NonNull
  public final PSButton changePassBtt;

  @NonNull
  public final PSButton editBtt;

  @NonNull
  public final LinearLayout emergencyLayout;

  @NonNull
  public final CheckBox generalCheckbox;

  @NonNull
  public final RelativeLayout layoutAccountData;

  @NonNull
  public final RelativeLayout layoutNotifications;

  /**
   * Holds a nested binding for an included layout rather than a view; the views inside that layout
   * are reached through this object.
   */
  @NonNull
  public final BarSimpleBinding toolbarInclude;

  @NonNull
  public final PSTextView tvAccountData;

  @NonNull
  public final PSTextView tvConsultationNotification;

  @NonNull
  public final PSTextView tvGeneralNotification;

  @NonNull
  public final PSTextView tvNotifications;

  @NonNull
  public final PSTextView tvPersonalData;

  @NonNull
  public final PSTextView userBirthday;

  @NonNull
  public final PSTextView userCountry;

  @NonNull
  public final PSTextView userDoc;

  @NonNull
  public final PSTextView userEmail;

  @NonNull
  public final PSTextView userLanguage;

  @NonNull
  public final PSTextView userLastname;

  @NonNull
  public final PSTextView userName;

  @NonNull
  public final ImageView userPic;

  @NonNull
  public final View viewSeparator;

  @NonNull
  public final View viewSeparator2;

  /**
   * Private, so bind is the only way to build an instance, and by then every argument has passed
   * its null check.
   */
  private ActivityProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull PSButton bttConfigEmergencyContacts, @NonNull CheckBox callCheckbox,
      @NonNull PSButton changeEmailBtt, @NonNull PSButton changePassBtt,
      @NonNull PSButton editBtt, @NonNull LinearLayout emergencyLayout,
      @NonNull CheckBox generalCheckbox, @NonNull RelativeLayout layoutAccountData,
      @NonNull RelativeLayout layoutNotifications, @NonNull BarSimpleBinding toolbarInclude,
      @NonNull PSTextView tvAccountData, @NonNull PSTextView tvConsultationNotification,
      @NonNull PSTextView tvGeneralNotification, @NonNull PSTextView tvNotifications,
      @NonNull PSTextView tvPersonalData, @NonNull PSTextView userBirthday,
      @NonNull PSTextView userCountry, @NonNull PSTextView userDoc, @NonNull PSTextView userEmail,
      @NonNull PSTextView userLanguage, @NonNull PSTextView userLastname,
      @NonNull PSTextView userName, @NonNull ImageView userPic, @NonNull View viewSeparator,
      @NonNull View viewSeparator2) {
    this.rootView = rootView;
    this.bttConfigEmergencyContacts = bttConfigEmergencyContacts;
    this.callCheckbox = callCheckbox;
    this.changeEmailBtt = changeEmailBtt;
    this.changePassBtt = changePassBtt;
    this.editBtt = editBtt;
    this.emergencyLayout = emergencyLayout;
    this.generalCheckbox = generalCheckbox;
    this.layoutAccountData = layoutAccountData;
    this.layoutNotifications = layoutNotifications;
    this.toolbarInclude = toolbarInclude;
    this.tvAccountData = tvAccountData;
    this.tvConsultationNotification = tvConsultationNotification;
    this.tvGeneralNotification = tvGeneralNotification;
    this.tvNotifications = tvNotifications;
    this.tvPersonalData = tvPersonalData;
    this.userBirthday = userBirthday;
    this.userCountry = userCountry;
    this.userDoc = userDoc;
    this.userEmail = userEmail;
    this.userLanguage = userLanguage;
    this.userLastname = userLastname;
    this.userName = userName;
    this.userPic = userPic;
    this.viewSeparator = viewSeparator;
    this.viewSeparator2 = viewSeparator2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params for the root;
    // attaching is always done by addView below instead. If attachToParent is true, parent must be
    // non-null, or the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id still throws even though the view has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id into id before searching; a null result breaks out of this block
    // with id still holding the id that failed, and only a full set of matches reaches the return
    // inside it.
    missingId: {
      id = R.id.btt_config_emergency_contacts;
      PSButton bttConfigEmergencyContacts = rootView.findViewById(id);
      if (bttConfigEmergencyContacts == null) {
        break missingId;
      }

      id = R.id.callCheckbox;
      CheckBox callCheckbox = rootView.findViewById(id);
      if (callCheckbox == null) {
        break missingId;
      }

      id = R.id.changeEmailBtt;
      PSButton changeEmailBtt = rootView.findViewById(id);
      if (changeEmailBtt == null) {
        break missingId;
      }

      id = R.id.changePassBtt;
      PSButton changePassBtt = rootView.findViewById(id);
      if (changePassBtt == null) {
        break missingId;
      }

      id = R.id.editBtt;
      PSButton editBtt = rootView.findViewById(id);
      if (editBtt == null) {
        break missingId;
      }

      id = R.id.emergency_layout;
      LinearLayout emergencyLayout = rootView.findViewById(id);
      if (emergencyLayout == null) {
        break missingId;
      }

      id = R.id.generalCheckbox;
      CheckBox generalCheckbox = rootView.findViewById(id);
      if (generalCheckbox == null) {
        break missingId;
      }

      id = R.id.layoutAccountData;
      RelativeLayout layoutAccountData = rootView.findViewById(id);
      if (layoutAccountData == null) {
        break missingId;
      }

      id = R.id.layoutNotifications;
      RelativeLayout layoutNotifications = rootView.findViewById(id);
      if (layoutNotifications == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      // The included layout is first found as a plain View, then BarSimpleBinding.bind wraps it,
      // so a missing include is reported by its own id like any direct child.
      View toolbarInclude = rootView.findViewById(id);
      if (toolbarInclude == null) {
        break missingId;
      }
      BarSimpleBinding binding_toolbarInclude = BarSimpleBinding.bind(toolbarInclude);

      id = R.id.tvAccountData;
      PSTextView tvAccountData = rootView.findViewById(id);
      if (tvAccountData == null) {
        break missingId;
      }

      id = R.id.tvConsultationNotification;
      PSTextView tvConsultationNotification = rootView.findViewById(id);
      if (tvConsultationNotification == null) {
        break missingId;
      }

      id = R.id.tvGeneralNotification;
      PSTextView tvGeneralNotification = rootView.findViewById(id);
      if (tvGeneralNotification == null) {
        break missingId;
      }

      id = R.id.tvNotifications;
      PSTextView tvNotifications = rootView.findViewById(id);
      if (tvNotifications == null) {
        break missingId;
      }

      id = R.id.tvPersonalData;
      PSTextView tvPersonalData = rootView.findViewById(id);
      if (tvPersonalData == null) {
        break missingId;
      }

      id = R.id.userBirthday;
      PSTextView userBirthday = rootView.findViewById(id);
      if (userBirthday == null) {
        break missingId;
      }

      id = R.id.userCountry;
      PSTextView userCountry = rootView.findViewById(id);
      if (userCountry == null) {
        break missingId;
      }

      id = R.id.userDoc;
      PSTextView userDoc = rootView.findViewById(id);
      if (userDoc == null) {
        break missingId;
      }

      id = R.id.userEmail;
      PSTextView userEmail = rootView.findViewById(id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.userLanguage;
      PSTextView userLanguage = rootView.findViewById(id);
      if (userLanguage == null) {
        break missingId;
      }

      id = R.id.userLastname;
      PSTextView userLastname = rootView.findViewById(id);
      if (userLastname == null) {
        break missingId;
      }

      id = R.id.userName;
      PSTextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userPic;
      ImageView userPic = rootView.findViewById(id);
      if (userPic == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = rootView.findViewById(id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.viewSeparator2;
      View viewSeparator2 = rootView.findViewById(id);
      if (viewSeparator2 == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ActivityProfileBinding((RelativeLayout) rootView, bttConfigEmergencyContacts,
          callCheckbox, changeEmailBtt, changePassBtt, editBtt, emergencyLayout, generalCheckbox,
          layoutAccountData, layoutNotifications, binding_toolbarInclude, tvAccountData,
          tvConsultationNotification, tvGeneralNotification, tvNotifications, tvPersonalData,
          userBirthday, userCountry, userDoc, userEmail, userLanguage, userLastname, userName,
          userPic, viewSeparator, viewSeparator2);
    }
    // Turns the numeric id into a readable resource name. For example, if the first four lookups
    // succeed but editBtt is missing, id holds R.id.editBtt and the message ends with a name of
    // the form package:id/editBtt. Only the first missing id in lookup order is reported, even if
    // later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
