/*
 * Describes an app by id, name and package. It is filled from the JSON keys app_id, app_name and
 * package, or read back from a Parcel.
 */
package org.ellalor.credit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ProductModel implements Parcelable {
    public static final Creator<ProductModel> CREATOR = new ProductModelCreator();
    public String appId;
    public String name;
    public String packageName;

    public ProductModel() {

    }

    /**
     * Reads name, appId and then packageName, the order writeToParcel writes them, which differs
     * from the field order. Both sides must change together.
     */
    protected ProductModel(Parcel in) {
        name = in.readString();
        appId = in.readString();
        packageName = in.readString();
    }

    /**
     * Returns null for a null object; missing keys become empty strings.
     */
    public static ProductModel parse(JSONObject item) {
        if (item == null) {
            return null;
        }
        ProductModel productModel = new ProductModel();
        productModel.appId = item.optString("app_id");
        productModel.name = item.optString("app_name");
        productModel.packageName = item.optString("package");
        return productModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.appId);
        dest.writeString(this.packageName);
    }
}
