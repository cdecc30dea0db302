package org.ellalor.account.core.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The profile the account server keeps for a user (user/getinfo, user/updateinfo).
 */
public class User implements Cloneable {
    public String mUserName;
    public String mNickName;
    public String mPictureUrl;
    public String mBGPictureUrl;
    public int mGender;
    public String mBirthyDate;
    public String mSelfInfo;
    public String mHobbies;
    public String mWorkExp;
    public int mUserState;

    public static User parseJson(JSONObject data) {
        if (data == null) {
            return null;
        }
        User user = new User();
        user.mUserName = data.optString("user_name", null);
        user.mNickName = data.optString("nickname", null);
        user.mPictureUrl = data.optString("upic", null);
        user.mBGPictureUrl = data.optString("bg_pic", null);
        user.mGender = data.optInt("sex", 0);
        user.mBirthyDate = data.optString("birthday", null);
        user.mSelfInfo = data.optString("self_info", null);
        user.mHobbies = data.optString("hobbies", null);
        user.mWorkExp = data.optString("work_exp", null);
        user.mUserState = data.optInt("user_state", 0);
        return user;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("user_name", mUserName);
            json.put("nickname", mNickName);
            json.put("upic", mPictureUrl);
            json.put("bg_pic", mBGPictureUrl);
            json.put("sex", mGender);
            json.put("birthday", mBirthyDate);
            json.put("self_info", mSelfInfo);
            json.put("hobbies", mHobbies);
            json.put("work_exp", mWorkExp);
            json.put("user_state", mUserState);
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public User clone() {
        try {
            return (User) super.clone();
        } catch (CloneNotSupportedException e) {
            return parseJson(toJson());
        }
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
