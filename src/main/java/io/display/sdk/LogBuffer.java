/*
 * Collects text lines, each ending in a newline, in a StringBuffer whose methods are synchronized;
 * getText returns everything appended since the last clear.
 */
package io.display.sdk;

public class LogBuffer {

    private StringBuffer buffer = new StringBuffer();

    public void appendLine(String data) {
        buffer.append(data).append('\n');
    }

    public String getText() {
        return buffer.toString();
    }

    public void clear() {
        if (buffer.length() > 0) {
            buffer.setLength(0);
        }
    }
}
