/*
 * Holds one mission record and moves it between three forms: a short-key JSON object, the Android
 * Parcel form written by writeToParcel and read back through MissionCreator, and a flat form where
 * nested data is kept as JSON strings. The JSON constructor parses the "mas", "aws" and "win_arts"
 * arrays into Material, Award and Artifact lists and also keeps each array's text in
 * materialsJson, awardsJson and winArtsJson. A mission built from those strings alone has null
 * lists until the no-argument parseMission methods rebuild them. Parcel writes and reads must list
 * the fields in the same order.
 */
package com.fennomex.camera.lite.square.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Mission implements Parcelable {

    /**
     * Values of state; a JSON object without "st" gets 0, which is STATE_OVER.
     */
    public static final int STATE_OVER = 0;
    public static final int STATE_ONGOING = 1;

    /**
     * Parcelable needs a static field with exactly this name; MissionCreator builds each instance
     * through Mission(Parcel).
     */
    public static final Parcelable.Creator<Mission> CREATOR = new MissionCreator();
    private static final boolean DEBUG = false;
    /**
     * Nullable id kept apart from the mission id; the JSON constructor never sets it, and it
     * crosses a parcel through writeValue so null survives.
     */
    private Long _id;
    public long id;
    public String name;
    public String desc;
    public long beginTime;
    public long endTime;
    public int state;
    public int type;
    public String thumbnailUrl;
    public String highDensityUrl;
    /**
     * Read from "ra"; -1 when the key is absent.
     */
    public double whRatio;
    public String shareUrl;
    public String tutorialLink;
    public long joinNum;
    public boolean joinAfterEnd;
    /**
     * These three are read from JSON with optInt and default to -1 when their keys are absent.
     */
    public long materialMainClass;
    public long materialSubClass;
    public long materialSpecialSubject;
    public String materialSSName;
    public String materialDesc;
    public List<Material> materials;
    public String awardTitle;
    public String awardDesc;
    public List<Award> awards;
    public List<Artifact> winArts;
    /**
     * Raw text of the "mas", "aws" and "win_arts" arrays, kept so the lists can be rebuilt later;
     * writeToParcel does not write these three strings.
     */
    public String materialsJson;
    public String awardsJson;
    public String winArtsJson;

    /**
     * Appends one Award per array element and creates the list only at the first element, so an
     * empty array leaves awards null. It adds to any list already present instead of replacing it.
     * A bad element throws JSONException, and the entries before it stay added.
     */
    private void parseMissionAwards(JSONArray jsonArray) throws JSONException {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            Award award = new Award(jsonObject);
            if (awards == null) {
                awards = new ArrayList<>();
            }
            awards.add(award);
        }
    }

    /**
     * Follows the same pattern as parseMissionAwards, for Material entries.
     */
    private void parseMissionMaterials(JSONArray jsonArray) throws JSONException {

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            Material material = new Material(jsonObject);
            if (materials == null) {
                materials = new ArrayList<>();
            }
            materials.add(material);
        }
    }

    private void parseMissionWinArts(JSONArray jsonArray) throws JSONException {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            // Winner entries are built by Artifact.parseForWinner, not by an Artifact constructor.
            Artifact artifact = Artifact.parseForWinner(jsonObject);
            if (winArts == null) {
                winArts = new ArrayList<>();
            }
            winArts.add(artifact);
        }
    }

    public String getAwardDesc() {
        return awardDesc;
    }

    public String getAwardTitle() {
        return awardTitle;
    }

    public String getAwardsJson() {
        return awardsJson;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getDesc() {
        return desc;
    }


    public long getEndTime() {
        return endTime;
    }

    public String getHighDensityUrl() {
        return highDensityUrl;
    }

    public long getId() {
        return id;
    }

    public boolean getJoinAfterEnd() {
        return joinAfterEnd;
    }

    public long getJoinNum() {
        return joinNum;
    }

    public String getMaterialDesc() {
        return materialDesc;
    }

    public long getMaterialMainClass() {
        return materialMainClass;
    }

    public String getMaterialSSName() {
        return materialSSName;
    }

    public long getMaterialSpecialSubject() {
        return materialSpecialSubject;
    }

    public long getMaterialSubClass() {
        return materialSubClass;
    }

    public String getMaterialsJson() {
        return materialsJson;
    }

    public String getName() {
        return name;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getState() {
        return state;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTutorialLink() {
        return tutorialLink;
    }

    public int getType() {
        return type;
    }

    public double getWhRatio() {
        return whRatio;
    }

    public String getWinArtsJson() {
        return winArtsJson;
    }

    public Long get_id() {
        return _id;
    }

    public void setAwardDesc(String awardDesc) {
        this.awardDesc = awardDesc;
    }

    public void setAwardTitle(String awardTitle) {
        this.awardTitle = awardTitle;
    }

    public void setAwardsJson(String awardsJson) {
        this.awardsJson = awardsJson;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setHighDensityUrl(String highDensityUrl) {
        this.highDensityUrl = highDensityUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setJoinAfterEnd(boolean joinAfterEnd) {
        this.joinAfterEnd = joinAfterEnd;
    }

    public void setJoinNum(long joinNum) {
        this.joinNum = joinNum;
    }

    public void setMaterialDesc(String materialDesc) {
        this.materialDesc = materialDesc;
    }

    public void setMaterialMainClass(long materialMainClass) {
        this.materialMainClass = materialMainClass;
    }

    public void setMaterialSSName(String materialSSName) {
        this.materialSSName = materialSSName;
    }

    public void setMaterialSpecialSubject(long materialSpecialSubject) {
        this.materialSpecialSubject = materialSpecialSubject;
    }

    public void setMaterialSubClass(long materialSubClass) {
        this.materialSubClass = materialSubClass;
    }

    public void setMaterialsJson(String materialsJson) {
        this.materialsJson = materialsJson;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setTutorialLink(String tutorialLink) {
        this.tutorialLink = tutorialLink;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWhRatio(double whRatio) {
        this.whRatio = whRatio;
    }

    public void setWinArtsJson(String winArtsJson) {
        this.winArtsJson = winArtsJson;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    @Override
    public String toString() {
        // Gives Object's default class-name-and-hash text, not the field values.
        return super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // _id is written as a value so that a null row id survives the round trip.
        // The write order must match Mission(Parcel) field by field.
        dest.writeValue(this._id);
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.desc);
        dest.writeLong(this.beginTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.state);
        dest.writeInt(this.type);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.highDensityUrl);
        dest.writeDouble(this.whRatio);
        dest.writeString(this.shareUrl);
        dest.writeString(this.tutorialLink);
        dest.writeLong(this.joinNum);
        // The boolean is sent as 1 or 0; the reader treats only 1 as true.
        dest.writeInt(this.joinAfterEnd ? 1 : 0);
        dest.writeLong(this.materialMainClass);
        dest.writeLong(this.materialSubClass);
        dest.writeLong(this.materialSpecialSubject);
        dest.writeString(this.materialSSName);
        dest.writeString(this.materialDesc);
        // writeList writes each element as a value, so Material entries must be parcelable; a null
        // list reads back as null.
        dest.writeList(this.materials);
        dest.writeString(this.awardTitle);
        dest.writeString(this.awardDesc);
        dest.writeList(this.awards);
        // The three Json strings are not written, so a parcelled copy carries only the parsed
        // lists.
        dest.writeList(this.winArts);
    }

    /**
     * Empty mission for code that fills the fields through setters.
     */
    public Mission() {
    }


    /**
     * The keys id, nm, bt, et and tn are read with getLong or getString and throw JSONException
     * when missing; the other keys are optional and have defaults. With isKeySetSimple true only
     * the summary keys are read, and tutorialLink, the material name and description, the award
     * text and all three lists stay null.
     */
    public Mission(JSONObject jsonObject, boolean isKeySetSimple) throws JSONException {
        this.id = jsonObject.getLong("id");
        this.name = jsonObject.getString("nm");
        // optString gives an empty string, not null, for a missing key.
        this.desc = jsonObject.optString("de");
        this.beginTime = jsonObject.getLong("bt");
        this.endTime = jsonObject.getLong("et");
        // A missing "st" or "ty" gives 0; for st that means STATE_OVER.
        this.state = jsonObject.optInt("st", 0);
        this.type = jsonObject.optInt("ty", 0);
        this.joinNum = jsonObject.optLong("jo");
        this.thumbnailUrl = jsonObject.getString("tn");
        this.highDensityUrl = jsonObject.optString("hd");
        this.whRatio = jsonObject.optDouble("ra", -1);
        this.shareUrl = jsonObject.optString("sh");
        // Each value goes through int before widening to long; a missing key gives -1.
        this.materialMainClass = jsonObject.optInt("mas_mc", -1);
        this.materialSubClass = jsonObject.optInt("mas_sc", -1);
        this.materialSpecialSubject = jsonObject.optInt("mas_ss", -1);
        // Only exactly 1 counts as true: "jae": 1 gives true, while 0, 2 or a missing key give
        // false.
        this.joinAfterEnd = 1 == jsonObject.optInt("jae", 0);
        if (!isKeySetSimple) {
            this.tutorialLink = jsonObject.optString("tl");
            this.materialSSName = jsonObject.optString("mas_ssnm");
            this.materialDesc = jsonObject.optString("mas_de");
            // optJSONArray returns null when the key is missing or not an array, and then both the
            // list and its JSON text stay null; an empty array stores "[]" but leaves the list
            // null.
            JSONArray msJsonArray = jsonObject.optJSONArray("mas");
            if (msJsonArray != null) {
                parseMissionMaterials(msJsonArray);
                this.materialsJson = msJsonArray.toString();
            }
            this.awardTitle = jsonObject.optString("aws_ti");
            this.awardDesc = jsonObject.optString("aws_de");
            JSONArray awsJsonArray = jsonObject.optJSONArray("aws");
            if (awsJsonArray != null) {
                this.parseMissionAwards(awsJsonArray);
                this.awardsJson = awsJsonArray.toString();
            }
            JSONArray winArtsJsonArray = jsonObject.optJSONArray("win_arts");
            if (winArtsJsonArray != null) {
                parseMissionWinArts(winArtsJsonArray);
                this.winArtsJson = winArtsJsonArray.toString();
            }
        }
    }

    /**
     * Rebuilds awards from awardsJson. It does nothing for null or empty text and stops without
     * notice on malformed JSON, possibly after adding some entries. It appends to an existing
     * list, so calling it twice, or after the JSON constructor, adds each award twice.
     */
    public void parseMissionAwards() {
        if (!TextUtils.isEmpty(awardsJson)) {
            try {
                parseMissionAwards(new JSONArray(awardsJson));
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Works like parseMissionAwards(), turning materialsJson into materials.
     */
    public void parseMissionMaterials() {
        if (!TextUtils.isEmpty(materialsJson)) {
            try {
                parseMissionMaterials(new JSONArray(materialsJson));
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Works like parseMissionAwards(), turning winArtsJson into winArts through
     * Artifact.parseForWinner.
     */
    public void parseMissionWinArts() {
        if (!TextUtils.isEmpty(winArtsJson)) {
            try {
                parseMissionWinArts(new JSONArray(winArtsJson));
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Reads in exactly the order writeToParcel wrote; one mismatch shifts every later read. The
     * three Json strings come back null.
     */
    public Mission(Parcel in) {
        // readValue gives back a Long or null, matching writeValue.
        this._id = (Long) in.readValue(Long.class.getClassLoader());
        this.id = in.readLong();
        this.name = in.readString();
        this.desc = in.readString();
        this.beginTime = in.readLong();
        this.endTime = in.readLong();
        this.state = in.readInt();
        this.type = in.readInt();
        this.thumbnailUrl = in.readString();
        this.highDensityUrl = in.readString();
        this.whRatio = in.readDouble();
        this.shareUrl = in.readString();
        this.tutorialLink = in.readString();
        this.joinNum = in.readLong();
        // Reverses the 1/0 encoding of joinAfterEnd.
        this.joinAfterEnd = 1 == in.readInt();
        this.materialMainClass = in.readLong();
        this.materialSubClass = in.readLong();
        this.materialSpecialSubject = in.readLong();
        this.materialSSName = in.readString();
        this.materialDesc = in.readString();
        // The class loaders let the list entries, written as parcelable values, be rebuilt as
        // Material, Award and Artifact objects.
        this.materials = in.readArrayList(Material.class.getClassLoader());
        this.awardTitle = in.readString();
        this.awardDesc = in.readString();
        this.awards = in.readArrayList(Award.class.getClassLoader());
        this.winArts = in.readArrayList(Artifact.class.getClassLoader());
    }

    /**
     * Takes the nested data as JSON strings instead of lists; materials, awards and winArts stay
     * null until the matching no-argument parse method runs.
     */
    public Mission(Long _id, long id, String name, String desc, long beginTime,
            long endTime, int state, int type, String thumbnailUrl,
            String highDensityUrl, double whRatio, String shareUrl,
            String tutorialLink, long joinNum, boolean joinAfterEnd, long materialMainClass,
            long materialSubClass, long materialSpecialSubject, String materialSSName,
            String materialDesc, String materialsJson, String awardTitle, String awardDesc,
            String awardsJson, String winArtsJson) {
        this._id = _id;
        this.id = id;
        this.name = name;
        this.desc = desc;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.state = state;
        this.type = type;
        this.thumbnailUrl = thumbnailUrl;
        this.highDensityUrl = highDensityUrl;
        this.whRatio = whRatio;
        this.shareUrl = shareUrl;
        this.tutorialLink = tutorialLink;
        this.joinNum = joinNum;
        this.joinAfterEnd = joinAfterEnd;
        this.materialMainClass = materialMainClass;
        this.materialSubClass = materialSubClass;
        this.materialSpecialSubject = materialSpecialSubject;
        this.materialSSName = materialSSName;
        this.materialDesc = materialDesc;
        this.materialsJson = materialsJson;
        this.awardTitle = awardTitle;
        this.awardDesc = awardDesc;
        this.awardsJson = awardsJson;
        this.winArtsJson = winArtsJson;

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }
}
