/*
 * Wraps the dialog_search_chat_doctor layout, rooted at a RelativeLayout, with an autocomplete
 * text view, a code input, a spinner and a button. bind looks up docAutocomplete, docCode,
 * filterWaiting and searchBtt in that order and throws a NullPointerException naming the first
 * missing one, so any built binding holds four non-null views. inflate calls bind after inflating.
 */
package ar.com.dorravan.doc24commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;

import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.elements.PSAutocompleTextView;
import ar.com.dorravan.doc24commons.elements.PSButton;
import ar.com.dorravan.doc24commons.elements.PSEditText;

public final class DialogSearchChatDoctorBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final PSAutocompleTextView docAutocomplete;

  /**
   * Found under R.id.docCode, not R.id.doc_code as in DialogDocCodeBinding, so the two fields
   * named docCode point at views with different ids.
   */
  public final PSEditText docCode;

  public final Spinner filterWaiting;

  public final PSButton searchBtt;

  private DialogSearchChatDoctorBinding(RelativeLayout rootView,
      PSAutocompleTextView docAutocomplete, PSEditText docCode,
      Spinner filterWaiting, PSButton searchBtt) {
    this.rootView = rootView;
    this.docAutocomplete = docAutocomplete;
    this.docCode = docCode;
    this.filterWaiting = filterWaiting;
    this.searchBtt = searchBtt;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogSearchChatDoctorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogSearchChatDoctorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root is returned; attaching is done by hand below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_search_chat_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSearchChatDoctorBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.docAutocomplete;
      PSAutocompleTextView docAutocomplete = (PSAutocompleTextView) rootView.findViewById(id);
      if (docAutocomplete == null) {
        break missingId;
      }

      id = R.id.docCode;
      PSEditText docCode = (PSEditText) rootView.findViewById(id);
      if (docCode == null) {
        break missingId;
      }

      id = R.id.filterWaiting;
      Spinner filterWaiting = (Spinner) rootView.findViewById(id);
      if (filterWaiting == null) {
        break missingId;
      }

      id = R.id.searchBtt;
      PSButton searchBtt = (PSButton) rootView.findViewById(id);
      if (searchBtt == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root of the wrong type shows up as a
      // ClassCastException only when every child was found.
      return new DialogSearchChatDoctorBinding((RelativeLayout) rootView, docAutocomplete, docCode,
          filterWaiting, searchBtt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
