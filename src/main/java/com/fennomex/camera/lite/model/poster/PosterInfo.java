/*
 * Holds one poster's name, size in pixels, aspect ratio, id, template and source, as built by
 * PosterConverter. Outside the package and subclasses, only template (through getTemplate) and
 * fromSource can be reached.
 */
package com.fennomex.camera.lite.model.poster;

import com.fennomex.camera.lite.model.AspectRatio;

public class PosterInfo {
    protected String name = "";
    protected int height = 0;
    protected int width = 0;
    protected AspectRatio ratio = null;
    protected int id = 0;
    protected String template = "";
    public int fromSource = 0;

    /**
     * Height comes before width.
     */
    public PosterInfo(String name, int height, int width, AspectRatio ratio, int id, String template, int fromSource) {
        this.name = name;
        this.height = height;
        this.width = width;
        this.ratio = ratio;
        this.id = id;
        this.template = template;
        this.fromSource = fromSource;
    }

    public String getTemplate() {
        return template;
    }

}
