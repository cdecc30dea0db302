/*
 * Privacy splash guide that shows the splash layout, plays the controller's entrance animation
 * once onAgreementChanged reports agreement, then reveals the policy text and a start button.
 * Order matters: onShow inflates the view and setIntent builds the SplashController from it, so
 * setIntent must follow onShow. When the controller's animation ends, onAnimEnd posts message 2
 * after 200 ms. handleMessage then shows the privacy content, and tapping the start button calls
 * jumpToNext.
 */
package com.zalrelin.guide.splash;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrelin.guide.PolicyLinkUtils;
import com.zalrelin.guide.R;

@SuppressLint("LongLogTag")
public class PrivacyGuide extends BaseGuide implements Handler.Callback, View.OnClickListener, SplashController.SplashAnimListener{

    /**
     * Time of the last back press that showed the toast; starts at 0.
     */
    private long lastBackPressTime;
    private Handler handler2;
    private SplashController splashController;

    public PrivacyGuide(Activity activity) {
        super(activity);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        handler2 = new Handler(this);

        splashController = new SplashController(this);
        // animated false disables the intro gradient; centerAligned true picks the centered margin
        // formula in LayoutCenterListener.
        splashController.configure(false, true);
        splashController.setAnimListener(this);
        splashController.init();
    }

    @Override
    public void onShow() {
        view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        activity.setContentView(view);
    }

    @Override
    public boolean handleMessage(Message message) {
        if(message.what == 2){
            showPrivacyContent();
        }
        // Returning false leaves the message unhandled by this callback, so the Handler's own
        // handleMessage also runs.
        return false;
    }

    @Override
    public boolean onBackPressed() {
        long now = System.currentTimeMillis();
        // Example: with presses at 0 ms and 600 ms, the first shows the toast and returns false
        // and the second returns true; a press 1000 ms or more after the last counted one starts
        // over.
        if (now - lastBackPressTime < 1000) {
            return  true;
        }
        lastBackPressTime = now;
        Toast.makeText(getActivity(), R.string.fanBackAgainToExit, Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops pending controller messages so proceed does not run after the activity stops.
        if(splashController != null)
            splashController.release();
    }

    public int getLayoutId() {
        return R.layout.splash_layout;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btn_start){
            jumpToNext();
        }
    }

    @Override
    public void onAgreementChanged(boolean isAgree) {
        super.onAgreementChanged(isAgree);

        if(isAgree){
            if(splashController != null){
                // start runs the animation only once, so repeated agreement changes do not restart
                // it.
                splashController.start();
            }
        }
    }

    @Override
    public String getType() {
        return "privacy_c";
    }

    @Override
    public void onAnimEnd() {
        // Message 2 is handled by handleMessage, which shows the privacy content.
        handler2.sendEmptyMessageDelayed(2, 200);
    }

    private void showPrivacyContent() {
        TextView privacyContent = (TextView) view.findViewById(R.id.tv_privacy_content);
        privacyContent.setVisibility(View.VISIBLE);

        String termsLink = BaseGuide.buildPolicyUrl(context2, "9");
        String privacyLink = BaseGuide.buildPolicyUrl(context2, "7");

        String weblink = context2.getString(R.string.user_terms_n_privacy_link);
        privacyContent.setText(PolicyLinkUtils.buildLinkText(getActivity().getApplicationContext(),
                weblink,
                termsLink,
                privacyLink));
        privacyContent.setMovementMethod(LinkMovementMethod.getInstance());

        AnimatorSet set = new AnimatorSet();
        final View logoView = view.findViewById(R.id.img_product_logo);
        final View titleView = view.findViewById(R.id.tv_product_title);
        final View simpleContentView = view.findViewById(R.id.tv_simple_intro);

        // Slide distance is the controller's offset, already capped by LayoutCenterListener to the
        // space above the content; 0 without a controller.
        int logoOffset = splashController != null? splashController.getLogoOffset(): 0;
        set.playTogether(
            ObjectAnimator.ofFloat(logoView, "translationY", logoOffset, 0),
                ObjectAnimator.ofFloat(titleView, "translationY", logoOffset, 0),
                ObjectAnimator.ofFloat(simpleContentView, "translationY", logoOffset, 0)
        );
        set.setDuration(300);
        set.start();

        AnimatorSet privacySet = new AnimatorSet();
        // The privacy text slides and fades in together, starting 100 ms after the logo group.
        privacySet.playTogether(ObjectAnimator.ofFloat(privacyContent, "translationY", logoOffset, 0),
                ObjectAnimator.ofFloat(privacyContent, "alpha", 0, 1));
        privacySet.setStartDelay(100);
        privacySet.setDuration(300);
        privacySet.start();

        final View llSplashBottom = view.findViewById(R.id.llSplashBottom);
        // Alpha is set to 0 before the block is made visible so it does not flash before the
        // fade-in.
        llSplashBottom.setAlpha(0);
        llSplashBottom.setVisibility(View.VISIBLE);
        final View button = view.findViewById(R.id.btn_start);
        button.setOnClickListener(this);
        button.setVisibility(View.VISIBLE);
        AnimatorSet setB = new AnimatorSet();
        // The bottom block slides only half the offset, e.g. 150 px for a 300 px offset, and
        // starts 120 ms in.
        setB.playTogether(ObjectAnimator.ofFloat(llSplashBottom, "translationY", logoOffset/2, 0),
                ObjectAnimator.ofFloat(llSplashBottom, "alpha", 0, 1));
        setB.setStartDelay(120);
        setB.setDuration(300);
        setB.start();
    }


}
