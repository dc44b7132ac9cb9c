package arggraph;

import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Enumeration;

import tree.ScrollerInterface;
import tree.TreeNode;
import tree.TreeViewPanel;

/**
 * TreeViewPanel that draws the revision tree, the arguments in a column right of it, and a line
 * labelled with its type from each argument to each revision node it is linked to. A click
 * selects, closes and opens an argument as it does a tree node.
 */
public class GraphViewPanel extends TreeViewPanel
{
    ArgGraph graph;

    // Room between the tree and the arguments, for the link labels
    public int link_width = 120;

    public GraphViewPanel(GraphTool t, ScrollerInterface s,
			  int preferred_width, int preferred_height)
    {
	super(t, s, preferred_width, preferred_height);
	graph = t.graph;
    }

    /**
     * Lays out the tree from this node; from the root, places the arguments right of the tree
     * too and returns the size of both.
     */
    public Dimension computeTree(TreeNode node, int x, int y)
    {
	Dimension size = super.computeTree(node, x, y);
	if (node != graph.tree.root)
	    return size;

	int ax = x + size.width + link_width;
	int ay = y;
	int wid = 0;
	Enumeration e = graph.arguments.elements();
	while (e.hasMoreElements()) {
	    ArgumentNode arg = (ArgumentNode)e.nextElement();
	    arg.x = ax;
	    arg.y = ay;
	    ay += arg.hei + vertical_offset;
	    if (arg.wid > wid)
		wid = arg.wid;
	}
	return new Dimension(ax - x + wid, Math.max(size.height, ay - y - vertical_offset));
    }

    /**
     * Draws the tree from this node and the links to this node; from the root, the arguments too.
     * Links to a hidden node are not drawn, as the node is not.
     */
    public void drawTree(Graphics g, TreeNode node)
    {
	super.drawTree(g, node);

	Enumeration e = graph.arguments.elements();
	while (e.hasMoreElements()) {
	    ArgumentNode arg = (ArgumentNode)e.nextElement();
	    if (node == graph.tree.root)
		arg.draw(g);

	    Enumeration l = arg.links.elements();
	    while (l.hasMoreElements()) {
		RevLink link = (RevLink)l.nextElement();
		if (link.revision == node) {
		    int x1 = node.x + node.wid, y1 = node.y + node.hei/2;
		    int x2 = arg.x, y2 = arg.y + arg.hei/2;
		    g.setColor(line_color);
		    g.drawLine(x1, y1, x2, y2);
		    g.drawString(link.type, x1 + (x2 - x1)/3, y1 + (y2 - y1)/3 - 2);
		}
	    }
	}
    }

    /**
     * Finds the tree node at this place, or from the root an argument, null if none.
     */
    public TreeNode findNode(TreeNode node, int x, int y)
    {
	TreeNode result = super.findNode(node, x, y);
	if (result != null || node != graph.tree.root)
	    return result;

	Enumeration e = graph.arguments.elements();
	while (e.hasMoreElements()) {
	    ArgumentNode arg = (ArgumentNode)e.nextElement();
	    if (arg.inside(x, y))
		return arg;
	}
	return null;
    }

}
