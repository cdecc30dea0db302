/*
 * Assembles a crash report as an in-memory zip under a crash/ folder, plus a crash.log summary of
 * string fields. buildReport first writes the folder entry, tagged with a hash of the throwable's
 * stack. If asked, it then adds the non-empty files of the report directory, followed by the
 * memory store's byte entries and a freshly built crash.log. Filters keyed by entry-name prefix
 * can keep an entry out of the zip when SharedPreferences already hold a report matching its stack
 * hash, its content hash or both. In that case the stored report is logged as a path_ field
 * instead. reportFromZip fills those preferences, using the trace hash that buildReport left in
 * the extras.
 */
package app.crash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import app.util.FileUtils;
import org.zalronor.crash.CrashReportSink;
import org.zalronor.crash.activity.DumpMatcher;
import org.zalronor.crash.activity.TraceMatcher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Builds the crash report zip archive from the files in the report directory
 * and the entries kept in memory.
 */
public class CrashReportBuilder implements CrashReportSink {

    private final File reportDir;
    private final LocalFileStore fileStore;
    private final MemoryStoreImpl memoryStore;
    @Nullable private final Throwable throwable;
    /**
     * Maps an entry-name prefix to its strategy. HashMap order decides which of several matching
     * prefixes is tried first.
     */
    private Map<String, FilterStrategy> filterStrategies = new HashMap<>();
    /**
     * Extra info exposed to callers. buildReport stores the trace hash here under the key trace,
     * and reportFromZip reads it.
     */
    private Map<String, String> extras = new HashMap<>();

    CrashReportBuilder(@NonNull File reportDir, @Nullable Throwable throwable) {
        this.memoryStore = new MemoryStoreImpl();
        this.fileStore = new LocalFileStore();
        // The report directory is created up front so that the file store can copy files into it.
        this.reportDir = reportDir;
        if (!reportDir.exists()) //noinspection ResultOfMethodCallIgnored
            reportDir.mkdirs();
        this.throwable = throwable;
    }

    @Override
    public MemoryStore getMemoryStore() {
        return memoryStore;
    }

    @Override
    public FileStore getFileStore() {
        return fileStore;
    }

    @Override
    public Map<String, String> getExtraInfo() {
        return extras;
    }

    public File getReportDir() {
        return reportDir;
    }

    /**
     * Delete the stored crash files.
     */
    public void clearReports() {
        try {
            // Any IOException from FileUtils.deleteFiles is dropped, so callers cannot tell a
            // partial clear from a complete one.
            FileUtils.deleteFiles(reportDir);
        } catch (IOException ignored) {
        }
    }

    /**
     * Add a _filter_ to process the reports which have zip entry with the name as the prefix.
     * A {@code null} strategy removes the filter.
     */
    @Override
    public void addFilter(String name, FilterStrategy filterStrategy) {
        // Removing a prefix means entries matching it go into the zip again.
        if (filterStrategy == null) {
            filterStrategies.remove(name);
        } else {
            filterStrategies.put(name, filterStrategy);
        }
    }

    private String fileNameOf(String path) {
        if (path == null) {
            return null;
        }

        try {
            // Keeps the part after the last '/', so crash/crash.log gives crash.log and a bare
            // name is returned unchanged. A name ending in '/', such as the crash/ folder entry,
            // maps to crash/.
            int index = path.lastIndexOf('/') + 1;
            if (index == path.length()) {
                return toCrashPath("");
            }
            return path.substring(index);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Record the report under the hashes of the zip entries whose names match a filter prefix.
     */
    public void reportFromZip(@NonNull Context context, byte[] zip, @NonNull String report) {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(zip);
        ZipInputStream zis = new ZipInputStream(inputStream);
        try {
            // This is null unless buildReport ran on this builder with a throwable that has
            // frames. Without it, STACK and BOTH keys cannot be formed and ANY stores under the
            // content hash only.
            String traceHashInZip = extras.get("trace");
            ZipEntry zipEntry;
            while ((zipEntry = zis.getNextEntry()) != null) {
                String entryName = fileNameOf(zipEntry.getName());
                // The whole entry is read before hashing, because the hash covers its complete
                // content.
                ByteArrayOutputStream entryBytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int count;
                while ((count = zis.read(buffer)) != -1) {
                    entryBytes.write(buffer, 0, count);
                }
                String entryHash = ReportStoreUtils.hashBytes(entryBytes.toByteArray());
                // Every matching prefix records the report, not just the first, so overlapping
                // filters each write to their own preferences file.
                for (String prefix : filterStrategies.keySet()) {
                    if (entryName.startsWith(prefix)) {
                        ReportStoreUtils.recordReport(context, prefix, traceHashInZip, entryHash,
                                filterStrategies.get(prefix), report);
                    }
                }
            }
        } catch (IOException ignored) {
        } finally {
            // Both streams are closed even after a read error. Entries recorded before the error
            // stay stored.
            FileUtils.closeQuietly(zis);
            FileUtils.closeQuietly(inputStream);
        }
    }

    private String toCrashPath(String name) {
        // Zip entry names live under the crash/ folder. A null name passes through as null.
        return name == null ? null : "crash/" + name;
    }

    /**
     * Looks for a cached report for an in-memory entry. For each matching prefix, STACK queries
     * with the trace hash only. Other strategies need the content hash, which is computed once and
     * reused across prefixes. The first hit ends the search and yields (path_<prefix>, report),
     * while no hit or no matching prefix yields null. Example: a REPORT filter on crash. and a
     * stored hash for crash.log gives (path_crash., stored report).
     */
    private Pair<String, String> filterBytes(Context context, String name, byte[] bytes, String traceHash) throws IOException {
        String storedReport = null, hash = null;
        String matchedPrefix = null;
        for (String prefix : filterStrategies.keySet()) {
            if (name.startsWith(prefix)) {
                matchedPrefix = prefix;
                FilterStrategy filterStrategy = filterStrategies.get(prefix);
                if (filterStrategy != null) {
                    if (filterStrategy == FilterStrategy.STACK) {
                        storedReport = ReportStoreUtils.findCachedReport(context, prefix, traceHash, null, FilterStrategy.STACK);
                    } else {
                        if (hash == null) {
                            hash = ReportStoreUtils.hashBytes(bytes);
                        }
                        storedReport = ReportStoreUtils.findCachedReport(context, prefix, traceHash, hash, filterStrategy);
                    }
                }
                if (storedReport != null) {
                    break;
                }
            }
        }

        if (storedReport != null) {
            return Pair.create("path_" + matchedPrefix, storedReport);
        }
        return null;
    }

    /**
     * Runs the same search as filterBytes, but reads the content hash from the file, and only when
     * a non-STACK strategy needs it.
     */
    private Pair<String, String> filterFile(Context context, String name, File file, String traceHash) throws IOException {
        String storedReport = null, hash = null;
        String matchedPrefix = null;
        for (String prefix : filterStrategies.keySet()) {
            if (name.startsWith(prefix)) {
                matchedPrefix = prefix;
                FilterStrategy filterStrategy = filterStrategies.get(prefix);
                if (filterStrategy != null) {
                    if (filterStrategy == FilterStrategy.STACK) {
                        storedReport = ReportStoreUtils.findCachedReport(context, prefix, traceHash, null, FilterStrategy.STACK);
                    } else {
                        if (hash == null) {
                            hash = ReportStoreUtils.hashFile(file);
                        }
                        storedReport = ReportStoreUtils.findCachedReport(context, prefix, traceHash, hash, filterStrategy);
                    }
                }
                if (storedReport != null) {
                    break;
                }
            }
        }

        if (storedReport != null) {
            return Pair.create("path_" + matchedPrefix, storedReport);
        }
        return null;
    }

    /**
     * Build crash zip.
     *
     * @return The zip bytes and the crash.log summary.
     */
    public ByteArrayPair buildReport(Context context, boolean customData) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        ZipOutputStream zos = new ZipOutputStream(outputStream);

        // The folder entry carries the trace hash as its zip comment, and extras keep it for
        // reportFromZip.
        ZipEntry crashDir = new ZipEntry("crash/");
        String traceHash = ReportStoreUtils.traceHash(throwable);
        if (traceHash != null) {
            crashDir.setComment("trace_hash:" + traceHash);
            extras.put("trace", traceHash);
        }
        zos.putNextEntry(crashDir);

        boolean hasSystemReport = false;
        boolean hasTrace = false;
        if (customData) {   // add the files from the report directory
            File[] files = reportDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Empty files are skipped before any matching or hashing.
                    if (file.length() <= 0) {
                        continue;
                    }
                    String fileName = file.getName();
                    // The flags use raw file names, so a file later replaced by a path_ field
                    // still counts.
                    if (DumpMatcher.matches(fileName)) {
                        hasSystemReport = true;
                    }
                    if (TraceMatcher.matches(fileName)) {
                        hasTrace = true;
                    }

                    // A match replaces the file with a path_ string field. That field reaches
                    // crash.log because the summary is built later, in snapshot.
                    Pair<String, String> reportInfo = filterFile(context, fileName, file, traceHash);
                    if (reportInfo != null) {
                        memoryStore.appendString(reportInfo.first, reportInfo.second);
                        // there is no need to put the file in zip file
                        continue;
                    }

                    ZipEntry zipEntry = new ZipEntry(toCrashPath(fileName));
                    zos.putNextEntry(zipEntry);
                    FileUtils.copyStream(new FileInputStream(file), zos);
                    zos.closeEntry();
                }
            }
        }

        // has_traces, has_dump and is_native are written only when a STACK_TRACE field exists.
        // They are added before the snapshot so that crash.log includes them.
        String field = memoryStore.getString("STACK_TRACE");
        if (field != null) {
            memoryStore.appendString("has_traces", hasTrace ? "1" : "0");
            memoryStore.appendString("has_dump", hasSystemReport ? "1" : "0");

            // A line of six asterisk groups in the stack trace marks the crash as native.
            if (field.contains("*** *** *** *** *** ***")) {
                memoryStore.appendString("is_native", "1");
            } else {
                memoryStore.appendString("is_native", "0");
            }
        }

        // snapshot copies the byte entries and adds a new crash.log, so crash.log also passes
        // through the filters below.
        Map<String, byte[]> items = memoryStore.snapshot();
        for (String name : items.keySet()) {
            byte[] bytes = items.get(name);
            // Null or empty byte entries never reach the zip.
            if (bytes == null || bytes.length == 0) {
                continue;
            }

            Pair<String, String> reportInfo = filterBytes(context, name, bytes, traceHash);
            if (reportInfo != null) {
                memoryStore.appendString(reportInfo.first, reportInfo.second);
                continue;
            }
            zos.putNextEntry(new ZipEntry(toCrashPath(name)));
            zos.write(bytes);
            zos.closeEntry();
        }
        // Closing the ZipOutputStream finishes the archive. The byte array is read afterwards,
        // which ByteArrayOutputStream allows.
        zos.flush();
        zos.close();

        byte[] report = outputStream.toByteArray();
        // The summary comes from the snapshot, so it is returned even when a filter kept crash.log
        // out of the zip.
        byte[] summary = items.get("crash.log");
        return new ByteArrayPair(report, summary);
    }

    public ByteArrayPair buildDefaultReport(Context context) throws IOException {
        // Builds from memory entries only and ignores files in the report directory.
        return buildReport(context, false);
    }

    /**
     * Paths resolve against the report directory, so saved files are picked up by buildReport when
     * customData is true.
     */
    private class LocalFileStore implements FileStore {
        @Override
        public void saveFile(@NonNull String destination, @NonNull File file) throws IOException {
            File output = new File(reportDir, destination);
            FileUtils.copyFile(file, output);
        }

        @Override
        public File getFile(@NonNull String path) {
            return new File(reportDir, path);
        }
    }

    @VisibleForTesting
    class MemoryStoreImpl implements MemoryStore {

        private Map<String, byte[]> byteEntries;
        private Map<String, String> stringEntries;

        MemoryStoreImpl() {
            byteEntries = new HashMap<>();
            stringEntries = new LinkedHashMap<>();
        }


        @Override
        public void putString(String key, String value) {
            // The UTF-8 bytes go to the byte entries, not to crash.log, and are subject to the
            // 102400-byte cap.
            putBytes(key, value.getBytes(Charset.forName("UTF-8")));
        }

        /**
         * Append _string_ entry to crash.log.
         * Trim to 500 chars if the value is too long, but write the value as is if the name is
         * STACK_TRACE or ActivityTrace.
         */
        @Override
        public void appendString(String name, String value) {
            if (name == null) {
                return;
            }

            // Commas and equals signs are the summary's separators, so they are replaced. A name
            // of a,b=c becomes a;b-c, and a value of x,y becomes x;y.
            if (name.contains(",")) {
                name = name.replace(',', ';');
            }
            if (name.contains("=")) {
                name = name.replace('=', '-');
            }
            if (value != null && value.contains(",")) {
                value = value.replace(',', ';');
            }

            // Values over 500 characters are cut to the first 500, except for the two trace
            // fields, which keep their full length.
            if (!"STACK_TRACE".equals(name) && !"ActivityTrace".equals(name)) {
                if (value != null && value.length() > 500) {
                    value = value.substring(0, 500);
                }
            }

            // A null value is stored as the text null. A repeated name overwrites the value but
            // keeps the name's first position in the order.
            stringEntries.put(name, value == null ? "null" : value);
        }

        @Override
        public byte[] getBytes(String key) {
            return byteEntries.get(key);
        }

        private Map<String, byte[]> snapshot() throws IOException {
            synchronized (MemoryStoreImpl.this) {
                // Returns a copy of the byte entries with a crash.log built from the current
                // string fields. The same summary is also stored back into the byte entries.
                Map<String, byte[]> items = new HashMap<>(byteEntries);
                items.put("crash.log", buildSummary());
                putBytes("crash.log", buildSummary());
                return items;
            }
        }

        public String getString(String key) {
            return stringEntries.get(key);
        }

        public void putBytes(String key, byte[] value) {
            if (value == null) {
                return;
            }

            // A value over 102400 bytes is replaced by a short error text rather than dropped, so
            // the entry still appears.
            if (value.length > 102400) {
                value = "Error: too large".getBytes(Charset.forName("UTF-8"));
            }
            byteEntries.put(key, value);
        }

        /**
         * Write stream to memory
         */
        @Override
        public void putStream(String name, @NonNull InputStream stream) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // The stream is read fully into memory before the size cap is applied.
            FileUtils.copyStream(stream, outputStream);
            putBytes(name, outputStream.toByteArray());
        }

        @Override
        public void putFile(String name, File file) throws FileNotFoundException {
            // A missing file throws before anything is stored.
            putStream(name, new FileInputStream(file));
        }

        /**
         * Dump all _crash.log_ entries to string data.
         */
        @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
        byte[] buildSummary() {
            // The output looks like {STACK_TRACE=...,pkg=...,source=..., then a line break, then
            // the other fields in insertion order, then channel=...}. Example: STACK_TRACE=E,
            // pkg=p and x=1 give {STACK_TRACE=E,pkg=p,x=1}.
            StringBuilder stringBuilder = new StringBuilder("{");
            String objectMapperValue = stringEntries.get("STACK_TRACE");
            if (objectMapperValue != null) {
                stringBuilder.append("STACK_TRACE=");
                stringBuilder.append(objectMapperValue);
                stringBuilder.append(",");
            }

            String appIdValue = stringEntries.get("pkg");
            if (appIdValue != null) {
                stringBuilder.append("pkg=");
                stringBuilder.append(appIdValue);
                stringBuilder.append(",");
            }

            String nativeValue = stringEntries.get("source");
            if (nativeValue != null) {
                stringBuilder.append("source=");
                stringBuilder.append(nativeValue);
                stringBuilder.append(",\n");
            }

            for (String name : stringEntries.keySet()) {
                String value = stringEntries.get(name);
                // These four fields are written at fixed places outside the loop.
                if (name.equals("STACK_TRACE") || name.equals("pkg") || name.equals("source")
                        || name.equals("channel")) {
                    continue;
                }

                stringBuilder.append(name);
                stringBuilder.append('=');
                stringBuilder.append(value);

                // One trailing newline left by the value is dropped so that the separator follows
                // directly.
                if (stringBuilder.charAt(stringBuilder.length() - 1) == '\n') {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }

                // Values of 15 characters or more end their line, and shorter ones share a line.
                if (value != null && value.length() >= 15) {
                    stringBuilder.append(",\n");
                } else {
                    stringBuilder.append(",");
                }
            }

            String channelValue = stringEntries.get("channel");
            if (channelValue != null) {
                stringBuilder.append("channel=");
                stringBuilder.append(channelValue);
                stringBuilder.append("\n");
            }


            int index;
            // Trailing commas and newlines are stripped. Stripping stops at index 0 so the opening
            // brace stays, which means an empty store gives {}.
            while ((index = stringBuilder.length() - 1) > 0
                    && (stringBuilder.charAt(index) == ',' || stringBuilder.charAt(index) == '\n')) {
                stringBuilder.deleteCharAt(index);
            }

            stringBuilder.append('}');
            return stringBuilder.toString().getBytes(Charset.forName("UTF-8"));
        }
    }

    /**
     * {@code ReportStoreUtils} is used to re-fetch reports by hash.
     */
    @VisibleForTesting
    static class ReportStoreUtils {
        /**
         * 30 days in milliseconds, which is 2,592,000,000.
         */
        private static long maxAgeMillis = 30 * 24 * 60 * 60 * 1000L;

        /**
         * Find a stored report by hash that is not older than {@code maxAgeMillis}.
         */
        @SuppressLint("ApplySharedPref")
        private static String findCachedReport(@NonNull Context context, @NonNull String name, @Nullable String traceHash,
                                               @Nullable String reportHash, @Nullable FilterStrategy filterStrategy) {
            if (filterStrategy == null) {
                return null;
            }

            // Each filter prefix has its own preferences file, named crash_<prefix>.
            SharedPreferences preferences = context.getSharedPreferences(prefName(name), Context.MODE_PRIVATE);
            long validTimestamp = System.currentTimeMillis() - maxAgeMillis;

            // ANY checks the trace hash first, then the content hash. The other strategies check
            // one key, and BOTH joins the two hashes the same way recordReport does.
            String[] hashes = new String[2];
            switch (filterStrategy) {
                case ANY:
                    hashes[0] = traceHash;
                    hashes[1] = reportHash;
                    break;
                case BOTH:
                    hashes[0] = traceHash + reportHash;
                    break;
                case REPORT:
                    hashes[0] = reportHash;
                    break;
                case STACK:
                    hashes[0] = traceHash;
                    break;
            }

            for (String hash : hashes) {
                if (hash == null) {
                    continue;
                }

                String report = preferences.getString(hash, null);
                if (report != null) {
                    // Age comes from the timestamp in the stored report's name. An entry older
                    // than 30 days, or one without a readable timestamp, is deleted synchronously
                    // and the next key is tried.
                    if (timestampOf(report) > validTimestamp) {
                        return report;
                    } else {
                        preferences.edit().remove(hash).commit();
                    }
                }
            }
            return null;
        }

        @VisibleForTesting
        static String traceHash(@Nullable Throwable throwable) {
            // Digests frames 0, 2 and 3 only. Each frame is written as class.method plus the file
            // name or a native/unknown marker, with no line numbers. With two frames only frame 0
            // is used, and with three, frames 0 and 2. A null throwable or an empty stack gives
            // null.
            if (throwable == null) {
                return null;
            }

            StackTraceElement[] traceElements = throwable.getStackTrace();
            if (traceElements.length == 0) {
                return null;
            }

            StringBuilder builder = new StringBuilder(formatFrame(traceElements[0]));
            if (traceElements.length >= 3) {
                builder.append(formatFrame(traceElements[2]));
            }
            if (traceElements.length >= 4) {
                builder.append(formatFrame(traceElements[3]));
            }
            return FileUtils.digestString(builder.toString());
        }

        private static String formatFrame(StackTraceElement element) {
            return element.getClassName() + "." + element.getMethodName()
                    + (element.isNativeMethod() ? "(Native Method)" : (element.getFileName() != null ? "(" + element.getFileName() + ")" : "(Unknown Source)"));
        }

        private static String prefName(@NonNull String key) {
            return "crash_" + key;
        }

        @VisibleForTesting
        static String hashBytes(byte[] bytes) {
            return FileUtils.digestBytes(bytes);
        }

        @VisibleForTesting
        static String hashFile(File file) {
            return FileUtils.digestFile(file);
        }

        private static long timestampOf(String path) {
            // Reads seconds from the text after the last '_', dropping a .zip ending, and returns
            // milliseconds. Example: report_12345678.zip gives 12345678000. Names under 15
            // characters, or names with a non-numeric suffix, give 0, which findCachedReport
            // treats as expired.
            if (path == null || path.length() < 15) {
                return 0;
            }

            long timestampSeconds;
            try {
                int begin = path.lastIndexOf('_');
                String suffix;
                if (path.endsWith(".zip")) {
                    suffix = path.substring(begin + 1, path.length() - 4);
                } else {
                    suffix = path.substring(begin + 1);
                }
                timestampSeconds = Long.parseLong(suffix);
            } catch (NumberFormatException | IndexOutOfBoundsException e) {
                return 0;
            }

            return timestampSeconds * 1000;
        }

        /**
         * Store the report under the hashes chosen by the filter strategy; the stored entries are
         * cleared when the app version changes.
         */
        @SuppressLint("ApplySharedPref")
        @VisibleForTesting
        static void recordReport(@NonNull Context context, @NonNull String name, @Nullable String traceHash,
                                 @Nullable String reportHash, @Nullable FilterStrategy filterStrategy,
                                 @NonNull String report) {
            if (filterStrategy == null) {
                return;
            }

            // Empty hashes are treated as absent. ANY writes the report under each available hash,
            // while BOTH writes only when both hashes exist.
            String key = null, secondaryKey = null;
            switch (filterStrategy) {
                case ANY:
                    key = TextUtils.isEmpty(reportHash) ? null : reportHash;
                    secondaryKey = TextUtils.isEmpty(traceHash) ? null : traceHash;
                    break;
                case STACK:
                    key = TextUtils.isEmpty(traceHash) ? null : traceHash;
                    break;
                case REPORT:
                    key = TextUtils.isEmpty(reportHash) ? null : reportHash;
                    break;
                case BOTH:
                    if (!TextUtils.isEmpty(reportHash) && !TextUtils.isEmpty(traceHash)) {
                        key = traceHash + reportHash;
                    }
                    break;
            }

            SharedPreferences preferences = context.getSharedPreferences(prefName(name), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            int versionCode = FileUtils.getAppVersion(context);
            // A changed app version code wipes this prefix's stored reports. Editor.clear takes
            // effect before the puts in the same commit, so the new marker and the report survive.
            if (preferences.getInt("a_v_c", -1) != versionCode) {
                editor.clear();
                editor.putInt("a_v_c", versionCode);
            }
            
            // A stored h_r_v_c other than 1 also wipes the file. A missing value reads as 1 and
            // clears nothing.
            if (preferences.getInt("h_r_v_c", 1) != 1) {
                editor.clear();
                editor.putInt("h_r_v_c", 1);
            }

            if (key != null) {
                editor.putString(key, report);
            }

            if (secondaryKey != null) {
                editor.putString(secondaryKey, report);
            }
            // commit writes synchronously, so a later findCachedReport sees the entry.
            editor.commit();
        }
    }
}
