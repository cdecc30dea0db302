/*
 * Artifact is a model of one posted image, built from a server JSON object (brief or full), from a
 * Parcel, or from a flat constructor that carries the author, mission, liker list and tags only as
 * JSON text. The parse methods turn that text back into author, mission, likePeoples and tagBeans,
 * so callers of the flat constructor must run them before reading those fields. Like counts and
 * liker ids change through the LikeableItem methods. writeToParcel and the Parcel constructor must
 * keep the same field order.
 */
package com.fennomex.camera.lite.square.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.uma.utils.CollectionUtils2;
import com.l.camera.lite.business.tag.TagBean;
import com.fennomex.camera.lite.ugc.bean.LikeableItem;
import com.fennomex.camera.lite.ugc.bean.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements LikeableItem so that like toggles can update likeTimes, iLike and likePeoples through
 * the shared interface methods.
 */
public final class Artifact implements Parcelable, LikeableItem {
    private static final boolean DEBUG = false;

    /**
     * Fields keep Java defaults apart from likePeoples, which the field initializer sets to an
     * empty list before this body runs.
     */
    public Artifact() {
    }

    public Artifact(long id) {
        this.id = id;
    }

    /**
     * Reads only what a winner entry needs: 'id', 'tn' and 'aut' are required, and a missing one
     * throws JSONException. 'wa' and 'wr' fall back to 0.
     */
    public static Artifact parseForWinner(JSONObject json) throws JSONException {
        Artifact artifact = new Artifact();
        artifact.id = json.getLong("id");

        artifact.thumbnailUrl = json.getString("tn");

        artifact.awardId = json.optInt("wa");
        artifact.winRank = json.optInt("wr");

        JSONObject user = json.getJSONObject("aut");
        artifact.author = new User(user);

        return artifact;
    }

    /**
     * With brief true, only the listing fields are read. 'id' and 'tn' are required and throw
     * JSONException if absent; every other key has a default.
     */
    public Artifact(JSONObject json, boolean brief) throws JSONException {
        id = json.getLong("id");

        thumbnailUrl = json.getString("tn");
        highDensityUrl = json.optString("hd");
        // An absent 'ra' leaves whRatio at -1 rather than 0.
        whRatio = json.optDouble("ra", -1);
        likeTimes = json.optLong("ln", 0);
        // Any nonzero 'il' counts as liked, so 2 gives true, just as 1 does.
        iLike = json.optInt("il", 0) != 0;
        strategy = json.optString("strategy", "");

        if (!brief) {
            winRank = json.optInt("wr", 0);
            awardId = json.optLong("wa", 0);
            name = json.optString("nm");
            desc = json.optString("de");
            mine = json.optInt("mine", 0) != 0;

            JSONObject user = json.optJSONObject("aut");
            if (user != null) {
                // The raw JSON text is kept next to the parsed User so that parseArtifactAuthor
                // can rebuild the author later from authorJson.
                authorJson = user.toString();
                author = new User(user);
            }

            JSONObject mission = json.optJSONObject("act");
            if (mission != null) {
                this.mission = new Mission();

                this.mission.id = mission.optLong("id");
                this.mission.name = mission.optString("nm");
                this.mission.state = mission.optInt("st", 0);
                // Only an exact 1 sets joinAfterEnd; 2 or a missing key gives false.
                this.mission.joinAfterEnd = 1 == mission.optInt("jae", 0);
                missionJson = mission.toString();
            }

            JSONArray tagArray = json.optJSONArray("tags");
            if (tagArray != null) {
                // tagJson must be set before the call, because parseArtifactTag reads the tag text
                // from that field, not from tagArray.
                tagJson = tagArray.toString();
                parseArtifactTag();
            }

            JSONArray likePeoplesArray = json.optJSONArray("l_hps");
            if (likePeoplesArray != null) {
                // Ids are appended in array order to the existing list, and duplicates are kept.
                for (int i = 0; i < likePeoplesArray.length(); i++) {
                    String peopleId = likePeoplesArray.getString(i);
                    likePeoples.add(peopleId);
                }
                likePeoplesJson = likePeoplesArray.toString();
            }
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. authorJson, missionJson,
     * likePeoplesJson, tagJson, tagBeans, strategy, loadMorePageIndex and sessionId are not in the
     * parcel and come back null or default.
     */
    public Artifact(Parcel parcel) {
        // readValue pairs with writeValue, so a null _id comes back as null.
        _id = (Long) parcel.readValue(Long.class.getClassLoader());
        id = parcel.readLong();
        name = parcel.readString();
        desc = parcel.readString();
        thumbnailUrl = parcel.readString();
        highDensityUrl = parcel.readString();
        whRatio = parcel.readDouble();
        likeTimes = parcel.readLong();
        author = parcel.readParcelable(User.class.getClassLoader());
        mission = parcel.readParcelable(Mission.class.getClassLoader());
        iLike = (parcel.readInt() != 0);
        mine = (parcel.readInt() != 0);
        winRank = parcel.readInt();
        awardId = parcel.readLong();

        // Replaces the initial empty list with the list read from the parcel.
        likePeoples = parcel.readArrayList(User.class.getClassLoader());
    }

    /**
     * The first argument goes to _id and artifactId goes to id. author, mission and tagBeans stay
     * null, and likePeoples stays empty, until the matching parse method runs on the stored JSON
     * text.
     */
    public Artifact(Long id, long artifactId, String name, String desc, String thumbnailUrl, String highDensityUrl, double whRatio, long likeTimes, String authorJson, String missionJson, boolean ilike, boolean mine, int winRank, long awardId, String likePeoplesJson, String tagJson) {
        this._id = id;
        this.id = artifactId;
        this.name = name;
        this.desc = desc;
        this.thumbnailUrl = thumbnailUrl;
        this.highDensityUrl = highDensityUrl;
        this.whRatio = whRatio;
        this.likeTimes = likeTimes;
        this.authorJson = authorJson;
        this.missionJson = missionJson;
        this.iLike = ilike;
        this.mine = mine;
        this.winRank = winRank;
        this.awardId = awardId;
        this.likePeoplesJson = likePeoplesJson;
        this.tagJson = tagJson;
    }

    /**
     * Boxed, so it can be null; it is separate from the numeric id.
     */
    private Long _id;

    /**
     * Starts empty so addLikePeople works on a new object. parseLikePeoples and the Parcel
     * constructor swap in a new list instance.
     */
    public List<String> likePeoples = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long id) {
        this._id = id;
    }

    public String getAuthorJson() {
        return authorJson;
    }

    public void setAuthorJson(String authorJson) {
        this.authorJson = authorJson;
    }

    public String getMissionJson() {
        return missionJson;
    }

    public void setMissionJson(String missionJson) {
        this.missionJson = missionJson;
    }

    @Override
    public long getId() {
        return id;
    }

    public void setId(long artifactId) {
        this.id = artifactId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getHighDensityUrl() {
        return highDensityUrl;
    }

    public void setHighDensityUrl(String highDensityUrl) {
        this.highDensityUrl = highDensityUrl;
    }
    
    public double getWhRatio() {
        return whRatio;
    }

    public void setWhRatio(double whRatio) {
        this.whRatio = whRatio;
    }

    public long getLikeTimes() {
        return likeTimes;
    }

    public void setLikeTimes(long likeTimes) {
        this.likeTimes = likeTimes;
    }

    public boolean getILike() {
        return iLike;
    }

    @Override
    public void setILike(boolean iLike) {
        this.iLike = iLike;
    }

    public String getLikePeoplesJson() {
        return likePeoplesJson;
    }

    public void setLikePeoplesJson(String likePeoplesJson) {
        this.likePeoplesJson = likePeoplesJson;
    }


    public boolean getMine() {
        return mine;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    public int getWinRank() {
        return winRank;
    }

    public void setWinRank(int winRank) {
        this.winRank = winRank;
    }

    public long getAwardId() {
        return awardId;
    }

    public void setAwardId(long awardId) {
        this.awardId = awardId;
    }

    public String getTagJson() {
        return tagJson;
    }

    public void setTagJson(String tagJson) {
        this.tagJson = tagJson;
    }

    public List<TagBean> getTagBeans() {
        return tagBeans;
    }

    public void setTagBeans(List<TagBean> tagBeans) {
        this.tagBeans = tagBeans;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // _id is written as a value so a null _id survives the parcel round trip.
        out.writeValue(_id);
        out.writeLong(id);
        out.writeString(name);
        out.writeString(desc);
        out.writeString(thumbnailUrl);
        out.writeString(highDensityUrl);
        out.writeDouble(whRatio);
        out.writeLong(likeTimes);
        out.writeParcelable(author, flags);
        out.writeParcelable(mission, flags);
        out.writeInt(iLike ? 1 : 0);
        out.writeInt(mine ? 1 : 0);
        out.writeInt(winRank);
        out.writeLong(awardId);
        // Pairs with readArrayList in the Parcel constructor.
        out.writeList(likePeoples);
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public void addLikeNum(int num) {
        likeTimes += num;
    }

    public void setLikeNum(long likeNum) {
        likeTimes = likeNum;
    }

    public long getLikeNum() {
        return likeTimes;
    }

    public List<String> getLikePeople() {
        return likePeoples;
    }

    /**
     * List.remove(Object) drops only the first entry equal to userID; an absent id changes
     * nothing.
     */
    @Override
    public void removeLikePeople(String userID) {
        if (likePeoples != null) {
            likePeoples.remove(userID);
        }
    }

    /**
     * Skips ids already present, so this method adds no duplicates. position must be between 0 and
     * size, or add throws IndexOutOfBoundsException. For example, [a, b] with (0, "c") gives [c,
     * a, b].
     */
    @Override
    public void addLikePeople(int position, String userID) {
        if (!likePeoples.contains(userID)) {
            likePeoples.add(position, userID);
        }
    }

    /**
     * When CollectionUtils2.isEmpty reports the argument empty, the current likers are left as
     * they are, so this cannot clear the list. Otherwise the contents are copied into the existing
     * list instance, so anyone holding that list sees the change.
     */
    public void setLikePeople(List<String> likePeoples) {
        if (CollectionUtils2.isEmpty(likePeoples)) {
            return;
        }

        this.likePeoples.clear();
        this.likePeoples.addAll(likePeoples);
    }


    public static final Parcelable.Creator<Artifact> CREATOR = new ArtifactCreator();

    /**
     * Rebuilds tagBeans from tagJson. Malformed text throws in the JSONArray constructor before
     * tagBeans is touched, and an empty array returns early; in both cases the previous tagBeans,
     * possibly null, is kept.
     */
    public void parseArtifactTag() {
        if (!TextUtils.isEmpty(tagJson)) {
            try {
                JSONArray array = new JSONArray(tagJson);
                if (array.length() <= 0) {
                    return;
                }
                // 5 is only the starting capacity, so more tags still fit.
                tagBeans = new ArrayList<>(5);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = (JSONObject) array.get(i);
                    int id = object.optInt("id");
                    // A missing 'id' gives 0, and a missing 'text' gives optString's empty
                    // default.
                    String name = object.optString("text");
                    tagBeans.add(new TagBean(id, name));
                }
            } catch (JSONException ignored) {

            }
        }
    }

    /**
     * Assigns a new list rather than clearing the old one, so references to the previous list go
     * stale. If the JSONArray constructor throws, the old list stays. If memory runs out mid-loop,
     * a partly filled new list remains.
     */
    public void parseLikePeoples() {
        if (!TextUtils.isEmpty(likePeoplesJson)) {
            try {
                JSONArray array = new JSONArray(likePeoplesJson);
                likePeoples = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    String peopleId = array.optString(i);
                    likePeoples.add(peopleId);
                }
            } catch (JSONException | OutOfMemoryError ignored) {
                //ignore
            }
        }
    }


    /**
     * Repeats the mission parsing in the JSON constructor, so key names and defaults must change
     * in both places. Malformed missionJson leaves mission as it was.
     */
    public void parseArtifactMission() {
        if (!TextUtils.isEmpty(missionJson)) {
            try {
                JSONObject mission = new JSONObject(missionJson);
                this.mission = new Mission();

                this.mission.id = mission.optLong("id");
                this.mission.name = mission.optString("nm");
                this.mission.state = mission.optInt("st", 0);
                this.mission.joinAfterEnd = 1 == mission.optInt("jae", 0);
            } catch (JSONException ignored) {
                //ignore
            }
        }
    }

    /**
     * A JSONException from parsing the text or building the User is swallowed, and author keeps
     * its previous value.
     */
    public void parseArtifactAuthor() {
        if (!TextUtils.isEmpty(authorJson)) {
            try {
                JSONObject author = new JSONObject(authorJson);
                this.author = new User(author);
            } catch (JSONException ingore) {
                //ignore
            }
        }
    }

    /**
     * These fields hold raw JSON text that the parse methods rebuild objects from.
     */
    public String authorJson;
    public String missionJson;

    public String likePeoplesJson;
    public long id;
    public String name;
    public String desc;
    public String thumbnailUrl;
    public String highDensityUrl;
    public double whRatio;
    public long likeTimes;
    public User author;
    public Mission mission;
    public boolean iLike;
    public boolean mine;
    /**
     * loadMorePageIndex and sessionId are set by no constructor here and are not written to the
     * parcel.
     */
    public int loadMorePageIndex;
    public Long sessionId;
    public int winRank;
    public long awardId;
    public List<TagBean> tagBeans;
    public String tagJson;
    /**
     * Only the JSON constructor sets strategy, to an empty string when the key is absent.
     */
    public String strategy;

}
