/*
 * Builds analytics Bundles for the material upload screens and hands them to the configured
 * MaterialUgcConfig sink under numeric event ids. Each report method fills "name_s" plus optional
 * keys, skipping empty strings or null boxed values, and ends in dispatchEvent. The $default
 * helpers mimic default arguments by nulling the parameters flagged in a bit mask before
 * delegating. The outer static methods forward to the shared Companion instance.
 */
package com.fennomex.camera.lite.materialugc.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.fennomex.camera.lite.materialugc.config2.MaterialUgcConfig;

public final class MaterialStats {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Bit 2 in the mask marks the second argument (fromSource) as omitted, so it is replaced
         * with null before delegating, and reportFromSourceEvent then leaves the key out.
         */
        public static void reportFromSourceEvent$default(Companion companion, String name, String fromSource,
                                                         int mask, Object marker) {
            if ((mask & 2) != 0) {
                fromSource = null;
            }
            companion.reportFromSourceEvent(name, fromSource);
        }

        /**
         * The container key is added only when the value is non-empty, so a null or "" container
         * yields a bundle holding just name_s.
         */
        public final void reportContainerEvent(String name, String container) {
            Bundle bundle = new Bundle();
            bundle.putString("name_s", name);
            if (!TextUtils.isEmpty(container)) {
                bundle.putString("container_s", container);
            }
            // The same event id is used by the container, category, upload page and community
            // dialog reports; they differ only in the keys they put.
            dispatchEvent(67262581, bundle);
        }

        public final void reportFromSourceEvent(String name, String fromSource) {
            Bundle bundle = new Bundle();
            bundle.putString("name_s", name);
            if (!TextUtils.isEmpty(fromSource)) {
                bundle.putString("from_source_s", fromSource);
            }
            // The only report sent under this id.
            dispatchEvent(67240565, bundle);
        }

        public final void reportCategoryEvent(String name, String category) {
            Bundle bundle = new Bundle();
            bundle.putString("name_s", name);
            if (!TextUtils.isEmpty(category)) {
                bundle.putString("category_s", category);
            }
            dispatchEvent(67262581, bundle);
        }

        /**
         * Bits 4, 8 and 16 clear position, type and style respectively. Callers passing 28 (4 + 8
         * + 16) clear all three, so only the source and category reach the bundle.
         */
        public static void reportMaterialUploadPage$default(Companion companion, String fromSource,
                                                            String category, Integer position,
                                                            Long type, Long style,
                                                            int mask, Object marker) {
            if ((mask & 4) != 0) {
                position = null;
            }
            if ((mask & 8) != 0) {
                type = null;
            }
            if ((mask & 16) != 0) {
                style = null;
            }
            companion.reportMaterialUploadPage(fromSource, category, position, type, style);
        }

        public final void reportMaterialUploadPage(String fromSource, String category,
                                                   Integer position, Long type, Long style) {
            Bundle bundle = new Bundle();
            bundle.putString("name_s", "material_upload_page");
            // Unlike the optional keys, the category is always put, even when it is null.
            bundle.putString("category_s", category);
            if (!TextUtils.isEmpty(fromSource)) {
                bundle.putString("from_source_s", fromSource);
            }
            if (position != null) {
                // Stored as an int even though the key ends in "_l".
                bundle.putInt("selection_position_l", position.intValue());
            }
            if (type != null) {
                // Type and style are sent as decimal text, so 800000L becomes "800000".
                bundle.putString("type_s", String.valueOf(type.longValue()));
            }
            if (style != null) {
                bundle.putString("style_s", String.valueOf(style.longValue()));
            }
            dispatchEvent(67262581, bundle);
        }

        /**
         * Source is optional, but category, selection position and position are always put, the
         * last one as text.
         */
        public final void reportCommunityUploadDialog(String fromSource, String category,
                                                      int selectionPosition, int position) {
            Bundle bundle = new Bundle();
            bundle.putString("name_s", "community_upload_dialog");
            if (!TextUtils.isEmpty(fromSource)) {
                bundle.putString("from_source_s", fromSource);
            }
            bundle.putString("category_s", category);
            bundle.putInt("selection_position_l", selectionPosition);
            bundle.putString("position_s", String.valueOf(position));
            dispatchEvent(67262581, bundle);
        }

        /**
         * All seven fields are put unconditionally, so null strings are stored as null values
         * rather than omitted.
         */
        public final void reportMaterialUpload(String seqId, String resCode,
                                               String resInfo, int retryNum, int take, int fileSize,
                                               String type) {
            Bundle bundle = new Bundle();
            bundle.putString("name_s", "material_upload");
            bundle.putString("id_s", seqId);
            bundle.putString("result_code_s", resCode);
            bundle.putString("result_info_s", resInfo);
            bundle.putInt("retry_num_l", retryNum);
            bundle.putInt("take_l", take);
            bundle.putInt("file_size_l", fileSize);
            bundle.putString("file_type_s", type);
            dispatchEvent(67240821, bundle);
        }

        /**
         * When no config is registered the event is dropped without error.
         */
        public final void dispatchEvent(int eventId, Bundle bundle) {
            MaterialUgcConfig.IConfig config = MaterialUgcConfig.getConfig();
            if (config != null) {
                config.onEvent(eventId, bundle);
            }
        }
    }

    /**
     * This method and reportFromSourceEvent both forward to the same Companion method.
     */
    public static final void reportFromSource(String name, String fromSource) {
        Companion.reportFromSourceEvent(name, fromSource);
    }

    public static final void reportContainer(String name, String container) {
        Companion.reportContainerEvent(name, container);
    }

    public static final void reportFromSourceEvent(String name, String fromSource) {
        Companion.reportFromSourceEvent(name, fromSource);
    }

    public static final void reportMaterialUploadPage(String fromSource, String category,
                                                      Integer position, Long type, Long style) {
        Companion.reportMaterialUploadPage(fromSource, category, position, type, style);
    }

    public static final void reportCommunityUploadDialog(String fromSource, String category,
                                                         int selectionPosition, int position) {
        Companion.reportCommunityUploadDialog(fromSource, category, selectionPosition, position);
    }

}
