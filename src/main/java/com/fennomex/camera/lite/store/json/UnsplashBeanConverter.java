/*
 * Maps one UnsplashBean onto a StoreMaterial built without backing JSON. Each field is copied by
 * hand, and the material is tagged with type id 2000000, classify id 2000000 and the topic name
 * "Unsplash".
 */
package com.fennomex.camera.lite.store.json;

import android.content.Context;

import com.fennomex.camera.lite.store.material.StoreMaterial;

import org.json.JSONObject;

public final class UnsplashBeanConverter extends AbstractItemListParser<StoreMaterial> {

    public UnsplashBeanConverter(Context context) {
        super(context);
    }

    @Override
    public StoreMaterial createItem(AbstractItemListParser<StoreMaterial>.UnsplashBean unsplashBean) {
        StoreMaterial material = new StoreMaterial((JSONObject) null);
        material.setMaterialId(unsplashBean.getId());
        material.setDescription(unsplashBean.getDes());
        material.setTitle(unsplashBean.getTitle());
        material.setPreview(unsplashBean.getPreview());
        // The bean's preview value serves as both the preview and the banner.
        material.setBanner(unsplashBean.getPreview());
        material.setOrigin(unsplashBean.getRes());
        material.setAuthor(unsplashBean.getAuthor());
        material.setMaterialTypeId(2000000);
        // Any non-zero lock marks the material as VIP: lock 1 gives true, and 0 gives false.
        material.setVip(unsplashBean.getLock() != 0);
        // The bean id is stored twice, as the material id and as the extra text.
        material.setExtraText(unsplashBean.getId());
        material.setClassifyId(2000000);
        material.setTopicName("Unsplash");

        return material;
    }

}
