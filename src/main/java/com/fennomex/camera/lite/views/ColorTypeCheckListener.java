/*
 * Reacts to the color-type toggle by showing or hiding the color type panel of the wrapped
 * TextStickerView, re-applying its current color to the picker bar and then reporting the new
 * state. Nothing at all changes when the view has no sticker listener, because the notification at
 * the end needs it.
 */
package com.fennomex.camera.lite.views;

import android.view.View;
import android.widget.CompoundButton;

class ColorTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
	final TextStickerView textStickerView;


	ColorTypeCheckListener(TextStickerView textStickerView) {


		this.textStickerView = textStickerView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (textStickerView.stickerListener != null) {
			if (isChecked) {
				textStickerView.mColorTypeView.setVisibility(View.VISIBLE);
				textStickerView.colorMode = 1;
				textStickerView.mWordShadow.setState(0, false);

				textStickerView.colorPickerBar.setCurColor(textStickerView.currentColor);
				// When the toggle is checked with no type chosen yet, selectDefaultColorType runs
				// before selectedColorType is read for the callback below.
				if (!textStickerView.isColorTypeSelected()) {
					textStickerView.selectDefaultColorType();
				}
			} else {
				textStickerView.mColorTypeView.setVisibility(View.GONE);
				textStickerView.colorMode = 1;

				textStickerView.colorPickerBar.setCurColor(textStickerView.currentColor);
			}

			textStickerView.stickerListener.onColorTypeToggled(isChecked, textStickerView.selectedColorType);
			textStickerView.previewView.invalidate();
		}
	}
}
