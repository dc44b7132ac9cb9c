package arggraph;

import java.util.Vector;

import tree.Tree;

/**
 * The argument graph over a revision tree: the tree, and the arguments linked to its nodes.
 */
public class ArgGraph
{
    Tree tree;
    Vector arguments; //of ArgumentNodes

    public ArgGraph(Tree atree)
    {
	tree = atree;
	arguments = new Vector(3);
    }

}
