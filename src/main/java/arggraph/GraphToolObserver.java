package arggraph;

import tree.ClassifTreeNode;

/**
 * Callbacks from GraphTool, each sent after the change is applied.
 */
public interface GraphToolObserver
{

    /**
     * Notify about a revision node being added to the revision tree.
     */
    public void nodeAdded(ClassifTreeNode parent, ClassifTreeNode node);

    /**
     * Notify about an argument being added to the graph.
     */
    public void nodeAdded(ArgGraph graph, ArgumentNode node);

    /**
     * Notify about the revision node that a link points at.
     */
    public void nodeAdded(RevLink link, ClassifTreeNode revision);

    /**
     * Notify about a link being attached to its argument.
     */
    public void linkAdded(ArgumentNode node, RevLink link);

    /**
     * Selection, opening and closing of a revision node.
     */
    public void nodeSelected(ClassifTreeNode node);
    public void nodeUnSelected(ClassifTreeNode node);
    public void nodeOpened(ClassifTreeNode node);
    public void nodeClosed(ClassifTreeNode node);

    /**
     * Selection, opening and closing of an argument.
     */
    public void nodeSelected(ArgumentNode node);
    public void nodeUnSelected(ArgumentNode node);
    public void nodeOpened(ArgumentNode node);
    public void nodeClosed(ArgumentNode node);

}
