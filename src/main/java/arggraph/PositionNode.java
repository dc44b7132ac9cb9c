package arggraph;

/**
 * A position of the argument graph.
 */
public class PositionNode extends ArgNode
{
    public PositionNode(String label)
    {
	super(label);
    }

}
