package com.garvavan.aliyuncommon.net;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The author of a video, as the video list carries it in "user": id, name and avatar URL.
 * Parcelable so that it travels inside LittleMineVideoInfo.VideoListBean.
 */
public class UserBean implements Parcelable {

    private String userId;
    private String userName;
    private String avatarUrl;

    public UserBean() {
    }

    protected UserBean(Parcel in) {
        userId = in.readString();
        userName = in.readString();
        avatarUrl = in.readString();
    }

    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(avatarUrl);
    }
}
