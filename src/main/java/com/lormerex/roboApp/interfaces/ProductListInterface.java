/*
 * Product contract built on the timed list item. It adds shop and model titles and ids, a price
 * and a country held as Strings, an image list, a published marker, user id, comment and view
 * counts, an expiry time and a list of KeyAndValue pairs.
 */
package com.lormerex.roboApp.interfaces;

import com.lormerex.roboApp.model.KeyAndValue;

import java.util.ArrayList;

public interface ProductListInterface extends ParentAllListItemInterface {

	public String getTitleShop();

	public void setTitleShop(String titleShop);

	public int getModelID();

	public void setModelID(int modelID);

	public String getPrice();

	public void setPrice(String price);

	public String getCountry();

	public void setCountry(String country);

	public ArrayList<String> getImgList();

	public void setImgList(ArrayList<String> imgList);

	public int getShopID();

	public void setShopID(int shopID);

	public void setProductPublished (String productPublished);

	public String getProductPublished ();

	public String getTitleModel();

	public void setTitleModel(String titleModel);

	public int getUserID();

	public void setUserID(int userID);

	public int getCommentHits();

	public void setCommentHits(int commentHits);

	public int getHits();

	public void setHits(int hits);

	/**
	 * Expiry is a primitive long, unlike the String price and published fields.
	 */
	public void setExpireTime(long mExpireTime);

	public long getExpireTime();

	/**
	 * Paired with getKeyValueList below; the setter's name starts with a capital S.
	 */
	public void SetKeyValueList(ArrayList<KeyAndValue> mKeyValueList);

	public ArrayList<KeyAndValue> getKeyValueList();
}
