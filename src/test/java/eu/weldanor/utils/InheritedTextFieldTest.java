package eu.weldanor.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.weldanor.FX;
import eu.weldanor.utils.InheritedProperties.InheritedDoubleTextField;

import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;

import org.junit.jupiter.api.Test;

class InheritedTextFieldTest {

  @Test
  void typedValueIsOwnAndEmptyingOrTheMenuInheritsAgain() throws Exception {
    FX.run(() -> {
      TextField tf = new TextField();
      TextField other = new TextField();
      SimpleObjectProperty<Double> parent = new SimpleObjectProperty<>(1.5);
      InheritedProperties<Double> property = new InheritedProperties<>(parent, "width");
      new InheritedDoubleTextField(tf).linkTo(property);
      FX.show(new VBox(tf, other));
      assertEquals("1.50", tf.getText());
      assertEquals(InheritedProperties.REGULAR, tf.getStyle());

      FX.typeEnter(tf, "2.5");
      assertEquals(2.5, property.get());
      assertFalse(property.isBound());
      assertEquals(InheritedProperties.BOLD, tf.getStyle());
      parent.set(3.0);
      assertEquals("2.50", tf.getText());

      FX.type(tf, "");
      other.requestFocus();
      assertTrue(property.isBound());
      assertEquals(3.0, property.get());
      assertEquals("3.00", tf.getText());
      assertEquals(InheritedProperties.REGULAR, tf.getStyle());

      FX.typeEnter(tf, "4");
      assertEquals(InheritedProperties.BOLD, tf.getStyle());
      tf.getContextMenu().getItems().get(0).fire();
      assertTrue(property.isBound());
      assertEquals("3.00", tf.getText());
      assertEquals(InheritedProperties.REGULAR, tf.getStyle());
      parent.set(5.0);
      assertEquals("5.00", tf.getText());
    });
  }
}
