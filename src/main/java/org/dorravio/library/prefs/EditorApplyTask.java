/*
 * Writes one applied edit to disk on the shared background executor, using whatever value memory
 * holds for each key when the task runs, so a later apply's value can be written by an earlier
 * task. Keys with no memory entry are neither re-put nor released. After one synchronous commit of
 * the editor's disk editor, it lifts memoryOnly if the edit followed a clear and releases one
 * memory count per written key, so readers keep seeing memory until disk holds the value.
 */
package org.dorravio.library.prefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

class EditorApplyTask implements Runnable {
    final CachedSharedPreferences.EditorImpl editor;
    final Map values;
    /** Queued after a clear was applied, so its commit follows the clear's on disk. */
    final boolean afterClear;

    EditorApplyTask(CachedSharedPreferences.EditorImpl editor, Map values) {
        this.editor = editor;
        this.values = values;
        // Read after apply has flushed, so it is true when this edit or an earlier one cleared and
        // nothing has reset the flag since.
        this.afterClear = editor.owner.memoryOnly.get();
    }

    @Override
    public void run() {
        List<String> released = new ArrayList<>();
        Set<Map.Entry> entryset = values.entrySet();
        for (Map.Entry entry : entryset) {
            String key = (String) entry.getKey();
            Object value = editor.owner.getMemoryValue(key);
            if (value != null) {
                if (value instanceof String) {
                    editor.diskEditor.putString(key, (String) value);
                } else if (value instanceof Integer) {
                    editor.diskEditor.putInt(key, (int) value);
                } else if (value instanceof Boolean) {
                    editor.diskEditor.putBoolean(key, (boolean) value);
                } else if (value instanceof Float) {
                    editor.diskEditor.putFloat(key, (float) value);
                } else if (value instanceof Long) {
                    editor.diskEditor.putLong(key, (long) value);
                } else if (value instanceof Set) {
                    editor.diskEditor.putStringSet(key, (Set<String>) value);
                } else if (value instanceof CachedSharedPreferences) {
                    // The owning instance marks a removed key.
                    editor.diskEditor.remove(key);
                }
                released.add(key);
            }
        }
        editor.diskEditor.commit();
        if (afterClear) {
            editor.owner.memoryOnly.set(false);
        }
        for (String key : released) {
            editor.owner.releaseEntry(key);
        }
    }
}
