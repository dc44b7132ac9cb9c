package tree;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Node with a display label. Equality and lookups still use the inherited info path, not this
 * name.
 */
public class NamedTreeNode extends TreeNode
{
    private String name;

    // Extra room needed to display [+]s
    static int pluswid;
    static int height;

    public NamedTreeNode(String label)
    {
	name = label;
	x = 0;
	y = 0;
    }

    public void draw(Graphics g)
    {
	FontMetrics mets = g.getFontMetrics();

	// Get the width of '[+]'
	if (pluswid == 0)
	    {
		// The statics are filled on the first draw only, so all nodes keep the first font's
		// measurements.
		pluswid = mets.stringWidth(" [+]");
		height = mets.getHeight() + 4;
	    }

	// Compute the width of this string
	wid = mets.stringWidth(name) + 10;

	// Draw the name
	if (is_selected) g.setColor(Color.red);
	else g.setColor(Color.blue);
	// The baseline sits 5 pixels above the box bottom, inside the 4 extra pixels added to the font
	// height.
	g.drawString(name, x + 5, y + height - 5);

	// Draw '[+]' if closed
	int xoff = wid;
	// A closed node with children gets a wider box. With a 40-pixel name, wid is 50 and the box
	// becomes 50 + pluswid.
	if (!is_open && !isLeaf()) {
	    xoff += pluswid;
	    g.drawString(" [+]", x + xoff - 5 - pluswid, y + height - 5);
	}

	// Draw the border
	g.drawRect(x, y, xoff, height);
    }

    /**
     * Get node label.
     */
    public String name()
    {
	return name;
    }

    /**
     * Handle name changes.
     */
    public String setName(String newname)
    {
	name = newname;
	return name;
    }

}
