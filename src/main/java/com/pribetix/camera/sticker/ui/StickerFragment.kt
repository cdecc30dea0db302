/*
 * Runs a sticker editing screen. A background bitmap is drawn in a GL texture view that is fitted
 * into a preview area, a StickerView2 overlay sits on top to take gestures, and a draggable bottom
 * panel holds category tabs in a ViewPager. The presenter pushes results back through the
 * StickerListView callbacks: preview bitmap, categories, topics, download progress and result
 * codes. Store events go on to a StickerDownloadDispatcher, and user actions from each tab return
 * to the presenter through TabResourceRequest. The required order is: presenter assigned through
 * accept, then onActivityCreated builds the views, and only then does the presenter start. Saving
 * captures the GL frame and finishes the activity once the result arrives.
 */
package com.pribetix.camera.sticker.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.apollo.downloadlibrary.DownloadInfo
import com.pribetix.camera.sticker.R
import com.pribetix.camera.sticker.StickerListPresenter
import com.pribetix.camera.sticker.StickerListView
import com.pribetix.camera.sticker.StickerManager
import com.pribetix.camera.sticker.gesture.StickerResultCode
import com.pribetix.camera.sticker.gesture.StickerSizeUtils
import com.pribetix.camera.sticker.gesture.StickerTouchListener
import com.pribetix.camera.sticker.presenter.StickerPresenter
import com.pribetix.camera.sticker.repository.StickerRepository
import com.pribetix.camera.sticker.usecase.DownloadStickerUseCase
import com.pribetix.camera.sticker.usecase.GetCategoriesUseCase
import com.pribetix.camera.sticker.usecase.GetStickersUseCase
import com.pribetix.camera.sticker.usecase.GetWordStickersUseCase
import com.pribetix.camera.sticker.view.StickerView2
import com.pribetix.coregraphics.geometry.Matrix2D
import com.pribetix.coregraphics.geometry.Point2
import com.pribetix.coregraphics.render.BitmapEntity
import com.pribetix.coregraphics.render.BlendMode
import com.pribetix.coregraphics.render.GlHelper
import com.pribetix.coregraphics.render.GlRenderer
import com.pribetix.coregraphics.textureview.GlTextureView
import com.fennomex.camera.base.core.Startable
import com.fennomex.camera.common.util.CommonUtils
import com.fennomex.camera.lite.ad.AdManager
import com.fennomex.camera.lite.ad.AdPolicy
import com.fennomex.camera.lite.ad.widget.AdDialogFragment
import com.fennomex.camera.lite.credit.CreditManager2
import com.fennomex.camera.lite.credit.member.MemberManager
import com.fennomex.camera.lite.credit.ui.widget.CoinsAmountView
import com.fennomex.camera.lite.model.ImagePathHolder
import com.fennomex.camera.lite.store.StickerDownloadDispatcher
import com.fennomex.camera.lite.store.adapter.StickerCategoryTab
import com.fennomex.camera.lite.store.adapter.StorePagerAdapter
import com.fennomex.camera.lite.store.callback.StoreRequestCallback
import com.fennomex.camera.lite.store.fragment.TabResourceFragment
import com.fennomex.camera.lite.store.material.CategoryInfo
import com.fennomex.camera.lite.store.sticker.model.StickerInfo
import com.fennomex.camera.lite.store.sticker.model.StickerType
import com.fennomex.camera.lite.store.sticker.model.TopicInfo
import com.fennomex.camera.lite.store.view.DragFrameLayout
import com.fennomex.camera.lite.store.view.DragTabLayout
import com.fennomex.camera.lite.utils.ThrottleUtils
import com.fennomex.camera.lite.utils.ToastUtils
import com.fennomex.camera.lite.widget.ExceptionLayout

import kotlin.math.max
import kotlin.math.min

/**
 * Acts as the presenter's view and as the click handler for the back, done and top-flag views. It
 * also reacts to state changes of the drag panel and to the retry action of the exception layout.
 */
class StickerFragment : Fragment(), StickerListView, View.OnClickListener,
    DragFrameLayout.OnStateChangeListener, ExceptionLayout.ReloadOnclickListener {

    /**
     * Assigned only in accept. Any read before that throws UninitializedPropertyAccessException,
     * and this includes onActivityCreated, onClick and every callback that reads
     * presenter.stickerPath.
     */
    private lateinit var presenter: StickerListPresenter
    /**
     * Both are created in initGlTextureView2, which runs from onActivityCreated. onResume, onPause
     * and onDestroy assume that has already happened.
     */
    private lateinit var glTextureView: GlTextureView
    private lateinit var glRenderer: GlRenderer

    /**
     * Set when the overlay is first created in showPreview. Until then onScrollProgress's safe
     * call makes the translation a no-op.
     */
    private var surfaceContainer: FrameLayout? = null
    private var transformView: StickerView2? = null
    /**
     * Height of the top flag view as read at the end of initViews. applyPageOffset uses it as the
     * smallest preview height.
     */
    private var topFlagHeight: Int = 0
    /**
     * Bitmap size multiplied by the fit scale, truncated to whole pixels. This is the on-screen
     * size of the preview and of the gesture overlay.
     */
    private var scaledWidth: Int = 0
    private var scaledHeight: Int = 0
    private var gestureManager: StickerTouchListener? = null
    /**
     * Size of preview_container, captured when the preview bitmap arrives. containerHeight -
     * scaledHeight is the free space that drag offsets are measured against.
     */
    private var containerWidth: Int = 0
    private var containerHeight: Int = 0
    private var bitmapWidth: Float = 0f
    private var bitmapHeight: Float = 0f
    /**
     * Changed only through the companion's setReady. While it is false, the done button shows a
     * loading toast instead of saving, and isReady reports it to the presenter.
     */
    private var bitmapReady: Boolean = false
    /**
     * Center, in texture view pixels, where the next sticker is placed. A zero value means the
     * center has not been computed yet.
     */
    private var offsetX = 0f
    private var offsetY = 0f
    /**
     * Cached size of glTextureView, used to tell when stepped sticker positions run past its edge.
     */
    private var viewWidth = 0f
    private var viewHeight = 0f

    /**
     * Fit factor from bitmap pixels to screen pixels. It stays 1 until showPreview sizes the
     * views, and it is the upper bound for the texture view's scale in applyPageOffset.
     */
    private var scale = 1f
    /**
     * Built in showCategories. Topic, sticker, progress and result callbacks that arrive before
     * that are dropped by the safe calls.
     */
    private var stickerStore: StickerDownloadDispatcher? = null
    /**
     * Supplied from outside through setPopupWindow. It is dismissed in onResume when a
     * subscription is available, and in onDestroy.
     */
    private var popupWindow: PopupWindow? = null

    companion object {
        private const val TAG = "StickerFragment"
        private val DEBUG = StickerManager.DEBUG
        /**
         * 150 dp converted to pixels once, when the companion is first used. The !! throws if
         * StickerManager has no context at that moment.
         */
        val textStickerSize = CommonUtils.dpToPx(StickerManager.context!!, 150f)
        val imageStickerSize = CommonUtils.dpToPx(StickerManager.context!!, 150f)
        @JvmStatic
        fun isDebug() = DEBUG

        // Read and set by the listeners and actions of this package (Java classes).
        @JvmStatic
        fun getPresenter(fragment: StickerFragment): StickerListPresenter = fragment.presenter

        @JvmStatic
        fun getGlTextureView(fragment: StickerFragment): GlTextureView = fragment.glTextureView

        @JvmStatic
        fun getScale(fragment: StickerFragment): Float = fragment.scale

        @JvmStatic
        fun setReady(fragment: StickerFragment, ready: Boolean) {
            fragment.bitmapReady = ready
        }

        @JvmStatic
        fun setPopupWindow(fragment: StickerFragment, popup: PopupWindow?) {
            fragment.popupWindow = popup
        }

        /**
         * Resets the placement point, so the next sticker added by showStickerPreview starts again
         * near the center.
         */
        @JvmStatic
        fun refreshOffsets(fragment: StickerFragment) {
            fragment.updateCenterOffset()
        }
    }

    /**
     * The view with this id in the fragment's view, or null before the view exists.
     */
    fun getCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * Created by showSavingDialog. showImage and showError dismiss it when the save result comes
     * back.
     */
    private var savingDialog: AdDialogFragment? = null

    /**
     * Registered only when credits are member credits, and kept so that onDestroy can unregister
     * the same instance.
     */
    private var creditChangeListener: CreditManager2.CreditChangeListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter instance is not kept here. `presenter` is assigned only through
        // setPresenter, so that must happen before onActivityCreated, or the lateinit access
        // throws.
        // The Java class's static Companion field, typed so Kotlin reads it as a value.
        val repositories: StickerRepository.Companion = StickerRepository.Companion
        // The constructed presenter is not stored here. It reaches this fragment only if its own
        // code hands itself to accept, and the lateinit field depends on that. All four use cases
        // share the same repository instance.
        StickerPresenter(
            this ,
            GetCategoriesUseCase(repositories.instance),
            GetStickersUseCase(repositories.instance),
            GetWordStickersUseCase(repositories.instance),
            DownloadStickerUseCase(repositories.instance)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_sticker_layout, container, false)
    }

    /**
     * The back, done and top-flag clicks all route to onClick. Each !! throws if the inflated
     * layout lacks that id.
     */
    private fun bindClickListeners() {
        requireView().findViewById<ImageView>(R.id.back_button)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.done_button)!!.setOnClickListener(this)
        requireView().findViewById<View>(R.id.view_top_flag)!!.setOnClickListener(this)
        requireView().findViewById<DragFrameLayout>(R.id.drag_layout)!!.setOnStateChangeListener(this)
        requireView().findViewById<ExceptionLayout>(R.id.exception_layout)!!.setReloadOnclickListener(this)
    }

    /**
     * Dragging stays disabled until showCategories enables it, so the panel cannot move while
     * categories are still loading.
     */
    private fun initDragLayout() {
        val dragLayout: DragFrameLayout = requireView().findViewById(R.id.drag_layout)!!
        dragLayout.setDragEnable(false)
        var placeHolderView: View = requireView().findViewById(R.id.placeholder_view)!!
        placeHolderView.viewTreeObserver.addOnGlobalLayoutListener(DragLayoutListener(this))
    }

    /**
     * Requests an OpenGL ES 2 context with 8-bit RGBA, a 16-bit depth buffer and an 8-bit stencil
     * buffer, rendering continuously. Under GLSurfaceView's contract, the client version and
     * config chooser must be set before setRenderer and the render mode after it.
     * preserveEGLContextOnPause asks for the context to be kept across onPause.
     */
    private fun initGlTextureView2() {
        if (DEBUG) Log.d(TAG, "initGlTextureView() called")

        glRenderer = GlRenderer()

        glTextureView = requireView().findViewById(R.id.gl_surface_view)!!

        glTextureView.setEGLContextClientVersion(2)
        glTextureView.setEGLConfigChooser(8, 8, 8, 8, 16, 8)
        glTextureView.setRenderer(glRenderer)
        glTextureView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY)
        glTextureView.preserveEGLContextOnPause = true
    }


    /**
     * Does nothing unless credits are member credits. Otherwise it shows the current amount, opens
     * the reward flow on tap, and keeps the amount updated through a registered listener.
     */
    private fun initCoinsView() {

        if (!CreditManager2.isMemberCredit()) {
            return
        }

        val mCoinsView: CoinsAmountView = requireView().findViewById(R.id.coins_amount_view)!!
        mCoinsView.visibility = View.VISIBLE
        mCoinsView.setCoinsAmount(CreditManager2.getCreditAmount())
        mCoinsView.setOnClickListener(RewardClickListener(this))

        creditChangeListener= CreditChangeHandler(mCoinsView)
        CreditManager2.addCreditChangeListener(creditChangeListener!!)

    }

    /**
     * Click binding, the drag panel and the GL view must all exist before onActivityCreated starts
     * the presenter, because its callbacks use them.
     */
    private fun initViews() {

        bindClickListeners()
        initDragLayout()
        initGlTextureView2()
        initCoinsView()

        // Read during onActivityCreated, so the value is whatever height the view has at that
        // point.
        topFlagHeight = requireView().findViewById<View>(R.id.view_top_flag)!!.height
    }


    /**
     * Example: with containerHeight 1600 and scaledHeight 1200 there are 400 px free. An offset of
     * 300 moves the preview up by 150, an offset of 600 is capped at 400 and moves it up by 200,
     * and a negative offset gives 0.
     */
    override fun onScrollProgress(state: Int, offset: Float, percent: Int) {
        if (DEBUG) Log.d(TAG, "offset:$offset  percent:$percent")

        if (!isAdded) return
        // Shift the preview up by half of the drag offset, limited to the free space below it
        surfaceContainer?.translationY =
            -max(min(offset, (containerHeight - scaledHeight).toFloat()), 0f) / 2

        applyPageOffset(offset)
    }



    override fun onClick(v: View?) {

        // Taps that come too close together are dropped before any handling. v!! throws if called
        // with null.
        if (!ThrottleUtils.shouldAcceptTap()) return

        when (v!!.id) {
            R.id.back_button -> {
                // finish only schedules the activity to close, so the analytics event and the ad
                // check below still run.
                activity?.finish()
                val pageName: String = presenter.stickerPath
                if (StickerPresenter.DEBUG) {
                    Log.d(
                        "STICKER_XAL_LOG",
                        "Click 打点：pageName = $pageName, type = return_btn"
                    )
                }
                val extras: Bundle = Bundle()
                extras.putString("type_s", "return_btn")
                StickerManager.INSTANCE.watcher.logEventWithParams(pageName, extras)
                // Presenter status 4 and status 5 each check the gallery-page scene with their own
                // ad id before showing a cached interstitial. Any other status shows no ad.
                when (presenter.status) {
                    4 -> {
                        if (AdPolicy.shouldShow(
                                AdPolicy.InterstitialAdScene.FUNCTION_PAGE_GALLERY,
                                32
                            )
                        ) {
                            AdManager.getInstance(activity)
                                .showCachedAd(32)
                        }
                    }

                    5 -> {
                        if (AdPolicy.shouldShow(
                                AdPolicy.InterstitialAdScene.FUNCTION_PAGE_GALLERY,
                                38
                            )
                        ) {
                            AdManager.getInstance(activity).showCachedAd(
                                38
                            )
                        }
                    }

                    else -> {}
                }
            }

            R.id.done_button -> {
                onDoneClick()

            }

            // Tapping the top flag expands the drag panel.
            R.id.view_top_flag -> {
                val dragView: DragFrameLayout? = view?.findViewById(R.id.drag_layout)
                dragView?.expand()
            }
        }
    }

    /**
     * Adds a new StickerView2, sized to the scaled preview and carrying the fit scale, to
     * surface_container. It must run after scaleViewToFitContainer2 has set scaledWidth,
     * scaledHeight and scale.
     */
    private fun createTransformView2(): StickerView2 {

        if (DEBUG) Log.d(TAG, "createTransformView() called")
        surfaceContainer = requireView().findViewById(R.id.surface_container)

        val params = FrameLayout.LayoutParams(scaledWidth, scaledHeight)

        transformView = StickerView2(this.context!!, null, scale)

        surfaceContainer!!.addView(transformView, params)

        return transformView!!

    }

    /**
     * Ties the texture view, the renderer and a fresh overlay together in one
     * StickerTouchListener, and passes its events to StickerManagerListener for this fragment.
     */
    private fun initGestureManager2() {

        if (DEBUG) Log.d(TAG, "initGestureManager() called")

        gestureManager = StickerTouchListener(glTextureView, glRenderer, createTransformView2())
        gestureManager?.setListener(StickerManagerListener(this@StickerFragment))

    }

    /**
     * Example: a 2000x1500 bitmap in a 1080x1600 container gives widthScale 0.54 and heightScale
     * about 1.07. The smaller one, 0.54, yields a 1080x810 centered surface container. The texture
     * view itself is laid out at the full 2000x1500 bitmap size at the start edge, and is shrunk
     * to screen size by scaleX and scaleY in applyPageOffset.
     */
    private fun scaleViewToFitContainer2(targetView: View, containerView: View, bitmap: Bitmap) {

        if (DEBUG) Log.d(TAG, "scaleViewToFitContainer() called")

        bitmapWidth = bitmap.width.toFloat()
        bitmapHeight = bitmap.height.toFloat()
        containerWidth = containerView.width
        containerHeight = containerView.height

        val widthScale = containerWidth / bitmapWidth
        val heightScale = containerHeight / bitmapHeight

        val minScale = kotlin.math.min(widthScale, heightScale)

        scaledWidth = (bitmapWidth * minScale).toInt()
        scaledHeight = (bitmapHeight * minScale).toInt()

        if (DEBUG) {
            Log.d(TAG, "width = $scaledWidth")
            Log.d(TAG, "height = $scaledHeight")
        }

        val params = targetView.layoutParams as FrameLayout.LayoutParams
        params.width = scaledWidth
        params.height = scaledHeight
        params.gravity = Gravity.CENTER
        targetView.layoutParams = params

        if (DEBUG) {

            Log.d(TAG, "container width = ${targetView.width}")
            Log.d(TAG, "container height = ${targetView.height}")

        }

        val glParams = glTextureView.layoutParams as FrameLayout.LayoutParams
        glParams.width = bitmapWidth.toInt()
        glParams.height = bitmapHeight.toInt()
        glParams.gravity = Gravity.START
        glTextureView.layoutParams = glParams

        scale = minScale

        // TextureLayoutListener is registered here, so it runs on layout passes after the texture
        // view has been resized.
        glTextureView.viewTreeObserver.addOnGlobalLayoutListener(TextureLayoutListener(this))

    }

    /**
     * A drag within the free space below the preview leaves the scale alone; only the part beyond
     * it shrinks the preview. Example: free space 400, offset 700 and bitmapHeight 1500 give rate
     * 0.2. With scale 0.54 and topFlagHeight 150, pt is min(0.54, max(0.1, 0.34)) = 0.34, and
     * translationX is 0.2 × 2000 / 2 = 200.
     */
    private fun applyPageOffset(offset: Float) {

        val orientation = containerHeight - scaledHeight

        val rate = max(offset - orientation, 0f) / bitmapHeight

        // The scale never exceeds the fitted `scale`. Its lower bound is the scale at which the
        // preview is topFlagHeight pixels tall.
        val pt = min(scale, max(topFlagHeight / bitmapHeight, scale - rate))

        glTextureView.translationX = rate * bitmapWidth / 2

        glTextureView.scaleX = pt
        glTextureView.scaleY = pt

    }

    /**
     * Stops the coin counter animations while the view still exists.
     */
    override fun onDestroyView() {
        view?.findViewById<CoinsAmountView>(R.id.coins_amount_view)?.cancelAnimations()
        super.onDestroyView()
    }

    /**
     * Releases the renderer's state, unregisters the credit listener added in initCoinsView, and
     * closes the popup if it is showing.
     */
    override fun onDestroy() {
        super.onDestroy()
        glRenderer.reset()
        creditChangeListener?.let {
            CreditManager2.removeCreditChangeListener(it)
        }

        val mCoinsView: CoinsAmountView? = view?.findViewById(R.id.coins_amount_view)

        mCoinsView?.cancelAnimations()

        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
        }
    }

    private fun startPresenter() {
        presenter.start()
    }

    override fun showLoading() {
        requireView().findViewById<ExceptionLayout>(R.id.exception_layout)!!.setLayoutState(ExceptionLayout.State.LOADING)
    }

    /**
     * Returns the app cache directory path. It throws if the fragment has no context.
     */
    override fun getCategoryId(): String {
        return context!!.cacheDir.path
    }

    /**
     * Ignored once the activity is gone or finishing. Otherwise it closes the saving dialog,
     * finishes the activity and hands both saved paths to the builder's share callback, which is
     * skipped if the builder or callback is null. It then applies the same status 4 and status 5
     * ad check as the back button, for the save scene.
     */
    override fun showImage(pathHolder: ImagePathHolder, fromSource: String) {
        val activity = activity
        if (activity == null || activity.isFinishing) return
        savingDialog?.dismiss()

        activity.finish()

        StickerManager.INSTANCE.builder?.callback?.share(activity,
                            pathHolder.imagePath,
                            pathHolder.noMarkerImagePath,
                            fromSource)

        when (presenter.status) {
            4 -> {
                if (AdPolicy.shouldShow(
                        AdPolicy.InterstitialAdScene.SAVE_BUTTON_OVER,
                        32
                    )
                ) {
                    AdManager.getInstance(activity)
                        .showCachedAd(32)
                }
            }

            5 -> {
                if (AdPolicy.shouldShow(
                        AdPolicy.InterstitialAdScene.SAVE_BUTTON_OVER,
                        38
                    )
                ) {
                    AdManager.getInstance(activity)
                        .showCachedAd(38)
                }
            }

            else -> {}
        }


    }

    /**
     * Closes the saving dialog, returns RESULT_OK with the path under "file_path", and finishes
     * the activity.
     */
    override fun showError(filePath: String) {
        val activity = activity
        if (activity == null || activity.isFinishing) return
        savingDialog?.dismiss()
        this.activity?.setResult(Activity.RESULT_OK,
            Intent().putExtra("file_path", filePath)
        )
        this.activity?.finish()
    }

    override fun isActive(): Boolean {
        return isAdded
    }

    override fun isReady(): Boolean {
        return bitmapReady
    }

    /**
     * Throws ClassCastException if given a Startable that is not a StickerListPresenter.
     */
    override fun accept(presenter: Startable) {
        this.presenter = presenter as StickerListPresenter
    }

    /**
     * A null bitmap is ignored. Sizing must come before initGestureManager2, because the overlay
     * reads scaledWidth, scaledHeight and scale. The renderer then loads the bitmap with
     * ResetStickerAction as its completion action, and the container is made visible.
     */
    override fun showPreview(bitmap: Bitmap?) {

        if (!isAdded) return

        if (bitmap != null) {
            if (DEBUG) Log.d(
                TAG,
                "setBackground() called width = ${bitmap.width}, height = ${bitmap.height}"
            )
            val container = requireView().findViewById<FrameLayout>(R.id.surface_container)!!
            val parent = requireView().findViewById<FrameLayout>(R.id.preview_container)!!

            scaleViewToFitContainer2(container, parent, bitmap)
            initGestureManager2()
            glRenderer.loadBitmap(bitmap, null, null, ResetStickerAction(this@StickerFragment))

            requireView().findViewById<FrameLayout>(R.id.surface_container)!!.visibility = View.VISIBLE
        }

    }

    /**
     * Returns the size stored by saveMaxBackgroundSize. It falls back to GlHelper.getMaxSize()
     * when nothing is stored or the fragment has no activity.
     */
    override fun getStickerCount(): Int {

        var spf : SharedPreferences? = this.activity?.getPreferences(Context.MODE_PRIVATE)

        return spf?.getInt("sp_max_bg_size", GlHelper.getMaxSize()) ?: GlHelper.getMaxSize()

    }



    /**
     * The dialog is shown before captureFrame, so it is already up when SaveBitmapAction reports.
     * The sticker name is added to the event only when the presenter has one. The max size is
     * stored after each save.
     */
    private fun onDoneClick() {
        if (!bitmapReady) {
            ToastUtils.showToast(this.context, R.string.grid_image_loading)
            return
        }

        val msg = resources.getString(R.string.saving_photo)
        showSavingDialog(msg)
        glRenderer.captureFrame(SaveBitmapAction(this@StickerFragment))

        val pageName: String = presenter.stickerPath
        val extras: Bundle = Bundle()
        extras.putString("type_s", "save_btn")
        var stickerName : String? = presenter.stickerName
        stickerName?.let {
            extras.putString("text_s", it)
        }

        StickerManager.INSTANCE.watcher.logEventWithParams(pageName, extras)

        if (StickerPresenter.DEBUG) {
            Log.d(
                "STICKER_XAL_LOG",
                "Click 打点：pageName = $pageName, type = return_btn, backgroundId = $stickerName"
            )
        }

        saveMaxBackgroundSize()
    }

    private fun saveMaxBackgroundSize() {
        this.activity?.getPreferences(Context.MODE_PRIVATE)?.edit()?.putInt("sp_max_bg_size", GlHelper.getMaxSize())?.apply()
    }

    /**
     * When there is no activity, transaction!! throws and the exception is caught. savingDialog is
     * still assigned, so a later dismiss targets a dialog that was never shown.
     */
    private fun showSavingDialog(msg: String) {
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        savingDialog = AdDialogFragment.newInstance(msg, false)
        try {
            savingDialog?.show(transaction!!, "savingdialog")
            savingDialog?.showLoading()
        } catch (e: Exception) {
            if (DEBUG) e.printStackTrace()
        }
    }


    /**
     * initViews must run before presenter.onCreate and start, because presenter callbacks touch
     * the views and glRenderer.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {

        if (DEBUG) Log.d("Robin", "onActivityCreated() called")

        super.onActivityCreated(savedInstanceState)

        initViews()

        presenter.onCreate(arguments)
        startPresenter()
        requireView().findViewById<FrameLayout>(R.id.bottom_layout)!!.viewTreeObserver
            .addOnGlobalLayoutListener(BottomLayoutListener(this@StickerFragment))
    }


    override fun onResume() {
        super.onResume()
        if (DEBUG) Log.d(TAG, "onResume() called")
        // Resumes the texture view's GL thread; onPause pauses it.
        glTextureView.onResume()

        CreditManager2.showCreditEntry()

        // With a subscription available, the coin counter is hidden and any open popup is
        // dismissed.
        if (MemberManager.INSTANCE.isSubscriptionAvailable) {
            val mCoinsView: CoinsAmountView? = view?.findViewById(R.id.coins_amount_view)
            mCoinsView?.visibility = View.GONE
            if (popupWindow != null && popupWindow!!.isShowing) {
                popupWindow!!.dismiss()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        glTextureView.onPause()
    }

    /**
     * State 0 shows the top flag and hides the overlay. State 1 hides the top flag, refreshes the
     * pager's fragments and shows the overlay. State 2 only hides the overlay. Any other state
     * changes nothing.
     */
    override fun onStateChanged(state: Int) {

        if (DEBUG) Log.d(TAG, "onStateChange:$state")

        if (!isAdded) return
        when (state) {
            0 -> {
                requireView().findViewById<View>(R.id.view_top_flag)!!.visibility = View.VISIBLE
                if (transformView?.visibility == View.VISIBLE) {
                    transformView?.visibility = View.INVISIBLE
                }
            }
            1 -> {
                requireView().findViewById<View>(R.id.view_top_flag)!!.visibility = View.GONE

                val adapter = requireView().findViewById<ViewPager>(R.id.viewpager)!!.adapter
                if (adapter is StorePagerAdapter) {
                    adapter.refreshFragments()
                }

                if (transformView?.visibility != View.VISIBLE) {
                    transformView?.visibility = View.VISIBLE
                }
            }
            2 -> {
                if (transformView?.visibility == View.VISIBLE) {
                    transformView?.visibility = View.INVISIBLE
                }
            }
            else -> {
            }
        }
    }

    /**
     * Enables dragging and switches the exception layout to its data state. It then builds one tab
     * page per category, in list order, and wires them to a new dispatcher.
     */
    override fun showCategories(stickerCategoriesList: List<CategoryInfo>, isWaitForNet: Boolean) {

        if (DEBUG) Log.d(TAG, "stickerCategoriesList:" + stickerCategoriesList + " isWaitForNet:" + isWaitForNet)

        requireView().findViewById<DragFrameLayout>(R.id.drag_layout)!!.setDragEnable(true)
        requireView().findViewById<ExceptionLayout>(R.id.exception_layout)!!
            .setLayoutState(ExceptionLayout.State.DATA)

        val fragmentList = ArrayList<TabResourceFragment>()

        val requestMap = HashMap<Int, StickerCategoryTab>()

        stickerCategoriesList.forEach {
            val categoryFragment = TabResourceFragment()
            val categoryTab = StickerCategoryTab(it.classifyIdValue, it.classifyName, false)
            categoryTab.setRequest(TabResourceRequest())
            categoryTab.setPageName(presenter.stickerPath)
            categoryFragment.setAdapter(categoryTab)

            // Keyed by category id. A repeated id replaces the earlier tab in the map, while both
            // pages stay in fragmentList.
            requestMap[it.classifyIdValue] = categoryTab
            val bundle = Bundle()

            bundle.putInt("classify_id", it.classifyIdValue)
            bundle.putString("classify_name", it.classifyName)
            // Throws ClassCastException if the presenter is some other StickerListPresenter.
            bundle.putInt("classify_type", (presenter as StickerPresenter).pageTypeCode)
            categoryFragment.arguments = bundle
            fragmentList.add(categoryFragment)

            // One tab is added per category, so tab i matches stickerCategoriesList[i] in the loop
            // below.
            requireView().findViewById<DragTabLayout>(R.id.tablayout)!!
                .addTab(requireView().findViewById<DragTabLayout>(R.id.tablayout)!!.newTab())
        }

       requireView().findViewById<DragTabLayout>(R.id.tablayout)!!.setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewpager)!!, false)

        val pagerAdapter = StorePagerAdapter(fragmentList, childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.viewpager)!!.adapter = pagerAdapter
        // Keeps one page on each side of the current page alive.
        requireView().findViewById<ViewPager>(R.id.viewpager)!!.offscreenPageLimit = 1

        // Replaces any earlier dispatcher, so a second showCategories drops the first request map.
        stickerStore = StickerDownloadDispatcher(requestMap)

        // A single category hides the tab bar entirely. Otherwise each tab gets a custom title
        // view.
        if (stickerCategoriesList.size == 1) {

            requireView().findViewById<DragTabLayout>(R.id.tablayout)!!.visibility = View.GONE
        } else {

            for (i in 0 until stickerCategoriesList.size) {
                val tvItem = LayoutInflater.from(context).inflate(
                        R.layout.view_tab_item_layout, requireView().findViewById(R.id.tablayout), false
                ).findViewById<TextView>(R.id.tv_tab_item_title)!!
                tvItem.text = stickerCategoriesList[i].classifyName

                requireView().findViewById<DragTabLayout>(R.id.tablayout)!!.getTabAt(i)!!.customView = tvItem
            }
        }
    }

    /**
     * This and the next four callbacks forward to the dispatcher by category id, and do nothing
     * before showCategories has created it.
     */
    override fun showTopics(categoryId: Int, stickerTopicsList: List<TopicInfo>, isWaitForNet: Boolean) {
        if (DEBUG) Log.d(TAG,"showStickers  categoryId:" + categoryId + "  stickerTopicsList:" + stickerTopicsList + "isWaitForNet:" + isWaitForNet)
        stickerStore?.onTopicsLoaded(categoryId, stickerTopicsList, isWaitForNet)
    }

    override fun showStickers(categoryId: Int, stickersList: List<StickerInfo>, isWaitForNet: Boolean) {
        if (DEBUG) Log.d(TAG, "showWordStickers  categoryId:" + categoryId + "  stickersList:" + stickersList + "isWaitForNet:" + isWaitForNet)
        stickerStore?.onWordicsLoaded(categoryId, stickersList, isWaitForNet)
    }

    override fun updateProgress(categoryId: Int, stickerId: String, progress: Int) {
        if (DEBUG) Log.d(TAG, "updateStickerDownloadProgress categoryId:" + categoryId + "  stickerId:" + stickerId
                                + "  progress:" + progress)
        stickerStore?.onProgress(categoryId, stickerId, progress)
    }

    override fun showDownloadError(categoryId: Int, stickerId: String, downloadInfo: DownloadInfo) {
        if (DEBUG) Log.d(TAG,"onStickerDownloadedError categoryId:" + categoryId + "  stickerId:" + stickerId)
        stickerStore?.onError(categoryId, stickerId, downloadInfo)
    }

    override fun showDownloaded(categoryId: Int, stickerId: String, filePath: String) {
        if (DEBUG) Log.d(TAG, "onStickerDownloadedSuccess categoryId:" + categoryId + "  stickerId:" + stickerId)
        stickerStore?.onFileReady(categoryId, stickerId, filePath)
    }

    /**
     * With a category id, the code goes to that category's dispatcher entry. Without one, it sets
     * the whole-screen exception state. NONE_DATA maps to onDownloadStarted or EMPTY, NO_NETWORK
     * to onDownloadCompleted or NO_NET, and REQUEST_ERROR to onDownloadPaused or ERROR.
     * USAGE_LIMIT_REACHED always shows a toast.
     */
    override fun showResult(errorCode: StickerResultCode, categoryId: Int?) {
        if (DEBUG) Log.d(TAG, "errorCode:$errorCode")
        when (errorCode) {

            StickerResultCode.NONE_DATA -> {
                if (categoryId != null) {
                    stickerStore?.onDownloadStarted(categoryId)
                } else {
                    requireView().findViewById<ExceptionLayout>(
                        R.id.exception_layout)!!.setLayoutState(ExceptionLayout.State.EMPTY)
                }
            }

            StickerResultCode.NO_NETWORK -> {
                if (categoryId != null) {
                    stickerStore?.onDownloadCompleted(categoryId)
                } else {
                    requireView().findViewById<ExceptionLayout>(
                        R.id.exception_layout)!!.setLayoutState(ExceptionLayout.State.NO_NET)
                }

            }

            StickerResultCode.USAGE_LIMIT_REACHED -> ToastUtils.showToast(context, R.string.already_reached_limit)

            StickerResultCode.REQUEST_ERROR -> {
                if (categoryId != null) {
                    stickerStore?.onDownloadPaused(categoryId)
                } else {
                    requireView().findViewById<ExceptionLayout>(
                        R.id.exception_layout)!!.setLayoutState(ExceptionLayout.State.ERROR)
                }
            }

            // SUCCESS is not expected here. Debug builds throw on it, and other builds ignore it.
            StickerResultCode.SUCCESS -> {
                if (DEBUG) {
                    throw RuntimeException("Wrong error code!")
                }
            }

            else -> {
            }
        }

    }


    /**
     * Called from the exception layout's retry action; restarts loading from the beginning.
     */
    override fun onReload() {
        presenter.start()
    }

    /**
     * Wraps the sticker bitmap as a scene entity and adds it to the scene. A missing bitmap or a
     * detached fragment adds nothing. The entity is selected so that the next gestures act on it.
     */
    override fun showStickerPreview(stickerInfo: StickerInfo, bitmap: Bitmap?) {
        if (!isAdded || bitmap == null) return
        val entity = BitmapEntity(bitmap)
        try {
            // The numeric sticker id becomes the z order. A non-numeric id keeps the default order
            // in release builds and throws in debug builds.
            entity.setZOrder(stickerInfo.stickerId.toInt())
        } catch (e: Exception) {
            if (DEBUG) throw NumberFormatException(stickerInfo.stickerId)
        }
        when(stickerInfo.stickerType) {
            // MUSCLE stickers multiply with the photo; every other type uses alpha blending.
            StickerType.MUSCLE -> entity.setBlendMode(BlendMode.MULTIPLY)
            else ->  entity.setBlendMode(BlendMode.ALPHA)
        }
        val stickerScale = calculateStickerScale(stickerInfo)
        entity.attachTo(Matrix2D.scale(stickerScale, stickerScale))
        entity.center = computeStickerCenter(entity)
        glRenderer.scene.addEntity(entity)
        gestureManager?.selectEntity(entity)
    }

    /**
     * Finds the scale that fits the sticker's longer side to 150 dp on screen. Example: with scale
     * 0.54 and 450 px targets, intrinsicSize is about 833 bitmap px. A 1000x500 image gives tw
     * 0.833 and th 1.667, so it returns 0.833, which shows as 450x225 on screen.
     */
    private fun calculateStickerScale(stickerInfo: StickerInfo): Float {
        val isText = stickerInfo.stickerType == StickerType.TEXT
        val targetSize = if (isText) textStickerSize else imageStickerSize
        val intrinsicSize = targetSize * (1f / scale)
        val originalWidthAndHeight = StickerSizeUtils.getSize(stickerInfo.filePath)
        val tw = intrinsicSize / originalWidthAndHeight[0]
        val th = intrinsicSize / originalWidthAndHeight[1]
        return min(tw, th)
    }

    /**
     * The first sticker goes to the view center. Each later one steps 60 px right and down, and
     * restarts near the center when a fifth of its bounds would pass the right or bottom edge.
     * Example: in a 2000x1500 view, stickers land at (1000,750), (1060,810), and so on.
     */
    private fun computeStickerCenter(entity: BitmapEntity): Point2 {

        if (offsetX == 0f || offsetY == 0f) {
            viewWidth = glTextureView.width.toFloat()
            viewHeight = glTextureView.height.toFloat()
            offsetX = viewWidth / 2
            offsetY = viewHeight / 2
        } else if (offsetX + entity.bounds.size.width / 5 >= viewWidth
                    || offsetY + entity.bounds.size.height / 5 >= viewHeight) {
            updateCenterOffset()
        } else {
            offsetX += 60
            offsetY += 60
        }

        return Point2(offsetX, offsetY)
    }

    /**
     * With a cached size, it places the point 60 px up and left of the center, so the following
     * step of computeStickerCenter lands exactly on the center. Without one, it reads the view
     * size and centers directly.
     */
    private fun updateCenterOffset() {
        if (viewWidth != 0f && viewHeight != 0f) {
            offsetX = viewWidth / 2 - 60
            offsetY = viewHeight / 2 - 60
            return
        }
        viewWidth = glTextureView.width.toFloat()
        viewHeight = glTextureView.height.toFloat()
        offsetX = viewWidth / 2
        offsetY = viewHeight / 2
    }


    /**
     * One instance is created per category tab. Being inner gives it access to the presenter and
     * the activity.
     */
    inner class TabResourceRequest : StoreRequestCallback {
        override fun onLoadPage(categoryId: Int, lastPage: Int) {
            if (isDebug())
                Log.d(TAG, "loadResourceData categoryId:$categoryId  lastPage:$lastPage ")
            presenter.loadStickerPage(categoryId, lastPage)
        }

        override fun onDownload(categoryId: Int, classifyName: String,
                                        stickerInfo: StickerInfo) {
            if (isDebug())
                Log.d(
                    TAG, "downloadResource categoryId:" + categoryId + "  classifyName:" + classifyName
                        + "  stickerInfo:" + stickerInfo
                )
            // activity as Activity throws if the fragment is detached when a download is
            // requested.
            presenter.downloadSticker(activity as Activity, categoryId, classifyName, stickerInfo)
        }

        override fun onSelect(categoryId: Int, categoryName: String,
                                   stickerInfo: StickerInfo) {
            if (isDebug()) Log.d(TAG, "useResource stickerInfo:$stickerInfo")
            presenter.onStickerSelected(categoryName, stickerInfo)
        }

        override fun onAssetClick(stickerId: String, classifyName: String) {
            if (isDebug()) Log.d(TAG, "click stickerId:" + stickerId + " classifyName:" + classifyName)
            // Skipped when the builder or its watcher is null. The sticker id is passed as a
            // string.
            StickerManager.INSTANCE.builder?.watcher?.logEventWithTarget(
                "store_asset_click", presenter.stickerPath,
                presenter.stickerId, classifyName, "" + stickerId
            )
        }
    }
}
