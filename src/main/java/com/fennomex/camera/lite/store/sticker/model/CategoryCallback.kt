/*
 * Adapts category use-case results to a Callback2 view. A non-empty list goes to onResult. An
 * empty or null list becomes a CODE_DATA_NULL failure. Error codes from the use case pass through
 * unchanged.
 */
package com.fennomex.camera.lite.store.sticker.model

import com.fennomex.camera.lite.store.material.CategoryInfo
import com.fennomex.camera.lite.store.response.ResponseCode
import com.fennomex.camera.lite.store.sticker.callback.Callback2
import com.fennomex.camera.lite.store.topic.callback.CategoryRepository
import com.fennomex.camera.lite.store.topic.callback.UseCase

class CategoryCallback(val view: Callback2<List<CategoryInfo>>) :
        UseCase.SolidCaseCallback<CategoryRepository.CategoryResponseValue> {


    /**
     * A first load always passes false as the second onResult argument, whatever response.hasMore
     * holds.
     */
    override fun onSuccess(response: CategoryRepository.CategoryResponseValue) {
        val data = response.list

        if (!data.isNullOrEmpty()) {
            // response.list is declared List<*>, so it must be cast to match the view's element
            // type.
            @Suppress("UNCHECKED_CAST")
            view.onResult(data as List<CategoryInfo>, false)
        } else {
            view.onFailure(ResponseCode.CODE_DATA_NULL)

        }

    }

    override fun onRefresh(response: CategoryRepository.CategoryResponseValue) {

        val data = response.list

        if (!data.isNullOrEmpty()) {
            @Suppress("UNCHECKED_CAST")
            view.onResult(data as List<CategoryInfo>, !response.hasMore)
        } else {
            view.onFailure(ResponseCode.CODE_DATA_NULL)

        }
    }

    override fun onError(errorCode: ResponseCode) {
        view.onFailure(errorCode)

    }
}
