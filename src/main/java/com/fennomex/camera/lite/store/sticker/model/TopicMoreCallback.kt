/*
 * Forwards sticker lists from the topic-more use case to a Callback2 view. An empty or null list
 * is reported as CODE_DATA_NULL, and errors pass through.
 */
package com.fennomex.camera.lite.store.sticker.model

import com.fennomex.camera.lite.store.response.ResponseCode
import com.fennomex.camera.lite.store.sticker.callback.Callback2
import com.fennomex.camera.lite.store.topic.callback.TopicMoreRepository
import com.fennomex.camera.lite.store.topic.callback.UseCase

class TopicMoreCallback(val view: Callback2<List<StickerInfo>>) :
        UseCase.SolidCaseCallback<TopicMoreRepository.TopicMoreResponseValue> {


    override fun onSuccess(response: TopicMoreRepository.TopicMoreResponseValue) {

        val data = response.list

        if (!data.isNullOrEmpty()) {
            view.onResult(data, false)
        } else {
            view.onFailure(ResponseCode.CODE_DATA_NULL)
        }
    }

    override fun onRefresh(response: TopicMoreRepository.TopicMoreResponseValue) {
        val data = response.list

        if (!data.isNullOrEmpty()) {
            // hasMore is a full-page test here. With pageSize 20, a list of 20 stickers gives
            // hasMore true, so false is passed. A list of 12 gives true.
            view.onResult(data, !response.hasMore)
        } else {
            view.onFailure(ResponseCode.CODE_DATA_NULL)
        }
    }

    override fun onError(errorCode: ResponseCode) {
        view.onFailure(errorCode)
    }
}
