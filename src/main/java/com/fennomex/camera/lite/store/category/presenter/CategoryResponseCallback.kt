/*
 * Turns category results from a use case into calls on the presenter's view. A non-empty list is
 * shown after one category is removed, while a null or empty list and every error become showError
 * calls. The view is fetched through CategoryPresenter.getViewOf on each call, and nothing is
 * shown when that returns null.
 */
package com.fennomex.camera.lite.store.category.presenter

import com.fennomex.camera.lite.store.material.CategoryInfo
import com.fennomex.camera.lite.store.response.ResponseCode
import com.fennomex.camera.lite.store.topic.callback.CategoryRepository
import com.fennomex.camera.lite.store.topic.callback.UseCase

class CategoryResponseCallback(private val presenter: CategoryPresenter) : UseCase.SolidCaseCallback<CategoryRepository.CategoryResponseValue> {

    override fun onSuccess(response: CategoryRepository.CategoryResponseValue) {
        val categories = response.list

        if (categories != null && categories.isNotEmpty()) {
            // drop the first category with id 1200000 from the list
            val newList = response.list as ArrayList<CategoryInfo>
            for (category in newList) {
                if (category.classifyIdValue == 1200000) {
                    newList.remove(category)
                    // Leaving the loop right after remove means the iterator is never advanced
                    // over the changed list.
                    break
                }
            }

            CategoryPresenter.getViewOf(presenter)?.showItems(newList, true, false)
        } else {
            val view = CategoryPresenter.getViewOf(presenter)
            view?.showError(ResponseCode.CODE_DATA_NULL)
        }
    }

    override fun onRefresh(response: CategoryRepository.CategoryResponseValue) {
        // A refresh goes through exactly the same filtering and display as a first load.
        onSuccess(response)
    }

    override fun onError(errorCode: ResponseCode) {
        val view = CategoryPresenter.getViewOf(presenter)
        view?.showError(errorCode)
    }
}
