/*
 * Mutable holder for the values of one layout pass: available space, current position, item and
 * layout direction, start and end lines, and flags. Its toString prints the six int fields and
 * leaves out recycle, infinite and preLayout.
 */
package rock.paper.scissors;

public final class LayoutState {
    /**
     * Starts true, while the other flags start false and the ints zero.
     */
    public boolean recycle = true;
    public int available;
    public int currentPosition;
    public int itemDirection;
    public int layoutDirection;
    public int startLine = 0;
    public int endLine = 0;
    public boolean infinite;
    public boolean preLayout;

    @Override
    public String toString() {
        return "LayoutState{" +
                "mAvailable=" + available +
                ", mCurrentPosition=" + currentPosition +
                ", mItemDirection=" + itemDirection +
                ", mLayoutDirection=" + layoutDirection +
                ", mStartLine=" + startLine +
                ", mEndLine=" + endLine +
                '}';
    }
}
