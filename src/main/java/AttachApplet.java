/*
 * Shows the tree that ClassifDisplayApplet builds from the page parameters. Selecting a
 * classification node sends the browser, in the same frame, to the page named by "object", with
 * the node's name and "kview" as query values.
 */
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import tree.ClassifTreeNode;
import tree.TreeNode;

public class AttachApplet extends ClassifDisplayApplet
{
    String object;
    String kview;
  
    public void init()
    {
	super.init();
	this.object = getParameter("object");
	this.kview = getParameter("kview");
    }


    public void start()
    {
	super.start();
    }

    public void stop()
    {
	super.stop();
    }

    public void nodeSelected(TreeNode n)
    {
	URL url = null;

	if (n instanceof ClassifTreeNode) {
	    try {
		// The prefix's text is followed directly by object, then class= with the encoded node name
		// and kview= as given. A node "A B" gives ...?class=A+B&kview=..., since URLEncoder turns
		// spaces into plus signs.
		url = new URL(this.prefix+this.object+"?class="+
			      URLEncoder.encode(((ClassifTreeNode) n).name())+
			      "&kview="+this.kview);
	    } 
	    catch (MalformedURLException ex) {
		url = null;
	    }
	    System.out.println("anchor= "+url);
	    this.getAppletContext().showDocument(url,"_self");
	}
    }

    public void nodeUnSelected(TreeNode n)
    {
	super.nodeUnSelected(n);
    }

    public void nodeOpened(TreeNode n)
    {
	super.nodeOpened(n);	
    }

    public void nodeClosed(TreeNode n)
    {
	System.out.println("TreeTestApplet::nodeClosed("+n+")");
    }

    public void nodeAdded(TreeNode nc, TreeNode nn)
    {
	super.nodeAdded(nc,nn);	
    }

    public void nodeRemoved(TreeNode n)
    {
	super.nodeRemoved(n);	
    }

}
