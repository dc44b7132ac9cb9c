/*
 * Edits an interval value for a class slot and sends it to the server. The prefix, class slot and
 * optional interval bounds come from page parameters. When all four bound parameters are present,
 * the panel starts filled. "t" means closed, giving "[" at the start and "]" at the end; any other
 * value gives the reversed bracket. Set encodes the interval into the set-classslot-card address,
 * and Cancel opens the get page for the same slot; both load in the same frame.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.net.MalformedURLException;
import java.net.URL;

public class CardinalApplet extends Applet
{
    // buttons
    Button Set_button;
    Button Cancel_button;

    // panels
    Panel P_center;

    // elements
    IntervalPanel interval_P;

    // donnees
    URL prefix;
    String classslot;

    public void init() {
	this.Set_button=new Button("Set");
	this.Cancel_button=new Button("Cancel");
	
	try {
	    this.prefix = new URL(getParameter("prefix"));
	} 
	catch (MalformedURLException ex) {
	    this.prefix = null;
	}
	this.classslot = getParameter("classslot");

	String closed_b = getParameter("closed_b"); // b comme beginning
	String begin = getParameter("begin");
	String end = getParameter("end");
	String closed_e = getParameter("closed_e"); // e comme end

	Interval interv;
	// If any of the four parameters is missing, the panel is built with no starting interval.
	if (closed_b != null && closed_e != null && begin != null && end != null) {
	    String state_b,state_e;
	    if (closed_b.equals("t")) {
		state_b = "[";
	    }
	    else state_b = "]";
	    if (closed_e.equals("t")) {
		state_e = "]";
	    }
	    else state_e = "[";
	    interv = new Interval(state_b,begin,end,state_e);	    	    
	    this.interval_P = new IntervalPanel(interv);
	}
	else {
	    this.interval_P = new IntervalPanel();
	}

	// Layout
	this.setLayout(new BorderLayout(0,0));

	// Contenu Nord

	this.add("North",interval_P);

	// Contenu Centre

	this.P_center=new Panel();
	this.P_center.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
	this.P_center.add(this.Set_button);
	this.P_center.add(this.Cancel_button);
    	this.add("Center",this.P_center);
    }

    // action
    public boolean action(Event e, Object what) {

	if (e.target == Set_button) {
	    String urlstr = "";
	    String begin = interval_P.T_begin.getText(), end = interval_P.T_end.getText();
	    
	    // If either bound is blank, urlstr stays empty and the address is sent with no interval
	    // query.
	    if (! (begin.equals("") || end.equals("") )) {
		// Each literal '+' becomes %2B, one per pass, so that '+' can be used below to separate
		// the four fields. The loop ends because %2B holds no '+'. Example: begin "+1" becomes
		// "%2B1".
		int i = begin.indexOf('+');
		while (i != -1) {
		    if (i>0) 
			begin = begin.substring(0,i)+"%2B"+begin.substring(i+1,begin.length());
		    else
			begin = "%2B"+begin.substring(1,begin.length()); // début par +
		    i = begin.indexOf('+');

		}
		i = end.indexOf('+');
		while (i != -1) {
		    if (i>0) 
			end = end.substring(0,i)+"%2B"+end.substring(i+1,end.length());
		    else
			end = "%2B"+end.substring(1,end.length());
		    i = end.indexOf('+');
		}
			
		// Brackets "[" and "]" with bounds "0" and "+inf" give ?interval=[+0+%2Binf+], with spaces
		// inside the bounds turned into '+'.
		urlstr = "?interval="+
		interval_P.C_closed_begin.getSelectedItem()+"+"+ 
		begin.replace(' ','+')+"+"+ 
		end.replace(' ','+')+"+"+
		interval_P.C_closed_end.getSelectedItem();
	    }
	    URL url;
	    // creation de la chaine de caractere du lien introduit par cardinal.
	    String str = this.prefix+"/edit/set-classslot-card"+this.classslot+urlstr;
	    
	    try {
		url = new URL(str);
	    }
	    catch (MalformedURLException ex) {
		url = null;
	    }
	    this.getAppletContext().showDocument(url,"_self");
	}
	else if (e.target == Cancel_button) {
	    URL url;
	    // creation de la chaine de caractere du lien introduit par cardinal.
	    String str = this.prefix+"/edit/get"+this.classslot;
	    
	    try {
		url = new URL(str);
 	    }
	    catch (MalformedURLException ex) {
		url = null;
	    }
	    this.getAppletContext().showDocument(url,"_self");
	}
	else {
	    // Events from other components are handled by the superclass instead of triggering
	    // validation here.
	    return super.action(e,what);
	}	
	this.validate();
	return true;
    }	
}
