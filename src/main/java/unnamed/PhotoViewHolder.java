/*
 * Base RecyclerView holder. Its constructor calls initViews so subclasses have their views before
 * any bind, and it keeps the click listener plus helpers for view lookup and context.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PhotoViewHolder extends RecyclerView.ViewHolder {
  protected ImageAnalysisAdapter.ItemClickListener listener;

  PhotoViewHolder(View view) {
    super(view);
    initViews();
  }

  public void setListener(ImageAnalysisAdapter.ItemClickListener listener) {
    this.listener = listener;
  }

  protected abstract void initViews();

  public abstract void bind(AnalysisItem item);

  protected View findView(@IdRes int id) {
    return itemView.findViewById(id);
  }

  protected Context getContext() {
    return itemView.getContext();
  }
}
