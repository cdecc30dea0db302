/*
 * Renders one post as a card: author avatar and name, a banner whose height follows the post's
 * width-to-height ratio, mission label, join button, tags, a like row with liker avatars, and
 * like, share and more buttons. bind() fills each part from an Artifact and must run before clicks
 * do anything, since onClick ignores taps while no artifact is held. User actions go to the
 * ArtifactActionListener given through setProxy, and several are also logged through EventReporter
 * with the position and container set beforehand. The like flag is changed on the held Artifact
 * itself, so the bound object and the card stay in step.
 */
package com.fennomex.camera.lite.square.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.l.camera.lite.business.tag.TagBean;
import com.fennomex.camera.lite.square.R;
import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.square.data.ArtifactActionListener;
import com.fennomex.camera.lite.square.stats.EventReporter;
import com.fennomex.camera.lite.square.views.adapters.SquareTagAdapter;
import com.fennomex.camera.lite.ugc.format.LikeCountFormatter;
import com.fennomex.camera.lite.utils.ThrottleUtils;
import com.fennomex.camera.lite.views.BubbleMenu;
import com.fennomex.camera.lite.widget.CommonDialogFragment;
import com.fennomex.camera.lite.widget.FlowTagLayout;
import org.uma.utils.DisplayUtils;

import java.util.List;

/**
 * 动态卡片视图
 */
public class MomentCardView extends ConstraintLayout implements View.OnClickListener, BubbleMenu.MenuClickCallback {
    private TextView authorName;
    private ImageView authorPhoto;
    ImageView bannerView;
    ImageView likeButton;
    private ImageView shareButton;
    private ImageView moreButton;
    private TextView joinButton;

    private View likeTimesContainer;
    private ProfilePictureAssembleView likeUserPhoto;
    private TextView likeTimesText;
    private TextView missionKeyword;

    private FlowTagLayout tagLayout;

    Context context;
    private PopupWindow popupWindow;
    private int likeIconSize;
    private ViewGroup bannerContainer;

    /**
     * One listener instance, built with a reference to this card, is attached to every banner load
     * in loadBanner.
     */
    private RequestListener<String, GlideDrawable> glideListener = new MomentImageRequestListener(this);
    Artifact artifact;

    ArtifactActionListener proxy;
    /**
     * Set by a first banner tap and cleared by a second one; while it is true, the next banner tap
     * counts as a double tap instead of posting another single-tap runnable.
     */
    boolean pendingSingleTap;
    /**
     * Posted 400 ms after a first banner tap and removed if a second tap comes first, so it only
     * runs for a tap with no follow-up.
     */
    private Runnable singleTapRunnable = new MomentCardTrackRunnable(this);
    /**
     * A single shared instance, so setLikeState can remove and re-add it without stacking
     * duplicate listeners on likeAnimView.
     */
    private final MomentCardHideAnimatorListener hideAnimListener = new MomentCardHideAnimatorListener(this);
    LottieAnimationView likeAnimView;
    /**
     * Passed as the last argument of every EventReporter.logFlowCard call made by this card.
     */
    String container;
    private String fromSource;
    CommonDialogFragment deleteDialog;
    /**
     * The card's list position, logged as a string with each event; onItemClick reads it as
     * this.position because its parameter has the same name.
     */
    int position;

    public MomentCardView(Context context) {
        this(context, null);
    }

    public MomentCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
        // initViews must run first: it assigns this.context used here and bannerContainer, which
        // setBannerRatio needs.
        TypedArray typedArray = this.context.obtainStyledAttributes(attrs, R.styleable
                .MomentCardView, 0, 0);
        String bannerRatio = typedArray.getString(R.styleable.MomentCardView_bcvDimensionRatio);
        typedArray.recycle();
        // A ratio from XML applies until loadBanner overwrites it for a bound post; a missing
        // attribute leaves the layout's own ratio, since setBannerRatio ignores empty strings.
        setBannerRatio(bannerRatio);
    }

    /**
     * 初始化视图控件
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.square_user_moment_item_view, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        context = getContext();
        setPadding(0, DisplayUtils.dpToPx(context, 4), 0, DisplayUtils.dpToPx(context, 12));

        // Side length of the square Lottie view that createLikeAnimView adds to the banner on a
        // double tap.
        likeIconSize = DisplayUtils.dpToPx(context, 100);

        authorPhoto = (ImageView) findViewById(R.id.author_photo);
        authorName = (TextView) findViewById(R.id.author_name);

        bannerView = (ImageView) findViewById(R.id.moment_banner_view);
        likeButton = (ImageView) findViewById(R.id.like_btn);
        shareButton = (ImageView) findViewById(R.id.share_btn);
        moreButton = (ImageView) findViewById(R.id.more_btn);
        joinButton = (TextView) findViewById(R.id.join_btn);

        likeTimesContainer = findViewById(R.id.like_times_container);
        likeUserPhoto = (ProfilePictureAssembleView) findViewById(R.id.like_user_photo);
        likeTimesText = (TextView) findViewById(R.id.like_user_times);

        missionKeyword = (TextView) findViewById(R.id.mission_keyword);
        likeAnimView = (LottieAnimationView) findViewById(R.id.like_anim_view);
        tagLayout = findViewById(R.id.tf_tag);

        bannerContainer = (ViewGroup) findViewById(R.id.moment_banner_container_view);
        // Each clickable part routes to onClick, which tells them apart by view id.
        findViewById(R.id.author_container).setOnClickListener(this);
        bannerView.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        joinButton.setOnClickListener(this);
        missionKeyword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps before bind() has stored an artifact do nothing.
        if (artifact == null) {
            return;
        }

        int id = v.getId();

        // Any tap on the card closes an open more-menu first.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        // Banner taps are split into single and double taps. Example: a first tap posts
        // singleTapRunnable for 400 ms; a second tap 200 ms later removes it and calls
        // onDoubleTap; with no second tap the runnable fires. Only the first tap passes through
        // the throttle check, so the second tap cannot be dropped by it.
        if (id == R.id.moment_banner_view) {
            if (pendingSingleTap) {
                removeCallbacks(singleTapRunnable);
                onDoubleTap(true);
                pendingSingleTap = false;
            } else {
                if (!ThrottleUtils.shouldAcceptTap()) {
                    return;
                }
                pendingSingleTap = true;
                postDelayed(singleTapRunnable, 400);
            }
        } else if (id == R.id.like_btn) {
            if (!ThrottleUtils.shouldAcceptTap()) {
                return;
            }
            // The button toggles: a liked post becomes unliked and the reverse, with animation.
            setLikeState(!artifact.iLike, true);
        } else if (id == R.id.share_btn) {
            if (!ThrottleUtils.shouldAcceptTap()) {
                return;
            }
            shareArtifact(artifact);
        } else if (id == R.id.more_btn) {
            if (!ThrottleUtils.shouldAcceptTap()) {
                return;
            }
            showMoreMenu(v);
        } else if (id == R.id.join_btn) {
            if (!ThrottleUtils.shouldAcceptTap()) {
                return;
            }
            joinMission();
        } else if (id == R.id.author_container) {
            if (!ThrottleUtils.shouldAcceptTap()) {
                return;
            }
            EventReporter.logFlowCard("head_portrait",
                    String.valueOf(artifact.sessionId),
                    String.valueOf(artifact.id),
                    "post",
                    "",
                    String.valueOf(position), artifact.strategy, container);
        } else if (id == R.id.mission_keyword) {
            if (!ThrottleUtils.shouldAcceptTap()) {
                return;
            }
            // joinMission logs its own button event only when it opens the mission; the
            // screen_label event below is logged even when joinMission returns early.
            joinMission();
            EventReporter.logFlowCard("screen_label",
                    String.valueOf(artifact.sessionId),
                    String.valueOf(artifact.id),
                    "post",
                    "",
                    String.valueOf(position), artifact.strategy, container);
        }
    }


    /**
     * 加入话题
     */
    private void joinMission() {
        // do not join
        if (artifact == null || artifact.mission == null) {
            return;
        }

        if (proxy == null) {
            return;
        }

        // Same rule bind() uses to show the join button: mission state 1, or joinAfterEnd set.
        boolean canJoin = artifact.mission.state == 1
                || artifact.mission.joinAfterEnd;
        if (!canJoin) {
            return;
        }
        proxy.openMissionDetail(context, artifact.mission.id, "production_card");
        if (artifact != null) {
            EventReporter.logFlowCard("button",
                    String.valueOf(artifact.sessionId),
                    String.valueOf(artifact.id),
                    "post",
                    "",
                    String.valueOf(position), artifact.strategy, container);
        }
    }

    /**
     * 更新点赞相关状态
     *
     * @param artifact Artifact
     */
    public void updateLikeState(Artifact artifact) {
        if (artifact == null) {
            return;
        }
        // The icon follows artifact.iLike, which setLikeState flips before it reaches this method.
        likeButton.setImageDrawable(artifact.iLike
                ? context.getResources().getDrawable(R.drawable.square_moment_like)
                : context.getResources().getDrawable(R.drawable.square_moment_dislike));
        if (artifact.likeTimes > 0) {
            // Exactly one like uses the singular string with the raw count; larger counts go
            // through LikeCountFormatter before being put into the plural string.
            if (artifact.likeTimes == 1) {
                likeTimesText.setText(String.format(context.getResources().getString(R.string
                        .square_moment_one_like_time), String.valueOf(artifact.likeTimes)));
            } else {
                String formatStr = context.getResources().getString(R.string
                        .square_moment_like_times);
                String likeCountDesc = LikeCountFormatter.formatLikes(artifact.likeTimes);
                likeTimesText.setText(String.format(formatStr, likeCountDesc));
            }
            likeUserPhoto.setPhotos(artifact.likePeoples);
            likeTimesContainer.setVisibility(VISIBLE);
        } else {
            // With a count of zero or below, the whole row, avatars included, is hidden.
            likeTimesContainer.setVisibility(GONE);
        }
    }

    /**
     * Fills every part of the card from artifact and keeps it for later clicks; a null argument
     * leaves the card and the held artifact unchanged. Calling it again with another artifact
     * resets the popup, tags, banner and like row.
     */
    public void bind(Artifact artifact) {
        if (artifact == null) {
            return;
        }
        this.artifact = artifact;
        if (artifact.author != null) {
            Glide.with(context).load(artifact.author.headUrl)
                    .placeholder(R.drawable.profile_photo_place_holder)
                    .error(R.drawable.profile_photo_place_holder)
                    .dontAnimate().into(authorPhoto);
            authorName.setText(artifact.author.name);
        }
        // The high-density URL is preferred, with the thumbnail as fallback when it is null or
        // empty.
        loadBanner(TextUtils.isEmpty(artifact.highDensityUrl)
                ? artifact.thumbnailUrl : artifact.highDensityUrl, artifact.whRatio);
        if (artifact.mission != null && !TextUtils.isEmpty(artifact.mission.name)) {
            missionKeyword.setText(artifact.mission.name);

            missionKeyword.setVisibility(VISIBLE);
        } else {
            missionKeyword.setVisibility(GONE);
        }

        if (artifact.mission != null) {
            boolean canJoin = artifact.mission.state == 1
                    || artifact.mission.joinAfterEnd;
            joinButton.setVisibility(canJoin ? VISIBLE : GONE);
        } else {
            joinButton.setVisibility(GONE);
        }

        // Closes a more-menu left open for the previously bound post.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        List<TagBean> tags = artifact.getTagBeans();
        if (tags != null && tags.size() > 0) {
            tagLayout.setVisibility(VISIBLE);
            // A new adapter on each bind carries only this post's tags.
            SquareTagAdapter tagAdapter = new SquareTagAdapter(context);
            tagAdapter.setTags(tags);
            tagLayout.setTagAdapter(tagAdapter);
        } else {
            tagLayout.setVisibility(GONE);
        }

        // Like icon, count and avatars are set last, from the artifact just stored.
        updateLikeState(this.artifact);
    }

    /**
     * Builds a fresh Lottie view sized likeIconSize and centred through FrameLayout params, so
     * overlapping double taps each get their own animation instead of restarting one shared view.
     */
    private LottieAnimationView createLikeAnimView() {
        LottieAnimationView likeItView = new LottieAnimationView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(likeIconSize, likeIconSize);
        layoutParams.gravity = Gravity.CENTER;
        likeItView.setAnimation(R.raw.square_lottie_anim_double_like_it);
        likeItView.setRepeatMode(ValueAnimator.RESTART);
        likeItView.setLayoutParams(layoutParams);
        return likeItView;
    }

    /**
     * 分享作品并上报事件
     */
    private void shareArtifact(Artifact artifact) {
        if (artifact == null) {
            return;
        }

        if (proxy == null) {
            return;
        }
        proxy.share(artifact);
        // Logged with the field this.artifact; onClick passes that same field, so the values match
        // the shared post.
        EventReporter.logFlowCard("share",
                String.valueOf(this.artifact.sessionId),
                String.valueOf(this.artifact.id),
                "post",
                "",
                String.valueOf(position),
                this.artifact.strategy,
                container);
    }

    /**
     * 加载缩略图
     */
    private void loadBanner(String url, double ratio) {
        // ratio is width over height. The banner keeps it only for landscape images (ratio above
        // 1, so 1/ratio lies in (0,1)); anything else, including 0, becomes square. Example: 1.5
        // gives 1/1.5 ≈ 0.67 and "h,1.5:1", so height = width / 1.5; 0.8 gives 1.25 and "h,1:1";
        // exactly 1 gives 1.0, also square.
        if (ratio > 0) {
            double mRatio = (1 / ratio);
            //WH=1/HW    已知宽高比例 现求高宽比例
            if (mRatio > 0.0 && mRatio < 1.0) {
                setBannerRatio("h," + ratio + ":1");
            } else {
                setBannerRatio("h," + "1:1");
            }
        } else {
            setBannerRatio("h," + "1:1");
        }
        // Placeholder colour and icon replace whatever image the view held before the request
        // starts; CENTER_INSIDE shows the icon whole without enlarging it.
        bannerView.setBackgroundColor(context.getResources().getColor(R.color.square_placeholder_ikon_bg));
        bannerView.setImageDrawable(context.getResources().getDrawable(
                R.drawable.a_logo_app_placeholder_ikon_cut_detail));
        bannerView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        DrawableTypeRequest<String> glideRequest = Glide.with(context).load(url);
        // DiskCacheStrategy.SOURCE caches the downloaded original rather than resized results;
        // glideListener is told the result of each load.
        glideRequest.diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(glideListener)
                .placeholder(R.drawable.a_logo_app_placeholder_ikon_cut_detail).into(bannerView);
    }

    /**
     * The index comes from the BubbleMenu built in showMoreMenu: for the user's own post 0 is
     * delete and 1 is report; otherwise the only entry, 0, is report.
     */
    @Override
    public void onItemClick(int position) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (artifact == null || proxy == null) {
            return;
        }

        // position here is the menu index, not the card's field.
        if (artifact.mine &&  position == 0) {
            // show dialog
            deleteDialog = CommonDialogFragment.newInstance(context,
                    context.getResources().getString(R.string.edit_delete),
                    context.getResources().getString(
                            R.string.square_moment_delete_warning_dialog_title),
                    8, context.getResources().getString(R.string.cancel),
                    context.getResources().getString(R.string.confirm), true, true);
            deleteDialog.setListener4(new MomentCardMenuListener(this));
            deleteDialog.setCancelable(true);
            // The dialog is only shown when the context is a FragmentActivity, but the delete
            // event below is logged either way.
            if (context instanceof FragmentActivity) {
                deleteDialog.show(((FragmentActivity) context).getSupportFragmentManager(), null);
            }
            EventReporter.logFlowCard("delete",
                    String.valueOf(artifact.sessionId),
                    String.valueOf(artifact.id),
                    "post",
                    "",
                    String.valueOf(this.position),
                    artifact.strategy,
                    container);

        } else {
            //report
            proxy.report(artifact);

            EventReporter.logFlowCard("report",
                    String.valueOf(artifact.sessionId),
                    String.valueOf(artifact.id),
                    "post",
                    "",
                    String.valueOf(this.position),
                    artifact.strategy,
                    container);
        }

    }

    /**
     * 图片为空、尺寸无效或宽高比超出 [0.75, 1.34] 时返回 true
     */
    boolean isBadAspect(Drawable drawable) {
        if (drawable != null) {
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            if (w > 0 && h > 0) {
                float ar = (float) w / h;
                if (!(ar > 1.34f) && !(ar < 0.75f)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 设置点赞状态
     *
     * @param liked 是否点赞
     * @param anim  是否展示动画
     */
    private void setLikeState(boolean liked, boolean anim) {
        if (artifact == null) {
            return;
        }
        // Asking for the state it already has does nothing, so a double tap on a liked post never
        // unlikes it.
        if (artifact.iLike == liked) {
            return;
        }
        // The flag is flipped before the login check, so the held Artifact carries the new state
        // even when no animation or UI update follows.
        artifact.iLike = liked;

        // Without a proxy or while logged out, icon and count stay as they were and only
        // proxy.like is called, when a proxy exists.
        if (proxy == null || !proxy.isLoggedIn(context)) {
            // do not anim and update, like in background
            if (proxy != null) {
                if (artifact != null) {
                    proxy.like(artifact, liked);
                }
            }
            return;
        }

        // The animated path picks the like or dislike Lottie file, restarts it from the start and
        // reattaches hideAnimListener; it does not call updateLikeState itself.
        if (anim) {
            if (liked) {
                likeAnimView.setAnimation(R.raw.square_lottie_anim_like_it);
            } else {
                likeAnimView.setAnimation(R.raw.square_lottie_anim_dislike_it);
            }

            if (likeAnimView.isAnimating()) {
                likeAnimView.cancelAnimation();
            }

            likeAnimView.playAnimation();
            // Removing before adding keeps exactly one registration across repeated taps.
            likeAnimView.removeAnimatorListener(hideAnimListener);
            likeAnimView.addAnimatorListener(hideAnimListener);

            EventReporter.logFlowCard("like",
                    String.valueOf(artifact.sessionId),
                    String.valueOf(artifact.id),
                    "post",
                    "",
                    String.valueOf(position),
                    artifact.strategy,
                    container);
        } else {
            // The non-animated path updates the icon and count straight away.
            updateLikeState(artifact);
        }
        if (proxy != null) {
            proxy.like(artifact, liked);
        }
    }

    /**
     * 双击动作触发
     */
    private void onDoubleTap(boolean upDown) {
        // Only true proceeds; onClick always passes true.
        if (!upDown) {
            return;
        }
        EventReporter.logFlowCard("like_dblclick",
                String.valueOf(artifact.sessionId),
                String.valueOf(artifact.id),
                "post",
                "",
                String.valueOf(position),
                artifact.strategy,
                container);
        // Logged-out users get no heart animation; setLikeState then only forwards the like to the
        // proxy.
        if (proxy == null || !proxy.isLoggedIn(context)) {
            setLikeState(true, false);
            return;
        }

        LottieAnimationView likeItView = createLikeAnimView();

        // Each double tap adds a new view to bannerContainer, and LottieFadeAnimatorListener is
        // handed this card and that view.
        bannerContainer.addView(likeItView);
        likeItView.addAnimatorListener(new LottieFadeAnimatorListener(this, likeItView));
        likeItView.playAnimation();
        // Passes anim false: the banner heart is the only animation here, and the icon and count
        // update at once.
        setLikeState(true, false);
    }

    /**
     * 显示更多信息界面
     *
     * @param anchorView ImageView
     */
    private void showMoreMenu(View anchorView) {
        if (artifact == null) {
            return;
        }
        // 80 dp when the menu has two entries (own post), 40 dp when it has one.
        int yOffSet = artifact.mine ? DisplayUtils.dpToPx(context, 80) : DisplayUtils.dpToPx(context, 40);
        int direction = 2;
        int[] anchorViewLocation = new int[2];
        anchorView.getLocationOnScreen(anchorViewLocation);

        int[] thisLocation = new int[2];
        ((View)getParent()).getLocationOnScreen(thisLocation);
        // Direction 1 is chosen when the anchor's top minus the offset still lies below the
        // parent's top on screen, else 2. Example: anchor at y 500, offset 80, parent at y 100
        // gives 420 > 100, so 1; an anchor at y 150 gives 70, so 2.
        if (anchorViewLocation[1] - yOffSet > thisLocation[1]) {
            direction = 1;
        }

        int[] menuIconsId;
        int[] menuNamesId;
        // Array order fixes the indices onItemClick checks: delete must stay at index 0 for own
        // posts.
        if (artifact.mine) {
            menuNamesId = new int[] { R.string.square_moment_delete_title,
                    R.string.square_moment_report_title};
            menuIconsId = new int[] {R.drawable.square_moment_delete_ikon,
                    R.drawable.square_moment_report_ikon};
        } else {
            menuNamesId = new int[] { R.string.square_moment_report_title};
            menuIconsId = new int[] {R.drawable.square_moment_report_ikon};
        }
        BubbleMenu.Builder builderFor = BubbleMenu.builderFor(anchorView);

        builderFor.setIcons(menuIconsId);
        builderFor.setTitles(menuNamesId);
        builderFor.setDirection2(direction);
        builderFor.setClickCallback(this);
        // Kept so onClick, bind and onItemClick can dismiss it.
        popupWindow = builderFor.show();
    }

    /**
     * 设置横幅比例
     *
     * @param dimens 横幅比例 dimensionRatio = "h, 1:0.75"
     */
    public void setBannerRatio(String dimens) {
        // Null or empty input keeps the current ratio. bannerContainer's params are cast to
        // ConstraintLayout.LayoutParams, so its parent must be a ConstraintLayout.
        if (!TextUtils.isEmpty(dimens)) {
            LayoutParams layoutParams = (LayoutParams) bannerContainer.getLayoutParams();
            layoutParams.dimensionRatio = dimens;
            bannerContainer.setLayoutParams(layoutParams);
        }
    }

    public void setContainer(String container) {
        this.container = container;
    }

    public void setFromSource(String fromSource) {
        this.fromSource = fromSource;
    }

    /**
     * 设置标签最大行数
     * @param maxTagLines 最大行数
     */
    public void setMaxTagLines(int maxTagLines) {
        tagLayout.setMaxLine(maxTagLines);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProxy(ArtifactActionListener proxy) {
        this.proxy = proxy;
    }
}
