/*
 * Collects the editing choices made in one photo edit session into a single process-wide object
 * and sends them as one analytics event. Setters keep the latest value for single-choice
 * categories, while add methods gather distinct names into sets. report turns the strings and
 * comma-joined sets into Bundle entries and logs them with CameraLogger. It then clears everything
 * so the next session starts empty.
 */
package com.fennomex.camera.lite.edit.main;

import android.os.Bundle;

import com.fennomex.camera.lite.analytics.CameraLogger;

import java.util.HashSet;
import java.util.Iterator;

public class PhotoEditStatisUtils {

    private String fromSource;

    /**
     * Each set field stays null until its first add, which lets report tell "nothing chosen" apart
     * from a chosen value.
     */
    private HashSet<String> effect;

    private String frame;

    private HashSet<String> adjust;

    private HashSet<String> distortion;

    private String blend;

    private String crop;

    private String blur;

    private HashSet<String> beauty;

    private HashSet<String> makeup;

    private HashSet<String> body;

    private HashSet<String> stickers;

    private String filter;

    private String mirror;

    private String poster;

    private String pip;

    private String artFilter;

    private HashSet<String> text;

    private String rotation;

    private String watermark;

    /**
     * The holder class is initialised only on the first getInstance call. JVM class initialisation
     * runs this creation once, even when several threads call getInstance.
     */
    private static final class SingletonHolder {
        private static PhotoEditStatisUtils instance = new PhotoEditStatisUtils();
    }

    public static PhotoEditStatisUtils getInstance() {
        return SingletonHolder.instance;
    }

    private PhotoEditStatisUtils() {
    }

    /**
     * Nulls every field, so sets are rebuilt on the next add instead of being emptied in place.
     */
    public void reset() {
        fromSource = null;
        effect = null;
        frame = null;
        adjust = null;
        distortion = null;
        blend = null;
        crop = null;

        blur = null;

        beauty = null;
        makeup = null;
        body = null;
        stickers = null;
        filter = null;
        mirror = null;
        poster = null;
        pip = null;
        artFilter = null;
        text = null;
        rotation = null;
        watermark = null;
    }

    public void report() {
        // Runs before the bundle is built so that effect_s always has a value.
        ensureEffectSet();
        Bundle bundle = new Bundle();

        // String entries are always put, even when null, but putSetParam leaves out a null or
        // empty set entirely. So an unset string category appears as a key holding null, while an
        // unset set category is absent.
        putStringParam(bundle, "from_source_s", fromSource);
        putSetParam(bundle, "effect_s", effect);
        putStringParam(bundle, "frame_s", frame);
        putSetParam(bundle, "adjust_s", adjust);
        putSetParam(bundle, "distortion_s", distortion);
        putStringParam(bundle, "blend_s", blend);
        putStringParam(bundle, "crop_s", crop);
        putSetParam(bundle, "beauty_s", beauty);
        putSetParam(bundle, "makeup_s", makeup);
        putSetParam(bundle, "body_s", body);
        putSetParam(bundle, "sticker_s", stickers);
        putStringParam(bundle, "filter_s", filter);
        putStringParam(bundle, "mirror_s", mirror);
        putStringParam(bundle, "poster_s", poster);
        putStringParam(bundle, "pip_s", pip);
        putStringParam(bundle, "blur_s", blur);
        putStringParam(bundle, "art_filter_s", artFilter);
        putSetParam(bundle, "text_s", text);
        putStringParam(bundle, "rotation_s", rotation);
        putStringParam(bundle, "watermark_s", watermark);

        CameraLogger.logWithBundle(67240309, bundle);
        // Clearing after logging makes each session's choices reported once. A second report with
        // no new choices sends effect_s as none and every string key with null.
        reset();
    }

    // Reports "none" when no effect was chosen
    private void ensureEffectSet() {
        // addEffect never leaves the set empty, so only a null set needs replacing.
        if (effect == null) {
            effect = new HashSet<>();
            effect.add("none");
        }

    }

    public void setFromSource(String fromSource) {
        this.fromSource = fromSource;
    }

    /**
     * Adding the same name twice keeps one entry, because HashSet ignores duplicates.
     */
    public void addEffect(String effect) {
        if (this.effect == null) this.effect = new HashSet<>();
        this.effect.add(effect);
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public void addAdjust(String adjust) {
        if (this.adjust == null) this.adjust = new HashSet<>();
        this.adjust.add(adjust);
    }

    public void addDistortion(String distortion) {
        if (this.distortion == null) this.distortion = new HashSet<>();
        this.distortion.add(distortion);
    }

    public void setCrop(String crop) {
        this.crop = crop;
    }

    public void setBlur(String blurName) {
        this.blur = blurName;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setPoster(String name) {
        this.poster = name;
    }

    public void setArtFilter(String artFilter) {
        this.artFilter = artFilter;
    }

    public void addText(String text) {
        if (this.text == null) this.text = new HashSet<>();
        this.text.add(text);
    }

    /**
     * Prints every field, including null ones, so the whole pending state can be inspected before
     * report.
     */
    @Override
    public String toString() {
        return "PhotoEditStatisUtils{" +
                "from_source='" + fromSource + '\'' +
                ", effect=" + effect +
                ", frame='" + frame + '\'' +
                ", adjust=" + adjust +
                ", distortion=" + distortion +
                ", blend='" + blend + '\'' +
                ", crop='" + crop + '\'' +
                ", blur='" + blur + '\'' +
                ", beauty=" + beauty +
                ", makeup=" + makeup +
                ", body=" + body +
                ", stickers=" + stickers +
                ", filter='" + filter + '\'' +
                ", mirror='" + mirror + '\'' +
                ", poster='" + poster + '\'' +
                ", pip='" + pip + '\'' +
                ", art_filter='" + artFilter + '\'' +
                ", text=" + text +
                ", rotation='" + rotation + '\'' +
                ", watermark='" + watermark + '\'' +
                '}';
    }

    // Joins the set with commas; empty or missing sets are skipped
    private void putSetParam(Bundle bundle, String key, HashSet<String> set) {
        if (set != null && set.size() > 0) {

            StringBuilder param = new StringBuilder();
            // A comma is added only when another element follows, so {a, b} becomes "a,b" with no
            // trailing comma. The order follows HashSet iteration, which need not match insertion
            // order.
            for (Iterator<String> iterator = set.iterator(); iterator.hasNext(); ) {
                param.append(iterator.next());
                if (iterator.hasNext()) {
                    param.append(",");
                }
            }
            putStringParam(bundle, key, param.toString());
        }
    }

    private void putStringParam(Bundle bundle, String key, String value) {
        // Bundle.putString accepts null, so a null value is still stored under its key.
        bundle.putString(key, value);
    }
}
