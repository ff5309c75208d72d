/*
 * A live-session entry that is both an adapter item, reporting LiveItemAdapter.TYPE_ITEM, and a
 * Parcelable, so it can be put into an Intent or a Bundle. The Parcel constructor and
 * writeToParcel must handle the same twelve fields, ten strings and two ints, in the same order.
 * Any added field has to be written and read in both places at the matching position.
 */
package com.syvanex.environment.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.adapter.LiveItemAdapter;

public class LiveItemBean implements MultiItemEntity, Parcelable {
    private String liveId;
    private String name;
    private String pic;
    private String teacherName;
    private String startTime;
    private String endTime;
    private String tag;
    private int status;
    private int fav;
    private String publicrtmps;
    private String files;
    private String hrefUrl;

    /**
     * Leaves the strings null and the ints zero; the class declares no setters.
     */
    public LiveItemBean() {
    }

    protected LiveItemBean(Parcel in) {
        liveId = in.readString();
        name = in.readString();
        pic = in.readString();
        teacherName = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        tag = in.readString();
        // status and fav are read as ints at the same positions where writeToParcel writes them; a
        // mismatch would shift every field read after them.
        status = in.readInt();
        fav = in.readInt();
        publicrtmps = in.readString();
        files = in.readString();
        hrefUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(liveId);
        dest.writeString(name);
        dest.writeString(pic);
        dest.writeString(teacherName);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(tag);
        dest.writeInt(status);
        dest.writeInt(fav);
        dest.writeString(publicrtmps);
        dest.writeString(files);
        dest.writeString(hrefUrl);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel; newArray only
     * allocates the typed array.
     */
    public static final Creator<LiveItemBean> CREATOR = new Creator<LiveItemBean>() {
        @Override
        public LiveItemBean createFromParcel(Parcel in) {
            return new LiveItemBean(in);
        }

        @Override
        public LiveItemBean[] newArray(int size) {
            return new LiveItemBean[size];
        }
    };

    public String getLiveId() {
        return liveId;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTag() {
        return tag;
    }

    public int getStatus() {
        return status;
    }

    public int getFav() {
        return fav;
    }

    public String getPublicrtmps() {
        return publicrtmps;
    }

    public String getFiles() {
        return files;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }

    @Override
    public int getItemType() {
        return LiveItemAdapter.TYPE_ITEM;
    }
}
