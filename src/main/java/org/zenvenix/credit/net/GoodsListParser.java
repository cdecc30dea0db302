package org.zenvenix.credit.net;

import android.content.Context;

import bolts.Task;

import java.util.ArrayList;
import java.util.List;

import org.f.a.a.ApiException;
import org.f.a.a.ApiResultParser;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ellalor.credit.entity.GoodsModel;

/**
 * Splits the "data" array into VIP and regular goods. With vipFirst, VIP goods are returned followed
 * by regular goods; otherwise only regular goods are returned. Both groups
 * are persisted.
 */
public class GoodsListParser extends ApiResultParser<List<GoodsModel>> {

    boolean vipFirst;

    public GoodsListParser(Context context) {
        this(context, false);
    }

    public GoodsListParser(Context context, boolean vipFirst) {
        super(context);
        this.vipFirst = vipFirst;
    }

    @Override
    public List<GoodsModel> parseBody(String body) throws ApiException {
        if (json.has("data")) {
            try {
                JSONArray array = json.optJSONArray("data");
                if (null != array) {
                    List<GoodsModel> vips = new ArrayList<>();
                    List<GoodsModel> goods = new ArrayList<>();

                    // 获取金币商品
                    for (int i = 0; i < array.length(); i++) {
                        // getJSONObject throws on a non-object entry, and the catch below turns
                        // the whole result into null.
                        JSONObject item = array.getJSONObject(i);
                        final GoodsModel model = GoodsModel.parse(item);
                        if (model.isVip) {
                            vips.add(model);
                        } else {
                            goods.add(model);
                        }
                    }

                    // With vipFirst set, regular goods are merged after the VIP goods in the
                    // returned list. Otherwise the groups are merged into the list that is not
                    // returned. The merged list is persisted only when success is false.
                    if (vipFirst) {
                        vips.addAll(goods);
                        if (!success) {
                            persistGoodsAsync(vips);
                        }
                    } else {
                        if (!success) {
                            vips.addAll(goods);
                            persistGoodsAsync(vips);
                        }
                    }

                    // With vipFirst set, VIP goods followed by regular goods are returned.
                    // Otherwise only regular goods are returned.
                    return vipFirst ? vips : goods;
                }
            } catch (JSONException e) {
            }
        }
        return null;
    }

    private void persistGoodsAsync(List<GoodsModel> goods) {
        // The result is not awaited, so parseBody returns before the goods are stored.
        Task.callInBackground(new GoodsPersistCallable(this, goods));
    }

}
