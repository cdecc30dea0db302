/*
 * Collects the AwardInfo entries of a sign-in result, built from the awards array of a JSON object
 * or read back from a Parcel.
 */
package org.ellalor.credit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SignInResultModel implements Parcelable {
    public static final Creator<SignInResultModel> CREATOR = new SignInResultModelCreator();
    public ArrayList<AwardInfo> awards;

    /**
     * awards stays null for a null object, a missing array or an empty one. Entries that are not
     * JSON objects are skipped.
     */
    public SignInResultModel(JSONObject item) {
        if (item != null) {
            JSONArray awardArray = item.optJSONArray("awards");
            if (awardArray != null) {
                if (awardArray.length() > 0) {
                    awards = new ArrayList<>();
                    for (int index = 0; index < awardArray.length(); ++index) {
                        JSONObject aItem = awardArray.optJSONObject(index);
                        if (aItem != null) {
                            AwardInfo aModel = new AwardInfo(aItem);
                            awards.add(aModel);
                        }
                    }
                }
            }
        }
    }

    /**
     * readArrayList needs AwardInfo's class loader to rebuild the entries that writeList wrote.
     */
    public SignInResultModel(Parcel in) {
        awards = in.readArrayList(AwardInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.awards);
    }
}
