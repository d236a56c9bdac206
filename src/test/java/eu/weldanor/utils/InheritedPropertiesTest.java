/*
 * Checks how an inherited property follows its parent until it gets a value of its own. Also
 * checks how the check box, combo box and double text field editors write own values, show them in
 * BOLD style, and go back to the inherited value in REGULAR style.
 */
package eu.weldanor.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.weldanor.FX;
import eu.weldanor.utils.InheritedProperties.InheritedDoubleTextField;
import eu.weldanor.utils.InheritedProperties.InheritedEditorCheckBox;
import eu.weldanor.utils.InheritedProperties.InheritedEditorComboBox;

import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;

import org.junit.jupiter.api.Test;

class InheritedPropertiesTest {

  @Test
  void followsItsParentUntilGivenItsOwnValue() {
    SimpleObjectProperty<String> parent = new SimpleObjectProperty<>("red");
    InheritedProperties<String> color = new InheritedProperties<>(parent, "color");
    assertTrue(color.isBound());
    // While it inherits, getAbsoluteValue returns null even though get returns the parent's value.
    assertNull(color.getAbsoluteValue());
    parent.set("blue");
    assertEquals("blue", color.get());

    color.set("green");
    assertFalse(color.isBound());
    assertEquals("green", color.getAbsoluteValue());
    parent.set("black");
    assertEquals("green", color.get());
    // Setting the value the parent already holds drops the own value and rebinds, so later parent
    // changes show through again.
    color.set("black");
    assertTrue(color.isBound());
    parent.set("white");
    assertEquals("white", color.get());

    color.set("green");
    // Setting null also rebinds, and the parent's current value, white, comes back.
    color.set(null);
    assertTrue(color.isBound());
    assertEquals("white", color.get());
  }

  @Test
  void checkBoxAndComboBoxEditorsSetOwnValuesAndShowThemBold() throws Exception {
    FX.run(() -> {
      CheckBox box = new CheckBox();
      InheritedProperties<Boolean> visible = new InheritedProperties<>(new SimpleObjectProperty<>(true), "visible");
      new InheritedEditorCheckBox(box).linkTo(visible);
      assertTrue(box.isSelected());
      box.fire();
      // The first fire clears the box, which differs from the inherited true and so becomes an own
      // value.
      assertEquals(false, visible.getAbsoluteValue());
      box.fire();
      // The second fire selects the box again, which matches the parent, so the property rebinds.
      assertTrue(visible.isBound());

      ComboBox<String> combo = new ComboBox<>();
      SimpleObjectProperty<String> parent = new SimpleObjectProperty<>("red");
      InheritedProperties<String> color = new InheritedProperties<>(parent, "color");
      new InheritedEditorComboBox<String>(combo).linkTo(color);
      assertEquals("red", combo.getValue());
      assertEquals(InheritedProperties.REGULAR, combo.getStyle());
      combo.setValue("green");
      assertEquals("green", color.getAbsoluteValue());
      assertEquals(InheritedProperties.BOLD, combo.getStyle());
      combo.setValue("red");
      assertTrue(color.isBound());
      assertEquals(InheritedProperties.REGULAR, combo.getStyle());
      parent.set("blue");
      assertEquals("blue", combo.getValue());
    });
  }

  @Test
  void typedValueIsOwnAndEmptyingOrTheMenuInheritsAgain() throws Exception {
    FX.run(() -> {
      TextField tf = new TextField();
      TextField other = new TextField();
      SimpleObjectProperty<Double> parent = new SimpleObjectProperty<>(1.5);
      InheritedProperties<Double> property = new InheritedProperties<>(parent, "width");
      new InheritedDoubleTextField(tf).linkTo(property);
      // The fields are shown in a window so that focus can move from tf to other.
      FX.show(new VBox(tf, other));
      // The inherited 1.5 is displayed with two decimals.
      assertEquals("1.50", tf.getText());
      assertEquals(InheritedProperties.REGULAR, tf.getStyle());

      FX.typeEnter(tf, "2.5");
      assertEquals(2.5, property.get());
      assertFalse(property.isBound());
      assertEquals(InheritedProperties.BOLD, tf.getStyle());
      parent.set(3.0);
      // With an own value set, the field keeps showing 2.50 after the parent changes to 3.0.
      assertEquals("2.50", tf.getText());

      FX.type(tf, "");
      // Moving focus away commits the empty text, which clears the own value and rebinds to the
      // parent's 3.0.
      other.requestFocus();
      assertTrue(property.isBound());
      assertEquals(3.0, property.get());
      assertEquals("3.00", tf.getText());
      assertEquals(InheritedProperties.REGULAR, tf.getStyle());

      FX.typeEnter(tf, "4");
      assertEquals(InheritedProperties.BOLD, tf.getStyle());
      // The first context menu item resets the field to the inherited value.
      tf.getContextMenu().getItems().get(0).fire();
      assertTrue(property.isBound());
      assertEquals("3.00", tf.getText());
      assertEquals(InheritedProperties.REGULAR, tf.getStyle());
      parent.set(5.0);
      assertEquals("5.00", tf.getText());
    });
  }
}
