/*
 * Models one content item from the server as separate parts: basic, advanced, setting, stat and
 * other data, a key-value list, and local favourite and played flags. parse builds an item from a
 * JSONObject part by part, copying the basic picture and title into the advanced content before
 * reading the remaining parts. setTwitterViewType is called separately and derives a display type
 * from the basic data's images and videos.
 */
package com.lormerex.roboApp.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DataServer implements Serializable {
	/**
	 * Fixed version, so the serialized form stays readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	BasicData basicDatas;
	Advanced_Data advancedDatas;
	SettingData settingDatas;
	StatData statData;
	OthersData othersData;
	ArrayList<KeyAndValue> keyValue;
	boolean isFav, isPlayed;

	// twitter view type
	TwitterViewType twitterViewType;

	/**
	 * Needs basicDatas to be non-null. Chooses 2 when the basic data has at least one image or
	 * video, else 1; an empty image list with one video gives 2.
	 */
	public void setTwitterViewType() {

		this.twitterViewType = new TwitterViewType();

		// Image display twitter
		if ((this.getBasicDatas().getImgList() != null && this.getBasicDatas().getImgList().size() > 0)
				|| (this.getBasicDatas().getVideos() != null && this.getBasicDatas().getVideos().size() > 0))
			this.twitterViewType.setViewType(2);

		// simple text twitter
		else
			this.twitterViewType.setViewType(1);
	}

	// inits
	public DataServer() {
		// Only basic and advanced data start filled; the other parts stay null until set or
		// parsed.
		basicDatas = new BasicData();
		advancedDatas = new Advanced_Data();
	}

	public BasicData getBasicDatas() {
		return basicDatas;
	}

	public void setBasicDatas(BasicData basicDatas) {
		this.basicDatas = basicDatas;
	}

	public Advanced_Data getAdvancedDatas() {
		return advancedDatas;
	}

	public void setAdvancedDatas(Advanced_Data advancedDatas) {
		this.advancedDatas = advancedDatas;
	}

	public SettingData getSettingDatas() {
		return settingDatas;
	}

	public void setSettingDatas(SettingData settingDatas) {
		this.settingDatas = settingDatas;
	}

	public StatData getStatData() {
		return statData;
	}

	public void setStatData(StatData statData) {
		this.statData = statData;
	}

	public ArrayList<KeyAndValue> getKeyValue() {
		return keyValue;
	}

	public void setKeyValue(ArrayList<KeyAndValue> arrayList) {
		this.keyValue = arrayList;
	}

	public OthersData getOthersData() {
		return othersData;
	}

	public void setOthersData(OthersData othersData) {
		this.othersData = othersData;
	}

	public void setFav(boolean isFav) {
		this.isFav = isFav;
	}

	public boolean isFav() {
		return isFav;
	}

	public boolean isPlayed() {
		return isPlayed;
	}

	public void setPlayed(boolean isPlayed) {
		this.isPlayed = isPlayed;
	}

	public TwitterViewType getTwitterViewType() {
		return twitterViewType;
	}

	public void setTwitterViewType(TwitterViewType twitterViewType) {
		this.twitterViewType = twitterViewType;
	}

	// parsing from a JSONObject
	public static DataServer parse(JSONObject jsonObject) throws JSONException {
		DataServer dataServer = null;
		dataServer = new DataServer();
		// Basc_Data, Advanced_Data, Setting_Data, Stat_Data and the Key_Value array are required:
		// getJSONObject and getJSONArray throw JSONException when a key is missing, which ends the
		// whole parse.
		BasicData basicData = BasicData.parse(jsonObject.getJSONObject("Basc_Data"));
		dataServer.setBasicDatas(basicData);
		Advanced_Data advanceData = Advanced_Data.parse(jsonObject.getJSONObject("Advanced_Data"));
		dataServer.setAdvancedDatas(advanceData);

		if (advanceData.getContentJson() != null) {
			// Copies the basic picture and title into the advanced content, overwriting what it
			// held.
			advanceData.getContentJson().setImg(basicData.getPic());
			advanceData.getContentJson().setHeaderTitle(basicData.getTitle());
		}

		SettingData settingData = SettingData.parse(jsonObject.getJSONObject("Setting_Data"));
		dataServer.setSettingDatas(settingData);
		StatData statData = StatData.parse(jsonObject.getJSONObject("Stat_Data"));
		dataServer.setStatData(statData);
		dataServer.setKeyValue(KeyAndValue.parse(jsonObject.getJSONArray("Key_Value")));
		// Others_Data is optional: any failure is printed and swallowed, leaving othersData null
		// while the rest of the item is still returned.
		try {
			OthersData othersData = OthersData.parse(jsonObject.getJSONObject("Others_Data"));

			if (othersData != null)
				dataServer.setOthersData(othersData);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return dataServer;
	}
}
