/*
 * A feed card that shows one MaterialBean: an author row, a banner image sized from its
 * width/height ratio, a topic label, a coin price and a like row. bindMaterial fills each part.
 * setPresent, setPosition and setContainer supply the presenter, plus the position and container
 * that are sent with each EventReporter.logFlowCard event. Taps arrive in onClick, which throttles
 * them and passes share, apply and like actions on to the presenter; two banner taps within 400 ms
 * count as a like. The more button opens a BubbleMenu, and the chosen entry comes back through
 * onItemClick as delete or report.
 */
package com.fennomex.camera.lite.feed.views;

import android.animation.ValueAnimator;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.feed.R;
import com.fennomex.camera.lite.feed.action.MaterialFeedPresenter;
import com.fennomex.camera.lite.feed.callback.ItemCallback;
import com.fennomex.camera.lite.feed.util.FeedUtils;
import com.fennomex.camera.lite.materialugc.bean.MaterialBean;
import com.fennomex.camera.lite.square.stats.EventReporter;
import com.fennomex.camera.lite.square.views.ProfilePictureAssembleView;
import com.fennomex.camera.lite.ugc.bean.User;
import com.fennomex.camera.lite.ugc.format.LikeCountFormatter;
import com.fennomex.camera.lite.utils.ThrottleUtils;
import com.fennomex.camera.lite.views.BubbleMenu;
import com.fennomex.camera.lite.widget.CommonDialogFragment;
import org.uma.utils.DisplayUtils;

/**
 * 素材卡片视图
 */
public class MaterialCardView extends ConstraintLayout implements View.OnClickListener, BubbleMenu.MenuClickCallback, ItemCallback {


    /**
     * The bound material; null until bindMaterial receives a non-null bean, and most click paths
     * check it before use.
     */
    MaterialBean material;
    /**
     * Receives share, apply, like and report actions; when null, share, apply and report are
     * skipped, and likes change only the bean.
     */
    MaterialFeedPresenter presenter;
    private String fromSource;
    /**
     * 当前 View 所在的容器，用于打点
     */
    String container;
    private ProfilePictureAssembleView likeUserPhotos;
    private TextView likeUserTimes;
    private ViewGroup bannerContainer;
    LottieAnimationView likeAnimView;
    Context context;
    private View authorContainer;
    private ImageView authorPhoto;
    private TextView authorName;
    ImageView bannerImage;
    private TextView classicKeyword;
    private View coinContainer;
    private TextView coinPrize;
    ImageView likeBtn;
    private View likeTimesContainer;
    /**
     * Holds the delete confirmation dialog built in onItemClick.
     */
    CommonDialogFragment shareDialog;
    /**
     * The menu opened by showMoreMenu; kept so that a rebind or a menu choice can dismiss it.
     */
    private PopupWindow popupWindow;
    /**
     * List position, sent as a string with every analytics event.
     */
    int position;
    /**
     * Set by a first banner tap that posted bannerRunnable; a banner tap while it is true cancels
     * that runnable and is treated as a double-tap like.
     */
    boolean bannerAutoPlaying;
    /**
     * Attached to every banner load in loadBanner.
     */
    private RequestListener<String, GlideDrawable> glideListener = new ImageLoadListener(this);
    /**
     * Posted 400 ms after a first banner tap, and removed if a second tap arrives before it runs.
     */
    private Runnable bannerRunnable = new PictureStatsRunnable(this);
    /**
     * Side length of each double-tap overlay: 100 dp converted to pixels in initViews.
     */
    private int likeAnimSize;

    /**
     * Builds a fresh, centred, square overlay so each double tap gets its own animation view; it
     * depends on initViews having already set likeAnimSize.
     */
    private LottieAnimationView createLikeAnim() {
        LottieAnimationView lottie = new LottieAnimationView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(likeAnimSize, likeAnimSize);
        params.gravity = Gravity.CENTER;
        lottie.setAnimation(com.fennomex.camera.lite.square.R.raw.square_lottie_anim_double_like_it);
        lottie.setRepeatMode(ValueAnimator.RESTART);
        lottie.setLayoutParams(params);
        return lottie;
    }

    /**
     * Inflates the card layout into this view and caches its children; every bind and click method
     * uses these fields, so this must run first. Each tappable child set up here routes to
     * onClick.
     */
    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.feed_material_card_view, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 4 dp of top padding and 12 dp of bottom padding separate cards in the list.
        setPadding(0, DisplayUtils.dpToPx(context, 4), 0, DisplayUtils.dpToPx(context, 12));
        authorContainer   = findViewById(R.id.author_container);
        authorPhoto       = findViewById(R.id.author_photo);
        authorName        = findViewById(R.id.author_name);
        bannerContainer   = findViewById(R.id.material_banner_container_view);
        bannerImage       = findViewById(R.id.material_banner_view);
        classicKeyword    = findViewById(R.id.classic_keyword);
        coinContainer     = findViewById(R.id.coin_container);
        coinPrize         = findViewById(R.id.coin_prize);
        likeBtn           = findViewById(R.id.like_btn);
        likeAnimView     = findViewById(com.fennomex.camera.lite.square.R.id.like_anim_view);
        likeTimesContainer      = findViewById(com.fennomex.camera.lite.square.R.id.like_times_container);
        likeUserPhotos = findViewById(com.fennomex.camera.lite.square.R.id.like_user_photo);
        likeUserTimes  = findViewById(com.fennomex.camera.lite.square.R.id.like_user_times);

        findViewById(R.id.material_banner_container_view).setOnClickListener(this);
        findViewById(R.id.author_container).setOnClickListener(this);
        findViewById(R.id.share_btn).setOnClickListener(this);
        findViewById(R.id.more_btn).setOnClickListener(this);
        findViewById(R.id.apply_btn).setOnClickListener(this);
        findViewById(R.id.classic_keyword).setOnClickListener(this);
        likeBtn.setOnClickListener(this);
        likeAnimSize = DisplayUtils.dpToPx(context, 100);
    }

    public MaterialCardView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * The context is stored before initViews, which needs it to inflate views and convert dp
     * values.
     */
    public MaterialCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * 绑定数据
     */
    public void bindMaterial(MaterialBean material) {
        // A null bean returns early, leaving the previous material and views as they were.
        if (material == null) {
            return;
        }
        this.material = material;
        User author = material.getAuthor();
        // The author row shows only when an author exists with both a head URL and a name; the
        // name is cleared so stale text from an earlier binding cannot remain.
        if (author == null	|| TextUtils.isEmpty(author.headUrl)
                || TextUtils.isEmpty(author.name))
        {
            authorName.setText("");
            authorContainer.setVisibility(View.GONE);
        }else {
            authorContainer.setVisibility(View.VISIBLE);
            authorName.setText(author.name);
            // The placeholder drawable is also used as the error image, and dontAnimate turns off
            // Glide's fade-in.
            Glide.with(context).load(author.headUrl)
                    .placeholder(com.fennomex.camera.lite.square.R.drawable.profile_photo_place_holder)
                    .error(com.fennomex.camera.lite.square.R.drawable.profile_photo_place_holder)
                    .dontAnimate()
                    .into(authorPhoto);
        }

        loadBanner(material.getBannerUrl(), material.getWhRatio());

        if (!TextUtils.isEmpty(material.getTopicName())) {
            classicKeyword.setText(material.getTopicName());
            classicKeyword.setVisibility(View.VISIBLE);
        } else {
            classicKeyword.setVisibility(View.GONE);
        }

        // The price appears only when isMemberCredit is true and the price is above 0.
        if (CreditManager2.isMemberCredit() && material.getPrice() > 0) {
            coinContainer.setVisibility(View.VISIBLE);
            coinPrize.setText(String.valueOf(material.getPrice()));
        } else {
            coinContainer.setVisibility(View.GONE);
        }

        // A menu left open from the previous binding is closed, since a choice made in it would
        // now act on the new material.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        refreshLikeState(this.material);

    }


    /**
     * Picks the like icon from isLike. The like row shows only for a positive count: exactly 1
     * fills the single-like string with the raw number, while larger counts fill the plural string
     * with LikeCountFormatter.formatLikes. A count of 0 or below hides the row.
     */
    public void refreshLikeState(MaterialBean material) {
        if (material == null) {
            return;
        }
        likeBtn.setImageDrawable(material.isLike() ?
                context.getResources().getDrawable(com.fennomex.camera.lite.square.R.drawable.square_moment_like)
                : context.getResources().getDrawable(com.fennomex.camera.lite.square.R.drawable.square_moment_dislike));

        if (material.getLikeNum() > 0) {

            if (material.getLikeNum() == 1) {
                likeUserTimes.setText(String.format(context.getResources().getString(com.fennomex.camera.lite.square.R.string.square_moment_one_like_time),
                        String.valueOf(material.getLikeNum())));
            } else {
                final String text = String.format(
                        context.getResources().getString(com.fennomex.camera.lite.square.R.string.square_moment_like_times),
                        LikeCountFormatter.formatLikes(material.getLikeNum()));
                likeUserTimes.setText(text);
            }
            likeUserPhotos.setPhotos(material.getLikePeoples());
            likeTimesContainer.setVisibility(View.VISIBLE);
        } else {
            likeTimesContainer.setVisibility(View.GONE);
        }
    }



    /**
     * Required by ItemCallback; this card ignores item events.
     */
    @Override
    public void onItemEvent(int eventIndex, Object eventValue) {

    }

    /**
     * Every branch except the second banner tap first asks ThrottleUtils.shouldAcceptTap and drops
     * the tap if it refuses. Each logged event carries the timestamp, id, "material", the
     * FeedUtils source name, position, strategy and container.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // share 按钮
        if (id == R.id.share_btn) {
            if (!ThrottleUtils.shouldAcceptTap()) {
                return;
            }
            // Share needs both a presenter and a material, and is logged only when it is actually
            // forwarded.
            if (presenter != null && material != null) {
                presenter.onShare(context, material);
                EventReporter.logFlowCard("share", String.valueOf(material.getTimestamp())
                        , String.valueOf(material.getId())
                        , "material", FeedUtils.INSTANCE.getSourceName(material)
                        , String.valueOf(position)
                        , material.getStrategy(), container);
            }
        }
        // 更多按钮
        else if (id == R.id.more_btn) {
            if (!ThrottleUtils.shouldAcceptTap()) {
                return;
            }
            showMoreMenu(v);
        }
        // apply_btn 按钮
        else if (id == R.id.apply_btn) {
            if (!ThrottleUtils.shouldAcceptTap()) {
                return;
            }
            if (presenter != null && material != null) {
                presenter.onApply(context, material);
            }
            // Apply is logged whenever a material is bound, even if no presenter received it.
            if (material != null) {
                EventReporter.logFlowCard("button", String.valueOf(material.getTimestamp())
                        , String.valueOf(material.getId())
                        , "material", FeedUtils.INSTANCE.getSourceName(material)
                        , String.valueOf(position)
                        , material.getStrategy(), container);
            }
        }
        // 作者头像区域
        else if (id == R.id.author_container) {
            if (!ThrottleUtils.shouldAcceptTap()) {
                return;
            }
            // The author tap only logs a "head_portrait" event; it performs no other action here.
            if (material != null) {
                EventReporter.logFlowCard("head_portrait", String.valueOf(material.getTimestamp())
                        , String.valueOf(material.getId())
                        , "material", FeedUtils.INSTANCE.getSourceName(material)
                        , String.valueOf(position)
                        , material.getStrategy(), container);
            }
        }
        // Banner 区域，第二次点击在延时内到达时视为双击点赞
        else if (id == R.id.material_banner_container_view) {
            // For taps 250 ms apart, the second tap arrives before the 400 ms post fires, so
            // removeCallbacks stops the single-tap runnable and onDoubleTapLike runs instead.
            if (bannerAutoPlaying) {
                removeCallbacks(bannerRunnable);
                onDoubleTapLike(true);
                bannerAutoPlaying = false;
            } else {
                // The throttle is checked only on the first banner tap, so a quick second tap is
                // never rejected by it.
                if(!ThrottleUtils.shouldAcceptTap()) {
                    return;
                }
                bannerAutoPlaying = true;
                // 400 ms is the window within which a second banner tap counts as a double tap.
                postDelayed(bannerRunnable, 400);
            }
        }
        // 文字标签
        else if (id == R.id.classic_keyword) {

            if (!ThrottleUtils.shouldAcceptTap()) {
                return;
            }

            if (material != null) {
                EventReporter.logFlowCard("label", String.valueOf(material.getTimestamp())
                        , String.valueOf(material.getId())
                        , "material", FeedUtils.INSTANCE.getSourceName(material)
                        , String.valueOf(position)
                        , material.getStrategy(), container);
            }
        }
        // 喜欢按钮
        else if (id == com.fennomex.camera.lite.square.R.id.like_btn) {
            if (!ThrottleUtils.shouldAcceptTap()) {
                return;
            }
            // The like button toggles the current state with isManual true, so when the user is
            // logged in the like or dislike animation plays and a "like" event is logged.
            setLike(!material.isLike(), true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Writes a ConstraintLayout dimensionRatio for the banner container, where the leading "h,"
     * makes the height the side derived from the width. A null or empty ratio keeps the current
     * value.
     */
    public void setBannerRatio(String ratio) {
        if (!TextUtils.isEmpty(ratio)) {
            LayoutParams params = (LayoutParams) bannerContainer.getLayoutParams();
            params.dimensionRatio = ratio; // h,15:8
            bannerContainer.setLayoutParams(params);
        }
    }


    private void loadBanner(final String url, double whRatio) {
        // Wide banners keep their ratio, while tall, square or unknown ones fall back to 1:1.
        // whRatio 2.0 gives heightRatio 0.5 and "h,2.0:1", so the height is half the width.
        // whRatio 0.5 gives heightRatio 2.0 and "h,1:1". whRatio 1.0 gives heightRatio 1, which is
        // not below 1, so it also gets "h,1:1".
        if (whRatio > 0) {
            double heightRatio = 1 / whRatio;
            if (heightRatio > 0 && heightRatio < 1) {
                setBannerRatio("h," + whRatio + ":1");
            } else {
                setBannerRatio("h,1:1");
            }
        } else {
            setBannerRatio("h,1:1");
        }
        // Reset to the placeholder look before each load, so a reused card does not keep showing
        // the previous banner while the new one loads; CENTER_INSIDE scales the logo down only if
        // it is larger than the view.
        bannerImage.setBackgroundColor(context.getResources().getColor(R.color.square_placeholder_ikon_bg));
        bannerImage.setImageDrawable(context.getResources().getDrawable(
                com.fennomex.camera.lite.feed.R.drawable.a_logo_app_placeholder_ikon_cut_detail));
        bannerImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // DiskCacheStrategy.SOURCE stores the downloaded original data rather than the resized
        // result, and glideListener receives the outcome of the load.
        Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(this.glideListener)
                .placeholder(com.fennomex.camera.lite.feed.R.drawable.a_logo_app_placeholder_ikon_cut_detail)
                .into(bannerImage);

    }

    /**
     * 宽高比不在 0.75 ~ 1.34 之间或尺寸未知时返回 true
     */
    boolean isIrregularRatio(Drawable drawable){
        // Bounds are inclusive: 1200×1000 gives 1.2 and 1000×1000 gives 1.0, both regular, while
        // 1400×1000 gives 1.4 and is irregular. A null drawable or a non-positive intrinsic size,
        // such as the -1 of a colour drawable, keeps the initial true.
        boolean irregular = true;
        if (drawable != null) {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            if (width > 0 && height > 0) {
                float ratio = (float) width / (float) height;
                if(!(ratio > 1.34f) && !(ratio < 0.75f)) {
                    irregular = false;
                }
            }
        }
        return irregular;
    }

    /**
     * Banner 双击点赞
     *
     * @param move 为 false 时不处理
     */
    private void onDoubleTapLike(boolean move) {
        if (!move) {
            return;
        }
        // The double tap is logged before the login check, so it is counted whether or not the
        // overlay plays.
        EventReporter.logFlowCard("like_dblclick", String.valueOf(material.getTimestamp())
                , String.valueOf(material.getId())
                , "material", FeedUtils.INSTANCE.getSourceName(material)
                ,   String.valueOf(position)
                , material.getStrategy(), container);
        // 没有登录
        if (presenter == null || !presenter.isLoggedIn(context)) {
            // Without a presenter or a login no overlay plays; setLike still marks the bean as
            // liked and passes the state to a presenter if there is one.
            setLike(true, false);
            return;
        }
        // Each double tap adds a new overlay to the banner container, and LottieHideListener is
        // given that same view.
        LottieAnimationView lottieAnimation = createLikeAnim();
        bannerContainer.addView(lottieAnimation);
        lottieAnimation.addAnimatorListener(new LottieHideListener(this, lottieAnimation));
        lottieAnimation.playAnimation();
        // A double tap only ever likes; on an already liked material setLike returns at once, so
        // the overlay plays but the state does not change.
        setLike(true, false);
    }

    /**
     * 设置 Like 状态
     * @param isLike like 还是 dislike
     * @param isManual 点击触发的为 true；Banner 双击导致的为 false
     */
    private void setLike(boolean isLike, boolean isManual) {
        if (material == null) {
            return;
        }
        // An unchanged state triggers no animation, event or presenter call, which is why repeated
        // double taps are harmless.
        if (material.isLike() == isLike) {
            return;
        }
        // The bean is updated first so that refreshLikeState and the presenter both see the new
        // value.
        material.setILike(isLike);

        // When logged out or with no presenter, only the bean changes and the presenter, if any,
        // is told; the icon and like row are not refreshed on this path.
        if (presenter == null || !presenter.isLoggedIn(context)) {
            if (presenter != null && material != null) {
                presenter.setLikeState(material, isLike);
            }
            return;
        }
        // 点击触发时播放点赞动画
        if (isManual) {
            // The animation resource follows the new state, and a running animation is cancelled
            // so the new one starts from the beginning; this path does not call refreshLikeState
            // itself.
            if (isLike) {
                likeAnimView.setAnimation(com.fennomex.camera.lite.square.R.raw.square_lottie_anim_like_it);
            } else {
                likeAnimView.setAnimation(com.fennomex.camera.lite.square.R.raw.square_lottie_anim_dislike_it);
            }
            if (likeAnimView.isAnimating()) {
                likeAnimView.cancelAnimation();
            }
            likeAnimView.playAnimation();
            likeAnimView.addAnimatorListener(new CardAnimationListener(this));
            EventReporter.logFlowCard("like", String.valueOf(material.getTimestamp())
                    , String.valueOf(material.getId())
                    , "material", FeedUtils.INSTANCE.getSourceName(material)
                    ,   String.valueOf(position)
                    , material.getStrategy(), container);
        } else {
            // The double-tap path updates the icon and like row right away.
            refreshLikeState(material);
        }

        // Both logged-in paths report the new state to the presenter after the view work is done.
        if (presenter != null && material != null) {
            presenter.setLikeState(material, isLike);
        }
    }

    /**
     * Container name sent with every analytics event from this card.
     */
    public void setContainer(String container) {
        this.container = container;
    }


    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 显示更多菜单
     */
    private void showMoreMenu(View view) {
        if (material == null) {
            return;
        }
        // The height compared against the room above the button: 80 dp for the user's own
        // material, which has two entries, and 40 dp otherwise, with one entry.
        int iconSize = 0;
        if (material.isMine()) {
            iconSize = DisplayUtils.dpToPx(context, 80);
        } else {
            iconSize = DisplayUtils.dpToPx(context, 40);
        }
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        int[] parentLoc = new int[2];
        ((View) getParent()).getLocationOnScreen(parentLoc);
        int vertical = 2;
        // Direction is 1 when the button's top minus iconSize is still below the parent's top,
        // otherwise 2. For example, a button at y=500 under a parent at y=100, with 80 dp equal to
        // 240 px at 3x density, gives 500-240=260, which is above 100, so the direction is 1.
        if (loc[1] - iconSize > parentLoc[1]) {
            vertical = 1;
        }
        int[] titles; //菜单字段
        int[] icons;
        // Entry order matters: for the user's own material index 0 is delete and index 1 is
        // report, and onItemClick relies on this.
        if (material.isMine()) {
            titles = new int[] {com.fennomex.camera.lite.square.R.string.square_moment_delete_title, com.fennomex.camera.lite.square.R.string.square_moment_report_title};
            icons = new int[] {com.fennomex.camera.lite.square.R.drawable.square_moment_delete_ikon, com.fennomex.camera.lite.square.R.drawable.square_moment_report_ikon};
        } else {
            titles = new int[] { com.fennomex.camera.lite.square.R.string.square_moment_report_title};
            icons = new int[] { com.fennomex.camera.lite.square.R.drawable.square_moment_report_ikon};
        }
        BubbleMenu.Builder builder = BubbleMenu.builderFor(view);
        builder.setIcons(icons);
        builder.setTitles(titles);
        builder.setDirection2(vertical);
        builder.setClickCallback(this);
        // Kept so that a rebind or a menu choice can dismiss it.
        popupWindow = builder.show();

        if (material != null) {
            // Opening the menu is itself logged as "report", before any entry is chosen.
            EventReporter.logFlowCard("report", String.valueOf(material.getTimestamp())
                    , String.valueOf(material.getId())
                    , "material", FeedUtils.INSTANCE.getSourceName(material)
                    ,   String.valueOf(position)
                    , material.getStrategy(), container);
        }
    }

    public void setPresent(MaterialFeedPresenter presenter) {
        this.presenter = presenter;
    }

    public void setFromSource(String fromSource) {
        this.fromSource = fromSource;
    }

    @Override
    public void onItemClick(int menuIndex) {
        // The menu is closed first, even when the choice is then ignored because the material or
        // presenter is missing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (material == null || presenter == null) {
            return;
        }
        // Only index 0 on the user's own material deletes; any other case, including index 1 for
        // own material and index 0 for others, reports.
        if (material.isMine() && menuIndex == 0) { //删除
            shareDialog = CommonDialogFragment.newInstance(context, context.getResources().getString(com.fennomex.camera.lite.square.R.string.edit_delete),
                    context.getResources().getString(com.fennomex.camera.lite.square.R.string.square_moment_delete_warning_dialog_title),
                    8,
                    context.getResources().getString(com.fennomex.camera.lite.square.R.string.cancel), context.getResources().getString(com.fennomex.camera.lite.square.R.string.confirm), true, true);
            // CardMenuListener is registered to receive the dialog's button result.
            shareDialog.setListener4(new CardMenuListener(this));
            shareDialog.setCancelable(true);
            // The dialog is shown only when the context is a FragmentActivity, but the delete
            // event below is logged either way.
            if (context instanceof FragmentActivity) {
                FragmentManager supportFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                shareDialog.show(supportFragmentManager, null);
            }
            EventReporter.logFlowCard("delete", String.valueOf(material.getTimestamp())
                    , String.valueOf(material.getId())
                    , "material", FeedUtils.INSTANCE.getSourceName(material)
                    ,   String.valueOf(position)
                    , material.getStrategy(), container);
        } else { //举报
            // Reporting is handed straight to the presenter, with no confirmation dialog.
            presenter.reportMaterial(getContext(), material);
            EventReporter.logFlowCard("report", String.valueOf(material.getTimestamp())
                    , String.valueOf(material.getId())
                    , "material", FeedUtils.INSTANCE.getSourceName(material)
                    ,   String.valueOf(position)
                    , material.getStrategy(), container);
        }
    }

}
