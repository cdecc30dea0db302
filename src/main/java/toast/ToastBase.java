/*
 * Base for custom toasts that keeps at most one on screen: show cancels the last toast it
 * displayed before showing a new one from createToast.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.CallSuper;

import com.miralor.PageChangeListener;
import com.miralor.data.NoxInfo;

import java.lang.ref.WeakReference;

abstract class ToastBase implements PageChangeListener {

  /**
   * Static and weak, and shared by all subclasses. A toast that has been collected is simply not
   * cancelled.
   */
  private static WeakReference<Toast> lastToast = new WeakReference<Toast>(null);

  /**
   * Any override must call this; otherwise the previous toast is not cancelled and the new one is
   * not tracked.
   */
  @CallSuper @Override public void show(Context context, NoxInfo info) {
    Toast lastToast = ToastBase.lastToast.get();
    if (lastToast != null) lastToast.cancel();

    final Toast toast = createToast(context, info);
    ToastBase.lastToast = new WeakReference<Toast>(toast);
    toast.show();
  }

  /**
   * Must return a non-null Toast, because show calls show on it directly.
   */
  protected abstract Toast createToast(Context context, NoxInfo info);
}
