/*
 * Binds a product details view on top of the pager-based parent holder. After the parent fills its
 * views, it does three things: it shows a relative "time ago" label with its background or hides
 * that row, loads the arrow image, and binds a rating bar. Each user change of the rating opens a
 * confirmation dialog. Confirming sends the product ID and the new rating to the server through
 * the shared Volley queue and toasts the reply. clearData drops the view references, after which
 * setdata skips the time step and the arrow step.
 */
package com.lormerex.roboApp.viewholder.viewdetailsholder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.api.GsonRequest;
import com.lormerex.roboApp.api.MySingleton;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.model.ResponseModel;
import com.lormerex.roboApp.services.ServicesDownloadImg;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicTextView;

public class ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Pager_TimeAndTxtArrow extends ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Pager {
    LinearLayout timeLayout;
    ArabicTextView time;
    ImageView timeIcon;
    ImageView txtArrow;
    RatingBar ratingBar;
    /**
     * Starts true for each holder and is cleared by the first rating change the listener sees. It
     * is never set back, so it stays false for later items bound to the same recycled holder.
     */
    boolean isFirstRun = true;

    public ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Pager_TimeAndTxtArrow(Activity activity, View vi, Control mControl, boolean MBound, boolean mDownLoadIsBound, Intent ImgIntent, ServicesDownloadImg.LocalBinder mBinderImgDownload,
                                                                                                    ServiceConnection mSoundServicesConnection, ViewPager pager, DisplayImageOptions ops) {
        super(activity, vi, mControl, MBound, mDownLoadIsBound, ImgIntent, mBinderImgDownload, mSoundServicesConnection, pager, ops);
        // Each lookup returns null when the inflated layout lacks that id, which is why later
        // steps test time, timeLayout and txtArrow before using them.
        timeLayout = (LinearLayout) vi.findViewById(R.id.timeLayout);
        time = (ArabicTextView) vi.findViewById(R.id.time);
        timeIcon = (ImageView) vi.findViewById(R.id.timeIcon);
        txtArrow = (ImageView) vi.findViewById(R.id.textArrow);
        ratingBar = (RatingBar) vi.findViewById(R.id.ratingV);

    }

    @Override
    public void setdata(final DataServer item, LoadImageView loadImgURLToView, ColorAndImg mColorImg) {
        super.setdata(item, loadImgURLToView, mColorImg);
        // The rating binding lives inside setTime, so a layout without a time view also gets no
        // rating value or listener.
        if (time != null) {
            setTime(item, loadImgURLToView, mColorImg);
        }
        setTxtArrow(loadImgURLToView, mColorImg);

        // Reads getOthersData().getProduct() with no guard, so every item bound here needs product
        // data, even when the time view is absent.
        Log.i("PAS", "Rate is>>" + item.getOthersData().getProduct().getRate());
    }

    public void setTimeLayoutBG(LoadImageView loadImgURLToView, ColorAndImg mColorImg) {
        // Only called from setTime, after timeLayout is known to be non-null and has been made
        // visible.
        loadImgURLToView.loadImageToView(mColorImg.getTimeBG(), timeLayout);
    }

    public void setTxtArrow(LoadImageView loadImgURLToView, ColorAndImg mColorImg) {
        if (txtArrow != null) {
            loadImgURLToView.loadImageToView(mColorImg.getDetailsArrowNormal(), txtArrow);
        }
    }

    public void setTime(final DataServer item, LoadImageView loadImgURLToView, ColorAndImg mColorImg) {
        // A dateTime of zero or below means no timestamp. The row is then set to GONE so it takes
        // no space, rather than showing an empty label.
        if (item.getBasicDatas().getDateTime() > 0) {
            time.setText(Utils.getTimeAgo(activity, item.getBasicDatas().getDateTime()));
            if (timeLayout != null) {
                timeLayout.setVisibility(View.VISIBLE);
                setTimeLayoutBG(loadImgURLToView, mColorImg);
            }
        } else {
            if (timeLayout != null) {
                timeLayout.setVisibility(View.GONE);
            }
        }

        final float rate = item.getOthersData().getProduct().getRate();
        // The old listener is removed before setRating so that pushing this item's stored rate
        // into a recycled bar does not fire the previous item's listener and open a dialog. The
        // new listener captures this item, so later changes rate the right product.
        ratingBar.setOnRatingBarChangeListener(null);
        ratingBar.setRating(rate);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean fromUser) {
                // The bar's float rating becomes text through String.valueOf, so 4 stars gives
                // "4.0" and three and a half gives "3.5". That string is what the request sends.
                final String rateValue = String.valueOf(ratingBar.getRating());
                Log.i("PAS", "PID>>>" + item.getBasicDatas().getID());
                // Every change, including the first, asks for confirmation
                if ( isFirstRun && rate!= 0) {
                    // All three branches make the same ShowAlert call and leave isFirstRun false,
                    // so the outcome does not depend on the stored rate.
                    isFirstRun = false;
                    ShowAlert(rateValue, String.valueOf(item.getBasicDatas().getID()));
                } else if(isFirstRun && rate==0){
                    isFirstRun = false;
                    ShowAlert(rateValue, String.valueOf(item.getBasicDatas().getID()));

                }else {
                    ShowAlert(rateValue, String.valueOf(item.getBasicDatas().getID()));
                    isFirstRun = false;
                }


            }
        });
    }

    /**
     * Builds and shows a confirmation dialog for one rating, and nothing is sent unless the
     * positive button is pressed. activity must be a ParentActivity, because the positive handler
     * casts it to read the app ID.
     */
    private void ShowAlert(final String rating, final String itemID) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(activity.getResources().getString(R.string.evaluation));
        // The message appends the bar's float rating read when the dialog is built. The rating
        // argument came from the same bar a moment earlier.
        dialog.setMessage(activity.getResources().getString(R.string.eva_msg) + ratingBar.getRating());
        dialog.setPositiveButton(activity.getResources().getString(R.string.evaluation), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The query carries the module ID from mControl, the app ID, the product ID and
                // the rating string built in the listener.
                String url = "http://api.example/engine/api/?Str=1&Page=1&Module_ID=" + mControl.getModuleID() + "&Application_ID=" + ((ParentActivity) activity).myApp.getAppID() + "&Action_ID=118&Product_ID=" + itemID + "&Rate=" + rating;
                Log.i("PAS", "url>>>" + url);
                // The reply is parsed into ResponseModel and delivered by Volley on the main
                // thread, so the toasts below can touch the UI directly.
                GsonRequest<ResponseModel> request = new GsonRequest<ResponseModel>(
                        url,
                        ResponseModel.class,
                        null,
                        new Response.Listener<ResponseModel>() {

                            @Override
                            public void onResponse(ResponseModel response) {
                                ResponseModel obj = response;
                                // Both status branches toast the server's msg, so a status of 1
                                // and any other status look the same to the user.
                                if (obj.getStatus() == 1) {
                                    Toast.makeText(activity, obj.getMsg(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(activity, obj.getMsg(), Toast.LENGTH_SHORT).show();
                                }


                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Network or parse failures show only the generic error string,
                                // and the bar keeps the value the user chose.
                                error.printStackTrace();
                                Toast.makeText(activity, activity.getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                            }
                        }
                );
                // Added to the app-wide queue from MySingleton. The dialog closes on the button
                // press without waiting for the reply.
                MySingleton.getInstance(activity).getRequestQueue().add(request);
            }
        });
        dialog.setNegativeButton(activity.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Cancelling only closes the dialog: no request is sent and the bar keeps the
                // value the user set.
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    @Override
    public void clearData() {
        // The parent's cleanup runs first. Nulling time and txtArrow then makes later setdata
        // calls skip setTime and the arrow load through their null checks.
        super.clearData();
        timeLayout = null;
        time = null;
        timeIcon = null;
        txtArrow = null;
    }
}
