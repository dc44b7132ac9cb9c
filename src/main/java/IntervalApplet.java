/*
 * Lets a user edit the list of intervals attached to one classslot and sends the result back to
 * the server. init reads the prefix, the classslot and the numbered interval parameters. It keeps
 * each interval twice: as an Interval in V_interval and as a display row at the same index in
 * list_intervals. handleEvent keeps the two in step on Add, Modify and Delete, and swaps the entry
 * panel when a row is selected. On Set or Cancel it sends the page to a URL built from prefix and
 * classslot.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.List;
import java.awt.Panel;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

public class IntervalApplet extends java.applet.Applet {

    URL prefix;//adresse url ou se situe la classslot
    /**
    <prefix de la classslot (sert pour la réponse au click sur le 
    bouton okay de l'applet)
    */

    String classslot;
    /**
     <nom de la classslot auquelle s'adresse l'applet
     */

    Vector V_interval;
    /**
     <liste des intervalles valides pour la classslot
     */

    IntervalPanel interval_P;
    /**
     <panel pour la saisie d'un intervalle
     */

    Button Set_button;
    /**
     <action de validation de classslot définition d'intervalles
     */

    Button Cancel_button;
    /**
     <action d'annulation de classslot définition d'intervalles
     */

    Button Add_button;
    /** pour ajouter l'intervalles effectué
    */

    Button Mod_button;
     /** pour modifier l'intervalle sélectionné dans la liste
     */

    Button Del_button;
    /** pour supprimer l'intervalles sélectionné dans la liste
     */

    List list_intervals;
    // pour la liste des intervalles existant deja pour cette classeslot

    Panel P_center, P_south, P_center_l, P_center_r;
   // panels internes

    public void init() {

	Set_button = new Button("Set");
	Cancel_button = new Button("Cancel");
	Add_button = new Button("Add");
	Mod_button = new Button("Modify");
	Del_button = new Button("Delete");
	list_intervals = new List();

    // Initialisation de l'URL prefix

	try { prefix = new URL(getParameter("prefix"));
        } catch (MalformedURLException e) {prefix=null;}

    // Initialisation de la classslot

	classslot=getParameter("classslot");
	String begintmp=null,endtmp=null,stmp=null;
	String closed_btmp=null,closed_etmp=null;

    // Initialisation des intervalles deja saisis pour cette classslot dans la liste

	V_interval=new Vector();

	// Reads parameter groups 0, 1, 2 and so on, and stops at the first index where any of the four
	// names is missing, so a gap hides every later group; each condition also assigns its
	// temporary.
	for (int i=0;
	     ((closed_btmp=getParameter("closed_b"+i))!=null)
	     && ((begintmp=getParameter("begin"+i))!=null)
	     && ((endtmp=getParameter("end"+i))!=null)
	     && ((closed_etmp=getParameter("closed_e"+i))!=null); i++) {

	// The flags become bracket notation: closed_b0=t, begin0=1, end0=5, closed_e0=f gives the row
	// "[ 1 5 [", a closed begin and an open end.
	if (closed_btmp.equals("t")) {closed_btmp="[";}
	else {closed_btmp="]";}
	if (closed_etmp.equals("t")) {closed_etmp="]";}
	else {closed_etmp="[";}

	Interval inter = new Interval(closed_btmp,begintmp,endtmp,closed_etmp);
	V_interval.addElement(inter);
	// The row text and the vector element are appended together, so row i always describes
	// V_interval element i; the handlers index one by the other.
	stmp=closed_btmp+" "+begintmp+" "+endtmp+" "+closed_etmp;
	list_intervals.addItem(stmp); }

    // Initialisation du panel pour la saisie d'un nouvel intervalle

	if (V_interval.isEmpty()) {
	    interval_P = new IntervalPanel(); }
	else {
	    // With stored intervals, the panel starts filled from the first one and row 0 is shown
	    // selected to match.
	    interval_P=new IntervalPanel((Interval)V_interval.elementAt(0));
	    list_intervals.select(0); }

    // Construction de la page

	setLayout(new BorderLayout(10,10));

	add("North",interval_P);

	P_center = new Panel();
        P_center.setLayout(new GridLayout(1,2,10,30));
	P_center_l = new Panel();
        P_center_l.setLayout(new GridLayout(3,1,50,50));
	P_center_l.add(Add_button);
	P_center_l.add(Mod_button);
	P_center_l.add(Del_button);
	P_center.add(P_center_l);
	P_center.add(list_intervals);
	add("Center",P_center);
	
	P_south = new Panel();
	P_south.setLayout(new FlowLayout(FlowLayout.CENTER,5,50));
	P_south.add(Set_button);
	P_south.add(Cancel_button);
	add("South",P_south); }

    public boolean handleEvent(Event event)
    {
	String closed_btmp, closed_etmp, begintmp, endtmp;
	Interval inter;

	switch (event.id)
	  {
	case Event.LIST_SELECT:

	  int i0=list_intervals.getSelectedIndex();
	  Interval inter0=(Interval)V_interval.elementAt(i0);
	  // The North panel is replaced rather than updated: the old one is removed, a new one built
	  // from the selected interval is added, and validate lays the applet out again so that it
	  // appears.
	  remove(interval_P);
	  interval_P=new IntervalPanel(inter0);
	  add("North",interval_P);
	  validate();
	  return true;

	// Deselecting puts an empty entry panel back, so the fields show no interval.
	case Event.LIST_DESELECT:
	  remove(interval_P);
	  interval_P = new IntervalPanel();
	  add("North",interval_P);
	  validate();
	  return true;

	case Event.ACTION_EVENT:
	  // Add copies the bracket choices and the field text as typed; nothing is checked, so empty
	  // or repeated intervals are accepted.
	  if (event.target == Add_button)
	    {
	      closed_btmp = interval_P.C_closed_begin.getSelectedItem();
	      begintmp = interval_P.T_begin.getText();
	      endtmp = interval_P.T_end.getText();
	      closed_etmp = interval_P.C_closed_end.getSelectedItem();
	      inter = new Interval(closed_btmp,begintmp,endtmp,closed_etmp);
	      V_interval.addElement(inter);
	      String stmp=closed_btmp+" "+begintmp+" "+endtmp+" "+closed_etmp;
	      list_intervals.addItem(stmp);
	      list_intervals.repaint();
	      list_intervals.show();
	      return true;
	    }
	  if (event.target == Mod_button)
	    {
	      // Modify and Delete do nothing without a selected row (index -1), but still consume the
	      // event.
	      int i=list_intervals.getSelectedIndex();
	      if (i!=-1)
		{
		  closed_btmp = interval_P.C_closed_begin.getSelectedItem();
		  begintmp = interval_P.T_begin.getText();
		  endtmp = interval_P.T_end.getText();
            	  closed_etmp = interval_P.C_closed_end.getSelectedItem();
		  inter = new Interval(closed_btmp,begintmp,endtmp,closed_etmp);
	          V_interval.setElementAt(inter,i);
	          String stmp=closed_btmp+" "+begintmp+" "+endtmp+" "+closed_etmp;
	          list_intervals.replaceItem(stmp,i);
	          list_intervals.repaint();
	          list_intervals.show();   }
	      return true;
	    }
	  if (event.target == Del_button)
	    {
	      int i=list_intervals.getSelectedIndex();
	      if (i!=-1)
		{ V_interval.removeElementAt(i);
		  list_intervals.delItem(i);
		  list_intervals.repaint();
	          list_intervals.show(); }
	      return true;
	    }
	  if (event.target == Set_button)
	    {
	      URL URLrep = null;
	      String str1="";

	      // Builds one interval=... pair per stored interval, in list order; with no intervals the
	      // query after ? stays empty.
	      for ( int i=0 ;i<V_interval.size() ;i++)
		{
		  Interval inter1=(Interval)V_interval.elementAt(i);

		  String begin= inter1.begin;
		  String end= inter1.end;

		  // Each literal '+' in the bounds becomes %2B first, because spaces are turned into '+'
		  // below and '+' separates the four parts; the loop ends because %2B holds no '+'.
		  // Example: bounds "a+b" and "c d" with [ and ] give interval=[+a%2Bb+c+d+].
		  for (int i1 = begin.indexOf('+');
		       i1 != -1; i1= begin.indexOf('+'))
		    if (i1>0)
		      begin=begin.substring(0,i1) + "%2B" +
			begin.substring(i1+1,begin.length());
		    else begin="%2B" + begin.substring(1,begin.length());

		  for (int i1 = end.indexOf('+');
		       i1 != -1; i1= end.indexOf('+'))
		    if (i1>0)
		      end=end.substring(0,i1)+ "%2B" +
			end.substring(i1+1,end.length());
		    else end= "%2B" + end.substring(1,end.length());
		  
		  if (i>0) str1=str1+"&";
		  str1=str1+"interval="+inter1.closed_begin+"+"+
		    begin.replace(' ','+')+"+"+end.replace(' ','+')+
		    "+"+inter1.closed_end;
		}
	    
	     try
	      {
		// A null prefix concatenates as "null/...", which has no protocol, so the URL constructor
		// throws and URLrep is left null.
		String tmp=(prefix+"/edit/set-classslot-intervals"+
			    classslot+"?"+str1);
		URLrep = new URL(tmp); }

	    catch (MalformedURLException e)
	      {URLrep=null;}

	     getAppletContext().showDocument(URLrep,"_self");
	     return true;
	    }
	  if (event.target == Cancel_button)
	    {
	      URL URLrep = null;

	      try
                {
                  // Cancel sends no interval data and only loads the prefix + /edit/get +
                  // classslot address.
                  String tmp=(prefix+"/edit/get" + classslot);
                  URLrep = new URL(tmp);
                }

              catch (MalformedURLException e)
                {URLrep=null;}

               getAppletContext().showDocument(URLrep,"_self");
               return true;
	    }
	// Action events from any other component reach this break and are still reported as handled by
	// the final return.
	break;

	default:
	  return super.handleEvent(event);
	}
	
	return true;
    }

}
