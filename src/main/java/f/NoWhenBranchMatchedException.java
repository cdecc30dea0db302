package f;

/** kotlin.NoWhenBranchMatchedException under its shortened name. */
public class NoWhenBranchMatchedException extends kotlin.NoWhenBranchMatchedException {
    public NoWhenBranchMatchedException() {
        super();
    }
}
