/*
 * Pops up a top-level window with a message label above an Ok button. The constructor lays it out,
 * places it at (150, 250) and shows it, so creating one is enough to display it; pressing Ok hides
 * and disposes it.
 */
import java.awt.Button;
import java.awt.Container;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;

public class ErrorDialog extends Frame {

  Label label;
  Button Ok_button;

  public ErrorDialog(String title, String msg) {
    super(title);

    Container c1;

    label = new Label(msg);
    c1 = new Panel();
    c1.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 15));
    c1.add(label);
    add("Center", c1);

    Ok_button = new Button("Ok");
    c1 = new Panel();
    c1.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 15));
    c1.add(Ok_button);

    add("South", c1);
    move(150, 250);
    pack();
    show();
  }

  public boolean action(Event e, Object o) {
    if(e.target == Ok_button) {
        hide();
        dispose();
    } else return false;
    return true;
  }

  /**
   * Hands any focus the window receives to the Ok button and reports the event handled.
   */
  public boolean gotFocus(Event e, Object o) {
    Ok_button.requestFocus();
    return true;
  }

}
