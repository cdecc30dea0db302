package org.galvalor.stark.converter.athena;

import android.content.Context;

import com.tools.athene.AppContextHolder;
import com.tools.athene.DrillTask;

import java.util.List;

import org.galvalor.stark.athena.adapter.AthenaNative;
import org.galvalor.stark.core.strategy.model.AdResponseItem;

public class AthenaRequestBuilder {
    /**
     * Copies the item's fields onto a DrillTask and attaches it to the context holder before
     * returning it.
     */
    public static DrillTask buildRequest(Context context, AthenaNative.AthenaNativeAd nativeAd) {
        AdResponseItem item = nativeAd.recordImpression2();
        DrillTask request = new DrillTask();

        String pkg = item.getPackageName();
        String resultCodeText = item.getResultCodeText();
        String sourceName = item.getSourceName();
        String title = item.getTitle();
        String label = item.getLabel();

        String progressText = item.getProgressText();
        item.getDownloadUrl();

        String source = item.getSource();

        List<String> imageList = item.getImageList();
        List<String> tagList = item.getTagList();
        String[] images = new String[imageList == null ? 0 : imageList.size()];
        String[] tags = new String[tagList == null ? 0 : tagList.size()];
        if (imageList != null) {
            if (imageList.size() > 0) {
                images = imageList.toArray(images);
            }
        }
        if (tagList != null) {
            tags = tagList.toArray(tags);
        }

        // Non-numeric result code text leaves 0.
        Integer resultCode = 0;
        try {
            resultCode = Integer.valueOf(resultCodeText);
        } catch (NumberFormatException ignored) {
        }

        request.setLink(nativeAd.SessionId);
        request.setPageUrl(nativeAd.recordClick());
        request.setPackageName(pkg);
        request.setSourceName(sourceName);
        request.setTitle(title);
        request.setLabel(label);
        request.setResultCode(resultCode.intValue());
        request.setTimestamp(45 * 1000);
        request.setTags(tags);

        // Non-numeric progress text leaves 0.
        int progress = 0;
        try {
            progress = Integer.parseInt(progressText);
        } catch (NumberFormatException ignored) {
        }
        request.setProgress(progress);
        request.setImages(images);
        request.setSource(source);

        AppContextHolder.attach(context, request);

        return request;
    }
}
