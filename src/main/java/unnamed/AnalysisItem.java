package unnamed;

/**
 * Types 0, 1 and 2 are used by SummaryItem, DuplicateGroupItem and SimilarGroupItem.
 */
public class AnalysisItem {

    public int type;

    /**
     * 创建数据单元
     *
     * @param type 类型
     * */
    public AnalysisItem(int type) {
        this.type = type;
    }
}
