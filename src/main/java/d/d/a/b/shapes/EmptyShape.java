/*
 * Draws nothing itself; its draw only clears the box through the base class.
 */
package d.d.a.b.shapes;

public class EmptyShape extends Shape {
    public EmptyShape() {
        super();
    }
}
