/*
 * Wraps one CreatorSetting and offers a Parcelable.Creator that rebuilds a result by reading that
 * setting from a Parcel.
 */
package com.lormerex.roboApp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CreatorSettingResult implements Serializable {
	private CreatorSetting setting;

	public CreatorSetting getCreatorSetting() {
		return setting;
	}

	public void seCreatorSetting(CreatorSetting creatorSetting) {
		this.setting = creatorSetting;
	}

	public static final Parcelable.Creator<CreatorSettingResult> CREATOR = new Parcelable.Creator<CreatorSettingResult>() {

		@Override
		public CreatorSettingResult createFromParcel(Parcel source) {
			return new CreatorSettingResult(source);
		}

		@Override
		public CreatorSettingResult[] newArray(int size) {
			return new CreatorSettingResult[size];
		}

	};

	/**
	 * Returns the same shared CREATOR instance.
	 */
	public static Parcelable.Creator<CreatorSettingResult> getCreator() {
		return CREATOR;
	}

	/**
	 * Reads a single parcelable with CreatorSetting's class loader and casts it; the parcel must
	 * hold that value at its current position.
	 */
	public void readFromParcel(Parcel source) {
		setting = (CreatorSetting) source.readParcelable(CreatorSetting.class.getClassLoader());
	}

	public CreatorSettingResult(Parcel source) {
		readFromParcel(source);
	}

	public CreatorSettingResult() {
	}

}
