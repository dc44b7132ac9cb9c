/*
 * Lets a user pick tree node names across several views for one classslot and sends the picks to
 * the server. init creates one TypeTreeDisplay per treeN parameter and one choice item per KviewN
 * parameter, and tree i is shown when view i is chosen. Picks sit in classes_list as name@view.
 * select replaces any pick for the current view with the new one. action swaps the shown tree,
 * deletes entries, or builds the Set and Cancel URLs.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Vector;

public class TypeApplet extends EditTreeDisplayApplet {

    Button okay;
    Button cancel;
    Choice Kview_choice;
    List classes_list;
    Panel panels, panelc, paneln;

    String paramstr;

    String classslot;

    Vector trees;

    TypeTreeDisplay tree_display;

    URL prefix;
    /**
      <adresse url du serveur de la classslot des attributions du type à celle-ci 
      */

  public void init()
  {
      // Charge l'url du serveur dans la variable Prefix
    try
      {prefix = new URL(getParameter("prefix"));}
    catch (MalformedURLException eurl) {prefix=null;}

      // Charge la classslot 
    classslot=getParameter("classslot");

    Kview_choice = new Choice();

    for (int i=0; (paramstr = getParameter("Kview"+i)) != null; i++) 
	Kview_choice.addItem(paramstr);
	
    Dimension d = size();
      trees = new Vector();

    for (int i=0; (paramstr = getParameter("tree"+i)) !=null; i++)
	trees.addElement(new TypeTreeDisplay(this, d, paramstr));

    // At least a tree0 parameter is needed; otherwise elementAt(0) throws
    // ArrayIndexOutOfBoundsException.
    tree_display = (TypeTreeDisplay)trees.elementAt(0);

    classes_list = new List();
    for (int i=0; (paramstr = getParameter("classe"+i)) != null; i++) 
	classes_list.addItem(paramstr);

    okay = new Button("Set");
    cancel = new Button("Cancel");

    setLayout(new BorderLayout(0,0));
    paneln = new Panel();
    paneln.setLayout(new FlowLayout(FlowLayout.CENTER,30,10));
    paneln.add(new Label("Conceptview :"));
    paneln.add(Kview_choice);
    add("North",paneln);

    panelc = new Panel();
    panelc.setLayout(new GridLayout(1,2,1,1));
    panelc.add(tree_display.treepanel);
    panelc.add(classes_list);
    add("Center", panelc);

    panels = new Panel();
    panels.setLayout(new FlowLayout(FlowLayout.CENTER,30,10));
    panels.add(okay);
    panels.add(cancel);
    add("South", panels);
  }

  public boolean action (Event e, Object a) {
      URL URLrep = null;

      // A view change rebuilds the center panel around the chosen view's tree, reusing the same
      // list; validate at the end lays the applet out again.
      if (e.target == Kview_choice) {
	  remove(panelc);
	  panelc = new Panel();
	  panelc.setLayout(new GridLayout(1,2,1,1));
	  tree_display = (TypeTreeDisplay)trees.elementAt(Kview_choice.getSelectedIndex());
	  panelc.add(tree_display.treepanel);
	  panelc.add(classes_list);
	  add("Center", panelc); }
      
      else if (e.target == okay) {
      String str="";

      for(int i=0;i<classes_list.countItems();i++)
	{     

	  if (i>0) str+="&";
	  else {str+="?"; }

	  // Each item is split at its first '@' and sent as view=name, both parts URL-encoded:
	  // "Person@Kv1" gives Kv1=Person. The first pair starts with ?, the rest with &, and an empty
	  // list adds no query.
	  str=str+URLEncoder.encode(classes_list.getItem(i).substring(classes_list.getItem(i).indexOf("@")+1))+
	    '='+URLEncoder.encode(classes_list.getItem(i).substring(0,classes_list.getItem(i).indexOf("@")));
	}

      try
	{ 
	    String tmp=prefix+"/edit/set-classslot-type"+classslot+str;
	    URLrep = new URL(tmp);
	}
      catch (MalformedURLException eurl) {URLrep=null;}

      getAppletContext().showDocument(URLrep,"_self");
	  }
      else if (e.target == cancel) {
	try
	    {String tmp=prefix+"/edit/get"+classslot;
	    URLrep = new URL(tmp); }
	    catch (MalformedURLException eurl) {URLrep=null;}
	    
	    getAppletContext().showDocument(URLrep, "_self"); }

      else if (e.target == classes_list)
      {
	  // An action on the list deletes the selected entry, which undoes a pick.
	  if (classes_list.getSelectedIndex() != -1)                           
	      classes_list.delItem(classes_list.getSelectedIndex()); }
	  
      else return super.action(e,a);

      validate();
      return true;} 

    public void select(TypeTreeDisplay ctd) {
	// unselect runs first, so an earlier pick for the same view is replaced rather than
	// duplicated.
	String st=ctd.selected.name()+"@"+Kview_choice.getSelectedItem();
	unselect(ctd);
	classes_list.addItem(st);
	validate(); }

    public void unselect(TypeTreeDisplay ctd) {
	String str=Kview_choice.getSelectedItem();
	boolean selected=false;
	int j=0;
	// Deletes only the first entry whose part after '@' equals the current view: with "A@Kv1" and
	// "B@Kv2" and Kv2 shown, "B@Kv2" is removed.
	while (selected==false && j<=classes_list.countItems()-1) {
	    if (classes_list.getItem(j).substring(classes_list.getItem(j).indexOf("@")+1).equals(str)) {
		selected = true; classes_list.delItem(j); }

	    else j++; }
	validate(); }
}
