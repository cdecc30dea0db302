/*
 * Represents a VIP period: start and end times plus the GoodsModel it belongs to, parsed from JSON
 * or moved through a Parcel.
 */
package org.ellalor.credit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class VipModel implements Parcelable {
    public static final Creator<VipModel> CREATOR = new VipModelCreator();
    public GoodsModel goodsInfo;
    public long startTime;
    public long endTime;

    public VipModel() {

    }

    /**
     * Reads startTime, endTime and then goodsInfo, the order writeToParcel uses. goodsInfo goes
     * through GoodsModel's own parcel format, which leaves out isVip, validity and imgs.
     */
    protected VipModel(Parcel in) {
        startTime = in.readLong();
        endTime = in.readLong();
        goodsInfo = in.readParcelable(GoodsModel.class.getClassLoader());
    }

    /**
     * Returns null for a null object. Missing times become 0, and goodsInfo is null when
     * goods_info is absent, because GoodsModel.parse returns null for null.
     */
    public static VipModel parse(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        VipModel model = new VipModel();
        model.startTime = json.optLong("start_time");
        model.endTime = json.optLong("end_time");
        model.goodsInfo = GoodsModel.parse(json.optJSONObject("goods_info"));
        return model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeParcelable(this.goodsInfo, flags);
    }
}
