/*
 * Panel that puts a TreeViewPanel on the west, a vertical scrollbar on the east and a horizontal
 * one at the south, and gives the view access to both scrollbars by passing itself as the
 * ScrollerInterface. Each getter and setter delegates straight to the matching Scrollbar, and
 * every scroll event repaints the view so it redraws after the scrollbar moves.
 */
package tree;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Panel;
import java.awt.Scrollbar;

public class ScrollableTreeViewPanel
    extends    Panel
    implements ScrollerInterface
{
    Scrollbar vscroller;
    Scrollbar hscroller;
    Dimension dim;
    public TreeViewPanel view;

    // Constructor
    public ScrollableTreeViewPanel(TreeTool tool, int x_size, int y_size)
    {
	// Create the components
	dim = new Dimension(x_size, y_size);

	setLayout(new BorderLayout());

	// The view is made ten pixels narrower than the requested width.
	view = new TreeViewPanel(tool, this, x_size-10, y_size);
	view.startObserving();
	add("West", view);

	vscroller = new Scrollbar(Scrollbar.VERTICAL);
	add("East", vscroller);

	hscroller = new Scrollbar(Scrollbar.HORIZONTAL);
	add("South", hscroller);
    }

    public int getVerticalScrollerVal()
    {
	return vscroller.getValue();
    }

    public int getVerticalScrollerVis()
    {
	return vscroller.getVisible();
    }

    public int getVerticalScrollerMin()
    {
	return vscroller.getMinimum();
    }

    public int getVerticalScrollerMax()
    {
	return vscroller.getMaximum();
    }

    public void setVerticalScrollerValues(int val, int vis, int min, int max)
    {
	vscroller.setValues(val, vis, min, max);
    }

    public int getHorizontalScrollerVal()
    {
	return hscroller.getValue();
    }

    public int getHorizontalScrollerVis()
    {
	return hscroller.getVisible();
    }

    public int getHorizontalScrollerMin()
    {
	return hscroller.getMinimum();
    }

    public int getHorizontalScrollerMax()
    {
	return hscroller.getMaximum();
    }

    public void setHorizontalScrollerValues(int val, int vis, int min, int max)
    {
	hscroller.setValues(val, vis, min, max);
    }

    public boolean handleEvent(Event e)
    {
	// Scroll events are consumed by returning true; all other events return false so default
	// handling goes on.
	if (e.id == Event.SCROLL_LINE_DOWN
	    || e.id == Event.SCROLL_LINE_UP
	    || e.id == Event.SCROLL_PAGE_DOWN
	    || e.id == Event.SCROLL_PAGE_UP
	    || e.id == Event.SCROLL_ABSOLUTE) {
	    view.repaint();
	    return true;
	} else
	    return false;
    }

    /**
     * Reports the size given to the constructor rather than one computed from the children, so
     * layouts size the panel to x_size by y_size.
     */
    public Dimension preferredSize()
    {
	System.out.println("ScrollableTreeViewPanel::preferredSize() is " + dim);
	return dim;
    }

}
