/*
 * Shows the replies to one selected talk entry and lets the user post a new reply. The layout is
 * inflated once and kept. Later onCreateView calls detach that cached view from its old parent and
 * return it again, and isInflated tells onActivityCreated whether setup should run. Setup reads
 * the reply list, colors, control, image loader and ids from the FragmentDetailsModule_11
 * fragment, found by its class-name tag, and then builds the list and the input bar. Sending posts
 * the text to the server. The callback parses the returned JSON into a SubTalksDetails, appends it
 * to the list, refreshes this adapter and asks the parent fragment to refresh its own list.
 */
package com.lormerex.roboApp.modules.talk;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.controller.ServerControl;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.SubTalksDetails;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicButton;
import com.lormerex.roboApp.view.custom.ArabicEditText;

import java.util.ArrayList;

import org.json.JSONObject;

public class FragmentDetails_module_11_SubComments extends Fragment {

    View v;
    RecyclerView listView;
    ArrayList<SubTalksDetails> talkDetails ;
    ParentActivity activity ;
    LinearLayoutManager mLayoutManager ;
    LoadImageView loadImageToView ;
    /**
     * Stays -1 until onActivityCreated reads the selected talk id. It is sent with each new reply
     * as the comment it belongs to.
     */
    int commentId = -1 ;
    int keyID ;
    int currentCommentPos = 0 ;
    ArabicEditText msg_edt ;
    LinearLayout msg_layout ;
    RelativeLayout edt_bg ;
    ArabicButton send_btn ;
    Control mControl ;
    /**
     * True only when onCreateView has just inflated a new view. A reused view keeps its adapter
     * and listeners, so setup in onActivityCreated is skipped for it.
     */
    boolean isInflated = false ;
    ColorAndImg mColorImg ;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater,
                      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if(v == null) {
            v = inflater.inflate(R.layout.fragment_subcomment_11_6_1, container, false);
            isInflated = true ;
        }else{
            isInflated = false ;
            // A kept view may still be attached to the container from an earlier pass. The
            // framework refuses to add a child that already has a parent, so it is detached before
            // being returned.
            ViewGroup parent = (ViewGroup) v.getParent();
            if (parent != null) {
                parent.removeView(v);
            }

        }

        return v;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isInflated)
        {
            activity=(ParentActivity)getActivity();
            // Every lookup needs FragmentDetailsModule_11 to be registered under its class name as
            // tag. If it is not found, the cast yields null and the getter call throws a
            // NullPointerException.
            talkDetails = ((FragmentDetailsModule_11)activity.getSupportFragmentManager().findFragmentByTag(FragmentDetailsModule_11.class.getName())).getSubComment();
            mColorImg = ((FragmentDetailsModule_11)activity.getSupportFragmentManager().findFragmentByTag(FragmentDetailsModule_11.class.getName())).getmColorImg();
            mControl = ((FragmentDetailsModule_11)activity.getSupportFragmentManager().findFragmentByTag(FragmentDetailsModule_11.class.getName())).getmControl();
            loadImageToView = ((FragmentDetailsModule_11)activity.getSupportFragmentManager().findFragmentByTag(FragmentDetailsModule_11.class.getName())).getImageLoadHelper();
            keyID = ((FragmentDetailsModule_11)activity.getSupportFragmentManager().findFragmentByTag(FragmentDetailsModule_11.class.getName())).getKeyId();
            commentId = ((FragmentDetailsModule_11)activity.getSupportFragmentManager().findFragmentByTag(FragmentDetailsModule_11.class.getName())).getTalkDetailsSelectedID();

            currentCommentPos = ((FragmentDetailsModule_11)activity.getSupportFragmentManager().findFragmentByTag(FragmentDetailsModule_11.class.getName())).getSelectedSubCommentIndex();

            // Reports a page name built from the control's title and action id.
            activity.sendScreenNameToTracker(Utils.getPageName(mControl.getTitle(),mControl.getActionID(),activity ));
            initView() ;
        }
    }

    void setLayoutManger(){
        mLayoutManager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(mLayoutManager);
    }

    void setAdapter(){
        // The raw ArrayList cast lets the SubTalksDetails list pass where
        // ArrayList<SuperTalkDetails> is expected. The two cell-resource arguments here, 0 and a
        // layout id, are replaced by the control's values when parseComment calls UpdateLis.
        // Passing true hides reply-count badges.
        listView.setAdapter(new Module_11_TalkAdapter(activity, (ArrayList) talkDetails, 0, R.layout.fragment_subcomment_11_6_1, mColorImg, true)) ;
    }

    void initView(){
        listView = (RecyclerView) v.findViewById(R.id.listView) ;

        setAdapter();


        listView.setItemAnimator(new DefaultItemAnimator());
        listView.setHasFixedSize(true);
        // The layout manager is set after the adapter. The RecyclerView lays out rows only once
        // both are present.
        setLayoutManger() ;


        msg_layout = (LinearLayout) v.findViewById(R.id.msg_layout);
        edt_bg = (RelativeLayout) v.findViewById(R.id.edt_bg);
        msg_edt = (ArabicEditText) v.findViewById(R.id.msg_edt);
        send_btn = (ArabicButton) v.findViewById(R.id.send_btn);


        // Applies the theme images to the input field, the message bar and the send button.
        loadImageToView.loadImageToView (mColorImg.getSendtxtbox(),msg_edt );
        loadImageToView.loadImageToView (mColorImg.getMsgbg() ,msg_layout );
        loadImageToView.loadImageToView (mColorImg.getBtnBG() ,send_btn );

        send_btn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

               // Only exactly empty text is rejected. Text made only of spaces is sent.
               if (msg_edt.getText().toString().contentEquals("")){
                   activity.showHandler(activity.getResources().getString(R.string.emptymsg));
               }else{
                   activity.hideKeyboard();
                   // Posting needs a logged-in user id; without one the user is told to log in.
                   if (activity.myApp.getUserID() !=null) {
                       activity.serverConenctionHandler.doSendComment(mControl.getBaseURL(), mControl.getModuleID(),keyID + "", msg_edt.getText().toString(), activity.myApp.getAppID(), commentId, new ServerControl.CommentCallBack() {
                           @Override
                           public void doComment(String result) {

                               try {
                                   // If parsing throws, the exception is printed and the parent
                                   // fragment is not asked to refresh.
                                   parseComment(new JSONObject(result));
                                   ((FragmentDetailsModule_11) activity.getSupportFragmentManager().findFragmentByTag(FragmentDetailsModule_11.class.getName())).setUpdateListView();

                               } catch (Exception e) {
                                   e.printStackTrace();
                               }

                           }
                       });
                   } else {
                       activity.showHandler(activity.getString(R.string.needLoginFirst));
                   }
               }
            }
        });
    }

    /**
     * Every field is read with a strict getter, so a missing key throws a JSONException to the
     * callback. A Manger value of the text "null" leaves the manager flag unset. "1" sets it to
     * true, and any other text sets it to false; for example, "0" gives false.
     */
    private void parseComment(JSONObject response) throws  Exception {
            SubTalksDetails appItem = new SubTalksDetails();
            appItem.setID(response.getInt("ID"));
            appItem.setTime(response.getLong("Time"));
            appItem.setContent(response.getString("Content"));
            appItem.setUTitle(response.getString("UTitle"));
            if(!response.getString("Manger").contentEquals("null"))
                appItem.setManger("1".equals(response.getString("Manger")));
            // The reply is appended to the list passed to the adapter. UpdateLis then takes the
            // control's cell resources and redraws every row.
            talkDetails.add(appItem);

        ((Module_11_TalkAdapter)listView.getAdapter()).UpdateLis((ArrayList) talkDetails, mControl.getFirstCellResource(), mControl.getRemineCellResource(), mColorImg);

    }



}
