package arggraph;

import java.util.Vector;

/**
 * An argument, with its links to the revision nodes it supports or objects to.
 */
public class ArgumentNode extends ArgNode
{
    Vector links; //of RevLinks

    public ArgumentNode(String label)
    {
	super(label);
	links = new Vector(3);
    }

}
