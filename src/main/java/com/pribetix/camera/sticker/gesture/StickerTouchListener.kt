/*
 * Turns touch events on a view into sticker selection, dragging, scaling and placement on the
 * renderer's scene. onTouch dispatches by action and pointer count to single-finger and two-finger
 * handlers. Those handlers pick an entity from the scene and start a GestureTransformer or
 * EntityDragger, then feed later moves to it while transformView refreshes its points. The flags
 * twoFingerActive, oneFingerActive and scaling persist across events and are cleared on up or
 * cancel, so each gesture starts once per touch sequence. A quick tap on the selected sticker's
 * top-left handle places it, and a drag from its top-right handle scales it around its center.
 */
package com.pribetix.camera.sticker.gesture

import android.view.MotionEvent
import android.view.View
import com.pribetix.camera.sticker.StickerManager
import com.pribetix.camera.sticker.view.StickerView2
import com.pribetix.coregraphics.geometry.Point2
import com.pribetix.coregraphics.geometry.Rect2
import com.pribetix.coregraphics.geometry.Size2
import com.pribetix.coregraphics.render.BitmapEntity
import com.pribetix.coregraphics.render.EntityDragger
import com.pribetix.coregraphics.render.GestureTransformer
import com.pribetix.coregraphics.render.GlRenderer
import com.pribetix.coregraphics.render.Scene
import com.fennomex.camera.common.util.CommonUtils

class StickerTouchListener(
        private val view: View,
        private val renderer: GlRenderer,
        private val transformView: StickerView2
) : View.OnTouchListener {
    private var listener: StickerListener? = null
    private var selectedEntity: BitmapEntity? = null
    private var scaleOp: GestureTransformer? = null
    private var dragOp: EntityDragger? = null
    private var twoFingerActive = false
    private var oneFingerActive = false
    private var scaling = false
    /**
     * Handle hit boxes are squares of this size, built from 48 dp.
     */
    private val touchSlop = CommonUtils.dpToPx(StickerManager.context!!, 48f).toFloat()
    private var hitSize = Size2(touchSlop, touchSlop)

    init {
        view.setOnTouchListener(this)
        // The hit box is divided by the view's scale, so a touchSlop of 144 px at scale 2 gives a
        // 72 by 72 box.
        hitSize = Size2(touchSlop / transformView.scale, touchSlop /
                transformView.scale)
    }

    fun setListener(listener: StickerListener?) {
        this.listener = listener
    }

    val scene: Scene
        get() = renderer.scene

    fun selectEntity(entity: BitmapEntity) {
        selectedEntity = entity
        transformView.target = entity
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event == null) return false
        val count = event.pointerCount
        when (event.action) {
            MotionEvent.ACTION_DOWN -> if (count == 1) {
                onSingleTouchDown(Point2(event.getX((0)), event.getY(0)))
            } else if (count == 2) {
                onTwoFingerDown(Point2(event.getX(0), event.getY(0)),
                        Point2(event.getX(1), event.getY(1)))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onTouchUp(event)
            MotionEvent.ACTION_MOVE -> if (count == 1) {
                onSingleTouchMove(Point2(event.getX(0), event.getY(0)))
            } else if (count == 2 && !scaling) {
                val point1 = Point2(event.getX(0), event.getY(0))
                val point2 = Point2(event.getX(1), event.getY(1))
                // The first move that reports two pointers starts the two-finger gesture. Dropping
                // oneFingerActive here stops single-finger moves from also driving the entity.
                if (!twoFingerActive) {
                    onTwoFingerDown(point1, point2)
                    oneFingerActive = false
                } else {
                    onTwoFingerMove(point1, point2)
                }
            }
        }
        // Every event is consumed, so this listener keeps receiving the rest of the touch
        // sequence.
        return true
    }

    /**
     * Fixed first point for a handle scale, set to the entity's center when the scale begins and
     * reused on every move.
     */
    private var anchorPoint = Point2.ZERO

    /**
     * A tap inside the selected sticker's top-left hit box clears the selection and reports the
     * sticker as placed. Any other tap selects whatever entity lies under the point, or clears the
     * selection if there is none.
     */
    private fun onTap(touchPoint: Point2) {
        if (transformView.target != null) {
            val entity = transformView.target!! as BitmapEntity
            val topLeft = entity.topLeft
            val hitRc = Rect2.fromPointAndSize(topLeft, hitSize)
            if (hitRc.contains(touchPoint)) {
                entity.redrawScene()
                selectedEntity = null
                transformView.target = null
                listener?.onStickerPlaced(this, entity)
                return
            }
        }
        selectedEntity = scene.findEntityAt(touchPoint)
        transformView.target = selectedEntity
    }

    private fun onTouchUp(event: MotionEvent) {
        // A tap is one pointer lifted within 200 ms of the down; ACTION_CANCEL only resets state.
        if (event.actionMasked == MotionEvent.ACTION_UP && event.pointerCount == 1 &&
                event.eventTime - event.downTime < 200) {
            onTap(Point2(event.getX(0), event.getY(0)))
        }
        // Every up or cancel ends the gesture, so the next touch starts fresh.
        twoFingerActive = false
        oneFingerActive = false
        scaling = false
        // Called on every up or cancel, whether or not a tap was recognised.
        listener?.onTopicSelected(this)
    }

    private fun onTwoFingerDown(p1: Point2, p2: Point2) {
        if (!twoFingerActive) {
            // If no entity lies in the area, twoFingerActive stays false and the next two-pointer
            // move tries again.
            selectedEntity = scene.findEntityInArea(p1, p2)
            transformView.target = selectedEntity
            val child = selectedEntity
            if (child != null) {
                scene.bringChildToFront(child)
                scaleOp = GestureTransformer(child)
                scaleOp?.beginGesture(p1, p2)
                listener?.onStickerRemoved(this, child)
                twoFingerActive = true
            }
        }
    }

    private fun onTwoFingerMove(p1: Point2, p2: Point2) {
        if (twoFingerActive) {
            scaleOp?.applyGesture(p1, p2)
            transformView.updatePoints()
        }
    }

    private fun onSingleTouchDown(point: Point2) {
        if (!oneFingerActive) {
            // The handles are checked only when a sticker is selected and also shown as the
            // target.
            if (selectedEntity != null
                    && transformView.target != null
            ) {
                val topRight = selectedEntity!!.topRight
                val hitRc = Rect2.fromPointAndSize(topRight, hitSize)
                // A touch on the top-right handle scales around the center, with the touch as the
                // moving point.
                if (hitRc.contains(point)) {
                    scaling = true
                    oneFingerActive = true
                    scaleOp = GestureTransformer(selectedEntity!!)
                    anchorPoint = selectedEntity!!.center
                    scaleOp!!.beginGesture(anchorPoint, point)
                    listener?.onStickerRemoved(this, selectedEntity!!)
                    return
                }
                val topLeft = selectedEntity!!.topLeft
                val rcHit = Rect2.fromPointAndSize(topLeft, hitSize)
                // This returns without setting oneFingerActive, so later moves are ignored and the
                // up event can still count as a tap.
                if (rcHit.contains(point)) {
                    // the top-left handle is handled as a tap on touch up
                    return
                }
            }
            // Outside the handles, this is a plain hit test, and a miss clears the selection.
            selectedEntity = scene.findEntityAt(point)
            transformView.target = selectedEntity
            val child = selectedEntity
            if (child != null) {
                scene.bringChildToFront(child)
                dragOp = EntityDragger(child)
                dragOp?.beginDrag(point)
                listener?.onStickerRemoved(this, child)
                oneFingerActive = true
            }
        }
    }

    private fun onSingleTouchMove(point: Point2) {
        if (oneFingerActive && !twoFingerActive) {
            // Handle scaling keeps the center fixed and moves the second point, while a drag just
            // follows the finger.
            if (scaling) {
                scaleOp?.applyGesture(anchorPoint, point)
            } else {
                dragOp?.dragBy(point)
            }
            transformView.updatePoints()
        }
    }
}
