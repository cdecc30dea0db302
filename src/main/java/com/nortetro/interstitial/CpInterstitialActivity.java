/*
 * Full-screen activity that loads, renders and reports a house interstitial ad. onCreate calls
 * loadAd, which asks HouseAdInventory for an ad for the placement in the intent. A loaded ad is
 * drawn by renderAd, which fills the chosen layout, starts a close countdown, applies the store
 * listing, builds the screenshot carousel through setupScreenshots and, for style 2, applies the
 * theme colours. Every event goes through sendAction and broadcastEvent. These record the event on
 * the inventory and broadcast it under the caller's broadcast id. countingDown is shared with
 * onBackPressed, and handler, autoAdvanceTask, currentPage and pageCount drive the carousel's
 * auto-advance.
 */
package com.nortetro.interstitial;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nortetro.AdError;
import com.nortetro.CrossPromotion;
import com.nortetro.HouseAdInventory;
import com.nortetro.entity.Ad;
import com.nortetro.entity.StoreListingItem;
import com.nortetro.helper.ResourceUtils;
import com.nortetro.helper.Util;

import java.util.List;
import java.util.Map;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

public class CpInterstitialActivity extends FragmentActivity {

  private final String tag = "CpInterstitialActivity";
  /**
   * broadcastEvent logs through this, so it must be set before any event is sent, including the
   * error events.
   */
  private HouseAdInventory adInventory;
  private int pageCount;
  private Handler handler;
  private AutoAdvanceTask autoAdvanceTask;
  private ViewPager viewPager;
  private int currentPage;
  /**
   * Echoed back on every broadcast so that the launching InterstitialAd can recognise its own
   * events.
   */
  private long broadcastId;
  /**
   * True while the close countdown runs. Back presses are ignored during that time.
   */
  private boolean countingDown = false;

  private int getIdResource(String name) {
    return ResourceUtils.getIdRes(this, name);
  }

  private void loadAd() {
    final Intent intent = getIntent();
    if (intent == null) {
      // The inventory is built even on this error path because broadcastEvent logs through
      // adInventory.
      adInventory = HouseAdInventory.get(this).placement("unknown");
      broadcastEvent(
          InterstitialAd.ACTION_ERROR,
          6,
          "Intent is null"
      );
      finish();
      return;
    }

    // String.valueOf turns a missing extra into the text "null" instead of a null placement.
    final String placement = String.valueOf(intent.getStringExtra("placement"));
    // -1 when the launcher supplied no id.
    broadcastId = intent.getLongExtra("broadcast", -1);

    adInventory = HouseAdInventory.get(this)
        .placement(placement)
        .listener(new HouseAdInventory.Listener() {
          @Override
          public void onAdFailToLoad(AdError error) {
            broadcastEvent(
                InterstitialAd.ACTION_ERROR,
                error.getErrorCode(),
                error.getErrorMessage()
            );
            finish();
          }

          @Override
          public void onAdLoaded(Ad ad) {
            // A null ad is reported as error code 5 and closes the screen.
            if (ad == null) {
              broadcastEvent(
                  InterstitialAd.ACTION_ERROR,
                  5,
                  "Ad has not been loaded"
              );
              finish();
              return;
            }
            Log.i(tag, "AD: " + ad);
            sendAction(InterstitialAd.ACTION_LOAD);

            // Example: placement "home" gives the medium "nt_home".
            final String medium = String.format("nt_%s", placement);
            ad.setUtmMedium(medium);
            renderAd(ad);
          }
        });

    adInventory.load();
  }

  private void renderAd(final Ad ad) {
    // Style 2 selects the second layout. Any other value, including 1, falls back to the first
    // layout.
    int templateIndex = ad.getInterStyle();
    final int layoutResId;
    switch (templateIndex) {
      case 1:
      default:
        layoutResId = ResourceUtils.getLayoutRes(this, "cp_screen_inter_style_1");
        break;

      case 2:
        layoutResId = ResourceUtils.getLayoutRes(this, "cp_screen_inter_style_2");
        break;
    }
    setContentView(layoutResId);

    View.OnClickListener adClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onAdClick(ad);
      }
    };

    // Views fetched with a null check are optional in a layout. The close button, title,
    // description and CTA views are used without a check, so every layout must contain them.
    ImageView ikon = findViewById(getIdResource("iv_ikon"));
    if (ikon != null) {
      CrossPromotion.get()
          .getImageLoader()
          .load(
              ad.getIcon(),
              ResourceUtils.getPlaceholderIconResourceId(this),
              ikon
          );
      ikon.setOnClickListener(adClickListener);
    }

    ImageView banner = findViewById(getIdResource("iv_banner"));
    if (banner != null) {
      CrossPromotion.get()
          .getImageLoader()
          .load(
              ad.getBanner(),
              ResourceUtils.getPlaceholderBannerResourceId(this),
              banner
          );

      WindowManager wm = getWindowManager();
      Display display = wm.getDefaultDisplay();
      Point size = new Point();
      display.getSize(size);
      // The banner height is 16:9 of the screen width less 40dp. Example: 1080 px at density 3
      // loses 120 px, giving a width of 960 and a height of 540. Only the height is written to the
      // layout params.
      float squeezePixels = TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_DIP,
          40f,
          getResources().getDisplayMetrics()
      );
      int width = (int) (size.x - squeezePixels);
      int height = width * 9 / 16;
      ViewGroup.LayoutParams lp = banner.getLayoutParams();
      lp.height = height;
      banner.setOnClickListener(adClickListener);
    }

    final View closeButton = findViewById(getIdResource("iv_close"));
    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        close();
      }
    });

    final ProgressBar progressClose = findViewById(getIdResource("pb_close"));
    final TextView countClose = findViewById(getIdResource("tv_count"));
    // The countdown runs only in layouts that have both the progress bar and the count text. In
    // other layouts the close button is usable at once.
    if (progressClose != null && countClose != null) {
      closeButton.setVisibility(View.GONE);
      progressClose.setVisibility(View.VISIBLE);
      countClose.setVisibility(View.VISIBLE);
      countingDown = true;
      progressClose.setMax(5000);
      progressClose.setSecondaryProgress(5000);
      // Ticks every 100 ms for 6 s. Each tick adds 100 to the progress, and the label shows the
      // whole seconds left, so 5900 ms shows "5".
      new CountDownTimer(6000, 100) {
        private int counts = 0;

        @Override
        public void onTick(long l) {
          countClose.setText(String.valueOf(l / 1000));
          counts += 100;
          progressClose.setProgress(counts);
        }

        @Override
        public void onFinish() {
          // Once the timer ends, the close button replaces the countdown and back presses work
          // again.
          progressClose.setVisibility(View.INVISIBLE);
          countClose.setVisibility(View.GONE);
          closeButton.setVisibility(View.VISIBLE);
          countingDown = false;
        }
      }.start();
    }

    TextView interaction = findViewById(getIdResource("tv_interaction"));
    if (interaction != null) {
      interaction.setText(ad.getInteraction());
      interaction.setOnClickListener(adClickListener);
    }

    TextView title = findViewById(getIdResource("tv_title"));
    TextView desk = findViewById(getIdResource("tv_desc"));
    TextView cta = findViewById(getIdResource("tv_cta"));
    RatingBar rate = findViewById(getIdResource("pb_rate"));

    title.setOnClickListener(adClickListener);
    desk.setOnClickListener(adClickListener);
    cta.setOnClickListener(adClickListener);

    // Default CTA text, which stays on screen when the ad has no usable store listing.
    String ctaFallback = ResourceUtils.getStringRes(this, "cp_inter_install");
    cta.setText(ctaFallback);

    if (rate != null) {
      rate.setRating(ad.getRating());
    }

    // The impression is sent before the listing checks, so it is reported even when the early
    // returns below skip the listing text, the screenshots and the theme.
    sendAction(InterstitialAd.ACTION_IMPRESSION);

    final Map<String, StoreListingItem> storeListing = ad.getStoreListing();
    if (storeListing == null)
      return;

    // Only the "default" listing entry is used.
    final StoreListingItem listingItem = storeListing.get("default");
    if (listingItem == null)
      return;

    final String titleTxt = listingItem.getTitle();
    final String deskTxt = listingItem.getDesc();
    final String ctaTxt = listingItem.getCta();
    title.setText(titleTxt);
    desk.setText(deskTxt);
    cta.setText(ctaTxt);

    // screenshots:
    final List<String> photoLinks = listingItem.getScreenshots();
    setupScreenshots(ad, photoLinks);

    // Hanya untuk style 2 yg punya theme customization:
    if (templateIndex != 2)
      return;

    // 0 selects the "_light" colour and CTA resources. Any other value selects the "_dark" ones.
    int theme = ad.getInterTheme();

    int surfaceText = ResourceUtils.getColorRes(this, "cp_inter_text_light");
    int surfaceTextDark = ResourceUtils.getColorRes(this, "cp_inter_text_dark");
    int background = ResourceUtils.getColorRes(this, "cp_inter_background_light");
    int backgroundDark = ResourceUtils.getColorRes(this, "cp_inter_background_dark");

    // getColorRes gives resource ids, and ContextCompat resolves them to colour values.
    int surface = ContextCompat.getColor(this, theme == 0 ? surfaceText : surfaceTextDark);
    int bgd = ContextCompat.getColor(this, theme == 0 ? background : backgroundDark);

    TextView sponsored = findViewById(getIdResource("tv_sponsored"));
    View _bgd = findViewById(getIdResource("layout_inter"));
    _bgd.setBackgroundColor(bgd);
    sponsored.setTextColor(surface);
    title.setTextColor(surface);
    desk.setTextColor(surface);
    if (countClose != null)
      countClose.setTextColor(surface);
    // Tints the close icon with the text colour. The cast requires iv_close to be an ImageView in
    // the style 2 layout.
    ColorFilter hue = new PorterDuffColorFilter(surface, PorterDuff.Mode.SRC_ATOP);
    ((ImageView)closeButton).setColorFilter(hue);

    int ctaBgLight = ResourceUtils.getDrawableRes(this, "cp_inter_selector_cta_border_light");
    int ctaBgDark = ResourceUtils.getDrawableRes(this, "cp_inter_selector_cta_border_dark");
    cta.setBackgroundResource(theme == 0 ? ctaBgLight : ctaBgDark);
    // ColorStateList takes the first matching state, so a pressed CTA shows the opposite text
    // colour and an unpressed one shows the same colour as the other text.
    int[][] ctaTextStates = new int[][] {
        new int[] { android.R.attr.state_pressed },
        new int[] { -android.R.attr.state_pressed},
    };
    int[] ctaTextFgs = new int[] {
        ContextCompat.getColor(this, (theme == 0 ? surfaceTextDark : surfaceText)),
        ContextCompat.getColor(this, (theme == 0 ? surfaceText : surfaceTextDark))
    };
    ColorStateList themedStatesCta = new ColorStateList(ctaTextStates, ctaTextFgs);
    cta.setTextColor(themedStatesCta);
  }

  private void setupScreenshots(
      final Ad model,
      final List<String> photoLinks
  ) {
    // Without links or a pager there is no carousel. handler stays null in that case, which
    // onDestroy allows for.
    if (photoLinks == null || photoLinks.isEmpty())
      return;

    viewPager = findViewById(getIdResource("vp_screenshots"));
    if (viewPager == null)
      return;

    // Used without a null check, so any layout that has the pager must also have this container.
    final LinearLayout indicatorWrapper = findViewById(getIdResource("layout_indicator"));

    // Hanya tampilkan 4 thumbnail:
    final List<String> _photoLinks = photoLinks.subList(
        0,
        photoLinks.size() > 4 ? 4 : photoLinks.size()
    );
    pageCount = _photoLinks.size();

    CarouselAdapter carouselAdapter = new CarouselAdapter(getSupportFragmentManager(), _photoLinks);
    carouselAdapter.setImageClickListener(new CarouselFragment.ImageClickListener() {
      @Override
      public void onImageClick() {
        onAdClick(model);
      }
    });
    // Passing true draws the pages in reverse order.
    viewPager.setPageTransformer(true, new CarouselPageTransformer());
    viewPager.setPageMargin(getResources().getDimensionPixelOffset(ResourceUtils.getDimenRes(this, "cp_dp128")));
    viewPager.setAdapter(carouselAdapter);
    // Starts on the second page.
    viewPager.setCurrentItem(1);

    // Setup indicator:
    handler = new Handler(Looper.getMainLooper());
    autoAdvanceTask = new AutoAdvanceTask();
    final int pageCount = carouselAdapter.getCount();
    final int currentItem = viewPager.getCurrentItem();
    // The auto-advance task continues from this index.
    currentPage = currentItem;
    final int INDICATOR_SIZ = getResources()
        .getDimensionPixelOffset(
            ResourceUtils.getDimenRes(this, "cp_size_indicator")
        );
    // One indicator per page. Only the indicator whose index equals the starting page is marked
    // selected.
    for (int i = 0; i < pageCount;) {
      ImageView indicator = new ImageView(this);
      indicator.setImageResource(ResourceUtils.getDrawableRes(this, "cp_inter_selector_indicator"));
      indicator.setSelected(i == currentItem);
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
          INDICATOR_SIZ,
          INDICATOR_SIZ
      );
      // The margins are raw pixels, not dp.
      lp.setMargins(10, 0, 10, 0);
      indicator.setLayoutParams(lp);
      indicatorWrapper.addView(indicator);
      ++i;
    }

    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(
          int i,
          float v,
          int i1
      ) {
      }

      @Override
      public void onPageSelected(int i) {
        currentPage = i;
        // Any page change, including a swipe, restarts the 3.5 s wait before the next
        // auto-advance.
        handler.removeCallbacks(autoAdvanceTask);
        handler.postDelayed(autoAdvanceTask, 3500);
        for (int j = 0; j < pageCount;) {
          indicatorWrapper.getChildAt(j).setSelected(i == j);
          ++j;
        }
      }

      @Override
      public void onPageScrollStateChanged(int i) {
      }
    });
    // The first auto-advance comes 3.5 s after the carousel is set up.
    handler.postDelayed(autoAdvanceTask, 3500);
  }

  private void broadcastEvent(
      String action,
      int code,
      String message
  ) {
    Intent intent = new Intent(action);

    // Each action except close is logged to the inventory. An unknown action logs nothing but is
    // still broadcast.
    switch (action) {
      case InterstitialAd.ACTION_IMPRESSION:
        adInventory.logInterAdImpress();
        break;

      case InterstitialAd.ACTION_CLICK:
        adInventory.logInterAdClick();
        break;

      case InterstitialAd.ACTION_LOAD:
        adInventory.logInterAdSuccess();
        break;

      case InterstitialAd.ACTION_ERROR:
        adInventory.logInterAdError();
        break;
    }

    // message must not be null. sendAction passes "", so plain events carry no error extras, and
    // only a non-blank message attaches both the message and the code.
    boolean hasErr = !TextUtils.isEmpty(message.trim());
    if (hasErr) {
      intent.putExtra("error_message", message);
      intent.putExtra("error_code", code);
    }
    InterstitialAd.dispatchResult(
        getApplicationContext(),
        broadcastId,
        intent
    );
  }

  /**
   * Reports the close and then ends the activity.
   */
  private void close() {
    sendAction(InterstitialAd.ACTION_CLOSE);
    finish();
  }

  private void onAdClick(Ad model) {
    // The click is reported even when there is no ad to open.
    sendAction(InterstitialAd.ACTION_CLICK);
    if (model == null)
      return;
    Util.openMarket(this, model);
  }

  private void sendAction(String actionName) {
    broadcastEvent(
        actionName,
        0,
        ""
    );
  }

  @Override
  public void onBackPressed() {
    // Back is ignored until the countdown finishes.
    if (countingDown) {
      Log.i(tag, "onBackPressed: [1]");
      return;
    }
    Log.i(tag, "onBackPressed: [2]");
    close();
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    loadAd();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops the pending auto-advance so that it does not move the pager of a destroyed activity.
    if (handler != null)
      handler.removeCallbacks(autoAdvanceTask);
  }

  private final class AutoAdvanceTask implements Runnable {

    @Override
    public void run() {
      // Wraps around. Example: with 4 pages, page 3 advances to 0.
      currentPage = (currentPage + 1) % pageCount;
      viewPager.setCurrentItem(currentPage, true);
      // Reschedules itself, so it keeps advancing until its callbacks are removed.
      handler.postDelayed(this, 3500);
    }

  }

}
