/*
 * Holds one selectable entry: a Shape with its position, size and label, plus a selection flag
 * that starts false and is the only state this class lets change after construction.
 */
package d.d.a.b.marks;

import d.d.a.b.shapes.Shape;

public class Mark {

    private final Shape shape;
    private final int position;
    private final int size;
    private boolean selected;
    /**
     * label is not final, but this class offers no way to change it after the constructor.
     */
    private String label;


    public Mark(Shape shape, int position, int size, String label){
        this.shape = shape;
        this.position = position;
        this.size = size;
        this.label = label;
        this.selected = false;
    }

    public Shape getShape() {
        return shape;
    }

    public int getPosition() {
        return position;
    }

    public String getLabel() {
        return label;
    }

    public int getSize() {
        return size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
