/*
 * Click listener that dismisses the GuideDialog it holds; GuideDialog attaches it to its OK
 * button.
 */
package app.install.guide;

import android.view.View;

class DismissListener implements View.OnClickListener {
    final GuideDialog dialog;

    DismissListener(GuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
