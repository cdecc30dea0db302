package unnamed;

import com.velvatra.promotion.model.ImageAnalysisBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 将 {@code ImageInfo} 列表转换为 {@code ImageAnalysisBean} 列表，
 * 最多取前 4 项，并跳过文件不存在的项
 *
 * */
public final class ImageBeanConverter {

    public static ArrayList<ImageAnalysisBean> toImageBeans(List<ImageInfo> list) {
        // Null input gives an empty list, never null.
        if (null == list) {
            return new ArrayList<>();
        }

        final ArrayList<ImageAnalysisBean> beans = new ArrayList<>(list.size());

        // Only the first four entries are looked at. Missing files among them are skipped, not
        // replaced by later entries. Example: 6 items with the second missing give 3 beans.
        int limites = list.size() > 4 ? 4 : list.size();

        for (int i = 0; i < limites; i++) {
            ImageInfo info = list.get(i);

            File file = new File(info.path);
            if (file.exists()) {
                ImageAnalysisBean bean = new ImageAnalysisBean();

                bean.setFileSize(info.size);
                bean.setFileName(info.path);
                bean.setPath(info.name);
                // Date expects milliseconds since the epoch.
                bean.setDateText(new Date(info.modifiedTime));

                beans.add(bean);
            }
        }

        return beans;
    }
}
