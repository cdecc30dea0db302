/*
 * Forwards each click that ButterKnife's debouncing base class passes on to onClickDoneButton of
 * the held template list.
 */
package com.fennomex.camera.lite.collage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TemplateDoneClickListener extends DebouncingOnClickListener {

  final ClassicCollageTemplateList_ViewBinding binding;
  final ClassicCollageTemplateList list;

  TemplateDoneClickListener(ClassicCollageTemplateList_ViewBinding binding, ClassicCollageTemplateList list) {
    this.binding = binding;
    this.list = list;
  }

  @Override
  public void doClick(View v) {
    // Ignores v, so every view given this instance triggers the same handler.
    list.onClickDoneButton(
      );
  }
}
