package tree;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

/**
 * Each node's info string is its path: the parent's info plus one character, '0' plus the child's
 * index. For example, the root's children are "0" and "1", and the children of "1" are "10" and
 * "11"; an eleventh child of the root is ":". Equality uses only this path.
 */
public class TreeNode
{
    private Vector children; //of TreeNodes

    // Finalize
    protected void finalize() throws Throwable
    {
	System.out.println("finalize(" + this.toString() +")");
    }

    // Constructor
    public TreeNode()
    {
	children = new Vector(3);
	is_selected = false;

	// Decoration
	is_open = true;
	x = 0;
	y = 0;
	// Default 40x20 box until a subclass draw measures its text.
	wid = 40;
	hei = 20;
    }

    private String info = "";

    // Runtime states
    protected boolean is_selected;
    protected boolean is_open;

    // Decoration
    public int x;
    public int y;
    public int wid;
    public int hei;


    // The following TreeNode methods are visual:

    /**
     * Draw the node (using the Graphics object g).
     */
    public void draw(Graphics g)
    {
	// Draw selection
	if (is_selected) g.setColor(Color.red);
	else g.setColor(Color.blue);

	// Draw the name
	g.drawString(info, x + 5, y + hei - 5);

	// Draw '[+]' if closed
	if (!is_open && !isLeaf())
	    g.drawString("[+]", x + wid - 15, y + hei - 5);

	// Draw the border
	g.drawRect(x, y, wid, hei);
    }

    /**
     * Test whether a point is inside this node's box.
     */
    public boolean inside(int x2, int y2)
    {
	// Edges count as inside: both x and x + wid hit.
	if (x2 < x || x2 > x + wid)
	    return false;

	if (y2 < y || y2 > y + hei)
	    return false;

	return true;
    }


    // The following methods are all graph/logic:

    /**
     * Get a textual description of a node.
     */
    public String toString()
    {
	return info;
    }

    /**
     * Answer with the number of direct children.
     */
    public int numberChilds()
    {
	return children.size();
    }

    /**
     * Return the <it>i</it>'th child.
     */
    public TreeNode getChild(int i)
    {
	return (TreeNode) children.elementAt(i);
    }

    /**
     * Test whether this node is a leaf
     */
    public boolean isLeaf()
    {
	return children.isEmpty();
    }

    /**
     * Find out whether this node is selected.
     */
    public boolean isSelected()
    {
	return is_selected;
    }

    /**
     * Find out whether this node is open.
     */
    public boolean isOpen()
    {
	return is_open;
    }

    /**
     * Select this node.
     */
    public void select()
    {
	is_selected = true;
    }

    /**
     * Unselect this node.
     */
    public void unSelect()
    {
	is_selected = false;
    }

    /**
     * Open this node.
     */
    public void open()
    {
	is_open = true;
    }

    /**
     * Close this node.
     */
    public void close()
    {
	is_open = false;
    }

    /**
     * Add a new child node.
     */
    public void addChild(TreeNode it)
    {
	// Set it's info
	int len = children.size();
	// The path is fixed when the child is added. For example, a third child of "2" gets "22".
	it.info = info.concat(String.valueOf((char) ('0' + len)));

	// Add it to the vector
	children.addElement(it);
    }

    /**
     * Handle the info field of a node.
     */
    public void changeInfo(int where, int number)
    {
	// Replaces the single character at index where with '0' plus number, across the whole subtree.
	// For example, info "1302" with where 1 and number 2 becomes "1202".
	String first = info.substring(0, where);
	String number_str = String.valueOf((char) ('0' + number));
	String second = null;
	String after = null;

	// Construct the third part
	if (where + 1 < info.length())
	    after = info.substring(where + 1, info.length());

	// Plug it
	if (after != null)
	    second = number_str.concat(after);
	else
	    second = number_str;

	// Catenate everything
	info = first.concat(second);

	// Recurse
	for (int i = 0; i < numberChilds(); i++)
	    getChild(i).changeInfo(where, number);
    }

    /**
     * Remove the whole subtree.
     */
    public void removeSubtree()
    {
	// Remove all the subtrees
	for (int i = 0; i < numberChilds(); i++) {
	    // Grandchildren are cleared first, then this node's children. Leaves need no recursion.
	    TreeNode current = getChild(i);
	    if (!current.isLeaf())
		current.removeSubtree();
	}

	// Remove all the leafs
	children.removeAllElements();
    }

    /**
     * Remove the whole subtree and notify the tool for each removed
     * node.
     */
    public void removeSubtree(TreeTool tool)
    {
	// Remove all the subtrees (recurse)
	for (int i = 0; i < numberChilds(); i++) {
	    TreeNode current = getChild(i);
	    if (!current.isLeaf())
		current.removeSubtree(tool);
	}

	// Remove all the leafs
	TreeNode current = null;
	// lastElement throws once the vector is empty, which ends the loop. Children are removed last
	// to first, each notified after it leaves the vector.
	do {
	    try {
		current = (TreeNode) children.lastElement();
	    } catch (Exception e) {
		current = null;
	    }

	    if (current != null) {
		children.removeElement(current);
		tool.notifyRemove(current);
	    }
	} while (current != null);
    }

    /**
     * Remove a child.
     */
    public boolean removeChild(TreeNode it)
    {
	// indexOf uses equals, so the child is matched by info path.
	int index = children.indexOf(it);

	if (index < 0) {
	    System.out.println("TreeNode::removeChild() Error - not a child");
	    return false;
	}

	// Remove the whole subtree
	it.removeSubtree();

	// Now remove the element
	children.removeElementAt(index);
	// System.gc only requests a collection and gives no guarantee.
	System.gc();

	// Plug the new info fields into the other subtrees
	int base = info.length();
	// Later siblings shift down one index, so the character at position base is rewritten in their
	// whole subtrees. For example, removing "10" from "10", "11", "12" renames "11" to "10" and
	// "12" to "11".
	while (index < numberChilds()) {
	    TreeNode current = getChild(index);

	    // Change this info
	    current.changeInfo(base, index);

	    index++;
	}

	return true;
    }

    /**
     * Remove a child and notify the tool for each removed node.
     */
    public boolean removeChild(TreeNode it, TreeTool tool)
    {
	int index = children.indexOf(it);

	if (index < 0) {
	    System.out.println("TreeNode::removeChild() Error - not a child");
	    return false;
	}

	// Remove the whole subtree
	it.removeSubtree(tool);

	// Now remove the element
	children.removeElementAt(index);
	// The removed child is notified only after all its descendants.
	tool.notifyRemove(it);

	// Try to force a garbage collection for the dangling tree strings
	System.gc();

	// Plug the new info fields into the other subtrees
	int base = info.length();
	while (index < numberChilds()) {
	    TreeNode current = getChild(index);

	    // Change this info
	    current.changeInfo(base, index);

	    index++;
	}

	return true;
    }

    /**
     * Check whether something is a child.
     */
    public boolean isChild(TreeNode it)
    {
	return children.contains(it);
    }

    /**
     * The equals method for TreeNodes just looks at the info field to
     * find out whether two nodes are the same.
     */
    public boolean equals(Object it)
    {
	// Only info is compared. A non-TreeNode argument throws ClassCastException.
	return ((TreeNode) it).info.equals(info);
    }

}
