/*
 * Exercises the check box, choice box, combo box and text area editors against plain properties.
 * Each test links an editor, changes the control and the property in turn to show values flowing
 * both ways, then relinks or unlinks and checks that the old property is left alone. The text area
 * differs in writing only when focus leaves it.
 */
package eu.weldanor.controls;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.weldanor.FX;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;

import org.junit.jupiter.api.Test;

/**
 * The check box, choice box, combo box and text area editors.
 */
class PropertyEditorsTest {

  @Test
  void checkBoxFollowsItsPropertyBothWaysUntilRelinked() throws Exception {
    FX.run(() -> {
      CheckBox box = new CheckBox();
      PropertyEditorCheckBox editor = new PropertyEditorCheckBox(box);
      BooleanProperty first = new SimpleBooleanProperty(true);
      editor.linkTo(first);
      assertTrue(box.isSelected());
      // fire toggles the box as a click would, so first turns false.
      box.fire();
      assertFalse(first.get());
      first.set(true);
      assertTrue(box.isSelected());

      BooleanProperty second = new SimpleBooleanProperty(false);
      editor.linkTo(second);
      assertFalse(box.isSelected());
      box.fire();
      assertTrue(second.get());
      second.set(false);
      // first still holds its earlier true, since the box fired after relinking wrote only to
      // second.
      assertTrue(first.get());
    });
  }

  @Test
  void choiceAndComboBoxesFollowTheirPropertyUntilUnlinked() throws Exception {
    FX.run(() -> {
      ChoiceBox<String> choice = new ChoiceBox<>();
      ComboBox<String> combo = new ComboBox<>();
      PropertyEditorChoiceBox<String> choiceEditor = new PropertyEditorChoiceBox<>(choice);
      PropertyEditorComboBox<String> comboEditor = new PropertyEditorComboBox<>(combo);
      ObjectProperty<String> first = new SimpleObjectProperty<>("a");
      ObjectProperty<String> second = new SimpleObjectProperty<>("b");
      choiceEditor.linkTo(first);
      comboEditor.linkTo(second);
      assertEquals("a", choice.getValue());
      assertEquals("b", combo.getValue());
      choice.setValue("c");
      combo.setValue("d");
      assertEquals("c", first.get());
      assertEquals("d", second.get());
      first.set("e");
      assertEquals("e", choice.getValue());

      choiceEditor.linkTo(second);
      // Linked to second, which the combo box also edits, the choice box takes its value "d".
      assertEquals("d", choice.getValue());
      choice.setValue("f");
      assertEquals("e", first.get());
      // Writing "f" through the choice box reaches second and from there the combo box, while
      // first keeps "e".
      assertEquals("f", combo.getValue());

      choiceEditor.linkTo(null);
      comboEditor.linkTo(null);
      // Unlinking leaves the last shown value in the control.
      assertEquals("f", choice.getValue());
      second.set("g");
      choice.setValue("h");
      combo.setValue("i");
      // Neither control's later change reaches second any more, so it keeps "g".
      assertEquals("g", second.get());
    });
  }

  @Test
  void textAreaWritesEditedTextWhenTheFocusLeaves() throws Exception {
    FX.run(() -> {
      TextArea area = new TextArea();
      TextField other = new TextField();
      FX.show(new VBox(other, area));
      StringProperty note = new SimpleStringProperty("first line");
      new PropertyEditorTextArea(area).linkTo(note);
      assertEquals("first line", area.getText());
      note.set("second line");
      assertEquals("second line", area.getText());

      FX.click(area);
      area.requestFocus();
      area.appendText(", edited");
      // Appended text is not written while the area keeps focus.
      assertEquals("second line", note.get());
      other.requestFocus();
      assertEquals("second line, edited", note.get());
    });
  }
}
