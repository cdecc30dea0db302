package org.ellalor.credit.entity;

import java.util.Comparator;

/**
 * Orders tasks by completeState, highest first.
 */
final class TaskStateComparator implements Comparator<CreditTaskModel> {
    public TaskStateComparator() {
    }

    public int compare(CreditTaskModel modelA, CreditTaskModel modelB) {
        return compareByState(modelA, modelB);
    }

    private int compareByState(CreditTaskModel modelA, CreditTaskModel modelB) {
        int stateA = modelA.completeState;
        int stateB = modelB.completeState;
        // Tasks with the same state compare as equal, so the stable sort keeps such tasks in
        // input order.
        if (stateA == stateB) {
            return 0;
        }
        // For example, states 2 and 0 give -2, so the state-2 task comes first.
        return stateB - stateA;
    }
}
