/*
 * Supplies one CompositionSelectorPage per MarkGroup to a ViewPager and relays each page's
 * selection to the outer listener. instantiateItem creates and attaches the page, registers this
 * adapter as its listener and fills it with the group's marks. The page itself is returned as the
 * item key.
 */
package com.pribetix.camera.composition.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import d.d.a.b.marks.Mark;
import d.d.a.b.marks.MarkGroup;

import java.util.ArrayList;
import java.util.List;

public class CompositionPagerAdapter extends PagerAdapter implements CompositionAdapter.Listener {
    private Context context;
    private ArrayList<MarkGroup> categories;
    private CompositionAdapter.Listener listener;

    public CompositionPagerAdapter(Context context, ArrayList<MarkGroup> categories, CompositionAdapter.Listener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }


    @Override
    public void onItemSelected(Mark mark) {
        if (listener != null) {
            listener.onItemSelected(mark);
        }
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Matches because instantiateItem returns the page view itself as the key.
        return view == o;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The group's title resource is resolved to a string for the tab label.
        return context.getResources().getString(categories.get(position).getTitleRes());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CompositionSelectorPage page = new CompositionSelectorPage(context);
        container.addView(page);
        page.setListener(this);

        List<Mark> dataList = categories.get(position).getMarks();
        page.setDataList(dataList);
        return page;
    }
}
