package arggraph;

/**
 * An issue of the argument graph.
 */
public class IssueNode extends ArgNode
{
    public IssueNode(String label)
    {
	super(label);
    }

}
