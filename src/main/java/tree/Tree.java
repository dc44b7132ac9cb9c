package tree;

/**
 * Lookups compare nodes with TreeNode.equals, which matches info paths. A node is therefore found
 * by position, not by object identity.
 */
public class Tree
{
    public TreeNode root;

    public Tree(TreeNode aroot)
    {
	root = aroot;
    }

    /**
     * Find node.
     */
    public TreeNode findNode(TreeNode current, TreeNode it)
    {
	// Is this node the one??
	if (current.equals(it))
	    return current;

	// No more subtrees - not found here
	if (current.isLeaf())
	    return null;

	// Search all subtrees
	int i, n;
	TreeNode rc;

	rc = null;
	n = current.numberChilds();
	// Depth-first search, first child first, stopping at the first subtree that returns a match.
	for (i = 0; rc == null && i < n; i++)
	    rc = findNode(current.getChild(i), it);

	return rc;
    }

    /**
     * Find the parent of a node.
     */
    public TreeNode findParent(TreeNode current, TreeNode it)
    {
	if (current.equals(it))
	    // A node is not its own parent
	    return null;

	if (current.isLeaf())
	    // No children to search
	    return null;

	// isChild relies on Vector.contains, so it also matches by info path.
	if (current.isChild(it))
	    // It is one of our children
	    return current;

	// Search all subtrees
	int i, n;
	TreeNode rc;

	rc = null;
	n = current.numberChilds();
	for (i = 0; rc == null && i < n; i++)
	    rc = findParent(current.getChild(i), it);

	return rc;
    }

    /**
     * Add node.
     */
    public boolean addNode(TreeNode parent, TreeNode it)
    {
	TreeNode f;

	// The given parent is looked up from root, and an unknown parent only prints an error and
	// returns false.
	f = findNode(root, parent);
	if (f == null) {
	    System.out.println("Tree::addNode() Error - node not found");
	    return false;
	}

	f.addChild(it);
	return true;
    }

    /**
     * Remove node.
     */
    public boolean removeNode(TreeNode node)
    {
	// Get the parent of the selected node
	TreeNode parent = findParent(root, node);

	// The root has no parent, so asking to remove it prints an error and changes nothing.
	if (parent == null) {
	    System.out.println("Tree::removeNode() Error - parent node not found");
	    return false;
	}

	return parent.removeChild(node);
    }

    /**
     * Remove node and notify observers.
     */
    public void removeNode(TreeNode node, TreeTool tool)
    {
	// Get the parent of the selected node
	TreeNode parent = findParent(root, node);

	if (parent == null) {
	    System.out.println("Tree::removeNode() Error - parent node not found");
	    return;
	}

	// This variant makes the parent notify the tool for every removed node.
	parent.removeChild(node, tool);
    }

}
