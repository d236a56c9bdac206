/*
 * Moves a node out of its pane into its own always-on-top window and puts it back when that window
 * closes. fire detaches the node, puts a replacement node in its place when one is set, and shows
 * the node in a new utility stage; the close handler reverses this. Window size and position are
 * kept in fields across fire calls, so the next window opens where and how large the last one was.
 * Optional open and close actions run around this, and the button constructors use them to hide
 * the button while the window is open.
 */
package eu.weldanor.utils;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class Maximizer {
    private final Node node;
    private Node replace;
    private double width = 100.0;
    private double height = 100.0;
    /**
     * -1.0 means no position yet, so the first window stays centered on screen.
     */
    private double x = -1.0;
    private double y = -1.0;
    private Runnable openAction;
    private Runnable closeAction;
    private StringProperty title;

    public Maximizer(Node node, double width, double height, StringProperty title) {
        this.node = node;
        this.width = width;
        this.height = height;
        this.title = title;
    }

    public Maximizer(Node node, double width, double height) {
        this(node,width,height,new SimpleStringProperty(""));
    }

    public Maximizer(Node node, double width, double height, Button button) {
        this(node,width,height,new SimpleStringProperty(""));
        this.setOpenAction(() -> button.setVisible(false));
        this.setCloseAction(() -> button.setVisible(true));
        button.setOnAction(e -> this.fire());
    }

    public Maximizer(Node node, double width, double height, Button button, StringProperty title) {
        this(node,width,height,title);
        this.setOpenAction(() -> button.setVisible(false));
        this.setCloseAction(() -> button.setVisible(true));
        button.setOnAction(e -> this.fire());
    }

    public void fire() {
        if (openAction != null) {
            try {
                openAction.run();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The node's parent must be a Pane; its index is kept so the node can return to the same
        // place.
        Pane parent = (Pane) node.getParent();
        int index = parent.getChildren().indexOf(node);
        parent.getChildren().remove(node);
        if (replace != null) {
            parent.getChildren().add(index, replace);
        }
        // Anchoring on all four sides makes the node fill the window as it is resized.
        AnchorPane root = new AnchorPane(node);
        AnchorPane.setBottomAnchor(node,0.0);
        AnchorPane.setTopAnchor(node,0.0);
        AnchorPane.setLeftAnchor(node,0.0);
        AnchorPane.setRightAnchor(node,0.0);
        // Starts at the constructor size, or at the size the last window had.
        root.setPrefWidth(width);
        root.setPrefHeight(height);
        Stage stage = new Stage(StageStyle.UTILITY);
        stage.setScene(new Scene(root));
        stage.setAlwaysOnTop(true);
        stage.centerOnScreen();
        stage.titleProperty().bind(title);
        if (x != -1.0) {
            stage.setX(x);
        }
        if (y != -1.0) {
            stage.setY(y);
        }
        stage.show();
        stage.setOnCloseRequest(e -> {
            if (replace != null) {
                parent.getChildren().remove(replace);
            }
            // Clamped to the current child count, since the pane may have lost children meanwhile;
            // e.g. index 3 with only 2 children inserts at position 2.
            parent.getChildren().add(Math.min(parent.getChildren().size(), index), node);
            if (closeAction != null) {
                try {
                    closeAction.run();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // These listeners keep the fields current so a later fire reuses the last size and
        // position.
        root.widthProperty().addListener((ob, ol, ne) -> width = (Double) ne);
        root.heightProperty().addListener((ob, ol, ne) -> height = (Double) ne);
        stage.xProperty().addListener((ob, ol, ne) -> x = (Double) ne);
        stage.yProperty().addListener((ob, ol, ne) -> y = (Double) ne);
    }

    public void setOpenAction(Runnable action) {
        openAction = action;
    }

    public void setCloseAction(Runnable action) {
        closeAction = action;
    }
}
