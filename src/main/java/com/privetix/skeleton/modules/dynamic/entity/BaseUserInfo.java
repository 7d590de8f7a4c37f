/*
 * Holds a user's profile and passes it between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor, reached through CREATOR, must handle the fields in the same order;
 * the portrait travels as an int presence flag followed by its four URLs, so a null portrait comes
 * back null.
 */
package com.privetix.skeleton.modules.dynamic.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.privetix.skeleton.modules.medialibrary.entity.PortraitsEntity;

/**
 * A user's profile as the server reports it.
 */
public class BaseUserInfo implements Parcelable {
    public String bid;
    /** The id as shown to users. */
    public String bidFormat;
    public String nickname;
    public PortraitsEntity portraits;
    /** 1 when a phone number is bound to the account. */
    public int isBindMobile;
    /** 1 when the user passed face authentication. */
    public int isFaceAuth;
    public int gender;

    public BaseUserInfo() {
    }

    /** The portrait's address at size 1 (40 px), 2 (80), 3 (140) or 4 (500); "" without one. */
    public String getPortraitUrl(int size) {
        if (portraits == null) {
            return "";
        }
        // Any size other than 1, 2 or 3 takes normal_500: getPortraitUrl(0) and getPortraitUrl(9)
        // both return the 500 px URL.
        String url = size == 1 ? portraits.normal_40 : size == 2 ? portraits.normal_80
                : size == 3 ? portraits.normal_140 : portraits.normal_500;
        // With the null portraits check above, the method never returns null.
        return url == null ? "" : url;
    }

    protected BaseUserInfo(Parcel in) {
        bid = in.readString();
        bidFormat = in.readString();
        nickname = in.readString();
        // Reads the flag writeToParcel wrote; on 0 no URL strings follow and portraits stays null.
        if (in.readInt() == 1) {
            portraits = new PortraitsEntity();
            portraits.normal_40 = in.readString();
            portraits.normal_80 = in.readString();
            portraits.normal_140 = in.readString();
            portraits.normal_500 = in.readString();
        }
        isBindMobile = in.readInt();
        isFaceAuth = in.readInt();
        gender = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bid);
        dest.writeString(bidFormat);
        dest.writeString(nickname);
        // Written before the URLs so the reader knows whether four strings follow; a new field
        // must be added at the same spot in both methods.
        dest.writeInt(portraits == null ? 0 : 1);
        if (portraits != null) {
            dest.writeString(portraits.normal_40);
            dest.writeString(portraits.normal_80);
            dest.writeString(portraits.normal_140);
            dest.writeString(portraits.normal_500);
        }
        dest.writeInt(isBindMobile);
        dest.writeInt(isFaceAuth);
        dest.writeInt(gender);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseUserInfo> CREATOR = new Creator<BaseUserInfo>() {
        @Override
        public BaseUserInfo createFromParcel(Parcel in) {
            return new BaseUserInfo(in);
        }

        @Override
        public BaseUserInfo[] newArray(int size) {
            return new BaseUserInfo[size];
        }
    };
}
