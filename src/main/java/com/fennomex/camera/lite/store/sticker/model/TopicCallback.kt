/*
 * Forwards topic list results to a Callback2 view. An empty or null list is reported as
 * CODE_DATA_NULL, and error codes pass through.
 */
package com.fennomex.camera.lite.store.sticker.model

import com.fennomex.camera.lite.store.response.ResponseCode
import com.fennomex.camera.lite.store.sticker.callback.Callback2
import com.fennomex.camera.lite.store.topic.callback.TopicRepository
import com.fennomex.camera.lite.store.topic.callback.UseCase

class TopicCallback(private val view: Callback2<List<TopicInfo>>) :
        UseCase.SolidCaseCallback<TopicRepository.TopicResponseValue> {


    /**
     * A first load always passes false as the second onResult argument; only onRefresh derives it
     * from hasMore.
     */
    override fun onSuccess(response: TopicRepository.TopicResponseValue) {
        val data = response.list

        if (!data.isNullOrEmpty()) {
            view.onResult(data, false)
        } else {
            view.onFailure(ResponseCode.CODE_DATA_NULL)
        }
    }

    override fun onRefresh(response: TopicRepository.TopicResponseValue) {
        val data = response.list

        if (!data.isNullOrEmpty()) {
            // For example, page 2 of size 20 against totalCount 35 gives 40 < 35, which is false,
            // so true is passed.
            view.onResult(data, !response.hasMore)
        } else {
            view.onFailure(ResponseCode.CODE_DATA_NULL)
        }
    }


    override fun onError(errorCode: ResponseCode) {
        view.onFailure(errorCode)

    }

}
