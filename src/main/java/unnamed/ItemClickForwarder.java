/*
 * Sends clicks on a whole group card to the holder's listener, along with the card's layout
 * position. The listener is read at click time, and when it is null the click does nothing.
 */
package unnamed;

import android.view.View;

class ItemClickForwarder implements View.OnClickListener {
  final ImageGroupViewHolder holder;

  ItemClickForwarder(ImageGroupViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    ImageAnalysisAdapter.ItemClickListener listener = holder.listener;
    if (listener != null) {
      listener.onItemClick(view, holder.getLayoutPosition());
    }
  }
}
