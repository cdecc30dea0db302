/*
 * Builds the camera's top menu. The constructor creates one item object per feature, giving each
 * the host and a shared state listener. It then lists close, flash, HDR, timer, crop and
 * switch-camera in that order, leaving out flash, HDR or switch when CameraHelper reports them
 * missing, and gives every listed item the shared click listener. updateFlash and the two mode
 * setters change items in place and always end with host.refresh(), so the host redraws after each
 * change.
 */
package com.pribetix.camera.view.menu;

import android.hardware.Camera;

import com.pribetix.camera.view.menu.items.BlurMenuItem;
import com.pribetix.camera.view.menu.items.CloseMenuItem;
import com.pribetix.camera.view.menu.items.CropMenuItem;
import com.pribetix.camera.view.menu.items.FlashMenuItem;
import com.pribetix.camera.view.menu.items.GridMenuItem;
import com.pribetix.camera.view.menu.items.HdrMenuItem;
import com.pribetix.camera.view.menu.items.SwitchCameraMenuItem;
import com.pribetix.camera.view.menu.items.TimerMenuItem;
import com.pribetix.camera.view.menu.items.VignetteMenuItem;
import com.pribetix.camera.view.menu.item.AbstractMenuItem;
import com.pribetix.camera.view.menu.item.SelectableMenu;
import com.pribetix.camera.view.menu.entry.MenuEntry;
import com.fennomex.camera.lite.utils.CameraHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MenuManager{
	public interface OnMenuClickListener {
		void onMenuClick(MenuEntry entry);
	}

	public interface StateChangeListener {
	}

	/**
	 * Field initializers run before the constructor body, so both listeners exist by the time the
	 * items are built and wired. Each listener is given this so that it can reach the manager.
	 */
	private MenuManager.StateChangeListener stateListener = new StateChangeHandler(this);
	private MenuManager.OnMenuClickListener clickListener = new MenuClickHandler(this);
	/**
	 * flashItem, hdrItem and switchItem stay null when their feature check fails, which is why the
	 * methods below test them for null.
	 */
	private SelectableMenu closeItem;
	private FlashMenuItem flashItem;
	private HdrMenuItem hdrItem;
	private CropMenuItem cropItem;
	private TimerMenuItem timerItem;
	private SwitchCameraMenuItem switchItem;
	private BlurMenuItem blurItem;
	private VignetteMenuItem vignetteItem;
	private GridMenuItem gridItem;
	private List<SelectableMenu> items;
	private List<SelectableMenu> visibleItems;
	private MenuHost host;

	public MenuManager(MenuHost host) {
		this.host = host;
		this.items = new ArrayList();
		// visibleItems is the same list object as items, not a copy, so both getters return one
		// shared list.
		this.visibleItems = this.items;
		this.closeItem = new CloseMenuItem(host, this.stateListener);
		if(CameraHelper.hasFlash()) {
			this.flashItem = new FlashMenuItem(host, this.stateListener);
		}

		if(CameraHelper.isFeatureEnabled()) {
			this.hdrItem = new HdrMenuItem(host, this.stateListener);
		}

		this.cropItem = new CropMenuItem(host, this.stateListener);
		this.timerItem = new TimerMenuItem(host, this.stateListener);
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		// The front-camera result is kept so that the same answer decides both building and
		// listing the switch item.
		boolean hasFrontCamera = CameraHelper.hasFrontCamera(cameraInfo);
		if(hasFrontCamera) {
			this.switchItem = new SwitchCameraMenuItem(host, this.stateListener);
		}

		this.blurItem = new BlurMenuItem(host, this.stateListener);
		this.vignetteItem = new VignetteMenuItem(host, this.stateListener);
		this.gridItem = new GridMenuItem(host, this.stateListener);
		// The order of adds is the display order. For example, with no flash and HDR off the list
		// is close, timer, crop, switch.
		this.items.add(this.closeItem);
		if(CameraHelper.hasFlash()) {
			this.items.add(this.flashItem);
		}

		if(CameraHelper.isFeatureEnabled()) {
			this.items.add(this.hdrItem);
		}

		this.items.add(this.timerItem);
		this.items.add(this.cropItem);
		if(hasFrontCamera) {
			this.items.add(this.switchItem);
		}

		// Only the items in the list get the click listener; items built but not listed get none.
		for(int i = 0; i < this.items.size(); ++i) {
			this.items.get(i).
					setOnMenuClickListener(
							this.clickListener);
		}

	}

	/**
	 * Sets the force flag before onPreClick so the flash choices are rebuilt under it; forceOn
	 * true picks the two-choice set. The host refreshes even when there is no flash item.
	 */
	public void updateFlash(boolean forceOn){
		if(this.flashItem != null) {
			this.flashItem.setForceOn(forceOn);
			this.flashItem.onPreClick();
		}

		this.host.refresh();
	}

	/**
	 * Photo mode disables HDR and flash. Crop is enabled only when isRear is false, the same rule
	 * that video mode uses.
	 */
	public void setPhotoMode(boolean isRear) {
		AbstractMenuItem hdrItem = this.hdrItem;
		if(hdrItem != null) {
			hdrItem.setEnabled(false);
		}

		AbstractMenuItem flashItem = this.flashItem;
		if(flashItem != null) {
			flashItem.setEnabled(false);
		}

		AbstractMenuItem cropItem = this.cropItem;
		if(cropItem != null) {
			if(isRear) {
				cropItem.setEnabled(false);
			} else {
				cropItem.setEnabled(true);
			}
		}

		this.host.refresh();
	}

	/**
	 * Video mode enables HDR and flash; crop follows the same isRear rule as in photo mode.
	 */
	public void setVideoMode(boolean isRear) {
		AbstractMenuItem hdrItem = this.hdrItem;
		if(hdrItem != null) {
			hdrItem.setEnabled(true);
		}

		AbstractMenuItem flashItem = this.flashItem;
		if(flashItem != null) {
			flashItem.setEnabled(true);
		}

		AbstractMenuItem cropItem = this.cropItem;
		if(cropItem != null) {
			if(isRear) {
				cropItem.setEnabled(false);
			} else {
				cropItem.setEnabled(true);
			}
		}

		this.host.refresh();
	}

	/**
	 * Applies the flag as the selected state of every listed item, then refreshes once after the
	 * loop.
	 */
	public void setItemsVisible(boolean visible) {
		Iterator<SelectableMenu> iterator = this.items.iterator();

		while(iterator.hasNext()) {
			SelectableMenu item = iterator.next();
			item.setSelected(visible);
		}

		this.host.refresh();
	}

	public List<SelectableMenu> getVisibleItems() {
		return this.visibleItems;
	}

	/**
	 * Returns -1 when the device has no flash item, otherwise the flash selection on the
	 * four-choice scale 0 to 3.
	 */
	public int getFlashState() {
		return this.flashItem != null?this.flashItem.getFlashSelection():-1;
	}

	public List<SelectableMenu> getItems() {
		return this.items;
	}

	public SelectableMenu getFlashItem() {
		return this.flashItem != null?this.flashItem:null;
	}
}
