package app.promotion;

import java.util.List;

/** One answer of the promotion server: the promotions of the asked placement. */
public final class PromotionResponse {
    private final List<PromotionInfo> promotions;

    public PromotionResponse(List<PromotionInfo> promotions) {
        this.promotions = promotions;
    }

    public final List<PromotionInfo> getPromotions() {
        return promotions;
    }
}
