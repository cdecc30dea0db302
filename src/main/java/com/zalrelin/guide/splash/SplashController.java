/*
 * Drives the splash entrance animation over a guide's inflated view and decides what happens when
 * it ends. Calls must go constructor, configure, init, then start: configure sets the slide offset
 * that LayoutCenterListener later caps, and init finds the views and creates the Handler. On API
 * 21 and up, start plays a circular reveal, then a background color animation, then the logo,
 * title and intro slide-ins; older devices go straight to the slide-ins. The package-private
 * fields are shared with the listener classes that chain these steps.
 */
package com.zalrelin.guide.splash;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.zalrelin.core.AppConfig2;
import com.zalrelin.core.FantasyUtils;
import com.zalrelin.guide.R;
import com.zalrelin.guide.view.BackgroundColorAnimator;
import com.zalrelin.guide.view.BaseViewAnimator;
import com.zalrelin.guide.view.LogoSlideAnimator;
import com.zalrelin.guide.view.RainbowTextView;
import com.zalrelin.guide.view.SlideUpAnimator;

import org.uma.ui.util.DisplayUtils;

@SuppressLint("LongLogTag")
public class SplashController implements Handler.Callback {

    /**
     * Circular reveal needs ViewAnimationUtils, available from API 21.
     */
    private static final boolean IS_LOLLIPOP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    Handler handler;

    /**
     * Enables the intro gradient and, when no listener is set, replays the intro at its end.
     */
    boolean animated = true;
    boolean centerAligned;

    private boolean started;
    private Context context;

    private BaseGuide guide;

    View rootView;

    ImageView logoView;
    TextView titleView;
    RainbowTextView introView;

    private View parentView;

    /**
     * Slide-in distance in pixels: 100 dp from configure, then lowered by LayoutCenterListener to
     * the top margin it computes.
     */
    int logoOffset;

    SplashAnimListener animListener;

    @Override
    public boolean handleMessage(Message message) {
        // sent by IntroEndListener once the intro animation has ended
        if (message.what == 1) {
            proceed();
        }
        // Returns true for every message, so the Handler's own handleMessage never runs.
        return true;
    }

    final void startBackgroundAnimation(){
        BaseViewAnimator animator = new BackgroundColorAnimator();

        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(1100L);
        animator.addListener(new ShowContentListener(this));
        animator.animate(rootView);
    }

    final void animateLogo(){
        logoView.setVisibility(View.VISIBLE);

        BaseViewAnimator animator = new LogoSlideAnimator(logoOffset);

        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.setDuration(800L);
        animator.animate(logoView);
    }

    final void animateTitle(){
        titleView.setVisibility(View.VISIBLE);

        BaseViewAnimator animator = new SlideUpAnimator(logoOffset);

        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.setDuration(800L);
        animator.animate(titleView);
    }

    final void animateIntro(){

        introView.setVisibility(View.VISIBLE);

        BaseViewAnimator animator = new SlideUpAnimator(logoOffset);

        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.setDuration(1000L);
        animator.addListener(new IntroEndListener(this));
        animator.animate(introView);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void startRevealAnimation() {
        int h = rootView.getHeight();
        int w = rootView.getWidth();
        // Example: w 1080 and h 1920 give a reveal centred at (540, 960) that grows from 0 to 1920
        // + 960 = 2880 px.
        int max = Math.max(w, h);
        int x = h / 2;
        int y = w / 2;

        // The background color is set before the reveal starts so the revealed area shows it.
        rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.btn_normal_color));

        Animator animator = ViewAnimationUtils.createCircularReveal(rootView, y, x, 0, max + x);

        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(1100L);
        animator.addListener(new RevealEndListener(this));
        animator.start();
    }

    private void proceed() {
        // agreed was read when the guide was built; if set, the fallback is started and the splash
        // activity finished, whether or not the fallback started.
        if(guide.agreed){
            guide.jumpToMain();
            guide.activity.finish();
        }
        else{
            guide.isAutoSkip();
        }
    }

    protected void initViews() {
        AppConfig2.SplashUI override = AppConfig2.getInstance().getSplashUI();

        rootView = parentView.findViewById(R.id.layout_root_view);
        logoView = (ImageView) parentView.findViewById(R.id.img_product_logo);
        titleView = (TextView) parentView.findViewById(R.id.tv_product_title);
        introView = (RainbowTextView) parentView.findViewById(R.id.tv_simple_intro);

        // Without an override, the layout's own logo, title and intro stay.
        if(override != null){
            logoView.setImageResource(override.logoResId);
            titleView.setText(FantasyUtils.getAppName(context));
            introView.setText(override.introText);
        }

        introView.setGradientEnabled(animated);

        View childView = parentView.findViewById(R.id.fanSplashTopLayout);


        // Centering waits for layout, since view heights are zero before it.
        childView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutCenterListener(this, childView));
    }

    public void init(){
        initViews();
        // The Handler is created after initViews, on the calling thread's Looper.
        handler = new Handler(this);
    }

    public void release() {
        if (handler != null) {
            // Removes pending message 1, so proceed is not called after release.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void start(){
        // started makes start run once; later calls do nothing.
        if (!started) {
            if(IS_LOLLIPOP){
                startRevealAnimation();
            }
            else{
                animateLogo();
                animateTitle();
                animateIntro();
            }
            started = true;
        }
    }

    public SplashController(BaseGuide guide) {
        this.context = guide.context2;
        parentView = guide.view;
        this.guide = guide;
    }

    public void configure(boolean animated, boolean centerAligned){
        this.animated = animated;
        this.centerAligned = centerAligned;
        // Example: 100 dp at density 3 is 300 px.
        logoOffset = DisplayUtils.dp2px(context, 100.0F);
    }

    public int getLogoOffset(){
        return logoOffset;
    }

    public void setAnimListener(SplashAnimListener animListener) {
        this.animListener = animListener;
    }

    public interface SplashAnimListener{
        void onAnimEnd();
    }
}
