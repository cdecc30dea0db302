/*
 * Lazily created process-wide holder for a list of ImageAnalysisBean. setItems keeps the caller's
 * list itself, not a copy, so clear() empties that list for anyone still holding it. clear() also
 * drops the singleton, so the next getInstance starts empty.
 */
package unnamed;

import com.velvatra.promotion.model.ImageAnalysisBean;

import java.util.List;

public class ImageAnalysisHolder {
    private static ImageAnalysisHolder instance;
    private List<ImageAnalysisBean> items;

    private ImageAnalysisHolder() {}

    public static ImageAnalysisHolder getInstance() {
        if (null == instance)
            instance = new ImageAnalysisHolder();
        return instance;
    }

    public List<ImageAnalysisBean> getItems() {
        return items;
    }

    public void clear() {
        if (null != items) {
            items.clear();
            items = null;
        }

        instance = null;
    }

    public void setItems(List<ImageAnalysisBean> items) {
        this.items = items;
    }
}
