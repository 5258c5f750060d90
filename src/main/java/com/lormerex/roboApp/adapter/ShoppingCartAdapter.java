/*
 * Shows a RecyclerView either of shopping-cart lines or of form options, chosen by the type field.
 * Type 0 binds each cart entry from a DataServer list with its picture, title, count, price and
 * +/- buttons. Types 1 and 2 show the pictures or the titles of a form entity's options. The row
 * count does not follow the data; it starts at 0 and grows only through add() or publishitems(). A
 * press on "+" or "-" goes through changeQuantity, which asks the server and, on a successful
 * reply, updates the row's count, the row's price and the screen's grand total.
 */
package com.lormerex.roboApp.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.model.OthersData;
import com.lormerex.roboApp.observer.DataBackHandler;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.utils.ColorValidation;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ItemClickListener mItemClickListener;
    /**
     * Picks both the layout in onCreateViewHolder and the binding in onBindViewHolder. Holders
     * read it only when they are created, so holders built before a setType call keep the layout
     * of the old type.
     */
    int type = 0;
    ParentActivity mActivity;
    LayoutInflater inflater;
    /**
     * Exact scaling, memory and disc caching, and a view reset before each load; the options are
     * handed to LoadImageView.
     */
    private final DisplayImageOptions ops;
    LoadImageView loadImageView;
    View.OnClickListener mButtonClickListener;
    /**
     * Row count reported to RecyclerView; it is raised only by add(), never by setting or
     * replacing the data.
     */
    private int mItemSize;
    String title;
    ArrayList<DataServer> mItems;
    OthersData.FormChoiceEntity.FormEntity mFormEntity;
    /**
     * Kept between binds, so a header string that fails validation leaves the last valid color in
     * place, or 0 if no valid color has been seen yet.
     */
    private int currentColor;


    /**
     * Cart mode: binds mItems and fixes type at 0.
     */
    public ShoppingCartAdapter(ParentActivity activity, ArrayList<DataServer> item) {
        mItems = item;
        mActivity = activity;
        inflater = LayoutInflater.from(mActivity);
        ops = new DisplayImageOptions.Builder().
                imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .build();
        loadImageView=new LoadImageView(ops,activity);
        type=0;
    }
    /**
     * Form-option mode: type keeps its field value of 0 until setType picks 1 for option images or
     * 2 for option titles.
     */
    public ShoppingCartAdapter(ParentActivity activity, OthersData.FormChoiceEntity.FormEntity item) {
        mActivity = activity;
        inflater = LayoutInflater.from(mActivity);
        ops = new DisplayImageOptions.Builder().
                imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .build();
        loadImageView=new LoadImageView(ops,activity);
        mFormEntity=item;
    }

    public void setmItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // create a new view
        RecyclerView.ViewHolder viewHolderCard = null;
        View v = null;
        // Type 0 gets the cart row layout, 1 the color or image option layout, 2 the text option
        // layout.
        if (type == 0) {
            v = inflater.inflate(R.layout.shopping_card_item, parent, false);
            viewHolderCard = new ViewHolderCard(v);

        } else if (type==1){
            v = inflater.inflate(R.layout.shopping_color_item, parent, false);
            viewHolderCard = new ViewHolderCard(v);

        }else if (type==2) {
            v = inflater.inflate(R.layout.shopping_text_item, parent, false);
            viewHolderCard = new ViewHolderCard(v);

        } else {
            viewHolderCard = new ViewHolderCard(v);
        }

        return viewHolderCard;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Every holder made in onCreateViewHolder is a ViewHolderCard, so the cast matches.
        final ViewHolderCard viewHolderCard = (ViewHolderCard) holder;
        final String colorInHex = mActivity.myApp.getSelectedApp().getHeader();
        // The header string is checked before Color.parseColor, which throws
        // IllegalArgumentException on a string it cannot parse.
        ColorValidation colorValid = new ColorValidation();
        if (colorValid.validate(colorInHex)) {
            currentColor = Color.parseColor(colorInHex);
        }

        if (type==0) {

            loadImageView.loadImage(mItems.get(position).getBasicDatas().getPic(),viewHolderCard.img);
            viewHolderCard.title.setText(mItems.get(position).getBasicDatas().getTitle());
            // The count is shown as text, and changeQuantity later reads it back from this view,
            // so it must stay a plain integer.
            viewHolderCard.quantity.setText(mItems.get(position).getOthersData().getCount()+"");
            // The setting key is taken as the line's total price at load time; changeQuantity
            // divides it by the loaded count to get the unit price.
            viewHolderCard.price.setText(mItems.get(position).getSettingDatas().getKey()+"$");
            viewHolderCard.next.setBackgroundColor(currentColor);
            viewHolderCard.prev.setBackgroundColor(currentColor);
            viewHolderCard.next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The text set here is changeQuantity's return value, the count before
                            // the server replies; the reply's callback writes the new count
                            // afterwards.
                            viewHolderCard.quantity.setText(String.valueOf(changeQuantity(1, viewHolderCard, position)));
                        }
                    });
                }
            });
            viewHolderCard.prev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolderCard.quantity.setText(String.valueOf(changeQuantity(-1, viewHolderCard, position)));
                }
            });
            viewHolderCard.detailsArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The arrow leaves the cart by popping the fragment back stack instead of
                    // opening details.
                    mActivity.getSupportFragmentManager().popBackStack();
                }
            });
        }
        if (type==1){

            // In types 1 and 2 the position indexes the form entity's option list.
            loadImageView.loadImage( mFormEntity.getOption().get(position).getImg(),viewHolderCard.img);
        }
        if (type==2){

            viewHolderCard.title.setText(mFormEntity.getOption().get(position).getTitle());
        }
    }
    /**
     * Reads the count shown in the row and asks the server to add or remove one unit. It returns
     * at once with the count read at call time; the view changes again only when the reply
     * succeeds. A one-element array lets the callback update that count. For example, with "3"
     * showing and add=1, it returns 3 and, after a successful reply, the row shows "4" and its
     * price and the cart's total grow by one unit.
     */
    public   int changeQuantity(final int add, final ViewHolderCard viewHolderCard, final int position){
        // A one-element array so the anonymous callback can change the count; parseInt throws
        // NumberFormatException if the shown text is not an integer.
        final int[] quantity = {Integer.parseInt(viewHolderCard.quantity.getText().toString())};
        // "+" always reaches the server and "-" only above 1; "-" at 1 just shakes the quantity
        // field.
        if (add == 1 || quantity[0] >1) {
            // The progress bar stays visible while the request is pending; every reply path below
            // hides it again.
            viewHolderCard.pb.setVisibility(View.VISIBLE);
            // The request carries the app id, the current module id, the product id as a string,
            // and add as +1 or -1.
            mActivity.serverConenctionHandler.addOrRemoveShoppingCartList(mActivity.myApp.getAppID(), mActivity.currentModuleId, String.valueOf(mItems.get(position).getOthersData().getProductID()), add, new DataBackHandler() {
                @Override
                public void dataBack(boolean done, String data) {
                    if (done) {
                        parse("adding", data);
                    } else {
                        viewHolderCard.pb.setVisibility(View.GONE);
                        mActivity.showHandler(mActivity.getString(R.string.serverError));
                    }
                }

                @Override
                public void parse(String tag, String data) {
                    try {
                        JSONObject obj = new JSONObject(data);
                        // Success means the reply's "Msg" contains the localized success string; a
                        // reply without "Msg" throws JSONException and ends in the catch below.
                        if (obj.getString("Msg").contains(mActivity.getString(R.string.Success))) {
                            if (add==1) {
                                quantity[0]++;
                            }else {
                                quantity[0]--;
                            }
                            viewHolderCard.quantity.setText(""+quantity[0]);
                            // The line's price and the cart's total follow, by the line's unit
                            // price as loaded.
                            int unit = Integer.parseInt(mItems.get(position).getSettingDatas().getKey()) / Integer.parseInt(mItems.get(position).getOthersData().getCount());
                            viewHolderCard.price.setText(unit * quantity[0] + "$");
                            // The grand total view belongs to the activity's layout, not to this
                            // row, and its text must parse as an integer.
                            TextView total = (TextView) mActivity.findViewById(R.id.grand_cost);
                            total.setText(String.valueOf(Integer.parseInt(total.getText().toString()) + (add == 1 ? unit : -unit)));

                            viewHolderCard.pb.setVisibility(View.GONE);

                        } else {
                            viewHolderCard.pb.setVisibility(View.GONE);
                            mActivity.showHandler(mActivity.getString(R.string.serverError));
                        }
                    } catch (JSONException ex) {
                        // On an unreadable reply the count and the prices stay as they were and no
                        // message is shown.
                        Log.e("addingFailed", "error", ex);
                        viewHolderCard.pb.setVisibility(View.GONE);
                    }
                }
            });
        }else {
            // Reached only for "-" when the count is 1, so the count never drops below 1 from
            // here.
            viewHolderCard.quantity.setAnimation(AnimationUtils.loadAnimation (mActivity, R.anim.shake));
        }
        return quantity[0];

    }


    /**
     * Swaps the list without notifying and without changing mItemSize, so rows show the new data
     * only when they are rebound.
     */
    public void updateList(ArrayList<DataServer> items) {
        mItems = items;
    }


    /**
     * Each pass makes a Handler on the calling thread's Looper, so it must be called from a thread
     * that has one. All the posts carry the same 800 ms delay, so the rows arrive together. For
     * example, publishitems(3) from an empty count inserts rows 0, 1 and 2 about 800 ms later.
     */
    public void publishitems(int item) {

        for (int x = 0; x < item; x++) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    add();
                }
            }, 800);

        }
    }

    public void add() {
        mItemSize = mItemSize + 1;
        // The new row is always appended, at index mItemSize - 1.
        notifyItemInserted(mItemSize - 1);
    }

    public void setType(int t) {
        type = t;
    }

    @Override
    public int getItemCount() {
        return mItemSize;
    }

    /**
     * One holder serves all three layouts; findViewById returns null for ids a layout does not
     * contain, so type 1 relies only on img and type 2 only on title.
     */
    private class ViewHolderCard extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView price, title, quantity;
        public ImageButton detailsArrow, next, prev;
        public ImageView img;
        ProgressBar pb;
        FrameLayout discountBg;

        ViewHolderCard(View v) {
            super(v);
            // A click anywhere on the row goes to mItemClickListener with the row's position;
            // without a listener the click is ignored.
            v.setOnClickListener(this);
            title = (TextView) v.findViewById(R.id.title);
            price = (TextView) v.findViewById(R.id.price);
            quantity = (TextView) v.findViewById(R.id.quantity);
            img = (ImageView) v.findViewById(R.id.img);
            detailsArrow = (ImageButton) v.findViewById(R.id.to_details);
            next = (ImageButton) v.findViewById(R.id.next);
            prev = (ImageButton) v.findViewById(R.id.prev);
            discountBg = (FrameLayout) v.findViewById(R.id.discountBG);
            pb = (ProgressBar) v.findViewById(R.id.progressBar);
        }


        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClickListener(getPosition(), v);
            }
        }
    }

    /**
     * Swaps the form entity without notifying; rows change only when they are rebound.
     */
    public void updateList(OthersData.FormChoiceEntity.FormEntity formEntity) {
        mFormEntity=formEntity;
    }
}
