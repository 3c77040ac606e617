/*
 * Reads the GLFW clipboard and inserts it into this text input, one line at a time for non-empty
 * text, sending ENTER to every input filter after each line.
 */
package app.ui;

import com.badlogic.gdx.Input.Keys;
import org.lwjgl.glfw.GLFW;

/**
 * Pastes text from the clipboard into a text input.
 */
public final class PasteAction extends TextInput
{
  /**
   * Pastes text from the clipboard.
   */
  @Override
  public final boolean onPaste()
  {
    // With no active window the clipboard is not queried, and the empty string is used instead.
    String clipboard = ClientContext.renderer.activeWindow == null ? "" :
        GLFW.glfwGetClipboardString(ClientContext.graphics.app.handle);

    if (clipboard != null)
    {
      boolean hasText = clipboard.length() > 0 ? true : false;

      // lineCount is 0 only for empty text; otherwise it is one more than the number of newlines.
      int lineCount = 0;
      if (hasText)
      {
        ++lineCount;
        for (int index = 0; index < clipboard.length(); index++)
        {
          if (clipboard.charAt(index) == '\n')
          {
            ++lineCount;
          }
        }
      }
      /* Non-empty text is inserted one line at a time. */
      if (lineCount > 0)
      {
        // Carriage returns are removed first, and split drops trailing empty lines, so "a\nb\n"
        // inserts a and b, each followed by ENTER.
        String[] lines = clipboard.replaceAll("\\r", "").split("\\n");
        for (String line : lines)
        {
          this.insertText(line);
          InputFilter[] current;
          if ((current = this.filters) != null)
          {
            for (InputFilter listener : current)
            {
              listener.onInput(Keys.ENTER);
            }
          }
        }
      }
      else
      {
        // Reached only for the empty string.
        this.insertText(clipboard);
      }
    }
    // Reports the paste as handled even when the clipboard was null.
    return true;
  }
}
