/*
 * Base for shapes whose kind comes from the subclass constructor instead of the default 0.
 */
package d.d.a.b.shapes;

public abstract class IndexedShape extends Shape {

    private final boolean enabled = false;
    private final String label = "";

    public IndexedShape(int kind) {
        super();
        this.kind = kind;
    }

}
