/*
 * A single check that PromotionInfo.isValid asks for promotions marked as UGC.
 */
package app.share;

public interface UgcGate {

    boolean isAvailable();
}
