package tree;

/**
 * Callbacks from TreeTool, each sent after the change is applied.
 */
public interface TreeToolObserver
{

    /**
     * Receive a notion that the selected node has changed.
     */
    public void nodeSelected(TreeNode node);

    /**
     * Receive a notion that the selected node has changed.
     */
    public void nodeUnSelected(TreeNode node);

    /**
     * Notify about a node being opened.
     */
    public void nodeOpened(TreeNode node);

    /**
     * Notify about a node being closed.
     */
    public void nodeClosed(TreeNode node);

    /**
     * Notify about a node being added.
     */
    public void nodeAdded(TreeNode parent, TreeNode node);

    /**
     * Notify about a node being removed.
     */
    public void nodeRemoved(TreeNode node);

}
