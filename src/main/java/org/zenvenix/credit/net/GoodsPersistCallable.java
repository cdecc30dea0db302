/*
 * Background job that persists each goods model using the owning parser's context and returns true
 * once all are written; an exception from persist stops the loop and fails the task.
 */
package org.zenvenix.credit.net;

import java.util.List;
import java.util.concurrent.Callable;

import org.ellalor.credit.entity.GoodsModel;

class GoodsPersistCallable implements Callable<Boolean> {
    final GoodsListParser owner;
    final List goods;

    GoodsPersistCallable(GoodsListParser owner, List goods) {
        this.owner = owner;
        this.goods = goods;
    }

    @Override
    public Boolean call() throws Exception {
        for (GoodsModel goods : (List<GoodsModel>) goods) {
            goods.persist(owner.context);
        }
        return true;
    }
}
