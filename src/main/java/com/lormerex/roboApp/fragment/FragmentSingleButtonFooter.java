/*
 * Builds a footer bar with one tappable area that shows a tag string as its title and reports taps
 * to its parent fragment. newInstance stores the tag and a ColorAndImg in the arguments, and
 * onCreate reads them back. onCreateView inflates the layout once and reuses it, and
 * onActivityCreated wires the icon, title, background colour and click handler. The parent
 * fragment must implement OnFragmentInteractionListener: onAttach enforces this, onActivityCreated
 * hands the parent the footer icon through updateFragmentViews, and taps reach it through
 * onFragmentInteraction. onDetach drops the listener, so taps after detach are ignored.
 */
package com.lormerex.roboApp.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.utils.ColorValidation;

import java.lang.reflect.Field;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentSingleButtonFooter extends Fragment {
    ColorAndImg mColorImg;
    View v;
    private String mViewTag;
    private OnFragmentInteractionListener mListener;
    private static final String ARG_PARAM1 = "param1";
    private boolean isInflated;
    ParentActivity activity;
    private static final String ARG_COLORIMG = "ARG_COLORIMG";


    /**
     * The tag is used both as the title text and as the icon's view tag, and the ColorAndImg
     * travels in the arguments Bundle as a Serializable.
     */
    public static FragmentSingleButtonFooter newInstance(String param1, ColorAndImg mColorImg) {
        FragmentSingleButtonFooter fragment = new FragmentSingleButtonFooter();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putSerializable(ARG_COLORIMG, mColorImg);
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentSingleButtonFooter() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mViewTag = getArguments().getString(ARG_PARAM1);
            mColorImg = (ColorAndImg)getArguments().getSerializable(ARG_COLORIMG);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The inflated view is kept in v and reused. A reused view is first removed from its old
        // parent, because adding a view that already has a parent throws IllegalStateException.
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_single_button_footer, container,
                    false);
            isInflated = true;
        } else {
            if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
        }
        return v;


    }
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // isInflated is set on the first inflation and never cleared, so this setup runs on every
        // onActivityCreated once v exists.
        if(isInflated){
            activity = (ParentActivity)getActivity();
            DisplayImageOptions ops = new DisplayImageOptions.Builder()
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .cacheInMemory(false).cacheOnDisc(false).resetViewBeforeLoading(true)
                    .build();
            new LoadImageView(ops,activity);
            ImageView footerIcon = (ImageView)v.findViewById(R.id.footer_icon);
            footerIcon.setTag(mViewTag);
            TextView footerTitle = (TextView)v.findViewById(R.id.title);
            footerTitle.setText(mViewTag);
            // Passes the already tagged icon to the parent fragment. This uses mListener, so
            // onAttach must have succeeded before this point.
            mListener.updateFragmentViews(footerIcon);
            ColorValidation colorValidation = new ColorValidation();
            String color = activity.myApp.getSelectedApp().getfColor();
            // Color.parseColor throws IllegalArgumentException on text it cannot parse, so the
            // app's footer colour is applied only after ColorValidation accepts it. Otherwise the
            // layout's own background stays.
            if(colorValidation.validate(color)){
                v.findViewById(R.id.container_footer).setBackgroundColor(Color.parseColor(color));
            }
            v.findViewById(R.id.container_footer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonPressed(mViewTag);
                }
            });
        }
    }

    public void onButtonPressed(String tag) {
        // mListener is null after onDetach, so a click arriving then is dropped instead of
        // failing.
        if (mListener != null) {
            mListener.onFragmentInteraction(tag);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener must be the parent fragment, not the activity. Any other host stops the
        // attach with a RuntimeException.
        if (getParentFragment() instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) getParentFragment();
        } else {
            throw new RuntimeException(getParentFragment().toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // Reflectively sets the support Fragment's private mChildFragmentManager field to null. If
        // that field is missing or not writable, the detach fails with a RuntimeException.
        try {
            Field childFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String tag);
        void updateFragmentViews(View v);
    }
}
