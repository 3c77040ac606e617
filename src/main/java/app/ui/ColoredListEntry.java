/*
 * Builds a summary line for a composite node. With two or fewer children it defers to the parent;
 * otherwise it fills a localized template with each child's slot-0 description, wrapped in orange
 * color markup.
 */
package app.ui;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.stream.Collectors;

public final class ColoredListEntry extends CompositeNode {

	public ColoredListEntry(byte figure, GameMode ruleset, final Unit[] children, byte flags) {
		super(figure, ruleset, children, flags);
	}

	@Override
	public final String buildSummary(BattleState worldState) {
		List<String> strings = Arrays.stream(this.children).map(unit -> unit.describeSlot((byte) 0)).collect(Collectors.toList());

		if (strings.size() <= 2) {
			return super.buildSummary(worldState);
		} else {
			// Three children use template 5073; four or more use 5074.
			final int key = strings.size() == 3 ? 5073 : 5074;

			final String[] names = strings.toArray(new String[]{});
			String str = (String) Strings4.table.lookup(key);
			// A missing template yields a placeholder such as STRING_5074 instead of a summary.
			if (str == null) {
				return Strings2.joinWithIndex("STRING_", key);
			}
			// replace each {NN} placeholder (hex index) with the highlighted entry
			for (int i = 0; i < names.length; i++) {
				// Index 10 becomes the pattern \{0A\}. Names are trimmed and quoted so that any $
				// or \ in them stays literal.
				str = str.replaceAll(Strings.builder("\\{").append(String.format("%1$02X", i)).append("\\}").toString(),
						Strings.builder("[#ff8a00]").append(Matcher.quoteReplacement(names[i].trim())).append("[#]").toString());
			}

			return Strings4.resolve(str);
		}
	}
}
