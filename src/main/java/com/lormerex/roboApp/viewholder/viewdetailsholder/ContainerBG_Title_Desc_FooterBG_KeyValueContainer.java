/*
 * Builds the key-value section of a detail view as tables added under layKeyValue, one table per
 * KeyAndValue group in the item. Each table starts with a header row showing the group title,
 * coloured from the selected app when its colours pass validation. buildRow then inflates one cell
 * per entry, using a layout and column count chosen by the group's layout id, and fills the image,
 * key/value, title, description and play-button views that layout has. When cell press is on, a
 * tap opens a map, email, web page, document, video, image viewer, phone call or sound, depending
 * on the entry's setting. All instances share one static MediaPlayer: clearData releases it, and
 * getMpInstance creates a new one on the next sound tap.
 */
package com.lormerex.roboApp.viewholder.viewdetailsholder;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayer;
import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.VideoPlayerActivity;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.dialog.ImageViewer;
import com.lormerex.roboApp.fragment.FragmentViewPdf;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.model.KeyAndValue;
import com.lormerex.roboApp.model.KeyValueContent;
import com.lormerex.roboApp.modules.pages.dialog.FragmentWebView;
import com.lormerex.roboApp.view.custom.ArabicTextView;
import com.thefinestartist.ytpa.YouTubePlayerActivity;
import com.thefinestartist.ytpa.enums.Orientation;

import java.util.ArrayList;

public class ContainerBG_Title_Desc_FooterBG_KeyValueContainer extends ContainerBG_Title_Desc_FooterBG {
    /**
     * layKeyValue is the parent for every table built here. clearData empties it and sets it to
     * null.
     */
    LinearLayout layKeyValue, layComments;
    /**
     * Static, so one player is shared by every instance of this holder. A sound tap in any cell
     * resets whatever another cell was playing.
     */
    private static MediaPlayer mp = new MediaPlayer();
    /**
     * header, titleKeyValue and descKeyValue are reassigned for each group and each cell. They
     * therefore point only at the last views created, and those are the only views that zoomIn and
     * zoomOut resize.
     */
    private ArabicTextView header;
    private ArabicTextView titleKeyValue;
    private ArabicTextView descKeyValue;

    public ContainerBG_Title_Desc_FooterBG_KeyValueContainer(Activity activity, View v, Control control) {
        super(activity, v, control);
        // Only the key-value container is looked up here; the superclass binds the rest of v.
        layKeyValue = (LinearLayout) v.findViewById(R.id.layKeyValue);
    }

    @Override
    public void setdata(final DataServer item, LoadImageView loadImgURLToView, ColorAndImg mColorImg) {
        // The base class fills its own views first, and the key-value tables are then appended
        // below them.
        super.setdata(item, loadImgURLToView, mColorImg);

        // A null or empty list hides the containers inside addKeyValueData.
        addKeyValueData(item, loadImgURLToView, mColorImg);

        // comments is a superclass field. When it is non-null, the same key-value list is walked a
        // second time through addCommentsData.
        if (comments != null)
            addCommentsData(item, loadImgURLToView, mColorImg);
    }

    private void addCommentsData(DataServer item, LoadImageView loadImgURLToView, ColorAndImg mColorImg) {
        // Builds and appends one table per KeyAndValue group, in list order.
        for (int j = 0; j < item.getKeyValue().size(); j++) {
            addCommentsContent(mColorImg, loadImgURLToView, item.getKeyValue().get(j));
        }
    }

    /**
     * Does the same work as addContent, including the layout-id mapping and the card wrapping for
     * id 11, but without synchronization.
     */
    private void addCommentsContent(ColorAndImg mColorImg, LoadImageView loadImgURLToView, KeyAndValue keyAndValueList) {
        TableLayout tableLayout = new TableLayout(activity);
        TableRow headerRow = new TableRow(activity);
        headerRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        headerRow.setPadding(10, 10, 10, 10);
        headerRow.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        header = new ArabicTextView(activity);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        header.setTypeface(Typeface.DEFAULT_BOLD);
        header.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        // Each colour string is checked with colorValidate before Color.parseColor runs. If a
        // colour is rejected, the row or text keeps its default colour.
        if (colorValidate.validate(((ParentActivity) activity).myApp.getSelectedApp().getHeader()))
            headerRow.setBackgroundColor(Color.parseColor(((ParentActivity) activity).myApp.getSelectedApp().getHeader()));
        if (colorValidate.validate(((ParentActivity) activity).myApp.getSelectedApp().getTitle_Color()))
            header.setTextColor(Color.parseColor(((ParentActivity) activity).myApp.getSelectedApp().getTitle_Color()));

        // The "" + prefix turns a null title into the text "null" rather than throwing.
        header.setText("" + keyAndValueList.getTitle());
        headerRow.addView(header);
        tableLayout.addView(headerRow);
        // These defaults (key_value_view_1, two columns) also apply to any layout id outside 1 to
        // 12.
        int rid = R.layout.key_value_view_1;
        int colNum = 2;
        if (keyAndValueList.getLayoutKeyValueID() == 1) {
            rid = R.layout.key_value_view_1;
            colNum = 2;
        } else if (keyAndValueList.getLayoutKeyValueID() == 2) {
            rid = R.layout.fragment_1_2_15;
            colNum = 2;
        } else if (keyAndValueList.getLayoutKeyValueID() == 3) {
            rid = R.layout.key_value_view_3;
            colNum = 1;
        } else if (keyAndValueList.getLayoutKeyValueID() == 4) {
            rid = R.layout.key_value_view_4;
            colNum = 1;
        } else if (keyAndValueList.getLayoutKeyValueID() == 5) {
            rid = R.layout.key_value_view_5;
            colNum = 3;
        } else if (keyAndValueList.getLayoutKeyValueID() == 6) {
            rid = R.layout.key_value_view_6;
            colNum = 1;
        } else if (keyAndValueList.getLayoutKeyValueID() == 7) {
            rid = R.layout.key_value_view_7;
            colNum = 2;
        } else if (keyAndValueList.getLayoutKeyValueID() == 8) {
            rid = R.layout.key_value_view_8;
            colNum = 1;
        } else if (keyAndValueList.getLayoutKeyValueID() == 9) {
            rid = R.layout.key_value_view_9;
            colNum = 1;
        } else if (keyAndValueList.getLayoutKeyValueID() == 10) {
            rid = R.layout.key_value_view_10;
            colNum = 1;
        } else if (keyAndValueList.getLayoutKeyValueID() == 11) {
            rid = R.layout.key_value_view_11;
            colNum = 1;
        } else if (keyAndValueList.getLayoutKeyValueID() == 12) {
            rid = R.layout.key_value_view_11;
            colNum = 2;
        }
        buildRow(tableLayout, loadImgURLToView, keyAndValueList.getLayoutKeyValueID(), keyAndValueList.getKeyValueContentArrayList(), rid, colNum, keyAndValueList.isCellPress());

        // Ids 11 and 12 share the key_value_view_11 cell layout. Id 12 uses two columns and is
        // added bare, while id 11 uses one column and is wrapped in a CardView. The card is
        // inflated with attachToRoot false, so it has to be added to layKeyValue explicitly.
        if (keyAndValueList.getLayoutKeyValueID() == 12) {
            layKeyValue.addView(tableLayout);
        } else {
            if (keyAndValueList.getLayoutKeyValueID() == 11) {
                CardView card = (CardView) activity.getLayoutInflater().inflate(R.layout.card_view_container, layKeyValue, false);
                card.addView(tableLayout);
                layKeyValue.addView(card);

            } else {
                layKeyValue.addView(tableLayout);
            }
        }
    }

    /**
     * For a null or empty list, the method hides layKeyValue and the layKeyValue_card view (when
     * the layout has one) and returns. No header rows are built in that case.
     */
    public void addKeyValueData(DataServer item, LoadImageView loadImgURLToView, ColorAndImg mColorImg) {
        if (item.getKeyValue() == null || item.getKeyValue().size() == 0) {
            layKeyValue.setVisibility(View.GONE);
            if (v.findViewById(R.id.layKeyValue_card) != null)
                v.findViewById(R.id.layKeyValue_card).setVisibility(View.GONE);
            return;
        }
        for (int j = 0; j < item.getKeyValue().size(); j++) {
            addContent(mColorImg, loadImgURLToView, item.getKeyValue().get(j));
        }
    }

    /**
     * Synchronized on the holder instance. It builds the group's header row, maps the layout id to
     * a cell layout and column count, and calls buildRow. It then adds the table to layKeyValue,
     * wrapped in a card for id 11.
     */
    private synchronized void addContent(ColorAndImg mColorImg, LoadImageView loadImgURLToView, KeyAndValue keyAndValueList) {
        TableLayout tableLayout = new TableLayout(activity);
        TableRow headerRow = new TableRow(activity);
        headerRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        headerRow.setPadding(10, 10, 10, 10);
        headerRow.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        header = new ArabicTextView(activity);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        header.setTypeface(Typeface.DEFAULT_BOLD);
        header.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        if (colorValidate.validate(((ParentActivity) activity).myApp.getSelectedApp().getHeader()))
            headerRow.setBackgroundColor(Color.parseColor(((ParentActivity) activity).myApp.getSelectedApp().getHeader()));
        if (colorValidate.validate(((ParentActivity) activity).myApp.getSelectedApp().getTitle_Color()))
            header.setTextColor(Color.parseColor(((ParentActivity) activity).myApp.getSelectedApp().getTitle_Color()));

        header.setText("" + keyAndValueList.getTitle());
        headerRow.addView(header);
        tableLayout.addView(headerRow);
        // Mapping from layout id to cell layout and columns. For example, id 5 uses
        // key_value_view_5 with three cells per row, and ids 3, 4, 6, 8, 9, 10 and 11 use a single
        // column.
        int rid = R.layout.key_value_view_1;
        int colNum = 2;
        if (keyAndValueList.getLayoutKeyValueID() == 1) {
            rid = R.layout.key_value_view_1;
            colNum = 2;
        } else if (keyAndValueList.getLayoutKeyValueID() == 2) {
            rid = R.layout.fragment_1_2_15;
            colNum = 2;
        } else if (keyAndValueList.getLayoutKeyValueID() == 3) {
            rid = R.layout.key_value_view_3;
            colNum = 1;
        } else if (keyAndValueList.getLayoutKeyValueID() == 4) {
            rid = R.layout.key_value_view_4;
            colNum = 1;
        } else if (keyAndValueList.getLayoutKeyValueID() == 5) {
            rid = R.layout.key_value_view_5;
            colNum = 3;
        } else if (keyAndValueList.getLayoutKeyValueID() == 6) {
            rid = R.layout.key_value_view_6;
            colNum = 1;
        } else if (keyAndValueList.getLayoutKeyValueID() == 7) {
            rid = R.layout.key_value_view_7;
            colNum = 2;
        } else if (keyAndValueList.getLayoutKeyValueID() == 8) {
            rid = R.layout.key_value_view_8;
            colNum = 1;
        } else if (keyAndValueList.getLayoutKeyValueID() == 9) {
            rid = R.layout.key_value_view_9;
            colNum = 1;
        } else if (keyAndValueList.getLayoutKeyValueID() == 10) {
            rid = R.layout.key_value_view_10;
            colNum = 1;
        } else if (keyAndValueList.getLayoutKeyValueID() == 11) {
            rid = R.layout.key_value_view_11;
            colNum = 1;
        } else if (keyAndValueList.getLayoutKeyValueID() == 12) {
            rid = R.layout.key_value_view_11;
            colNum = 2;
        }
        // buildRow fills the table below the header row.
        buildRow(tableLayout, loadImgURLToView, keyAndValueList.getLayoutKeyValueID(), keyAndValueList.getKeyValueContentArrayList(), rid, colNum, keyAndValueList.isCellPress());

        if (keyAndValueList.getLayoutKeyValueID() == 12) {
            layKeyValue.addView(tableLayout);
        } else {
            if (keyAndValueList.getLayoutKeyValueID() == 11) {
                CardView card = (CardView) activity.getLayoutInflater().inflate(R.layout.card_view_container, layKeyValue, false);
                card.addView(tableLayout);
                layKeyValue.addView(card);

            } else {
                layKeyValue.addView(tableLayout);
            }
        }
    }

    /**
     * Builds ceil(size / colNum) rows and fills them left to right. For example, 5 entries in 2
     * columns gives 2.5, so 3 rows: the inner loop breaks when index reaches 5, leaving the last
     * row with one cell. An empty list produces no rows, so only the header shows.
     */
    private synchronized void buildRow(final TableLayout tableLayout, final LoadImageView loadImgURLToView, final int layoutKeyValueID, ArrayList<KeyValueContent> keyValueContent, int rid, int colNum, boolean isCellPress) {
        float result = 0;
        result = (float) keyValueContent.size() / (float) colNum;
        int howRow = (int) Math.ceil(result);
        int index = 0;
        for (int i = 0; i < howRow; i++) {
            TableRow row = new TableRow(activity);
            row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            for (int j = 0; j < colNum; j++) {
                if (index == keyValueContent.size())
                    break;
                View view = activity.getLayoutInflater().inflate(rid, row, false);
                // Zero width with weight 1 makes the cells in a row share its width equally.
                view.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1));
                // Layouts 4, 6, 11 and 12 are not searched for R.id.img. Every other layout is
                // expected to contain one, because its pic URL is loaded into it.
                if (layoutKeyValueID != 4 && layoutKeyValueID != 6 && layoutKeyValueID != 11 &&
                        layoutKeyValueID != 12) {
                    final ImageView img = (ImageView) view.findViewById(R.id.img);
                    loadImgURLToView.loadImage(keyValueContent.get(index).getPic(), img, null);
                }
                // In layout 4, the blue_side strip takes the app header colour when that colour
                // passes validation.
                if (layoutKeyValueID == 4) {
                    final TextView blueRect = (TextView) view.findViewById(R.id.blue_side);
                    if (colorValidate.validate(((ParentActivity) activity).myApp.getSelectedApp().getHeader()))
                        blueRect.setBackgroundColor(Color.parseColor(((ParentActivity) activity).myApp.getSelectedApp().getHeader()));
                }
                // Layouts 3, 4 and 9 have separate key and value views. For action settings (map,
                // website, pdf, word, video, sound, img), only the key shows, as a label, and the
                // value view is hidden. For other settings, including mail and mobile, the cell
                // shows "key:" followed by the value.
                if (layoutKeyValueID == 3 ||
                        layoutKeyValueID == 4 ||
                        layoutKeyValueID == 9) {
                    final ArabicTextView key = (ArabicTextView) view.findViewById(R.id.key);
                    final ArabicTextView value = (ArabicTextView) view.findViewById(R.id.value);
                    if (keyValueContent.get(index).getSetting().equalsIgnoreCase("map") || keyValueContent.get(index).getSetting().equalsIgnoreCase("website") || keyValueContent.get(index).getSetting().equalsIgnoreCase("pdf") || keyValueContent.get(index).getSetting().equalsIgnoreCase("word") || keyValueContent.get(index).getSetting().equalsIgnoreCase("video") || keyValueContent.get(index).getSetting().equalsIgnoreCase("sound") || keyValueContent.get(index).getSetting().equalsIgnoreCase("img")) {
                        key.setText("" + keyValueContent.get(index).getKey());
                        value.setVisibility(View.GONE);
                    } else {
                        key.setText(keyValueContent.get(index).getKey() + ":");
                        value.setText("" + keyValueContent.get(index).getValue());
                    }

                }

                // Every cell layout is expected to contain R.id.title, because it always receives
                // the click target as its tag below.
                titleKeyValue = (ArabicTextView) view.findViewById(R.id.title);

                // For layouts 11 and 12, the title is filled from the key in the desc branch
                // instead.
                if (layoutKeyValueID != 11 && layoutKeyValueID != 12)
                    titleKeyValue.setText(keyValueContent.get(index).getTitle() + "");
                // Layouts 5, 6 and 7 are not searched for a desc view.
                if (layoutKeyValueID != 5 && layoutKeyValueID != 7 && layoutKeyValueID != 6) {
                    descKeyValue = (ArabicTextView) view.findViewById(R.id.desc);
                    if (layoutKeyValueID != 11 && layoutKeyValueID != 12) {

                        descKeyValue.setText(keyValueContent.get(index).getDes() + "");
                    } else {
                        // Layouts 11 and 12 apply the same action-setting rule as layouts 3, 4 and
                        // 9. The title shows the key, and desc is either hidden or holds the
                        // value.
                        if (keyValueContent.get(index).getSetting().equalsIgnoreCase("map") || keyValueContent.get(index).getSetting().equalsIgnoreCase("website") || keyValueContent.get(index).getSetting().equalsIgnoreCase("pdf") || keyValueContent.get(index).getSetting().equalsIgnoreCase("word") || keyValueContent.get(index).getSetting().equalsIgnoreCase("video") || keyValueContent.get(index).getSetting().equalsIgnoreCase("sound") || keyValueContent.get(index).getSetting().equalsIgnoreCase("img")) {
                            titleKeyValue.setText(keyValueContent.get(index).getKey() + "");
                            descKeyValue.setVisibility(View.GONE);
                        } else {
                            titleKeyValue.setText(keyValueContent.get(index).getKey() + ":");
                            descKeyValue.setText(keyValueContent.get(index).getValue() + "");
                        }
                    }
                }

                // Layouts 6, 7 and 8 show the entry's img on the play button.
                if (layoutKeyValueID == 7 ||
                        layoutKeyValueID == 8 ||
                        layoutKeyValueID == 6) {
                    final ImageButton play_btn = (ImageButton) view.findViewById(R.id.play_btn);
                    loadImgURLToView.loadImage(keyValueContent.get(index).getImg(), play_btn, null);
                }

                // The cell keeps its action type, the title keeps the action target
                view.setTag(keyValueContent.get(index).getSetting());
                titleKeyValue.setTag(keyValueContent.get(index).getValue());
                // The click listener reads the setting and target from the tags rather than from
                // index, so advancing index here does not change what a tap does.
                index++;
                // When cell press is off, cells get no listener and tapping them does nothing.
                if (isCellPress) {


                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // v is the tapped cell, and its tag is the setting, compared without
                            // regard to case. A setting that matches none of the branches does
                            // nothing. The target and visible title are read back from the cell's
                            // R.id.title view.
                            String res = v.getTag().toString();
                            if (res.equalsIgnoreCase("map")) {
                                try {
                                    // The target is URL-encoded as the destination of a maps
                                    // directions URL. A failure to start the activity is only logged.
                                    String openMap = "http://maps.google.com/maps?daddr=" + Uri.encode(v.findViewById(R.id.title).getTag().toString());
                                    // ACTION_VIEW on the directions URL lets any app that handles
                                    // it, such as a maps app or a browser, open the destination.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(openMap));
                                    activity.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else if (res.equalsIgnoreCase("mail")) {
                                // Builds a mailto URI from the target address, uses the selected
                                // app's title as the subject, and wraps the intent in a chooser so
                                // the user picks the mail app.
                                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                        "mailto", v.findViewById(R.id.title).getTag().toString(), null));
                                emailIntent.putExtra(Intent.EXTRA_SUBJECT, ((MyApplication) activity.getApplication()).getSelectedApp().getTitle());
                                activity.startActivity(Intent.createChooser(emailIntent, ((MyApplication) activity.getApplication()).getSelectedApp().getTitle()));
                            } else if (res.equalsIgnoreCase("website")) {
                                ((ParentActivity) activity).replaceCurrentFragment(FragmentWebView.getInstance(v.findViewById(R.id.title).getTag().toString(), ((ArabicTextView) v.findViewById(R.id.title)).getText().toString(), "25"), true, true);
                            } else if (res.equalsIgnoreCase("mobile")) {
                                try {
                                    // ACTION_CALL dials immediately and needs the call permission.
                                    // A missing dialer shows the nophoneclients message, while
                                    // other exceptions, such as a permission refusal, are only
                                    // logged by the outer catch.
                                    String phone = v.findViewById(R.id.title).getTag().toString();
                                    Intent calIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                                    try {
                                        activity.startActivity(calIntent);
                                    } catch (ActivityNotFoundException ex) {
                                        ((ParentActivity) activity).showHandler(activity.getResources().getString(R.string.nophoneclients));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (res.equalsIgnoreCase("pdf") || res.equalsIgnoreCase("word")) {
                                // PDF and Word targets both open in FragmentViewPdf with the title
                                // text. Any exception is only logged.
                                try {
                                    ((ParentActivity) activity).replaceCurrentFragment(FragmentViewPdf.getInstance(v.findViewById(R.id.title).getTag().toString(), ((ArabicTextView) v.findViewById(R.id.title)).getText().toString(), false), true, true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (res.equalsIgnoreCase("video")) {
                                // Passes the target and the visible title on to playVideo, which
                                // picks the player.
                                playVideo(v.findViewById(R.id.title).getTag().toString(), ((ArabicTextView) v.findViewById(R.id.title)).getText().toString());

                            } else if (res.equalsIgnoreCase("img")) {
                                // Opens ImageViewer with the title under imgName and the target
                                // URL under imageUrl, then applies the enter animation.
                                Intent s = new Intent(activity, ImageViewer.class);
                                s.putExtra("imgName", ((ArabicTextView) v.findViewById(R.id.title)).getText().toString());
                                s.putExtra("imageUrl", v.findViewById(R.id.title).getTag().toString());
                                activity.startActivity(s);
                                activity.overridePendingTransition(R.anim.test, 0);
                            } else if (res.equalsIgnoreCase("sound")) {
                                // The boolean result of playSong is ignored here.
                                playSong(v.findViewById(R.id.title).getTag().toString());
                            }
                        }
                    });
                }
                row.addView(view);
            }
            tableLayout.addView(row);
        }
    }

    /**
     * A null link, or one without "http", is treated as a YouTube video id. Any link containing
     * "http" goes to VideoPlayerActivity together with the title. For example, "abc123" opens the
     * YouTube player.
     */
    private static void playVideo(String videoLink, String title) {
        if (videoLink == null || !videoLink.contains("http"))
            playYoutubeVideo(videoLink);
        else
            playNotYoutubeVideo(videoLink, title);

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK starts the player as a new task.
     */
    private static void playNotYoutubeVideo(String videoLink, String title) {
        Intent videoPlayer = new Intent(activity, VideoPlayerActivity.class);
        videoPlayer.putExtra("videourl", videoLink);
        videoPlayer.putExtra("videotitle", title);
        videoPlayer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(videoPlayer);

    }

    /**
     * The extras configure YouTubePlayerActivity: default player style, portrait only, audio UI
     * shown, and errors handled by that activity.
     */
    private static void playYoutubeVideo(String videoLink) {
        Intent intent = new Intent(activity, YouTubePlayerActivity.class);
        intent.putExtra("video_id", videoLink);
        intent.putExtra("player_style", YouTubePlayer.PlayerStyle.DEFAULT);
        intent.putExtra("orientation", Orientation.ONLY_PORTRAIT);
        intent.putExtra("show_audio_ui", true);
        intent.putExtra("handle_error", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * getMpInstance makes sure the shared player exists, and reset returns it to the idle state so
     * a new source can be set even if another sound is playing. prepareAsync returns at once, and
     * the listener starts playback when preparation completes. The method returns true once
     * preparation is requested, or false if reset or setDataSource throws.
     */
    private static boolean playSong(String songLink) {
        try {
            getMpInstance();
            mp.reset();
            mp.setDataSource(songLink);
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });

            try {
                mp.prepareAsync();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                return false;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Creates a new player only when clearData has released and nulled the shared one.
     */
    private static MediaPlayer getMpInstance() {
        if (mp == null) {
            mp = new MediaPlayer();
        }
        return mp;
    }

    /**
     * Stops and releases the shared static player, which ends playback started from any instance.
     * It then removes all generated tables and drops the container reference.
     */
    @Override
    public void clearData() {
        super.clearData();
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
        if (layKeyValue != null) {

            layKeyValue.removeAllViews();
            layKeyValue = null;
        }
    }

    /**
     * Only the most recently created header, title and description views are resized, through
     * setTextSize(float), which uses sp units.
     */
    @Override
    public void zoomIn(int newSize) {
        super.zoomIn(newSize);

        if (header != null)
            header.setTextSize(newSize);
        if (titleKeyValue != null)
            titleKeyValue.setTextSize(newSize);
        if (descKeyValue != null)
            descKeyValue.setTextSize(newSize);
    }

    /**
     * Same as zoomIn: only the last-created header, title and description views get the new size.
     */
    @Override
    public void zoomOut(int newSize) {
        super.zoomOut(newSize);
        if (header != null)
            header.setTextSize(newSize);
        if (titleKeyValue != null)
            titleKeyValue.setTextSize(newSize);
        if (descKeyValue != null)
            descKeyValue.setTextSize(newSize);
    }
}
