/*
 * Groups marks under a title given as an Android string resource id; addMark appends to the
 * backing list and getMarks returns that same list.
 */
package d.d.a.b.marks;

import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.List;

public class MarkGroup {

    @StringRes
    private int titleRes;
    private List<Mark> marks;

    public MarkGroup(@StringRes int titleRes) {
        this(titleRes, new ArrayList<>());
    }

    /**
     * The given list is stored as is, so changes made through it, addMark or getMarks are all seen
     * by each holder.
     */
    public MarkGroup(@StringRes int titleRes, List<Mark> marks) {
        this.titleRes = titleRes;
        this.marks = marks;
    }

    public void addMark(Mark mark) {
        marks.add(mark);
    }

    public int getTitleRes() {
        return titleRes;
    }

    public List<Mark> getMarks() {
        return marks;
    }
}
