package core.camera.common.composition;

import com.photoeditor.cutpaste.R;

import java.util.ArrayList;

import d.d.a.b.marks.Mark;
import d.d.a.b.marks.MarkGroup;
import d.d.a.b.shapes.ArrowShape;
import d.d.a.b.shapes.CenterDotShape;
import d.d.a.b.shapes.ChevronShape;
import d.d.a.b.shapes.CircleBarsShape;
import d.d.a.b.shapes.CircleLevelShape;
import d.d.a.b.shapes.CrossShape;
import d.d.a.b.shapes.DiagonalCrossShape;
import d.d.a.b.shapes.EmptyShape;
import d.d.a.b.shapes.ForkShape;
import d.d.a.b.shapes.GridShape;
import d.d.a.b.shapes.LevelShape;
import d.d.a.b.shapes.Shape;
import d.d.a.b.shapes.SlantLineShape;
import d.d.a.b.shapes.SlashShape;
import d.d.a.b.shapes.SquareGridShape;
import d.d.a.b.shapes.TriangleShape;
import d.d.a.b.shapes.VShape;

/**
 * Holds the composition guides offered by the camera, grouped for the selector tabs, and which one
 * is selected. The first mark (no guide) starts selected.
 */
public class CompositionManager {

    private static CompositionManager instance;

    private ArrayList<MarkGroup> groups;

    private CompositionManager() {
        groups = buildGroups();
        groups.get(0).getMarks().get(0).setSelected(true);
    }

    public static synchronized CompositionManager getInstance() {
        if (instance == null) {
            instance = new CompositionManager();
        }
        return instance;
    }

    public ArrayList<MarkGroup> getGroups() {
        return groups;
    }

    /**
     * Marks the given mark as the only selected one and returns it.
     */
    public Mark select(Mark mark) {
        for (MarkGroup group : groups) {
            for (Mark m : group.getMarks()) {
                m.setSelected(m == mark);
            }
        }
        return mark;
    }

    /**
     * Stops the level guides from listening to the sensor and drops the shared instance, so the
     * next camera screen starts from fresh guides.
     */
    public void release() {
        for (MarkGroup group : groups) {
            for (Mark m : group.getMarks()) {
                Shape shape = m.getShape();
                if (shape instanceof LevelShape) {
                    ((LevelShape) shape).stopListening();
                }
                shape.clearListener();
            }
        }
        synchronized (CompositionManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    private static ArrayList<MarkGroup> buildGroups() {
        ArrayList<MarkGroup> list = new ArrayList<>();

        MarkGroup basic = new MarkGroup(R.string.camera_composition_group_basic);
        basic.addMark(new Mark(new EmptyShape(), R.drawable.camera_composition_none, R.string.camera_composition_none, "none"));
        basic.addMark(new Mark(new GridShape(), R.drawable.camera_composition_grid, R.string.camera_composition_grid, "grid"));
        basic.addMark(new Mark(new SquareGridShape(), R.drawable.camera_composition_square_grid, R.string.camera_composition_square_grid, "square_grid"));
        basic.addMark(new Mark(new CrossShape(), R.drawable.camera_composition_cross, R.string.camera_composition_cross, "cross"));
        basic.addMark(new Mark(new DiagonalCrossShape(), R.drawable.camera_composition_diagonal, R.string.camera_composition_diagonal, "diagonal"));
        list.add(basic);

        MarkGroup lines = new MarkGroup(R.string.camera_composition_group_lines);
        lines.addMark(new Mark(new SlantLineShape(), R.drawable.camera_composition_slant, R.string.camera_composition_slant, "slant"));
        lines.addMark(new Mark(new SlashShape(), R.drawable.camera_composition_slash, R.string.camera_composition_slash, "slash"));
        lines.addMark(new Mark(new TriangleShape(), R.drawable.camera_composition_triangle, R.string.camera_composition_triangle, "triangle"));
        lines.addMark(new Mark(new VShape(), R.drawable.camera_composition_v, R.string.camera_composition_v, "v"));
        lines.addMark(new Mark(new ChevronShape(), R.drawable.camera_composition_chevron, R.string.camera_composition_chevron, "chevron"));
        lines.addMark(new Mark(new ArrowShape(), R.drawable.camera_composition_arrow, R.string.camera_composition_arrow, "arrow"));
        lines.addMark(new Mark(new ForkShape(), R.drawable.camera_composition_fork, R.string.camera_composition_fork, "fork"));
        list.add(lines);

        MarkGroup level = new MarkGroup(R.string.camera_composition_group_level);
        level.addMark(new Mark(new CenterDotShape(), R.drawable.camera_composition_center_dot, R.string.camera_composition_center_dot, "center_dot"));
        level.addMark(new Mark(new CircleBarsShape(), R.drawable.camera_composition_circle_bars, R.string.camera_composition_circle_bars, "circle_bars"));
        level.addMark(new Mark(new CircleLevelShape(), R.drawable.camera_composition_circle_level, R.string.camera_composition_circle_level, "circle_level"));
        list.add(level);
        return list;
    }
}
