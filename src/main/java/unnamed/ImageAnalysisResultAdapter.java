/*
 * RecyclerView adapter that lists ImageGroupItem results with a single row layout. bindHolder
 * writes nothing into the views itself: it passes each row to ResultActionListener according to
 * the item's type, leaving all view filling to the listener. setData replaces the whole list and
 * refreshes every row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.promotion.R;

import java.util.ArrayList;
import java.util.List;

public class ImageAnalysisResultAdapter extends RecyclerView.Adapter {

    private ResultActionListener listener;
    private List<ImageGroupItem> data;

    public ImageAnalysisResultAdapter(Context context, ResultActionListener listener) {
        this.listener = listener;

        data = new ArrayList<>();
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((ResultViewHolder) viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * 创建结果项视图
     * */
    public @NonNull
    ResultViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates from the parent's context, so every row uses the same normal-view layout
        // whatever viewType is.
        return new ResultViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holder_common_image_analysis_normal_view, parent, false));
    }

    public void bindHolder(@NonNull ResultViewHolder holder, int position) {
        // Binding itself calls the listener: type 3 (file gone) calls onItemClick, which marks the
        // cell deleted, 1 calls onCheckClick, and anything else calls onItemLongClick. Nothing is
        // called without a listener.
        int type = data.get(position).type;
        if (null != listener) {
            switch (type) {
                case 3:
                    listener.onItemClick(position, holder);
                    break;
                case 1:
                    listener.onCheckClick(position, holder);
                    break;
                default:
                    listener.onItemLongClick(position, holder);
                    break;
            }
        }
    }

    public void setData(List<ImageGroupItem> items) {
        // Copies the elements, so later changes to the caller's list show only after another
        // setData. A null argument throws in addAll after the old data has already been cleared.
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * When a listener is set, bindHolder calls exactly one of these on every bind, so they run
     * each time a row is shown or refreshed, not only on user clicks.
     */
    public interface ResultActionListener {
        void onCheckClick(int position, ResultViewHolder holder);
        void onItemLongClick(int position, ResultViewHolder holder);
        void onItemClick(int position, ResultViewHolder holder);
    }

    /**
     * Looks up the row's views once per inflated view, so binding does not search the view tree
     * again.
     */
    public class ResultViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView cleanButton;

        public TextView sizeText;

        public TextView title;
        public View cover;

        public ResultViewHolder(View v) {
            super(v);

            icon = v.findViewById(R.id.iv_ikon_view);
            title = v.findViewById(R.id.tv_title_view);
            sizeText = v.findViewById(R.id.tv_size);
            cover = v.findViewById(R.id.view_cover);
            cleanButton = v.findViewById(R.id.tv_clean_view);
        }
    }
}
