package tree;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Named node drawn in its own colour, set from the bracket codes, whether or not it is selected.
 */
public class ClassifTreeNode extends NamedTreeNode {

    public Color color = Color.black;

    public ClassifTreeNode(String label)
    {
	super(label);
    }

    public void draw(Graphics g)
    {
	FontMetrics mets = g.getFontMetrics();

	// Get the width of '[+]'
	if (pluswid == 0)
	    {
		pluswid = mets.stringWidth(" [+]");
		height = mets.getHeight() + 4;
	    }

	// Compute the width of this string
	wid = mets.stringWidth(name()) + 10;

	// Draw the name
	g.setColor(color);
	g.drawString(name(), x + 5, y + height - 5);

	// Draw '[+]' if closed
	int xoff = wid;
	if (!is_open && !isLeaf()) {
	    xoff += pluswid;
	    g.drawString(" [+]", x + xoff - 5 - pluswid, y + height - 5);
	}

	// Draw the border
	g.drawRect(x, y, xoff, height);
    }

}
