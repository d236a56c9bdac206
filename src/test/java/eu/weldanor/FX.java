/*
 * Starts the JavaFX toolkit from a static block and runs each test body on the JavaFX thread,
 * blocking the calling thread until the body finishes. Inside a body, show opens a window and the
 * other helpers act like a user: focusing, typing, pressing Enter, clicking and finding the text
 * field a table cell shows. After each body, run hides every window so the next test starts with
 * none open.
 */
package eu.weldanor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Control;
import javafx.scene.control.IndexedCell;
import javafx.scene.control.TableCell;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeTableCell;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * Starts the JavaFX toolkit once and runs test code on its thread, as a program's own code runs.
 */
public final class FX {

  static {
    try {
      // Platform.startup throws IllegalStateException when the toolkit is already running, so a
      // second class that loads FX reuses it.
      Platform.startup(() -> {});
    } catch (IllegalStateException alreadyStarted) {
      // another test class started it
    }
    // Without this the toolkit would exit when run hides the last window, and later runLater calls
    // would fail.
    Platform.setImplicitExit(false);
  }

  public interface Action {
    void run() throws Exception;
  }

  /**
   * Runs the action on the JavaFX thread, waits for it and for what it deferred with runLater, then
   * closes the windows it opened.
   */
  public static void run(Action action) throws Exception {
    CompletableFuture<Void> done = new CompletableFuture<>();
    Platform.runLater(() -> {
      // Catching Throwable also carries assertion errors back to the waiting test thread.
      try {
        action.run();
        done.complete(null);
      } catch (Throwable t) {
        done.completeExceptionally(t);
      }
    });
    try {
      done.get();
    } catch (ExecutionException e) {
      // The cause is rethrown unwrapped, so JUnit reports the original exception or AssertionError
      // rather than an ExecutionException.
      if (e.getCause() instanceof Exception) throw (Exception) e.getCause();
      throw (Error) e.getCause();
    }
    CompletableFuture<Void> later = new CompletableFuture<>();
    Platform.runLater(() -> {
      // The list is copied first because each hide removes its window from Window.getWindows().
      new ArrayList<>(Window.getWindows()).forEach(Window::hide);
      later.complete(null);
    });
    later.get();
  }

  /** Shows the root in a window of its own; call on the JavaFX thread. */
  public static Stage show(Parent root) {
    Stage stage = new Stage();
    stage.setScene(new Scene(root, 400, 300));
    stage.show();
    stage.requestFocus();
    return stage;
  }

  /** Types the text over the field's content, as a user does: nothing is committed yet. */
  public static void type(TextField tf, String text) {
    // Focusing the field first makes a later move of focus to another node a focus loss for it,
    // which the editor tests rely on to commit.
    tf.requestFocus();
    tf.selectAll();
    tf.replaceSelection(text);
  }

  /** Types the text over the field's content and presses Enter. */
  public static void typeEnter(TextField tf, String text) {
    type(tf, text);
    enter(tf);
  }

  /** Presses and releases Enter on the node. */
  public static void enter(Node node) {
    for (javafx.event.EventType<KeyEvent> type : List.of(KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED)) {
      Event.fireEvent(node, new KeyEvent(type, "", "", KeyCode.ENTER, false, false, false, false));
    }
  }

  /** The text field that the table or tree-table cell of the column shows in the row. */
  public static TextField cellField(Control table, Object column, int row) {
    // applyCss and layout make the control create its cells now, so the lookup can find them.
    table.applyCss();
    table.layout();
    // A cell matches by its row index and by the very same column object; if no cell shows a text
    // field there, orElseThrow throws NoSuchElementException.
    return table.lookupAll(".indexed-cell").stream().map(n -> (IndexedCell<?>) n)
            .filter(c -> c.getIndex() == row && c.getGraphic() instanceof TextField && column == (c instanceof TableCell
                    ? ((TableCell<?, ?>) c).getTableColumn() : ((TreeTableCell<?, ?>) c).getTableColumn()))
            .map(c -> (TextField) c.getGraphic()).findFirst().orElseThrow();
  }

  /** Clicks the cell's text field, types the text and presses Enter, as a user edits a cell. */
  public static void editCell(Control table, Object column, int row, String text) {
    TextField tf = cellField(table, column, row);
    click(tf);
    typeEnter(tf, text);
  }

  /** A primary button click on the node. */
  public static void click(Node node) {
    Event.fireEvent(node, new MouseEvent(MouseEvent.MOUSE_CLICKED, 1, 1, 1, 1, MouseButton.PRIMARY, 1,
            false, false, false, false, true, false, false, true, false, false, null));
  }
}
