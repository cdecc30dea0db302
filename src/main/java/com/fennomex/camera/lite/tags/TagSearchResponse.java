/*
 * Result value holding a status code and the parsed TagBean list; both are null until set.
 */
package com.fennomex.camera.lite.tags;

import com.l.camera.lite.business.tag.TagBean;
import com.fennomex.camera.lite.store.topic.callback.UseCase;

import java.util.List;

public final class TagSearchResponse implements UseCase.ResponseValue {

  private Integer code;

  private List<TagBean> tags;

  public final void setCode(Integer code) {
    this.code = code;
  }

  public final List<TagBean> getTags() {
    return this.tags;
  }

  public final void setTags(List<TagBean> tags) {
    this.tags = tags;
  }
}
