/*
 * Lets the user choose where a sample ad sits and how it animates, previews each choice on that
 * sample, and sends the choice to the server. The root view is kept across view re-creations, and
 * the isInflated flag decides whether onActivityCreated does the full setup or only resets the
 * activity's toolbar state. Setup must run in order: activity and selectTheme are set, then
 * initView reads the layout and attaches the submit listener, then initSpinner wires the two
 * spinners. A confirmed submit updates the app's stored ad setting and pops the fragment off the
 * back stack.
 */
package com.lormerex.roboApp.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.adapter.ItemAnimationadapter;
import com.lormerex.roboApp.controller.ServerControl;
import com.lormerex.roboApp.model.AnimationList;
import com.lormerex.roboApp.utils.AnimationControl;
import com.lormerex.roboApp.view.custom.ArabicButton;
import com.lormerex.roboApp.view.custom.ArabicTextView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class FragmentChangeAdsPosition extends Fragment {


    /**
     * Root view kept for the fragment's lifetime, so the inflated layout and its listeners survive
     * when the fragment's view is re-created from the back stack.
     */
    View v;
    /**
     * True only when the current onCreateView pass inflated a new layout; onActivityCreated reads
     * it to choose full setup or a toolbar reset.
     */
    private boolean isInflated;
    ParentActivity activity;
    ViewPager pager;
    private String[] mPositions;
    private ArabicTextView mTextAd;
    private RelativeLayout mAdWrapper;
    private Spinner mPositionSpinner;
    private Spinner mAnimationSpinner;
    private DisplayImageOptions ops;
    List<AnimationList> mAnimationList;
    private CirclePageIndicator indicator;
    /**
     * One-element flag shared by the click listener, the server callback and onResume.
     */
    private boolean[] isClicked;
    private Button selectTheme;
    /**
     * Index last applied by changePositionOfAd (0 top, 1 vertical centre, 2 bottom), so the next
     * move knows which rule to remove.
     */
    private int previousIndex;
    /**
     * One-element holder for the ad wrapper's layout params, read and replaced inside the
     * Animation callbacks.
     */
    private RelativeLayout.LayoutParams[] layoutParams;
    /**
     * Server place values, indexed by the position spinner's selected position; only indices 0 and
     * 1 exist.
     */
    String[] mTypes = {"top",
            "bottom"};
    private Animation mAnimation;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a later pass the kept view is detached from its old parent, because Android throws
        // IllegalStateException when a view that already has a parent is added to another one.
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_change_ads_positions, container, false);
            this.isInflated = true;
        } else {
            if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
            this.isInflated = false;
        }
        return v;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // The full setup runs only after a fresh inflate. On a return, the listeners are already
        // attached, and only the page title and activity buttons are reset; this relies on the
        // activity field set during the first pass.
        if (isInflated) {
            activity = (ParentActivity) getActivity();
            activity.setPageTitle(activity.getString(R.string.AdsPositionSelection));

            // Must be found before initView, which attaches the submit listener to this button.
            selectTheme = (ArabicButton) v.findViewById(R.id.selectTheme);
            mAnimationList = new ArrayList<>();
            fillAnimationList();
            ops = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true).build();
            initView();


            // Runs after initView because the position adapter uses mPositions and the listener
            // moves mAdWrapper, both set there.
            initSpinner();
        } else {
            activity.setPageTitle(activity.getString(R.string.AdsPositionSelection));
            activity.showFloatingButton(false, false, false, false);
            activity.showDoneText(false);
            activity.showStoreIcon(false);
        }
    }//onActivity created ends

    /**
     * Adds three entries with IDs "1" to "3". Their order fixes the animation spinner positions 0
     * to 2 that the submit handler turns into an ad type.
     */
    private void fillAnimationList() {
        mAnimationList.add(new AnimationList("1", activity.getString(R.string.twistedAd)));
        mAnimationList.add(new AnimationList("2", activity.getString(R.string.movingAd)));
        mAnimationList.add(new AnimationList("3", activity.getString(R.string.staticAd)));
    }


    void initView() {
        activity.showFloatingButton(false, false, false, false);
        activity.showDoneText(false);
        activity.showStoreIcon(false);
        mPositions = activity.getResources().getStringArray(R.array.adsPosition);
        mTextAd = (ArabicTextView) v.findViewById(R.id.adsTestPosition);
        mAdWrapper = (RelativeLayout) v.findViewById(R.id.ad_wrapper);
        // Starts at 0 to match the position spinner's initial selection set in initSpinner.
        previousIndex = 0;
        layoutParams = new RelativeLayout.LayoutParams[1];
        // Taken once from the wrapper. Cases 1 and 2 of changePositionOfAd re-read it from the
        // view before adding their rule.
        layoutParams[0] = (RelativeLayout.LayoutParams) mAdWrapper.getLayoutParams();
        // Guard against repeated submits. It is cleared in onResume and after a failed update.
        isClicked = new boolean[]{false};
        selectTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // A second tap is ignored while a request is pending or after a success.
                if (!isClicked[0]) {
                    isClicked[0] = true;
                    activity.playMediaForSelection();
                    final String place = mTypes[mPositionSpinner.getSelectedItemPosition()];
                    final int adType = mAnimationSpinner.getSelectedItemPosition() + 2;
                    // The ad type sent is the spinner position + 2, so positions 0..2 give
                    // "2".."4" (type 1 is Google ads), the same type stored locally below. The
                    // place string is looked up in mTypes by the position spinner index.
                    activity.serverConenctionHandler.changeAd(activity.myApp.getAppID(), (String.valueOf(adType)), place, new ServerControl.ChangeAdsCallBack() {
                        @Override
                        public void isSuccess(boolean isSeccess) {
                            // On success the flag stays set. The local ad setting is given the
                            // same place and type that were just sent, and the screen leaves the
                            // back stack.
                            if (isSeccess) {
                                activity.setIsAdChanged(true);
                                activity.myApp.ApplicationAds.getAdSetting().setPlace(place);
                                activity.myApp.ApplicationAds.getAdSetting().setType_Ads_ID(adType);
                                activity.getSupportFragmentManager().popBackStack();
                            } else {
                                isClicked[0] = false;
                                activity.showHandler("error in updating ads");
                            }
                        }
                    });

                }

            }


        });

    }

    /**
     * Binds the position spinner, which moves the wrapper, and the animation spinner, which
     * animates the sample text. It needs mPositions, mAdWrapper and mAnimationList to be filled
     * first.
     */
    public void initSpinner() {


        mPositionSpinner = (Spinner) v.findViewById(R.id.ads_position);
        ArrayAdapter<String> positionAdapter = new ArrayAdapter<String>(activity, R.layout.animationnametxtlayout, mPositions);
        mPositionSpinner.setAdapter(positionAdapter);
        // Position 0 matches previousIndex 0, so the first move removes ALIGN_PARENT_TOP.
        mPositionSpinner.setSelection(0);
        mPositionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                changePositionOfAd(position, mAdWrapper);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With no selection, the wrapper returns to the top position.
                changePositionOfAd(0, mAdWrapper);
            }
        });


        ItemAnimationadapter HeaderAnimationAdapter = new ItemAnimationadapter(mAnimationList, activity);
        mAnimationSpinner = (Spinner) v.findViewById(R.id.ads_spinner);
        mAnimationSpinner.setAdapter(HeaderAnimationAdapter);

        mAnimationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position goes straight to AnimationControl as the animation index.
                // It previews on the same sample text view.
                AnimationControl.setAdsAnimation(activity, v.findViewById(R.id.adsTestPosition), position);


            }

            public void onNothingSelected(AdapterView<?> parent) {
                AnimationControl.setAdsAnimation(activity, v.findViewById(R.id.adsTestPosition), 0);
            }
        });


    }

    /**
     * Moves adView to one of three places: index 0 top, 1 vertical centre, 2 bottom; any other
     * index does nothing. Each case removes the rule of the previous place before adding its own,
     * so only one placement rule stays set. For example, going from 2 to 0 removes
     * ALIGN_PARENT_BOTTOM, then adds ALIGN_PARENT_TOP. removeRule needs API 17, hence the
     * TargetApi annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void changePositionOfAd(int index, View adView) {
        switch (index) {
            case 0:
                // The anonymous Animation runs after previousIndex is overwritten below, so it
                // works from this final copy of the old index.
                final int finalPreviousIndex = previousIndex;
                Animation animation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        if (finalPreviousIndex == 1)
                            layoutParams[0].removeRule(RelativeLayout.CENTER_VERTICAL);
                        if (finalPreviousIndex == 2)
                            layoutParams[0].removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParams[0].addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                        adView.setLayoutParams(layoutParams[0]);
                    }
                };
                // applyTransformation ignores interpolatedTime and sets the same rules on every
                // frame of the 1000 ms, so the change is not interpolated.
                animation.setDuration(1000);
                adView.startAnimation(animation);
                // Updated at once, before any frame runs, which is why the callback uses the copy
                // taken above.
                previousIndex = 0;
                break;
            case 1:
                final int finalPreviousIndex1 = previousIndex;
                animation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        if (finalPreviousIndex1 == 0)
                            layoutParams[0].removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                        if (finalPreviousIndex1 == 2)
                            layoutParams[0].removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        // Re-reads the view's current params, so the new rule is added to the
                        // object the view actually holds.
                        layoutParams[0] = (RelativeLayout.LayoutParams) adView.getLayoutParams();
                        layoutParams[0].addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                        adView.setLayoutParams(layoutParams[0]);
                    }
                };
                animation.setDuration(1000);
                adView.startAnimation(animation);
                previousIndex = 1;
                break;
            case 2:
                final int finalPreviousIndex2 = previousIndex;
                animation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        if (finalPreviousIndex2 == 0)
                            layoutParams[0].removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                        if (finalPreviousIndex2 == 1)
                            layoutParams[0].removeRule(RelativeLayout.CENTER_VERTICAL);
                        layoutParams[0] = (RelativeLayout.LayoutParams) adView.getLayoutParams();
                        layoutParams[0].addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        adView.setLayoutParams(layoutParams[0]);
                    }
                };
                animation.setDuration(1000);
                adView.startAnimation(animation);
                previousIndex = 2;
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isClicked[0] = false;
    }


}
