package unnamed;

/**
 * Type 0. updateSummary fills duplicateSize and similarSize and only ever raises peakSize.
 */
public class SummaryItem extends AnalysisItem {

    public SummaryItem() {
        super(0);
    }

    /**
     * 重复分组的 {@link DuplicateGroupItem#currentSize} 与
     * {@link DuplicateGroupItem#baseSize} 之差
     * */
    public long duplicateSize;

    /**
     * 相似分组的 {@link SimilarGroupItem#currentSize} 与
     * {@link SimilarGroupItem#baseSize} 之差
     * */
    public long similarSize;

    public long savedSize;

    /**
     * 重复与相似大小之和的历史最大值
     * */
    public long peakSize;
}
