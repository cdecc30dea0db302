/*
 * Analysis item of type 2, drawn by SimilarImageViewHolder and counted into the summary as
 * currentSize minus baseSize. It has no totalSize, and baseSize starts at 0 because neither
 * constructor sets it.
 */
package unnamed;

import java.util.List;

public class SimilarGroupItem extends AnalysisItem {

    public SimilarGroupItem() {
        super(2);
    }

    public SimilarGroupItem(List<ImageInfo> items, long currentSize) {
        super(2);
        this.items = items;
        this.currentSize = currentSize;
    }
    /**
     * 归属列表
     * */
    public List<ImageInfo> items;

    /**
     * 初始化大小
     * */
    public long baseSize;

    /**
     * 当前可清理大小
     * */
    public long currentSize;

    /**
     * 已扫描
     * */
    public final static int STATE_DONE = 2;

    /**
     * 扫描状态
     * */
    public int state;
}
