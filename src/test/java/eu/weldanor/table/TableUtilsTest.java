/*
 * Checks that TableUtils.wrapListener sizes a text field's width to its text.
 */
package eu.weldanor.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.weldanor.FX;

import javafx.scene.control.TextField;

import org.junit.jupiter.api.Test;

class TableUtilsTest {

  @Test
  void fieldWidthFollowsItsText() throws Exception {
    TextField tf = new TextField("ab");
    FX.run(() -> TableUtils.wrapListener(tf));
    // Widths are read off the JavaFX thread only after run has returned, when the listener has
    // already run.
    double shortWidth = tf.getPrefWidth();
    assertTrue(shortWidth > 5 && shortWidth < 100, "width " + shortWidth);
    FX.run(() -> tf.setText("a much longer text than before"));
    assertTrue(tf.getPrefWidth() > shortWidth);
    assertEquals(tf.getPrefWidth(), tf.getMaxWidth());
    FX.run(() -> tf.setText(""));
    // Empty text gives a width of 100 for both the preferred and the minimum width.
    assertEquals(100, tf.getPrefWidth());
    assertEquals(100, tf.getMinWidth());
  }
}
