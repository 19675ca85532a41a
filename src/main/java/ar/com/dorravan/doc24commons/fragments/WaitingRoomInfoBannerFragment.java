/*
 * Shows one waiting-room info banner, made of an image, a title and a subtitle, picked by a number
 * given when the fragment is created. newInstance stores the number in the arguments Bundle and
 * onCreate reads it back into mBannerNumber. onCreateView inflates the layout and binds the three
 * view fields, and onViewCreated fills them. Filling needs both the bound views and the number, so
 * it depends on that lifecycle order.
 */
package ar.com.dorravan.doc24commons.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import ar.com.dorravan.doc24commons.CommonApp;
import ar.com.dorravan.doc24commons.R;
import ar.com.dorravan.doc24commons.R2;
import ar.com.dorravan.doc24commons.elements.PSTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class WaitingRoomInfoBannerFragment extends Fragment {

    /**
     * Bundle key used by newInstance to write the banner number and by onCreate to read it back.
     */
    private static final String ARG_PARAM1 = "number";

    @BindView(R2.id.bannerImage) ImageView bannerImage;
    @BindView(R2.id.bannerTitle) PSTextView bannerTitle;
    @BindView(R2.id.bannerSubtitle) PSTextView bannerSubtitle;

    /**
     * Expected to be 1 to 7. It stays 0 when the fragment has no arguments, and any value outside
     * 1 to 7 matches no case, so the views keep whatever the layout defines.
     */
    private int mBannerNumber;

    public WaitingRoomInfoBannerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mBannerNumber = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_waiting_room_info_banner, container, false);
        // Fills the @BindView fields from the inflated view. They are null until this runs, which
        // is why onViewCreated must come after it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only brand 13 overrides the text colors; every other brand keeps the layout's colors.
        if(CommonApp.BRAND == 13) {
            bannerTitle.setTextColor(getResources().getColor(R.color.black));
            bannerSubtitle.setTextColor(getResources().getColor(R.color.question));
        }

        // Cases 1 to 6 use images at indexes 0 to 5, so the array must have at least six entries.
        // Case 7 reuses index 0, the same image as banner 1, but with its own texts. Example:
        // number 3 shows image [2] with banner_title_3 and banner_subtitle_3.
        switch (mBannerNumber) {
            case 1:
                bannerImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), CommonApp.getWaitingRoomImages()[0]));
                bannerTitle.setText(R.string.banner_title_1);
                bannerSubtitle.setText(R.string.banner_subtitle_1);
                break;
            case 2:
                bannerImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), CommonApp.getWaitingRoomImages()[1]));
                bannerTitle.setText(R.string.banner_title_2);
                bannerSubtitle.setText(R.string.banner_subtitle_2);
                break;
            case 3:
                bannerImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), CommonApp.getWaitingRoomImages()[2]));
                bannerTitle.setText(R.string.banner_title_3);
                bannerSubtitle.setText(R.string.banner_subtitle_3);
                break;
            case 4:
                bannerImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), CommonApp.getWaitingRoomImages()[3]));
                bannerTitle.setText(R.string.banner_title_4);
                bannerSubtitle.setText(R.string.banner_subtitle_4);
                break;
            case 5:
                bannerImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), CommonApp.getWaitingRoomImages()[4]));
                bannerTitle.setText(R.string.banner_title_5);
                bannerSubtitle.setText(R.string.banner_subtitle_5);
                break;
            case 6:
                bannerImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), CommonApp.getWaitingRoomImages()[5]));
                bannerTitle.setText(R.string.banner_title_6);
                bannerSubtitle.setText(R.string.banner_subtitle_6);
                break;
            case 7:
                bannerImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), CommonApp.getWaitingRoomImages()[0]));
                bannerTitle.setText(R.string.banner_title_7);
                bannerSubtitle.setText(R.string.banner_subtitle_7);
                break;
        }
    }

    /**
     * Puts the number in the arguments rather than in a field. When the system recreates the
     * fragment through the empty constructor, onCreate can then read the number again.
     */
    public static WaitingRoomInfoBannerFragment newInstance(int bannerNumber) {
        WaitingRoomInfoBannerFragment fragment = new WaitingRoomInfoBannerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, bannerNumber);
        fragment.setArguments(args);
        return fragment;
    }
}
