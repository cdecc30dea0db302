/*
 * Downloads one store resource through the library's DownloadManager into a directory and file
 * name chosen for the given netType, and reports the outcome through a DownloadCallback. The
 * constructor initializes and configures the manager before any download can be queued.
 * downloadResource builds a request, sets its destination, enqueues it and registers a
 * DownloadListener for the returned id. Failures before that point are reported to the callback at
 * once, with a DownloadInfo whose status tells which step failed.
 */
package com.fennomex.camera.lite.store.download

import android.app.Application
import android.content.Context
import android.net.Uri
import android.util.Log
import com.apollo.downloadlibrary.DownloadConfig
import com.apollo.downloadlibrary.DownloadInfo
import com.fennomex.camera.lite.store.download.DownloadListener
import com.apollo.downloadlibrary.DownloadManager
import com.fennomex.camera.lite.store.download2.StoreResourcePathUtil

class ResourceDownloader (private val context: Context){

    private val tag = "SolidStoreResDownload"

    private var debug = false

    /**
     * Each new ResourceDownloader repeats initialization and configuration of the manager returned
     * by getInstance.
     */
    init {
        // The cast needs the application context to be an Application instance, or construction
        // throws.
        DownloadManager.getInstance(context).initialize(context.applicationContext as Application)

        DownloadConfig().apply {
            networkTimeout = 3
            networkType = 1

            connectionTimeout = 20
            readTimeout = 20

            // setConfig runs inside apply after all four fields are assigned, so the manager
            // receives the filled config.
            DownloadManager.getInstance(context).setConfig(this)
        }
    }

    /**
     * 资源下载
     */
    fun downloadResource(url: String, materialId: String, netType: Int, callback: DownloadCallback) {

        val downloader = DownloadManager.getInstance(context)

        val downloadUrl = Uri.parse(url)

        val request: DownloadManager.Request

        // Only IllegalArgumentException from the Request constructor is turned into a failure with
        // status -3; other exceptions propagate to the caller.
        try {
            request = DownloadManager.Request(downloadUrl)
        } catch (e: IllegalArgumentException) {
            val di = DownloadInfo()
            di.mStatus = -3
            callback.onFailed(di)
            return
        }

        val path = StoreResourcePathUtil.getResourceDir(context,netType)
        val name = StoreResourcePathUtil.getResourceFilePath(materialId, netType)
        // Any exception from setDestination ends the call with a fresh DownloadInfo whose status
        // is left at its default.
        try {
            request.setDestination(path, name)
        } catch (e: Exception) {
            callback.onFailed(DownloadInfo())
            return
        }

        request.setAllowedNetworkTypes(2)
        request.setPriority(-1)

        val id = downloader.enqueue(request)

        // A negative id is treated as a rejected enqueue, so no listener is registered for it.
        if (id < 0) {
            val di = DownloadInfo()
            di.mStatus = -6
            callback.onFailed(di)
            return
        }

        // Later events for this id go through the listener to the caller's callback;
        // downloadResource itself returns without waiting.
        val taskCallback = DownloadListener(this, callback, downloader, id)

        downloader.registerCallback(id, taskCallback)
    }

    /**
     * getDownloading returns the private debug flag and getTag returns the log tag.
     */
    companion object {
        @JvmStatic
        fun getDownloading(downloader: ResourceDownloader): Boolean = downloader.debug

        @JvmStatic
        fun getTag(downloader: ResourceDownloader): String = downloader.tag
    }
}
