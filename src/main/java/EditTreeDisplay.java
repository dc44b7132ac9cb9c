import java.awt.Color;
import java.awt.Dimension;
import java.util.Stack;
import java.util.StringTokenizer;

import tree.NamedTreeNode;
import tree.ScrollableTreeViewPanel;
import tree.Tree;
import tree.TreeNode;
import tree.TreeTool;
import tree.TreeToolObserver;

/**
 * Displays classification trees for later selection.
 */
public class EditTreeDisplay implements TreeToolObserver {

    NamedTreeNode root;
    NamedTreeNode selected;
    Tree tree;
    TreeTool tool;

    public ScrollableTreeViewPanel treepanel;
    public Color background_color = Color.white;
    
    EditTreeDisplay(EditTreeDisplayApplet applet, Dimension d, String tree_string) {

        root = new NamedTreeNode("");

	tree = new Tree(root);
	tool = new TreeTool(tree);
	tool.addObserver(this);
        treepanel = new ScrollableTreeViewPanel(tool, d.width, d.height);
        treepanel.view.background_color = Color.white;

        // The tree is passed as a parameter.
	String token;
        Stack stack = new Stack();
        // Only parentheses and spaces delimit, so brackets stay part of a word. "(" saves the
        // current node and ")" restores it, so they must balance.
        StringTokenizer st = new StringTokenizer(tree_string, "( )", true);
        NamedTreeNode node = root;
	NamedTreeNode inode = root;

	// No node is selected until the tool reports one.
	selected = null;

        while(st.hasMoreTokens())
            if(! " ".equals(token = st.nextToken()))
                if("(".equals(token))
                    stack.push(node);
                else if(")".equals(token))
		    node = (NamedTreeNode) stack.pop();
                else if("".equals(root.name()))
                    node.setName(token);
                else {
		    // The first word names the root. Every later word becomes a child of the current node
		    // and then the current node, so "a (b) (c)" gives root a with children b and c.
		    inode = new NamedTreeNode(token);
                    tool.addNode(node, inode);
                    node = inode;
                }
	}

    public void start() {}

    public void stop() {}
    
    /**
     * Called when a concept is being selected. Keeps the reference to the selected node.
     * @param n a reference to the node of the tree.
     */
    public void nodeSelected(TreeNode n) {
        // Selected nodes must be NamedTreeNode, or the cast throws.
        selected = (NamedTreeNode) n;
    }

    /**
     * Called when a concept is unselected. Keeps the notion that now no node is selected.
     * @param n a reference to the node of the tree.
     */
    public void nodeUnSelected(TreeNode n) {
        selected = null;
    }

    /**
     * Called when a concept has opened (idem nodeSelected).
     * @param n a reference to the node that opened.
     */
    public void nodeOpened(TreeNode n) { nodeSelected(n); }

    /**
     * Called when a concept has closed.
     *(idem nodeUnselected).
     * @param n a reference to the node that has closed.
     */
    public void nodeClosed(TreeNode n) { nodeUnSelected(n); }

    /**
     * Notify of the addition to the classification.
     * @param n1 the parent node.
     * @param n2 the child node.
     */
    public void nodeAdded(TreeNode n1,TreeNode n2){}

    /**
     * Notifies a concept has been deleted.
     */
    public void nodeRemoved(TreeNode n) {}
}
