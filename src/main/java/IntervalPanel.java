import java.awt.Choice;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.TextField;

/**
 cette classe permet de saisir un intervalle t[be ; bl] de façon à ce
 quil soit confrme à la syntaxe pour à cette classslot et donc de le
 vrifer
 */

class IntervalPanel extends Panel
{
    /**
     * Index 0 of each Choice is the closed bracket and index 1 the open one. The Interval
     * constructor selects by these indices.
     */
    Choice C_closed_begin, C_closed_end;
    TextField T_begin, T_end;

    IntervalPanel ()
    {
	init();
	init_bis();
    }

    /**
     * A begin bracket other than "[" or an end bracket other than "]" selects the open choice.
     * Fields are filled before init_bis adds them.
     */
    IntervalPanel (Interval inter)
    {
	init();

	if (inter.closed_begin.equals("["))
		C_closed_begin.select(0);
	else C_closed_begin.select(1);
	
	T_begin.setText(inter.begin);
	
	if (inter.closed_end.equals("]"))
		C_closed_end.select(0);
	else C_closed_end.select(1);

	T_end.setText(inter.end);

	init_bis();
    }

    public void init()
    {
	C_closed_begin = new Choice();
        C_closed_begin.addItem("[");
        C_closed_begin.addItem("]");

	C_closed_end = new Choice();
	C_closed_end.addItem("]");
        C_closed_end.addItem("[");

	T_begin = new TextField(15);
	T_end = new TextField(15);
    }

    public void init_bis()
    {
	setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
	// The adding order sets the row: begin bracket, begin, end, end bracket.
	add(C_closed_begin);
	add(T_begin);
	add(T_end);
	add(C_closed_end);
    }
}
