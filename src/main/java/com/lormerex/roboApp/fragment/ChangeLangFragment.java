/*
 * Shows two language buttons and keeps the saved language preference in step with them. The host
 * activity is cast and kept in onAttach, the buttons are found while the view is inflated, and
 * onActivityCreated, which runs after both, paints the current choice and wires the clicks. The
 * chosen button gets a white fill with the app's text color and the other gets a bordered
 * background with white text. Each click repeats that styling and stores the matching language
 * code through the app object.
 */
package com.lormerex.roboApp.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicButton;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ChangeLangFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ChangeLangFragment extends Fragment {

    View v;
    ParentActivity activity;
    ArabicButton arabicButton, englishButton;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public ChangeLangFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the two strings into the argument bundle so they survive fragment recreation; onCreate
     * reads them back into mParam1 and mParam2.
     */
    public static ChangeLangFragment newInstance(String param1, String param2) {
        ChangeLangFragment fragment = new ChangeLangFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_change_lang, container, false);
        // The buttons are looked up here so they are non-null by the time onActivityCreated styles
        // them.
        initViews();
        return v;
    }

    private void initViews() {
        arabicButton = v.findViewById(R.id.arab);
        englishButton = v.findViewById(R.id.eng);


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on onAttach having set activity already. A null preference skips the initial
        // styling and leaves both buttons as the layout draws them.
        String lang = activity.myApp.getLangPreferences();
        // Color.parseColor throws IllegalArgumentException if the app's color string is not a
        // valid color. The parsed value is final, so both click listeners reuse it.
        final int selectedColor = Color.parseColor(activity.myApp.getSelectedApp().getfColor());

        if(lang !=  null){
            // Only the stored value "1" highlights the Arabic button; any other non-null value
            // highlights English.
            if (lang.equalsIgnoreCase("1")){
                arabicButton.setBackgroundColor(Color.WHITE);
                arabicButton.setTextColor(selectedColor);
                Utils.setBackground(Utils.getDrawable(R.drawable.button_border, activity), englishButton);
                englishButton.setTextColor(Color.WHITE);

            }
            else{
                englishButton.setBackgroundColor(Color.WHITE);
                englishButton.setTextColor(selectedColor);
                Utils.setBackground(Utils.getDrawable(R.drawable.button_border, activity), arabicButton);
                arabicButton.setTextColor(Color.WHITE);
            }
        }

        arabicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                arabicButton.setBackgroundColor(Color.WHITE);

                arabicButton.setTextColor(selectedColor);

                Utils.setBackground(Utils.getDrawable(R.drawable.button_border, activity), englishButton);

                englishButton.setTextColor(Color.WHITE);

                // Stores the Utils constant converted with String.valueOf. Nothing is reloaded or
                // relaid out here beyond the two buttons.
                activity.myApp.setLangPreferences(String.valueOf(Utils.ARABIC_LANG));

            }
        });


        englishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                englishButton.setBackgroundColor(Color.WHITE);

                englishButton.setTextColor(selectedColor);

                Utils.setBackground(Utils.getDrawable(R.drawable.button_border, activity), arabicButton);

                arabicButton.setTextColor(Color.WHITE);

                activity.myApp.setLangPreferences(String.valueOf(Utils.ENGLISH_LANG));

            }
        });
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that is not a ParentActivity throws ClassCastException here, before any view
        // is built.
        activity = (ParentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
