import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Stack;
import java.util.StringTokenizer;

import tree.NamedTreeNode;
import tree.ScrollableTreeViewPanel;
import tree.Tree;
import tree.TreeNode;
import tree.TreeTool;
import tree.TreeToolObserver;

/**
 This is the class used to launch the tree Applet

 */

public class TreeDisplayApplet extends java.applet.Applet
    implements TreeToolObserver
{

    URL prefix;
    //l'url courant sur ce serveur
 
    NamedTreeNode root;
    
  /**
   The root node of the tree
   */

  NamedTreeNode selected;
  /**
   The selected node of the tree
   */

  Tree tree;

  TreeTool tool;

  ScrollableTreeViewPanel treepanel;
  /**
   The panel to display the tree
   */

  public Color background_color = Color.white;
  /**
   The background color
   */

  /**
   Initialization of the renderer
   */
  public void init()
  {
    Dimension d = size();

    // Charge l'url du serveur dans la variable Prefix
    try
      {prefix = new URL(getParameter("prefix"));}
    catch (MalformedURLException eurl) {prefix=null;}

      // The empty name marks the root as not yet named for the parser.
      root = new NamedTreeNode("");
    tree = new Tree(root);
    tool = new TreeTool(tree);
    tool.addObserver(this);

    setLayout(new BorderLayout());

    treepanel = new ScrollableTreeViewPanel(tool, d.width, d.height);
    treepanel.view.background_color = Color.white;
    add("Center", treepanel);
	
    // Traitement du parametre "tree"
    String tree_string = getParameter("tree");
    String s = "";
    Stack stack = new Stack();
    // "(" and ")" come back as tokens and all text between them is one name, spaces included. A
    // token that is exactly " " is skipped. The "tree" parameter must be present.
    StringTokenizer st = new StringTokenizer(tree_string,"()", true);
    NamedTreeNode father = root;
    
    while(st.hasMoreTokens()) {
	s = st.nextToken();
	if (" ".equals(s)) continue;
	// "(" saves the current node and ")" restores it, so "a(b)(c)" gives root a with children b
	// and c, and "a(b(c))" gives a chain.
	if ("(".equals(s)) stack.push(father);

	else if (")".equals(s)) father=(NamedTreeNode)stack.pop();
	else {
	    // While the root's name is empty, the first name token names the root. Later names become
	    // children of the current node and then become current themselves.
	    if ("".equals(root.name())) father.setName(s);
	    else {
		NamedTreeNode node = new NamedTreeNode(s);
		tool.addNode(father, node);
		father = node;}}}}
		
    /**
     start the applet (start the tree view obeserving system)
     */
  public void start()
    {
      System.out.println("TreeTestApplet::start()");
      // The view observes only between start and stop.
      treepanel.view.startObserving();
    }

    /**
     stop the applet (stop the tree view obeserving system)
     */
  public void stop()
    {
      System.out.println("TreeTestApplet::stop()");
      treepanel.view.stopObserving();
    }

    /**
     This node is currently selected
     */
  public void nodeSelected(TreeNode node)
    {
      System.out.println("TreeTestApplet::nodeSelected("+node+")");
      selected = (NamedTreeNode)node;
    }

    /**
     This node is currently unselected
     */
  public void nodeUnSelected(TreeNode node)
    {
      System.out.println("TreeTestApplet::nodeUnSelected("+node+")");
      selected = null;
    }

    /**
     This node has been opened
     */
  public void nodeOpened(TreeNode node)
    {
      System.out.println("TreeTestApplet::nodeOpened("+node+")");
    }

    /**
     This node has been closed
     */
  public void nodeClosed(TreeNode n)
    {
      System.out.println("TreeTestApplet::nodeClosed("+n+")");
	URL URLrep=null;

	if (n instanceof NamedTreeNode) {
	    try 
	    {String enc=URLEncoder.encode(((NamedTreeNode)n).name());
	    // The encoded name is both directory and file, relative to prefix. "my node" gives
	    // "my+node/my+node.html", replacing prefix's last segment unless it ends in '/'.
	    URLrep=new URL(prefix,enc+"/"+enc+".html"); }
	    catch (MalformedURLException eurl) {URLrep=null;}

            getAppletContext().showDocument(URLrep,"_self");
	}}

    /**
     This node has been added to an other one
     */
  public void nodeAdded(TreeNode parent, TreeNode child)
    {
      System.out.println("TreeTestApplet::nodeAdded("+child+")");
    }

    /**
     This node has been removed from its parent
     */
  public void nodeRemoved(TreeNode node)
    {
      System.out.println("TreeTestApplet::nodeRemoved("+node+")");
    }
}
