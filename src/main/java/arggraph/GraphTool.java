package arggraph;

import java.util.Enumeration;
import java.util.Vector;

import tree.ClassifTreeNode;
import tree.TreeNode;
import tree.TreeTool;

/**
 * All graph and node-state changes go through here. A change of the revision tree or of a node's
 * state is TreeTool's, told first to the TreeToolObservers (the view). Then every
 * GraphToolObserver is told, in registration order, with the call that matches the node: an
 * ArgumentNode or a revision ClassifTreeNode.
 */
public class GraphTool extends TreeTool
{
    ArgGraph graph;
    Vector observers;

    public GraphTool(ArgGraph agraph)
    {
	super(agraph.tree);
	graph = agraph;
	observers = new Vector(3);
    }

    /**
     * Add an observer.
     */
    public void addObserver(GraphToolObserver or)
    {
	observers.addElement(or);
    }

    /**
     * Add a revision node to the revision tree.
     */
    public void addNode(ClassifTreeNode parent, ClassifTreeNode child)
    {
	if (!super.addNode(parent, child)) return;

	Enumeration e = observers.elements();
	while (e.hasMoreElements())
	    ((GraphToolObserver)e.nextElement()).nodeAdded(parent, child);
    }

    /**
     * Add an argument to the graph.
     */
    public void addNode(ArgumentNode node)
    {
	graph.arguments.addElement(node);

	Enumeration e = observers.elements();
	while (e.hasMoreElements())
	    ((GraphToolObserver)e.nextElement()).nodeAdded(graph, node);
    }

    /**
     * Set the revision node that a link points at.
     */
    public void addNode(RevLink link, ClassifTreeNode revision)
    {
	link.revision = revision;

	Enumeration e = observers.elements();
	while (e.hasMoreElements())
	    ((GraphToolObserver)e.nextElement()).nodeAdded(link, revision);
    }

    /**
     * Attach a link to its argument.
     */
    public void addLink(ArgumentNode node, RevLink link)
    {
	node.links.addElement(link);

	Enumeration e = observers.elements();
	while (e.hasMoreElements())
	    ((GraphToolObserver)e.nextElement()).linkAdded(node, link);
    }

    /**
     * Find a revision node by its name, null if there is none.
     */
    public ClassifTreeNode findNode(String name)
    {
	return findNode(graph.tree.root, name);
    }

    ClassifTreeNode findNode(TreeNode current, String name)
    {
	if (name.equals(((ClassifTreeNode)current).name()))
	    return (ClassifTreeNode)current;

	// Depth-first search, first child first
	ClassifTreeNode rc = null;
	for (int i = 0; rc == null && i < current.numberChilds(); i++)
	    rc = findNode(current.getChild(i), name);

	return rc;
    }

    /**
     * Find an argument by its name, null if there is none.
     */
    public ArgumentNode findArgNode(String name)
    {
	Enumeration e = graph.arguments.elements();
	while (e.hasMoreElements()) {
	    ArgumentNode current = (ArgumentNode)e.nextElement();
	    if (name.equals(current.name()))
		return current;
	}
	return null;
    }

    /**
     * Select a revision node or an argument.
     */
    public void selectNode(TreeNode node)
    {
	super.selectNode(node);

	// Send messages to all observers
	Enumeration e = observers.elements();
	while (e.hasMoreElements()) {
	    GraphToolObserver current = (GraphToolObserver)e.nextElement();
	    if (node instanceof ArgumentNode)
		current.nodeSelected((ArgumentNode)node);
	    else
		current.nodeSelected((ClassifTreeNode)node);
	}
    }

    /**
     * Deselect a revision node or an argument.
     */
    public void unSelectNode(TreeNode node)
    {
	super.unSelectNode(node);

	// Send messages to all observers
	Enumeration e = observers.elements();
	while (e.hasMoreElements()) {
	    GraphToolObserver current = (GraphToolObserver)e.nextElement();
	    if (node instanceof ArgumentNode)
		current.nodeUnSelected((ArgumentNode)node);
	    else
		current.nodeUnSelected((ClassifTreeNode)node);
	}
    }

    /**
     * Open a revision node or an argument.
     */
    public void openNode(TreeNode node)
    {
	super.openNode(node);

	// Send messages to all observers
	Enumeration e = observers.elements();
	while (e.hasMoreElements()) {
	    GraphToolObserver current = (GraphToolObserver)e.nextElement();
	    if (node instanceof ArgumentNode)
		current.nodeOpened((ArgumentNode)node);
	    else
		current.nodeOpened((ClassifTreeNode)node);
	}
    }

    /**
     * Close a revision node or an argument.
     */
    public void closeNode(TreeNode node)
    {
	super.closeNode(node);

	// Send messages to all observers
	Enumeration e = observers.elements();
	while (e.hasMoreElements()) {
	    GraphToolObserver current = (GraphToolObserver)e.nextElement();
	    if (node instanceof ArgumentNode)
		current.nodeClosed((ArgumentNode)node);
	    else
		current.nodeClosed((ClassifTreeNode)node);
	}
    }

}
