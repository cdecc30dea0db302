/*
 * Streams a file as an OkHttp request body in chunks of up to 2048 bytes, reporting progress
 * through NetworkRequests after each chunk. fileLength serves as the key under which the upload's
 * callback is registered; if that entry is gone before a chunk is written, the upload stops with a
 * UserCancelIOException.
 */
package com.fennomex.camera.lite.network;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

final class FileRequestBody extends RequestBody {
	final MediaType mediaType;
	final File file;
	final long fileLength;

	FileRequestBody(MediaType mediaType, File file, long fileLength) {
		this.mediaType = mediaType;
		this.file = file;
		this.fileLength = fileLength;
	}

	@Override
	public long contentLength() {
		// Returns the file's size on disk, not the fileLength field.
		return file.length();
	}

	@Override
	public MediaType contentType() {
		return mediaType;
	}

	@Override
	public void writeTo(BufferedSink sink) throws IOException {
		Source inputSource = Okio.source(file);
		try {
			Buffer buffer = new Buffer();
			long writedSize = 0;
			long count;
			long longCount;
			while ((count = longCount = inputSource.read(buffer, 2048)) != -1) {
				NetworkRequests.FileUploadCallback cb = NetworkRequests.uploadCallbacks.get(fileLength);
				if(cb == null) {
					throw new NetworkRequests.UserCancelIOException("user cancelled");
				}
				sink.write(buffer, longCount);
				writedSize += count;
				NetworkRequests.reportProgress(writedSize, contentLength(), fileLength);
			}
		} finally {
			inputSource.close();
		}
	}
}
