/*
 * Represents a shop item and moves it between three forms. The first is a JSON object, read by
 * parse. The second is a row of the goods table, reached through
 * CreditDBProvider.getUriByCode(context, 104) by persist, getAllGoods, getVipGoods and buildGoods.
 * The third is a Parcel. Each form carries a different set of fields. boon is a float here but is
 * stored in the table as an int in hundredths. Equality and hashing use goodsId alone.
 */
package org.ellalor.credit.entity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.sybetro.core.util.CreditUtils;
import org.ellalor.credit.dao.CreditDBProvider;

public class GoodsModel extends BaseEntity implements Parcelable {
    public static final Creator<GoodsModel> CREATOR = new GoodsModelCreator();
    /**
     * Shared mutable instance whose goodsId the static block sets to -17. Because equals compares
     * only goodsId, any parsed goods with goodsId -17 is equal to it.
     */
    public static GoodsModel NOTICE_GOODS = new GoodsModel();
    public int goodsId;
    public String name;
    public String type;
    public String desc;
    public String img;
    public String tag;
    public long credit;
    public long oriCredit;
    public int sold;
    public int left;
    public boolean isVip;
    public boolean isPreSale;
    public long validity;
    public int status;
    public int complete;
    public int currency;
    public String cashSymbol;
    public float boon;
    public List<String> imgs;

    static {
        NOTICE_GOODS.goodsId = -17;
    }

    public GoodsModel() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value. isVip, validity and imgs are not in the parcel, so they come back as
     * false, 0 and null.
     */
    protected GoodsModel(Parcel in) {
        goodsId = in.readInt();
        name = in.readString();
        type = in.readString();
        desc = in.readString();
        tag = in.readString();
        credit = in.readLong();
        oriCredit = in.readLong();
        img = in.readString();
        sold = in.readInt();
        left = in.readInt();
        status = in.readInt();
        complete = in.readInt();
        id = in.readInt();
        currency = in.readInt();
        boon = in.readFloat();
        cashSymbol = in.readString();
    }

    /**
     * Reads every row of the goods table. Returns null when the query gives no cursor or no rows.
     * If building a row throws, the exception is swallowed and the rows built so far are returned.
     * Any cursor obtained is closed in the finally block.
     */
    public static List<GoodsModel> getAllGoods(Context context) {
        Uri uri = CreditDBProvider.getUriByCode(context, 104);
        List<GoodsModel> goodsModels = null;
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    goodsModels = new ArrayList<>();
                    do {
                        goodsModels.add(buildGoods(cursor));
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {

            } finally {
                try {
                    cursor.close();
                } catch (Exception e) {

                }
            }
        }
        return goodsModels;
    }

    /**
     * Same query and error handling as getAllGoods, limited by the selection is_vip=1 to rows that
     * persist wrote with isVip true.
     */
    public static List<GoodsModel> getVipGoods(Context context) {
        final String selection = "is_vip=1";
        Uri uri = CreditDBProvider.getUriByCode(context, 104);
        List<GoodsModel> goodsModels = null;
        Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    goodsModels = new ArrayList<>();
                    do {
                        goodsModels.add(buildGoods(cursor));
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
            } finally {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        return goodsModels;
    }

    /**
     * Maps the current row to a model by column name, so the cursor must already be positioned on
     * a row. id, status, complete and imgs are not stored, so they keep their defaults.
     */
    public static GoodsModel buildGoods(Cursor cursor) {
        GoodsModel model = new GoodsModel();
        model.goodsId = cursor.getInt(cursor.getColumnIndex("goods_id"));
        model.type = cursor.getString(cursor.getColumnIndex("goods_type"));
        model.name = cursor.getString(cursor.getColumnIndex("name"));
        model.credit = cursor.getLong(cursor.getColumnIndex("score"));
        model.oriCredit = cursor.getInt(cursor.getColumnIndex("ori_score"));
        model.desc = cursor.getString(cursor.getColumnIndex("goods_desc"));
        model.tag = cursor.getString(cursor.getColumnIndex("goods_tag"));
        model.sold = cursor.getInt(cursor.getColumnIndex("goods_sold"));
        model.left = cursor.getInt(cursor.getColumnIndex("left_num"));
        model.img = cursor.getString(cursor.getColumnIndex("goods_img"));
        model.isVip = cursor.getInt(cursor.getColumnIndex("is_vip")) == 1;
        model.validity = cursor.getLong(cursor.getColumnIndex("validity"));
        model.currency = cursor.getInt(cursor.getColumnIndex("_currency"));
        model.cashSymbol = cursor.getString(cursor.getColumnIndex("_cash_symbol"));
        // The column holds hundredths: a stored value of 150 gives a boon of 1.5.
        model.boon = (float) cursor.getInt(cursor.getColumnIndex("_boon")) / 100f;
        return model;
    }

    /**
     * Returns null for a null object. Missing keys give 0 or an empty string, except where a
     * default is passed below.
     */
    public static GoodsModel parse(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        GoodsModel goodsModel = new GoodsModel();
        goodsModel.goodsId = json.optInt("goods_id");
        goodsModel.id = json.optInt("id");
        goodsModel.type = json.optString("type");
        goodsModel.name = json.optString("name");
        goodsModel.desc = json.optString("desc");
        goodsModel.credit = json.optLong("score");
        goodsModel.oriCredit = json.optLong("ori_score");
        goodsModel.tag = json.optString("tags");
        goodsModel.img = json.optString("img");
        goodsModel.sold = json.optInt("sold");
        goodsModel.left = json.optInt("left_num");
        // Only is_vip equal to 1 counts; 0, 2 or a missing key all give false.
        goodsModel.isVip = json.optInt("is_vip", 0) == 1;
        // When validity is absent, the value 2592000 is used instead of 0.
        goodsModel.validity = json.optLong("validity", 2592000);
        goodsModel.status = json.optInt("status");
        goodsModel.complete = json.optInt("complete", 0);
        goodsModel.currency = json.optInt("currency", 0);
        // A missing cashSymbol stays null, unlike the other string fields, which become empty.
        goodsModel.cashSymbol = json.optString("cashSymbol", null);
        // cash arrives in hundredths: 150 becomes 1.5, which is then passed through
        // CreditUtils.round with 2 places.
        goodsModel.boon = CreditUtils.round((float) json.optInt("cash", 0) / 100f, 2);
        // imgs stays null when the key is absent; persist stores only its first entry.
        JSONArray array = json.optJSONArray("imgs");
        if (array != null) {
            goodsModel.imgs = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                goodsModel.imgs.add(array.optString(i));
            }
        }
        return goodsModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GoodsModel that = (GoodsModel) o;

        return goodsId == that.goodsId;

    }

    @Override
    public int hashCode() {
        return (int) goodsId;
    }

    /**
     * Inserts this model as a row through the content resolver. Returns true when insert does not
     * throw; if it throws, the exception is dropped and the method returns false. id, status,
     * complete and any images after the first are not written.
     */
    public boolean persist(Context context) {
        ContentValues values = new ContentValues(9);
        values.put("goods_id", goodsId);
        values.put("goods_type", type);
        values.put("name", name);
        values.put("score", credit);
        values.put("ori_score", oriCredit);
        values.put("goods_desc", desc);
        values.put("goods_tag", tag);
        values.put("goods_sold", sold);
        values.put("left_num", left);
        values.put("is_vip", isVip ? 1 : 0);
        values.put("validity", validity);
        values.put("_currency", currency);
        values.put("_cash_symbol", cashSymbol);
        // Inverse of buildGoods: a boon of 1.5 is stored as 150, and intValue drops any fraction
        // of a hundredth.
        values.put("_boon", Float.valueOf(boon * 100).intValue());
        // The first entry of imgs takes precedence over img, so a model read back by buildGoods
        // has that image in img.
        if (imgs != null && imgs.size() > 0) {
            values.put("goods_img", imgs.get(0));
        } else {
            values.put("goods_img", img);
        }
        try {
            Uri uri = CreditDBProvider.getUriByCode(context, 104);
            context.getContentResolver().insert(uri, values);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.goodsId);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.desc);
        dest.writeString(this.tag);
        dest.writeLong(this.credit);
        dest.writeLong(this.oriCredit);
        dest.writeString(this.img);
        dest.writeInt(this.sold);
        dest.writeInt(this.left);
        dest.writeInt(this.status);
        dest.writeInt(this.complete);
        dest.writeInt(this.id);
        dest.writeInt(this.currency);
        dest.writeFloat(boon);
        dest.writeString(cashSymbol);
    }
}
