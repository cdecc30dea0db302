package com.fennomex.camera.lite.store.db;

import android.content.Context;

import java.util.List;

/**
 * The store's rows: classifies (solid_category) and materials (solid_material), by material id.
 */
public final class MaterialDao {

    private MaterialDao() {
    }

    /** The classifies under a parent (a material type or a classify id). */
    public static List<SolidCategoryBean> getCategories(Context context, long parentId) {
        return StoreDbHelper.session(context).getSolidCategoryBeanDao().queryRaw("WHERE parent_id=?", String.valueOf(parentId));
    }

    /** Writes a classify: update an existing row, or insert a new one. */
    public static void saveCategory(Context context, SolidCategoryBean bean, boolean update) {
        if (update && bean.getId() != null) {
            StoreDbHelper.session(context).getSolidCategoryBeanDao().update(bean);
        } else {
            StoreDbHelper.session(context).getSolidCategoryBeanDao().insert(bean);
        }
    }

    /** Writes a material, replacing the row its material id already has. */
    public static void saveMaterial(Context context, MaterialDbBean bean) {
        MaterialDbBean old = getMaterial(context, bean.getResourceId());
        if (old != null) {
            bean.setAutoId(old.getAutoId());
        }
        StoreDbHelper.session(context).getSolidMaterialBeanDao().insertOrReplace(bean);
    }

    public static MaterialDbBean getMaterial(Context context, String materialId) {
        if (materialId == null) {
            return null;
        }
        List<MaterialDbBean> rows = StoreDbHelper.session(context).getSolidMaterialBeanDao().queryRaw("WHERE _id=?", materialId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static MaterialDbBean queryMaterial(Context context, String materialId) {
        return getMaterial(context, materialId);
    }

    public static MaterialDbBean findByMaterialId(Context context, String materialId) {
        return getMaterial(context, materialId);
    }

    public static MaterialDbBean queryById(Context context, String materialId) {
        return getMaterial(context, materialId);
    }

    public static MaterialDbBean queryByMaterialId(Context context, String materialId) {
        return getMaterial(context, materialId);
    }

    public static void delete(Context context, String materialId) {
        MaterialDbBean bean = getMaterial(context, materialId);
        if (bean != null) {
            StoreDbHelper.session(context).getSolidMaterialBeanDao().delete(bean);
        }
    }
}
