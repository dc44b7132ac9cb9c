package arggraph;

import tree.ScrollableTreeViewPanel;

/**
 * ScrollableTreeViewPanel whose view is a GraphViewPanel.
 */
public class ScrollableGraphViewPanel extends ScrollableTreeViewPanel
{

    public ScrollableGraphViewPanel(GraphTool tool, int x_size, int y_size)
    {
	super(tool, x_size, y_size);

	// Replace the tree view made by the superclass; the applet's start() starts the new one.
	view.stopObserving();
	remove(view);
	view = new GraphViewPanel(tool, this, x_size-10, y_size);
	add("West", view);
    }

}
