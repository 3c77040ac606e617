/*
 * Turns a MoveInfo and an optional creature into a Layout. It holds a formatted name label and two
 * icons drawn at twice the frame size. One icon comes from the type code that q resolves for the
 * creature, the other from q's category index. loadFromPart unwraps the card's source and passes
 * null for a null card.
 */
package app.ui;

/**
 * Builds a layout from a creature's name label and icons.
 */
public abstract class ModelLoader {

	public static Layout loadFromPart(MoveInfo q, UnitCard card) {
		return buildSprite(q, card == null ? null : card.source);
	}

	public static Layout buildSprite(MoveInfo q, Creature gk) {
		Item2 item = null;
		if (gk != null) {
			// An item is looked up only for a positive base speed. Otherwise, and when there is no
			// creature, null goes to NameFormatter.
			if (gk.getBaseSpeed() > 0) {
				item = ItemRegistry.instance.getOrCreate(gk.getBaseSpeed());
			} else {
				item = null;
			}
		}
		String name = NameFormatter.format(q, gk, item, true);
		Label label;
		(label = new Label()).setText(name);
		// Both icons take their size from this type frame: a 16×12 frame gives 32×24 for each.
		Frame frame = StatusIconSet.getInstance().getIcon(q.resolveType(gk, null).getCode());
		SpriteLabel typeIcon;
		(typeIcon = new SpriteLabel(frame.regionWidth * 2, frame.regionHeight * 2, 0)).spriteHelper.setRegions(frame);
		typeIcon.spriteHelper.setSize(frame.regionWidth * 2, frame.regionHeight * 2);
		SpriteLabel appearanceIcon = new SpriteLabel(frame.regionWidth * 2, frame.regionHeight * 2, 0);
		Frame[] frames = StatusIconSet.getInstance().frames;
		byte index;
		// A category index past the end of frames falls back to frame 0.
		if ((index = q.category.index) >= frames.length) {
			index = 0;
		}
		appearanceIcon.spriteHelper.setRegions(frames[index]);
		appearanceIcon.spriteHelper.setSize(frame.regionWidth * 2, frame.regionHeight * 2);
		Layout layout = new Layout();
		// The same label and icons fill both groups, with fixed sizing on top and flexible sizing
		// below.
		layout.setTop(new ProportionalLayout(layout).with(label).addGroup(layout.fixed(typeIcon, appearanceIcon)));
		layout.setBottom(new LayoutRow(layout).with(label).addGroup(layout.flexible(typeIcon, appearanceIcon)));
		return layout;
	}
}
