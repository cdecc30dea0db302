package com.fennomex.camera.lite.store.adapter;

import static org.junit.Assert.assertEquals;


import com.fennomex.camera.lite.store.callback.StoreRequestCallback;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;
import com.fennomex.camera.lite.store.sticker.model.StickerType;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A tab asks its host for pages one at a time, shows what comes back and stops after the last page. */
@RunWith(RobolectricTestRunner.class)
public class StickerCategoryTabTest {

    @Test
    public void pagesLoadInTurnUntilTheLastOne() {
        final List<String> calls = new ArrayList<>();
        StickerCategoryTab tab = new StickerCategoryTab(7, "cats", false);
        tab.setRequest((StoreRequestCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{StoreRequestCallback.class}, (p, m, a) -> calls.add(m.getName() + Arrays.toString(a))));
        tab.setFragmentStateListener((StickerCategoryTab.FragmentStateListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{StickerCategoryTab.FragmentStateListener.class}, (p, m, a) -> calls.add(m.getName())));
        tab.loadNextPage();
        tab.loadNextPage(); // a page is on its way: no second request
        StickerInfo sticker = new StickerInfo("s1", 7, "cats", 0, "", "t", "", "url", "thumb", false, null, StickerType.NORMAL, 0);
        tab.onWordicsLoaded(Arrays.asList(sticker), false);
        tab.loadNextPage(); // the last page has come: nothing more is asked
        assertEquals(Arrays.asList("onLoading", "onLoadPage[7, 0]", "onDataLoaded", "onNoMore"), calls);
        assertEquals(sticker, tab.getItem(0));
        assertEquals(1, tab.getItemCount());
    }
}
