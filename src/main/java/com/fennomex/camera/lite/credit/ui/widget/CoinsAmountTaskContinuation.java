/*
 * Animates the view's coin amount from one value to another once its Bolts task finishes, then
 * returns Unit as the continuation result.
 */
package com.fennomex.camera.lite.credit.ui.widget;

import bolts.Continuation;
import bolts.Task;

import kotlin.Unit;

/**
 * 具体类
 *
 */
final class CoinsAmountTaskContinuation<TTaskResult, TContinuationResult> implements Continuation<Void, Object> {
    final CoinsAmountView amountView;
    final int from;
    final int to;

    @Override
    public Object then(Task task) {
        onTaskDone(task);
        return Unit.INSTANCE;
    }
    /**
     * The task's state and result are not read here. The animation runs with the from and to
     * values captured at construction.
     */
    public final void onTaskDone(Task<Void> task) {
        CoinsAmountView.animateCoins(amountView, from, to);
    }
    CoinsAmountTaskContinuation(CoinsAmountView view, int from, int to) {
        super();
        this.amountView = view;
        this.from = from;
        this.to = to;
    }

}
