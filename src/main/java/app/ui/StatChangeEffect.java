/*
 * A battle effect that, when sent, queues two messages naming the target and the stat (text 110000
 * + statCode). It may append a signed percentage change to the second message, and then, depending
 * on type, queues a scene task or one more message.
 */
package app.ui;

import java.text.NumberFormat;
import org.slf4j.Logger;

/**
 * The Class StatChangeEffect.
 */
public final class StatChangeEffect extends FlaggedEntity implements ActionSender2 {

	/** The type. */
	public final byte type;

	/** The old value. */
	public short oldValue;

	/** The new value. */
	public short newValue;

	/** The level. */
	public short level;

	/** The stat code. */
	public final short statCode;

	/**
	 * Instantiates a new stat change effect.
	 * 
	 * @param type
	 *            the type
	 * @param statCode
	 *            the stat code
	 * @param oldValue
	 *            the old value
	 * @param newValue
	 *            the new value
	 * @param level
	 *            the level
	 */
	public StatChangeEffect(byte type, short statCode, short oldValue, short newValue, short level) {
		super();
		this.oldValue = oldValue;
		this.newValue = newValue;
		this.level = level;
		this.statCode = statCode;
		this.type = type;

	}
	@Override
	public final byte getTileType() {
		return 43;
	}

	@Override
	public final void sendAction(Unit3 cause, Unit3 target, boolean enemy,
								 boolean friendly, short power, boolean hasDescription,
								 ActionQueue actionQueue, EntityFlags entityFlags) {
		// msg1 and msg2 are built the same way; only msg2 can gain the percentage suffix.
		String msg1 = Strings4.format((byte) 2, Category2.MESSAGES, 14,
				actionQueue.battle.countSwitchAction(1080, target),
				new String[] { target.getDisplayName(), Strings4.getText(110000 + statCode) });

		String msg2 = Strings4.format((byte) 2, Category2.MESSAGES, 14,
				actionQueue.battle.countSwitchAction(1080, target),
				new String[] { target.getDisplayName(), Strings4.getText(110000 + statCode) });

		if (oldValue != newValue) {
			Logger w = ClientSettings.LOGGER;

			// The suffix needs damagePercentageLevel of at least 1 once everything is defeated,
			// and at least 2 otherwise.
			if ((actionQueue.battle.isAllDefeated()) ? ClientSettings.damagePercentageLevel >= 1
					: ClientSettings.damagePercentageLevel >= 2) {

				// The difference is negated: if percentAt gives 50 for oldValue and 40 for
				// newValue, delta = -1 * (40 - 50) = 10 and the suffix reads "( label +10% )"; a
				// negative delta keeps the formatter's own minus sign.
				double delta = -1;
				delta *= (StatMath.percentAt(newValue, level) - StatMath.percentAt(oldValue, level));

				StringBuilder sbLog1 = new StringBuilder();
				sbLog1.append("( ");
				sbLog1.append(target.getStatusLabel()).append(" ");
				// NumberFormat.getInstance() uses the default locale, so separators vary by
				// locale.
				sbLog1.append((delta > 0) ? "+" : "").append(
						NumberFormat.getInstance().format(delta));
				sbLog1.append("%");
				sbLog1.append(" )");

				msg2 = msg2 + " " + sbLog1.toString();
			}
		}

		actionQueue.addMessages(msg1, msg2, null);

		// Unknown types stop after the two messages; type 0 queues a scene aimed at target, using
		// StageLayoutB only for statCode 353.
		switch (type) {
		default:
			return;
		case 0:
			if (statCode==353) {
				actionQueue.tasks
						.add(new ActionTask(
								(byte) 0, new StageLayoutB(cause).withTarget(target)));
			} else {
				actionQueue.tasks
						.add(new ActionTask(
								(byte) 0, new Scene(cause).withTarget(target)));
			}

			return;
		case 1:
			actionQueue
					.addMessage(Strings4.format((byte) 2, Category2.MESSAGES, 14,
							actionQueue.battle.countSwitchAction(213, target),
							new String[] { target.getDisplayName() }));

			return;
		case 2:
			actionQueue.addMessage(Strings4.lookup(Category2.MESSAGES, 15, 71));

			return;

		case 3:
			actionQueue.addMessage(Strings4.format((byte) 2, Category2.MESSAGES, 14,
					actionQueue.battle.countSwitchAction(210, target),
					new String[] { target.getDisplayName() }));

			return;
		}

	}
}
