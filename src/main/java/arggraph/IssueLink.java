package arggraph;

/**
 * A link from an issue.
 */
public class IssueLink extends Link
{
}
