package arggraph;

/**
 * A link of the argument graph, labelled with its type.
 */
public class Link
{
    public String type;
}
