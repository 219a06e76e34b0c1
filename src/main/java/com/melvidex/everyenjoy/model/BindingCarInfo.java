/*
 * Car-binding response that an Android Parcel can carry between components. The constructor and
 * writeToParcel must use the same order. Cars go in as one serialized ArrayList, so every CarInfo
 * in it must stay Serializable.
 */
package com.melvidex.everyenjoy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvidex.everyenjoy.httpcallback.HttpResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class BindingCarInfo extends HttpResponse implements Parcelable {

	/**
	 * A String rather than a boolean, so its meaning rests on the exact text the server sends.
	 */
	private String bindflag;
	/**
	 * Declared as ArrayList, not List, because the list is written with writeSerializable and read
	 * back by casting to this type.
	 */
	private ArrayList<CarInfo> cars;

	/**
	 * Reads must follow writeToParcel's order exactly: int errCode, then errMsg, then bindflag, then cars.
	 * Reordering either side shifts every later value.
	 */
	@SuppressWarnings("unchecked")
	protected BindingCarInfo(Parcel in) {
		setErrCode(in.readInt());
		setErrMsg(in.readString());
		this.bindflag=in.readString();
		// The cast is unchecked, so a wrong element type would fail only when an element is read,
		// not here.
		this.cars=(ArrayList<CarInfo>) in.readSerializable();
	}

	public String getBindflag() {
		return bindflag;
	}

	public ArrayList<CarInfo> getCars() {
		return cars;
	}

	public void setBindflag(String bindflag) {
		this.bindflag = bindflag;
	}

	public void setCars(ArrayList<CarInfo> cars) {
		this.cars = cars;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// errCode and errMsg come from the HttpResponse getters and are written first, so they are
		// rebuilt through its setters on the way back in.
		dest.writeInt(getErrCode());
		dest.writeString(getErrMsg());
		dest.writeString(bindflag);
		dest.writeSerializable(cars);
	}

	/**
	 * Required by Parcelable: Android calls createFromParcel to rebuild an instance, and newArray
	 * to allocate typed arrays.
	 */
	public static final Creator<BindingCarInfo> CREATOR = new Creator<BindingCarInfo>() {
		@Override
		public BindingCarInfo createFromParcel(Parcel in) {
			return new BindingCarInfo(in);
		}

		@Override
		public BindingCarInfo[] newArray(int size) {
			return new BindingCarInfo[size];
		}
	};

	@Override
	public int describeContents() {
		// 0 means no file descriptors are in the parcel.
		return 0;
	}

	/**
	 * Must implement Serializable, since the enclosing list is written with writeSerializable. A
	 * non-serializable field added here would make that write fail.
	 */
	public static class CarInfo implements Serializable {

		private String bindTime;

		private String carNo;

		private String deadLine;

		/**
		 * Every field here, including id and the times, is a String, so no numeric conversion
		 * happens.
		 */
		private String id;

		private String lockStatus;
		private String lockTime;
		private String optTime;

		private String parkCode;

		private String unlockTime;
		private String userId;

		public String getBindTime() {
			return bindTime;
		}

		public String getCarNo() {
			return carNo;
		}

		public String getDeadLine() {
			return deadLine;
		}

		public String getId() {
			return id;
		}

		public String getLockStatus() {
			return lockStatus;
		}

		public String getLockTime() {
			return lockTime;
		}

		public String getOptTime() {
			return optTime;
		}

		public String getParkCode() {
			return parkCode;
		}

		public String getUnlockTime() {
			return unlockTime;
		}

		public String getUserId() {
			return userId;
		}

		public void setBindTime(String bindTime) {
			this.bindTime = bindTime;
		}

		public void setCarNo(String carNo) {
			this.carNo = carNo;
		}

		public void setDeadLine(String deadLine) {
			this.deadLine = deadLine;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setLockStatus(String lockStatus) {
			this.lockStatus = lockStatus;
		}

		public void setLockTime(String lockTime) {
			this.lockTime = lockTime;
		}

		public void setOptTime(String optTime) {
			this.optTime = optTime;
		}

		public void setParkCode(String parkCode) {
			this.parkCode = parkCode;
		}

		public void setUnlockTime(String unlockTime) {
			this.unlockTime = unlockTime;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

	}
}
