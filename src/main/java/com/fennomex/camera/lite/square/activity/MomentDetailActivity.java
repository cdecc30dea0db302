/*
 * Shows one moment (an Artifact) by id and lets the user like or unlike it. handleIntent reads the
 * id, and loadMomentDetail fetches the artifact through ArtifactRepository. onCreate wires the
 * views before the first load can run. A like goes through requestLike, which opens the login
 * dialog when signed out and otherwise sends one network request at a time. A successful like is
 * broadcast as EventBus code 7, which onEventMainThread turns into updateLikeState. Login changes
 * seen in onActivityResult and onResume reload the detail and can undo a like that was waiting for
 * a login.
 */
package com.fennomex.camera.lite.square.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennomex.camera.account.AccountLoginDialogActivity;
import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.lite.square.R;
import com.fennomex.camera.lite.square.api.ArtifactRepository;
import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.square.data.LikeStatus;
import com.fennomex.camera.lite.square.stats.EventReporter;
import com.fennomex.camera.lite.square.views.MomentCardView;
import com.fennomex.camera.lite.square.views.SquareTitleBar;
import com.fennomex.camera.lite.views.PageLoadErrorView;

import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.utils.EventBusUtils;

import app.ui.dialog.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.dorravio.library.context.AccountKeys;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.ellalor.account.core.util.DialogHelper;
import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.account.core.session.AccountSession;
import org.uma.utils.CollectionUtils2;

/**
 * Moments detail info， 社区首页 -》帖子
 */
public class MomentDetailActivity extends BaseActivity implements EventBusUtils.IEventReceiver {

    /**
     * Zero or negative means no moment is set yet; handleIntent closes the screen only while this
     * is still unset.
     */
    long momentId = -1;
    /**
     * Id of the detail request in flight, starting at -1; loadMomentDetail refuses to start
     * another request while this is non-negative.
     */
    long requestId = -1;
    long lastRequestId = -1;
    MomentCardView cardView = null;
    PageLoadErrorView errorView = null;
    Artifact artifact;
    /**
     * Set at the end of onCreate's view setup; loadMomentDetail does nothing before then.
     */
    private boolean ready;
    private String from;
    private boolean loggedIn;

    private LoadingDialog loadingDialog;
    /**
     * Like value of the request in flight, or null when none. It blocks a second like request and
     * lets a failure restore the previous display.
     */
    private Boolean pendingLike;
    /**
     * Like requested while signed out, saved with state 1 while the login dialog is open.
     */
    private LikeStatus<Long, Boolean> likeState;

    private void handleIntent() {
        Intent it = getIntent();
        if (it == null) {
            if (momentId <= 0) {
                finish();
            }
            return;
        }

        from = it.getStringExtra("from");
        // The id may arrive as a long extra or as a string extra. getLongExtra returns -1 for a
        // string, so the string path is then tried; a string that fails to parse leaves -1.
        long momentId = it.getLongExtra("extra_m_id", -1);
        if (-1 == momentId) {
            String mid2 = it.getStringExtra("extra_m_id");
            try {
                momentId = Long.parseLong(mid2);
            } catch (Exception e) {
            }
        }

        // With no usable id, a screen already showing a moment stays open, and one that never got
        // an id closes.
        if (momentId <= 0) {
            if (this.momentId <= 0) {
                finish();
            }
            return;
        }

        // Receiving the id already shown, for example through onNewIntent, skips a reload.
        if (momentId == this.momentId) {
            return;
        }

        this.momentId = momentId;

        loadMomentDetail();
    }

    final void dismissLoadingDialog() {
        if (loadingDialog == null) {
            return;
        }

        if (!loadingDialog.isShowing()) {
            return;
        }

        DialogHelper.dismissDialog(loadingDialog);
        // The dialog is dropped after dismissal, so the next showLoadingDialog builds a new one.
        loadingDialog = null;
    }

    void showLoadingDialog(Activity activity, String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }

        if (loadingDialog.isShowing()) {
            return;
        }

        loadingDialog.setMessage(msg);
        DialogHelper.showDialog(loadingDialog);
    }

    final void loadMomentDetail() {
        if (!ready) {
            return;
        }

        if (requestId >= 0) {
            return;
        }

        // The error view is shown in its loading state while the request runs.
        errorView.setVisibility(View.VISIBLE);
        // 显示数据加载进度
        errorView.setLoading(true);

        requestId = ArtifactRepository.getInstance().getArtifact(momentId, new MomentDetailLoadCallback(this));
    }

    /**
     * Static forwarders to requestLike and showLoadingDialog for callers that hold only the
     * activity.
     */
    static void access$6300(MomentDetailActivity activity, Artifact artifact, boolean like) {
        activity.requestLike(artifact, like);
    }

    static void access$7200(MomentDetailActivity activity, Activity dialogActivity, String msg) {
        activity.showLoadingDialog(dialogActivity, msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.square_moment_detail_activity;
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Request 1001 is the login dialog opened by requestLike, and result 1001 means signed in.
        // The second argument is always true, so resumePendingLike changes nothing on this path,
        // and this.loggedIn is left for onResume to update.
        if (1001 == reqCode) {
            boolean loggedIn = 1001 == resultCode;
            onLoginStateChanged(this.loggedIn != loggedIn, true);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before ready is set, so it only stores the id; the loadMomentDetail call below
        // starts the request once the views exist.
        handleIntent();

        SquareTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setBackClickListener(new MomentDetailBackListener(this));

        cardView = findViewById(R.id.moment_card_view);
        cardView.setProxy(new MomentDetailActionListener(this));
        cardView.setFromSource(from);
        cardView.setContainer("community");
        errorView = findViewById(R.id.page_load_state_view);
        errorView.setRetryClickListener(new MomentDetailRetryClickListener(this));

        // Registered so that like results posted as code 7, including this screen's own, reach
        // onEventMainThread.
        EventBusUtils.register(this);

        ready = true;

        loadMomentDetail();

        // Baseline that onResume compares against to detect a login change.
        loggedIn = AccountSession.isLoggedIn(getApplicationContext());

        EventReporter.logProductionDetail(momentId, from);
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
        NetworkRequests.cancelQueries(requestId, lastRequestId);
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onEventMainThread(EventBusUtils.EventCenter event) {
        // Only code 7 events carrying {momentId, 1 or 0}, as OnLikeRequestCallback posts them, are
        // handled; other events and other moments are ignored.
        if (event.getCode() != 7) {
            return;
        }

        if (!(event.getData() instanceof Long[])) {
            return;
        }

        Long[] c = (Long[]) event.getData();
        if (c[0] != momentId) {
            return;
        }

        // This path also updates the count and the liker list. For example, {42, 1} for moment 42
        // marks it liked and adds one to likeTimes.
        boolean like = c[1] == 1;
        updateLikeState(like, true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Compared with the last state seen: a change reloads the detail, and a signed-out result
        // undoes any like waiting for login. The new state is then stored.
        boolean loggedIn = AccountSession.isLoggedIn(getApplicationContext());
        onLoginStateChanged(loggedIn != this.loggedIn, loggedIn);
        this.loggedIn = loggedIn;
    }

    private void resumePendingLike(boolean loggedIn) {
        // Acts only on a like saved while signed out, and only if the user is still signed out,
        // for example after closing the login dialog. iLike is then set to the opposite of the
        // requested value, and the counts are left alone.
        if (likeState != null && likeState.state == 1 && !loggedIn) {
            // 处于一个待点赞状态
            LikeStatus<Long, Boolean> likeStatus = likeState;
            updateLikeState(!likeStatus.liked, false);
        }
    }

    private void onLoginStateChanged(boolean changed, boolean loggedIn) {
        if (changed) {
            // loginState change
            loadMomentDetail();
        }

        resumePendingLike(loggedIn);
    }

    public static void start(Context context, long mid, String from) {
        Intent it = new Intent(context, MomentDetailActivity.class);
        // Starting an activity from a context that is not an Activity requires a new task.
        if (!(context instanceof Activity)) {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        it.putExtra("extra_m_id", mid);
        it.putExtra("from", from);
        context.startActivity(it);
    }

    void requestLike(@NonNull Artifact artifact, boolean like) {
        // When signed out, the like is remembered and the login dialog opens with request code
        // 1001, which onActivityResult handles.
        if (!AccountSession.isLoggedIn(getApplicationContext())) {
            likeState = new LikeStatus<>(1, artifact.id, like);
            AccountLoginDialogActivity.startForResult(this, 1001, "like");
            return;
        }

        // Only one like request runs at a time; a tap while one is pending is dropped.
        if (pendingLike != null) {
            return;
        }

        pendingLike = like;

        // The callback holds the activity through a weak reference, so a slow request does not
        // keep a closed screen reachable.
        NetworkRequests.DataQueryCallback<Boolean> callback = new OnLikeRequestCallback(this, momentId);
        ArtifactRepository.getInstance().updateLike(artifact, like, callback);
    }

    public void updateLikeState(boolean like, boolean updateLikeContent) {
        if (artifact == null) {
            return;
        }

        // With updateLikeContent true, the liker list and the count follow the new value. With
        // false, only iLike changes, which is how likes are undone.
        if (updateLikeContent) {
            String userId = null;
            AccountInfo account = AccountSession.loadLoggedInAccount(AccountKeys.getContext());
            if (account != null) {
                userId = account.uid;
            }

            if (like) {
                // For example, likeTimes 5 becomes 6, and the user id goes to the front of
                // likePeoples unless it is already there. The count changes even when no user id
                // is found.
                if (!TextUtils.isEmpty(userId)) {
                    if (artifact.likePeoples == null) {
                        artifact.likePeoples = new ArrayList<>();
                    }
                    if (!artifact.likePeoples.contains(userId)) {
                        artifact.likePeoples.add(0, userId);
                    }
                }
                artifact.likeTimes++;
            } else {
                if (!TextUtils.isEmpty(userId) && !CollectionUtils2.isEmpty(artifact.likePeoples)) {
                    artifact.likePeoples.remove(userId);
                }
                artifact.likeTimes--;
            }
        }
        artifact.iLike = like;
        cardView.updateLikeState(artifact);
    }

    /**
     * Receives the result of one like request for artifactId and reaches the activity through a
     * weak reference.
     */
    private static class OnLikeRequestCallback implements NetworkRequests.DataQueryCallback<Boolean> {

        private WeakReference<MomentDetailActivity> activityRef;
        private long artifactId;

        private OnLikeRequestCallback(MomentDetailActivity activity, long id) {
            activityRef = new WeakReference<MomentDetailActivity>(activity);
            artifactId = id;
        }

        @Override
        public void onSuccess(@NonNull Boolean data) {
            // Posted before any activity check, so subscribers hear the result even if this screen
            // is gone; true is sent as 1 and false as 0.
            EventBusUtils.post(new EventBusUtils.EventCenter(7, new Long[]{artifactId, data ? 1L : 0L}));

            MomentDetailActivity activity = null;
            if (activityRef != null && activityRef.get() != null) {
                activity = activityRef.get();
            }

            if (activity == null) {
                return;
            }

            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            // Clears the in-flight marker so the next like can be sent; the count change arrives
            // through the event above.
            activity.pendingLike = null;
        }

        @Override
        public void onFailure(int errCode, @Nullable String errMsg) {
            MomentDetailActivity activity = null;
            if (activityRef != null && activityRef.get() != null) {
                activity = activityRef.get();
            }

            if (activity == null) {
                return;
            }

            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            // Reverts the display to the opposite of the value that failed: pending true shows
            // false, pending false shows true, and null shows not liked.
            Boolean pending = activity.pendingLike;
            activity.pendingLike = null;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            activity.updateLikeState(pending != null && !pending, false);
        }
    }
}
