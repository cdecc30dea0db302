package org.ellalor.account.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A user's postal address as the profile keeps it (user/updateinfo "address", a JSON object).
 */
public class Address implements Parcelable, Cloneable {
    public String countryCode;
    public String address;
    public String city_town;
    public String zipCode;
    public String neighborhood;

    public Address() {
    }

    protected Address(Parcel in) {
        countryCode = in.readString();
        address = in.readString();
        city_town = in.readString();
        zipCode = in.readString();
        neighborhood = in.readString();
    }

    public static Address parseJson(JSONObject data) {
        if (data == null) {
            return null;
        }
        Address result = new Address();
        result.countryCode = data.optString("country_code", null);
        result.address = data.optString("address", null);
        result.city_town = data.optString("city_town", null);
        result.zipCode = data.optString("zip_code", null);
        result.neighborhood = data.optString("neighborhood", null);
        return result;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("country_code", countryCode);
            json.putOpt("address", address);
            json.putOpt("city_town", city_town);
            json.putOpt("zip_code", zipCode);
            json.putOpt("neighborhood", neighborhood);
        } catch (Exception ignored) {
        }
        return json;
    }

    @Override
    public Address clone() {
        try {
            return (Address) super.clone();
        } catch (CloneNotSupportedException e) {
            return parseJson(toJson());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countryCode);
        dest.writeString(address);
        dest.writeString(city_town);
        dest.writeString(zipCode);
        dest.writeString(neighborhood);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
