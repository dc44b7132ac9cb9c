package arggraph;

import tree.NamedTreeNode;

/**
 * Named node of the argument graph, the common base of arguments, positions and issues. It is
 * drawn, hit, selected, opened and closed like the tree's named nodes. It stands beside the
 * revision tree, not in it, so its info path stays empty: compare ArgNodes by identity.
 */
public class ArgNode extends NamedTreeNode
{
    public ArgNode(String label)
    {
	super(label);
    }

}
