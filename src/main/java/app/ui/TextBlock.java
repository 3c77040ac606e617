/*
 * Text value that holds at most one line, built from the block's attributes plus a preformatted
 * flag, and exposes it as its only child.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import java.util.Collections;
import java.util.Iterator;

public final class TextBlock extends ValueBase implements ChildProvider {

	public AttributeMap attributes = new AttributeMap();
	public TextPacket4 line;

	public final void setPreformattedText(String text) {
		AttributeMap attributes = new AttributeMap(this.attributes);
		attributes.put(SlotSprite.PREFORMATTED, Boolean.TRUE);
		line = new TextPacket4(attributes, text);
		// Listeners are notified only after line is replaced, so they see the new text.
		ArrayUtil.runAll(listeners);
	}

	@Override
	public final Iterator iterator() {
		// Yields one element when a line is set and nothing before setPreformattedText has been
		// called.
		return (line != null ? Collections.singletonList(line) : Collections.emptyList()).iterator();
	}

	/** The style and lines that TextStyleBuilder builds: its name, colours, scale, spacing and entries (TextEntry). */
	public String name;
	public Color background, fontColor, borderColor;
	public float scale, spacing;
	public ActorList entries;

}
