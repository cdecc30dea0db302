package org.solrirel.libexportedwebview.upload;

import androidx.core.content.FileProvider;

/**
 * Shares the files a page's file chooser takes (for example a camera shot) with the app that
 * fills them, under its own authority and paths.
 */
public class UploadFileProvider extends FileProvider {
}
