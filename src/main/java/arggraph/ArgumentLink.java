package arggraph;

/**
 * A link from an argument.
 */
public class ArgumentLink extends Link
{
}
