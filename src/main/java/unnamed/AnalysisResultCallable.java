/*
 * Applies a similar-images result on the executor it is given, which AnalysisCallback sets to the
 * UI thread. It marks the presenter's current similar group done, swaps in the new item when there
 * is one, and shows the group. It does nothing once onStop has nulled the group or host.
 */
package unnamed;

import java.util.concurrent.Callable;

class AnalysisResultCallable implements Callable<Void> {
    final AnalysisCallback owner;
    final SimilarGroupItem item;

    AnalysisResultCallable(AnalysisCallback owner, SimilarGroupItem item) {
        this.owner = owner;
        this.item = item;
    }

    public Void execute() {
        if (null == owner.owner.similarGroup || null == owner.owner.host)
            return null;

        owner.owner.similarGroup.state = SimilarGroupItem.STATE_DONE;

        if (null != item)
            owner.owner.similarGroup = item;

        // show record.
        owner.owner.host.showRecord(owner.owner.similarGroup);

        return null;
    }

    @Override
    public Void call() {
        return execute();
    }
}
