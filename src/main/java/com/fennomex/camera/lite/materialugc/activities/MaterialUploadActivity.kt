/*
 * Collects up to 10 pictures, a first-level category and an optional topic, then uploads them
 * through the MaterialUploader singleton while a progress dialog is shown. The activity is its own
 * listener for the picture preview, the uploader, the dialog and the home key. Submitting requires
 * at least one picture and a logged-in account; otherwise a login screen runs first and the upload
 * is resumed in onActivityResult. Request codes 8001, 8002 and 8003 link the login, picture
 * chooser and topic picker to their results. Category and topic ids come from the launching intent
 * unless a topic picked later overrides them.
 */
package com.fennomex.camera.lite.materialugc.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fennomex.camera.account.AccountLoginDialogActivity
import com.fennomex.camera.base.BaseActivity
import com.fennomex.camera.lite.materialugc.R
import com.fennomex.camera.lite.materialugc.bean.TopicBean
import com.fennomex.camera.lite.materialugc.config2.MaterialUgcConfig
import com.fennomex.camera.lite.materialugc.dialog.UploadProgressDialog
import com.fennomex.camera.lite.materialugc.network.MaterialUploader
import com.fennomex.camera.lite.materialugc.utils.MaterialStats
import com.fennomex.camera.lite.materialugc.views.CategoryChooseView
import com.fennomex.camera.lite.materialugc.views.MaterialPicPreview
import com.fennomex.camera.lite.network.MultiFileUploader
import com.fennomex.camera.lite.utils.ToastUtils
import org.dorravio.library.context.AccountKeys
import org.ellalor.account.core.session.AccountSession
import org.ellalor.account.core.util.DialogHelper
import org.uma.homekey.HomeKeyWatcher

class MaterialUploadActivity : BaseActivity(), View.OnClickListener, MaterialPicPreview.OnPreviewListener, MultiFileUploader.Callback, UploadProgressDialog.OnOperationListener, HomeKeyWatcher.OnHomeKeyEventListener {

    private lateinit var picPreview: MaterialPicPreview
    private lateinit var topicNameView: TextView
    private lateinit var categoryChooseView: CategoryChooseView
    private lateinit var confirmView: TextView
    /**
     * Written only by updateConfirmButton; it is true while the preview holds at least one
     * picture, and it is the only gate on submitting.
     */
    private var contentSatisfied = false
    /**
     * Set when submit needs a login first; request 8001 runs it only if the user is now logged in,
     * and clears it either way.
     */
    private var pendingAction: Runnable? = null

    // 上传进度弹窗
    private var uploadDialog: UploadProgressDialog? = null
    /**
     * Progress counters shown as "uploaded/total"; startUpload resets both, and onFileDone
     * increments uploadedCount.
     */
    private var totalCount = 0
    private var uploadedCount = 0

    /**
     * Posts on the main thread; onDestroy removes everything queued here, including the delayed
     * close after success.
     */
    private val handler = Handler(Looper.getMainLooper())

    //    标签
    private var classifyOneId: Long? = null
    /**
     * Values read from the intent; a null here is turned into -1 by the id getters below.
     */
    private var classifyTwoId: Long? = null
    private var topicId: Long? = null
    private var topicName: String? = null
    private var selectedTopic: TopicBean? = null
    private var fromSource: String? = null

    // HOME键监听
    private var homeKeyMonitor: HomeKeyWatcher? = null

    // 上传失败
    private var uploadFailed = false

    // 上传失败过的文件序号
    private val failedIndexes = ArrayList<Int>()

    companion object {

        @JvmStatic
        fun retryUpload(activity: MaterialUploadActivity) {
            activity.startUpload()
        }

        @JvmStatic
        fun getUploadDialog(activity: MaterialUploadActivity): UploadProgressDialog? = activity.uploadDialog

        // 打开素材发布页
        @JvmStatic
        fun launch(context: Context, fromSource: String) {
            start(context, fromSource)
        }

        // 打开素材发布页并指定一级标签
        @JvmStatic
        fun launchWithClassifyOne(context: Context, fromSource: String, classifyOne: Long) {
            start(context, fromSource, classifyOne)
        }

        // -1 marks an id as unset. launch passes only the source, so launch(ctx, "x") sends
        // classify_one 800000, classify_two -1, topic_id -1 and a null topic name.
        fun start(context: Context, fromSource: String?, classifyOneId: Long = 800000L,
                  classifyTwoId: Long = -1L, topicId: Long = -1L, topicName: String? = null) {
            val intent = Intent(context, MaterialUploadActivity::class.java)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK on
            // Android.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("classify_one", classifyOneId)
            intent.putExtra("classify_two", classifyTwoId)
            intent.putExtra("topic_id", topicId)
            intent.putExtra("topic_name", topicName)
            intent.putExtra("from", fromSource)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.screen_material_upload

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        picPreview = findViewById<MaterialPicPreview>(R.id.material_pic_view)!!
        picPreview.setChangedListener(this)

        categoryChooseView = findViewById<CategoryChooseView>(R.id.category_choose_view)!!
        val topicContainer = findViewById<View>(R.id.topic_container)!!
        topicContainer.setOnClickListener(this)
        topicNameView = findViewById<TextView>(R.id.topic_name)!!
        confirmView = findViewById<TextView>(R.id.upload_confirm)!!
        confirmView.setOnClickListener(this)
        findViewById<ImageView>(R.id.title_bar_back)!!.setOnClickListener { finish() }

        // The button starts in its dark style with contentSatisfied false until the preview
        // reports pictures.
        updateConfirmButton(false)

        // Must run before the setFromSource calls, because it is what assigns fromSource.
        readIntentExtras()

        picPreview.setFromSource(fromSource)
        categoryChooseView.setFromSource(fromSource)

        homeKeyMonitor = HomeKeyWatcher(applicationContext)
        homeKeyMonitor?.setListener(this)

        MaterialStats.reportFromSourceEvent("material_upload_page", fromSource)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        DialogHelper.dismiss(uploadDialog)
        // Stops any upload still in progress, because its callbacks target this activity.
        MaterialUploader.getInstance().cancel()
    }

    override fun onClick(v: View?) {
        when {
            v != null && v.id == R.id.upload_confirm -> {
                val picCount = picPreview.getFinalPicList().size
                // The submit event is reported before validation, so rejected taps are counted
                // too.
                MaterialStats.reportMaterialUploadPage(fromSource, "submit", picCount, getClassifyOneId(), getTopicId())
                if (!contentSatisfied) {
                    ToastUtils.showToastAsync(this, resources.getString(R.string.mugc_upload_confirm_not_satisfy_content))
                } else {
                    if (AccountSession.isLoggedIn(AccountKeys.appContext())) {
                        startUpload()
                    } else {
                        // 登录完成之后继续提交
                        pendingAction = Runnable { startUpload() }
                        AccountLoginDialogActivity.startForResult(this, 8001, "material_upload")
                    }
                }
            }
            v != null && R.id.topic_container == v.id -> {
                MaterialStats.reportMaterialUploadPage(fromSource, "topic", null, null, null)
                startActivityForResult(Intent(this, TopicPickActivity::class.java), 8003)
            }
        }
    }

    override fun onAddRequested() {
        // Opens the configured chooser, passing the current list and a limit of 10; the result
        // returns as request 8002. If getConfig() returns null, nothing happens.
        MaterialUgcConfig.getConfig()?.launch(this, 8002, "material_upload_page", picPreview.getFinalPicList(), 10)
    }

    override fun onCountChanged(picCount: Int) {
        updateConfirmButton(picCount > 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // This branch checks the login state, not resultCode. Clearing pendingAction in both
            // branches stops a later login from submitting by itself.
            8001 -> {
                if (AccountSession.isLoggedIn(AccountKeys.appContext())) {
                    pendingAction?.run()
                } else {
                    ToastUtils.showToast(applicationContext, R.string.square_login_dialog_title)
                }
                pendingAction = null
            }
            8002 -> {
                // A null result leaves the current pictures unchanged; resultCode is not checked
                // here.
                data ?: return
                var picList = data.getStringArrayListExtra("chooser_result_picture_list")
                // Keeps only the first 10 entries, so a result of 12 paths becomes paths 0 to 9; a
                // null list is passed through unchanged.
                if (picList != null && picList.size > 10) {
                    picList = ArrayList(picList.subList(0, 10))
                }
                picPreview.setPicList(picList)
            }
            8003 -> {
                if (resultCode == Activity.RESULT_OK) {
                    selectedTopic = data?.getParcelableExtra("extra_selected_topic")
                    if (selectedTopic != null) {
                        // A topic with an empty name resets the intent values to -1. The getters
                        // then fall back to the category view's choice and to -1.
                        if (TextUtils.isEmpty(selectedTopic!!.topicName)) {
                            // 返回空topic时回显信息 范围值置为默认
                            topicNameView.text = resources.getString(R.string.mugc_upload_page_topic_hint_title)
                            selectedTopic = null
                            classifyOneId = -1L
                            classifyTwoId = -1L
                            topicId = -1L
                            topicName = null
                        } else {
                            topicNameView.text = selectedTopic!!.topicName
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns early when classify_one is negative. In that case the second-level id, topic id and
     * topic name are never read and stay null. For example, classify_one 800000 with topic_id 5
     * and name "a" selects category 800000 and shows "a".
     */
    private fun readIntentExtras() {
        if (intent == null) {
            return
        }
        fromSource = intent.getStringExtra("from")
        classifyOneId = intent.getLongExtra("classify_one", -1L)
        if (classifyOneId!! < 0L) {
            return
        }
        categoryChooseView.selectCategory(classifyOneId!!, false)
        classifyTwoId = intent.getLongExtra("classify_two", -1L)
        topicId = intent.getLongExtra("topic_id", -1L)
        topicName = intent.getStringExtra("topic_name")
        if (topicId!! >= 0L && !topicName.isNullOrBlank()) {
            topicNameView.text = topicName
        } else {
            return
        }
    }

    // 二级标签
    private fun updateScreenRatio(): Long {
        // Gives the second-level id: the picked topic's value if a topic is picked, otherwise the
        // intent's, with null becoming -1.
        return (if (selectedTopic != null) {
            selectedTopic!!.classifyTwoId
        } else {
            classifyTwoId
        }) ?: -1L
    }

    // 一级标签
    private fun getClassifyOneId(): Long {
        return when {
            // With no picked topic, or one whose first-level id is -1, the category view's choice
            // is used; otherwise the topic's own id is used.
            selectedTopic == null || selectedTopic!!.classifyOneId == -1L -> {
                categoryChooseView.getChooseType()
            }
            selectedTopic != null -> {
                // Reached only when a topic is picked and its first-level id is not -1; a null id
                // becomes -1.
                selectedTopic!!.classifyOneId ?: -1L
            }
            else -> {
                -1L
            }
        }
    }

    private fun getTopicId(): Long {
        // When a topic is picked, its id is used even if null, and it becomes -1. The intent's
        // topic id is used only when no topic is picked.
        return (if (selectedTopic != null) selectedTopic!!.topicId else topicId) ?: -1L
    }

    private fun getTopicName(): String? {
        // Falls back to the intent's name when no topic is picked or the picked topic's name is
        // null.
        return selectedTopic?.topicName ?: topicName
    }

    /**
     * Clears the failure tracking so each fresh start gives every file one retry. The old dialog
     * is dismissed before a new one is shown.
     */
    private fun startUpload() {
        uploadFailed = false
        failedIndexes.clear()
        DialogHelper.dismiss(uploadDialog)
        showUploadDialog()
        val picList = picPreview.getFinalPicList()
        totalCount = picList.size
        uploadedCount = 0
        // With no pictures, the progress text is left unset.
        if (totalCount > 0) {
            uploadDialog?.setProgressText("$uploadedCount/$totalCount")
        }
        val classifyOne = getClassifyOneId()
        val scRatio = updateScreenRatio()
        val topicId = getTopicId()
        val topicName = getTopicName()
        val ok = MaterialUploader.getInstance().startUpload(classifyOne, scRatio, topicId, topicName, picList, this@MaterialUploadActivity)
        // If the uploader refuses to start, no callbacks will follow, so the dialog is closed
        // here.
        if (!ok) {
            // 无法开始上传时提示失败
            ToastUtils.showToast(applicationContext, R.string.square_moment_upload_failed)
            DialogHelper.dismiss(uploadDialog)
        }
    }

    /**
     * A new dialog is created on each call; registering this activity routes its cancel, retry and
     * dismiss events here.
     */
    private fun showUploadDialog() {
        uploadDialog = UploadProgressDialog.create(this)
        DialogHelper.show(uploadDialog)
        uploadDialog!!.setOperationListener(this)
        uploadDialog!!.showUploading()
        MaterialStats.reportFromSourceEvent("community_upload_dialog", "material_upload")
    }

    /**
     * Changes only the look; the button stays clickable, and onClick checks contentSatisfied
     * instead.
     */
    private fun updateConfirmButton(satisfy: Boolean) {
        if (satisfy) {
            confirmView.background = resources.getDrawable(R.drawable.shape_bg_round_rect_yellow)
            confirmView.setTextColor(Color.BLACK)
        } else {
            confirmView.background = resources.getDrawable(R.drawable.shape_bg_round_rect_dark)
            confirmView.setTextColor(Color.WHITE)
        }
        contentSatisfied = satisfy
    }

    /**
     * Counts completions in any order, whatever the index: with 3 pictures the text goes 1/3, 2/3,
     * then 3/3.
     */
    override fun onFileDone(index: Int) {
        if (isFinishing || isDestroyed) {
            return
        }
        uploadedCount++
        if (totalCount > 0) {
            uploadDialog?.setProgressText("$uploadedCount/$totalCount")
        }
    }

    /**
     * Recent-apps is reported with the same "home" action as the home key, and only while the
     * dialog is showing.
     */
    override fun onRecentApps() {
        if (uploadDialog?.isShowing == true) {
            MaterialStats.reportCommunityUploadDialog(fromSource, "home", uploadedCount, totalCount)
        }
    }

    override fun onDismiss() {
        MaterialStats.reportCommunityUploadDialog(fromSource, "back", uploadedCount, totalCount)
    }

    override fun onHomeKey() {
        if (uploadDialog?.isShowing == true) {
            MaterialStats.reportCommunityUploadDialog(fromSource, "home", uploadedCount, totalCount)
        }
    }

    override fun onAllDone() {
        if (isFinishing || isDestroyed) {
            return
        }
        uploadDialog?.showSuccess()
        // 上传完成之后 关闭当前页
        handler.postDelayed({
            DialogHelper.dismiss(uploadDialog)
            finish()
        }, 800L)
    }

    /**
     * Tracks failures by file index. For example, if index 2 fails, the user retries, and index 2
     * fails again, uploadFailed becomes true.
     */
    override fun onFileFailed(index: Int, type: Int, reason: String?) {
        if (isFinishing || isDestroyed) {
            return
        }
        // 同一文件再次失败时不再提供重试
        if (failedIndexes.contains(index)) {
            uploadFailed = true
        }
        failedIndexes.add(index)
    }

    override fun onError(index: Int, reason: String?) {
        if (isFinishing || isDestroyed) {
            return
        }
        // Retry is offered only while the uploader reports itself available and no file has failed
        // twice. Otherwise the upload is abandoned.
        if (MaterialUploader.getInstance().isAvailable() && !uploadFailed) {
            uploadDialog?.showUploadFailedWithRetry()
        } else {
            ToastUtils.showToast(applicationContext, R.string.square_moment_upload_failed)
            DialogHelper.dismiss(uploadDialog)
            MaterialUploader.getInstance().cancel()
        }
    }

    override fun onCancel() {
        MaterialStats.reportCommunityUploadDialog(fromSource, "cancel", uploadedCount, totalCount)
        DialogHelper.dismiss(uploadDialog)
        MaterialUploader.getInstance().cancel()
    }

    /**
     * Unlike startUpload, this keeps the counters and failedIndexes, so a file that fails again
     * after this retry sets uploadFailed.
     */
    override fun onRetry() {
        uploadDialog?.showUploading()
        MaterialUploader.getInstance().recordProgress()
    }

}
