/*
 * Analysis item of type 1, which ImageAnalysisAdapter draws with LowResolutionViewHolder and
 * counts into the summary as currentSize minus baseSize. Neither constructor sets baseSize, so it
 * starts at 0. AnalysisCallback sets STATE_DONE on a group just before replacing it.
 */
package unnamed;

import java.util.List;

/**
 * 重复分组数据体
 * */
public class DuplicateGroupItem extends AnalysisItem {

    public DuplicateGroupItem() {
        super(1);
    }

    public DuplicateGroupItem(List<ImageInfo> items, long currentSize, long totalSize) {
        super(1);
        this.items = items;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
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
     * 总大小
     * */
    public long totalSize;

    /**
     * 已扫描
     * */
    public final static int STATE_DONE = 2;

    /**
     * 扫描状态
     * */
    public int state;
}
