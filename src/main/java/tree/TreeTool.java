package tree;

import java.util.Enumeration;
import java.util.Vector;

/**
 * All tree and node-state changes go through here. Each change is applied first, then every
 * observer is told, in registration order.
 */
public class TreeTool
{
    Tree tree;
    Vector observer;

    public TreeTool(Tree atree)
    {
	tree = atree;
	observer = new Vector(3);
    }

    /**
     * Add an observer.
     */
    public void addObserver(TreeToolObserver or)
    {
	// An observer added twice receives each event twice. removeObserver drops only the first
	// occurrence.
	observer.addElement(or);
    }

    /**
     * Remove an observer.
     */
    public void removeObserver(TreeToolObserver or)
    {
	observer.removeElement(or);
    }

    /**
     * Select a node.
     */
    public void selectNode(TreeNode node)
    {
	// Select the item
	node.select();

	// Send messages to all observers
	Enumeration e = observer.elements();
	// The node is selected before observers run, so they see the new state.
	while (e.hasMoreElements()) {
	    TreeToolObserver current = (TreeToolObserver)e.nextElement();
	    current.nodeSelected(node);
	}
    }

    /**
     * Deselect a node.
     */
    public void unSelectNode(TreeNode node)
    {
	// unSelect the item
	node.unSelect();

	// Send messages to all observers
	Enumeration e = observer.elements();
	while (e.hasMoreElements()) {
	    TreeToolObserver current = (TreeToolObserver)e.nextElement();
	    current.nodeUnSelected(node);
	}
    }

    /**
     * Open a node.
     */
    public void openNode(TreeNode node)
    {
	// Open the item
	node.open();

	// Send messages to all observers
	Enumeration e = observer.elements();
	while (e.hasMoreElements()) {
	    TreeToolObserver current = (TreeToolObserver)e.nextElement();
	    current.nodeOpened(node);
	}
    }

    /**
     * Close a node.
     */
    public void closeNode(TreeNode node)
    {
	// Close the item
	node.close();

	// Send messages to all observers
	Enumeration e = observer.elements();
	while (e.hasMoreElements()) {
	    TreeToolObserver current = (TreeToolObserver)e.nextElement();
	    current.nodeClosed(node);
	}
    }

    /**
     * Add a node as a child.
     * Add node.
     */
    public boolean addNode(TreeNode parent, TreeNode it)
    {
	// Peform the add; observers are told only if Tree.addNode found the parent
	if (!tree.addNode(parent, it)) return false;

	// Send messages to all observers
	Enumeration e = observer.elements();
	while (e.hasMoreElements()) {
	    TreeToolObserver current = (TreeToolObserver)e.nextElement();
	    current.nodeAdded(parent, it);
	}
	return true;
    }

    /**
     * Notify observers that a node has been removed.
     */
    public void notifyRemove(TreeNode node)
    {
	// Send messages to all observers
	Enumeration e = observer.elements();
	while (e.hasMoreElements()) {
	    TreeToolObserver current = (TreeToolObserver)e.nextElement();
	    current.nodeRemoved(node);
	}
    }

    /**
     * Remove node.
     */
    public void removeNode(TreeNode node)
    {
	// Remove the node; observers are told only if it was in the tree
	if (!tree.removeNode(node)) return;

	// Send messages to all observers
	notifyRemove(node);
    }

    /**
     * Remove a node and notify observers for each removed node.
     */
    public void removeNodeAndNotify(TreeNode node)
    {
	// Notification comes from Tree and TreeNode, once per removed node, descendants first.
	// removeNode instead notifies only for the node itself.
	tree.removeNode(node, this);
    }

}
