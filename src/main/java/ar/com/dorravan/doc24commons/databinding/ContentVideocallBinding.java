/*
 * Holds typed references to the views of the content_videocall layout so callers can reach each
 * one without looking it up themselves. A caller either inflates the layout through one of the
 * inflate methods, which end in bind, or passes an already inflated root straight to bind. bind
 * looks up twenty-one child views by id in a fixed order and hands them, with the root cast to
 * RelativeLayout, to the private constructor. Because that constructor is reached only after every
 * lookup succeeded, each public field of an existing instance is non-null. Instances share no
 * state; each one only wraps the views of the single tree it was bound to.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSBarIcon;
import ar.com.dorravan.doc24commons.elements.PSEditText;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import com.joanzapata.iconify.widget.IconTextView;

/**
 * Instances come only from bind, because the constructor is private, and all fields are final, so
 * a binding never changes which views it points at.
 */
public final class ContentVideocallBinding implements ViewBinding {
  /**
   * The view given to bind; bind casts it to RelativeLayout, so a layout whose root is another
   * type fails there with a ClassCastException.
   */
  private final RelativeLayout rootView;

  public final ImageButton attachBttLandscape;

  public final LinearLayout attachBttLandscapeContainer;

  public final ImageView backBtt;

  /**
   * Looked up in bind under R.id.btn_chat; several ids are spelled differently from their fields,
   * so search by the id when tracing a view in the layout.
   */
  public final ImageButton btnChat;

  public final IconTextView btnExpand;

  public final ImageButton btnMore;

  public final PSBarIcon btnSend;

  public final RelativeLayout callView;

  public final LinearLayout conferenceButtons;

  public final ImageButton hangupBtt;

  public final ImageButton hideCameraBtt;

  /**
   * Found under R.id.list_messages.
   */
  public final ListView listMessages;

  public final ImageButton mutePublisherBtt;

  public final LinearLayout pseudoCameraView;

  /**
   * Found under R.id.rl_chat_container.
   */
  public final RelativeLayout rlChatContainer;

  public final RelativeLayout rlMessageContainer;

  /**
   * Found under R.id.txt_message.
   */
  public final PSEditText txtMessage;

  public final RelativeLayout videoBar;

  public final PSTextView videoBarDoc;

  public final PSTextView videoBarMN;

  public final FrameLayout videoCallFrame;

  /**
   * Only stores the references and checks nothing, relying on bind to have rejected any missing
   * view first.
   */
  private ContentVideocallBinding(RelativeLayout rootView,
      ImageButton attachBttLandscape, LinearLayout attachBttLandscapeContainer,
      ImageView backBtt, ImageButton btnChat, IconTextView btnExpand,
      ImageButton btnMore, PSBarIcon btnSend, RelativeLayout callView,
      LinearLayout conferenceButtons, ImageButton hangupBtt,
      ImageButton hideCameraBtt, ListView listMessages,
      ImageButton mutePublisherBtt, LinearLayout pseudoCameraView,
      RelativeLayout rlChatContainer, RelativeLayout rlMessageContainer,
      PSEditText txtMessage, RelativeLayout videoBar,
      PSTextView videoBarDoc, PSTextView videoBarMN,
      FrameLayout videoCallFrame) {
    this.rootView = rootView;
    this.attachBttLandscape = attachBttLandscape;
    this.attachBttLandscapeContainer = attachBttLandscapeContainer;
    this.backBtt = backBtt;
    this.btnChat = btnChat;
    this.btnExpand = btnExpand;
    this.btnMore = btnMore;
    this.btnSend = btnSend;
    this.callView = callView;
    this.conferenceButtons = conferenceButtons;
    this.hangupBtt = hangupBtt;
    this.hideCameraBtt = hideCameraBtt;
    this.listMessages = listMessages;
    this.mutePublisherBtt = mutePublisherBtt;
    this.pseudoCameraView = pseudoCameraView;
    this.rlChatContainer = rlChatContainer;
    this.rlMessageContainer = rlMessageContainer;
    this.txtMessage = txtMessage;
    this.videoBar = videoBar;
    this.videoBarDoc = videoBarDoc;
    this.videoBarMN = videoBarMN;
    this.videoCallFrame = videoCallFrame;
  }

  /**
   * Returns the same view that was passed to bind, already typed as RelativeLayout, so callers
   * need no cast.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's layout parameters for; the
   * caller must add the returned root to a view hierarchy itself.
   */
  public static ContentVideocallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root's layout parameters are built for that
   * container.
   */
  public static ContentVideocallBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root rather than
    // parent, which is the view bind must cast.
    View root = inflater.inflate(R.layout.content_videocall, parent, false);
    // The root is added by hand here, so parent must be non-null whenever attachToParent is true,
    // or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so if a view is missing the exception is thrown while the
    // root is already in parent's hierarchy.
    return bind(root);
  }

  /**
   * Works on any inflated tree of this layout; findViewById searches the root and its descendants,
   * and each cast throws a ClassCastException if the layout gives that id to a view of another
   * type.
   */
  public static ContentVideocallBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step writes id before its lookup, so when a lookup returns null and the break leaves
    // the block, id still holds the id that failed. Example: if btn_more is absent, the first five
    // lookups succeed, id is R.id.btn_more when the block exits, and none of the lookups after it
    // run.
    missingId: {
      id = R.id.attachBttLandscape;
      ImageButton attachBttLandscape = (ImageButton) rootView.findViewById(id);
      if (attachBttLandscape == null) {
        break missingId;
      }

      id = R.id.attachBttLandscapeContainer;
      LinearLayout attachBttLandscapeContainer = (LinearLayout) rootView.findViewById(id);
      if (attachBttLandscapeContainer == null) {
        break missingId;
      }

      id = R.id.backBtt;
      ImageView backBtt = (ImageView) rootView.findViewById(id);
      if (backBtt == null) {
        break missingId;
      }

      id = R.id.btn_chat;
      ImageButton btnChat = (ImageButton) rootView.findViewById(id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_expand;
      IconTextView btnExpand = (IconTextView) rootView.findViewById(id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageButton btnMore = (ImageButton) rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_send;
      PSBarIcon btnSend = (PSBarIcon) rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.callView;
      RelativeLayout callView = (RelativeLayout) rootView.findViewById(id);
      if (callView == null) {
        break missingId;
      }

      id = R.id.conferenceButtons;
      LinearLayout conferenceButtons = (LinearLayout) rootView.findViewById(id);
      if (conferenceButtons == null) {
        break missingId;
      }

      id = R.id.hangupBtt;
      ImageButton hangupBtt = (ImageButton) rootView.findViewById(id);
      if (hangupBtt == null) {
        break missingId;
      }

      id = R.id.hideCameraBtt;
      ImageButton hideCameraBtt = (ImageButton) rootView.findViewById(id);
      if (hideCameraBtt == null) {
        break missingId;
      }

      id = R.id.list_messages;
      ListView listMessages = (ListView) rootView.findViewById(id);
      if (listMessages == null) {
        break missingId;
      }

      id = R.id.mutePublisherBtt;
      ImageButton mutePublisherBtt = (ImageButton) rootView.findViewById(id);
      if (mutePublisherBtt == null) {
        break missingId;
      }

      id = R.id.pseudoCameraView;
      LinearLayout pseudoCameraView = (LinearLayout) rootView.findViewById(id);
      if (pseudoCameraView == null) {
        break missingId;
      }

      id = R.id.rl_chat_container;
      RelativeLayout rlChatContainer = (RelativeLayout) rootView.findViewById(id);
      if (rlChatContainer == null) {
        break missingId;
      }

      id = R.id.rl_message_container;
      RelativeLayout rlMessageContainer = (RelativeLayout) rootView.findViewById(id);
      if (rlMessageContainer == null) {
        break missingId;
      }

      id = R.id.txt_message;
      PSEditText txtMessage = (PSEditText) rootView.findViewById(id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.videoBar;
      RelativeLayout videoBar = (RelativeLayout) rootView.findViewById(id);
      if (videoBar == null) {
        break missingId;
      }

      id = R.id.videoBarDoc;
      PSTextView videoBarDoc = (PSTextView) rootView.findViewById(id);
      if (videoBarDoc == null) {
        break missingId;
      }

      id = R.id.videoBarMN;
      PSTextView videoBarMN = (PSTextView) rootView.findViewById(id);
      if (videoBarMN == null) {
        break missingId;
      }

      id = R.id.videoCallFrame;
      FrameLayout videoCallFrame = (FrameLayout) rootView.findViewById(id);
      if (videoCallFrame == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned views; this is the only call of the
      // private constructor.
      return new ContentVideocallBinding((RelativeLayout) rootView, attachBttLandscape,
          attachBttLandscapeContainer, backBtt, btnChat, btnExpand, btnMore, btnSend, callView,
          conferenceButtons, hangupBtt, hideCameraBtt, listMessages, mutePublisherBtt,
          pseudoCameraView, rlChatContainer, rlMessageContainer, txtMessage, videoBar, videoBarDoc,
          videoBarMN, videoCallFrame);
    }
    // Turns the numeric id into its resource name so the message names the missing view instead of
    // giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // This is a NullPointerException even though nothing was dereferenced, so code that wants to
    // handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
