/*
 * Shows a list of StickerItems in a ViewPager, four cells to a page. Each page is a single-row
 * GridLayout built when the pager asks for it. A cell shows the image at its item's
 * textInfo.fontName when that path exists, or a placeholder otherwise. Tapping a cell hands the
 * item's StickerText to the registered Listener. At most ten pages are offered, so items after the
 * fortieth are never shown.
 */
package com.fennomex.camera.lite.model.sticker;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.utils.FileUtils;

import org.uma.utils.DisplayUtils;

import java.util.List;

public class StickerPagerAdapter extends PagerAdapter implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private int cellWidth;
    private int padding;
    private List<StickerItem> items = null;
    private final SparseArray<GridLayout> pageViews = new SparseArray<GridLayout>();
    private Listener listener;

    public StickerPagerAdapter(Context context, List<StickerItem> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        padding = DisplayUtils.dpToPx(this.context, 10.0F);
        // The screen width minus the side padding is shared among four columns. For example, a
        // 1080 px screen with 30 px padding gives (1080 - 60) / 4 = 255 px per cell.
        cellWidth = (int) ((DisplayUtils.getScreenSize(this.context).x - padding * 2) / 4f);
    }

    /**
     * Returns null for a position past the end of the list, which ends the page-filling loop.
     */
    private View createItemView(int position) {
        if (position >= items.size()) {
            return null;
        }

        // The view is inflated without a parent, so its GridLayout params are set by hand below.
        View result = inflater.inflate(R.layout.snippet_sticker_griditem, null, false);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = cellWidth;
        params.height = LayoutParams.WRAP_CONTENT;
        result.setLayoutParams(params);

        ButterKnife.bind(result);

        View parent = result.findViewById(R.id.sticker_item);
        ImageView img = (ImageView) result.findViewById(R.id.sticker_image);
        StickerItem item = items.get(position);
        if (FileUtils.isExistingPath(item.textInfo.fontName)) {
            Glide.with(context).load(item.textInfo.fontName).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(img);
        } else {
            loadPlaceholder(img, R.drawable.a_logo_app_placeholder_ikon);
        }
        parent.setOnClickListener(this);
        // The tag carries the item so that onClick can find it again from the tapped view.
        parent.setTag(item);
        return result;
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // instantiateItem returns the page view itself as the key, so a reference comparison is
        // enough.
        return v == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        // This is the number of pages, size/4 rounded up and capped at 10. For example, 9 items
        // give (9 + 3) / 4 = 3 pages, and 50 items give 13, capped to 10.
        return Math.min((items.size() + 4 - 1) / 4, 10);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        int countPerPage = 4;
        GridLayout content = new GridLayout(context);
        content.setColumnCount(countPerPage);
        content.setRowCount(1);
        content.setPadding(padding, 0, padding, 0);
        // A list of four or fewer items fills the page with all of them; otherwise the page takes
        // the smaller of 4 and the items still left. For example, with 9 items, page 2 gets min(4,
        // 9 - 8) = 1 cell.
        int count = items.size() <= countPerPage ? items.size() : Math.min(countPerPage, items.size() - position * countPerPage);
        for (int i = 0; i < count; i++) {
            View child = createItemView(position * countPerPage + i);
            if (child == null) {
                break;
            }
            content.addView(child);
        }
        // The page must be added to the container before it is returned, as PagerAdapter requires.
        container.addView(content, layoutParams);
        return content;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        // Only views tagged with a StickerItem are handled, and a tap is ignored when no listener
        // has been set.
        if (tag != null && tag instanceof StickerItem) {
            if (listener != null) {
                listener.onItemClick(((StickerItem) tag).textInfo);
            }
        }
    }

    private void loadPlaceholder(ImageView img, int drawableId) {
        Glide.with(context).load(drawableId).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(img);
    }

    public void setOnItemClickListener(Listener listener) {
        // This replaces any earlier listener; passing null turns click delivery off.
        this.listener = listener;
    }

    public interface Listener {
        void onItemClick(StickerText sticker);
    }
}
