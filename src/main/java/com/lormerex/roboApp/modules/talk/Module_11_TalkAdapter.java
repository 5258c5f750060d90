/*
 * RecyclerView adapter that draws talk entries as one of three row types: an admin layout, a user
 * layout, or a progress spinner for null placeholder entries. getItemViewType chooses the type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills in content, user
 * title, time-ago labels and colors. Outside sub-comment mode it also shows a reply-count badge.
 * The list is replaced by UpdateLis or updateItem, extended by addItem and shortened by
 * RemoveItem, each paired with the matching notify call. Row clicks are forwarded with their
 * position to the listener given to setOnItemClickListener.
 */
package com.lormerex.roboApp.modules.talk;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.interfaces.ChildTalkDetails;
import com.lormerex.roboApp.interfaces.SuperTalkDetails;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.TalksDetails;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.utils.ColorValidation;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicTextView;

import java.util.ArrayList;

public class Module_11_TalkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>   {    

    /**
     * Entries may be null; a null entry is drawn as a progress row.
     */
    ArrayList<SuperTalkDetails> listItem  ;

    private  ItemClickListener mItemClickListener ;

    ParentActivity  activity;
    ColorValidation colorValidate ;
    private LayoutInflater inflater=null;
    /**
     * View-type codes. adminView's value 0 matches the literal 0 tested in onCreateViewHolder.
     */
    final private int userView =2;
    final private int adminView =0;
    int firstCellResource;
    int remineCellResource ;
    ColorAndImg colorImg ;
    DisplayImageOptions ops;
    LoadImageView loadImageAndView ;

    /**
     * Any type other than 0 or userView, including VIEW_PROG, inflates the progress layout.
     */
    private final int VIEW_PROG = 3 ;
    private final int VIEW_ADS = 4 ;
    /**
     * When true, user rows never show the reply-count badge.
     */
    boolean isSubComment = false ;

    public  Module_11_TalkAdapter (Activity activity  , ArrayList<SuperTalkDetails> Items , int firstCellResource  ,
                                   int remineCellResource, ColorAndImg colorImgs, boolean isSubComment)  {

        this.listItem = Items;
        this.isSubComment = isSubComment ;
        this.activity = (ParentActivity)activity;
        colorValidate = new ColorValidation() ;
        this.firstCellResource =  firstCellResource;
        this.remineCellResource  = remineCellResource;
        this.colorImg = colorImgs ;
        // Images are scaled exactly to the target view and cached in memory and on disk. The view
        // is reset before each load, so a recycled row does not briefly show the previous row's
        // image.
        ops = new DisplayImageOptions.Builder()
                .imageScaleType( ImageScaleType.EXACTLY)
                .cacheInMemory(true).cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .build();

        inflater = LayoutInflater.from(activity);
        loadImageAndView = new LoadImageView(ops,activity);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView then asks for no rows.
        return (listItem != null) ? listItem.size() : 0 ;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder gernralHolder , final int item) {

        // Never changed in this method, so every color lookup below uses the non-first-cell
        // variant.
        boolean isFirstCell = false;

        if (gernralHolder instanceof Module_11_TalkAdapter.AdminHolder) {

            Module_11_TalkAdapter.AdminHolder holder = (Module_11_TalkAdapter.AdminHolder) gernralHolder;


            SuperTalkDetails details = listItem.get(item);
            loadImageAndView.loadImageToView(colorImg.getTxtBg(isFirstCell),holder.container);
            // Concatenating with an empty string turns a null content or title into the text
            // "null".
            holder.content.setText(""+details.getContent());
            setTextColor(holder.content, colorImg.getDes_Color(isFirstCell));
            holder.user_name.setText(""+details.getUTitle());
            setTextColor(holder.user_name, colorImg.getValue_Color(isFirstCell));
            // A time of zero or less hides the label. Admin rows keep its space with INVISIBLE,
            // while user rows collapse it with GONE.
            if(details.getTime()>0) {
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(Utils.getTimeAgo(activity, details.getTime()));
                setTextColor(holder.time, colorImg.getValue_Color(isFirstCell));
            }else{
                holder.time.setVisibility(View.INVISIBLE);
            }
        }else if (gernralHolder instanceof Module_11_TalkAdapter.UserHolder) {

            Module_11_TalkAdapter.UserHolder  holder = (Module_11_TalkAdapter.UserHolder) gernralHolder;

            SuperTalkDetails item_talk = listItem.get(item);
            holder.content.setText(item_talk.getContent());
            setTextColor(holder.content, colorImg.getDes_Color(isFirstCell));
            holder.user_name.setText(item_talk.getUTitle());
            setTextColor(holder.user_name, colorImg.getValue_Color(isFirstCell));

            if(item_talk.getTime()>0) {
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(Utils.getTimeAgo(activity, item_talk.getTime()));
                setTextColor(holder.time, colorImg.getValue_Color(isFirstCell));
            }else{
                holder.time.setVisibility(View.GONE);
            }

            // The badge is cleared first because holders are recycled. Otherwise a row without
            // replies could show a count left over from another row.
            holder.num_comment.setText("");
            holder.num_comment_bg.setVisibility(View.INVISIBLE);
            if(!isSubComment) {
                if (item_talk instanceof ChildTalkDetails) {
                    // For example, an entry with 3 replies shows "3" on a visible badge whose
                    // background is the theme's number image.
                    if (((ChildTalkDetails) item_talk).getSub() != null && ((ChildTalkDetails) item_talk).getSub().size() > 0) {
                        holder.num_comment.setText("" + ((ChildTalkDetails) item_talk).getSub().size());
                        holder.num_comment_bg.setVisibility(View.VISIBLE);
                        loadImageAndView.loadImageToView(colorImg.getTxtnumbg(), holder.num_comment_bg);
                    }
                }
            }

        } else if (gernralHolder instanceof Module_11_TalkAdapter.ProgressViewHolder) {
            ((Module_11_TalkAdapter.ProgressViewHolder) gernralHolder).progressBar.setIndeterminate(true);
        }

    }

    /**
     * pos must be a valid index. Later rows shift up by one and are animated as a removal.
     */
    public void RemoveItem(int pos){
        listItem.remove(pos);

        notifyItemRemoved(pos);
    }

    @Override
    public int getItemViewType(int position) {

        // For example, the list [manager entry, user entry, null] gives types 0, 2 and 3. A
        // manager entry at any position other than 0 gets the user type.
        if(listItem.get(position) == null) {
            return VIEW_PROG ;
        }else{
            return (listItem.get(position).isManger() && position == 0 )? adminView:userView;
        }
    }

    public void addItem(TalksDetails obj) {
        listItem.add(obj);
        // The inserted row is the last index; for example, a list of size 5 after adding notifies
        // position 4.
        notifyItemInserted(listItem.size() - 1);
    }

    /**
     * Replaces the list reference and the cell settings, then redraws every row.
     */
    public void UpdateLis (ArrayList<SuperTalkDetails>  items , int firstCellResource  , int remineCellResource ,ColorAndImg colorImg) {
        this.listItem=items;
        this.firstCellResource = firstCellResource ;
        this.remineCellResource = remineCellResource ;
        this.colorImg = colorImg ;
        notifyDataSetChanged();
    }

    /**
     * Only pos is redrawn, so any other difference in the new list is not shown until a later
     * refresh.
     */
    public void updateItem (ArrayList<SuperTalkDetails>  Items , int pos){
        this.listItem=Items;
        notifyItemChanged(pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        RecyclerView.ViewHolder vh = null;

        if(viewType==0){


            View vi=inflater.inflate(R.layout.item_talk_admin, parent, false) ;
            vh = new Module_11_TalkAdapter.AdminHolder(vi);

        }else if (viewType==userView) {

            View vi=inflater.inflate(R.layout.item_talk_user, parent, false) ;
            vh = new Module_11_TalkAdapter.UserHolder(vi);

        } else  {

            View vi=inflater.inflate(R.layout.progressitem, parent, false) ;
            vh  = new Module_11_TalkAdapter.ProgressViewHolder(vi);

        }

        return vh;
    }

    public void setOnItemClickListener(ItemClickListener itemClick)
    {
        this.mItemClickListener = itemClick ;
    }

    /**
     * The whole row is clickable and reports its current position to the listener.
     */
    public class AdminHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ArabicTextView content;
        ArabicTextView user_name;
        ArabicTextView time ;
        RelativeLayout container ;

        public AdminHolder(View vi) {
            super(vi);
            vi.setOnClickListener(this);
            container = (RelativeLayout)vi.findViewById(R.id.container);
            content=(ArabicTextView) vi.findViewById(R.id.content);
            time=(ArabicTextView) vi.findViewById(R.id.time);
            user_name = (ArabicTextView)vi.findViewById(R.id.user_name);

        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored until a listener has been set.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClickListener(getPosition(), v);
            }
        }

    }

    /**
     * Holder for placeholder rows; binding only sets the bar to indeterminate.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        }
    }

    /**
     * Holder for ordinary rows, including the reply-count badge and its background frame.
     */
    public class UserHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        ArabicTextView content;
        ArabicTextView time;
        ArabicTextView user_name;
        ArabicTextView num_comment;
        RelativeLayout container;
        FrameLayout num_comment_bg ;

        public UserHolder(View vi) {
            super(vi);
            vi.setOnClickListener(this);

            container = (RelativeLayout) vi.findViewById(R.id.container);
            content = (ArabicTextView) vi.findViewById(R.id.content);
            num_comment = (ArabicTextView) vi.findViewById(R.id.num_comment);
            num_comment_bg = (FrameLayout) vi.findViewById(R.id.num_comment_bg);
            time = (ArabicTextView) vi.findViewById(R.id.time);
            user_name = (ArabicTextView) vi.findViewById(R.id.user_name);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClickListener(getPosition(), v);
            }
        }
    }

    /**
     * The color is applied only when the string is non-null and passes ColorValidation, so
     * Color.parseColor is not reached with rejected input. Otherwise the view keeps its current
     * color, which on a recycled holder is whatever was last set.
     */
    public void setTextColor (ArabicTextView TextView , String hexiColor) {

        if((hexiColor !=null) && (colorValidate.validate(hexiColor)) ) {
            TextView.setTextColor(Color.parseColor(hexiColor));
        }
    }

}
