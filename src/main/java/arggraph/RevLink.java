package arggraph;

import tree.ClassifTreeNode;

/**
 * Link of type SUPPORTS or OBJECTS-TO from an argument to a revision node.
 */
public class RevLink extends Link
{
    public ClassifTreeNode revision;

    public RevLink(String atype, ClassifTreeNode arevision)
    {
	type = atype;
	revision = arevision;
    }

}
