/*
 * Shows one product's details and lets the user pick color, size, weight and quantity before
 * adding it to the cart. The product ID comes from the arguments set by newInstance and is read in
 * onCreate. onActivityCreated wires the controls once per inflated view and asks the host's server
 * handler for the product, passing this fragment as the DataBackHandler. The reply arrives in
 * dataBack and is parsed into a DataServer. handleBackData sets the type flags, shows or hides the
 * cards, and fills the grids and weight spinner. The apply button sends the chosen IDs and
 * quantity to the server.
 */
package com.lormerex.roboApp.fragment;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.adapter.ItemAnimationadapter;
import com.lormerex.roboApp.adapter.shoppingDetailsAdapter;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.controller.ServerControl;
import com.lormerex.roboApp.model.AnimationList;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.model.OthersData;
import com.lormerex.roboApp.observer.DataBackHandler;
import com.lormerex.roboApp.view.custom.ArabicButton;
import com.lormerex.roboApp.view.custom.ArabicTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingDetailsFragment extends Fragment implements DataBackHandler {
    private static final String ARG_PARAM1 = "productID";
    ArabicTextView mDescriptionTxt;
    ImageView mProductImg;
    Button mRemoveItemBtn, mAddItemBtn;
    ArabicButton mApplyBtn;
    private DisplayImageOptions ops;
    private LoadImageView loadImageView;
    /**
     * Type codes compared with each form entity's type string: "1" marks a color choice, "2" a
     * size choice and "3" a weight choice.
     */
    private String mColorType = "1";
    private String mSizeType = "2";
    private String mWeightType = "3";
    ArabicTextView mQuantityTv;
    /**
     * Current quantity, kept in step with mQuantityTv by both buttons and sent as a string on
     * apply.
     */
    int mQuantity;
    GridView mColorListView, mSizeListView;
    ArabicTextView mPriceTxt;
    /**
     * The grid cells highlighted last, so the next click can reset them; null until the first
     * click in each grid.
     */
    private View lastSizeView, lastColorView;
    /**
     * Root view kept across view recreation, so onCreateView can hand back the same view instead
     * of inflating again.
     */
    View v;
    private String mProductID;
    private CardView colorCard, sizeCard, weightCard;
    ArabicTextView headerListOneTxt, headerListTwoTxt;
    /**
     * True only when onCreateView inflated a new view; onActivityCreated uses it to choose between
     * full setup and only refetching data.
     */
    boolean isInflated;
    ParentActivity activity;
    private int lastcolorPosition = -1;
    /**
     * Set by setVisiblity when the response has a choice of that type; they are reset only in
     * initView, so a refetch on the same view can only turn them on.
     */
    boolean isColor, isSize, isWeight;
    /**
     * IDs chosen by the user; the apply button treats 0, the default, as no size or color chosen.
     */
    int selectedColor, selectedSize, selectedWeight;
    List<AnimationList> weightList;

    public ShoppingDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param productID ID of the product to show.
     * @return A new instance of fragment ShoppingDetailsFragment.
     */
    public static ShoppingDetailsFragment newInstance(String productID) {
        ShoppingDetailsFragment fragment = new ShoppingDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, productID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mProductID stays null, and that null is what the details request and
        // the apply request send.
        if (getArguments() != null) {
            mProductID = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (v == null) {
            // Inflated without attaching, because the fragment manager adds the returned view to
            // the container itself.
            v = inflater.inflate(R.layout.fragment_shopping_details, container, false);
            isInflated = true;
        } else {
            // A reused view may still hang on its previous container; it must be detached first,
            // since Android throws IllegalStateException when a view that has a parent is added
            // elsewhere.
            if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            isInflated = false;
        }

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isInflated) {
            // The host must be a ParentActivity; the cast throws ClassCastException otherwise.
            activity = (ParentActivity) getActivity();
            initView();
            // Starts the details request; the reply comes back later through dataBack on this
            // fragment.
            activity.serverConenctionHandler.getShoppingDetails(activity.currentModuleId, activity.myApp.getAppID(), mProductID, this);
            // The starting quantity is read from the text already in the quantity view; parseInt
            // throws NumberFormatException if that text is not a whole number.
            mQuantity = Integer.parseInt(mQuantityTv.getText().toString());
            mAddItemBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mQuantity++;
                    mQuantityTv.setText(String.valueOf(mQuantity));
                }
            });

            mRemoveItemBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This button never lowers the count below 1: from 2 one tap gives 1, and
                    // further taps only shake the count view.
                    if (mQuantity > 1) {
                        mQuantity--;
                        mQuantityTv.setText(String.valueOf(mQuantity));
                    } else {
                        mQuantityTv.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
                    }
                }
            });

            mSizeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // TargetApi marks this listener for Lollipop because Context.getDrawable(int)
                // exists only from API 21.
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    mSizeListView.setSelection(position);
                    // Highlights the clicked cell, then returns the previously highlighted cell to
                    // a transparent background.
                    view.setBackgroundDrawable(activity.getDrawable(R.drawable.shopping_ite_selected));
                    if (lastSizeView != null) {
                        lastSizeView.setBackgroundDrawable(activity.getDrawable(R.drawable.transparent));
                    }
                    lastSizeView = view;
                    // The adapter's item ID for the clicked cell, narrowed from long to int,
                    // becomes the size sent on apply.
                    selectedSize = (int) id;
                }
            });

            mColorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Same highlight pattern as the size grid, except that the previous color cell
                    // gets the shopping_item_rec background back.
                    view.setBackgroundDrawable(activity.getDrawable(R.drawable.shopping_ite_selected));
                    if (lastColorView != null) {
                        lastColorView.setBackgroundDrawable(activity.getDrawable(R.drawable.shopping_item_rec));
                    }
                    lastColorView = view;
                    selectedColor = (int) id;
                }
            });

            mApplyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Size is checked before color, so with both missing only the size message
                    // shows; the weight is not checked here.
                    if (isSize && selectedSize == 0) {
                        activity.showHandler(activity.getString(R.string.SizeisRequired));
                    } else if (isColor && selectedColor == 0) {
                        activity.showHandler(activity.getString(R.string.colorIsRequired));
                    } else {
                        // Every ID and the quantity go out as strings; the callback's flag decides
                        // between the cart prompt and the login message.
                        activity.serverConenctionHandler.applyAddingToShopping(activity.currentModuleId, activity.myApp.getAppID(), String.valueOf(mProductID), String.valueOf(selectedWeight), String.valueOf(selectedColor), String.valueOf(selectedSize), String.valueOf(mQuantity), new ServerControl.OperationDone() {
                            @Override
                            public void doAction(boolean doAction) {
                                // On success the user is asked whether to open the cart: Yes swaps
                                // in ShoppingCartFragment through the host, No only closes the
                                // dialog. A false result shows the message that login is needed
                                // first.
                                if (doAction) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setTitle(activity.getString(R.string.add_to_shopping));
                                    builder.setMessage(activity.getString(R.string.navigate_to_shopping_cart));
                                    builder.setPositiveButton(activity.getString(R.string.yes), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            activity.replaceCurrentFragment(new ShoppingCartFragment(), true, true);
                                            dialog.dismiss();
                                        }
                                    });

                                    builder.setNegativeButton(activity.getString(R.string.no), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });

                                    builder.show();
                                } else {
                                    activity.showHandler(activity.getString(R.string.needLoginFirst));
                                }
                            }
                        });
                    }
                }
            });

        } else {
            // On a reused view the earlier lookups and listeners are still in place, so only the
            // data is requested again.
            activity.serverConenctionHandler.getShoppingDetails(activity.currentModuleId, activity.myApp.getAppID(), mProductID, this);
        }
    }

    /**
     * Looks up every child view from the cached root and builds the image options; it must run
     * before any response is handled, since handleBackData uses these fields and weightList.
     */
    private void initView() {
        mColorListView = (GridView) v.findViewById(R.id.color_list);
        mSizeListView = (GridView) v.findViewById(R.id.size_list);
        mAddItemBtn = (Button) v.findViewById(R.id.add);
        mRemoveItemBtn = (Button) v.findViewById(R.id.remove);
        mQuantityTv = (ArabicTextView) v.findViewById(R.id.quantity);
        mApplyBtn = (ArabicButton) v.findViewById(R.id.apply);
        mProductImg = (ImageView) v.findViewById(R.id.img);
        mDescriptionTxt = (ArabicTextView) v.findViewById(R.id.desc);
        headerListOneTxt = (ArabicTextView) v.findViewById(R.id.choose_color_txt);
        headerListTwoTxt = (ArabicTextView) v.findViewById(R.id.choose_size_txt);
        mPriceTxt = (ArabicTextView) v.findViewById(R.id.price);
        // Images are scaled exactly to the view and cached in memory and on disk, and the view is
        // cleared before each load.
        ops = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .build();
        loadImageView = new LoadImageView(ops, activity);
        colorCard = (CardView) v.findViewById(R.id.color_card);
        sizeCard = (CardView) v.findViewById(R.id.size_card);
        weightCard = (CardView) v.findViewById(R.id.weight_card);
        weightSpinner = (Spinner) v.findViewById(R.id.weight_spinner);
        // A fresh list for each inflation. handleBackData clears it before refilling it.
        weightList = new ArrayList<>();
        // Clears the type flags so a new view starts with no color, size or weight choice until a
        // response sets them.
        isColor = false;
        isSize = false;
        isWeight = false;
    }

    @Override
    public void dataBack(boolean done, String response) {
        // A failed request (done false) is dropped without any message to the user.
        if (done) {
            parse("", response);
        }
    }

    @Override
    public void parse(String tag, String response) {
        // Starts from fresh objects; if the JSON cannot be parsed, the error text is shown and
        // handleBackData still runs, with the freshly constructed DataServer.
        JSONObject jsonObject = new JSONObject();
        DataServer dataServer = new DataServer();
        try {
            jsonObject = new JSONObject(response);
            dataServer = DataServer.parse(jsonObject);
        } catch (JSONException e) {
            activity.showHandler(e.toString());
            Log.d("Exception", e.toString());
            e.printStackTrace();
        }
        handleBackData(true, dataServer);
    }

    /**
     * Fills the screen from a parsed response; parse always passes true for b. setVisiblity runs
     * first because the loop below uses the flags it sets to route each form entity.
     */
    private void handleBackData(boolean b, DataServer dataServer) {
        if (b) {
            setVisiblity(dataServer);
            // Emptied on each response so that repeated responses do not stack duplicate spinner
            // rows.
            weightList.clear();
            // New empty adapters for each response; the loop below appends the matching form
            // entities to them through updateList.
            mColorListView.setAdapter(new shoppingDetailsAdapter(activity, new OthersData.FormChoiceEntity.FormEntity()));
            mSizeListView.setAdapter(new shoppingDetailsAdapter(activity, new OthersData.FormChoiceEntity.FormEntity()));
            // Only the first image is shown, and only when the image list is non-null and
            // non-empty.
            if (dataServer.getBasicDatas().getImgList() != null && dataServer.getBasicDatas().getImgList().size() > 0)
                loadImageView.loadImage(dataServer.getBasicDatas().getImgList().get(0).getImg(), mProductImg);
            mDescriptionTxt.setText(dataServer.getBasicDatas().getDes());
            // The price shown is the basic data's key value followed by the currency string.
            mPriceTxt.setText(dataServer.getBasicDatas().getKey() + activity.getString(R.string.currency));
            // The null checks sit in the loop condition, so a response without choice data skips
            // the loop. Each entity lands in at most one list by its type: with isSize set, an
            // entity of type "2" goes to the size grid's adapter.
            for (int i = 0; dataServer.getOthersData().getFormChoiceEntity() != null && dataServer.getOthersData().getFormChoiceEntity().getFormEntity() != null && i < dataServer.getOthersData().getFormChoiceEntity().getFormEntity().size(); i++) {
                if (isColor) {
                    if (dataServer.getOthersData().getFormChoiceEntity().getFormEntity().get(i).getType().contentEquals(mColorType))
                        ((shoppingDetailsAdapter) mColorListView.getAdapter()).updateList(dataServer.getOthersData().getFormChoiceEntity().getFormEntity().get(i));
                }
                if (isSize) {
                    if (dataServer.getOthersData().getFormChoiceEntity().getFormEntity().get(i).getType().contentEquals(mSizeType))
                        ((shoppingDetailsAdapter) mSizeListView.getAdapter()).updateList(dataServer.getOthersData().getFormChoiceEntity().getFormEntity().get(i));
                }
                if (isWeight) {
                    if (dataServer.getOthersData().getFormChoiceEntity().getFormEntity().get(i).getType().contentEquals(mWeightType)) {
                        OthersData.FormChoiceEntity.FormEntity formEntity = dataServer.getOthersData().getFormChoiceEntity().getFormEntity().get(i);
                        // Each weight option becomes one spinner row with the option's ID.
                        for (int j = 0; j < formEntity.getOption().size(); j++) {
                            AnimationList animationList = new AnimationList();
                            animationList.setTitle(formEntity.getOption().get(j).getTitle());
                            animationList.setID(formEntity.getOption().get(j).getID());
                            weightList.add(animationList);
                        }
                        // Runs once per weight entity, each time rebuilding the spinner from all
                        // rows gathered so far.
                        initSpinner();
                    }
                }
            }
        }

    }

    /**
     * Looked up in initView and bound to weightList by initSpinner.
     */
    private Spinner weightSpinner;

    /**
     * Binds weightList to the spinner through a new adapter on each call and records the chosen
     * row's ID as selectedWeight.
     */
    public void initSpinner() {

        ItemAnimationadapter HeaderAnimationAdapter = new ItemAnimationadapter(weightList, activity);
        weightSpinner.setAdapter(HeaderAnimationAdapter);
        weightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Row IDs are strings; parseInt throws NumberFormatException on a non-numeric ID.
                selectedWeight = Integer.parseInt(weightList.get(position).getID());
                weightSpinner.setSelection(position, true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Turns on a flag when any form entity has that type code, then shows that card and hides the
     * cards whose flag is off. If the response has no choice data, neither the flags nor the cards
     * change.
     */
    private void setVisiblity(DataServer dataServer) {
        if (dataServer.getOthersData().getFormChoiceEntity() != null && dataServer.getOthersData().getFormChoiceEntity().getFormEntity() != null) {
            for (int i = 0; i < dataServer.getOthersData().getFormChoiceEntity().getFormEntity().size(); i++) {
                OthersData.FormChoiceEntity.FormEntity formEntity = dataServer.getOthersData().getFormChoiceEntity().getFormEntity().get(i);
                if (formEntity.getType().contentEquals(mSizeType)) {
                    isSize = true;
                }
                if (formEntity.getType().contentEquals(mColorType)) {
                    isColor = true;
                }
                if (formEntity.getType().contentEquals(mWeightType)) {
                    isWeight = true;
                }
            }

            if (isSize) {
                sizeCard.setVisibility(View.VISIBLE);
            }
            if (!isSize) {
                sizeCard.setVisibility(View.GONE);
            }
            if (isColor) {
                colorCard.setVisibility(View.VISIBLE);
            }
            if (!isColor) {
                colorCard.setVisibility(View.GONE);
            }
            if (isWeight) {
                weightCard.setVisibility(View.VISIBLE);
            }
            if (!isWeight) {
                weightCard.setVisibility(View.GONE);
            }

        }
    }
}
