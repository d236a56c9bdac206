/*
 * Drives the text-field property editors as a user would. The double and integer editors show a
 * formatted value, write typed text to the linked property on Enter or on focus loss, keep the old
 * value for unparsable input, and write only to the property linked last; append hands a value the
 * property refuses to the error consumer.
 */
package eu.weldanor.controls;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eu.weldanor.FX;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;

import org.junit.jupiter.api.Test;

class PropertyEditorTextFieldTest {

  @Test
  void doublePendingShowsFormattedAndCommitsTypedValues() throws Exception {
    FX.run(() -> {
      TextField tf = new TextField();
      TextField other = new TextField();
      FX.show(new VBox(tf, other));
      PropertyEditorTextFieldDoublePending editor = new PropertyEditorTextFieldDoublePending(tf);
      // Even unlinked, the editor shows zero with the default two decimals.
      assertEquals("0.00", tf.getText());

      DoubleProperty first = new SimpleDoubleProperty(1.5);
      editor.linkTo(first);
      assertEquals("1.50", tf.getText());
      first.set(7);
      assertEquals("7.00", tf.getText());

      FX.typeEnter(tf, "2.5");
      assertEquals(2.5, first.get());
      FX.type(tf, "-3");
      assertEquals(2.5, first.get(), "typed text waits for its commit");
      other.requestFocus();
      assertEquals(-3.0, first.get());
      assertEquals("-3.00", tf.getText());

      // Text that does not parse leaves the property alone, and the field shows the last value
      // again.
      FX.typeEnter(tf, "abc");
      assertEquals(-3.0, first.get());
      assertEquals("-3.00", tf.getText());

      DoubleProperty second = new SimpleDoubleProperty(4);
      editor.linkTo(second);
      assertEquals("4.00", tf.getText());
      FX.typeEnter(tf, "9");
      assertEquals(9.0, second.get());
      // Relinking detaches the first property, so this edit reaches only second.
      assertEquals(-3.0, first.get());
    });
  }

  @Test
  void integerAndStringEditorsCommitTypedValues() throws Exception {
    FX.run(() -> {
      TextField number = new TextField();
      TextField text = new TextField();
      FX.show(new VBox(number, text));
      PropertyEditorTextFieldIntegerPending integerEditor = new PropertyEditorTextFieldIntegerPending(number);
      assertEquals("0", number.getText());
      IntegerProperty count = new SimpleIntegerProperty(3);
      integerEditor.linkTo(count);
      FX.typeEnter(number, "-7");
      // Typed "-7" commits and is shown back as "-7", so negative integers parse.
      assertEquals(-7, count.get());
      assertEquals("-7", number.getText());

      StringProperty name = new SimpleStringProperty("Roof");
      new PropertyEditorTextFieldString(text).linkTo(name);
      // The string editor shows the linked value right after linkTo.
      assertEquals("Roof", text.getText());
      FX.typeEnter(text, "Wall");
      assertEquals("Wall", name.get());
    });
  }

  @Test
  void appendHandsARejectedValueToTheErrorConsumer() throws Exception {
    FX.run(() -> {
      TextField tf = new TextField();
      FX.show(new VBox(tf));
      // A property that throws on negatives, so that a commit can fail.
      DoubleProperty positive = new SimpleDoubleProperty(1) {
        @Override
        public void set(double value) {
          if (value < 0) throw new IllegalArgumentException("negative");
          super.set(value);
        }
      };
      List<Number> rejected = new ArrayList<>();
      PropertyEditorTextFieldDoublePending editor = new PropertyEditorTextFieldDoublePending(tf, 1);
      editor.setErrorConsumer(rejected::add);
      editor.linkTo(positive);

      FX.type(tf, "5");
      // append(true) commits the typed text at once, without Enter or a focus change.
      editor.append(true);
      assertEquals(5.0, positive.get());
      FX.type(tf, "-2");
      editor.append(true);
      assertEquals(5.0, positive.get());
      // The refused -2.0 reaches the error consumer, and the property keeps 5.0.
      assertEquals(List.of(-2.0), rejected);
      editor.linkTo(null);
    });
  }
}
