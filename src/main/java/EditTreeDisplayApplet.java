/*
 * Applet whose select and unselect hooks for an EditTreeDisplay do nothing.
 */
import java.applet.Applet;

public class EditTreeDisplayApplet extends Applet {
    public EditTreeDisplayApplet() {}
    
    public void select(EditTreeDisplay d) {} 
    public void unselect(EditTreeDisplay d) {} 
}
