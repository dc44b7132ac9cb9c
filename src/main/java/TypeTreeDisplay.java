/*
 * Tree display that reports selection changes to its owning TypeApplet: selecting a node stores it
 * in the inherited selected field and calls select(this), unselecting clears it and calls
 * unselect(this), and the other observer callbacks do nothing.
 */
import java.awt.Dimension;

import tree.NamedTreeNode;
import tree.TreeNode;

public class TypeTreeDisplay extends EditTreeDisplay {

	TypeApplet cr_applet;
	
    TypeTreeDisplay(TypeApplet applet, Dimension dim, String space_string)
    {
    	super(applet,dim,space_string);
    	cr_applet=applet;
    }
    
    public void start()
    {
    	super.start();
    }

    public void stop()
    {
    	super.stop();
    }
    
    // Observer callbacks
    public void nodeOpened(TreeNode node)
    {}

    public void nodeClosed(TreeNode node)
    {}

    public void nodeSelected(TreeNode node)
    {
    	// Any node that is not a NamedTreeNode makes this cast throw.
    	selected=(NamedTreeNode)node;
    	cr_applet.select(this);
    }

    public void nodeUnSelected(TreeNode node)
    {
    	selected=null;
    	cr_applet.unselect(this);
    }

    public void nodeAdded(TreeNode parent, TreeNode node)
    {}

    public void nodeRemoved(TreeNode node)
    {}

}
