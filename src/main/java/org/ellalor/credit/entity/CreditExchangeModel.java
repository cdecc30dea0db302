package org.ellalor.credit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One exchange of credit for goods: the goods, the credit paid and when.
 */
public class CreditExchangeModel extends CreditItem implements Parcelable {
    public static final Creator<CreditExchangeModel> CREATOR = new CreditExchangeModelCreator();

    public int goodsId;
    public String img;

    public CreditExchangeModel() {
    }

    protected CreditExchangeModel(Parcel in) {
        id = in.readInt();
        credit = in.readLong();
        name = in.readString();
        timestamp = in.readLong();
        goodsId = in.readInt();
        img = in.readString();
    }

    public static CreditExchangeModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        CreditExchangeModel model = new CreditExchangeModel();
        model.id = json.optInt("id");
        model.goodsId = json.optInt("goods_id");
        model.name = json.optString("name");
        model.credit = json.optLong("score");
        model.img = json.optString("goods_img");
        model.timestamp = json.optLong("ctime", -1);
        return model;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(credit);
        dest.writeString(name);
        dest.writeLong(timestamp);
        dest.writeInt(goodsId);
        dest.writeString(img);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
