package arggraph;

/**
 * A link from a position.
 */
public class PositionLink extends Link
{
}
