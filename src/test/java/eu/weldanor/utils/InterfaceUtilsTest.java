/*
 * Checks the number and text helpers and the listener that keeps a name property non-blank with
 * normalised whitespace. Also checks node anchoring, size binding, and PNG export of one or
 * several nodes.
 */
package eu.weldanor.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import eu.weldanor.FX;

import java.io.File;
import java.nio.file.Path;

import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InterfaceUtilsTest {

  @TempDir
  Path dir;

  @Test
  void formatsAndRegularizesText() {
    assertEquals("3.14", InterfaceUtils.format(3.14159, 2));
    // Rounding to two significant figures rounds rather than truncates: 1234 gives 1230 and 5678
    // gives 5680.
    assertEquals(1230, InterfaceUtils.formatSignificantFigures(1234, 2), 1e-9);
    assertEquals(5680, InterfaceUtils.formatSignificantFigures(5678, 2), 1e-9);
    assertEquals("a b", InterfaceUtils.regularize("  a   b ", "old"));
    // Text that is blank after trimming yields the fallback; other text has its runs of spaces
    // collapsed and its ends trimmed.
    assertEquals("old", InterfaceUtils.regularize("   ", "old"));
    assertEquals(0.0, InterfaceUtils.ignoreNullOrNan(null));
    assertEquals(0.0, InterfaceUtils.ignoreNullOrNan(Double.NaN));
    assertEquals(2.5, InterfaceUtils.ignoreNullOrNan(2.5));

    StringProperty name = new SimpleStringProperty("Roof");
    InterfaceUtils.disableNoName(name);
    // A blank name is refused and the previous value stays.
    name.set("  ");
    assertEquals("Roof", name.get());
    name.set(" Wall   north ");
    assertEquals("Wall north", name.get());
  }

  @Test
  void fitsNodesAndExportsThemAsPng() throws Exception {
    FX.run(() -> {
      Label inAnchor = new Label();
      new AnchorPane(inAnchor);
      InterfaceUtils.fitInAnchorPane(inAnchor);
      assertEquals(0.0, AnchorPane.getLeftAnchor(inAnchor));
      assertEquals(0.0, AnchorPane.getBottomAnchor(inAnchor));
      Label inBox = new Label();
      new VBox(inBox);
      // The label's parent is a VBox, not an AnchorPane, so anchoring is refused with
      // IllegalArgumentException.
      assertThrows(IllegalArgumentException.class, () -> InterfaceUtils.fitInAnchorPane(inBox));

      Pane follower = new Pane();
      InterfaceUtils.fit(follower, new SimpleDoubleProperty(120), new SimpleDoubleProperty(80));
      assertEquals(120, follower.getMinWidth());
      // fit applies the given width and height as size limits; the test checks min width and max
      // height.
      assertEquals(80, follower.getMaxHeight());

      File one = dir.resolve("one.png").toFile();
      File two = dir.resolve("two.png").toFile();
      InterfaceUtils.exportPNG(one, new Rectangle(40, 20, Color.RED));
      InterfaceUtils.exportPNG(two, new Rectangle(40, 20, Color.RED), new Rectangle(30, 10, Color.BLUE));
      assertEquals(40, ImageIO.read(one).getWidth());
      // Several nodes are placed side by side, so the width is 40 + 30 = 70 and the height is the
      // taller 20.
      assertEquals(70, ImageIO.read(two).getWidth());
      assertEquals(20, ImageIO.read(two).getHeight());
    });
  }
}
