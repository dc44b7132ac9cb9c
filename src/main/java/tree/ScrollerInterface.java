/*
 * Read and write access to the value, visible amount, minimum and maximum of a vertical and a
 * horizontal scrollbar, so a view can drive scrolling without holding the scrollbar components.
 */
package tree;

public interface ScrollerInterface
{

    public int getVerticalScrollerVal();
    public int getVerticalScrollerVis();
    public int getVerticalScrollerMin();
    public int getVerticalScrollerMax();
    public void setVerticalScrollerValues(int val, int vis, int min, int max);

    public int getHorizontalScrollerVal();
    public int getHorizontalScrollerVis();
    public int getHorizontalScrollerMin();
    public int getHorizontalScrollerMax();
    public void setHorizontalScrollerValues(int val, int vis, int min, int max);

}
