/*
 * Carries the sign-in number between screens as a Parcelable. writeToParcel writes phone,
 * phoneWithCode, registered, countryCode and countryName in that order, and CREATOR reads them
 * back in the same order, so adding or moving a field means changing both places together. All
 * fields are final and are set only by the constructor.
 */
package com.torteTro.shootTaxi.data.network.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The number being signed in, handed from Signin to the OTP screen.
 */
public class UserInfo implements Parcelable {

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            // Java evaluates the arguments left to right, which matches the write order;
            // registered comes back true only for the int 1.
            return new UserInfo(in.readString(), in.readString(), in.readInt() == 1, in.readString(), in.readString());
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    private final String phone;
    private final String phoneWithCode;
    private final boolean registered;
    private final String countryCode;
    private final String countryName;

    public UserInfo(String phone, String phoneWithCode, boolean registered, String countryCode, String countryName) {
        this.phone = phone;
        this.phoneWithCode = phoneWithCode;
        this.registered = registered;
        this.countryCode = countryCode;
        this.countryName = countryName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneWithCode() {
        return phoneWithCode;
    }

    public boolean getRegistered() {
        return registered;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(phoneWithCode);
        // The boolean is written as an int, 1 for true and 0 for false.
        dest.writeInt(registered ? 1 : 0);
        dest.writeString(countryCode);
        dest.writeString(countryName);
    }
}
