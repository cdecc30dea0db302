/*
 * Runs once every hashing task has resolved its completion, and puts the end marker on the hash
 * queue, which ends the query task's loop.
 */
package com.image.quality.similar;

import bolts.Continuation;
import bolts.Task;

import com.image.quality.util.ItemCheckQueue;

import java.util.List;

final class HashCompletionHandler implements Continuation<List<Void>, Void>
{
  final ItemCheckQueue hashQueue;
  
  HashCompletionHandler(ItemCheckQueue paramItemCheckQueue)
  {
    this.hashQueue = paramItemCheckQueue;
  }
  
  @Override
  public Void then(Task<List<Void>> paramTask)
    throws Exception
  {
    this.hashQueue.enqueue(new SimilarImageFinder.SimilarEndItem());
    return null;
  }
}
