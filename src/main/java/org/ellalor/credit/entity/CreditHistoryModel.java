package org.ellalor.credit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One entry of a product's credit log (p_logs): what changed, by how much and when.
 */
public class CreditHistoryModel extends CreditItem implements Parcelable {
    public static final Creator<CreditHistoryModel> CREATOR = new CreditHistoryModelCreator();

    public int taskId;
    public int type;
    public String desc;

    public CreditHistoryModel() {
    }

    protected CreditHistoryModel(Parcel in) {
        id = in.readInt();
        credit = in.readLong();
        name = in.readString();
        timestamp = in.readLong();
        taskId = in.readInt();
        type = in.readInt();
        desc = in.readString();
    }

    public static CreditHistoryModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        CreditHistoryModel model = new CreditHistoryModel();
        model.id = json.optInt("id");
        model.credit = json.optLong("score");
        model.name = json.optString("title");
        model.timestamp = json.optLong("ctime", -1);
        model.taskId = json.optInt("task_id");
        model.type = json.optInt("type");
        model.desc = json.optString("desc");
        return model;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(credit);
        dest.writeString(name);
        dest.writeLong(timestamp);
        dest.writeInt(taskId);
        dest.writeInt(type);
        dest.writeString(desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
