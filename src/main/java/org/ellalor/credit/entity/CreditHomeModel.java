/*
 * Builds the credit home model from one JSON response: a score, a task, a shop list and
 * activities. parse also has two side effects. A score of 0 or more is saved through
 * CreditPrefs.saveScore. Unless immediate is true, the parsed goods are written to the goods table
 * on a background thread by PersistGoodsCallable, started through bolts Task.callInBackground.
 */
package org.ellalor.credit.entity;

import android.content.Context;

import bolts.Task;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.f.b.a.CreditPrefs;

public class CreditHomeModel {
    /**
     * -1 marks a score that was absent or unparseable, and parse saves the score only when it is 0
     * or more.
     */
    public long score = -1;
    public CreditTaskModel task;
    public List<GoodsModel> shop;
    public List<ActivityModel> activities;
    public CreditHomeModel() {

    }

    public static CreditHomeModel parse(boolean immediate, Context context, JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        CreditHomeModel model = new CreditHomeModel();
        String ss = json.optString("score");
        // The score arrives as a string: "250" gives 250, while an empty or non-numeric value
        // throws, the exception is swallowed, and the score stays -1.
        try {
            model.score = Long.parseLong(ss);
        } catch (Exception e) {
        }
        model.task = CreditTaskModel.parse(json.optJSONObject("task"));
        JSONArray shopArray = json.optJSONArray("shop");
        if (shopArray != null) {
            List<GoodsModel> userGoods = new ArrayList<>();
            model.shop = new ArrayList<>();
            for (int index = 0; index < shopArray.length(); ++index) {
                GoodsModel goodsModel = GoodsModel.parse(shopArray.getJSONObject(index));
                // VIP goods are held back from model.shop, so the shop list holds only non-VIP
                // goods. An array entry that is not an object makes getJSONObject throw
                // JSONException out of parse.
                if (goodsModel.isVip) {
                    userGoods.add(goodsModel);
                } else {
                    model.shop.add(goodsModel);
                }
            }
            // The persisted list is the VIP goods followed by the shop goods, the same objects
            // that model.shop holds.
            if (!immediate) {
                userGoods.addAll(model.shop);
                persistInBackground(context, userGoods);
            }

        }
        JSONArray actityArray = json.optJSONArray("activity");
        if (actityArray != null) {
            model.activities = new ArrayList<>();
            for (int index = 0; index < actityArray.length(); ++index) {
                model.activities.add(ActivityModel.parse(actityArray.getJSONObject(index)));
            }
        }

        if (model.score >= 0) {
            CreditPrefs.saveScore(context, model.score);
        }
        return model;
    }

    private static void persistInBackground(final Context context, final List<GoodsModel> goods) {
        Task.callInBackground(new PersistGoodsCallable(goods, context));
    }
}
