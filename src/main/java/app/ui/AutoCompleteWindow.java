package app.ui;

import com.badlogic.gdx.Input.Keys;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Handles displaying auto-completed results for the TextInput
 */
public final class AutoCompleteWindow extends InfoWindow {
    /**
     * The Cursor that is a child of this window that displays completion results passed from the owning TextInput
     */
    public final Cursor completionField;

    public final ItemListAdapter completionModel;

    /**
     * Flag indicating if we currently have open auto-completion list
     */
    public boolean active;

    /**
     * A callback handler for completion actions
     */
    public ItemHandler completionProvider;

    /**
     * Creates a new auto completion window
     */
    public AutoCompleteWindow(TextInput owner) {
        super(owner);
        completionModel = new ItemListAdapter();
        completionField = new Cursor(completionModel);
        add(completionField);

        // Completion table callback
        completionField.setChangeListener(new StateChangeHandler(this));
    }

    /**
     * Returns the widget type name of this element
     */
    @Override
    public String getTypeName() {
        return "editfieldautocompletionwindow";
    }

    /**
     * The current source is filtered by prefix first. The provider is queried only when filtering
     * yields null. A provider exception is logged and leaves results null, which then replaces the
     * source.
     */
    public void updateCompletions() {
        Element results = null;

        // Check if we have a provider
        if(completionProvider != null) {
            TextInput c = (TextInput) this.owner;
            // Check if we allow using auto completion based on the number of chars
            if(c.minChars > 0) {
                String textContent = c.model.text.toString();
                if(completionModel.source != null) {
                    results = completionModel.source.filterPrefix(textContent);
                }
                // If no auto completion results are available re-query the provider
                if(results == null) {
                    try {
                        // The provider receives the text, minChars and the current source.
                        results = completionProvider.createItem(textContent, c.minChars, completionModel.source);
                    } catch(Exception ex) {
                        Logger.getLogger(AutoCompleteWindow.class.getName()).log(Level.SEVERE, "Exception while collecting auto completion results", ex);
                    }
                }
            }
        }

        // Apply to the model
        completionModel.source = results;
        completionModel.refresh();
        // active is cleared even when the list is shown below. Keys are then handled as inactive
        // until a navigation key sets it.
        active = false;

        // Check if results are available
        if(completionModel.size() > 0) {
            // Only show when this window has no parent
            if(this.parent == null) {
                // Not shown when the owner is, or sits inside, any InfoWindow.
                if(!hasWindowAncestor(this.owner)) {
                    if(this.owner.getGui() != null) {
                        // Focus this element and show it
                        this.owner.getGui().focus(this);
                        show();
                    }
                }
            }
        } else {
            active = false;
            if(guiContext != null) {
                guiContext.release(this);
            }
        }
    }

    /**
     * Drops the source, then runs the same show-or-release logic as updateCompletions.
     */
    public void resetCompletions() {
        completionModel.source = null;
        completionModel.refresh();

        // Check if results are available
        if(completionModel.size() > 0) {
            // Only show when this window has no parent
            if(this.parent == null) {
                // The owner must not be inside another window
                if(!hasWindowAncestor(this.owner)) {
                    if(this.owner.getGui() != null) {
                        // Focus this element and show it
                        this.owner.getGui().focus(this);
                        show();
                    }
                }
            }
        } else {
            active = false;
            if(guiContext != null) {
                guiContext.release(this);
            }
        }
    }

    /**
     * Returns true if the widget or one of its parents is an {@link InfoWindow}
     */
    private static boolean hasWindowAncestor(Widget widget) {
        // Starts at the widget itself, so passing an InfoWindow returns true.
        for(Widget w = widget; w != null; w = w.parent) {
            if(w instanceof InfoWindow) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void dismiss() {
        resetCompletions();
    }

    @Override
    public boolean handleInput(KeyEvent e) {
        // Key types that KeyUtil.isKeyType rejects fall through to the superclass handler.
        if(KeyUtil.isKeyType(e.type)) {
            if(active) {
                // Forward events if we are pressed otherwise ignore
                if(e.isPressed()) {

                    int keyCode = KeyRemap.mapKeyCode(e.keyCode);

                    // Filter actions
                    switch(keyCode) {
                        case Keys.ENTER: {
                                boolean done = false;
                                int index = completionField.index;
                                // With no selection (index below 0) nothing is applied and the key
                                // is not consumed.
                                if(index >= 0) {
                                    // Send the selected entry as text to the owner
                                    ((TextInput) owner).applyText(((PrefixCompletion) completionModel.source).candidates[index]);
                                    resetCompletions();
                                    done = true;
                                }
                                return done;
                        }
                        // Closes the list and consumes the key.
                        case Keys.ESCAPE: {
                                resetCompletions();
                                return true;
                        }

                        // Navigation keys are forwarded to the completion field
                        case Keys.HOME:
                        case Keys.END:
                        case Keys.PAGE_UP:
                        case Keys.PAGE_DOWN:
                        case Keys.UP:
                        case Keys.DOWN: {
                                // break leaves the switch, so these keys are forwarded to
                                // completionField after it.
                                break;
                        }
                        case Keys.LEFT:
                        case Keys.RIGHT:
                                // These keys are neither forwarded nor consumed.
                                return false;
                        default: {

                                    // Complete on a typed character or on backspace
                                    boolean autoComplete = e.type == KeyUtil.KEY_PRESSED && e.character != 0;
                                    autoComplete |= e.keyCode == Keys.BACKSPACE;

                                    boolean completeComplete = false;

                                    if(autoComplete) {
                                            int comIndex = completionField.index;
                                            if(comIndex >= 0) {
                                                // Send the selected entry as text to the owner
                                                ((TextInput) owner).applyText(((PrefixCompletion) completionModel.source).candidates[comIndex]);
                                                resetCompletions();
                                                completeComplete = true;
                                            }

                                            // Close the list if nothing was applied
                                            if(completeComplete == false) {
                                                    resetCompletions();
                                            }

                                            return false;
                                    } else {
                                            // Any other key is swallowed while the list is active,
                                            // without being forwarded.
                                            return true;
                                    }
                            }
                    }

                    // Forward events
                    completionField.handleKeyPress(e);
                }

                // While active, released events are consumed too.
                return true;
            } else {
                int keyCode = KeyRemap.mapKeyCode(e.keyCode);

                // Check row controls
                switch(keyCode) {
                    // active is set before the size check. The key is consumed only if the list
                    // has entries.
                    case Keys.DOWN:
                    case Keys.UP:
                    case Keys.PAGE_DOWN:
                        // Forward event to completion
                        completionField.handleKeyPress(e);

                        // Refresh the view if we have new results in an active state
                        active = true;

                        if(completionModel.size() > 0) {
                            // Only show when this window has no parent
                            if(this.parent == null) {
                                // The owner must not be inside another window
                                if(!hasWindowAncestor(this.owner)) {
                                    if(this.owner.getGui() != null) {
                                        // Focus this element and show it
                                        this.owner.getGui().focus(this);
                                        show();
                                    }
                                }
                            }
                        } else {
                            active = false;
                            if(guiContext != null) {
                                guiContext.release(this);
                            }
                        }
                        return active;

                    case Keys.SPACE:
                        // Query completions when one of the modifiers is held
                        if((e.modifiers & 0x24) != 0) {
                            updateCompletions();
                            return true;
                        }
                        return false;

                    case Keys.ESCAPE:
                        resetCompletions();
                        // Closes the list without consuming the key.
                        return false;
                }
                // Do not process other keys
                return false;
            }
        }

        // Reject ignored keys
        return super.handleInput(e);
    }

}
