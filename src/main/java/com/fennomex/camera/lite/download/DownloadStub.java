/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.fennomex.camera.lite.download;

public class DownloadStub {
}
