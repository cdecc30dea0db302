/*
 * Holds a status code and text; the setters are package-private, so only app.report code such as
 * DurationFormatter fills it in.
 */
package app.report;

public class DurationSummary {
    private int status;
    private String text;

    public int getStatus() {
        return this.status;
    }

    public String getText() {
        return this.text;
    }

    void setStatus(int status) {
        this.status = status;
    }

    void setText(String text) {
        this.text = text;
    }
}
