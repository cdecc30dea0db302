/*
 * Builds a table from each PaidEntranceView.Style ordinal to a fixed case number from 1 to 4, so
 * switches over styles use these numbers instead of the enum's order.
 */
package com.fennomex.camera.lite.credit.ui.widget;

/**
 * Maps each PaidEntranceView style to its case index.
 */
public final class PaidEntranceStyleMap {
    /**
     * Sized to the number of styles; a style not set below keeps the value 0.
     */
    public static final int[] $SwitchMap$com$xpro$camera$lite$credit$ui$widget$PaidEntranceView$Style = new int[PaidEntranceView.Style.values().length];

    static {
        $SwitchMap$com$xpro$camera$lite$credit$ui$widget$PaidEntranceView$Style[PaidEntranceView.Style.TRANSLUCENT.ordinal()] = 1;
        $SwitchMap$com$xpro$camera$lite$credit$ui$widget$PaidEntranceView$Style[PaidEntranceView.Style.OPAQUE.ordinal()] = 2;
        $SwitchMap$com$xpro$camera$lite$credit$ui$widget$PaidEntranceView$Style[PaidEntranceView.Style.PURPLE.ordinal()] = 3;
        $SwitchMap$com$xpro$camera$lite$credit$ui$widget$PaidEntranceView$Style[PaidEntranceView.Style.PURPLE_CIRCLE.ordinal()] = 4;
    }
}
