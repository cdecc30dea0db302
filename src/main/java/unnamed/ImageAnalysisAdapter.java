/*
 * RecyclerView adapter for the analysis cards: type 0 is the summary, 1 duplicates and 2 similar
 * images. addItem refreshes the list only when it holds exactly three items, and updateSummary
 * reads indices 0 to 2 to recompute the summary from the two group cards. The shared click
 * listener is handed to every holder at bind time.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.promotion.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageAnalysisAdapter extends RecyclerView.Adapter {

    private final List<AnalysisItem> items;
    private LayoutInflater inflater;
    private ItemClickListener listener;

    public ImageAnalysisAdapter(Context context) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = new ArrayList<>(3);
    }

    /**
     * 构造检测播报视图
     *
     * @param parent 父容器
     * @param type 播报类型
     * @return 播报视图控制器
     * */
    public @NonNull
    PhotoViewHolder createItemView(@NonNull ViewGroup parent, int type) {
        // Types 2 and 1 share one layout and differ only in holder class; type 0 and any unknown
        // type get the storage layout in PictureSizeViewHolder.
        return 2 == type ? new SimilarImageViewHolder(inflater.inflate(R.layout.holder_common_image_analysis_view, parent, false)) :
                1 == type ? new LowResolutionViewHolder(inflater.inflate(R.layout.holder_common_image_analysis_view, parent, false)) :
                new PictureSizeViewHolder(inflater.inflate(R.layout.holder_picture_storage_info, parent, false)) ;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 返回<code>position</code>位置数据项的类型，供
     * {@link #createItemView(ViewGroup, int)} 选择播报视图，越界时返回 0
     *
     * @param position 视图位置
     * @return 视图类型
     * */
    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? items.get(position).type : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((PhotoViewHolder)holder, position);
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewId) {
        return createItemView(parent, viewId);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        attachItem((PhotoViewHolder)holder);
    }

    /**
     * 向 播报视图控制器<code>viewHolder</code> 的 播报视图 设置播报
     *
     * @param viewHolder 播报视图控制器
     * @param position 播报数据项位置，即 {@link #items} 的<code>position</code>
     *                 索引。
     * */
    public void bindItem(@NonNull PhotoViewHolder viewHolder, int position) {
        // Out-of-range positions are ignored. The listener is handed over on each bind, so a
        // listener set later reaches rows as they rebind.
        if (position < items.size()) {
            viewHolder.setListener(listener);
            viewHolder.bind(items.get(position));
        }
    }

    /**
     * 当播报视图 连接 视图容器 时触发。
     *
     * @param viewHolder 播报视图控制器
     * */
    public void attachItem(@NonNull PhotoViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);
    }

    public synchronized void addItem(@NonNull AnalysisItem item) {
        // Duplicates are found with equals, and the item classes shown do not override it, so only
        // the same instance counts. Trace: adding A, then B, then C gives [A], [A, B], then [C, A,
        // B], and only then is the list sorted and shown.
        if (items.indexOf(item) < 0) {
            if (items.size() == 2)
                items.add(0, item);
            else
                items.add(item);
        }

        // The sort and refresh happen only at exactly three items, so a fourth distinct add does
        // neither.
        if (items.size() == 3) {
            Collections.sort(items, new DescendingUpdatedAtComparator());
            notifyDataSetChanged();
        }
    }

    /**
     * 根据索引返回 item，索引无效时返回 null
     *
     * @param index 索引
     * @return {@code AnalysisItem} 类型的对象，包含了某一类别自动监测的基本信息，相当于
     * 每个类别的分析结果
     * */
    public AnalysisItem getItem(int index) {
        // Null for an empty list or any index outside 0 to size-1.
        return null == items || items.size() == 0 ||
                index < 0 || index >= items.size() ? null : (index < items.size() ? items.get(index) : null);
    }

    public void updateSummary() {
        if (null == items) return;

        AnalysisItem item;

        SummaryItem summary = null;
        DuplicateGroupItem group = null;
        SimilarGroupItem similar = null;

        long duplicate = 0, similar_ = 0;

        // Needs at least three items or get throws. Items are matched by type, not position, and
        // if two items share a type the later one wins. Example: duplicates 300 - 100 = 200 and
        // similar 150 - 50 = 100 give a total of 300.
        for(int position = 0; 3 > position; position++) {
            item = items.get(position);

            if (null != item) {
                switch (item.type) {
                    case 0:
                        summary = (SummaryItem)item;
                        break;

                    case 1:
                         group = (DuplicateGroupItem)item;
                        duplicate = group.currentSize - group.baseSize;
                        break;

                    case 2:
                         similar = (SimilarGroupItem)item;
                        similar_ = similar.currentSize - similar.baseSize;
                        break;
                }
            }
        }

        // Without a summary item nothing is written and no refresh happens.
        if (summary != null) {
            summary.similarSize = similar_;
            summary.duplicateSize = duplicate;

            long size = summary.duplicateSize + summary.similarSize;

            // Here peakSize only grows; in the example above, a peak of 250 becomes 300 and then
            // stays there if the total later drops.
            if (size > summary.peakSize)
                summary.peakSize = size;

            notifyDataSetChanged();
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        public void onItemClick(View v, int position);
    }
}
