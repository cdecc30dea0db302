/*
 * Reads the integer version stamped at the head of a bundled asset and of an installed copy with
 * the same name, and loads the compressed payload from whichever copy is newer. Both copies begin
 * with the header that readVersionHeader parses. The payload reader expects its stream to sit just
 * past that header, which is where openNewestStream leaves it. The installed copy is found through
 * the static PathResolver when one is set, otherwise in the app's files directory. Bundled asset
 * versions are memoised in versionCache, while installed versions are reread on every call.
 */
package org.bridevo.asset;

import android.content.Context;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import org.base.io.util.StreamUtils;
import org.data.cache.util.BoundedCache;

public class AssetVersionReader {

    /**
     * Maps an asset name to its installed file; returning null, or a path that is not a regular
     * file, counts as "no installed copy" and gives version 0.
     */
    public static interface PathResolver{

        public File resolve(Context ctx, String asset);

    }

    /**
     * When null, installed copies are looked up with Context.getFileStreamPath, which points into
     * the app's private files directory.
     */
    private static PathResolver resolver;


    /**
     * Keyed by asset name and filled only by readAssetVersion, so it never holds installed-file
     * versions.
     */
    private static final BoundedCache versionCache = new BoundedCache(1024);



    public static void setResolver(PathResolver rsv){
        resolver = rsv;
    }


    /**
     * Returns the cached version if there is one; otherwise it reads the header: -1 when the
     * marker byte is absent, and 0 when the asset cannot be opened.
     */
    public static int readAssetVersion(Context ctx, String asset) {
        Integer cached = versionCache.get(asset);
        if (cached != null) {
            return cached.intValue();
        }
        InputStream is = null;
        try {
            is = ctx.getAssets().open(asset);
            Integer ver = Integer.valueOf(readVersionHeader(is));
            // Neither -1 nor the 0 from a failed open is cached, so those assets are read again on
            // every call.
            if (ver.intValue() > -1) {
                versionCache.put(asset, ver);
            }
            return ver.intValue();
        } catch (Exception thr) {
            return 0;
        } finally {
            StreamUtils.closeQuietly(is);
        }
    }


    public static int readInstalledVersion(Context ctx, String asset) {

        File file = null;
        // The static field is copied once, so the null check and the resolve call use the same
        // resolver even if setResolver runs in between.
        PathResolver res = resolver;
        if( res!= null){
            file = res.resolve(ctx, asset);
        }else{
            file = ctx.getFileStreamPath(asset);
        }

        if( (file != null)&&file.isFile()){
            return readFileVersion(file);
        }else{
            return 0;
        }

    }

    /**
     * Example: asset version 3 and installed version 5 give 5; with no installed file the
     * installed side is 0, so an asset whose header is missing (-1) yields 0.
     */
    public static int readBestVersion(Context ctx, String asset) {
        return Math.max(readAssetVersion(ctx, asset),
                readInstalledVersion(ctx, asset));
    }

    /**
     * Returns null when neither copy can be opened or the payload fails to decode or match its
     * CRC; the chosen stream is closed on every path.
     */
    public static ByteBuffer readCompressedAsset(Context ctx, String asset) {
        ByteBuffer buf = null;
        InputStream is = openNewestStream(ctx, asset);
        if (is != null) {
            buf = readCompressedData(is);
        }
        StreamUtils.closeQuietly(is);
        return buf;
    }

    // Returns the asset stream or the installed file stream, whichever carries the higher version
    private static InputStream openNewestStream(Context ctx, String asset) {
        InputStream is1 = null;
        InputStream is2 = null;
        int ver1 = 0;
        int ver2 = 0;
        try {
            is1 = ctx.getAssets().open(asset);
            ver1 = readVersionHeader(is1);
        } catch (Exception thr) {

        }

        File file = null;
        PathResolver res = resolver;
        if( res!= null){
            file = res.resolve(ctx, asset);
        }else{
            file = ctx.getFileStreamPath(asset);
        }

        try {
            if( (file != null) && file.isFile()) {
                is2 = new FileInputStream(file);
                ver2 = readVersionHeader(is2);
            }
        } catch (Exception thr) {

        }
        // Ties go to the bundled asset, e.g. 4 and 4 returns is1. A copy whose header failed keeps
        // version -1 or 0, so it never beats a valid one. The stream not returned is closed here.
        if ((ver1 < ver2) && (is2 != null)) {
            StreamUtils.closeQuietly(is1);
            return is2;
        } else {
            StreamUtils.closeQuietly(is2);
            return is1;
        }
    }

    // Header: marker byte 2 followed by an int version; -1 when the header is missing
    private static int readVersionHeader(InputStream is) {
        try {
            int flag = is.read();
            if (flag == 2) {
                // DataInputStream adds no buffering, so after readInt the underlying stream sits
                // exactly five bytes in, at the start of the payload.
                DataInputStream dataIs = new DataInputStream(is);
                return dataIs.readInt();
            } else {
                return -1;
            }
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Returns 0 when the file cannot be opened and -1 when it opens but lacks the marker.
     */
    public static int readFileVersion(File file) {
        int ret = 0;
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            ret = readVersionHeader(is);
        } catch (Exception e) {

        } finally {
            if( is != null){
                try {
                    is.close();
                } catch (IOException e) {

                }
            }
        }
        return ret;
    }

    // Layout: unsigned short length, CRC32 as two unsigned shorts, then raw deflate data
    private static ByteBuffer readCompressedData(InputStream is) {
        byte[] dataBuf = null;
        InflaterInputStream infIs = null;
        Inflater inflater = null;
        try {
            DataInputStream dataIs = new DataInputStream(is);
            // Declared decompressed length, big-endian, 0 to 65535; bytes 0x01 0x00 give 256.
            int size = dataIs.readUnsignedShort();
            // High half first: 0x1234 then 0x5678 gives 0x12345678. Working in long keeps a high
            // half of 0x8000 or more positive, which matches CRC32.getValue.
            long crc = ((long) dataIs.readUnsignedShort() << 16)
                    | dataIs.readUnsignedShort();
            dataBuf = new byte[size];
            // nowrap mode: the data is raw deflate with no zlib header or Adler-32 trailer, so the
            // CRC above is the only integrity check.
            inflater = new Inflater(true);
            infIs = new InflaterInputStream(is, inflater);
            // Only the declared number of decompressed bytes is read and checked.
            StreamUtils.readFully(infIs, dataBuf);
            CRC32 crc32 = new CRC32();
            crc32.update(dataBuf);
            if (crc32.getValue() != crc) {
                return null;
            }
        } catch (Exception thr) {
            return null;
        } finally {
            // Closing infIs also closes the stream passed in. The Inflater was supplied
            // explicitly, so the stream does not end it, and end() must be called here to release
            // its native memory.
            StreamUtils.closeQuietly(infIs);
            if (inflater != null) {
                inflater.end();
            }
        }
        return ByteBuffer.wrap(dataBuf);
    }

}
