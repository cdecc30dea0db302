/*
 * Public interstitial ad: it loads an ad through HouseAdInventory and shows it by starting
 * CpInterstitialActivity. show registers a local broadcast receiver and starts the activity with
 * the placement and the session id. The activity sends events back through dispatchResult, and
 * onBroadcast drops events from other sessions before calling the matching listener method. Close
 * and error events unregister the receiver. isLoaded makes onAdLoaded fire once per load, and an
 * impression clears it so the ad must be loaded again.
 */
package com.nortetro.interstitial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.nortetro.AdError;
import com.nortetro.HouseAdInventory;
import com.nortetro.base.GenericAd;
import com.nortetro.entity.Ad;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Launches CpInterstitialActivity and relays its events to the listener. A unique id taken at
 * creation serves as the session id, so broadcasts from other instances are ignored.
 */
public class InterstitialAd extends GenericAd<InterstitialAdListener, InterstitialAd> {

  /**
   * Action Type: interstitial ad has been downloaded
   */
  public static final String ACTION_LOAD = "com.nortetro.LOAD";

  /**
   * Action Type: interstitial ad has been shown
   */
  public static final String ACTION_IMPRESSION = "com.nortetro.IMPRESS";

  /**
   * Action Type: ad has been clicked, user will be redirect to market
   */
  public static final String ACTION_CLICK = "com.nortetro.CLICK";

  /**
   * Action Type: interstitial ad has been closed
   */
  public static final String ACTION_CLOSE = "com.nortetro.CLOSE";

  /**
   * Action Type: error has been occurred (error is fetched from the message part)
   */
  public static final String ACTION_ERROR = "com.nortetro.ERROR";

  /**
   * Starts at the current time in milliseconds and rises by one per instance, so every instance in
   * a process gets a distinct id.
   */
  private static final AtomicLong NEXT_SESSION_ID = new AtomicLong(System.currentTimeMillis());

  private final String tag = "InterstitialAd";
  private long createdAt;
  private BroadcastReceiver receiver;

  public InterstitialAd(
      Context context,
      String placement
  ) {
    super(context, placement);
    createdAt = NEXT_SESSION_ID.getAndIncrement();
  }

  /**
   * Close and error are the events that unregister the receiver.
   */
  private static IntentFilter createActionFilter() {
    IntentFilter filter = new IntentFilter();
    filter.addAction(ACTION_IMPRESSION);
    filter.addAction(ACTION_CLICK);
    filter.addAction(ACTION_CLOSE);
    filter.addAction(ACTION_ERROR);
    return filter;
  }

  static void dispatchResult(
      Context context,
      long broadcastId,
      Intent intent
  ) {
    // The activity's broadcast id is stamped on every intent. LocalBroadcastManager delivers it
    // only inside this process.
    intent.putExtra("broadcast", broadcastId);
    LocalBroadcastManager.getInstance(context.getApplicationContext())
        .sendBroadcast(intent);
  }

  private void onBroadcast(Intent intent) {
    final boolean matchesSession = matchesSession(intent);
    if (!matchesSession)
      return;

    final String action = intent.getAction();
    if (TextUtils.isEmpty(action))
      return;

    // Events received while no listener is set are dropped.
    if (listener == null) {
      return;
    }

    switch (action) {
      case ACTION_LOAD:
        // A repeated load event does not call onAdLoaded again until isLoaded has been cleared.
        if (!isLoaded) {
          listener.onAdLoaded(this);
          isLoaded = true;
        }
        break;

      case ACTION_IMPRESSION:
        listener.onAdImpression(this);
        // After an impression, show needs a new load first.
        isLoaded = false;
        break;

      case ACTION_CLICK:
        listener.onAdClicked(this);
        break;

      case ACTION_CLOSE:
        listener.onAdDismissed(this);
        unregister();
        break;

      case ACTION_ERROR:
        String errMsg = intent.getStringExtra("error_message");
        // An error event without a code is reported as code 5.
        int errCode = intent.getIntExtra("error_code", 5);
        listener.onError(this, new AdError(errMsg, errCode));
        unregister();
        break;
    }
  }

  private void unregister() {
    // Any exception from unregistering is only printed, so show can call this safely before a
    // receiver exists.
    try {
      if (getContext() != null && receiver != null) {
        LocalBroadcastManager.getInstance(getContext().getApplicationContext())
            .unregisterReceiver(this.receiver);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private boolean matchesSession(Intent intent) {
    // An intent without the id reads as -1.
    long bundle = intent.getLongExtra("broadcast", -1);
    return (this.createdAt == bundle);
  }

  @Override
  protected void initHouseAdInventory() {
    houseAdInventory = HouseAdInventory.get(getContext())
        .placement(placement)
        .listener(new HouseAdInventory.Listener() {
          @Override
          public void onAdFailToLoad(AdError error) {
            if (listener != null) {
              listener.onError(InterstitialAd.this, error);
            }
          }

          @Override
          public void onAdLoaded(Ad ad) {
            // Repeated load results are ignored until load clears isLoaded.
            if (isLoaded)
              return;

            isLoaded = true;
            houseAdInventory.logInterAdSuccess();
            if (listener != null) {
              listener.onAdLoaded(InterstitialAd.this);
            }
          }
        });
  }

  @Override
  public void load() {
    // Clears the loaded flag so the next result is reported. The inventory is built once and
    // reused by later calls.
    isLoaded = false;
    if (houseAdInventory == null) {
      initHouseAdInventory();
    }
    houseAdInventory.load();
  }

  public void show() {
    // Removes the receiver from an earlier show before registering a new one.
    unregister();
    receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(
          Context context,
          Intent intent
      ) {
        onBroadcast(intent);
      }
    };

    LocalBroadcastManager.getInstance(getContext().getApplicationContext())
        .registerReceiver(receiver, createActionFilter());

    // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an activity. The extras are what
    // CpInterstitialActivity.loadAd reads.
    Intent intent = new Intent(getContext(), CpInterstitialActivity.class)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .putExtra("placement", placement)
        .putExtra("broadcast", createdAt);

    Log.i(tag, "show: " + placement);
    getContext().startActivity(intent);
  }

}
