/*
 * Tree display for BridgeApplet. A selection stores the node in selected and calls the applet's
 * select; an unselection clears it and calls unselect. This keeps the applet's source list and
 * destination in step with the clicks; opening and closing nodes do nothing here.
 */
import java.awt.Dimension;

import tree.NamedTreeNode;
import tree.TreeNode;

public class BridgeTreeDisplay extends EditTreeDisplay
{
    BridgeApplet cr_bridge;

    BridgeTreeDisplay(BridgeApplet a,Dimension d,String param) {
	super(a,d,param);
	this.cr_bridge = a;
    }

    public void start()
    {
	super.start();
    }

    public void stop()
    {
	super.stop();
    }
    // element selected
    public void nodeSelected(TreeNode n)
    {
	selected = (NamedTreeNode) n;
	cr_bridge.select(this);
    }
    
    public void nodeUnSelected(TreeNode n)
    {
	selected = null;
	cr_bridge.unselect(this);
    }

    public void nodeOpened(TreeNode n)
    {
    }

    public void nodeClosed(TreeNode n)
    {
    }

    public void nodeAdded(TreeNode nc, TreeNode nn)
    {
	super.nodeAdded(nc,nn);	
    }

    public void nodeRemoved(TreeNode n)
    {
	super.nodeRemoved(n);	
    }
}
