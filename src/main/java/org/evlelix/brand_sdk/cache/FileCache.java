/*
 * Stores one binary ad response in a private app file and reads it back in the background. load
 * records a listener and starts ReadCacheTask, and DataDeliveryContinuation passes the bytes it
 * reads to that listener on the UI thread; saveInBackground runs WriteCacheTask. Reads and writes
 * synchronize on the class, so they never interleave, and the byte count saved beside the file
 * sets the read buffer size.
 */
package org.evlelix.brand_sdk.cache;

import android.content.Context;

import bolts.Task;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.bridevo.sharedpref.SharedPref;

public class FileCache {

    public static interface IFileReadData{
        public void onRead(byte[] data);
    }

    private static final String sw_data_size = "sw.data.size";
    private static final String sw_data_file = "sw_flat_data";

    /**
     * A single shared slot read at delivery time, so a newer load call replaces the target for any
     * read still pending.
     */
    static IFileReadData listener;

    /**
     * Always returns null; the bytes arrive only through the listener.
     */
    public static synchronized byte[] load(Context context, IFileReadData rwl){

        listener = rwl;

        Task.callInBackground(new ReadCacheTask(context))
                .continueWith(new DataDeliveryContinuation(), Task.UI_THREAD_EXECUTOR);

        return null;
    }

    public static void saveInBackground(final byte[] data, Context context) {

        Task.callInBackground(new WriteCacheTask(data, context));

    }

    static synchronized byte[] readFromFile(Context context){
        // The buffer is sized to the last written length, or 20480 when nothing was saved; the
        // loop still reads a file of any size in chunks.
        int length = (int)SharedPref.getLong(context, "brand_ad_file_name", sw_data_size, 20480L);
        try {
            FileInputStream fis = context.openFileInput(sw_data_file);
            try {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[length];
                int count;
                while ((count = fis.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, count);
                }
                return outputStream.toByteArray();
            } finally {
                fis.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
        }
        return null;
    }

    static synchronized void writeToFile(byte[] data, Context context) {
        try {
            FileOutputStream fos =  context.openFileOutput(sw_data_file, Context.MODE_PRIVATE);
            try {
                SharedPref.setLongVal(context, "brand_ad_file_name", sw_data_size, data.length);
                fos.write(data);
            } finally {
                fos.close();
            }
        } catch (IOException e) {

        }
    }
}
