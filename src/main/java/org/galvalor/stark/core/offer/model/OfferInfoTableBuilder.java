/*
 * Serializes one offer as an 8-field FlatBuffers table, slot 0 for the resource id through slot 7
 * for the source. Each int argument is the offset of a value already written to the builder, so
 * those strings must be created before startObject is called.
 */
package org.galvalor.stark.core.offer.model;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class OfferInfoTableBuilder extends Table {

    /**
     * Fields are added from slot 7 down to slot 0; only the slot number passed to addOffset
     * decides where a field lands.
     */
    public static int createOfferInfo(FlatBufferBuilder builder, int offerResourceId, int label, int desc, int iconUrl, int bannerUrl, int cta, int offerType, int offerSource) {
        builder.startObject(8);
        addOfferSource(builder, offerSource);
        addOfferType(builder, offerType);
        addCta(builder, cta);
        addBannerUrl(builder, bannerUrl);
        addIconUrl(builder, iconUrl);
        addDesc(builder, desc);
        addLabel(builder, label);
        addOfferResourceId(builder, offerResourceId);
        return endOfferInfo(builder);
    }

    public static void addLabel(FlatBufferBuilder builder, int label) {
        // An offset equal to the default 0 is treated as absent and is not written, so passing 0
        // leaves the field out.
        builder.addOffset(1, label, 0);
    }

    public static void addDesc(FlatBufferBuilder builder, int desc) {
        builder.addOffset(2, desc, 0);
    }

    public static void addIconUrl(FlatBufferBuilder builder, int iconUrl) {
        builder.addOffset(3, iconUrl, 0);
    }

    public static void addBannerUrl(FlatBufferBuilder builder, int bannerUrl) {
        builder.addOffset(4, bannerUrl, 0);
    }

    public static void addCta(FlatBufferBuilder builder, int cta) {
        builder.addOffset(5, cta, 0);
    }

    public static void addOfferType(FlatBufferBuilder builder, int offerType) {
        builder.addOffset(6, offerType, 0);
    }

    public static void addOfferSource(FlatBufferBuilder builder, int offerSource) {
        builder.addOffset(7, offerSource, 0);
    }

    public static void addOfferResourceId(FlatBufferBuilder builder, int offerResourceId) {
        builder.addOffset(0, offerResourceId, 0);
    }

    /**
     * Returns the offset of the finished table, to be used as an element or as the root.
     */
    public static int endOfferInfo(FlatBufferBuilder builder) {
        int end = builder.endObject();
        return end;
    }
}
