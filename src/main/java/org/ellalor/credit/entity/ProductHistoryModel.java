/*
 * Pairs a ProductModel with its list of CreditHistoryModel entries, built from JSON or moved
 * through a Parcel.
 */
package org.ellalor.credit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductHistoryModel implements Parcelable {
    public static final Creator<ProductHistoryModel> CREATOR = new ProductHistoryModelCreator();
    public ProductModel product;
    public List<CreditHistoryModel> historyModels;

    public ProductHistoryModel() {

    }

    /**
     * Reads the product and then the typed list, the same order writeToParcel uses. The list is
     * rebuilt with CreditHistoryModel.CREATOR.
     */
    protected ProductHistoryModel(Parcel in) {
        product = in.readParcelable(ProductModel.class.getClassLoader());
        historyModels = in.createTypedArrayList(CreditHistoryModel.CREATOR);
    }

    /**
     * Returns null for a null object. product comes from the product key; historyModels stays null
     * when p_logs is absent and is empty when the array is empty.
     */
    public static ProductHistoryModel parse(JSONObject item) throws JSONException {
        if (item == null) {
            return null;
        }
        ProductHistoryModel model = new ProductHistoryModel();
        model.product = ProductModel.parse(item.optJSONObject("product"));
        JSONArray hArray = item.optJSONArray("p_logs");
        if (hArray != null) {
            model.historyModels = new ArrayList<>();
            int count = hArray.length();
            for (int index = 0; index < count; ++index) {
                CreditHistoryModel hModel = CreditHistoryModel.parse(hArray.optJSONObject(index));
                // Entries for which CreditHistoryModel.parse returns null are skipped, so the list
                // can be shorter than p_logs.
                if (hModel != null) {
                    model.historyModels.add(hModel);
                }
            }
        }
        return model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.product, flags);
        dest.writeTypedList(this.historyModels);
    }
}
