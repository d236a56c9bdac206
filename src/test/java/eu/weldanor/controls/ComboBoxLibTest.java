/*
 * Checks ComboBoxLib on a shown combo box with add and delete buttons: an added item is named from
 * the editor's text and made unique against the others, and a protected item survives delete.
 */
package eu.weldanor.controls;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.weldanor.FX;

import java.util.List;
import java.util.stream.Collectors;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;

import org.junit.jupiter.api.Test;

class ComboBoxLibTest {

  /** An item of the list. */
  static class Item implements ComboBoxLib.Data {
    /**
     * Not final, because the library renames items through setName.
     */
    private String name;
    private final boolean protection;

    Item(String name, boolean protection) {
      this.name = name;
      this.protection = protection;
    }

    @Override
    public String getName() { return name; }

    @Override
    public void setName(String name) { this.name = name; }

    @Override
    public boolean getProtection() { return protection; }
  }

  @Test
  void addNamesUniquelyAndDeleteSparesProtectedItems() throws Exception {
    FX.run(() -> {
      ComboBox<Item> box = new ComboBox<>();
      Button add = new Button("+");
      Button delete = new Button("-");
      TextField other = new TextField();
      FX.show(new VBox(box, add, delete, other));
      ObservableList<Item> items = FXCollections.observableArrayList(new Item("Base", true), new Item("Apple", false));
      // The supplier gives an unnamed item; the test expects the library to name it.
      ComboBoxLib<Item> lib = new ComboBoxLib<>(box, add, delete, () -> new Item(null, false));
      lib.setList(items);
      assertEquals("Base", box.getValue().getName());
      // Delete starts disabled because the selected first item, Base, is protected.
      assertTrue(delete.isDisabled());

      add.fire();
      box.getEditor().setText("Pear");
      FX.enter(box);
      assertEquals("Pear", box.getValue().getName());
      assertFalse(box.isEditable());
      assertFalse(delete.isDisabled());

      for (String typed : new String[] {null, null, "Apple", "  "}) {
        add.fire();
        if (typed != null) box.getEditor().setText(typed);
        // Moving focus away ends each addition: nothing typed gives "New item", a taken name such
        // as "Apple" gets " (1)", and blank text falls back to the next free "New item (2)".
        other.requestFocus();
      }
      assertEquals(List.of("Base", "Apple", "Pear", "New item", "New item (1)", "Apple (1)", "New item (2)"),
              items.stream().map(Item::getName).collect(Collectors.toList()));

      box.setValue(items.get(2));
      delete.fire();
      assertEquals(6, items.size());
      // After Pear is deleted at index 2, the test expects the item now at that index, New item,
      // to be selected.
      assertEquals("New item", box.getValue().getName());
      box.setValue(items.get(0));
      delete.fire();
      assertEquals(6, items.size());
    });
  }
}
