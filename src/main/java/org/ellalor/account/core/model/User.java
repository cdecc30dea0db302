package org.ellalor.account.core.model;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
    /** Sent and kept as one ";"-joined text. */
    public List<String> mHobbies;
    public String mWorkExp;
    public int mUserState;
    public String mEmail;
    public Address mAddress;
    public Education mEducation;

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
        String hobbies = data.optString("hobbies", null);
        if (!TextUtils.isEmpty(hobbies)) {
            user.mHobbies = new ArrayList<>(Arrays.asList(hobbies.split(";")));
        }
        user.mEmail = data.optString("email", null);
        user.mAddress = Address.parseJson(optObject(data, "address"));
        user.mEducation = Education.parseJson(optObject(data, "education"));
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
            json.put("hobbies", mHobbies == null ? null : joinHobbies(mHobbies));
            json.put("email", mEmail);
            json.put("address", mAddress == null ? null : mAddress.toJson().toString());
            json.put("education", mEducation == null ? null : mEducation.toJson().toString());
            json.put("work_exp", mWorkExp);
            json.put("user_state", mUserState);
        } catch (JSONException ignored) {
        }
        return json;
    }

    /** The server keeps address and education as the text of a JSON object. */
    static JSONObject optObject(JSONObject data, String key) {
        Object value = data.opt(key);
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        if (value instanceof String && ((String) value).startsWith("{")) {
            try {
                return new JSONObject((String) value);
            } catch (JSONException ignored) {
            }
        }
        return null;
    }

    public static String joinHobbies(List<String> hobbies) {
        return TextUtils.join(";", hobbies);
    }

    /**
     * Keeps the edited user (or this one when edited is null) as the current user on this device.
     * With replaceAll the stored copy is replaced outright; otherwise only the fields the edited
     * user has are written over it.
     */
    public void updateOrInsert(Context context, User edited, boolean replaceAll) {
        User source = edited != null ? edited : this;
        User stored = replaceAll ? null : UserStore.getCurrentUser(context);
        if (stored == null) {
            UserStore.setCurrentUser(context, source);
            return;
        }
        JSONObject merged = stored.toJson();
        JSONObject changes = source.toJson();
        if (source.mGender == 0) {
            changes.remove("sex");
        }
        if (source.mUserState == 0) {
            changes.remove("user_state");
        }
        java.util.Iterator<String> keys = changes.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                merged.put(key, changes.get(key));
            } catch (JSONException ignored) {
            }
        }
        UserStore.setCurrentUser(context, parseJson(merged));
    }

    @Override
    public User clone() {
        try {
            User copy = (User) super.clone();
            copy.mHobbies = mHobbies == null ? null : new ArrayList<>(mHobbies);
            copy.mAddress = mAddress == null ? null : mAddress.clone();
            copy.mEducation = mEducation == null ? null : mEducation.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            return parseJson(toJson());
        }
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
