/*
 * Serializable data holder for one link task: page and link URLs, images, title, description,
 * tags, result code, timestamp, retries, progress, source names and package name, read and written
 * through plain getters, setters and some public fields.
 */
package com.tools.athene;

import java.io.Serializable;

public class DrillTask implements Serializable {
  /**
   * Fixed serial version; changing it makes instances serialized under the old value fail to
   * deserialize.
   */
  private static final long serialVersionUID = -8161901736009154691L;
	private String pageUrl;
    public String link;
    public String[] images;
    private String title;
    private String description;
    private String[] tags;
    /**
     * Holds -1 from the constructor until a result is stored.
     */
    public int resultCode;
    private long timestamp = 0;
    public String label;
    private int retries = 1;
    private String sourceName;
    private String source;
    public int progress = 0;
    private String packageName;
    /**
     * Only constructor; it sets resultCode to -1 while the other fields keep their initializers or
     * Java defaults, e.g. timestamp 0, retries 1, progress 0 and null strings.
     */
    public DrillTask(){
        resultCode = -1;
    }
    public String getPageUrl() {
        return pageUrl;
    }
    
    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }
    
	public long getTimestamp() {
        return timestamp;
    }
	
	public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
	
	public String getLink() {
        return link;
    }
	
	public void setLink(String link) {
        this.link = link;
    }
    
		public void setImages(String[] images) {
        this.images = images;
    }
	
	public int getResultCode() {
        return resultCode;
    }
	
	public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
	
    public String getLabel() {
        return label;
    }
    
    public void setLabel(String label) {
        this.label = label;
    }
    
    public String getTitle() {
        return title;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getDescription() {
        return description;
    }



    /**
     * Returns the stored array itself, so callers share it with the task.
     */
    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
    
    public void setSource(String source) {
        this.source = source;
    }
    
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
    
    public String getPackageName() {
        return this.packageName;
    }
}
