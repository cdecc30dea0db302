/*
 * Hides the owner's progress bar; 8 is the value of View.GONE.
 */
package com.zalrelin.guide.web;

class ProgressHider implements Runnable {
    final ProgressChromeClient owner;

    ProgressHider(ProgressChromeClient owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.progressBar.setVisibility(8);
    }
}
