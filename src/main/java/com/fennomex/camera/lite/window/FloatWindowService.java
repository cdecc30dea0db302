/*
 * Adds overlay views to WindowManager and removes them, keyed by an integer window ID. The static
 * showWindow and hideWindow build an intent and bind to the service. onBind reads the intent's
 * action and acts at once, or posts the intent to a handler when a delay is set. Each bind carries
 * a distinct data URI, so the system calls onBind again instead of reusing an earlier binding.
 * Added views live in windowViews; when the last one is removed, the shared connection is unbound.
 */
package com.fennomex.camera.lite.window;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennomex.camera.base.BaseService;
import org.uma.utils.handler.WeakCallbackHandler;

public class FloatWindowService extends BaseService implements Handler.Callback {

  /**
   * Message code for a delayed intent; the message object is the intent itself.
   */
  private static final int HANDLE_SHOW_DELAY = 1;

  private static final String ACTION_SHOW_WINDOW = "ACTION_SHOW_WINDOW";
  private static final String ACTION_HIDE_WINDOW = "ACTION_HIDE_WINDOW";

  private static final String EXTRA_WINDOW_ID = "extra_window_id";
  private static final String EXTRA_LAYOUT_RES_ID = "extra_layout_res_id";
  private static final String EXTRA_DELAY = "extra_delay";
  private static final String EXTRA_OPTION = "extra_option";

  private WeakCallbackHandler handler = WeakCallbackHandler.create(this);

  private WindowManager windowManager;
  /**
   * Views currently added to the window manager, by window ID; an entry is made only after addView
   * succeeds.
   */
  private SparseArray<View> windowViews = new SparseArray<>();
  /**
   * Shared by every bind from this process and released when the last window is removed.
   */
  private static ServiceConnection serviceConnection;
  /**
   * Incremented on every bind and never reset, so each bind intent gets new data.
   */
  private static int bindCount;

  /**
   * Window size and animation flag sent through the intent as a Parcelable; writeToParcel and the
   * Parcel constructor must keep the same field order.
   */
  public static class Options implements Parcelable {
    public boolean anim;
    public int windowParamsWidth;
    public int windowParamsHeight;

    public Options(boolean anim, int windowParamsWidth, int windowParamsHeight) {
      this.anim = anim;
      this.windowParamsWidth = windowParamsWidth;
      this.windowParamsHeight = windowParamsHeight;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
      // The boolean travels as an int, because the reader treats only 1 as true.
      dest.writeInt(this.anim ? 1 : 0);
      dest.writeInt(this.windowParamsWidth);
      dest.writeInt(this.windowParamsHeight);
    }

    public static final Creator<Options> CREATOR = new OptionsCreator();

    protected Options(Parcel in) {
      this.anim = in.readInt() == 1;
      this.windowParamsWidth = in.readInt();
      this.windowParamsHeight = in.readInt();
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
  }

  /**
   * Removes each view still shown. Failures are ignored, so the loop reaches every entry before
   * the map is cleared.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (handler != null) handler.clear();
    for (int i = 0; i < windowViews.size(); i++) {
      try {
        windowManager.removeView(windowViews.valueAt(i));
      } catch (Exception ignored) {
      }
    }
    windowViews.clear();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Applies only if the service is started; the static helpers here bind to it instead.
    return START_STICKY;
  }

  /**
   * Does the requested work from the intent's action and extras and returns no binder.
   */
  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    if (intent != null) {
      final String action = intent.getAction();
      final long delay = intent.getLongExtra(EXTRA_DELAY, 0L);
      boolean postHandler = false;
      // A hide without delay removes the window at once; a hide with a delay goes through the
      // handler, just like a show.
      if (TextUtils.equals(ACTION_HIDE_WINDOW, action)) {
        int viewId = intent.getIntExtra(EXTRA_WINDOW_ID, -1);
        if (delay > 0) {
          postHandler = true;
        } else {
          removeWindow(viewId);
        }
      } else {
        // Any other action is handled now or after the delay. showWindow sets EXTRA_DELAY only
        // when it is positive, so a missing extra reads as 0, meaning immediate.
        if (delay > 0) {
          postHandler = true;
        } else {
          dispatchIntent(intent);
        }
      }
      if (postHandler) {
        // The whole intent rides in msg.obj. For example, showWindowDefault passes 500, so the
        // window appears half a second after the bind.
        handler.sendMessageDelayed(handler.obtainMessage(HANDLE_SHOW_DELAY, intent), delay);
      }
    }
    return null;
  }

  @Override
  public boolean handleMessage(Message msg) {
    int what = msg.what;
    if (HANDLE_SHOW_DELAY == what) {
      Intent intent = (Intent) msg.obj;
      dispatchIntent(intent);
      return true;
    }
    return false;
  }

  /**
   * Missing ID extras read as -1, and actions other than show and hide are ignored.
   */
  private void dispatchIntent(Intent intent) {
    if (intent == null) {
      return;
    }
    int windowId = intent.getIntExtra(EXTRA_WINDOW_ID, -1);
    int layoutResId = intent.getIntExtra(EXTRA_LAYOUT_RES_ID, -1);
    final String action = intent.getAction();
    if (TextUtils.equals(ACTION_SHOW_WINDOW, action)) {
      // Options is null when the caller passed none; createLayoutParams then uses its own size
      // defaults.
      Parcelable options = intent.getParcelableExtra(EXTRA_OPTION);
      addWindow(windowId, layoutResId, (Options) options);
    } else if (TextUtils.equals(ACTION_HIDE_WINDOW, action)) {
      removeWindow(windowId);
    }
  }

  private void removeWindow(int windowId) {
    // Drops every pending delayed intent, not just those for this window ID, so any queued show or
    // hide is cancelled too.
    handler.removeMessages(HANDLE_SHOW_DELAY);
    View windowView = windowViews.get(windowId);
    if (windowView != null) {
      try {
        windowManager.removeView(windowView);
        // The entry is removed only if removeView succeeds; if it throws, the view stays listed
        // and the binding is kept.
        windowViews.remove(windowId);
      } catch (Exception ignored) {
      }
    }
    // With no windows left, the shared connection is unbound and cleared, so the next bind creates
    // a new one.
    if (serviceConnection != null && windowViews.size() == 0) {
      try {
        getApplicationContext().unbindService(serviceConnection);
      } catch (Exception ignored) {
      }
      serviceConnection = null;
    }
  }

  private void addWindow(int windowId, int layoutResId, Options options) {

    // A repeated window ID is ignored and the first view stays.
    if (windowViews.get(windowId) != null) {
      return;
    }

    // Inflation and addView failures, such as a missing overlay permission, are swallowed and
    // nothing is recorded.
    try {
      View windowView = LayoutInflater.from(this).inflate(layoutResId, null);

      WindowManager.LayoutParams params = createLayoutParams(options);
      params.windowAnimations = android.R.anim.slide_in_left;
      windowManager.addView(windowView, params);

      windowViews.put(windowId, windowView);
    } catch (Exception ignored) {
    }
  }

  /**
   * Without options the window is full width and wraps its height; with options their width and
   * height are used as given. Position is pinned to the top-left corner.
   */
  private WindowManager.LayoutParams createLayoutParams(Options options) {
    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    params.type = WindowTypes.getWindowType();
    params.format = PixelFormat.RGBA_8888;
    // Not touch modal, so touches outside the view pass to the windows behind it.
    params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    params.width = options != null ? options.windowParamsWidth : WindowManager.LayoutParams.MATCH_PARENT;
    params.height = options != null ? options.windowParamsHeight : WindowManager.LayoutParams.WRAP_CONTENT;
    params.gravity = Gravity.LEFT | Gravity.TOP;
    params.y = 0;
    params.x = 0;
    return params;
  }

  public static void showWindow(Context context, int viewId, int layoutResId, long delay,
                                Options options) {
    // removeWindow unbinds through the application context, so the bind has to use that same
    // context.
    context = context.getApplicationContext();
    Intent intent = new Intent(context, FloatWindowService.class);
    intent.setAction(ACTION_SHOW_WINDOW);
    intent.putExtra(EXTRA_WINDOW_ID, viewId);
    intent.putExtra(EXTRA_LAYOUT_RES_ID, layoutResId);

    // Delay and options are attached only when given.
    if (delay > 0) intent.putExtra(EXTRA_DELAY, delay);
    if (options != null) intent.putExtra(EXTRA_OPTION, options);
    bindToService(context, intent);
  }

  public static void hideWindow(Context context, int viewId) {
    context = context.getApplicationContext();
    Intent intent = new Intent(context, FloatWindowService.class);
    intent.setAction(ACTION_HIDE_WINDOW);
    intent.putExtra(EXTRA_WINDOW_ID, viewId);
    bindToService(context, intent);
  }

  private static void bindToService(Context context, Intent intent) {
    if (serviceConnection == null) {
      serviceConnection = new EmptyServiceConnection();
    }
    // For example, the third bind gets the URI window:3, which differs from earlier ones, so
    // onBind runs for it.
    intent.setData(Uri.fromParts("window", String.valueOf(++bindCount), null));
    context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
  }

}
