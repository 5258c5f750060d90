/*
 * Holds a content item's text fields, date value and media, built from a JSON object by parse.
 * Each medium is stored twice: in its own images or videos list and in ImgsAndVideos, in the order
 * added. parse creates the image and video lists before adding to them, as the add methods
 * require.
 */
package com.lormerex.roboApp.model;

import com.lormerex.roboApp.interfaces.ParentImg_Video;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicData implements Serializable {
    private static final long serialVersionUID = 1L;
    String title;
    int ID;
    String des;
    String pic;
    String link_share;
    long dateTime;
    String links;
    String key;
    /**
     * In parse this list receives all images first, then the video built from Links if there is
     * one, then each entry of the Videos array.
     */
    List<ParentImg_Video> ImgsAndVideos=new ArrayList<ParentImg_Video>();

    /**
     * imgs and videos are null on an instance made with new BasicData(), so addImgToList and
     * addVideoToList need the lists created first, as parse does.
     */
    ArrayList<ParentImg_Video> imgs;
    ArrayList<ParentImg_Video> videos;

    public static final int IMAGES_TYPE = 1, VIDEOS_TYPE = 2;

    public int getID() {
        return ID;
    }

    public void setID(int iD) {
        ID = iD;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }



    public String getLink_share() {
        return link_share;
    }

    public void setLink_share(String link_share) {
        this.link_share = link_share;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public String getLinks() {
        return links;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

   

    /**
     * Wraps the URL in an Image and appends that same object to both imgs and the combined list.
     */
    public void addImgToList(String imgUrl) {
        Image img = new Image();
        img.setImg(imgUrl);
        imgs.add(img);
        ImgsAndVideos.add(img);

    }
    
    public ArrayList<ParentImg_Video> getImgList() {
        return imgs;
    }
    public List<ParentImg_Video> getImgsAndVideos() {
        return ImgsAndVideos;
    }

    public void addVideoToList(Video video) {
        videos.add(video);
        ImgsAndVideos.add(video);
    }

    public ArrayList<ParentImg_Video> getVideos() {
        return videos;
    }

    public static BasicData parse(JSONObject jsonObj) throws JSONException {
        BasicData basicData = null;
        basicData = new BasicData();
        basicData.setID(jsonObj.getInt("ID"));
        basicData.setTitle(jsonObj.getString("Title"));
        basicData.setDes(jsonObj.getString("Des"));
        // org.json's getString throws when a key is missing, so DateTime must be present. A blank
        // value leaves dateTime at 0, while a numeric string such as "42" is read by getLong as
        // 42.
        if (jsonObj.getString("DateTime") != null && jsonObj.getString("DateTime").trim().length() > 0)
            basicData.setDateTime(jsonObj.getLong("DateTime"));
        basicData.setKey(jsonObj.getString("Key"));
        basicData.setLinks(jsonObj.getString("Links"));
        basicData.setLink_share(jsonObj.getString("Link_Share"));
        basicData.setPic(jsonObj.getString("Pic"));
        basicData.imgs = new ArrayList<ParentImg_Video>();

        // Images must be an array of objects, each with an "Image" key. The array is looked up
        // again on every pass.
        for (int i = 0; i < jsonObj.getJSONArray("Images").length(); i++) {
            basicData.addImgToList(jsonObj.getJSONArray("Images").getJSONObject(i).getString("Image"));
        }
        basicData.videos = new ArrayList<ParentImg_Video>();
        Video vid = new Video();
        // A non-blank Links value becomes one video whose thumbnail is Pic, placed ahead of the
        // Videos array entries.
        if (basicData.getLinks() != null && basicData.getLinks().trim().length() > 0) {
            vid.setImg(basicData.getPic());
            vid.setVideoCode(basicData.getLinks());
            basicData.addVideoToList(vid);
        }

        for (int i = 0; i < jsonObj.getJSONArray("Videos").length(); i++) {
            Video vid2 = new Video();
            vid2.setImg(jsonObj.getJSONArray("Videos").getJSONObject(i).getString("Img"));
            vid2.setVideoCode(jsonObj.getJSONArray("Videos").getJSONObject(i).getString("Video"));
            basicData.addVideoToList(vid2);
        }

        return basicData;
    }

}
