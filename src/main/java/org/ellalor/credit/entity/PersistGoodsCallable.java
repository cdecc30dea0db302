/*
 * Callable that inserts each GoodsModel of a list into the goods table by calling persist with the
 * held context, so the work can run off the calling thread.
 */
package org.ellalor.credit.entity;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Callable;

final class PersistGoodsCallable implements Callable<Boolean> {
    final List goods;
    final Context context;

    PersistGoodsCallable(final List goods, final Context context) {
        this.goods = goods;
        this.context = context;
    }

    /**
     * Returns true even when some persist calls return false. Every element must be a GoodsModel
     * for the cast in the loop to hold.
     */
    public Boolean persistAll() throws Exception {
        for (GoodsModel tmpGoods : (List<GoodsModel>) goods) {
            tmpGoods.persist(context);
        }
        return true;
    }

    @Override
    public Boolean call() throws Exception {
        return persistAll();
    }
}
