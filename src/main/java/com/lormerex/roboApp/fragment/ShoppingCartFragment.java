/*
 * Shows the shopping cart for the current module as an animated vertical list with a total. The
 * view is inflated once and reused when the fragment is re-created, and only after that first
 * inflation does onActivityCreated set up the list and ask the host's server handler for cart
 * data, passing this fragment as the DataBackHandler. The reply comes back through dataBack and is
 * parsed into DataServer items in parse. handleBackData then hands the items to the adapter and
 * sums their keys into the grand total.
 */
package com.lormerex.roboApp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.adapter.ShoppingCartAdapter;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.DataBackHandler;
import com.lormerex.roboApp.utils.InsetDecoration;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicTextView;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import org.json.JSONArray;
import org.json.JSONException;

public class ShoppingCartFragment extends Fragment implements DataBackHandler {


    View v;
    /**
     * True only for the onCreateView call that inflated v; onActivityCreated reads it so setup and
     * the fetch run once and not again when the kept view is reused.
     */
    boolean isInflated = false;
    ParentActivity activity;
    private RecyclerView listView;
    private LinearLayoutManager mLayoutManager;
    private ArabicTextView grandCostView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view lives in a field, so later calls skip inflating and return the same tree with
        // its list and total intact.
        if (v == null) {

            v = inflater.inflate(R.layout.shopping_cart_layout, container, false);
            isInflated = true;

        } else {
            // reuse the already inflated view, detaching it from its previous parent
            isInflated = false;


            if (v.getParent() != null)

                ((ViewGroup) v.getParent()).removeView(v);
        }

        return v;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        if (isInflated) {



            activity = ((ParentActivity) getActivity());
            initView();
            getList();


        }

    }

    private void getList() {

        // The response for this app id and the activity's current module id is delivered to this
        // fragment's dataBack.
        activity.serverConenctionHandler.getShoppingCartList(activity.myApp.getAppID(), activity.currentModuleId, this);


    }


    private void initView() {

        grandCostView = (ArabicTextView) v.findViewById(R.id.grand_cost);
        listView = (RecyclerView) v.findViewById(R.id.listView);
        listView.setItemAnimator(new SlideInUpAnimator());
        // Every animation phase (add, remove, move, change) is set to 500 ms.
        listView.getItemAnimator().setAddDuration(500);
        listView.getItemAnimator().setRemoveDuration(500);
        listView.getItemAnimator().setMoveDuration(500);
        listView.getItemAnimator().setChangeDuration(500);
        listView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listView.addItemDecoration(new InsetDecoration(getActivity(), Utils.getDimenByName(1, getActivity()), Utils.getDimenByName(1, getActivity())));
        listView.setLayoutManager(mLayoutManager);
        // Starts with an empty list so the adapter exists before data arrives; handleBackData
        // casts getAdapter() back to ShoppingCartAdapter, so the adapter must stay that type.
        listView.setAdapter(new ShoppingCartAdapter(activity, new ArrayList<DataServer>()));

    }

    @Override
    public void dataBack(boolean done, String response) {

        // When done is false the response is dropped, and the list and total stay as they were.
        if (done) {
            parse("", response);
        }

    }

    @Override
    public void parse(String tag, String response) {
        // Starts as an empty array, so a response that is not a JSON array runs the loop zero
        // times, which clears the list and sets the total to 0.
        JSONArray jsonArray = new JSONArray();
        ArrayList<DataServer> dataServer = new ArrayList<>();
        try {
            jsonArray = new JSONArray(response);


        } catch (JSONException e) {
            activity.showHandler(e.toString());
            e.printStackTrace();
            Log.d("Exception", e.toString());
        }

        for (int i = 0; i < jsonArray.length(); i++) {

            // Each element is parsed on its own: a bad element is reported and skipped, and the
            // rest are kept.
            try {
                dataServer.add(DataServer.parse(jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                activity.showHandler(e.toString());
                e.printStackTrace();
                Log.d("Exception", e.toString());
            }

        }
        // done is always true here, so the list is always replaced, even by an empty one.
        handleBackData(true, dataServer);

    }

    private void handleBackData(boolean done, ArrayList<DataServer> dataServer) {
        int grandCost = 0;
        if (done) {

            ((ShoppingCartAdapter) listView.getAdapter()).updateList(dataServer);
            ((ShoppingCartAdapter) listView.getAdapter()).publishitems(dataServer.size());
            // Each item's key must be a decimal integer string; for keys "20" and "35" the total
            // shown is 55.
            for (int i = 0; i < dataServer.size(); i++) {
                grandCost += Integer.parseInt(dataServer.get(i).getSettingDatas().getKey());
            }
            grandCostView.setText(String.valueOf(grandCost));

        }
    }


}
