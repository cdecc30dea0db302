/*
 * Runs the owner's prepareModels as a background Callable. It swallows any exception and always
 * returns null, so the caller learns neither success nor the model path.
 */
package com.fennomex.camera.lite.makeup;

import java.util.concurrent.Callable;

class ModelInitCallable implements Callable<String> {

    final MakeupProcessor owner;

    @Override
    public String call() throws Exception {
        try {
            owner.prepareModels();
        } catch (Exception e) {
            // no op
        }
        return null;
    }

    ModelInitCallable(MakeupProcessor owner) {
        this.owner = owner;
    }
}
