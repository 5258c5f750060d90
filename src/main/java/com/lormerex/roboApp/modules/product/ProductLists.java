/*
 * Shows a shop's products in a two-column grid and opens a details screen for the product the user
 * taps. onCreate reads the DataServer, ColorAndImg and Control from the arguments. onCreateView
 * inflates the layout once and reuses it, and onActivityCreated runs initviews after the first
 * inflate. initviews attaches a SubProductAdapter to the product list and also copies that list
 * into appList as DataServer entries. A tap passes appList, the position and the product ID to
 * FragmentGeneralDetails, which the activity shows after a 500 ms delay.
 */
package com.lormerex.roboApp.modules.product;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.ModuleActionsController;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.exceptions.CellNotFoundException;
import com.lormerex.roboApp.model.BasicData;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.model.ProductsShop;
import com.lormerex.roboApp.model.SettingData;
import com.lormerex.roboApp.modules.generalmodule.FragmentGeneralDetails;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ProductLists extends Fragment {
    private static final String ARG_CONTROL = "control";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private DataServer item;
    /**
     * Guards against double taps. It is set on the first tap and cleared when the delayed replace
     * runs, so further taps during those 500 ms are ignored.
     */
    private boolean isClicked = false;
    private ColorAndImg color;
    ArrayList<DataServer> appList;
    View v;


    boolean isInflated;
    Control mControl;
    ListView listView;
    ParentActivity activity;

    /**
     * Stores the arguments in a Bundle so the fragment can be rebuilt with them; param2 holds the
     * colors and images object.
     */
    public static ProductLists newInstance(DataServer param1, ColorAndImg param2, Control mControl) {
        ProductLists fragment = new ProductLists();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putSerializable(ARG_PARAM2, param2);
        args.putParcelable(ARG_CONTROL, mControl);
        fragment.setArguments(args);
        return fragment;
    }

    public ProductLists() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            item = (DataServer) getArguments().getSerializable(ARG_PARAM1);
            color = (ColorAndImg) getArguments().getSerializable(ARG_PARAM2);
            mControl = getArguments().getParcelable(ARG_CONTROL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_product_lists, container, false);
            isInflated = true;
        } else {
            if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
        }
        return v;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isInflated) {
            activity = (ParentActivity) getActivity();
            initviews();
        }

    }


    private void initviews() {

        RecyclerView listView = (RecyclerView) v.findViewById(R.id.listView);

        GridLayoutManager mGridLayoutManger = new GridLayoutManager(getActivity(), 2);
        listView.setLayoutManager(mGridLayoutManger);
        SubProductAdapter adapter = new SubProductAdapter(item.getOthersData().getShop().getProduct_List(), activity);
        listView.setAdapter(adapter);
        // appList is built from the same list, in the same order, as the adapter's data, so the
        // tapped pos indexes both.
        convertProductsToDataServer(item.getOthersData().getShop().getProduct_List());
        ((SubProductAdapter) listView.getAdapter()).setmItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClickListener(int pos, View v) {
                Control targetDetailsControl = new Control();
                SettingData settingData = new SettingData();
                // Asks for the display action. getControlDataDetails fills targetDetailsControl
                // from mControl and this setting. If it throws either checked exception, the trace
                // is printed and no screen opens.
                settingData.setTarget_Action_ID(String.valueOf(Utils.ACTION_DISPLAY));
                try {
                    ModuleActionsController.getControlDataDetails(mControl, targetDetailsControl, settingData);
                    targetDetailsControl.setAdditionalPath("");
                    final Fragment frag = getSelectedDetailsFragment(targetDetailsControl,
                            item.getOthersData().getShop().getProduct_List().get(pos).getID(),
                            pos);
                    if (frag != null) {
                        final Handler handler = new Handler();
                        if (!isClicked) {
                            isClicked = true;
                            // The replace runs 500 ms after the tap, and isClicked stays true
                            // until it does.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    activity.replaceCurrentFragment(frag, true, true);
                                    isClicked = false;
                                }
                            }, 500);
                        }
                    }
                } catch (CellNotFoundException e) {
                    e.printStackTrace();
                } catch (ActionNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Builds one DataServer per product, holding only a BasicData with its description, image,
     * title and ID. Each ID must be a decimal integer string, for example "42" becomes 42, or
     * parseInt throws. An empty list gives an empty appList.
     */
    private void convertProductsToDataServer(List<ProductsShop.ProductListBean> product_list) {
        appList = new ArrayList<>();
        for (int i=0;i<product_list.size();i++){
            ProductsShop.ProductListBean product = product_list.get(i);
            DataServer dataServer = new DataServer();
            BasicData basicData =new BasicData();
            basicData.setDes(product.getDescription());
            basicData.setID(Integer.parseInt(product.getID()));
            basicData.setPic(product.getImg());
            basicData.setTitle(product.getTitle());
            dataServer.setBasicDatas(basicData);
            appList.add(dataServer);
        }
    }

    /**
     * Passes false, mControl's get-data-from-details flag, the whole appList, the tapped position
     * and the product's ID parsed to an int.
     */
    private Fragment getSelectedDetailsFragment(Control targetDetailsControl, String id, int pos) {

        return FragmentGeneralDetails.getInstance(targetDetailsControl, false, mControl.isGetDataFromDetails(), appList, pos, Integer.parseInt(id));
    }


    @Override
    public void onResume() {
        super.onResume();
    }

}
