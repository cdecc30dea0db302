/*
 * Pairs a ProductModel with its CreditTaskModel list. parse gives completeState 2 to each task
 * found in the map from TaskBehaviour.queryMap(context, 0). It then orders the list from the
 * highest completeState to the lowest. The Parcel form writes and reads the product first and then
 * the tasks.
 */
package org.ellalor.credit.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductTask implements Parcelable {
    public static final Creator<ProductTask> CREATOR = new ProductTaskCreator();
    public ProductModel product;
    public List<CreditTaskModel> tasks;

    public ProductTask() {

    }

    protected ProductTask(Parcel in) {
        product = in.readParcelable(ProductModel.class.getClassLoader());
        tasks = in.createTypedArrayList(CreditTaskModel.CREATOR);
    }

    public static ProductTask parse(Context context, JSONObject item) throws JSONException {
        if (item == null) {
            return null;
        }
        ProductTask model = new ProductTask();
        model.product = ProductModel.parse(item.optJSONObject("product"));
        JSONArray tasks = item.optJSONArray("p_tasks");
        if (tasks != null) {
            // tasks stays null both when p_tasks is absent and when it is empty.
            if (tasks.length() > 0) {
                model.tasks = new ArrayList<>();
                int count = tasks.length();
                // The map is fetched once before the loop, and each task is looked up in it by
                // taskId.
                SparseArray<TaskBehaviour> tMap = TaskBehaviour.queryMap(context, 0);
                for (int index = 0; index < count; ++index) {
                    CreditTaskModel task = CreditTaskModel.parse(tasks.optJSONObject(index));
                    if (task != null) {
                        // A task found in the map is set to completeState 2, whatever its parsed
                        // state was.
                        if (tMap.get(task.taskId) != null) {
                            task.completeState = 2;
                        }
                        model.tasks.add(task);
                    }
                }
                // TaskStateComparator returns stateB - stateA, so higher states come first.
                // Collections.sort is stable, so states [0, 2, 1] become [2, 1, 0] and tasks with
                // equal states keep their JSON order.
                Collections.sort(model.tasks, new TaskStateComparator());
            }
        }
        return model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.product, flags);
        dest.writeTypedList(this.tasks);
    }
}
